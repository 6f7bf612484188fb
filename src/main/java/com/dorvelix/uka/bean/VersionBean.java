/*
 * Holds a version-check result: an int versioncode, a versionname and content as text, a download
 * address and an int force. Both ints default to 0 when missing, so an absent versioncode is never
 * greater than any positive code it is compared with.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

/**
 * Index/check_version 的返回。
 * String 的 getter 对 null 返回 ""。
 */
public class VersionBean implements Serializable {
    private int versioncode;
    private String versionname;
    private String content;
    private String download;
    /**
     * An int, not a boolean, so any check on it has to decide which values count, and a missing
     * value reads as 0.
     */
    private int force;

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getVersionname() {
        return null == versionname ? "" : versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getContent() {
        return null == content ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownload() {
        return null == download ? "" : download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }
}
