package com.fenbetec.mtrmobile.minoLix.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pair of a service-time type and its time object. The nested time is parcelled with
 * it.
 */
public class LSMinoLixServiceTime implements Parcelable{
    private String Type;
    private LSMinoLixTime Time;

    protected LSMinoLixServiceTime(Parcel in) {
        Type = in.readString();
        // Uses LSMinoLixTime's class loader so the nested object can be rebuilt where the
        // default loader may not find it. A null Time written with writeParcelable reads back as
        // null.
        Time = in.readParcelable(LSMinoLixTime.class.getClassLoader());
    }

    public static final Creator<LSMinoLixServiceTime> CREATOR = new Creator<LSMinoLixServiceTime>() {
        @Override
        public LSMinoLixServiceTime createFromParcel(Parcel in) {
            return new LSMinoLixServiceTime(in);
        }

        @Override
        public LSMinoLixServiceTime[] newArray(int size) {
            return new LSMinoLixServiceTime[size];
        }
    };

    public LSMinoLixTime getTime() {
        return Time;
    }

    public String getType() {
        return Type;
    }

    public void setTime(LSMinoLixTime time) {
        Time = time;
    }

    public void setType(String type) {
        Type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Type);
        dest.writeParcelable(Time, flags);
    }
}
