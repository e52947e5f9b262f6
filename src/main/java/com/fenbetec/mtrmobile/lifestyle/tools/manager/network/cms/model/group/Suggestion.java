/*
 * Parcelable suggestion with a uid, headline, title and a list of PhotoOrVideo items. Gson fills
 * the list from photos_or_videos, and parcelling handles it element by element.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Suggestion implements Parcelable {
    public String uid;
    public String headline;
    public String title;

    /**
     * Gson reads the JSON key photos_or_videos into this list.
     */
    @SerializedName("photos_or_videos")
    public List<PhotoOrVideo> photosOrVideos;

    public Suggestion() {
    }

    /**
     * Refills an existing instance with the same reads as the Parcel constructor, replacing the
     * list with a new one built by PhotoOrVideo.CREATOR.
     */
    public void readFromParcel(Parcel source) {
        this.uid = source.readString();
        this.headline = source.readString();
        this.title = source.readString();
        this.photosOrVideos = source.createTypedArrayList(PhotoOrVideo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.headline);
        dest.writeString(this.title);
        // Each PhotoOrVideo writes itself; a null list reads back as null.
        dest.writeTypedList(this.photosOrVideos);
    }

    /**
     * Must keep the same order as readFromParcel and writeToParcel.
     */
    protected Suggestion(Parcel in) {
        this.uid = in.readString();
        this.headline = in.readString();
        this.title = in.readString();
        this.photosOrVideos = in.createTypedArrayList(PhotoOrVideo.CREATOR);
    }

    public static final Parcelable.Creator<Suggestion> CREATOR = new Parcelable.Creator<Suggestion>() {
        @Override
        public Suggestion createFromParcel(Parcel source) {
            return new Suggestion(source);
        }

        @Override
        public Suggestion[] newArray(int size) {
            return new Suggestion[size];
        }
    };
}
