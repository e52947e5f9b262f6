package com.zenmeria.starbeacon.locationsdk.legacy.models;

/** A beacon UUID of the legacy map data, by id (devices name it by its id). */
public class UUID {
    private int id;

    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
