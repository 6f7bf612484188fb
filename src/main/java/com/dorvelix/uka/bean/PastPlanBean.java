/*
 * Pairs one page of plan summaries with its PageBean. Each item is a
 * NewPreviewProgramBean.DetailedBean, so it carries its own fields plus the inherited start, end,
 * money and repaymentNum; list and page are null when not set.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * User/newObtainPlan 的返回（分页）：某张卡的历史计划。
 * String 的 getter 对 null 返回 ""。
 */
public class PastPlanBean implements Serializable {
    private List<NewPreviewProgramBean.DetailedBean> list;
    private PageBean page;

    public List<NewPreviewProgramBean.DetailedBean> getList() {
        return list;
    }

    public void setList(List<NewPreviewProgramBean.DetailedBean> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }
}
