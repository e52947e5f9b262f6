/*
 * Base for response wrappers that holds a HeadBean with a response message id, a response time, a
 * result code and result info. This class leaves describeContents and writeToParcel unimplemented
 * and has no Parcel constructor, so each subclass parcels head itself. The two getHead helpers
 * turn a missing head, or a null or empty value, into an empty string, so callers can compare
 * result codes without null checks.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 支付宝接口统一返回
 */
public abstract class LSAlipayBaseResponse implements Parcelable {
    /**
     * Protected so that subclass Parcel constructors can assign it directly; it stays null until
     * it is set or read from a Parcel.
     */
    protected HeadBean head;

    public HeadBean getHead() {
        return head;
    }

    /**
     * Returns "" when head is null or its resultCode is null or empty, and otherwise the code
     * itself; for example, a head whose resultCode is null gives "", never null.
     */
    public String getHeadResultCode() {
        if ((getHead()) == null) {
            return "";
        }
        return TextUtils.isEmpty(getHead().getResultCode()) ? "" : getHead().getResultCode();
    }

    /**
     * Same fallback as getHeadResultCode, applied to resultInfo.
     */
    public String getHeadResultInfo() {
        if ((getHead()) == null) {
            return "";
        }
        return TextUtils.isEmpty(getHead().getResultInfo()) ? "" : getHead().getResultInfo();
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public static class HeadBean implements Parcelable {

        private String respMsgId;
        private String respTime;
        private String resultCode;
        private String resultInfo;

        public String getRespMsgId() {
            return respMsgId;
        }

        public String getRespTime() {
            return respTime;
        }

        public String getResultCode() {
            return resultCode;
        }

        public String getResultInfo() {
            return resultInfo;
        }

        public void setRespMsgId(String respMsgId) {
            this.respMsgId = respMsgId;
        }

        public void setRespTime(String respTime) {
            this.respTime = respTime;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public void setResultInfo(String resultInfo) {
            this.resultInfo = resultInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four strings in a fixed order, which the Parcel constructor below reads back
            // identically; adding a field means changing both methods.
            dest.writeString(this.respMsgId);
            dest.writeString(this.respTime);
            dest.writeString(this.resultCode);
            dest.writeString(this.resultInfo);
        }

        public HeadBean() {
        }

        protected HeadBean(Parcel in) {
            this.respMsgId = in.readString();
            this.respTime = in.readString();
            this.resultCode = in.readString();
            this.resultInfo = in.readString();
        }

        public static final Parcelable.Creator<HeadBean> CREATOR = new Parcelable.Creator<HeadBean>() {
            @Override
            public HeadBean createFromParcel(Parcel source) {
                return new HeadBean(source);
            }

            @Override
            public HeadBean[] newArray(int size) {
                return new HeadBean[size];
            }
        };
    }

}
