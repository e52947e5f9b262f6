/*
 * Carries a conversion rule (an enable flag, a category, an amount and two long values) and
 * flattens it to and from an Android Parcel. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them. Each nullable number is preceded by a presence byte so that
 * null survives the round trip.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Conversion implements Parcelable {
    public static final Creator<Conversion> CREATOR = new Creator<Conversion>() {
        @Override
        public Conversion createFromParcel(Parcel in) {
            return new Conversion(in);
        }

        @Override
        public Conversion[] newArray(int size) {
            return new Conversion[size];
        }
    };
    public Boolean                          enable;
    public String                           category;
    public Integer                          amount;
    public Long                             spending_each;
    public Long                             earn_point;

    protected Conversion(Parcel in) {
        byte tmpEnable = in.readByte();
        // Three-state byte: 0 restores null, 1 restores true, and 2 (or any other nonzero byte)
        // restores false; for example enable=false is written as 2 and read back as false.
        enable = tmpEnable == 0 ? null : tmpEnable == 1;
        category = in.readString();
        amount = in.readByte() == 0 ? null : in.readInt();
        spending_each = in.readByte() == 0 ? null : in.readLong();
        earn_point = in.readByte() == 0 ? null : in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enable == null ? 0 : enable ? 1 : 2));
        dest.writeString(category);
        // A null amount writes only the 0 marker and no int, so the reader skips readInt when it
        // sees 0; spending_each and earn_point follow the same pattern with longs.
        if (amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(amount);
        }
        if (spending_each == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(spending_each);
        }
        if (earn_point == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(earn_point);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
