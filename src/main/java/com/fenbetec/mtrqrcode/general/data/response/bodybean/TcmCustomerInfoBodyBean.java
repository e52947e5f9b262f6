/*
 * Holder for the customer-info body: eleven text fields on token, channel, ticket and seat
 * settings, plus two nested objects, dict and freeTrip. The nested classes hold one and two text
 * values and are reached through getDict and getFreeTrip. Nothing is parsed, defaulted or checked;
 * each field keeps exactly what its setter was given.
 */
package com.fenbetec.mtrqrcode.general.data.response.bodybean;

public class TcmCustomerInfoBodyBean {
    private String accessToken;
    private String channelId;
    private String channelSignStatus;
    private String channelUserId;
    /**
     * dict and freeTrip start null, so getDict().getIsCollectLog() or
     * getFreeTrip().getHasFreeTrip() throws a NullPointerException unless the matching setter ran
     * first.
     */
    private DictBean dict;
    private FreeTripBean freeTrip;
    /**
     * isSendlog here and isCollectLog inside DictBean are two separate fields; nothing links their
     * values.
     */
    private String isSendlog;
    private String mateTapNo;
    private String reactiveTime;
    /**
     * seatType and ticketType are held as raw text, and this class enforces no set of allowed
     * values.
     */
    private String seatType;
    private String ticketType;
    private String usingChannelName;
    /**
     * Shares its name with a field in TcmChannelIsSwitchedBodyBean, where it is also a String; the
     * two beans hold separate copies.
     */
    private String usingChannelValidTime;

    public static class DictBean {
        private String isCollectLog;

        public String getIsCollectLog() {
            return this.isCollectLog;
        }

        public void setIsCollectLog(String isCollectLog) {
            this.isCollectLog = isCollectLog;
        }
    }

    public static class FreeTripBean {
        /**
         * Both values are text; the class does not compare overtime with the current time or read
         * hasFreeTrip as a boolean.
         */
        private String hasFreeTrip;
        private String overtime;

        public String getHasFreeTrip() {
            return this.hasFreeTrip;
        }

        public String getOvertime() {
            return this.overtime;
        }

        public void setHasFreeTrip(String hasFreeTrip) {
            this.hasFreeTrip = hasFreeTrip;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelSignStatus() {
        return this.channelSignStatus;
    }

    public String getChannelUserId() {
        return this.channelUserId;
    }

    public DictBean getDict() {
        return this.dict;
    }

    public FreeTripBean getFreeTrip() {
        return this.freeTrip;
    }

    public String getIsSendlog() {
        return this.isSendlog;
    }

    public String getMateTapNo() {
        return this.mateTapNo;
    }

    public String getReactiveTime() {
        return this.reactiveTime;
    }

    public String getSeatType() {
        return this.seatType;
    }

    public String getTicketType() {
        return this.ticketType;
    }

    public String getUsingChannelName() {
        return this.usingChannelName;
    }

    public String getUsingChannelValidTime() {
        return this.usingChannelValidTime;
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

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    /**
     * Stores the given nested object itself, so later changes to it show through getDict;
     * setFreeTrip works the same way.
     */
    public void setDict(DictBean dictBean) {
        this.dict = dictBean;
    }

    public void setFreeTrip(FreeTripBean freeTripBean) {
        this.freeTrip = freeTripBean;
    }

    public void setIsSendlog(String isSendlog) {
        this.isSendlog = isSendlog;
    }

    public void setMateTapNo(String mateTapNo) {
        this.mateTapNo = mateTapNo;
    }

    public void setReactiveTime(String reactiveTime) {
        this.reactiveTime = reactiveTime;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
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
}
