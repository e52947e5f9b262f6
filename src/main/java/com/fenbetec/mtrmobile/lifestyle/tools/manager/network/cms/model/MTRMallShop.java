/*
 * Models a mall shop entry and carries it through Parcels: its location details, linked malls,
 * phases and categories, payment and points flags, tags and a location object. The Parcel
 * constructor reads twenty fields in exactly the order writeToParcel writes them. Several getters
 * pick the first element of a linked list, and the display helpers build on those. getAddress
 * orders the unit and the phase name by app language. The points helpers combine the first
 * category's extra bonus with the shop's own earn flag.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MTRMallShop implements Parcelable {

    public static final String CATEGORY_CODE_DINING = "dining";
    public static final String CATEGORY_CODE_SHOPPING = "shopping";

    @Nullable
    public String uid;

    @Nullable
    public String code;

    @Nullable
    public Link photo_url;

    @Nullable
    public String name;

    @Nullable
    public List<MTRMallShopCategory> mtr_mall_shop_category;

    @Nullable
    public List<MTRMall> mtr_mall;

    @Nullable
    public List<MTRMallPhase> mtr_mall_phase;

    @Nullable
    public String floor_name;

    @Nullable
    public String floor;

    @Nullable
    public Link floor_plan;

    @Nullable
    public String unit_name;

    public boolean accept_voucher;

    public boolean accept_evoucher;

    public boolean disable_point_earn;

    public boolean disable_self_earn;

    @Nullable
    public String opening_hours;

    @Nullable
    public String contact_no;

    @Nullable
    public Link shop_brand_photo_url;

    public List<String> tags;

    public ShopLocation shop_location;

    protected MTRMallShop(Parcel in) {
        uid = in.readString();
        code = in.readString();
        photo_url = in.readParcelable(Link.class.getClassLoader());
        name = in.readString();
        mtr_mall_shop_category = in.createTypedArrayList(MTRMallShopCategory.CREATOR);
        mtr_mall = in.createTypedArrayList(MTRMall.CREATOR);
        mtr_mall_phase = in.createTypedArrayList(MTRMallPhase.CREATOR);
        floor_name = in.readString();
        floor = in.readString();
        floor_plan = in.readParcelable(Link.class.getClassLoader());
        unit_name = in.readString();
        // Each of the four flags travels as one byte, and any nonzero byte reads back as true.
        accept_voucher = in.readByte() != 0;
        accept_evoucher = in.readByte() != 0;
        disable_point_earn = in.readByte() != 0;
        disable_self_earn = in.readByte() != 0;
        opening_hours = in.readString();
        contact_no = in.readString();
        shop_brand_photo_url = in.readParcelable(Link.class.getClassLoader());
        // Tags come back as a string list, and shop_location is read last to match its place as
        // the final write.
        tags = in.createStringArrayList();
        shop_location = in.readParcelable(ShopLocation.class.getClassLoader());
    }

    public static final Creator<MTRMallShop> CREATOR = new Creator<MTRMallShop>() {
        @Override
        public MTRMallShop createFromParcel(Parcel in) {
            return new MTRMallShop(in);
        }

        @Override
        public MTRMallShop[] newArray(int size) {
            return new MTRMallShop[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(code);
        dest.writeParcelable(photo_url, flags);
        dest.writeString(name);
        dest.writeTypedList(mtr_mall_shop_category);
        dest.writeTypedList(mtr_mall);
        dest.writeTypedList(mtr_mall_phase);
        dest.writeString(floor_name);
        dest.writeString(floor);
        dest.writeParcelable(floor_plan, flags);
        dest.writeString(unit_name);
        dest.writeByte((byte) (accept_voucher ? 1 : 0));
        dest.writeByte((byte) (accept_evoucher ? 1 : 0));
        dest.writeByte((byte) (disable_point_earn ? 1 : 0));
        dest.writeByte((byte) (disable_self_earn ? 1 : 0));
        dest.writeString(opening_hours);
        dest.writeString(contact_no);
        dest.writeParcelable(shop_brand_photo_url, flags);
        dest.writeStringList(tags);
        dest.writeParcelable(shop_location, flags);
    }

    @Nullable
    public String getImageURL() {
        if (photo_url != null) {
            // Both image getters return the link's href, or null when the link is absent.
            return photo_url.href;
        }
        return null;
    }

    @Nullable
    public String getShopBrandImageURL() {
        if (shop_brand_photo_url != null) {
            return shop_brand_photo_url.href;
        }
        return null;
    }

    @Nullable
    public MTRMall getMTRMall() {
        return mtr_mall != null && mtr_mall.size() > 0 ? mtr_mall.get(0) : null;
    }

    @Nullable
    public MTRMallPhase getMTRMallPhase() {
        return mtr_mall_phase != null && mtr_mall_phase.size() > 0 ? mtr_mall_phase.get(0) : null;
    }

    @Nullable
    public MTRMallShopCategory getMTRMallShopCategory() {
        // Every category and points helper below goes through this method, so only the first
        // category is ever used; a missing or empty list gives null.
        return mtr_mall_shop_category != null && mtr_mall_shop_category.size() > 0 ? mtr_mall_shop_category.get(0) : null;
    }

    public String getShopCategoryText() {
        MTRMallShopCategory category = getMTRMallShopCategory();
        if (category == null) {
            return "";
        }
        // Returns the first category's category field; an absent category gives an empty string.
        return category.category;
    }

    @NonNull
    public String getAddress() {
        List<String> strings = new ArrayList<>(2);
        // English puts the unit first and the phase second, and other languages reverse them. For
        // unit Shop 101 and phase Phase 2, English gives "Shop 101, Phase 2" and the other order
        // gives "Phase 2, Shop 101".
        if (AppUtils.isEnglish()) {
            strings.add(unit_name);
            MTRMallPhase phase = getMTRMallPhase();
            if (phase != null) {
                strings.add(phase.name);
            }
        } else {
            MTRMallPhase phase = getMTRMallPhase();
            if (phase != null) {
                strings.add(phase.name);
            }
            strings.add(unit_name);
        }

        List<String> parts = new ArrayList<>(2);
        for (String s : strings) {
            // Null or empty parts are dropped so no stray separator appears. With only a unit name
            // the result is just that name, and with neither part it is an empty string.
            if (!TextUtils.isEmpty(s)) {
                parts.add(s);
            }
        }

        if (parts.isEmpty()) {
            return "";
        }
        return TextUtils.join(", ", parts);
    }

    @NonNull
    public String getPointMultipleTxt() {
        MTRMallShopCategory category = getMTRMallShopCategory();
        // No text is produced unless the category exists, carries a bonus and point earning is not
        // disabled for the shop.
        if (category == null || !needDisplayPoint()) {
            return "";
        }
        try {
            int result = category.extra_points_bonus;
            // A bonus of 3 gives "x3", while a bonus of 1 or less gives an empty string, so only a
            // real multiplier is shown.
            return result > 1 ? "x" + result : "";
        } catch (Exception ignore) {
            return "";
        }
    }

    public boolean hasExtraPointBonus() {
        // Checks only that the first category carries a bonus and ignores the shop's
        // disable_point_earn flag.
        return getMTRMallShopCategory() != null && getMTRMallShopCategory().extra_points_bonus != null;
    }

    public boolean needDisplayPoint() {
        // Applies the same test as hasExtraPointBonus and also requires disable_point_earn to be
        // false.
        return getMTRMallShopCategory() != null && getMTRMallShopCategory().extra_points_bonus != null && !disable_point_earn;
    }

    public boolean needDisplayPrivilege() {
        // True when points are displayable or accept_voucher is set; accept_evoucher plays no part
        // in this test.
        return needDisplayPoint() || accept_voucher;
    }
}
