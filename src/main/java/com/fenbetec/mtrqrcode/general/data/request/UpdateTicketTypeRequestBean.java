/*
 * Request bean whose overrides report the parent path "user", the path PATH and the request name
 * TAG, with a body that carries one ticket type string.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

public class UpdateTicketTypeRequestBean extends BaseTcmRequestBean {
    public static final String PATH = "updateTicketType";
    public static final String TAG = "UpdateTicketTypeRequestBean";
    private BodyBean body;

    /**
     * Creates an empty body on first access, so callers can set the ticket type straight away;
     * after setBody(null) the next call builds a fresh empty body again.
     */
    public BodyBean getBody() {
        if (body == null)
            body = new BodyBean();
        return body;
    }

    @Override
    public String getParentPath() {
        return "user";
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getRequestName() {
        return TAG;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private String ticketType;

        public String getTicketType() {
            return ticketType;
        }

        public void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }
    }
}
