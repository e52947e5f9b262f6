/*
 * Holds a setting read by Gson: a disable flag from "disable_sjqr", a title, a station popup
 * message and a list of station entries. Stations arrive nested: each list item is a wrapper whose
 * "station" key holds a list of Station, and getStation exposes only the first of those. All three
 * classes are Parcelable. Each has both a Parcel constructor and a readFromParcel that refills an
 * existing instance, and both must read in the order writeToParcel writes.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketTyphoonSetting implements Parcelable {

    @SerializedName("disable_sjqr")
    public boolean disable;

    @SerializedName("stations")
    public List<StationWrapper> stations;

    @SerializedName("title")
    public String title;

    @SerializedName("station_disable_popup")
    public String stationDisablePopupMsg;

    public TicketTyphoonSetting() {
    }

    /**
     * Overwrites every field of this instance in place. It must get a Parcel positioned at data
     * written by writeToParcel: stations, title, popup message, then the flag byte.
     */
    public void readFromParcel(Parcel in) {
        this.stations = in.createTypedArrayList(StationWrapper.CREATOR);
        this.title = in.readString();
        this.stationDisablePopupMsg = in.readString();
        this.disable = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.stations);
        dest.writeString(this.title);
        dest.writeString(this.stationDisablePopupMsg);
        // The flag is written last, after the list and strings, even though it is declared first;
        // both readers rely on this position.
        dest.writeByte(this.disable ? (byte) 1 : (byte) 0);
    }

    protected TicketTyphoonSetting(Parcel in) {
        this.stations = in.createTypedArrayList(StationWrapper.CREATOR);
        this.title = in.readString();
        this.stationDisablePopupMsg = in.readString();
        // Any nonzero byte reads as true; writeToParcel only produces 1 or 0.
        this.disable = in.readByte() != 0;
    }

    public static final Creator<TicketTyphoonSetting> CREATOR = new Creator<TicketTyphoonSetting>() {
        @Override
        public TicketTyphoonSetting createFromParcel(Parcel source) {
            return new TicketTyphoonSetting(source);
        }

        @Override
        public TicketTyphoonSetting[] newArray(int size) {
            return new TicketTyphoonSetting[size];
        }
    };

    /**
     * Identifies a station by the "station_id" JSON key; that single string is its whole Parcel
     * form.
     */
    public static class Station implements Parcelable {
        @SerializedName("station_id")
        public String stationId;

        public Station() {
        }

        public void readFromParcel(Parcel in) {
            this.stationId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.stationId);
        }

        protected Station(Parcel in) {
            this.stationId = in.readString();
        }

        public static final Creator<Station> CREATOR = new Creator<Station>() {
            @Override
            public Station createFromParcel(Parcel source) {
                return new Station(source);
            }

            @Override
            public Station[] newArray(int size) {
                return new Station[size];
            }
        };
    }

    public static class StationWrapper implements Parcelable{

        /**
         * Package-private, so code outside this package reaches the stations only through
         * getStation.
         */
        @SerializedName("station")
        List<Station> stations;

        public StationWrapper() {
        }

        public Station getStation() {
            // Returns null when the list is null or empty, and ignores every element after the
            // first.
            if (stations != null && !stations.isEmpty()) {
                return stations.get(0);
            }
            return null;
        }

        public void readFromParcel(Parcel in) {
            this.stations = in.createTypedArrayList(Station.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.stations);
        }

        protected StationWrapper(Parcel in) {
            this.stations = in.createTypedArrayList(Station.CREATOR);
        }

        public static final Creator<StationWrapper> CREATOR = new Creator<StationWrapper>() {
            @Override
            public StationWrapper createFromParcel(Parcel source) {
                return new StationWrapper(source);
            }

            @Override
            public StationWrapper[] newArray(int size) {
                return new StationWrapper[size];
            }
        };
    }
}
