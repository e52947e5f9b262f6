/*
 * Holds one fare table row as four strings: type, label, normal fare and first fare. It is
 * Parcelable so rows can pass between Android components. Instances come from the four-argument
 * constructor, from copy, or from CREATOR reading a Parcel.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class V3FareTableData implements Parcelable{
    String Type;
    String label;
    String normalFare;
    String firstFare;

    public V3FareTableData(String type, String label, String normalFare, String firstFare) {
        Type = type;
        this.label = label;
        this.normalFare = normalFare;
        this.firstFare = firstFare;
    }

    /**
     * Builds a new object from the four getters. Because String is immutable, later setter calls
     * on either object leave the other unchanged.
     */
    public V3FareTableData copy(){
        return new V3FareTableData(this.getType(),this.getLabel(),this.getNormalFare(),this.getFirstFare());
    }

    public String getFirstFare() {
        return firstFare;
    }

    public String getLabel() {
        return label;
    }

    public String getNormalFare() {
        return normalFare;
    }

    public String getType() {
        return Type;
    }

    public void setFirstFare(String firstFare) {
        this.firstFare = firstFare;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNormalFare(String normalFare) {
        this.normalFare = normalFare;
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
        // Type, label, normalFare, firstFare is the order the Parcel constructor reads back, so
        // both methods must change together.
        dest.writeString(Type);
        dest.writeString(label);
        dest.writeString(normalFare);
        dest.writeString(firstFare);
    }

    public static final Creator<V3FareTableData> CREATOR = new Creator<V3FareTableData>() {
        @Override
        public V3FareTableData createFromParcel(Parcel in) {
            return new V3FareTableData(in);
        }

        @Override
        public V3FareTableData[] newArray(int size) {
            return new V3FareTableData[size];
        }
    };

    protected V3FareTableData(Parcel in) {
        Type = in.readString();
        label = in.readString();
        normalFare = in.readString();
        firstFare = in.readString();
    }
}
