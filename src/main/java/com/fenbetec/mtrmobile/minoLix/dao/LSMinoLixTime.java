/*
 * Carries a period string and a frequency string as a Parcelable so they can pass between Android
 * components. Its only constructor takes a Parcel, so code outside this package and its subclasses
 * gets instances from CREATOR and then uses the setters.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class LSMinoLixTime implements Parcelable {
    private String Period;
    private String Frequency;

    protected LSMinoLixTime(Parcel in) {
        Period = in.readString();
        Frequency = in.readString();
    }

    public static final Creator<LSMinoLixTime> CREATOR = new Creator<LSMinoLixTime>() {
        @Override
        public LSMinoLixTime createFromParcel(Parcel in) {
            return new LSMinoLixTime(in);
        }

        @Override
        public LSMinoLixTime[] newArray(int size) {
            return new LSMinoLixTime[size];
        }
    };

    public String getFrequency() {
        return Frequency;
    }

    public String getPeriod() {
        return Period;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Period);
        dest.writeString(Frequency);
    }
}
