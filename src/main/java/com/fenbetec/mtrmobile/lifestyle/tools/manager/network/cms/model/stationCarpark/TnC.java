/*
 * Holds one terms-and-conditions item with its uid, content, image and title. It is Parcelable, so
 * items can be passed between Android components. TnC and its nested Image each write their fields
 * in the order their parcel constructor reads them. TnC hands its image to Image's own parcel
 * code.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark;

import android.os.Parcel;
import android.os.Parcelable;

public class TnC implements Parcelable {

    private String uid;
    private String content;
    private Image image;
    private String title;

    /**
     * The order here is uid, content, image, title, and writeToParcel must follow it exactly.
     */
    protected TnC(Parcel in) {
        uid = in.readString();
        content = in.readString();
        // Image's class loader lets the parcel find the nested type when reading it back.
        image = in.readParcelable(Image.class.getClassLoader());
        title = in.readString();
    }

    public static final Creator<TnC> CREATOR = new Creator<TnC>() {
        @Override
        public TnC createFromParcel(Parcel in) {
            return new TnC(in);
        }

        @Override
        public TnC[] newArray(int size) {
            return new TnC[size];
        }
    };

    public String getContent() {
        return content;
    }

    public Image getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(content);
        dest.writeParcelable(image, flags);
        dest.writeString(title);
    }

    /**
     * Static nested Parcelable that holds only the image url, so it can be created and parcelled
     * without a TnC instance.
     */
    public static class Image implements Parcelable {
        private String url;

        protected Image(Parcel in) {
            url = in.readString();
        }

        public String getUrl() {
            return url;
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }
    }
}
