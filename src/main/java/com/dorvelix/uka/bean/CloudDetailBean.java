/*
 * Flat record of one transaction: a numeric state and ten text fields such as money, service,
 * repaymentPrice, the two card values and an error text. Amounts stay strings, so no rounding or
 * formatting happens here, and arithmetic on them needs parsing first. Only state is an int. It
 * reads 0 when the response omits it, so a missing state and a real 0 look the same.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

/**
 * Agency/brushDetails 的返回：一笔云刷交易的详情。
 * String 的 getter 对 null 返回 ""。
 */
public class CloudDetailBean implements Serializable {
    private String gathering;
    private int state;
    private String type;
    private String money;
    private String service;
    private String repaymentPrice;
    private String time;
    private String orderNum;
    private String leaveCard;
    private String setCard;
    /**
     * Keeps its underscored name, unlike the camel-case fields above. An absent value reads as an
     * empty string, so a caller can test isEmpty before showing it.
     */
    private String cb_user_error;

    public String getGathering() {
        return null == gathering ? "" : gathering;
    }

    public void setGathering(String gathering) {
        this.gathering = gathering;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return null == money ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getService() {
        return null == service ? "" : service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getRepaymentPrice() {
        return null == repaymentPrice ? "" : repaymentPrice;
    }

    public void setRepaymentPrice(String repaymentPrice) {
        this.repaymentPrice = repaymentPrice;
    }

    public String getTime() {
        return null == time ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderNum() {
        return null == orderNum ? "" : orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getLeaveCard() {
        return null == leaveCard ? "" : leaveCard;
    }

    public void setLeaveCard(String leaveCard) {
        this.leaveCard = leaveCard;
    }

    public String getSetCard() {
        return null == setCard ? "" : setCard;
    }

    public void setSetCard(String setCard) {
        this.setCard = setCard;
    }

    public String getCb_user_error() {
        return null == cb_user_error ? "" : cb_user_error;
    }

    public void setCb_user_error(String cb_user_error) {
        this.cb_user_error = cb_user_error;
    }
}
