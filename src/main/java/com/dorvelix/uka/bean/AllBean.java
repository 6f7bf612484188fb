/*
 * Holds only an id and title pair, both set in code and read back through the getters.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

/**
 * 本地示例数据（MainActivity.getList），不来自服务端。
 * String 的 getter 对 null 返回 ""。
 */
public class AllBean implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
