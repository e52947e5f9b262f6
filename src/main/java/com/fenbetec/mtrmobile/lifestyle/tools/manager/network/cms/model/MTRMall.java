/*
 * Models a shopping mall record built from JSON, with Gson annotations mapping snake_case keys
 * onto fields, and passes it between Android components as a Parcelable. Convenience getters
 * reduce optional nested data to single values: the first coordinate, the first nearby station, an
 * icon or banner URL, or an https form of a link. They return null when the data is absent. Two
 * nested Parcelable types, LocationCoordinate and NearbyStationExitPair, hold coordinate strings
 * and station lists. writeToParcel and the Parcel constructor must keep the same field order, and
 * the cached joined station name is not put in the parcel.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;

import java.util.List;

public class MTRMall implements Parcelable {
    public String uid;
    public String title;
    public String code;
    @SerializedName("mall_id")
    public String mallId;
    public Link mall_photo;
    public File banner;
    @SerializedName("mall_icon")
    public File mallIcon;
    @SerializedName("location_coordinate")
    public List<LocationCoordinate> locationCoordinates;
    @SerializedName("banner_v2")
    public File bannerV2;
    @SerializedName("google_map_info")
    public List<GoogleMapInfo> googleMapInfo;
    @SerializedName("nearby_mtr_stations")
    public List<NearbyStationExitPair> nearbyMtrStations;
    public String address;
    @SerializedName("customer_service_hotline")
    public String customerServiceHotline;
    @SerializedName("leasing_hotline")
    public String leasingHotline;
    public String description;
    public String service;
    public Link facebook_link;
    public Link instagram_link;
    @SerializedName("enable_redemption")
    public boolean enableRedemption;
    @SerializedName("redemption_link")
    public Link redemptionLink;
    public List<String> tags;
    /**
     * This field is boxed, so it can be null, and callers that unbox it must check first.
     */
    public Boolean isSelected;
    public String district;
    @SerializedName("mall_sorting")
    public int mallSorting;


    /**
     * Caches the result of getFullNearbyStationName. Null means the value has not been built yet;
     * an empty string is a built result with no names.
     */
    private String fullStationName; // appended name

    public MTRMall() {
    }

    @Nullable
    public String getService() {
        // Folds an empty string into null so callers need only one check.
        return service == null || service.equals("") ? null : service;
    }

    public String getFacebookLink() {
        if (facebook_link != null) {
            if (facebook_link.href != null && !facebook_link.href.equals("")) {
                return facebook_link.href.replace("http://", "https://");
            }
        }
        return null;
    }

    @Nullable
    public String getInstagramLink() {
        if (instagram_link != null) {
            if (instagram_link.href != null && !instagram_link.href.equals("")) {
                return instagram_link.href.replace("http://", "https://");
            }
        }
        return null;
    }

    /**
     * Plain holder for numeric coordinates; unlike LocationCoordinate it is not Parcelable.
     */
    public static class GoogleMapInfo {
        public double latitude;
        public double longitude;
    }

    /**
     * Keeps longitude and latitude as strings, written and read with longitude first.
     */
    public static class LocationCoordinate implements Parcelable {

        @SerializedName("longitude")
        public String longitude;

        @SerializedName("latitude")
        public String latitude;

        public LocationCoordinate() {
        }

        /**
         * Fills an existing instance in the same longitude-then-latitude order that writeToParcel
         * uses.
         */
        public void readFromParcel(Parcel source) {
            this.longitude = source.readString();
            this.latitude = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.longitude);
            dest.writeString(this.latitude);
        }

        protected LocationCoordinate(Parcel in) {
            this.longitude = in.readString();
            this.latitude = in.readString();
        }

        public static final Creator<LocationCoordinate> CREATOR = new Creator<LocationCoordinate>() {
            @Override
            public LocationCoordinate createFromParcel(Parcel source) {
                return new LocationCoordinate(source);
            }

            @Override
            public LocationCoordinate[] newArray(int size) {
                return new LocationCoordinate[size];
            }
        };
    }

    /**
     * Holds the station list for one nearby-station entry; getStation uses only the first station.
     */
    public static class NearbyStationExitPair implements Parcelable {
        public List<Station> station;

        public NearbyStationExitPair() {
        }

        public Station getStation() {
            // A null or empty list yields null instead of throwing on get(0).
            if (this.station == null || this.station.size() <= 0) return null;
            return this.station.get(0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.station);
        }

        public NearbyStationExitPair(Parcel in) {
            // Station.CREATOR rebuilds each element, which matches the writeTypedList call above.
            this.station = in.createTypedArrayList(Station.CREATOR);
        }

        public static final Creator<NearbyStationExitPair> CREATOR = new Creator<NearbyStationExitPair>() {
            @Override
            public NearbyStationExitPair createFromParcel(Parcel source) {
                return new NearbyStationExitPair(source);
            }

            @Override
            public NearbyStationExitPair[] newArray(int size) {
                return new NearbyStationExitPair[size];
            }
        };
    }

    @Nullable
    public String getMallIconUrl() {
        if (this.mallIcon == null)
            return null;
        return this.mallIcon.url;
    }

    @Nullable
    public LocationCoordinate getCoordinate() {
        if (this.locationCoordinates == null || this.locationCoordinates.isEmpty())
            return null;

        return this.locationCoordinates.get(0);
    }

    public String getBannerUrlV2() {
        if (bannerV2 == null) return null;
        return bannerV2.url;
    }

    public static String getDistrictName(Context context, String district) {
        // district must not be null, because it is upper-cased before matching. Matching ignores
        // case, so "kln" and "KLN" map to the same string resource. Any other value, such as
        // "Islands", is returned unchanged.
        String upper = district.toUpperCase();
        if ("HK".equals(upper)) return context.getString(R.string.v3_district_hk);
        if ("KLN".equals(upper)) return context.getString(R.string.v3_district_kln);
        if ("NT".equals(upper)) return context.getString(R.string.v3_district_nt);
        return district;
    }

    public NearbyStationExitPair getNearbyStationExitPair() {
        if (this.nearbyMtrStations == null || this.nearbyMtrStations.size() <= 0) return null;
        return this.nearbyMtrStations.get(0);
    }

    /**
     * Chains the two first-element lookups, so a missing entry and an entry with no station both
     * give null.
     */
    public Station getNearbyStation() {
        NearbyStationExitPair nearbyStationExitPair = getNearbyStationExitPair();
        return nearbyStationExitPair == null ? null : nearbyStationExitPair.getStation();
    }

    @Nullable
    public String getMallPhoto(){
        if (this.mall_photo != null) {
            if (this.mall_photo.href != null && !this.mall_photo.href.equals("")) {
                // Uses the same http-to-https rewrite as the social links.
                return this.mall_photo.href.replace("http://", "https://");
            }
        }
        return null;

    }

    /**
     * Joins the names of the first station of each nearby entry with ", ". It skips null stations
     * and empty names, and caches the result for later calls.
     */
    public String getFullNearbyStationName() {
        if (this.fullStationName != null) {
            return this.fullStationName;
        }
        // The cache is set to empty before any early return, so an instance with no stations is
        // cached too and is not scanned again.
        this.fullStationName = "";
        if (this.nearbyMtrStations == null || this.nearbyMtrStations.isEmpty()) {
            return this.fullStationName;
        }
        StringBuilder fullStationName = new StringBuilder();
        for (MTRMall.NearbyStationExitPair nearbyStationExitPair : this.nearbyMtrStations) {
            Station station = nearbyStationExitPair.getStation();
            if (station == null || TextUtils.isEmpty(station.stationName)) {
                continue;
            }
            fullStationName.append(station.stationName).append(", ");
        }
        if (fullStationName.length() > 0) {
            // Drops the trailing separator. For entries A, an entry with no station, and B, the
            // builder holds "A, B, " and the result is "A, B".
            this.fullStationName = fullStationName.substring(0, fullStationName.length() - 2);
        }
        // Nothing here clears the cache, so changing nearbyMtrStations after the first call does
        // not change the result.
        return this.fullStationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order, starting with tags, and the Parcel constructor
        // below must read them back in that same order.
        dest.writeStringList(this.tags);
        dest.writeString(this.uid);
        dest.writeString(this.title);
        dest.writeString(this.code);
        dest.writeString(this.mallId);
        dest.writeParcelable(this.banner, flags);
        dest.writeParcelable(this.mall_photo, flags);
        dest.writeTypedList(this.nearbyMtrStations);
        dest.writeString(this.address);
        dest.writeString(this.customerServiceHotline);
        dest.writeString(this.leasingHotline);
        dest.writeString(this.description);
        dest.writeString(this.service);
        dest.writeParcelable(this.facebook_link, flags);
        dest.writeParcelable(this.instagram_link, flags);
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        dest.writeByte(this.enableRedemption ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.redemptionLink, flags);
        dest.writeString(this.district);
        dest.writeInt(this.mallSorting);
    }

    /**
     * Mirrors writeToParcel field by field. fullStationName is not in the parcel, so a rebuilt
     * copy computes it again on the first request.
     */
    protected MTRMall(Parcel in) {
        this.tags = in.createStringArrayList();
        this.uid = in.readString();
        this.title = in.readString();
        this.code = in.readString();
        this.mallId = in.readString();
        this.banner = in.readParcelable(File.class.getClassLoader());
        this.mall_photo = in.readParcelable(Link.class.getClassLoader());
        this.nearbyMtrStations = in.createTypedArrayList(NearbyStationExitPair.CREATOR);
        this.address = in.readString();
        this.customerServiceHotline = in.readString();
        this.leasingHotline = in.readString();
        this.description = in.readString();
        this.service = in.readString();
        this.facebook_link = in.readParcelable(Link.class.getClassLoader());
        this.instagram_link = in.readParcelable(Link.class.getClassLoader());
        this.enableRedemption = in.readByte() != 0;
        this.redemptionLink = in.readParcelable(Link.class.getClassLoader());
        this.district = in.readString();
        this.mallSorting = in.readInt();
    }

    public static final Creator<MTRMall> CREATOR = new Creator<MTRMall>() {
        @Override
        public MTRMall createFromParcel(Parcel source) {
            return new MTRMall(source);
        }

        @Override
        public MTRMall[] newArray(int size) {
            return new MTRMall[size];
        }
    };
}
