/*
 * Holds a version string, a header image, a chatbot icon image and a list of Group entries, each
 * bound to its JSON key by a Gson SerializedName annotation. The class also declares the
 * Parcelable members, with a CREATOR that builds instances through the protected Parcel
 * constructor.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LSHeaderImageAndFrequentlyUsedTool implements Parcelable {

    @SerializedName("version")
    public String version;
    @SerializedName("header_image")
    public Image image;

    @SerializedName("chatbot_icon_image")
    public Image chatbotImage;

    @SerializedName("group")
    public List<Group> groups;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected LSHeaderImageAndFrequentlyUsedTool(Parcel in) {

    }

    public static final Creator<LSHeaderImageAndFrequentlyUsedTool> CREATOR = new Creator<LSHeaderImageAndFrequentlyUsedTool>() {
        @Override
        public LSHeaderImageAndFrequentlyUsedTool createFromParcel(Parcel source) {
            return new LSHeaderImageAndFrequentlyUsedTool(source);
        }

        @Override
        public LSHeaderImageAndFrequentlyUsedTool[] newArray(int size) {
            return new LSHeaderImageAndFrequentlyUsedTool[size];
        }
    };
}
