/*
 * Holds one point-earning offer from the content service, filled from JSON through the Gson field
 * names and passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same twelve fields in the same order. The getters derive a
 * call-to-action link from the action and link-config lists, a content key, a banner image URL and
 * a display date range.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.cms.link.CallToActionLink;
import app.content.ContentSource;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.List;

@ContentSource.KeyName(PointEarningOffer.CONTENT_TYPE)
public class PointEarningOffer implements Parcelable, ContentSource {

    public static final String CONTENT_TYPE = "point_earning_offer";

    public String uid;

    public String title;

    @SerializedName("short_description")
    public String shortDescription;

    public String details;

    @SerializedName("terms_and_conditions")
    public String termsAndConditions;

    @SerializedName("offer_type")
    public String offerType;

    @SerializedName("call_to_actions")
    public List<CallToAction> callToActions;

    @SerializedName("link_configs")
    public List<LinkConfig> linkConfigs;

    public File banner;

    /**
     * Kept as plain strings, with no date parsing; getValidDate joins them as they are.
     */
    @SerializedName("display_only_start_date")
    public String displayOnlyStartDate;

    @SerializedName("display_only_end_date")
    public String displayOnlyEndDate;

    /**
     * Stored as a string, so any numeric ordering has to parse it.
     */
    @SerializedName("display_order")
    public String displayOrder;

    /**
     * Must read fields in exactly the order writeToParcel writes them.
     */
    protected PointEarningOffer(Parcel in) {
        uid = in.readString();
        title = in.readString();
        shortDescription = in.readString();
        details = in.readString();
        termsAndConditions = in.readString();
        offerType = in.readString();
        callToActions = in.createTypedArrayList(CallToAction.CREATOR);
        linkConfigs = in.createTypedArrayList(LinkConfig.CREATOR);
        banner = in.readParcelable(File.class.getClassLoader());
        displayOnlyStartDate = in.readString();
        displayOnlyEndDate = in.readString();
        displayOrder = in.readString();
    }

    public static final Creator<PointEarningOffer> CREATOR = new Creator<PointEarningOffer>() {
        @Override
        public PointEarningOffer createFromParcel(Parcel in) {
            return new PointEarningOffer(in);
        }

        @Override
        public PointEarningOffer[] newArray(int size) {
            return new PointEarningOffer[size];
        }
    };

    public CallToActionLink getCallToActionConfig() {
        return CallToActionLink.create(callToActions, linkConfigs);
    }

    /**
     * Unlike News, this builds a new key on every call instead of caching one.
     */
    @Override
    public ContentKey getContentKey() {
        return new ContentKey(CONTENT_TYPE, uid);
    }

    /**
     * Returns the banner URL, or null when there is no banner or its URL is null or empty.
     */
    public String getImageURL() {
        return (banner != null && !TextUtils.isEmpty(banner.url)) ? banner.url : null;
    }

    /**
     * Joins both display dates with " - ", for example "1 Jan" and "31 Jan" give "1 Jan - 31 Jan".
     * If either date is null or empty the result is null rather than half a range.
     */
    public String getValidDate() {
        return (!TextUtils.isEmpty(displayOnlyStartDate) && !TextUtils.isEmpty(displayOnlyEndDate)) ? displayOnlyStartDate + " - " + displayOnlyEndDate : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor; inserting a field in one method only
     * shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(shortDescription);
        dest.writeString(details);
        dest.writeString(termsAndConditions);
        dest.writeString(offerType);
        dest.writeTypedList(callToActions);
        dest.writeTypedList(linkConfigs);
        dest.writeParcelable(banner, flags);
        dest.writeString(displayOnlyStartDate);
        dest.writeString(displayOnlyEndDate);
        dest.writeString(displayOrder);
    }
}
