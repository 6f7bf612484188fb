/*
 * Holds seven strings from a WeChat payment response: appId, partnerId, prepayId, nonceStr,
 * timeStamp, packageValue and sign. Nothing is computed or checked. sign is kept as received and
 * is never recomputed here, so the other values have to be used exactly as stored.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

/**
 * Payment/wxpay 的返回：调起微信支付的参数。
 * String 的 getter 对 null 返回 ""。
 */
public class WxPayBean implements Serializable {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    /**
     * A String rather than a number, so it keeps its exact received form with no numeric
     * conversion.
     */
    private String timeStamp;
    private String packageValue;
    private String sign;

    public String getAppId() {
        return null == appId ? "" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return null == partnerId ? "" : partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return null == prepayId ? "" : prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return null == nonceStr ? "" : nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return null == timeStamp ? "" : timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackageValue() {
        return null == packageValue ? "" : packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return null == sign ? "" : sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
