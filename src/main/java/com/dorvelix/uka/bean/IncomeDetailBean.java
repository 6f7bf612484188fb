/*
 * Nests earnings in three levels. At the top is a total string. TodayBean holds todayMeter, direct
 * and team. WeekBean holds weekMeter, incMax, incMin and a list of InfoBean rows, each with
 * directPush, groupPrize and its own total. All values are strings, so nothing is summed or
 * compared here, and the top-level total is never checked against the rows. today, week and info
 * are returned as stored and are null when omitted, so callers must check each level before
 * reaching into it.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Agency/incomeDetails 的返回：累计、今日和近一周收益。
 * String 的 getter 对 null 返回 ""。
 */
public class IncomeDetailBean implements Serializable {
    private String total;
    private TodayBean today;
    private WeekBean week;

    public String getTotal() {
        return null == total ? "" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public TodayBean getToday() {
        return today;
    }

    public void setToday(TodayBean today) {
        this.today = today;
    }

    public WeekBean getWeek() {
        return week;
    }

    public void setWeek(WeekBean week) {
        this.week = week;
    }

    public static class TodayBean implements Serializable {
        private String todayMeter;
        private String direct;
        private String team;

        public String getTodayMeter() {
            return null == todayMeter ? "" : todayMeter;
        }

        public void setTodayMeter(String todayMeter) {
            this.todayMeter = todayMeter;
        }

        public String getDirect() {
            return null == direct ? "" : direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public String getTeam() {
            return null == team ? "" : team;
        }

        public void setTeam(String team) {
            this.team = team;
        }
    }

    public static class WeekBean implements Serializable {
        private String weekMeter;
        /**
         * incMax and incMin are separate strings beside the rows, not derived from info, so they
         * are only as exact as the response.
         */
        private String incMax;
        private String incMin;
        private List<InfoBean> info;

        public String getWeekMeter() {
            return null == weekMeter ? "" : weekMeter;
        }

        public void setWeekMeter(String weekMeter) {
            this.weekMeter = weekMeter;
        }

        public String getIncMax() {
            return null == incMax ? "" : incMax;
        }

        public void setIncMax(String incMax) {
            this.incMax = incMax;
        }

        public String getIncMin() {
            return null == incMin ? "" : incMin;
        }

        public void setIncMin(String incMin) {
            this.incMin = incMin;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * A different class from the other InfoBean types in this package despite the shared name;
         * it is reached as IncomeDetailBean.WeekBean.InfoBean.
         */
        public static class InfoBean implements Serializable {
            private String directPush;
            private String groupPrize;
            private String total;

            public String getDirectPush() {
                return null == directPush ? "" : directPush;
            }

            public void setDirectPush(String directPush) {
                this.directPush = directPush;
            }

            public String getGroupPrize() {
                return null == groupPrize ? "" : groupPrize;
            }

            public void setGroupPrize(String groupPrize) {
                this.groupPrize = groupPrize;
            }

            public String getTotal() {
                return null == total ? "" : total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }
    }
}
