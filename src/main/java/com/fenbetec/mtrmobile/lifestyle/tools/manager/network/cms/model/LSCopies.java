/*
 * Holds one piece of copy: title, content, ticket cover content, an image, an image link and a
 * type string. writeToParcel and the Parcel constructor move these six fields in one shared order,
 * nesting Image and ImageLink as parcelables.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LSCopies implements Parcelable {
    public String title;
    public String content;
    public String ticket_cover_content;
    public Image image;
    public ImageLink image_link;
    public String type;

    /**
     * The parcel order differs from the field order, with ticket_cover_content last; both methods
     * must keep the same order, or strings land in the wrong fields.
     */
    protected LSCopies(Parcel in) {
        title = in.readString();
        content = in.readString();
        image = in.readParcelable(Image.class.getClassLoader());
        image_link = in.readParcelable(ImageLink.class.getClassLoader());
        type = in.readString();
        ticket_cover_content = in.readString();
    }

    public static final Creator<LSCopies> CREATOR = new Creator<LSCopies>() {
        @Override
        public LSCopies createFromParcel(Parcel in) {
            return new LSCopies(in);
        }

        @Override
        public LSCopies[] newArray(int size) {
            return new LSCopies[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(image_link, flags);
        dest.writeString(type);
        dest.writeString(ticket_cover_content);
    }
}
