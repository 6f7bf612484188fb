/*
 * Holds only per_page; an unset value stays 0, so check it before dividing by it.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

/**
 * 分页返回里的 page：每页条数。
 */
public class PageBean implements Serializable {
    private int per_page;

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }
}
