/*
 * Holds one member's details: user with headpic, level and attestation on top of the name and
 * u_tel it inherits from MasterBean; master with just name and u_tel; the strings straight and
 * teamNum; and one page of InfoBean entries with its PageBean. Because UserBean extends
 * MasterBean, both objects share the same getName and getU_tel code. Nested objects and the list
 * are null when not set.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Agency/agencyDetails 的返回：成员资料、推荐人和其团队列表（分页）。
 * String 的 getter 对 null 返回 ""。
 */
public class UserDetailBean implements Serializable {
    /**
     * Refers to the nested UserDetailBean.UserBean, which shadows com.dorvelix.uka.bean.UserBean
     * in this file; the two types are unrelated and cannot be assigned to each other.
     */
    private UserBean user;
    private MasterBean master;
    /**
     * straight and teamNum are strings, so any counts arrive unparsed and read as empty when
     * unset.
     */
    private String straight;
    private String teamNum;
    private List<InfoBean> info;
    private PageBean page;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public MasterBean getMaster() {
        return master;
    }

    public void setMaster(MasterBean master) {
        this.master = master;
    }

    public String getStraight() {
        return null == straight ? "" : straight;
    }

    public void setStraight(String straight) {
        this.straight = straight;
    }

    public String getTeamNum() {
        return null == teamNum ? "" : teamNum;
    }

    public void setTeamNum(String teamNum) {
        this.teamNum = teamNum;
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
     * name、u_tel 见 MasterBean。
     */
    public static class UserBean extends MasterBean {
        private String headpic;
        /**
         * An int here, unlike the String level of com.dorvelix.uka.bean.UserBean; a missing value
         * reads as 0.
         */
        private int level;
        private String attestation;

        public String getHeadpic() {
            return null == headpic ? "" : headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getAttestation() {
            return null == attestation ? "" : attestation;
        }

        public void setAttestation(String attestation) {
            this.attestation = attestation;
        }
    }

    /**
     * Base class of UserBean above, so a change to its fields or getters affects both master and
     * user.
     */
    public static class MasterBean implements Serializable {
        private String name;
        private String u_tel;

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getU_tel() {
            return null == u_tel ? "" : u_tel;
        }

        public void setU_tel(String u_tel) {
            this.u_tel = u_tel;
        }
    }

    /**
     * A standalone entry, not a MasterBean subclass, with its own name and tel fields; level is an
     * int that defaults to 0.
     */
    public static class InfoBean implements Serializable {
        private String name;
        private String tel;
        private String time;
        private int level;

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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
