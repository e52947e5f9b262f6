/*
 * Represents a shop category from the CMS and can be passed through a Parcel, with its four
 * strings written and read in the same order. It also supplies an "all categories" placeholder
 * whose title and code come from a localized string resource, and it maps a category code to an
 * icon. getDrawableRes and needShow recognise the same eight code strings, so every category that
 * needShow accepts has an icon mapping.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.CompareStrProvider;

public class WelraRiaCategory implements Parcelable, CompareStrProvider {

    /**
     * Evaluated once, when the class is first initialized. It keeps the language current at that
     * moment, and the application instance must already exist by then.
     */
    public static final String KEY_CATEGORY_ALL_CATEGORIES = MTRMobileApplication.getInstance().getLocalizedString(R.string.MWESHOP_ALL_CATEGORY);

    public String uid;
    public String title;
    public String code;
    public String extra_points_bonus;

    public WelraRiaCategory () {}

    protected WelraRiaCategory (Parcel in) {
        this.uid = in.readString();
        this.title = in.readString();
        this.code = in.readString();
        this.extra_points_bonus = in.readString();
    }

    public static WelraRiaCategory getAllCategoriesPlaceholder () {
        WelraRiaCategory allCategory  = new WelraRiaCategory();
        allCategory.uid = "";
        // The title is looked up again on every call, while the code reuses the constant, so after
        // a language change the two can differ.
        allCategory.title = MTRMobileApplication.getInstance().getLocalizedString(R.string.MWESHOP_ALL_CATEGORY);
        allCategory.code = KEY_CATEGORY_ALL_CATEGORIES;
        return allCategory;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.title);
        dest.writeString(this.code);
        dest.writeString(this.extra_points_bonus);
    }

    public static final Creator<WelraRiaCategory> CREATOR = new Creator<WelraRiaCategory>() {
        @Override
        public WelraRiaCategory createFromParcel (Parcel in) {
            return new WelraRiaCategory(in);
        }

        @Override
        public WelraRiaCategory[] newArray (int size) {
            return new WelraRiaCategory[size];
        }
    };

    @Override
    public String getCompareStr () {
        return title;
    }

    public int getDrawableRes() {
        return getDrawableRes(code);
    }

    public static int getDrawableRes (String code) {
        // code must not be null, because a switch on a null String throws a NullPointerException.
        // Matching is exact and case-sensitive: any other code, such as "banks", returns 0.
        switch (code) {
            case "Health & Beauty" :
                return R.drawable.v3_shortcut_shops_health_beauty;
            case "Food & Beverage" :
                return R.drawable.shortcut_shops_food_beverage;
            case "Fashion & Accessories" :
                return R.drawable.shortcut_shops_fashion;
            case "Passenger Services" :
                return R.drawable.v3_icon_passenger_servicesicon;
            case "Convenience Goods" :
                return R.drawable.shortcut_shops_convenience;
            case "Home Living Goods" :
                return R.drawable.shortcut_shops_home_living_goods;
            case "Banks" :
                return R.drawable.shortcut_shops_banks;
            case "Others" :
                return R.drawable.shortcut_shops_others;
        }
        return 0;
    }

    public int getIntExtraPointsBonus(){
        try {
            // "15" gives 15. For null, "", "1.5" or " 15", parseInt throws, and the catch turns
            // that into 0.
            return Integer.parseInt(this.extra_points_bonus);
        }
        catch (Exception e){
            return 0;
        }
    }

    public boolean needShow(){
        // Follows the same null rule and the same eight exact codes as getDrawableRes: "Banks"
        // gives true, "banks" gives false.
        switch (code) {
            case "Health & Beauty" :
            case "Food & Beverage" :
            case "Fashion & Accessories" :
            case "Passenger Services" :
            case "Convenience Goods" :
            case "Home Living Goods" :
            case "Banks" :
            case "Others" :
                return true;
        }
        return false;
    }
}
