/*
 * Holds the ticketing on/off flag, a popup message and a list of ad hoc station close-outs, each a
 * list of station ids, read through Gson field names and passed as Parcelables. Each type's
 * writeToParcel and Parcel constructor walk the same fields in the same order, so they must change
 * together.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HRMobileTicketingSetting implements Parcelable {


    /**
     * Each entry groups the stations of one close-out.
     */
    public List<AdHocStationCloseOut> ad_hoc_station_close_out;

    public boolean hrmts_function_enabled_disabled;

    /**
     * Gson fills this from station_disable_popup.
     */
    @SerializedName("station_disable_popup")
    public String stationDisablePopupMsg;

    protected HRMobileTicketingSetting(Parcel in) {
        this.ad_hoc_station_close_out = in.createTypedArrayList(AdHocStationCloseOut.CREATOR);
        // The enabled flag travels as an int; only 1 reads back as true.
        this.hrmts_function_enabled_disabled = in.readInt() == 1;
        this.stationDisablePopupMsg = in.readString();
    }

    public static final Creator<HRMobileTicketingSetting> CREATOR = new Creator<HRMobileTicketingSetting>() {
        @Override
        public HRMobileTicketingSetting createFromParcel(Parcel in) {
            return new HRMobileTicketingSetting(in);
        }

        @Override
        public HRMobileTicketingSetting[] newArray(int size) {
            return new HRMobileTicketingSetting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.ad_hoc_station_close_out);
        // Written as 1 or 0 to match the int read in the Parcel constructor.
        dest.writeInt(this.hrmts_function_enabled_disabled ? 1 : 0);
        dest.writeString(this.stationDisablePopupMsg);
    }

    /**
     * One close-out entry; its list is written and read as a typed list, so a null list
     * round-trips as null.
     */
    public static class AdHocStationCloseOut implements Parcelable {


        public List<HRMobileTicketingSetting.StationName> station_name;

        protected AdHocStationCloseOut(Parcel in) {
            this.station_name = in.createTypedArrayList(StationName.CREATOR);
        }

        public static final Creator<AdHocStationCloseOut> CREATOR = new Creator<AdHocStationCloseOut>() {
            @Override
            public AdHocStationCloseOut createFromParcel(Parcel in) {
                return new AdHocStationCloseOut(in);
            }

            @Override
            public AdHocStationCloseOut[] newArray(int size) {
                return new AdHocStationCloseOut[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(station_name);
        }
    }

    /**
     * Holds a single station_id string, written and read as one string.
     */
    public static class StationName implements Parcelable {


        public String station_id;

        protected StationName(Parcel in) {
            station_id = in.readString();
        }

        public static final Creator<StationName> CREATOR = new Creator<StationName>() {
            @Override
            public StationName createFromParcel(Parcel in) {
                return new StationName(in);
            }

            @Override
            public StationName[] newArray(int size) {
                return new StationName[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(station_id);
        }
    }

}
