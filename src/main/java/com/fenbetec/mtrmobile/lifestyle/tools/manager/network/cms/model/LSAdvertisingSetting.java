/*
 * Describes ad priorities read from the advertising_priority JSON key: a list of entries, each
 * pairing a type string with an integer priority. The nested AdType enum ties each known type
 * string to a constant, and getTypeByValue turns an entry's type back into that constant.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LSAdvertisingSetting implements Parcelable {

    @SerializedName("advertising_priority")
    public AdvertisingPriority advertisingPriority;

    public enum AdType {
        DoublerBanner("banner"),
        CellAd("cell_ad"),
        VideoCellAd("video_cell_ad");

        private final String typeName;

        AdType(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Compares by exact, case-sensitive equality: "cell_ad" gives CellAd, while "Cell_Ad" or
         * any unknown string gives null, so callers must handle a null result.
         */
        public static AdType getTypeByValue(String value) {
            if (value.equals(DoublerBanner.typeName)) return DoublerBanner;
            if (value.equals(CellAd.typeName)) return CellAd;
            if (value.equals(VideoCellAd.typeName)) return VideoCellAd;
            return null;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    public class AdvertisingPriority{
        public List<AdvertisingInfo> info;
    }

    /**
     * priority is a plain int; nothing here orders or checks the entries.
     */
    public class AdvertisingInfo {
        public String type;
        public int priority;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected LSAdvertisingSetting(Parcel in) {

    }

    public LSAdvertisingSetting() {

    }

    public static final Creator<LSAdvertisingSetting> CREATOR = new Creator<LSAdvertisingSetting>() {
        @Override
        public LSAdvertisingSetting createFromParcel(Parcel source) {
            return new LSAdvertisingSetting(source);
        }

        @Override
        public LSAdvertisingSetting[] newArray(int size) {
            return new LSAdvertisingSetting[size];
        }
    };
}
