/*
 * Holds one styled message for a ride page, mapped from JSON keys by Gson annotations, and passes
 * it between Android components as a Parcelable. Colour strings are stored without a leading hash
 * and become packed colour ints only when the colour getters are called. The Parcel constructor
 * reads the six fields in exactly the order writeToParcel writes them.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.List;

public class LSRidePageMessage implements Parcelable {
    @SerializedName("title")
    public String displayMessage;
    @SerializedName("background_colour")
    public String backgroundColour;
    @SerializedName("font_color")
    public String fontColor;
    @SerializedName("font_size")
    public int fontSize;
    @SerializedName("link_configs")
    public List<LinkConfig> dynamicLinkConfig;

    @SerializedName("call_to_actions")
    public List<CallToAction> callToActions;

    /**
     * Prefixes a hash and lets Color.parseColor decode the result, so "FF0000" becomes "#FF0000"
     * and then opaque red. A null value becomes "#null", and parseColor rejects that and any other
     * malformed value with IllegalArgumentException.
     */
    private int getColor(String color){
        String rgba = String.format("#%s", color);
        return Color.parseColor(rgba);
    }
    public int getBackgroundColor(){
        return  getColor(backgroundColour);
    }

    public int getFontColor(){
        return getColor(fontColor);
    }

    protected LSRidePageMessage(Parcel in) {
        displayMessage = in.readString();
        backgroundColour = in.readString();
        fontColor = in.readString();
        fontSize = in.readInt();
        // Both lists are read with this class's loader to match the untyped writeList calls below.
        // Reordering either side misaligns every later field.
        dynamicLinkConfig = in.readArrayList(getClass().getClassLoader());
        callToActions = in.readArrayList(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(displayMessage);
        parcel.writeString(backgroundColour);
        parcel.writeString(fontColor);
        parcel.writeInt(fontSize);
        parcel.writeList(dynamicLinkConfig);
        parcel.writeList(callToActions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LSRidePageMessage> CREATOR = new Creator<LSRidePageMessage>() {
        @Override
        public LSRidePageMessage createFromParcel(Parcel in) {
            return new LSRidePageMessage(in);
        }

        @Override
        public LSRidePageMessage[] newArray(int size) {
            return new LSRidePageMessage[size];
        }
    };
}
