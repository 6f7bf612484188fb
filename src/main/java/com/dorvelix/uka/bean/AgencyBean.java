/*
 * Carries two server lists side by side. vipMoney entries hold a money string and a num count.
 * Agent entries extend VipMoneyBean, so each agent level carries those two values plus name,
 * downPay, level and touch. Both list getters return the stored list as is, null when absent.
 * Being Serializable, the whole object can go into an Intent extra.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * User/payMoney 的返回：会员价和代理等级列表。
 * String 的 getter 对 null 返回 ""。
 */
public class AgencyBean implements Serializable {
    private List<AgentBean> agent;
    private List<VipMoneyBean> vipMoney;

    public List<AgentBean> getAgent() {
        return agent;
    }

    public void setAgent(List<AgentBean> agent) {
        this.agent = agent;
    }

    public List<VipMoneyBean> getVipMoney() {
        return vipMoney;
    }

    public void setVipMoney(List<VipMoneyBean> vipMoney) {
        this.vipMoney = vipMoney;
    }

    /**
     * money、num 见 VipMoneyBean；touch 只在本地标记选中项，不来自服务端。
     */
    public static class AgentBean extends VipMoneyBean {
        private String name;
        private String downPay;
        private int level;
        /**
         * False on every freshly parsed item; since AgentBean is Serializable, a selection set
         * here travels with the object.
         */
        private boolean touch;

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDownPay() {
            return null == downPay ? "" : downPay;
        }

        public void setDownPay(String downPay) {
            this.downPay = downPay;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public boolean isTouch() {
            return touch;
        }

        public void setTouch(boolean touch) {
            this.touch = touch;
        }
    }

    public static class VipMoneyBean implements Serializable {
        private String money;
        /**
         * Reads 0 when the response omits it, the same as an explicit zero.
         */
        private int num;

        public String getMoney() {
            return null == money ? "" : money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
