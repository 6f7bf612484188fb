/*
 * Groups a reminder text and an image reference with a list of BankCardBean entries. The two
 * strings are normalized from null to empty, but the list is returned exactly as stored, so it can
 * be null and the caller holds the same list object as this bean.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

public class CardBagBean implements Serializable {
    private String reminder;
    private String img;
    private List<BankCardBean> creditCard;

    public String getReminder() {
        return null == reminder ? "" : reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = null == reminder ? "" : reminder;
    }

    public String getImg() {
        return null == img ? "" : img;
    }

    public void setImg(String img) {
        this.img = null == img ? "" : img;
    }

    public List<BankCardBean> getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(List<BankCardBean> creditCard) {
        this.creditCard = creditCard;
    }
}
