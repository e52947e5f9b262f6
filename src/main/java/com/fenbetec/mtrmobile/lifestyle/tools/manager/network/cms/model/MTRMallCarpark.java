/*
 * Models a mall's carpark content from JSON and reconciles two carpark lists: syncCarparkInfo
 * copies the display name and subtitle from carparkInfoList onto entries in carparks with a
 * matching code. Getters shield callers from absent data by returning empty lists, false, or the
 * first element of a list or null. Within this file, the nested Station and MTRMall classes shadow
 * the same-named model types used elsewhere in the package. Lists typed with them hold only the
 * fields declared here.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.ArrayList;
import java.util.List;

public class MTRMallCarpark {
    public String title;
    public String uid;
    public List<CarparkPromotion> carpark_promotion;
    public List<LinkConfig> link_configs;
    public List<ParkingFee> parking_fee;

    @SerializedName("is_available")
    public Boolean isAvailable;
    public List<Carpark> carparks;
    @SerializedName("smart_carpark")
    private List<MTRSmartMallFunction> smartCarPark;
    @SerializedName("carparks_3_0")
    public List<CarparkInfoV3> carparkInfoList;
    public List<MTRMall> mtr_mall;
    public List<StationCarpark> station_carpark;

    /**
     * Sets each name and subtitle to an empty string rather than null, so readers always get an
     * empty string.
     */
    private void clearCarparkNameAndSubtitle() {
        if (this.carparks == null) return;
        for (Carpark carpark : this.carparks) {
            carpark.carparkName = "";
            carpark.subtitle = "";
        }
    }

    /**
     * Searches the list in order and returns the first entry whose code equals carparkCode. An
     * empty or null code, a null list, or no match gives null.
     */
    private CarparkInfoV3 findCardInfo(String carparkCode) {
        if (TextUtils.isEmpty(carparkCode) || this.carparkInfoList == null) {
            return null;
        }
        for (CarparkInfoV3 carparkInfo : this.carparkInfoList) {
            if (carparkCode.equals(carparkInfo.code)) {
                return carparkInfo;
            }
        }
        return null;
    }

    public List<Carpark> getCarparks() {
        // Returns a fresh empty list when the field is null, so adding to that list stores nothing
        // on this object.
        return this.carparks == null ? new ArrayList<Carpark>(0) : this.carparks;
    }

    public Boolean getIsAvailable() {
        // Treats null as false so callers can unbox the result safely.
        return this.isAvailable == null ? false : this.isAvailable;
    }

    public List<ParkingFee> getParkingFees() {
        return this.parking_fee == null ? new ArrayList<ParkingFee>(0) : this.parking_fee;
    }

    public List<CarparkPromotion> getCarparkPromotions() {
        return this.carpark_promotion == null ? new ArrayList<CarparkPromotion>(0) : this.carpark_promotion;
    }

    public StationCarpark getStationCarpark() {
        if (this.station_carpark == null || this.station_carpark.isEmpty())
            return null;

        return this.station_carpark.get(0);
    }

    /**
     * Takes the first station of the first station-carpark entry, and any null or empty step gives
     * null. The returned type is the nested Station, which has only station_name and uid.
     */
    public Station getCarparkStation() {
        StationCarpark stationCarpark = getStationCarpark();
        if (stationCarpark == null || stationCarpark.station == null || stationCarpark.station.isEmpty()) {
            return null;
        }
        return stationCarpark.station.get(0);

    }

    public MTRSmartMallFunction getSmartCarPark() {
        return this.smartCarPark == null || this.smartCarPark.isEmpty() ? null : this.smartCarPark.get(0);
    }

    /**
     * Overwrites carparkName and subtitle on every carpark. With carpark codes A and B and info
     * only for A, carpark A takes A's name and subtitle and carpark B gets empty strings. A null
     * or empty info list blanks all carparks, so values parsed from carpark_name_v2 are replaced
     * whenever carparks exist.
     */
    public void syncCarparkInfo() {
        if (this.carparkInfoList == null || this.carparkInfoList.isEmpty()) {
            clearCarparkNameAndSubtitle();
            return;
        }
        if (this.carparks == null) return;

        for (Carpark carpark : this.carparks) {
            CarparkInfoV3 carparkInfo = findCardInfo(carpark.code);
            if (carparkInfo != null) {
                carpark.carparkName = carparkInfo.carparkName;
                carpark.subtitle = carparkInfo.subtitle;
            } else {
                carpark.carparkName = "";
                carpark.subtitle = "";
            }
        }
    }

    /**
     * carparkName and subtitle are parsed from JSON, but syncCarparkInfo rewrites them whenever it
     * is called.
     */
    public static class Carpark {
        public String code;
        public String name;
        @SerializedName("carpark_name_v2")
        public String carparkName;
        @SerializedName("subtitle")
        public String subtitle;
        @SerializedName("total_carpark")
        public String totalCarpark;
        @SerializedName("display_order")
        public int displayOrder;
        public boolean display_carpark_name;
        public List<GoogleMapInfo> google_map_info;

        public static class GoogleMapInfo {
            public double latitude;
            public double longitude;

            @Override
            public String toString() {
                // Formats latitude then longitude, joined by a comma with no space; 22.3 and 114.2
                // give "22.3,114.2".
                return latitude + "," + longitude;
            }
        }

        public GoogleMapInfo getCoordinates() {
            if (this.google_map_info == null ||
                    this.google_map_info.size() <= 0) return null;
            return this.google_map_info.get(0);
        }
    }

    public static class CarparkPromotion implements Parcelable {
        public String uid;
        public String title;
        public File photo;
        public String description;

        /**
         * Reads uid, title, photo and description in the same order that writeToParcel writes
         * them.
         */
        protected CarparkPromotion(Parcel in) {
            uid = in.readString();
            title = in.readString();
            photo = in.readParcelable(File.class.getClassLoader());
            description = in.readString();
        }

        public static final Creator<CarparkPromotion> CREATOR = new Creator<CarparkPromotion>() {
            @Override
            public CarparkPromotion createFromParcel(Parcel in) {
                return new CarparkPromotion(in);
            }

            @Override
            public CarparkPromotion[] newArray(int size) {
                return new CarparkPromotion[size];
            }
        };

        /**
         * A null photo gives null; otherwise the stored url is returned as it is.
         */
        public String getImageURL(){
            if (photo != null) {
                return photo.url;
            }
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(title);
            dest.writeParcelable(photo, flags);
            dest.writeString(description);
        }
    }

    public static class ParkingFee {
        public String parking_type;
        public String fee;

    }

    public static class MTRMall {
        public String code;
        public String uid;

    }

    public static class StationCarpark {
        public List<Station> station;
        public String uid;

    }

    public static class Station {
        public String station_name;
        public String uid;
    }

    /**
     * Serves as the source record for syncCarparkInfo: it is keyed by carpark_code and matched
     * against Carpark.code.
     */
    public static class CarparkInfoV3 {
        @SerializedName("carpark_code")
        public String code;
        @SerializedName("carpark_name")
        public String carparkName;
        @SerializedName("subtitle")
        public String subtitle;
    }
}
