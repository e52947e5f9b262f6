/*
 * Represents a ride offer content item from the CMS, registered with ContentSource under the
 * "ride_offer" key and parcelable so it can pass between Android components. Getters build the
 * call-to-action link from the action and link-config lists, expose the banner URL and format the
 * display-only validity range. The content key uses the CONTENT_TYPE constant and uid, whatever
 * the mutable contentTypeID field holds.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import app.content.ContentSource;
import app.cms.link.CallToActionLink;

import java.util.List;

@ContentSource.KeyName(RideOffer.CONTENT_TYPE)
public class RideOffer implements Parcelable, ContentSource {

    public String uid;
    public String title;
    /**
     * Starts as CONTENT_TYPE but can be changed by setContentTypeID or by deserialization. It is
     * parceled, but getContentKey does not read it.
     */
    public String contentTypeID = CONTENT_TYPE;
    @SerializedName("short_description")
    public String shortDescription;
    public String details;
    @SerializedName("terms_and_conditions")
    public String termsAndConditions;
    @SerializedName("call_to_actions")
    public List<CallToAction> callToActions;
    @SerializedName("link_configs")
    public List<LinkConfig> linkConfigs;
    public File banner;
    @SerializedName("display_only_start_date")
    public String displayOnlyStartDate;
    @SerializedName("display_only_end_date")
    public String displayOnlyEndDate;

    public RideOffer() {
    }

    public CallToActionLink getCallToActionConfig() {
        return CallToActionLink.create(callToActions, linkConfigs);
    }

    /**
     * Returns banner.url as it is, which may itself be null or empty; the only check is for a
     * missing banner.
     */
    public String getImageURL() {
        if (banner != null) {
            return banner.url;
        } else
            return null;
    }

    /**
     * Joins the two display strings with " - ", so a start of "A" and an end of "B" give "A - B".
     * Returns null if either one is null or empty, rather than showing half a range.
     */
    public String getValidDate() {

        if (TextUtils.isEmpty(displayOnlyStartDate) || TextUtils.isEmpty(displayOnlyEndDate))
            return null;

        return displayOnlyStartDate + " - " + displayOnlyEndDate;

    }

    public void setContentTypeID(String contentTypeID) {
        this.contentTypeID = contentTypeID;
    }

    @Override
    public ContentKey getContentKey() {
        // The key combines the fixed type constant with uid, so two offers with the same uid map
        // to the same content.
        return new ContentSource.ContentKey(CONTENT_TYPE, uid);
    }

    public static final String CONTENT_TYPE = "ride_offer";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.title);
        dest.writeString(this.contentTypeID);
        dest.writeString(this.shortDescription);
        dest.writeString(this.details);
        dest.writeString(this.termsAndConditions);
        dest.writeTypedList(this.callToActions);
        dest.writeTypedList(this.linkConfigs);
        dest.writeParcelable(this.banner, flags);
        dest.writeString(this.displayOnlyStartDate);
        dest.writeString(this.displayOnlyEndDate);
    }

    /**
     * The field order here must match writeToParcel exactly.
     */
    protected RideOffer(Parcel in) {
        this.uid = in.readString();
        this.title = in.readString();
        this.contentTypeID = in.readString();
        this.shortDescription = in.readString();
        this.details = in.readString();
        this.termsAndConditions = in.readString();
        this.callToActions = in.createTypedArrayList(CallToAction.CREATOR);
        this.linkConfigs = in.createTypedArrayList(LinkConfig.CREATOR);
        this.banner = in.readParcelable(File.class.getClassLoader());
        this.displayOnlyStartDate = in.readString();
        this.displayOnlyEndDate = in.readString();
    }

    public static final Parcelable.Creator<RideOffer> CREATOR = new Parcelable.Creator<RideOffer>() {
        @Override
        public RideOffer createFromParcel(Parcel source) {
            return new RideOffer(source);
        }

        @Override
        public RideOffer[] newArray(int size) {
            return new RideOffer[size];
        }
    };
}
