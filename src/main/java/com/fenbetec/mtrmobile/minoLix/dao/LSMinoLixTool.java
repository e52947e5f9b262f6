/*
 * Describes one tool entry by three int ids (nameId, iconId, viId), a key, a position and a
 * transit mode. All of these are set by the constructor and can be changed through setters.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

public class LSMinoLixTool {
    private String companyCode;
    private int nameId;
    private int iconId;
    private int viId;
    private String key;
    private String transitMode;
    /**
     * This is a boxed Integer. The constructor always stores a value, but setPosition(null) makes
     * getPosition return null, and unboxing that result throws NullPointerException.
     */
    private Integer position;

    /**
     * Arguments come in a different order from the fields, with position before transitMode at the
     * end.
     */
    public LSMinoLixTool(int nameId, int iconId, int viId, String key, int position, String transitMode) {
        this.nameId = nameId;
        this.iconId = iconId;
        this.viId = viId;
        this.key = key;
        this.position = position;
        this.transitMode = transitMode;
    }

    public int getIconId() {
        return iconId;
    }

    public String getKey() {
        return key;
    }

    public int getNameId() {
        return nameId;
    }

    public Integer getPosition() {
        return position;
    }

    public String getTransitMode() {
        return transitMode;
    }

    public int getViId() {
        return viId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setTransitMode(String transitMode) {
        this.transitMode = transitMode;
    }

    public void setViId(int viId) {
        this.viId = viId;
    }
}
