package com.fenbetec.mtrqrcode.general.data.response.bodybean;

import java.util.List;

/**
 * Body of the fund-source (payment channel) list responses: one ListBean per channel.
 */
public class TcmFundSourceListBodyBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return this.list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One payment channel; signStatus "00" means the member has signed (bound) it.
     */
    public static class ListBean {
        private String channelId;
        private String channelName;
        private String channelUrl;
        private String downloadUrl;
        private String iconUrl;
        private String logoUrl;
        private String signStatus;

        public String getChannelId() {
            return this.channelId;
        }

        public String getChannelName() {
            return this.channelName;
        }

        public String getChannelUrl() {
            return this.channelUrl;
        }

        public String getDownloadUrl() {
            return this.downloadUrl;
        }

        public String getIconUrl() {
            return this.iconUrl;
        }

        public String getLogoUrl() {
            return this.logoUrl;
        }

        public String getSignStatus() {
            return this.signStatus;
        }

        // The JSON parser fills the fields through these setters.

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setChannelUrl(String channelUrl) {
            this.channelUrl = channelUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }
    }
}
