/*
 * Holds one mall facility entry and carries it between Android components as a Parcelable. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * is the entry point the platform calls to rebuild an instance. A new field must therefore go in
 * at the same position on both sides. The two getters unwrap the nested image and link objects
 * into plain strings, giving null when the wrapper is absent.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;

public class MTRMallFacility implements Parcelable {

    public static final String CONTENT_TYPE = "mtr_mall_facility";

    @Nullable
    public String uid;

    @Nullable
    public String title;

    @Nullable
    public String function_name;

    @Nullable
    public String function_code;

    @Nullable
    public File function_image;

    @Nullable
    public Link website_url;

    public boolean disable_website_function_bar;

    protected MTRMallFacility(Parcel in) {
        uid = in.readString();
        title = in.readString();
        function_name = in.readString();
        function_code = in.readString();
        function_image = in.readParcelable(Link.class.getClassLoader());
        website_url = in.readParcelable(Link.class.getClassLoader());
        // The flag travels as a single byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        disable_website_function_bar = in.readByte() != 0;
    }

    public static final Creator<MTRMallFacility> CREATOR = new Creator<MTRMallFacility>() {
        @Override
        public MTRMallFacility createFromParcel(Parcel in) {
            return new MTRMallFacility(in);
        }

        @Override
        public MTRMallFacility[] newArray(int size) {
            return new MTRMallFacility[size];
        }
    };

    @Nullable
    public String getFunctionImage() {
        // Takes the image wrapper's url rather than a link href, and gives null when no image was
        // supplied.
        if (function_image != null) {
            return function_image.url;
        }
        return null;
    }

    @Nullable
    public String getWebsiteUrl() {
        // Gives null only when the link object itself is missing; a present link hands back its
        // href as stored.
        if (website_url != null) {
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
        dest.writeString(function_name);
        dest.writeString(function_code);
        dest.writeParcelable(function_image, flags);
        dest.writeParcelable(website_url, flags);
        dest.writeByte((byte) (disable_website_function_bar ? 1 : 0));
    }
}
