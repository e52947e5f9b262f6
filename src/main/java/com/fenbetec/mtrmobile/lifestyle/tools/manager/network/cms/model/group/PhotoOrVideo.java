/*
 * Parcelable media item holding a File, texts, a YouTube video id that isVideo checks, display
 * ordering and a nested TTP. writeToParcel and the Parcel constructor handle nine fields in one
 * fixed order. The Drawable is kept in memory only.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

public class PhotoOrVideo implements Parcelable {
    public File file;
    public String title;
    public String caption;
    public String description;
    @Deprecated
    public String content;
    public String youtube_video_id;
    public int display_order;
    public boolean display_on_newsfeed_summary;
    public TTP ttp;
    /**
     * Not parcelled, so it is null after a round trip.
     */
    public Drawable adMainImage;

    public PhotoOrVideo(){}

    public String getImageURL() {
        return file != null ? file.url : null;
    }

    /**
     * True only for a non-null, non-empty id; "" counts as not a video.
     */
    public boolean isVideo() {
        return this.youtube_video_id != null && !youtube_video_id.isEmpty();
    }

    public void setYoutube_video_id(String youtube_video_id) {
        this.youtube_video_id = youtube_video_id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt((this.display_on_newsfeed_summary ? 1 : 0));
        dest.writeParcelable(this.file, flags);
        // A null description is written as "", so it comes back as an empty string rather than
        // null.
        dest.writeString(this.description == null ? "" : this.description);
        dest.writeString(this.youtube_video_id);
        dest.writeInt(this.display_order);
        dest.writeString(this.title);
        dest.writeString(this.caption);
        dest.writeParcelable(this.ttp, flags);
        dest.writeString(this.content);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a new field must be added at the
     * same position on both sides.
     */
    protected PhotoOrVideo(Parcel in) {
        this.display_on_newsfeed_summary = in.readByte() != 0;
        this.file = in.readParcelable(File.class.getClassLoader());
        this.description = in.readString();
        this.youtube_video_id = in.readString();
        this.display_order = in.readInt();
        this.title = in.readString();
        this.caption = in.readString();
        this.ttp = in.readParcelable(TTP.class.getClassLoader());
        this.content = in.readString();
    }

    public static final Creator<PhotoOrVideo> CREATOR = new Creator<PhotoOrVideo>() {
        @Override
        public PhotoOrVideo createFromParcel(Parcel source) {
            return new PhotoOrVideo(source);
        }

        @Override
        public PhotoOrVideo[] newArray(int size) {
            return new PhotoOrVideo[size];
        }
    };
}
