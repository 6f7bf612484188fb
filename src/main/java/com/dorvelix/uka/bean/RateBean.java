/*
 * Holds rate as a float, rate_ride as a string and state, a list of StateBean entries that each
 * pair a name with an int paytype. rate and paytype are primitives, so missing values read as 0,
 * while state is null when not set.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * User/rate 的返回：费率和可选支付方式。
 * String 的 getter 对 null 返回 ""。
 */
public class RateBean implements Serializable {
    /**
     * A float carries binary rounding, so a value such as 0.6 is stored only approximately; format
     * it for display rather than comparing it exactly.
     */
    private float rate;
    private String rate_ride;
    private List<StateBean> state;

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getRate_ride() {
        return null == rate_ride ? "" : rate_ride;
    }

    public void setRate_ride(String rate_ride) {
        this.rate_ride = rate_ride;
    }

    public List<StateBean> getState() {
        return state;
    }

    public void setState(List<StateBean> state) {
        this.state = state;
    }

    public static class StateBean implements Serializable {
        private String name;
        private int paytype;

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }
    }
}
