/*
 * Plain mutable holder that pairs a type code with a display title and icon; the title and the
 * icon can each be given either as a string or as an integer resource id, filled through the
 * setters and read back through the getters.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

public class MellaViaTypeItem {
    private String code;
    private int iconRes;
    private String title;
    private int titleRes;
    private String iconUrl;

    public String getCode() {
        return code;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

}
