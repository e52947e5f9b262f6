/*
 * Holds a request's enable flag and remark, through the base class, plus its URL, timeout and a
 * method taken from the title; only the timeout and URL have getters.
 */
package app.request;

import app.status.StatusBase;

public class ParamsRequest extends StatusBase {
    private int timeout;
    private String url;
    private String method;

    public ParamsRequest(boolean enable, String title, String url, int timeout, String remark) {
        super(enable, remark);
        this.method = title;
        this.url = url;
        this.timeout = timeout;
    }


    public int getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }

}
