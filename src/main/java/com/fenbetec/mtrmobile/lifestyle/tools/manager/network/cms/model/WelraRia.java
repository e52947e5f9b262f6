/*
 * CMS record with name, tags, photos, linked station and earning flags, mapped by Gson and passed
 * between components as a Parcelable. Most helpers read only the first element of welraRiaCategory
 * or station, returning null or an empty string when the list is null or empty. Bonus display is a
 * chain: getExtraPointBonus feeds hasExtraPointBonus, needDisplayPoint combines that with
 * disable_point_earn, and getPointMultipleTxt checks needDisplayPoint before showing a multiplier.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;

import java.util.List;

public class WelraRia implements android.os.Parcelable {

    public String uid;

    public String code;
    public String name;

    public List<String> tags;

    @SerializedName(value = "station_shop_category")
    public List<WelraRiaCategory> welraRiaCategory;

    public String location_code;

    public Link photo_url;
    public File shop_brand_photo;
    public File shop_photo;
    public File thumbnail_photo;

    public List<Station> station;
    public String nearest_mtr_exit;

    public String contact_no;

    public boolean is_new;

    public boolean accept_cash_coupon;
    public boolean accept_evoucher;
    public boolean disable_point_earn;
    public boolean disable_self_earn;

    /**
     * These two flags are not written to the Parcel, so a copy read back always has them false.
     */
    public boolean isLastNews = false;
    public boolean isFirstNoNews = false;

    public boolean hasExtraPointBonus() {
        return getExtraPointBonus() != null;
    }

    public boolean needDisplayPoint() {
        return hasExtraPointBonus() && !disable_point_earn;
    }

    /**
     * Text form of the first category's extra_points_bonus, or null when there is no category or
     * that value is null.
     */
    public String getExtraPointBonus() {
        return (welraRiaCategory != null && welraRiaCategory.size() > 0 && welraRiaCategory.get(0).extra_points_bonus != null)
                ? String.valueOf(welraRiaCategory.get(0).extra_points_bonus)
                : null;
    }

    public String getStationLayout() {
        return (photo_url != null)
                ? photo_url.href
                : null;
    }

    public String getShopBrandImageURL() {
        return (shop_brand_photo != null)
                ? shop_brand_photo.url
                : null;
    }

    /**
     * shop_photo wins whenever it exists, even if its url is null. thumbnail_photo is used only
     * when shop_photo is absent.
     */
    public String getImageURL() {
        File imageFile = (shop_photo != null) ? shop_photo : thumbnail_photo;
        if (imageFile == null) return null;
        return imageFile.url;
    }


    public Station getStation() {
        return (station != null && station.size() > 0)
                ? station.get(0)
                : null;
    }

    /**
     * Joins the first station's name and the exit with a space, so "Central" and "A" give "Central
     * A". Without a station, only the exit is returned, which may be null.
     */
    public String getMTRExit() {
        Station station = getStation();
        return (station != null)
                ? (nearest_mtr_exit != null ? String.format("%s %s", station.stationName, nearest_mtr_exit) : station.stationName)
                : nearest_mtr_exit;
    }

    /**
     * Shows a multiplier only when a bonus exists, point earning is not disabled and the integer
     * bonus exceeds 1. A bonus of 3 gives "x3", while 1 or less gives an empty string.
     */
    public String getPointMultipleTxt() {
        WelraRiaCategory category = getWelraRiaCategory();
        if (category == null) return "";

        if (needDisplayPoint()) {
            int bonus = category.getIntExtraPointsBonus();
            if (bonus > 1) {
                return "x" + bonus;
            }
        }
        return "";
    }

    public WelraRiaCategory getWelraRiaCategory() {
        return (welraRiaCategory != null && welraRiaCategory.size() > 0) ? welraRiaCategory.get(0) : null;
    }

    public String getNearest_mtr_exit() {
        return nearest_mtr_exit;
    }

    public static final Creator<WelraRia> CREATOR = new Creator<WelraRia>() {
        @Override
        public WelraRia createFromParcel(android.os.Parcel in) {
            return new WelraRia(in);
        }

        @Override
        public WelraRia[] newArray(int size) {
            return new WelraRia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must mirror the Parcel constructor: uid, code, name, tags, categories,
     * location_code, the four images, stations, exit, contact, then five booleans, each stored as
     * one byte of 1 or 0.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(uid);

        dest.writeString(code);
        dest.writeString(name);

        dest.writeStringList(tags);

        // Typed lists depend on WelraRiaCategory.CREATOR and Station.CREATOR reading back
        // exactly what is written.
        dest.writeTypedList(welraRiaCategory);

        dest.writeString(location_code);

        dest.writeParcelable(photo_url, flags);
        dest.writeParcelable(shop_brand_photo, flags);
        dest.writeParcelable(shop_photo, flags);
        dest.writeParcelable(thumbnail_photo, flags);

        dest.writeTypedList(station);
        dest.writeString(nearest_mtr_exit);

        dest.writeString(contact_no);
        dest.writeByte((byte) (is_new ? 1 : 0));

        dest.writeByte((byte) (accept_cash_coupon ? 1 : 0));
        dest.writeByte((byte) (accept_evoucher ? 1 : 0));
        dest.writeByte((byte) (disable_point_earn ? 1 : 0));
        dest.writeByte((byte) (disable_self_earn ? 1 : 0));
    }

    protected WelraRia(android.os.Parcel in) {
        uid = in.readString();

        code = in.readString();
        name = in.readString();

        tags = in.createStringArrayList();

        welraRiaCategory = in.createTypedArrayList(WelraRiaCategory.CREATOR);

        location_code = in.readString();

        photo_url = in.readParcelable(Link.class.getClassLoader());
        shop_brand_photo = in.readParcelable(File.class.getClassLoader());

        shop_photo = in.readParcelable(File.class.getClassLoader());
        thumbnail_photo = in.readParcelable(File.class.getClassLoader());

        station = in.createTypedArrayList(Station.CREATOR);

        nearest_mtr_exit = in.readString();

        contact_no = in.readString();

        // Any non-zero byte reads as true, which matches the 1 or 0 written for each flag.
        is_new = in.readByte() != 0;

        accept_cash_coupon = in.readByte() != 0;
        accept_evoucher = in.readByte() != 0;
        disable_point_earn = in.readByte() != 0;
        disable_self_earn = in.readByte() != 0;
    }
}
