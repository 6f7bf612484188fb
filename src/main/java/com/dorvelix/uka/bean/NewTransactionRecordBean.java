/*
 * Wraps one page of transaction records: list holds TransactionRecordBean items and page holds the
 * PageBean. Both getters return the stored reference, so either can be null when not set.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * User/newTranRecord 的返回（分页）。
 * String 的 getter 对 null 返回 ""。
 */
public class NewTransactionRecordBean implements Serializable {
    private List<TransactionRecordBean> list;
    private PageBean page;

    public List<TransactionRecordBean> getList() {
        return list;
    }

    public void setList(List<TransactionRecordBean> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }
}
