/*
 * Parcelable model of a paged history reply. An outer wrapper holds a Response, which pairs the
 * shared HeadBean with a BodyBean. The BodyBean holds a next-page flag kept as a string, a record
 * index and a list of History entries. Parceling nests in that order, from the outer wrapper to
 * Response to BodyBean to each History, and each level reads its fields back in the order it wrote
 * them. Only getters are shown, so outside the Parcel constructors nothing here sets the fields.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LSAlipayHistoryResponse implements Parcelable {

    private Response response;

    public LSAlipayHistoryResponse() {
    }

    protected LSAlipayHistoryResponse(Parcel in) {
        // Reading with Response's class loader lets the parcel find Response.CREATOR; a null
        // response round-trips as null.
        this.response = in.readParcelable(Response.class.getClassLoader());
    }

    public Response getResponse() {
        return response;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.response, flags);
    }

    public static final Parcelable.Creator<LSAlipayHistoryResponse> CREATOR = new Creator<LSAlipayHistoryResponse>() {
        @Override
        public LSAlipayHistoryResponse createFromParcel(Parcel source) {
            return new LSAlipayHistoryResponse(source);
        }

        @Override
        public LSAlipayHistoryResponse[] newArray(int size) {
            return new LSAlipayHistoryResponse[size];
        }
    };


    /**
     * Extends the shared base to add a body; both head and body are parceled here because the base
     * class writes nothing itself.
     */
    public static class Response extends LSAlipayBaseResponse {

        private BodyBean body;

        public Response() {
        }

        /**
         * Head is read before body, matching writeToParcel; reversing one side would hand the
         * HeadBean creator the body's bytes.
         */
        protected Response(Parcel in) {
            this.head = in.readParcelable(HeadBean.class.getClassLoader());
            this.body = in.readParcelable(BodyBean.class.getClassLoader());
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.head, flags);
            dest.writeParcelable(this.body, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public BodyBean getBody() {
            return body;
        }

    }


    public static class BodyBean implements Parcelable {

        /**
         * Kept as the raw string from the reply; nothing here parses it into a boolean.
         */
        private String hasNextPage;
        private int recordIndex;
        private List<History> list;

        public BodyBean() {
        }

        protected BodyBean(Parcel in) {
            this.hasNextPage = in.readString();
            this.recordIndex = in.readInt();
            // Pairs with writeTypedList below. A null list is written as a marker and comes back
            // null, and each entry is rebuilt through History.CREATOR, since no per-item class
            // name is stored.
            this.list = in.createTypedArrayList(History.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.hasNextPage);
            dest.writeInt(this.recordIndex);
            dest.writeTypedList(this.list);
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

        public String getHasNextPage() {
            return hasNextPage;
        }

        public List<History> getList() {
            return list;
        }

        public int getRecordIndex() {
            return recordIndex;
        }


        /**
         * One journey record. The two tap times are longs, while the other six fields are strings.
         */
        public static class History implements Parcelable {

            /**
             * Amounts stay strings; nothing here converts them to numbers.
             */
            private String orderAmount;
            private String stationInName;
            /**
             * Tap times are longs here, unlike the string times in the ticket-detail reply, so
             * they are parceled with writeLong; a value that is never set stays 0.
             */
            private long tapTimeIn;
            private String journeyNo;
            private String dealFee;
            private String stationOutName;
            private long tapTimeOut;
            private String ticketTypeName;

            public History() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.orderAmount);
                dest.writeString(this.stationInName);
                dest.writeLong(this.tapTimeIn);
                dest.writeString(this.journeyNo);
                dest.writeString(this.dealFee);
                dest.writeString(this.stationOutName);
                dest.writeLong(this.tapTimeOut);
                dest.writeString(this.ticketTypeName);
            }

            /**
             * Reads the eight fields in writeToParcel's order, with the two longs in the third and
             * seventh slots.
             */
            protected History(Parcel in) {
                this.orderAmount = in.readString();
                this.stationInName = in.readString();
                this.tapTimeIn = in.readLong();
                this.journeyNo = in.readString();
                this.dealFee = in.readString();
                this.stationOutName = in.readString();
                this.tapTimeOut = in.readLong();
                this.ticketTypeName = in.readString();
            }

            public static final Parcelable.Creator<History> CREATOR = new Parcelable.Creator<History>() {
                @Override
                public History createFromParcel(Parcel source) {
                    return new History(source);
                }

                @Override
                public History[] newArray(int size) {
                    return new History[size];
                }
            };

            public String getDealFee() {
                return dealFee;
            }


            public String getJourneyNo() {
                return journeyNo;
            }


            public String getOrderAmount() {
                return orderAmount;
            }


            public String getStationInName() {
                return stationInName;
            }


            public String getStationOutName() {
                return stationOutName;
            }

            public long getTapTimeIn() {
                return tapTimeIn;
            }


            public long getTapTimeOut() {
                return tapTimeOut;
            }


            public String getTicketTypeName() {
                return ticketTypeName;
            }

        }
    }
}
