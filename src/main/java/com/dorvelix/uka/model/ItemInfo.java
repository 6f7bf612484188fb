/*
 * Holds an id and a name, read through getters only.
 */
package com.dorvelix.uka.model;

public class ItemInfo {
    long id;
    String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
