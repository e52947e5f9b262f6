/*
 * Parcelable holder for the fares of up to three classes, standard, first and AEL, each a
 * FareClass that may be null. writeToParcel and the Parcel constructor must keep the same order,
 * standard then first then AEL, because the fields are read back by position.
 */
package com.cp.mtrapi.object;

import android.os.Parcel;
import android.os.Parcelable;

public class Fare implements Parcelable {
    FareClass standardClass;
    FareClass firstClass;
    public FareClass AEL;

    public Fare() {

    }

    public FareClass getAEL() {
        return AEL;
    }

    public FareClass getFirstClass() {
        return firstClass;
    }

    public FareClass getStandardClass() {
        return standardClass;
    }

    public void setAEL(FareClass AEL) {
        this.AEL = AEL;
    }

    public void setFirstClass(FareClass firstClass) {
        this.firstClass = firstClass;
    }

    public void setStandardClass(FareClass standardClass) {
        this.standardClass = standardClass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in Fare(Parcel); swapping two lines would swap the
        // classes on the receiving side.
        dest.writeParcelable(this.standardClass, flags);
        dest.writeParcelable(this.firstClass, flags);
        dest.writeParcelable(this.AEL, flags);
    }

    protected Fare(Parcel in) {
        // Passing FareClass's class loader lets readParcelable find its CREATOR; a null written by
        // writeParcelable is read back as null.
        this.standardClass = in.readParcelable(FareClass.class.getClassLoader());
        this.firstClass = in.readParcelable(FareClass.class.getClassLoader());
        this.AEL = in.readParcelable(FareClass.class.getClassLoader());
    }

    public static final Parcelable.Creator<Fare> CREATOR = new Parcelable.Creator<Fare>() {
        @Override
        public Fare createFromParcel(Parcel source) {
            return new Fare(source);
        }

        @Override
        public Fare[] newArray(int size) {
            return new Fare[size];
        }
    };
}
