/*
 * Describes the update seat request under the "user" parent path. Its body carries only a seat
 * type and is obtained through getBody.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

public class UpdateSeatRequestBean extends BaseTcmRequestBean {
    public static final String TAG = "UpdateSeatRequestBean";
    public static final String PATH = "updateSeat";

    private BodyBean body;

    /**
     * Builds the body on first call, so getBody().setSeatType(...) never meets null; after
     * setBody(null) the next call creates a new empty body.
     */
    public BodyBean getBody() {
        if (body == null) {
            body = new BodyBean();
        }
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    @Override
    public String getRequestName() {
        return TAG;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getParentPath() {
        return "user";
    }

    public static class BodyBean {
        private String seatType;

        public String getSeatType() {
            return seatType;
        }

        public void setSeatType(String seatType) {
            this.seatType = seatType;
        }
    }
}
