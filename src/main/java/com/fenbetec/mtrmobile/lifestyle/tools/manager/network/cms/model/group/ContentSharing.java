/*
 * Parcelable message text paired with an image File, which is parcelled as a nested object.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group;

import android.os.Parcel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

public class ContentSharing implements android.os.Parcelable {

    public String message;
    public File image;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        // The File goes through its own writeToParcel; a null image is allowed and reads back as
        // null.
        dest.writeParcelable(image, flags);
    }

    /**
     * Leaves message and image null.
     */
    public ContentSharing() {
    }

    private ContentSharing(Parcel in) {
        message = in.readString();
        // File's class loader lets readParcelable find File.CREATOR.
        image = in.readParcelable(File.class.getClassLoader());
    }

    public static final Creator<ContentSharing> CREATOR = new Creator<ContentSharing>() {
        @Override
        public ContentSharing createFromParcel(Parcel source) {
            return new ContentSharing(source);
        }

        @Override
        public ContentSharing[] newArray(int size) {
            return new ContentSharing[size];
        }
    };
}
