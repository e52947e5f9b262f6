/*
 * Describes the transaction list request under the "transaction" parent path. Its body bounds the
 * query with start and end time strings and carries a record index, and callers obtain it through
 * getBody.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

public class TransListRequestBean extends BaseTcmRequestBean {
    public static final String TAG = "TransListRequestBean";
    public static final String PATH = "transList";

    private BodyBean body;

    /**
     * Creates the body on first access, so it is never null when read; setBody(null) makes the
     * next call return a new body with null times and index 0.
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
        return "transaction";
    }

    public static class BodyBean {
        /**
         * The times are kept as plain strings, so this bean imposes no format or check that start
         * comes before end.
         */
        private String endTime;
        /**
         * An int rather than a String, so an unset index reads as 0 instead of null.
         */
        private int recordIndex;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public int getRecordIndex() {
            return recordIndex;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setRecordIndex(int recordIndex) {
            this.recordIndex = recordIndex;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
