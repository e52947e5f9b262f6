/*
 * Carries a pair of float coordinates for placing a shop marker and can be parcelled; the Parcel
 * constructor and writeToParcel read and write bullet_x and then bullet_y, and the two orders must
 * match.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopLocation implements Parcelable {
    public float bullet_x;
    public float bullet_y;

    protected ShopLocation(Parcel in) {
        bullet_x = in.readFloat();
        bullet_y = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeFloat(this.bullet_x);
        dest.writeFloat(this.bullet_y);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopLocation> CREATOR = new Creator<ShopLocation>() {
        @Override
        public ShopLocation createFromParcel(Parcel in) {
            return new ShopLocation(in);
        }

        @Override
        public ShopLocation[] newArray(int size) {
            return new ShopLocation[size];
        }
    };
}
