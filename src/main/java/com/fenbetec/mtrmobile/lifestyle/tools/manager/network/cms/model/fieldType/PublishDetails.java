/*
 * Parcelable publish record whose raw time string is parsed on demand into epoch milliseconds and
 * cached in covertTime. getTime does the parsing through DateFormatUtils. The cache travels
 * through the parcel together with the other fields.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType;

import android.os.Parcel;
import android.os.Parcelable;

import app.binding.checkbox.DateFormatUtils;

public class PublishDetails implements Parcelable{

    private String time;
    public String user;
    public String environment;
    public String locale;

    /**
     * Zero means not yet parsed; getTime reuses only positive values as cached.
     */
    private long covertTime;
    /**
     * Returns -1 for a null time or for any parse failure, including parseDate returning null.
     * Failures are not cached, so each call retries the parse. A parsed value of 0 or less is also
     * never reused.
     */
    public long getTime(){
        if(time == null )return -1;
        if(covertTime > 0)return covertTime;
        try {
            covertTime = DateFormatUtils.parseDate(time).getTime();
        }catch (Exception e){
            return -1;
        }
        return covertTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(locale);
        // The cached value travels in the parcel, so a restored instance skips parsing. The
        // constructor reads time, locale, covertTime, user, environment in this order.
        dest.writeLong(covertTime);
        dest.writeString(user);
        dest.writeString(environment);
    }

    public static final Creator<PublishDetails> CREATOR = new Creator<PublishDetails>() {
        @Override
        public PublishDetails createFromParcel(Parcel in) {
            return new PublishDetails(in);
        }

        @Override
        public PublishDetails[] newArray(int size) {
            return new PublishDetails[size];
        }
    };

    /**
     * Private, so only CREATOR builds an instance from a Parcel.
     */
    private PublishDetails(Parcel in) {
        time = in.readString();
        locale = in.readString();
        covertTime = in.readLong();
        user = in.readString();
        environment = in.readString();
    }
}
