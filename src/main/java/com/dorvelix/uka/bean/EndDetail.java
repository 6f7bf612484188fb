/*
 * Holds four text fields, id, info, money and time, for one result. Nothing is parsed or checked,
 * so money and time come back in whatever format was received.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

/**
 * User/cloudBrush 的返回：刚提交的云刷结果。
 * String 的 getter 对 null 返回 ""。
 */
public class EndDetail implements Serializable {
    private String id;
    private String info;
    private String money;
    private String time;

    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return null == info ? "" : info;
    }

    public void setInfo(String info) {
        this.info = info;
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
}
