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

    public static class InfoBean implements Serializable {
        private String id;
        private String name;
        private String tel;
        private String time;
        private String directNum;
        private String groupNum;
        private int level;

        public String getId() {
            return null == id ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return null == tel ? "" : tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTime() {
            return null == time ? "" : time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    public static class PageBean implements Serializable {
        private int per_page;

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }
    }
}
