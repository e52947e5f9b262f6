/*
 * Transaction-detail response whose body holds twenty-two text fields about one journey, covering
 * entry and exit taps, payment and refund, ticket and seat type, and remarks. Every value is a
 * String, including amounts, fees and times, so the class neither parses nor formats them, and
 * whatever text is set comes back unchanged. Unlike TcmTapSupplementResponseBean, getBody here
 * does not create a default body.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

public class TcmTransDetailResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "TcmTransDetailResponseBean";
    /**
     * Null until setBody runs; getBody returns it unchanged, so readers must handle a missing
     * body.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return this.body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Every field starts null and stays null unless its setter is called, so any getter here may
     * return null.
     */
    public static class BodyBean {
        private String channelName;
        private String channelPayOrder;
        /**
         * dealFee, orderAmount and refundAmount are text; adding or comparing them needs parsing
         * first, and this class fixes no unit or scale for them.
         */
        private String dealFee;
        private String dealStatusName;
        /**
         * The In/Out pairs (device id, record type name, station name, tap time) are independent
         * fields; nothing ties an Out value to its In value or requires both to be set.
         */
        private String deviceIdIn;
        private String deviceIdOut;
        private String freeTripNo;
        /**
         * journeyNo also appears in each list entry of TcmTransListResponseBean, together with the
         * same station, tap-time and dealFee field names.
         */
        private String journeyNo;
        private String merchantOrder;
        private String orderAmount;
        private String payTime;
        private String recordTypeInName;
        private String recordTypeOutName;
        private String refundAmount;
        private String seatTypeName;
        private String stationInName;
        private String stationOutName;
        /**
         * The two remark fields are kept apart; the class does not merge them or prefer one over
         * the other.
         */
        private String systemRemark;
        /**
         * Tap and pay times are kept as the raw text set on the bean, with no time zone or format
         * applied.
         */
        private String tapTimeIn;
        private String tapTimeOut;
        private String ticketTypeName;
        private String userRemark;

        public String getChannelName() {
            return this.channelName;
        }

        public String getChannelPayOrder() {
            return this.channelPayOrder;
        }

        public String getDealFee() {
            return this.dealFee;
        }

        public String getDealStatusName() {
            return this.dealStatusName;
        }

        public String getDeviceIdIn() {
            return this.deviceIdIn;
        }

        public String getDeviceIdOut() {
            return this.deviceIdOut;
        }

        public String getFreeTripNo() {
            return this.freeTripNo;
        }

        public String getJourneyNo() {
            return this.journeyNo;
        }

        public String getMerchantOrder() {
            return this.merchantOrder;
        }

        public String getOrderAmount() {
            return this.orderAmount;
        }

        public String getPayTime() {
            return this.payTime;
        }

        public String getRecordTypeInName() {
            return this.recordTypeInName;
        }

        public String getRecordTypeOutName() {
            return this.recordTypeOutName;
        }

        public String getRefundAmount() {
            return this.refundAmount;
        }

        public String getSeatTypeName() {
            return this.seatTypeName;
        }

        public String getStationInName() {
            return this.stationInName;
        }

        public String getStationOutName() {
            return this.stationOutName;
        }

        public String getSystemRemark() {
            return this.systemRemark;
        }

        public String getTapTimeIn() {
            return this.tapTimeIn;
        }

        public String getTapTimeOut() {
            return this.tapTimeOut;
        }

        public String getTicketTypeName() {
            return this.ticketTypeName;
        }

        public String getUserRemark() {
            return this.userRemark;
        }

        /**
         * Setters assign directly, with no trimming, null checks or validation, so an empty string
         * and null stay distinct.
         */
        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setChannelPayOrder(String channelPayOrder) {
            this.channelPayOrder = channelPayOrder;
        }

        public void setDealFee(String dealFee) {
            this.dealFee = dealFee;
        }

        public void setDealStatusName(String dealStatusName) {
            this.dealStatusName = dealStatusName;
        }

        public void setDeviceIdIn(String deviceIdIn) {
            this.deviceIdIn = deviceIdIn;
        }

        public void setDeviceIdOut(String deviceIdOut) {
            this.deviceIdOut = deviceIdOut;
        }

        public void setFreeTripNo(String freeTripNo) {
            this.freeTripNo = freeTripNo;
        }

        public void setJourneyNo(String journeyNo) {
            this.journeyNo = journeyNo;
        }

        public void setMerchantOrder(String merchantOrder) {
            this.merchantOrder = merchantOrder;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setRecordTypeInName(String recordTypeInName) {
            this.recordTypeInName = recordTypeInName;
        }

        public void setRecordTypeOutName(String recordTypeOutName) {
            this.recordTypeOutName = recordTypeOutName;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setSeatTypeName(String seatTypeName) {
            this.seatTypeName = seatTypeName;
        }

        public void setStationInName(String stationInName) {
            this.stationInName = stationInName;
        }

        public void setStationOutName(String stationOutName) {
            this.stationOutName = stationOutName;
        }

        public void setSystemRemark(String systemRemark) {
            this.systemRemark = systemRemark;
        }

        public void setTapTimeIn(String tapTimeIn) {
            this.tapTimeIn = tapTimeIn;
        }

        public void setTapTimeOut(String tapTimeOut) {
            this.tapTimeOut = tapTimeOut;
        }

        public void setTicketTypeName(String ticketTypeName) {
            this.ticketTypeName = ticketTypeName;
        }

        public void setUserRemark(String userRemark) {
            this.userRemark = userRemark;
        }
    }
}
