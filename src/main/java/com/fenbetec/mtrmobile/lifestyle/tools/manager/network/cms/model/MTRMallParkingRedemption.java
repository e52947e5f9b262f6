/*
 * Holds a parking redemption entry for a mall and carries it through Parcels. The constructor and
 * writeToParcel share one field order: uid, title, banner, description, link, then flag, and the
 * two must stay aligned. The banner getter adds fixed quality and width query parameters to the
 * image URL, and the link getter unwraps the href.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;

public class MTRMallParkingRedemption implements Parcelable {

    public static final String CONTENT_TYPE = "mtr_mall_parking_redemption";

    public String uid;

    @Nullable
    public String title;

    @Nullable
    public File banner_image;

    @Nullable
    public String description;

    @Nullable
    public Link website_url;

    public boolean disable_website_function_bar;

    protected MTRMallParkingRedemption(Parcel in) {
        uid = in.readString();
        title = in.readString();
        banner_image = in.readParcelable(Link.class.getClassLoader());
        description = in.readString();
        website_url = in.readParcelable(Link.class.getClassLoader());
        // Any nonzero byte reads back as true, matching the 1 or 0 written below.
        disable_website_function_bar = in.readByte() != 0;
    }

    public static final Creator<MTRMallParkingRedemption> CREATOR = new Creator<MTRMallParkingRedemption>() {
        @Override
        public MTRMallParkingRedemption createFromParcel(Parcel in) {
            return new MTRMallParkingRedemption(in);
        }

        @Override
        public MTRMallParkingRedemption[] newArray(int size) {
            return new MTRMallParkingRedemption[size];
        }
    };

    @Nullable
    public String getBannerImage() {
        if (banner_image != null) {
            // A url ending in /p.jpg comes back as /p.jpg?quality=80&width=1500, because the
            // parameters are always appended as a new query string.
            return banner_image.url + "?quality=80&width=1500";
        }
        return null;
    }

    @Nullable
    public String getWebsiteUrl() {
        if (website_url != null) {
            // Gives null only when the link object is absent; a present link hands back its href
            // as stored.
            return website_url.href;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeParcelable(banner_image, flags);
        dest.writeString(description);
        dest.writeParcelable(website_url, flags);
        dest.writeByte((byte) (disable_website_function_bar ? 1 : 0));
    }
}
