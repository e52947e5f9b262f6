/*
 * Holds an EV charger settings record for a mall and passes it between Android components as a
 * Parcelable. The Parcel constructor reads fields in the same order that writeToParcel writes
 * them. The class also builds a sized banner URL and turns its call-to-action and link-config
 * lists into one CallToActionLink.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import app.cms.link.CallToActionLink;

import java.util.List;

public class MTRMallEvChargerSetting implements Parcelable {
    public static final String CONTENT_TYPE = "mall_ev_charger_setting";

    public String uid;
    public File banner_image;
    public List<CallToAction> call_to_actions;
    public String description;
    public String headline;

    public List<LinkConfig> link_configs;

    public String title;

    /**
     * Field order here must stay in step with writeToParcel. The two lists are rebuilt element by
     * element through their CREATORs.
     */
    protected MTRMallEvChargerSetting(Parcel in) {
        uid = in.readString();
        banner_image = in.readParcelable(Link.class.getClassLoader());
        call_to_actions = in.createTypedArrayList(CallToAction.CREATOR);
        description = in.readString();
        headline = in.readString();
        link_configs = in.createTypedArrayList(LinkConfig.CREATOR);
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeParcelable(banner_image, flags);
        dest.writeTypedList(call_to_actions);
        dest.writeString(description);
        dest.writeString(headline);
        dest.writeTypedList(link_configs);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Appends fixed quality and width query parameters to the stored url, so "img.jpg" becomes
     * "img.jpg?quality=80&width=1500". A null banner gives null.
     */
    public String getBannerImage() {
        if (banner_image != null) {
            return banner_image.url + "?quality=80&width=1500";
        }
        return null;
    }

    /**
     * Passes both lists as stored to CallToActionLink.create, with no null checks here.
     */
    public CallToActionLink getCallToActionConfig() {
        return CallToActionLink.create(this.call_to_actions, this.link_configs);
    }

    public static final Creator<MTRMallEvChargerSetting> CREATOR = new Creator<MTRMallEvChargerSetting>() {
        @Override
        public MTRMallEvChargerSetting createFromParcel(Parcel in) {
            return new MTRMallEvChargerSetting(in);
        }

        @Override
        public MTRMallEvChargerSetting[] newArray(int size) {
            return new MTRMallEvChargerSetting[size];
        }

    };
}
