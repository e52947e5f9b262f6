/*
 * Parcelable pair of an optional enable flag and display text, written and read as one byte
 * followed by one string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.digitalCoupon;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardCallToAction implements Parcelable {

    public Boolean enable;
    public String display_text;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only Boolean.TRUE writes 1; both false and null write 0, so a null flag comes back as
        // false.
        dest.writeByte((byte) (Boolean.TRUE.equals(enable) ? 1 : 0));
        dest.writeString(display_text);
    }

    /**
     * This is the only constructor and it is private, so instances come from CREATOR; it reads the
     * byte, then the string, in write order.
     */
    private RewardCallToAction(Parcel in) {
        enable = in.readByte() != 0;
        display_text = in.readString();
    }

    public static final Creator<RewardCallToAction> CREATOR = new Creator<RewardCallToAction>() {
        @Override
        public RewardCallToAction createFromParcel(Parcel in) {
            return new RewardCallToAction(in);
        }

        @Override
        public RewardCallToAction[] newArray(int size) {
            return new RewardCallToAction[size];
        }
    };
}
