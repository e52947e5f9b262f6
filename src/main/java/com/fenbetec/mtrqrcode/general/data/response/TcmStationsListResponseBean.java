/*
 * Holds the station-list response: on top of what BaseTcmResponseBean carries, it adds a body with
 * two lists, one of line configurations and one of stations. Each line entry carries a list of
 * strings under stationList, and each station entry a list of strings under lineIdList. No code
 * here links the two lists. The classes only store and return what is set; they do not sort,
 * filter or check that the lists agree.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

import java.util.List;

public class TcmStationsListResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "TcmStationsListResponseBean";
    /**
     * Stays null until setBody is called, and getBody returns it as is, so callers must null-check
     * before reading either list.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return this.body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Either list may be null if never set. The setters keep the reference passed in rather than a
     * copy, so later changes to that list show through the getters.
     */
    public static class BodyBean {
        private List<LineConfigBean> lineConfig;
        private List<ListBean> list;

        public List<LineConfigBean> getLineConfig() {
            return this.lineConfig;
        }

        public List<ListBean> getList() {
            return this.list;
        }

        public void setLineConfig(List<LineConfigBean> lineConfig) {
            this.lineConfig = lineConfig;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class LineConfigBean {
            private String color;
            private String lineFullName;
            private String lineId;
            private String lineName;
            /**
             * Kept in the order it was given; nothing here matches these strings against
             * ListBean.stationId.
             */
            private List<String> stationList;

            public String getColor() {
                return this.color;
            }

            public String getLineFullName() {
                return this.lineFullName;
            }

            public String getLineId() {
                return this.lineId;
            }

            public String getLineName() {
                return this.lineName;
            }

            public List<String> getStationList() {
                return this.stationList;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setLineFullName(String lineFullName) {
                this.lineFullName = lineFullName;
            }

            public void setLineId(String lineId) {
                this.lineId = lineId;
            }

            public void setLineName(String lineName) {
                this.lineName = lineName;
            }

            public void setStationList(List<String> stationList) {
                this.stationList = stationList;
            }
        }

        public static class ListBean {
            /**
             * Kept as a full String, not a char, and not derived from stationName in this class;
             * an empty or null value is stored unchanged.
             */
            private String firstChar;
            private List<String> lineIdList;
            private String stationId;
            private String stationName;

            public String getFirstChar() {
                return this.firstChar;
            }

            public List<String> getLineIdList() {
                return this.lineIdList;
            }

            public String getStationId() {
                return this.stationId;
            }

            public String getStationName() {
                return this.stationName;
            }

            public void setFirstChar(String firstChar) {
                this.firstChar = firstChar;
            }

            public void setLineIdList(List<String> lineIdList) {
                this.lineIdList = lineIdList;
            }

            public void setStationId(String stationId) {
                this.stationId = stationId;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }
        }
    }
}
