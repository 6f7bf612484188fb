/*
 * One page of transaction rows plus its PageBean. Each ListBean row has an int id, a name, a price
 * string, a time and an int state. The list is returned as stored and is null when absent, while
 * the int fields fall back to 0.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Agency/brushRecord 的返回（分页）。
 * String 的 getter 对 null 返回 ""。
 */
public class CloudSwipingRecordBean implements Serializable {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class ListBean implements Serializable {
        /**
         * Defaults to 0 when missing, which a caller cannot tell apart from a real id of 0.
         */
        private int id;
        private String name;
        private String price;
        private String time;
        private int state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return null == price ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTime() {
            return null == time ? "" : time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
