/*
 * Holds one offer entry of the content type named by CONTENT_TYPE: shop and text fields, two image
 * files, and two lists, one of calls to action and one of link configs. Gson SerializedName
 * annotations map the snake_case keys onto the camelCase fields, while writeToParcel and the
 * Parcel constructor move all nine fields in the same order. The URL getters turn a missing file
 * or an empty url into null, and getCallToActionConfig hands both lists to
 * CallToActionLink.create.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import app.cms.link.CallToActionLink;

import java.util.List;

public class JetsoOffer implements Parcelable {

    public static final String CONTENT_TYPE = "jetso_offer";

    public String uid;
    public String title;
    @SerializedName("shop_name")
    public String shopName;
    public String headline;
    public String description;
    public File header_image;
    public File merchant_icon;

    @SerializedName("call_to_actions")
    public List<CallToAction> callToActions;

    @SerializedName("link_configs")
    public List<LinkConfig> linkConfigs;

    protected JetsoOffer(Parcel in) {
        uid = in.readString();
        title = in.readString();
        shopName = in.readString();
        headline = in.readString();
        description = in.readString();
        header_image = in.readParcelable(File.class.getClassLoader());
        merchant_icon = in.readParcelable(File.class.getClassLoader());
        // createTypedArrayList rebuilds each element with the given CREATOR; a list that
        // writeTypedList wrote as null comes back as null rather than empty.
        callToActions = in.createTypedArrayList(CallToAction.CREATOR);
        linkConfigs = in.createTypedArrayList(LinkConfig.CREATOR);
    }


    /**
     * Combines both lists into one config. How entries are paired is up to
     * CallToActionLink.create.
     */
    public CallToActionLink getCallToActionConfig() {
        return CallToActionLink.create(callToActions, linkConfigs);
    }

    public String getHeaderImageURL() {
        // TextUtils.isEmpty covers both a null and a zero-length url, so callers get either a
        // non-empty string or null, never "".
        return (header_image != null && !TextUtils.isEmpty(header_image.url)) ? header_image.url : null;
    }

    public String getMerchantIconURL() {
        return (merchant_icon != null && !TextUtils.isEmpty(merchant_icon.url)) ? merchant_icon.url : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(shopName);
        dest.writeString(headline);
        dest.writeString(description);
        dest.writeParcelable(header_image, flags);
        dest.writeParcelable(merchant_icon, flags);
        dest.writeTypedList(callToActions);
        dest.writeTypedList(linkConfigs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JetsoOffer> CREATOR = new Creator<JetsoOffer>() {
        @Override
        public JetsoOffer createFromParcel(Parcel in) {
            return new JetsoOffer(in);
        }

        @Override
        public JetsoOffer[] newArray(int size) {
            return new JetsoOffer[size];
        }
    };
}
