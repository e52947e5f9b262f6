/*
 * Parcelable model of a station with an English and a TC name, an id, a zone and boxed
 * coordinates. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and getDistance hands the coordinates to MtrUtils.distanceKm.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.tools.MtrUtils;

public class LSStation implements Parcelable{
    private String name;
    private String nameTC;
    private String stationId;
    private String zone;
    private Double longitude;
    private Double latitude;

    /**
     * Passes this station's latitude and longitude first and the caller's position second to
     * MtrUtils.distanceKm; currentLocation must not be null, since its getters are called
     * directly.
     */
    public double getDistance(Location currentLocation){
        return MtrUtils.distanceKm(this.latitude,this.longitude,currentLocation.getLatitude(),currentLocation.getLongitude());
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getNameTC() {
        return nameTC;
    }

    public String getStationId() {
        return stationId;
    }

    public String getZone() {
        return zone;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameTC(String nameTC) {
        this.nameTC = nameTC;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.nameTC);
        dest.writeString(this.stationId);
        dest.writeString(this.zone);
        // Null coordinates are written as 0, so after a round trip a station that had no longitude
        // comes back with 0.0 instead of null; longitude goes before latitude, and the constructor
        // reads them in that order.
        dest.writeDouble(this.longitude!=null?this.longitude:0);
        dest.writeDouble(this.latitude!=null?this.latitude:0);
    }

    public LSStation() {
    }

    /**
     * Reads the four strings and then the two doubles exactly as writeToParcel wrote them; the
     * doubles are autoboxed, so neither coordinate is null afterwards.
     */
    protected LSStation(Parcel in) {
        this.name = in.readString();
        this.nameTC = in.readString();
        this.stationId = in.readString();
        this.zone = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
    }

    /**
     * Android uses this to rebuild stations, and arrays of them, from a Parcel.
     */
    public static final Creator<LSStation> CREATOR = new Creator<LSStation>() {
        @Override
        public LSStation createFromParcel(Parcel source) {
            return new LSStation(source);
        }

        @Override
        public LSStation[] newArray(int size) {
            return new LSStation[size];
        }
    };
}
