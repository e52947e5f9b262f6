/*
 * Groups a list of racecourse operation times under a title, mapped from the
 * "racecourse_operation_time" and "title" JSON keys. In the parcel the title string comes first
 * and the typed list follows. writeToParcel, readFromParcel and the Parcel constructor all use
 * that order, and list entries are rebuilt through RacecourseOperationTime.CREATOR.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RacecourseOperationTimeRepo implements Parcelable {

    @SerializedName("racecourse_operation_time")
    public List<RacecourseOperationTime> racecourseOperationTimes;

    @SerializedName("title")
    public String title;

    public RacecourseOperationTimeRepo() {
        
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Fills an existing instance in place and replaces both fields, whereas CREATOR builds a new
     * instance from the same layout.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.racecourseOperationTimes = source.createTypedArrayList(RacecourseOperationTime.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.racecourseOperationTimes);
    }

    public static final Parcelable.Creator<RacecourseOperationTimeRepo> CREATOR = new Parcelable.Creator<RacecourseOperationTimeRepo>() {
        @Override
        public RacecourseOperationTimeRepo createFromParcel(Parcel source) {
            return new RacecourseOperationTimeRepo(source);
        }

        @Override
        public RacecourseOperationTimeRepo[] newArray(int size) {
            return new RacecourseOperationTimeRepo[size];
        }
    };

    protected RacecourseOperationTimeRepo(Parcel in) {
        this.title = in.readString();
        this.racecourseOperationTimes = in.createTypedArrayList(RacecourseOperationTime.CREATOR);
    }

}
