package com.fenbetec.mtrmobile.MTRClubV2.mvp.greeting;

/**
 * The greeting box's title and message, as the member home and BPS pages set them.
 */
public class GreetingModel {
    private String title;
    private String msg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
