/*
 * Holds one icon URL string with a plain getter and setter.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

public class CardIcon {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
