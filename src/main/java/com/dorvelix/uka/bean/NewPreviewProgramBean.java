/*
 * Holds one repayment-plan result as a serializable data tree. The top level carries orderNum,
 * pd_user_error, a DetailedBean summary and a list of PlanBean entries, and each PlanBean carries
 * its own list of DataBean entries. DetailedBean inherits start, end, money and repaymentNum from
 * PreviewProgramBean.DetailedBean and adds its own fields, so the same type also serves as an item
 * of PastPlanBean.list. Nothing is computed; object and list getters return exactly what was set,
 * including null.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 还款计划（User/generatePlan、User/pastPlot）：汇总 detailed 和按天的 plan。
 * String 的 getter 对 null 返回 ""。
 */
public class NewPreviewProgramBean implements Serializable {
    private String orderNum;
    private String pd_user_error;
    /**
     * Null when no summary was set, so callers must check it before reading its fields, because
     * only the String getters have a fallback.
     */
    private DetailedBean detailed;
    /**
     * Null, not an empty list, when nothing was set; the getter returns the stored list itself, so
     * changes made through it change this bean.
     */
    private List<PlanBean> plan;

    public String getOrderNum() {
        return null == orderNum ? "" : orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPd_user_error() {
        return null == pd_user_error ? "" : pd_user_error;
    }

    public void setPd_user_error(String pd_user_error) {
        this.pd_user_error = pd_user_error;
    }

    public DetailedBean getDetailed() {
        return detailed;
    }

    public void setDetailed(DetailedBean detailed) {
        this.detailed = detailed;
    }

    public List<PlanBean> getPlan() {
        return plan;
    }

    public void setPlan(List<PlanBean> plan) {
        this.plan = plan;
    }

    /**
     * 也是 User/newObtainPlan 列表里的一项。
     * start、end、money、repaymentNum 见 PreviewProgramBean.DetailedBean。
     */
    public static class DetailedBean extends PreviewProgramBean.DetailedBean {
        /**
         * Separate from the outer orderNum field: the bean and its detailed summary can hold
         * different order numbers, and nothing here keeps them in step.
         */
        private String orderNum;
        /**
         * price, implementNum, poundage, still, buckle and state are stored as raw strings with no
         * parsing or validation, so any numeric use must convert them and handle the empty result
         * given for a missing value.
         */
        private String price;
        private String implementNum;
        private String poundage;
        private String still;
        private String buckle;
        private String state;

        public String getOrderNum() {
            return null == orderNum ? "" : orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPrice() {
            return null == price ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImplementNum() {
            return null == implementNum ? "" : implementNum;
        }

        public void setImplementNum(String implementNum) {
            this.implementNum = implementNum;
        }

        public String getPoundage() {
            return null == poundage ? "" : poundage;
        }

        public void setPoundage(String poundage) {
            this.poundage = poundage;
        }

        public String getStill() {
            return null == still ? "" : still;
        }

        public void setStill(String still) {
            this.still = still;
        }

        public String getBuckle() {
            return null == buckle ? "" : buckle;
        }

        public void setBuckle(String buckle) {
            this.buckle = buckle;
        }

        public String getState() {
            return null == state ? "" : state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * One entry of plan, holding its own price and time and a nested data list that is null when
     * not set.
     */
    public static class PlanBean implements Serializable {
        private String price;
        private String time;
        private List<DataBean> data;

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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * price、time、state 见 PreviewProgramBean.PlanBean。
         */
        public static class DataBean implements Serializable {
            /**
             * Shares price, time and state with PreviewProgramBean.PlanBean and adds type and
             * brokerage, but does not extend that class, so neither can stand in for the other.
             */
            private String type;
            private String price;
            private String brokerage;
            private String time;
            private String state;

            public String getType() {
                return null == type ? "" : type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPrice() {
                return null == price ? "" : price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getBrokerage() {
                return null == brokerage ? "" : brokerage;
            }

            public void setBrokerage(String brokerage) {
                this.brokerage = brokerage;
            }

            public String getTime() {
                return null == time ? "" : time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getState() {
                return null == state ? "" : state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
