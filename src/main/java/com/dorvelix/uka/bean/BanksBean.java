/*
 * Describes one bank entry with five text fields. None is parsed or checked, so bgcolor and icon
 * are handed on exactly as received. Because every getter returns a non-null String, callers can
 * use them without null checks.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

/**
 * User/hairpin 返回数组的一项：银行名、简称、图标名、标签名、背景色。
 * String 的 getter 对 null 返回 ""。
 */
public class BanksBean implements Serializable {
    private String name;
    private String abbr;
    private String icon;
    private String label;
    private String bgcolor;

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbbr() {
        return null == abbr ? "" : abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getIcon() {
        return null == icon ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return null == label ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBgcolor() {
        return null == bgcolor ? "" : bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }
}
