/*
 * CMS station record mapped by Gson, with helpers for search, alphabetical or stroke-count
 * grouping and rail-type checks. It also provides a shared "all stations" entry for lists that
 * need an option covering every station. Parcel writing and reading must keep the same field
 * order. Matching reads stationName and tags directly, so both need to be set before searching.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.TextConverter;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Station from CMS. Parceling carries every field except mileTix, which is null after a round
 * trip.
 */
public class Station implements android.os.Parcelable {

    public String uid;
    public String alias;

    @SerializedName(value = "station_id")
    public String stationId;

    @SerializedName(value = "station_name")
    public String stationName;

    @SerializedName(value = "rail_line")
    public List<String> mileTix;

    @SerializedName(value = "tags")
    public List<String> tags;

    @SerializedName("background_image")
    public File backgroundImage;

    @SerializedName("background_image_tablet")
    public File backgroundImageTablet;

    @SerializedName("station_type")
    public String stationType;

    /**
     * Both name getters return the same stationName, with null turned into an empty string, so
     * callers can call length() without a null check.
     */
    public String getNameEN() {
        if (stationName == null) return "";
        return stationName;
    }

    public String getNameTC() {
        if (stationName == null) return "";
        return stationName;
    }

    /**
     * In the English locale, stations are grouped by the first character of the name. Otherwise
     * the first character's Big5 level is turned into a stroke label, with level 0 used when
     * encoding fails. An empty name lands in the "#" group either way.
     */
    public String getGroupSortByName() {
        // EN
        if (AppUtils.isEnglish()) {
            if (getNameEN().length() >= 1) {
                return getNameEN().substring(0, 1);
            } else {
                return "#";
            }
        } else {
            // TC
            if (getNameTC().length() >= 1) {
                int level = 0;

                try {
                    level = AppUtils.getBig5LevelOf(getNameTC().charAt(0) + "");
                } catch (UnsupportedEncodingException e) {
                    level = 0;
                }

                return AppUtils.getStrokeLabel(level, MTRMobileApplication.getInstance().getApplicationContext());
            } else {
                return "#";
            }
        }
    }

    public boolean isHR() {
        return "heavy_rail".equals(stationType);
    }

    public boolean isLR() {
        return "light_rail".equals(stationType);
    }

    public static final String KEY_ALIAS_ALL_STATION = "ALL_STATION";
    /**
     * Built once when the class is initialised, so MTRMobileApplication.getInstance() must already
     * be available then. Its label stays in the language resolved at that moment, while
     * createAllStationPlaceholder returns a freshly resolved copy.
     */
    public static Station allStationPlaceholder = createAllStationPlaceholder();


    public static Station createAllStationPlaceholder() {
        Station allStationPlaceholder = new Station();

        allStationPlaceholder.uid = "All Station";
        allStationPlaceholder.alias = KEY_ALIAS_ALL_STATION;
        allStationPlaceholder.stationId = "";
        allStationPlaceholder.stationName = MTRMobileApplication.getInstance().getLocalizedString(R.string.shop_all_stations);

        return allStationPlaceholder;
    }

    public Station() {
    }

    /**
     * Returns true as soon as any word is a case-insensitive substring of the name, of its
     * TextConverter form, or of any tag or converted tag. An empty word list gives false, while an
     * empty word matches every station because every string contains the empty string.
     */
    public boolean matches(List<String> words) {
        for (String word : words) {
            if (stationName.toLowerCase().contains(word.toLowerCase()) || TextConverter.convert(stationName.toLowerCase()).contains(word.toLowerCase()))
                return true;
            for (String tag : this.tags) {
                if (tag.toLowerCase().contains(word.toLowerCase()) || TextConverter.convert(tag.toLowerCase()).contains(word.toLowerCase()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Prefix version of matches for a single word: "cen" hits a station named "Central", but
     * "tral" does not.
     */
    public boolean matchesStartsWith(String word) {
        if (stationName.toLowerCase().startsWith(word.toLowerCase()) || TextConverter.convert(stationName.toLowerCase()).startsWith(word.toLowerCase()))
            return true;
        for (String tag : this.tags)
            if (tag.toLowerCase().startsWith(word.toLowerCase()) || TextConverter.convert(tag.toLowerCase()).startsWith(word.toLowerCase()))
                return true;
        return false;
    }

    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(android.os.Parcel in) {
            return new Station(in);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is uid, alias, stationId, stationName, tags, the two images and stationType.
     * The Parcel constructor reads in that same order, so any change must be made on both sides.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(alias);
        dest.writeString(stationId);
        dest.writeString(stationName);

        dest.writeStringList(tags);

        dest.writeParcelable(backgroundImage, flags);
        dest.writeParcelable(backgroundImageTablet, flags);

        dest.writeString(stationType);
    }

    public Station(android.os.Parcel in) {
        uid = in.readString();
        alias = in.readString();
        stationId = in.readString();
        stationName = in.readString();

        tags = in.createStringArrayList();

        backgroundImage = in.readParcelable(File.class.getClassLoader());
        backgroundImageTablet = in.readParcelable(File.class.getClassLoader());

        stationType = in.readString();
    }
}
