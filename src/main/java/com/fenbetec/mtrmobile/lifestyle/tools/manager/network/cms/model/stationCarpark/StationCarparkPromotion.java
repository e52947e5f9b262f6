/*
 * Carries one carpark promotion: its text, display order, photo, link configurations and
 * call-to-action entries. It can travel between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must handle the fields in the same order. getCallToActionConfig
 * passes both lists to CallToActionLink.create to build the action link.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark;

import android.os.Parcel;
import android.os.Parcelable;

import app.cms.link.CallToActionLink;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.List;

public class StationCarparkPromotion implements Parcelable {

    public String uid;
    public String title;
    public String description;
    public int display_order;
    public Photo photo;
    public List<LinkConfig> link_configs;

    /**
     * Gson fills this field from the JSON key call_to_actions.
     */
    @SerializedName("call_to_actions")
    public List<CallToAction> callToActions;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * misaligns every field that follows.
     */
    protected StationCarparkPromotion(Parcel in) {
        uid = in.readString();
        title = in.readString();
        description = in.readString();
        display_order = in.readInt();
        // Uses Photo's class loader so the nested Parcelable type can be found when it is rebuilt.
        photo = in.readParcelable(Photo.class.getClassLoader());
        // Builds each list through its element type's CREATOR, matching writeTypedList on the
        // write side.
        link_configs = in.createTypedArrayList(LinkConfig.CREATOR);
        callToActions = in.createTypedArrayList(CallToAction.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(display_order);
        dest.writeParcelable(photo, flags);
        dest.writeTypedList(link_configs);
        dest.writeTypedList(callToActions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild a promotion from a parcel or to allocate an array of them.
     */
    public static final Creator<StationCarparkPromotion> CREATOR = new Creator<StationCarparkPromotion>() {
        @Override
        public StationCarparkPromotion createFromParcel(Parcel in) {
            return new StationCarparkPromotion(in);
        }

        @Override
        public StationCarparkPromotion[] newArray(int size) {
            return new StationCarparkPromotion[size];
        }
    };

    public CallToActionLink getCallToActionConfig() {
        return CallToActionLink.create(callToActions, link_configs);
    }
}
