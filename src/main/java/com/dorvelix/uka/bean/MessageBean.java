/*
 * Carries one page of push messages with its PageBean. Each ListsBean holds an int id, an int
 * is_read, a title, content, a create time, an int type and an optional OrderBean. The order links
 * a message to a record through its id, order_num and a BankCardBean. Lists and the order are
 * returned as stored and are null when absent, while the int fields read 0.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Jpush/showJpushHistory 的返回（分页）。
 * String 的 getter 对 null 返回 ""。
 */
public class MessageBean implements Serializable {
    private List<ListsBean> lists;
    private PageBean page;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class ListsBean implements Serializable {
        private int id;
        /**
         * An int flag rather than a boolean, so readers compare its value; absent, it reads 0.
         */
        private int is_read;
        private String push_title;
        private String push_content;
        private String create_time;
        /**
         * Defaults to 0 when missing, which matches neither type 1 nor type 2 described for
         * OrderBean, so a caller choosing by type falls through both.
         */
        private int type;
        /**
         * Null when the message comes without an order, so check it before reading bank or
         * order_num.
         */
        private OrderBean order;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public String getPush_title() {
            return null == push_title ? "" : push_title;
        }

        public void setPush_title(String push_title) {
            this.push_title = push_title;
        }

        public String getPush_content() {
            return null == push_content ? "" : push_content;
        }

        public void setPush_content(String push_content) {
            this.push_content = push_content;
        }

        public String getCreate_time() {
            return null == create_time ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * 消息关联的订单：type 1 为还款计划，type 2 为云刷交易。
         */
        public static class OrderBean implements Serializable {
            private BankCardBean bank;
            private String order_num;
            /**
             * An int, unlike the String order_num beside it; both are kept as received.
             */
            private int id;

            public BankCardBean getBank() {
                return bank;
            }

            public void setBank(BankCardBean bank) {
                this.bank = bank;
            }

            public String getOrder_num() {
                return null == order_num ? "" : order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
