/*
 * Response bean for changing the payment channel. It holds three status code strings, a customer
 * info part, a channel switched part and a wide detail body. None of the getters creates a
 * default, so each returns null until set. The detail body gathers fields that
 * TcmCustomerInfoResponseBean splits across separate parts, such as mtrBindSiteUrl and
 * reactiveTime. It also adds per channel sign statuses and nested free trip and log switch
 * objects.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmChannelIsSwitchedBodyBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmCustomerInfoBodyBean;

import java.util.List;

public class TcmPayChangeResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "TcmPayChangeResponseBean";

    /**
     * The first two codes hold the same strings as TcmPayBindResponseBean's
     * RESPONSE_SUCCESS_HAS_NOT_IN_USED_BEFORE and RESPONSE_SUCCESS_HAS_IN_USED_BEFORE, so one
     * equals check matches both responses.
     */
    public static final String RESPONSE_SUCCESS_NO_IN_USED_BEFORE_SWITCHING = "203004";
    public static final String RESPONSE_SUCCESS_HAS_IN_USED_BEFORE_SWITCHING = "203005";
    /**
     * Kept as a string like the others; compare it with equals.
     */
    public static final String RESPONSE_SUCCESS_IS_ALREADY_BEING_SWITCHED = "403002";

    private TcmCustomerInfoBodyBean customerInfoBodyBean;
    private TcmChannelIsSwitchedBodyBean channelIsSwitchedBodyBean;
    private BodyBean body;

    /**
     * Returns null unless setBody stored a value.
     */
    public BodyBean getBody() {
        return body;
    }

    public TcmChannelIsSwitchedBodyBean getChannelIsSwitchedBodyBean() {
        return channelIsSwitchedBodyBean;
    }

    public TcmCustomerInfoBodyBean getCustomerInfoBodyBean() {
        return customerInfoBodyBean;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setChannelIsSwitchedBodyBean(TcmChannelIsSwitchedBodyBean channelIsSwitchedBodyBean) {
        this.channelIsSwitchedBodyBean = channelIsSwitchedBodyBean;
    }

    public void setCustomerInfoBodyBean(TcmCustomerInfoBodyBean customerInfoBodyBean) {
        this.customerInfoBodyBean = customerInfoBodyBean;
    }

    /**
     * Every scalar here is a String, including flags such as isSendlog. Callers must compare text
     * rather than read a boolean, and a null value means the field was never set. Nested objects
     * and the status list also stay null until their setters run.
     */
    public static class BodyBean {
        private String channelId;
        private String channelSignStatus;
        /**
         * Holds one entry per channel, each pairing a channel id with its sign status. Nothing
         * here checks for duplicate ids or an empty list.
         */
        private List<ChannelStatusInfoBean> channelStatusInfo;
        private String mateTapNo;
        private String seatType;
        private String ticketType;
        private FreeTripBean freeTrip;
        /**
         * Stored and returned as given, with no check on length or content.
         */
        private String accessToken;
        private String mtrBindSiteUrl;
        private String targetChannelEffectiveTime;
        private String channelUserId;
        private String usingChannelValidTime;
        private String usingChannelName;
        private String isSendlog;//是否上報錯誤日志
        private DictBean dict;
        private BodyBean body;
        private String reactiveTime;

        public String getAccessToken() {
            return accessToken;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelSignStatus() {
            return channelSignStatus;
        }

        /**
         * Returns the stored list reference without copying, so edits to the returned list change
         * this bean; the result may be null.
         */
        public List<ChannelStatusInfoBean> getChannelStatusInfo() {
            return channelStatusInfo;
        }

        public String getChannelUserId() {
            return channelUserId;
        }

        public DictBean getDict() {
            return dict;
        }

        public FreeTripBean getFreeTrip() {
            return freeTrip;
        }

        public String getIsSendlog() {
            return isSendlog;
        }

        public String getMateTapNo() {
            return mateTapNo;
        }

        public String getMtrBindSiteUrl() {
            return mtrBindSiteUrl;
        }

        public String getReactiveTime() {
            return reactiveTime;
        }

        public String getSeatType() {
            return seatType;
        }

        public String getTargetChannelEffectiveTime() {
            return targetChannelEffectiveTime;
        }

        public String getTicketType() {
            return ticketType;
        }

        public String getUsingChannelName() {
            return usingChannelName;
        }

        public String getUsingChannelValidTime() {
            return usingChannelValidTime;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelSignStatus(String channelSignStatus) {
            this.channelSignStatus = channelSignStatus;
        }

        /**
         * Stores the caller's list reference directly, so later changes to that list show up
         * through getChannelStatusInfo.
         */
        public void setChannelStatusInfo(List<ChannelStatusInfoBean> channelStatusInfo) {
            this.channelStatusInfo = channelStatusInfo;
        }

        public void setChannelUserId(String channelUserId) {
            this.channelUserId = channelUserId;
        }

        public void setDict(DictBean dict) {
            this.dict = dict;
        }

        public void setFreeTrip(FreeTripBean freeTrip) {
            this.freeTrip = freeTrip;
        }

        public void setIsSendlog(String isSendlog) {
            this.isSendlog = isSendlog;
        }

        public void setMateTapNo(String mateTapNo) {
            this.mateTapNo = mateTapNo;
        }

        public void setMtrBindSiteUrl(String mtrBindSiteUrl) {
            this.mtrBindSiteUrl = mtrBindSiteUrl;
        }

        public void setReactiveTime(String reactiveTime) {
            this.reactiveTime = reactiveTime;
        }

        public void setSeatType(String seatType) {
            this.seatType = seatType;
        }

        public void setTargetChannelEffectiveTime(String targetChannelEffectiveTime) {
            this.targetChannelEffectiveTime = targetChannelEffectiveTime;
        }

        public void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }

        public void setUsingChannelName(String usingChannelName) {
            this.usingChannelName = usingChannelName;
        }

        public void setUsingChannelValidTime(String usingChannelValidTime) {
            this.usingChannelValidTime = usingChannelValidTime;
        }

        /**
         * One element of channelStatusInfo. Both fields are strings with no defaults, so an entry
         * built without setters holds two nulls.
         */
        public static class ChannelStatusInfoBean {
            private String channelId;
            private String signStatus;

            public String getChannelId() {
                return channelId;
            }

            public String getSignStatus() {
                return signStatus;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setSignStatus(String signStatus) {
                this.signStatus = signStatus;
            }
        }

        /**
         * Holds the log collection switch as a string, so callers compare its text; it is null
         * when unset.
         */
        public static class DictBean {
            private String isCollectLog;//是否收集日志開關

            public String getIsCollectLog() {
                return isCollectLog;
            }

            public void setIsCollectLog(String isCollectLog) {
                this.isCollectLog = isCollectLog;
            }
        }

        /**
         * hasFreeTrip is a string flag rather than a boolean. overtime is an unparsed string, and
         * both stay null until set.
         */
        public static class FreeTripBean {
            private String hasFreeTrip;//是否擁有免費行程
            private String overtime;

            public String getHasFreeTrip() {
                return hasFreeTrip;
            }

            public String getOvertime() {
                return overtime;
            }

            public void setHasFreeTrip(String hasFreeTrip) {
                this.hasFreeTrip = hasFreeTrip;
            }

            public void setOvertime(String overtime) {
                this.overtime = overtime;
            }
        }
    }
}
