/*
 * Holds one shop category and carries it between Android components through a Parcel. A static
 * factory builds an extra "all categories" entry. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them: uid, code, category, then the nullable bonus.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;

public class MTRMallShopCategory implements Parcelable {
    /**
     * Code value that marks the placeholder built by getAllCategoriesPlaceholder, so it can be
     * told apart from real categories.
     */
    public static final String KEY_CATEGORY_ALL_CATEGORIES = "ALL_CATEGORIES";

    public String uid;
    public String code;
    public String category;
    public Integer extra_points_bonus;

    public MTRMallShopCategory() {}

    /**
     * Builds the entry with an empty uid, a label taken from a string resource through the
     * application instance, and this class's marker code. extra_points_bonus stays null, so it is
     * written as a single 0 flag byte.
     */
    public static MTRMallShopCategory getAllCategoriesPlaceholder() {
        MTRMallShopCategory placeholder = new MTRMallShopCategory();
        placeholder.uid = "";
        placeholder.category = MTRMobileApplication.getInstance().getLocalizedString(R.string.MWESHOP_ALL_CATEGORY);
        placeholder.code = KEY_CATEGORY_ALL_CATEGORIES;
        return placeholder;
    }

    protected MTRMallShopCategory(Parcel in) {
        uid = in.readString();
        code = in.readString();
        category = in.readString();
        // A flag byte comes before the bonus: 0 means null and no int follows, any other value
        // means an int follows. A null bonus round-trips as null rather than as 0.
        if (in.readByte() == 0) {
            extra_points_bonus = null;
        } else {
            extra_points_bonus = in.readInt();
        }
    }

    public static final Creator<MTRMallShopCategory> CREATOR = new Creator<MTRMallShopCategory>() {
        @Override
        public MTRMallShopCategory createFromParcel(Parcel in) {
            return new MTRMallShopCategory(in);
        }

        @Override
        public MTRMallShopCategory[] newArray(int size) {
            return new MTRMallShopCategory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uid);
        parcel.writeString(code);
        parcel.writeString(category);
        if (extra_points_bonus == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(extra_points_bonus);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
