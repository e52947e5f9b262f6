/*
 * Parcelable model of a single ticket-detail reply. An outer wrapper holds a Response, which pairs
 * the shared HeadBean with a BodyBean of twenty-two string fields. These cover the journey,
 * channel, stations, devices, tap and pay times, order references, type and status names, amounts
 * and remarks. Every BodyBean value, including times and amounts, is a string, so parceling it is
 * a straight run of writeString calls mirrored by readString calls. The wrapper, Response and
 * BodyBean each nest the next through writeParcelable and readParcelable with the matching class
 * loader.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.network;

import android.os.Parcel;
import android.os.Parcelable;

public class LSAlipayTicketDetailResponse implements Parcelable {

    private Response response;

    public LSAlipayTicketDetailResponse() {
    }

    protected LSAlipayTicketDetailResponse(Parcel in) {
        // The class loader from Response lets readParcelable locate Response.CREATOR; a null
        // response written by writeToParcel is returned as null.
        this.response = in.readParcelable(Response.class.getClassLoader());
    }

    public Response getResponse() {
        return response;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.response, flags);
    }

    public static final Parcelable.Creator<LSAlipayTicketDetailResponse> CREATOR = new Creator<LSAlipayTicketDetailResponse>() {
        @Override
        public LSAlipayTicketDetailResponse createFromParcel(Parcel source) {
            return new LSAlipayTicketDetailResponse(source);
        }

        @Override
        public LSAlipayTicketDetailResponse[] newArray(int size) {
            return new LSAlipayTicketDetailResponse[size];
        }
    };

    /**
     * Adds body to the shared head; because the base class writes nothing, this class parcels
     * both.
     */
    public static class Response extends LSAlipayBaseResponse {

        private BodyBean body;

        public Response() {
        }

        /**
         * Head first, then body, in the same order writeToParcel uses; each nested object is
         * stored with its class name in the parcel, which is why a class loader is passed.
         */
        protected Response(Parcel in) {
            this.head = in.readParcelable(HeadBean.class.getClassLoader());
            this.body = in.readParcelable(BodyBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.head, flags);
            dest.writeParcelable(this.body, flags);
        }

        public static final Creator<Response> CREATOR = new Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel source) {
                return new Response(source);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };

        public BodyBean getBody() {
            return body;
        }

    }

    /**
     * Flat record of one ticket transaction; every field is a String, and fields left unset are
     * null.
     */
    public static class BodyBean implements Parcelable {

        private String journeyNo;
        private String channelName;
        private String stationInName;
        private String stationOutName;
        private String deviceIdIn;
        private String deviceIdOut;
        /**
         * Tap times are strings here, while the history entries store them as longs, so code that
         * moves values between the two models must convert them.
         */
        private String tapTimeIn;
        private String tapTimeOut;
        private String payTime;
        private String channelPayOrder;
        private String merchantOrder;
        private String freeTripNo;
        private String ticketTypeName;
        private String seatTypeName;
        private String recordTypeInName;
        private String recordTypeOutName;
        private String dealStatusName;
        /**
         * dealFee, orderAmount and refundAmount are strings; nothing here parses them, so
         * formatting or arithmetic is left to the caller.
         */
        private String dealFee;
        private String orderAmount;
        private String refundAmount;
        private String systemRemark;
        private String userRemark;

        public BodyBean() {
        }

        /**
         * Reads the twenty-two strings in the exact order writeToParcel writes them; if one list
         * gains a field the other lacks, every later field reads its neighbour's value.
         */
        protected BodyBean(Parcel in) {
            this.journeyNo = in.readString();
            this.channelName = in.readString();
            this.stationInName = in.readString();
            this.stationOutName = in.readString();
            this.deviceIdIn = in.readString();
            this.deviceIdOut = in.readString();
            this.tapTimeIn = in.readString();
            this.tapTimeOut = in.readString();
            this.payTime = in.readString();
            this.channelPayOrder = in.readString();
            this.merchantOrder = in.readString();
            this.freeTripNo = in.readString();
            this.ticketTypeName = in.readString();
            this.seatTypeName = in.readString();
            this.recordTypeInName = in.readString();
            this.recordTypeOutName = in.readString();
            this.dealStatusName = in.readString();
            this.dealFee = in.readString();
            this.orderAmount = in.readString();
            this.refundAmount = in.readString();
            this.systemRemark = in.readString();
            this.userRemark = in.readString();
        }

        public static final Parcelable.Creator<BodyBean> CREATOR = new Parcelable.Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel source) {
                return new BodyBean(source);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so absent fields are written as null and come back as null
            // through readString.
            dest.writeString(this.journeyNo);
            dest.writeString(this.channelName);
            dest.writeString(this.stationInName);
            dest.writeString(this.stationOutName);
            dest.writeString(this.deviceIdIn);
            dest.writeString(this.deviceIdOut);
            dest.writeString(this.tapTimeIn);
            dest.writeString(this.tapTimeOut);
            dest.writeString(this.payTime);
            dest.writeString(this.channelPayOrder);
            dest.writeString(this.merchantOrder);
            dest.writeString(this.freeTripNo);
            dest.writeString(this.ticketTypeName);
            dest.writeString(this.seatTypeName);
            dest.writeString(this.recordTypeInName);
            dest.writeString(this.recordTypeOutName);
            dest.writeString(this.dealStatusName);
            dest.writeString(this.dealFee);
            dest.writeString(this.orderAmount);
            dest.writeString(this.refundAmount);
            dest.writeString(this.systemRemark);
            dest.writeString(this.userRemark);
        }

        /**
         * Only getters are provided; on a BodyBean built with the no-argument constructor, every
         * field stays null.
         */
        public String getChannelName() {
            return channelName;
        }


        public String getChannelPayOrder() {
            return channelPayOrder;
        }


        public String getDealFee() {
            return dealFee;
        }


        public String getDealStatusName() {
            return dealStatusName;
        }


        public String getDeviceIdIn() {
            return deviceIdIn;
        }


        public String getDeviceIdOut() {
            return deviceIdOut;
        }


        public String getFreeTripNo() {
            return freeTripNo;
        }


        public String getJourneyNo() {
            return journeyNo;
        }


        public String getMerchantOrder() {
            return merchantOrder;
        }


        public String getOrderAmount() {
            return orderAmount;
        }


        public String getPayTime() {
            return payTime;
        }


        public String getRecordTypeInName() {
            return recordTypeInName;
        }


        public String getRecordTypeOutName() {
            return recordTypeOutName;
        }


        public String getRefundAmount() {
            return refundAmount;
        }


        public String getSeatTypeName() {
            return seatTypeName;
        }


        public String getStationInName() {
            return stationInName;
        }


        public String getStationOutName() {
            return stationOutName;
        }


        public String getSystemRemark() {
            return systemRemark;
        }


        public String getTapTimeIn() {
            return tapTimeIn;
        }


        public String getTapTimeOut() {
            return tapTimeOut;
        }


        public String getTicketTypeName() {
            return ticketTypeName;
        }


        public String getUserRemark() {
            return userRemark;
        }

    }
}
