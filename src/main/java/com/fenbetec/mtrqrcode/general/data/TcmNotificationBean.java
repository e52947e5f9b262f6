package com.fenbetec.mtrqrcode.general.data;

import java.io.Serializable;

/** The notification part of a QR ticket push message (its "notification" JSON): title and body. */
public class TcmNotificationBean implements Serializable {

    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "title: " + title + " body: " + body;
    }
}
