/*
 * Describes a smart-mall function whose fields are filled from JSON by Gson; @SerializedName maps
 * snake_case keys onto the camelCase fields. Two accessors unwrap the nested image and link
 * objects. Parcel support writes and reads the fields in one shared order. The request_member_info
 * array travels as one semicolon-joined string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;

import java.util.List;

public class MTRSmartMallFunction implements Parcelable {
    public static final String CONTENT_TYPE = "smart_mall_function";

    public String uid;
    public String title;
    public String function_name;
    public String function_code;
    public File function_image;
    public Link website_url;
    public boolean disable_website_function_bar;
    public String[] request_member_info;
    public String member_info_encrypt_key;
    @SerializedName("disable_main_page")
    public boolean disableMainPage;
    @SerializedName("mtr_mall")
    public List<MTRMall> mtrMall;

    /**
     * Returns the image's url, or null when there is no image object.
     */
    public String getFunctionImage() {
        return function_image != null ? function_image.url : null;
    }

    public String getWebsiteUrl() {
        return website_url != null ? website_url.href : null;
    }

    @SerializedName("is_available")
    public boolean isAvailable;

    /**
     * The read order here must match writeToParcel field for field. A mismatch would shift every
     * later value.
     */
    protected MTRSmartMallFunction(Parcel in) {
        uid = in.readString();
        title = in.readString();
        function_name = in.readString();
        function_code = in.readString();
        function_image = in.readParcelable(Link.class.getClassLoader());
        website_url = in.readParcelable(Link.class.getClassLoader());
        disable_website_function_bar = in.readByte() != 0;
        // Decodes the joined string in three cases: null gives a null array, "" gives an empty
        // array, and anything else is split on ";". For example, "a;b" gives {"a","b"}. For the
        // round trip to return the same array, elements must not contain ";".
        String request_member_info_string = in.readString();
        String[] request_member_info_parcel = request_member_info_string == null ? null
                : request_member_info_string.isEmpty() ? new String[0] : request_member_info_string.split(";");
        request_member_info = request_member_info_parcel;
        member_info_encrypt_key = in.readString();
        disableMainPage = in.readByte() != 0;
        // Pairs with writeTypedList; a list written as null comes back null.
        mtrMall = in.createTypedArrayList(MTRMall.CREATOR);
    }

    public static final Creator<MTRSmartMallFunction> CREATOR = new Creator<MTRSmartMallFunction>() {
        @Override
        public MTRSmartMallFunction createFromParcel(Parcel in) {
            return new MTRSmartMallFunction(in);
        }

        @Override
        public MTRSmartMallFunction[] newArray(int size) {
            return new MTRSmartMallFunction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uid);
        parcel.writeString(title);
        parcel.writeString(function_name);
        parcel.writeString(function_code);
        parcel.writeParcelable(function_image, i);
        parcel.writeParcelable(website_url, i);
        parcel.writeByte((byte) (disable_website_function_bar ? 1 : 0));
        // Joining puts a ";" before every element, so {"a","b"} first becomes ";a;b". An empty
        // array leaves "", which the reader turns back into an empty array.
        String request_member_info_parcel = "";
        if (request_member_info != null) {
            for (String s : request_member_info) {
                request_member_info_parcel += ";" + s;
            }
        }
        // remove the first character
        request_member_info_parcel = request_member_info_parcel.length() > 0 ? request_member_info_parcel.substring(1) : request_member_info_parcel;
        // Writing null for a null array, instead of "", lets the reader tell a null array from an
        // empty one.
        parcel.writeString(request_member_info == null ? null : request_member_info_parcel);
        parcel.writeString(member_info_encrypt_key);
        parcel.writeByte((byte) (disableMainPage ? 1 : 0));
        parcel.writeTypedList(mtrMall);
    }
}
