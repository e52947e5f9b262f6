/*
 * Parcelable wrapper whose only content is a Response that carries just the shared HeadBean. The
 * outer object writes the Response as a nested Parcelable, and Response in turn writes head, so a
 * parcel round trip keeps the result code and info without any extra fields.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.network;

import android.os.Parcel;
import android.os.Parcelable;

public class LSAlipayCustomerInfoResponse implements Parcelable{

    private  Response response;

    public LSAlipayCustomerInfoResponse() {
    }

    protected LSAlipayCustomerInfoResponse(Parcel in) {
        // readParcelable needs the Response class loader to find its CREATOR; a null response
        // written by writeToParcel comes back as null.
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

    public static final Parcelable.Creator<LSAlipayCustomerInfoResponse> CREATOR = new Creator<LSAlipayCustomerInfoResponse>() {
        @Override
        public LSAlipayCustomerInfoResponse createFromParcel(Parcel source) {
            return new LSAlipayCustomerInfoResponse(source);
        }

        @Override
        public LSAlipayCustomerInfoResponse[] newArray(int size) {
            return new LSAlipayCustomerInfoResponse[size];
        }
    };


    /**
     * Adds no fields to LSAlipayBaseResponse; it only supplies the Parcel code for head, which the
     * base class leaves to subclasses.
     */
    public static class Response extends LSAlipayBaseResponse {
        public Response() {
        }

        protected Response(Parcel in) {
            // Mirrors writeToParcel, which writes head as the single nested Parcelable.
            this.head = in.readParcelable(HeadBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.head, flags);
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
    }
}
