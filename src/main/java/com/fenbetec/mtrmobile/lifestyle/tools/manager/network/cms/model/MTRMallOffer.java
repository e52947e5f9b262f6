/*
 * Models a mall promotion offer, filled from JSON and passed between components as a Parcelable.
 * It registers under CONTENT_TYPE and builds its content key from that type plus its uid. Getters
 * derive display values: a call-to-action from the actions and link-config lists, the banner URL,
 * and the first linked mall and its title. The constructor reads the Parcel field by field in the
 * order writeToParcel writes it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.cms.link.CallToActionLink;
import app.content.ContentSource;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.List;

@ContentSource.KeyName(MTRMallOffer.CONTENT_TYPE)
public class MTRMallOffer implements Parcelable, ContentSource {

    public static final String CONTENT_TYPE = "mtr_mall_offer";

    @Nullable
    public String uid;

    @Nullable
    public String title;

    @Nullable
    @SerializedName("promotion_details")
    public String promotionDetails;

    @SerializedName("link_configs")
    @Nullable
    public List<LinkConfig> linkConfigs;

    @Nullable
    @SerializedName("terms_and_conditions")
    public String termsAndConditions;

    @SerializedName("call_to_actions")
    @Nullable
    public List<CallToAction> callToActions;

    @Nullable
    public File banner;

    @Nullable
    public List<MTRMall> mtr_mall;

    /**
     * A null list written by writeTypedList reads back here as null, not as an empty list, so the
     * getters below still need their null checks.
     */
    protected MTRMallOffer(Parcel in) {
        uid = in.readString();
        title = in.readString();
        promotionDetails = in.readString();
        linkConfigs = in.createTypedArrayList(LinkConfig.CREATOR);
        termsAndConditions = in.readString();
        callToActions = in.createTypedArrayList(CallToAction.CREATOR);
        banner = in.readParcelable(File.class.getClassLoader());
        mtr_mall = in.createTypedArrayList(MTRMall.CREATOR);
    }

    public static final Creator<MTRMallOffer> CREATOR = new Creator<MTRMallOffer>() {
        @Override
        public MTRMallOffer createFromParcel(Parcel in) {
            return new MTRMallOffer(in);
        }

        @Override
        public MTRMallOffer[] newArray(int size) {
            return new MTRMallOffer[size];
        }
    };

    @Override
    public ContentKey getContentKey() {
        return new ContentKey(CONTENT_TYPE, uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public CallToActionLink getCallToActionConfig() {
        // Combines the actions with their link configurations; both fields come straight from the
        // parsed entry and may be null.
        return CallToActionLink.create(this.callToActions, this.linkConfigs);
    }

    @Nullable
    public String getImageURL() {
        if (banner != null) {
            return banner.url;
        }
        return null;
    }

    @Nullable
    public MTRMall getMtrMall() {
        // Only the first linked mall counts, and a missing or empty list yields null.
        return mtr_mall != null && mtr_mall.size() > 0 ? mtr_mall.get(0) : null;
    }

    @Nullable
    public String getMtrMallTitle() {
        // Gives null for a missing or empty list, whereas the merchant offer's version of this
        // method gives an empty string.
        return mtr_mall != null && mtr_mall.size() > 0 ? mtr_mall.get(0).title : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(promotionDetails);
        dest.writeTypedList(linkConfigs);
        dest.writeString(termsAndConditions);
        dest.writeTypedList(callToActions);
        dest.writeParcelable(banner, flags);
        dest.writeTypedList(mtr_mall);
    }
}
