/*
 * Holds a taxi offer from the CMS, filled by Gson from the snake_case keys, and passes it between
 * components as a Parcelable. The Parcel constructor must read the ten fields in the same order
 * writeToParcel writes them. The public helpers derive display values: the banner image URL, a
 * joined validity range, and a call-to-action link built from the actions and link configs
 * together. getContentKey ties the instance to the content type "taxi_offer", the same string used
 * in the class annotation and in CONTENT_TYPE.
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

@ContentSource.KeyName("taxi_offer")
public class TaxiOffer implements Parcelable, ContentSource {

    public static final String CONTENT_TYPE = "taxi_offer";
    //-----------------------
    //    API Response
    //-----------------------
    public String uid;
    public String title;
    @SerializedName("short_description") public String shortDescription;
    public String details;
    @SerializedName("terms_and_conditions") public String termsAndConditions;
    @SerializedName("call_to_actions") public List<CallToAction> callToActions;
    @SerializedName("link_configs") public List<LinkConfig> linkConfigs;
    public File banner;
    @SerializedName("display_only_start_date") public String displayOnlyStartDate;
    @SerializedName("display_only_end_date") public String displayOnlyEndDate;

    //-----------------------
    //  Default Constructor
    //-----------------------

    public TaxiOffer() { }

    //-----------------------
    //  Parcelable
    //-----------------------

    protected TaxiOffer(Parcel in) {
        uid = in.readString();
        title = in.readString();
        shortDescription = in.readString();
        details = in.readString();
        termsAndConditions = in.readString();
        callToActions = in.createTypedArrayList(CallToAction.CREATOR);
        linkConfigs = in.createTypedArrayList(LinkConfig.CREATOR);
        // writeParcelable stores the class name with the object, so reading needs a class loader
        // that can resolve File. A null banner reads back as null.
        banner = in.readParcelable(File.class.getClassLoader());
        displayOnlyStartDate = in.readString();
        displayOnlyEndDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(shortDescription);
        dest.writeString(details);
        dest.writeString(termsAndConditions);
        dest.writeTypedList(callToActions);
        dest.writeTypedList(linkConfigs);
        dest.writeParcelable(banner, flags);
        dest.writeString(displayOnlyStartDate);
        dest.writeString(displayOnlyEndDate);
    }

    public static final Creator<TaxiOffer> CREATOR = new Creator<TaxiOffer>() {
        @Override
        public TaxiOffer createFromParcel(Parcel in) {
            return new TaxiOffer(in);
        }

        @Override
        public TaxiOffer[] newArray(int size) {
            return new TaxiOffer[size];
        }
    };

    //-----------------------
    //  Public Method
    //-----------------------

    public String getImageURL(){
        // Returns null when there is no banner instead of failing, so callers must handle a
        // missing image.
        return banner == null ? null: banner.url;
    }

    public String getValidDate() {
        // Both ends are required: if either is null or empty, the whole range is null rather than
        // half a range. With start "A" and end "B" the result is "A - B".
        if (TextUtils.isEmpty(displayOnlyStartDate) || TextUtils.isEmpty(displayOnlyEndDate)) {
            return null;
        }
        return displayOnlyStartDate + " - " + displayOnlyEndDate;
    }

    /**
     * Unlike WelraRiaOffer, this builds the config without logging an event.
     */
    public CallToActionLink getCallToActionConfig(){
        return CallToActionLink.create(callToActions,linkConfigs);
    }

    @Override
    public ContentKey getContentKey() {
        // The literal matches CONTENT_TYPE; changing one without the other would make keys
        // disagree with the type name.
        return new ContentKey("taxi_offer", uid);
    }
}
