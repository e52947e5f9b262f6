/*
 * Holds a station shop offer from the CMS, filled by Gson and passed between components as a
 * Parcelable. The Parcel constructor and writeToParcel share a field order that differs from the
 * declaration order: uid, title, details, link configs, terms, call-to-actions, then banner.
 * getContentKey ties the instance to "station_shop_offer", the same string as CONTENT_TYPE and the
 * class annotation.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.cms.link.CallToActionLink;
import app.content.ContentSource;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.List;

@ContentSource.KeyName("station_shop_offer")
public class WelraRiaOffer implements Parcelable, ContentSource {

    public static final String CONTENT_TYPE = "station_shop_offer";
    //-----------------------
    //    API Response
    //-----------------------
    public String uid;
    public String title;
    public String details;
    public File banner;
    @SerializedName("link_configs") public List<LinkConfig> linkConfigs;
    @SerializedName("terms_and_conditions") public String termsAndConditions;
    @SerializedName("call_to_actions") public List<CallToAction> callToActions;

    //-----------------------
    //  Parcelable
    //-----------------------
    protected WelraRiaOffer(Parcel in) {
        uid = in.readString();
        title = in.readString();
        details = in.readString();
        linkConfigs = in.createTypedArrayList(LinkConfig.CREATOR);
        termsAndConditions = in.readString();
        callToActions = in.createTypedArrayList(CallToAction.CREATOR);
        // The banner is read last, with File's class loader, because writeParcelable stores the
        // class name along with the object; a null banner reads back as null.
        banner = in.readParcelable(File.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(details);
        dest.writeTypedList(linkConfigs);
        dest.writeString(termsAndConditions);
        dest.writeTypedList(callToActions);
        dest.writeParcelable(banner, flags);
    }

    public static final Creator<WelraRiaOffer> CREATOR = new Creator<WelraRiaOffer>() {
        @Override
        public WelraRiaOffer createFromParcel(Parcel in) {
            return new WelraRiaOffer(in);
        }

        @Override
        public WelraRiaOffer[] newArray(int size) {
            return new WelraRiaOffer[size];
        }
    };
    //-----------------------
    //   Public Method
    //-----------------------

    public String getImageURL(){
        // Returns null when there is no banner, so callers must handle a missing image.
        return banner == null ? null: banner.url;
    }

    /**
     * Logs the button click and builds the call-to-action config.
     */
    public CallToActionLink getCallToActionConfig(){
        // Every call logs a tracking event, with the offer uid under "promotion ID", before
        // building the link. So calling this only to inspect the config still records a click.
        HashMap<String, String> param = new HashMap<>();
        param.put("promotion ID", uid);
        UserTracker.getInstance().logEvent( "MTR Shops > Promotion Details > Click Button", param);
        return CallToActionLink.create(callToActions, linkConfigs);
    }

    @Override
    public ContentKey getContentKey() {
        // The literal must stay equal to CONTENT_TYPE for keys and the type name to agree.
        return new ContentKey("station_shop_offer", uid);
    }


}
