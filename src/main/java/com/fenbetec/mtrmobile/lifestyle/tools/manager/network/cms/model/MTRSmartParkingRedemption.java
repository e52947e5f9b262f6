/*
 * Describes a smart-parking redemption function: a title, a name, a web link, a function-bar flag
 * and requested member fields. CONTENT_TYPE has the same value as in MTRSmartMallFunction. Parcel
 * writing and reading follow one fixed field order. The string array travels as a single
 * semicolon-joined string, as it does in MTRSmartMallFunction.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;

public class MTRSmartParkingRedemption implements Parcelable {
    public static final String CONTENT_TYPE = "smart_mall_function";

    public String uid;
    public String title;
    public String function_name;
    public Link website_url;
    public boolean disable_website_function_bar;
    public String[] request_member_info;
    public String member_info_encrypt_key;

    /**
     * Returns the link's href, or null when there is no link.
     */
    public String getWebsiteUrl() {
        return website_url != null ? website_url.href : null;
    }

    protected MTRSmartParkingRedemption(Parcel in) {
        uid = in.readString();
        title = in.readString();
        function_name = in.readString();
        website_url = in.readParcelable(Link.class.getClassLoader());
        disable_website_function_bar = in.readByte() != 0;
        // A null string gives a null array, "" gives an empty array, and otherwise the string is
        // split on ";", so "x;y" gives {"x","y"}.
        String request_member_info_source = in.readString();
        String[] request_member_info_parcel = request_member_info_source == null ? null
                : request_member_info_source.isEmpty() ? new String[0] : request_member_info_source.split(";");
        request_member_info = request_member_info_parcel;
        member_info_encrypt_key = in.readString();
    }

    public static final Creator<MTRSmartParkingRedemption> CREATOR = new Creator<MTRSmartParkingRedemption>() {
        @Override
        public MTRSmartParkingRedemption createFromParcel(Parcel in) {
            return new MTRSmartParkingRedemption(in);
        }

        @Override
        public MTRSmartParkingRedemption[] newArray(int size) {
            return new MTRSmartParkingRedemption[size];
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
        parcel.writeParcelable(website_url, i);
        parcel.writeByte((byte) (disable_website_function_bar ? 1 : 0));
        String request_member_info_parcel = "";
        // A null array is looped over as an empty one, so the text stays "". The later null check
        // still writes null for it, which keeps null distinct from empty.
        for (String s : request_member_info != null ? request_member_info : new String[0]) {
            request_member_info_parcel += ";" + s;
        }
        // remove the first character
        request_member_info_parcel = request_member_info_parcel.length() > 0 ? request_member_info_parcel.substring(1) : request_member_info_parcel;
        // A non-null array is written as its joined text; for example, {"x","y"} becomes ";x;y"
        // and then "x;y" once the leading separator is removed.
        parcel.writeString(request_member_info != null ? request_member_info_parcel : null);
        parcel.writeString(member_info_encrypt_key);
    }
}
