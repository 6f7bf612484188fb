/*
 * Data holder for one bank card: holder and card details, billing and repayment figures, and
 * display styling; CardBagBean uses it as the element type of its card list. Thirteen string
 * fields turn null into an empty string in both getter and setter. The other nine, cvn plus name
 * through tel, pass null straight through, so callers must check those. Amounts such as money and
 * percent are kept as text.
 */
package com.dorvelix.uka.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BankCardBean implements Serializable {
    private String cardId;
    /**
     * fastjson maps the JSON key CVN2 onto this field in place of the field name, so the Java name
     * can change without changing the key in the data.
     */
    @JSONField(name = "CVN2")
    private String cvn;
    private String permission;
    private String name;
    private String identity;
    private String cardNumber;
    private String bank;
    private String effective;
    private String bill;
    /**
     * Starts as "0" rather than null, so a bean whose repayment is never set still reads "0"; a
     * later setRepayment(null) stores null, because that setter does not normalize.
     */
    private String repayment = "0";
    private String tel;
    private String pc_id;
    private String state;
    private String icon;    // 图标
    private String label;    // 标签文字
    private String bgcolor; // 背景色
    /**
     * A primitive int, so it reads 0 when never set and cannot tell a missing value from a real 0.
     */
    private int type;
    private String repaymentNum;    // 还款
    private String money;
    private String percent;
    private String implementNum;    //执行
    private String poundage;
    private String still;

    public String getPc_id() {
        return null == pc_id ? "" : pc_id;
    }

    public void setPc_id(String pc_id) {
        this.pc_id = null == pc_id ? "" : pc_id;
    }

    public String getPermission() {
        return null == permission ? "" : permission;
    }

    public void setPermission(String permission) {
        this.permission = null == permission ? "" : permission;
    }

    public String getPercent() {
        return null == percent ? "" : percent;
    }

    public void setPercent(String percent) {
        this.percent = null == percent ? "" : percent;
    }

    public String getMoney() {
        return null == money ? "" : money;
    }

    public void setMoney(String money) {
        this.money = null == money ? "" : money;
    }

    public String getPoundage() {
        return null == poundage ? "" : poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = null == poundage ? "" : poundage;
    }

    public String getStill() {
        return null == still ? "" : still;
    }

    public void setStill(String still) {
        this.still = null == still ? "" : still;
    }

    public String getRepaymentNum() {
        return null == repaymentNum ? "" : repaymentNum;
    }

    public void setRepaymentNum(String repaymentNum) {
        this.repaymentNum = null == repaymentNum ? "" : repaymentNum;
    }

    public String getImplementNum() {
        return null == implementNum ? "" : implementNum;
    }

    public void setImplementNum(String implementNum) {
        this.implementNum = null == implementNum ? "" : implementNum;
    }

    public String getState() {
        return null == state ? "" : state;
    }

    public void setState(String state) {
        this.state = null == state ? "" : state;
    }

    public String getCardId() {
        return null == cardId ? "" : cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = null == cardId ? "" : cardId;
    }

    /**
     * Returns null when no CVN2 value was set.
     */
    public String getCvn() {
        return cvn;
    }

    public void setCvn(String cvn) {
        this.cvn = cvn;
    }

    public String getIcon() {
        return null == icon ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = null == icon ? "" : icon;
    }

    public String getBgcolor() {
        return null == bgcolor ? "" : bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = null == bgcolor ? "" : bgcolor;
    }

    public String getLabel() {
        return null == label ? "" : label;
    }

    public void setLabel(String label) {
        this.label = null == label ? "" : label;
    }

    /**
     * From here to the end, accessors store and return values unchanged, null included.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getEffective() {
        return effective;
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getRepayment() {
        return repayment;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
