/*
 * Holds the result as img, an int type, a DetailedBean summary and a list of PlanBean entries.
 * This DetailedBean is also the base class of NewPreviewProgramBean.DetailedBean, so its fields
 * and getters are shared by that type and, through it, by PastPlanBean items.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 旧版计划接口 User/ObtainCareful 的返回。
 * String 的 getter 对 null 返回 ""。
 */
public class PreviewProgramBean implements Serializable {
    private String img;
    /**
     * Primitive, so a missing value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int type;
    private DetailedBean detailed;
    private List<PlanBean> plan;

    public String getImg() {
        return null == img ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
     * Base class of NewPreviewProgramBean.DetailedBean: a change to a field or getter here changes
     * that subclass too. Because this class is Serializable, its fields are written along with the
     * subclass's fields.
     */
    public static class DetailedBean implements Serializable {
        private String start;
        private String end;
        private String money;
        private String repaymentNum;

        public String getStart() {
            return null == start ? "" : start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return null == end ? "" : end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getMoney() {
            return null == money ? "" : money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRepaymentNum() {
            return null == repaymentNum ? "" : repaymentNum;
        }

        public void setRepaymentNum(String repaymentNum) {
            this.repaymentNum = repaymentNum;
        }
    }

    /**
     * A flat entry with price, time and state. NewPreviewProgramBean.PlanBean replaces state with
     * a nested data list instead of extending this class.
     */
    public static class PlanBean implements Serializable {
        private String price;
        private String time;
        private String state;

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

        public String getState() {
            return null == state ? "" : state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
