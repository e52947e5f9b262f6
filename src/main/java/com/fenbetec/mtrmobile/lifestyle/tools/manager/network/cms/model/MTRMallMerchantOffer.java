/*
 * Models a merchant offer at a mall, filled from JSON by Gson and passed between screens as a
 * Parcelable. It registers under CONTENT_TYPE and builds its content key from that type and its
 * uid. Its getters turn raw fields into display values: a call-to-action built from two lists, the
 * banner URL, the first linked mall and a formatted date range. The Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.checkbox.DateFormatUtils;
import app.cms.link.CallToActionLink;
import app.content.ContentSource;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.v3.common.DateFormatters;

import java.text.ParseException;
import java.util.List;

@ContentSource.KeyName(MTRMallMerchantOffer.CONTENT_TYPE)
public class MTRMallMerchantOffer implements Parcelable, ContentSource {

    public static final String CONTENT_TYPE = "mtr_mall_merchant_offer";

    @Nullable
    public String uid;

    @Nullable
    public String title;

    @Nullable
    public String details;

    /**
     * Gson fills this from the JSON key link_configs; the other annotated fields map to their
     * snake_case keys the same way.
     */
    @SerializedName("link_configs")
    @Nullable
    public List<LinkConfig> linkConfigs;

    @Nullable
    @SerializedName("redemption_location")
    public String redemptionLocation;

    @Nullable
    @SerializedName("terms_and_conditions")
    public String termsAndConditions;

    @SerializedName("call_to_actions")
    @Nullable
    public List<CallToAction> callToActions;

    @SerializedName("display_only_start_date")
    @Nullable
    public String startDate;

    @SerializedName("display_only_end_date")
    @Nullable
    public String endDate;

    @Nullable
    public File banner;

    @Nullable
    public List<MTRMall> mtr_mall;

    /**
     * Strings, the three typed lists and the banner are read back in the same sequence they are
     * written below, with each list rebuilt through its element type's CREATOR.
     */
    protected MTRMallMerchantOffer(Parcel in) {
        uid = in.readString();
        title = in.readString();
        details = in.readString();
        linkConfigs = in.createTypedArrayList(LinkConfig.CREATOR);
        redemptionLocation = in.readString();
        termsAndConditions = in.readString();
        callToActions = in.createTypedArrayList(CallToAction.CREATOR);
        startDate = in.readString();
        endDate = in.readString();
        banner = in.readParcelable(File.class.getClassLoader());
        mtr_mall = in.createTypedArrayList(MTRMall.CREATOR);
    }

    public static final Creator<MTRMallMerchantOffer> CREATOR = new Creator<MTRMallMerchantOffer>() {
        @Override
        public MTRMallMerchantOffer createFromParcel(Parcel in) {
            return new MTRMallMerchantOffer(in);
        }

        @Override
        public MTRMallMerchantOffer[] newArray(int size) {
            return new MTRMallMerchantOffer[size];
        }
    };

    @Override
    public ContentKey getContentKey() {
        // The key pairs the fixed type string with this entry's uid, which may be null.
        return new ContentKey(CONTENT_TYPE, uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public CallToActionLink getCallToActionConfig() {
        // Hands over the actions and the link configurations together; either field may be null
        // here.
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
        // Only the first mall in the list is used, and an empty or missing list gives null.
        return mtr_mall != null && mtr_mall.size() > 0 ? mtr_mall.get(0) : null;
    }

    @Nullable
    public String getMtrMallTitle() {
        // Unlike getMtrMall, a missing or empty list gives an empty string instead of null.
        return mtr_mall != null && mtr_mall.size() > 0 ? mtr_mall.get(0).title : "";
    }

    @NonNull
    public String getDate() {
        // Both dates must be present; a range with only one end is shown as nothing.
        if (startDate == null || endDate == null) {
            return "";
        }

        try {
            // Each date is parsed with the dash-style parser, re-rendered with the shared output
            // formatter and joined as start - end; if either date fails to parse, the whole range
            // falls back to an empty string.
            return DateFormatters.outputDateFormat().format(DateFormatUtils.dashDateFormat.parse(startDate)) +
                    " - " +
                    DateFormatters.outputDateFormat().format(DateFormatUtils.dashDateFormat.parse(endDate));
        } catch (ParseException ignore) {
            return "";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(details);
        dest.writeTypedList(linkConfigs);
        dest.writeString(redemptionLocation);
        dest.writeString(termsAndConditions);
        dest.writeTypedList(callToActions);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeParcelable(banner, flags);
        dest.writeTypedList(mtr_mall);
    }
}
