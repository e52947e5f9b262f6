/*
 * Maps a CMS journey record from JSON through Gson. Fields with SerializedName take the quoted
 * JSON key, and unannotated fields match keys by their own names. Images are nested Image objects,
 * and checkpoints are parsed as HistoricalJourneyCheckpoints elements. The class also declares the
 * Parcelable members, and instances are rebuilt through CREATOR from its Parcel constructor.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoricalJourney implements Parcelable {

    /**
     * The JSON key is "headline", so renaming the field is harmless, but changing the annotation
     * value changes which key is read.
     */
    @SerializedName("headline")
    public String title;

    @SerializedName("file")
    public Image headerImage;

    @SerializedName("animated_banner")
    public Image animatedBanner;

    /**
     * Unannotated, so Gson reads the JSON key "description" directly, and renaming this field
     * changes the key it reads.
     */
    public String description;

    @SerializedName("promotion_period")
    public String promotionPeriod;

    @SerializedName("term_and_condition")
    public String termAndConditions;

    @SerializedName("check_point_floor_map")
    public Image checkPointFloorMap;

    /**
     * Key "checkpoints" by field name, with each element built as a HistoricalJourneyCheckpoints.
     */
    public List<HistoricalJourneyCheckpoints> checkpoints;

    protected HistoricalJourney(Parcel in) {
    }

    public static final Creator<HistoricalJourney> CREATOR = new Creator<HistoricalJourney>() {
        @Override
        public HistoricalJourney createFromParcel(Parcel in) {
            return new HistoricalJourney(in);
        }

        @Override
        public HistoricalJourney[] newArray(int size) {
            return new HistoricalJourney[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
