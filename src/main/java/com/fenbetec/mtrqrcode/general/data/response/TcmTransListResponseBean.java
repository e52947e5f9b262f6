/*
 * Journey-list response for paged results: the body holds one page of short journey entries plus
 * two paging fields, hasNextPage and recordIndex. Both paging fields are Strings, so callers turn
 * them into a boolean or a number themselves. A named result-code string is kept beside the TAG.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

import java.util.List;

public class TcmTransListResponseBean extends BaseTcmResponseBean {
    public static final String RESPONSE_JOURNEY_RECORD_IS_EMPTY = "403001";
    public static final String TAG = "TcmTransListResponseBean";
    /**
     * Null until setBody is called; getBody does not create a default body.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return this.body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * Text rather than boolean; this class does not interpret its value.
         */
        private String hasNextPage;
        /**
         * May be null if never set; setList keeps the given reference, not a copy.
         */
        private List<ListBean> list;
        private String recordIndex;

        public String getHasNextPage() {
            return this.hasNextPage;
        }

        public List<ListBean> getList() {
            return this.list;
        }

        public String getRecordIndex() {
            return this.recordIndex;
        }

        public void setHasNextPage(String hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRecordIndex(String recordIndex) {
            this.recordIndex = recordIndex;
        }

        /**
         * Each entry carries six of the fields also found in TcmTransDetailResponseBean.BodyBean,
         * under the same names and all as Strings.
         */
        public static class ListBean {
            private String dealFee;
            private String journeyNo;
            private String stationInName;
            private String stationOutName;
            private String tapTimeIn;
            private String tapTimeOut;

            public String getDealFee() {
                return this.dealFee;
            }

            public String getJourneyNo() {
                return this.journeyNo;
            }

            public String getStationInName() {
                return this.stationInName;
            }

            public String getStationOutName() {
                return this.stationOutName;
            }

            public String getTapTimeIn() {
                return this.tapTimeIn;
            }

            public String getTapTimeOut() {
                return this.tapTimeOut;
            }

            public void setDealFee(String dealFee) {
                this.dealFee = dealFee;
            }

            public void setJourneyNo(String journeyNo) {
                this.journeyNo = journeyNo;
            }

            public void setStationInName(String stationInName) {
                this.stationInName = stationInName;
            }

            public void setStationOutName(String stationOutName) {
                this.stationOutName = stationOutName;
            }

            public void setTapTimeIn(String tapTimeIn) {
                this.tapTimeIn = tapTimeIn;
            }

            public void setTapTimeOut(String tapTimeOut) {
                this.tapTimeOut = tapTimeOut;
            }
        }
    }
}
