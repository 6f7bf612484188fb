/*
 * Holds one filter option: a title that never reads back as null, a boolean status that starts
 * false, and an int type that starts at 0.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

public class FiltrateBean implements Serializable {
    private String title;
    private boolean Status;
    private int type;

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = null == title ? "" : title;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
