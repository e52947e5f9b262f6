/*
 * Describes the tap supplement request, which uses the "antipass" parent path, unlike the "user"
 * and "transaction" requests beside it. Its body carries an app type, a seat type, a station id
 * and a ticket type. Callers obtain the body through getBody and fill it with the setters.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

public class TapSupplementRequestBean extends BaseTcmRequestBean {
    public static final String TAG = "TapSupplementRequestBean";
    public static final String PATH = "tapSupplement";

    private BodyBean body;

    /**
     * Creates the body on first access, so it is never null when read; setBody(null) only makes
     * the next call build a new empty body.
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
        return "antipass";
    }

    public static class BodyBean {
        /**
         * All four fields are strings that stay null until set; none has a default, so any field a
         * caller skips is left null.
         */
        private String appType;
        private String seatType;
        private String stationId;
        private String ticketType;

        public String getAppType() {
            return appType;
        }

        public String getSeatType() {
            return seatType;
        }

        public String getStationId() {
            return stationId;
        }

        public String getTicketType() {
            return ticketType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setSeatType(String seatType) {
            this.seatType = seatType;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }
    }
}
