/*
 * Holds one labelled fare with two amounts, Octopus and Cash, and carries it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the same four
 * fields in the same order: Type, label, Octopus, Cash. A Parcel is a plain sequence with no field
 * names, so that order is the only thing that lines the values up.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LSMinoLixAdditionalDataFare implements Parcelable{

    String Type;
    /**
     * Gson maps the JSON key "Label" onto this lower-case field, while the other fields are bound
     * under their own names.
     */
    @SerializedName("Label")
    String label;
    double Octopus;
    double Cash;

    /**
     * CREATOR calls this to rebuild an instance. Moving any read here without moving the matching
     * write in writeToParcel would misread every value after it.
     */
    protected LSMinoLixAdditionalDataFare(Parcel in) {
        Type = in.readString();
        label = in.readString();
        Octopus = in.readDouble();
        Cash = in.readDouble();
    }

    public static final Creator<LSMinoLixAdditionalDataFare> CREATOR = new Creator<LSMinoLixAdditionalDataFare>() {
        @Override
        public LSMinoLixAdditionalDataFare createFromParcel(Parcel in) {
            return new LSMinoLixAdditionalDataFare(in);
        }

        @Override
        public LSMinoLixAdditionalDataFare[] newArray(int size) {
            return new LSMinoLixAdditionalDataFare[size];
        }
    };

    public double getCash() {
        return Cash;
    }

    public String getLabel() {
        return label;
    }

    public double getOctopus() {
        return Octopus;
    }

    public String getType() {
        return Type;
    }

    public void setCash(double cash) {
        Cash = cash;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOctopus(double octopus) {
        Octopus = octopus;
    }

    public void setType(String type) {
        Type = type;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Type);
        dest.writeString(label);
        dest.writeDouble(Octopus);
        dest.writeDouble(Cash);
    }
}
