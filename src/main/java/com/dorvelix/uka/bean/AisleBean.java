/*
 * Data holder for one record with ten text fields, such as rate, quotas, validity and state, all
 * kept as strings rather than numbers. Every setter turns null into an empty string, and every
 * getter does the same for a field still unset, so callers never get null back. It is Serializable
 * with no declared serialVersionUID, so the JVM derives one from the class shape, and adding or
 * removing a field stops copies serialized earlier from being read.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

public class AisleBean implements Serializable {
    private String pc_id;
    private String alias;
    private String status;
    /**
     * Rates and quotas are text, so parse them before arithmetic. When no value was given they
     * read as an empty string, and Integer.parseInt or Double.parseDouble throw
     * NumberFormatException on that.
     */
    private String rate;
    private String valid;
    private String day_quota;
    private String one_quota;
    private String state;
    private String fixed_rate;
    private String default_channel;

    public String getFixed_rate() {
        return null == fixed_rate ? "" : fixed_rate;
    }

    public void setFixed_rate(String fixed_rate) {
        this.fixed_rate = null == fixed_rate ? "" : fixed_rate;
    }

    public String getDefault_channel() {
        return null == default_channel ? "" : default_channel;
    }

    public void setDefault_channel(String default_channel) {
        this.default_channel = null == default_channel ? "" : default_channel;
    }

    public String getPc_id() {
        return null == pc_id ? "" : pc_id;
    }

    public void setPc_id(String pc_id) {
        this.pc_id = null == pc_id ? "" : pc_id;
    }

    public String getAlias() {
        return null == alias ? "" : alias;
    }

    public void setAlias(String alias) {
        this.alias = null == alias ? "" : alias;
    }

    public String getStatus() {
        return null == status ? "" : status;
    }

    public void setStatus(String status) {
        this.status = null == status ? "" : status;
    }

    public String getRate() {
        return null == rate ? "" : rate;
    }

    public void setRate(String rate) {
        this.rate = null == rate ? "" : rate;
    }

    public String getValid() {
        return null == valid ? "" : valid;
    }

    public void setValid(String valid) {
        this.valid = null == valid ? "" : valid;
    }

    public String getDay_quota() {
        return null == day_quota ? "" : day_quota;
    }

    public void setDay_quota(String day_quota) {
        this.day_quota = null == day_quota ? "" : day_quota;
    }

    public String getOne_quota() {
        return null == one_quota ? "" : one_quota;
    }

    public void setOne_quota(String one_quota) {
        this.one_quota = null == one_quota ? "" : one_quota;
    }

    public String getState() {
        return null == state ? "" : state;
    }

    public void setState(String state) {
        this.state = null == state ? "" : state;
    }
}
