/*
 * Maps one checkpoint of a journey from JSON through Gson. Annotated fields take the snake_case
 * keys given in SerializedName, and title, name and description match keys of the same name. Both
 * media lists use PhotoOrVideo elements, and displayOrder carries the checkpoint's ordering
 * number. The class declares the Parcelable members, and CREATOR builds instances from its Parcel
 * constructor.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo;

import java.util.List;

public class HistoricalJourneyCheckpoints implements Parcelable {
    public String title;

    public String name;

    @SerializedName("poi_id")
    public String poiId;

    public String description;

    @SerializedName("header_images")
    public List<PhotoOrVideo> headerImages;

    /**
     * An int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("display_order")
    public int displayOrder;

    /**
     * The JSON key photos_or_videos feeds photosAndDescriptions, a name that differs from the key,
     * so the annotation is what ties the two together.
     */
    @SerializedName("photos_or_videos")
    public List<PhotoOrVideo> photosAndDescriptions;

    protected HistoricalJourneyCheckpoints(Parcel in) {
    }

    public static final Creator<HistoricalJourneyCheckpoints> CREATOR = new Creator<HistoricalJourneyCheckpoints>() {
        @Override
        public HistoricalJourneyCheckpoints createFromParcel(Parcel in) {
            return new HistoricalJourneyCheckpoints(in);
        }

        @Override
        public HistoricalJourneyCheckpoints[] newArray(int size) {
            return new HistoricalJourneyCheckpoints[size];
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
