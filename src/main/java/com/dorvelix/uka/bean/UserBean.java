/*
 * Holds the signed-in user's profile, session values and account figures as one serializable
 * object, with a nested Assumption_benefitBean whose ArrBean holds last_month and yesterday.
 * Nothing is derived: each getter returns the stored value, and the setters overwrite it without
 * checks. The int fields default to 0 and the nested bean can be null, so callers handle those
 * separately from the string fallback.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

/**
 * 登录用户（存于 "userbean"），也是 User/PersonalCenter 的返回。
 * 整份写回时未声明的字段会丢失，所以登录返回的字段都要在这里。
 * String 的 getter 对 null 返回 ""。
 */
public class UserBean implements Serializable {
    private String id;
    /**
     * The getter never yields null, so a check for a missing token has to test for an empty result
     * rather than compare with null.
     */
    private String token;
    private String tel;
    private String gesture_pwd;
    private String name;
    private String identity;
    private String img;
    /**
     * A String here, while level in UserDetailBean.UserBean and InfoBean is an int, so values
     * taken from the two beans need converting before they are compared.
     */
    private String level;
    private String grade;
    /**
     * Stored as text; parse it before any arithmetic and handle the empty value given when it is
     * unset.
     */
    private String money;
    private String serviceTel;
    /**
     * payType, experience, state, type and upgrade are primitives, so an absent value reads as 0
     * and cannot be told apart from an explicit 0.
     */
    private int payType;
    private int experience;
    private int state;
    private int type;
    private int upgrade;
    private String downDay;
    private String cumulativeTotal;
    /**
     * Null until set; check both this field and its arr before reading last_month or yesterday.
     */
    private Assumption_benefitBean assumption_benefit;

    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return null == token ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTel() {
        return null == tel ? "" : tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getGesture_pwd() {
        return null == gesture_pwd ? "" : gesture_pwd;
    }

    public void setGesture_pwd(String gesture_pwd) {
        this.gesture_pwd = gesture_pwd;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity() {
        return null == identity ? "" : identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getImg() {
        return null == img ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLevel() {
        return null == level ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGrade() {
        return null == grade ? "" : grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getMoney() {
        return null == money ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getServiceTel() {
        return null == serviceTel ? "" : serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public String getDownDay() {
        return null == downDay ? "" : downDay;
    }

    public void setDownDay(String downDay) {
        this.downDay = downDay;
    }

    public String getCumulativeTotal() {
        return null == cumulativeTotal ? "" : cumulativeTotal;
    }

    public void setCumulativeTotal(String cumulativeTotal) {
        this.cumulativeTotal = cumulativeTotal;
    }

    public Assumption_benefitBean getAssumption_benefit() {
        return assumption_benefit;
    }

    public void setAssumption_benefit(Assumption_benefitBean assumption_benefit) {
        this.assumption_benefit = assumption_benefit;
    }

    /**
     * Groups a tips text with an ArrBean; getArr returns null when arr was not set.
     */
    public static class Assumption_benefitBean implements Serializable {
        private String tips;
        private ArrBean arr;

        public String getTips() {
            return null == tips ? "" : tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public ArrBean getArr() {
            return arr;
        }

        public void setArr(ArrBean arr) {
            this.arr = arr;
        }

        /**
         * Holds two string figures, last_month and yesterday, each empty when unset; no totals are
         * computed from them here.
         */
        public static class ArrBean implements Serializable {
            private String last_month;
            private String yesterday;

            public String getLast_month() {
                return null == last_month ? "" : last_month;
            }

            public void setLast_month(String last_month) {
                this.last_month = last_month;
            }

            public String getYesterday() {
                return null == yesterday ? "" : yesterday;
            }

            public void setYesterday(String yesterday) {
                this.yesterday = yesterday;
            }
        }
    }
}
