/*
 * Holds one month's record: saved emission, target, travel distance, level, progress, entitled
 * points and three collection flags. Gson fills it from JSON, and it is passed between components
 * as a Parcelable. Gson matches the hyphenated JSON keys through @SerializedName, while month,
 * level and progress match by their own field names. The Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.fenbetec.mtrmobile.carbonInfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarbonMonth implements Parcelable {

    private int month;
    @SerializedName("carbon-emission-kg-saved") private double emissionKg;
    /**
     * Carried as text while emissionKg is a double, so comparing the two needs this value parsed
     * first.
     */
    @SerializedName("target-carbon-emission-kg-saved") private String targetKg;
    @SerializedName("travel-distance-meter") private int traveldistancemeter;
    private  int level;
    private  int progress;
    @SerializedName("point-entitled") private  int pointentitled;
    @SerializedName("is-collect-available") private boolean iscollectavailable;
    @SerializedName("is-collected") private boolean iscollected;
    @SerializedName("is-collect-expired")private boolean iscollectexpired;

    /**
     * Reads in writeToParcel's order: an int, a double, a string, four ints, then one byte for
     * each of the three flags. A non-zero byte means true.
     */
    protected CarbonMonth(Parcel in) {
        month = in.readInt();
        emissionKg = in.readDouble();
        targetKg = in.readString();
        traveldistancemeter = in.readInt();
        level = in.readInt();
        progress = in.readInt();
        pointentitled = in.readInt();
        iscollectavailable = in.readByte() != 0;
        iscollected = in.readByte() != 0;
        iscollectexpired = in.readByte() != 0;
    }

    /**
     * Gives Gson a no-arg constructor. Numbers stay 0, flags false and targetKg null until setters
     * or Gson fill them.
     */
    public CarbonMonth() {}

    /**
     * CarbonQueryResponse also uses this creator to rebuild its list of historical months.
     */
    public static final Creator<CarbonMonth> CREATOR = new Creator<CarbonMonth>() {
        @Override
        public CarbonMonth createFromParcel(Parcel in) {
            return new CarbonMonth(in);
        }

        @Override
        public CarbonMonth[] newArray(int size) {
            return new CarbonMonth[size];
        }
    };

    public double getEmissionKg() {
        return emissionKg;
    }

    public int getLevel() {
        return level;
    }

    public int getMonth() {
        return month;
    }

    public int getPointentitled() {
        return pointentitled;
    }

    public int getProgress() {
        return progress;
    }

    public String getTargetKg() {
        return targetKg;
    }

    public int getTraveldistancemeter() {
        return traveldistancemeter;
    }

    public boolean isIscollectavailable() {
        return iscollectavailable;
    }

    public boolean isIscollected() {
        return iscollected;
    }

    public boolean isIscollectexpired() {
        return iscollectexpired;
    }

    public void setEmissionKg(double emissionKg) {
        this.emissionKg = emissionKg;
    }

    public void setIscollectavailable(boolean iscollectavailable) {
        this.iscollectavailable = iscollectavailable;
    }

    public void setIscollected(boolean iscollected) {
        this.iscollected = iscollected;
    }

    public void setIscollectexpired(boolean iscollectexpired) {
        this.iscollectexpired = iscollectexpired;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPointentitled(int pointentitled) {
        this.pointentitled = pointentitled;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTargetKg(String targetKg) {
        this.targetKg = targetKg;
    }

    public void setTraveldistancemeter(int traveldistancemeter) {
        this.traveldistancemeter = traveldistancemeter;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeInt(month);
        dest.writeDouble(emissionKg);
        dest.writeString(targetKg);
        dest.writeInt(traveldistancemeter);
        dest.writeInt(level);
        dest.writeInt(progress);
        dest.writeInt(pointentitled);
        // Each flag goes out as one byte, 1 for true and 0 for false, matching the != 0 test on
        // read.
        dest.writeByte((byte) (iscollectavailable ? 1 : 0));
        dest.writeByte((byte) (iscollected ? 1 : 0));
        dest.writeByte((byte) (iscollectexpired ? 1 : 0));
    }
}
