/*
 * Holds one record: title, money and time as strings, plus state as an int. money stays a string,
 * so it is shown as received and any arithmetic must parse it first.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

/**
 * 交易记录的一项（User/newTranRecord 的 list）。
 * String 的 getter 对 null 返回 ""。
 */
public class TransactionRecordBean implements Serializable {
    private String title;
    private String money;
    private String time;
    /**
     * Primitive, so a missing state reads as 0, the same as an explicit 0.
     */
    private int state;

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return null == money ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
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
