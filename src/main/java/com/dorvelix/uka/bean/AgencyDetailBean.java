/*
 * Holds team totals, one page of member rows and its PageBean. Each InfoBean row inherits
 * UserDetailBean.InfoBean's fields and adds an id and two member counts. Counts such as teamNum,
 * directNum and groupNum arrive as strings, so any arithmetic needs parsing first. info and page
 * are returned as stored and may be null.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Agency/agencyCenter 的返回（分页）。
 * String 的 getter 对 null 返回 ""。
 */
public class AgencyDetailBean implements Serializable {
    private String teamNum;
    private String straight;
    private List<InfoBean> info;
    private PageBean page;

    public String getTeamNum() {
        return null == teamNum ? "" : teamNum;
    }

    public void setTeamNum(String teamNum) {
        this.teamNum = teamNum;
    }

    public String getStraight() {
        return null == straight ? "" : straight;
    }

    public void setStraight(String straight) {
        this.straight = straight;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * name、tel、time、level 见 UserDetailBean.InfoBean。
     */
    public static class InfoBean extends UserDetailBean.InfoBean {
        /**
         * A String here, unlike the int ids in CloudSwipingRecordBean.ListBean and
         * MessageBean.ListsBean.
         */
        private String id;
        private String directNum;
        private String groupNum;

        public String getId() {
            return null == id ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDirectNum() {
            return null == directNum ? "" : directNum;
        }

        public void setDirectNum(String directNum) {
            this.directNum = directNum;
        }

        public String getGroupNum() {
            return null == groupNum ? "" : groupNum;
        }

        public void setGroupNum(String groupNum) {
            this.groupNum = groupNum;
        }
    }
}
