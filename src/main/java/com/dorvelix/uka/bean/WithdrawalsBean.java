/*
 * Holds one withdrawal record. The id and card name turn null into an empty string, while money,
 * withrate and cardid are stored and returned unchanged and may be null. withrate_ride is the only
 * numeric field.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

public class WithdrawalsBean implements Serializable {
    private String id;
    private String card_name;
    private String money;
    private String withrate;
    private double withrate_ride;
    private String cardid;

    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = null == id ? "" : id;
    }

    public String getCard_name() {
        return null == card_name ? "" : card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = null == card_name ? "" : card_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWithrate() {
        return withrate;
    }

    public void setWithrate(String withrate) {
        this.withrate = withrate;
    }

    /**
     * A double, so it reads 0.0 until set and cannot be null; an absent value cannot be told apart
     * from a real 0.0.
     */
    public double getWithrate_ride() {
        return withrate_ride;
    }

    public void setWithrate_ride(double withrate_ride) {
        this.withrate_ride = withrate_ride;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }
}
