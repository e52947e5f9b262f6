/*
 * Describes one link target: a type code, display text, and either a URL or a list of
 * MobileFunction entries, with optional point-conversion details and smart parking redemptions.
 * hasJumpTarget uses link_type to decide which of these must be present, and getSpecificLinkConfig
 * searches nested configs by name. Parcelling keeps six fields and leaves out the image, the hide
 * flag and the point-conversion details.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartParkingRedemption;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileFunction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

import java.io.Serializable;
import java.util.List;

public class LinkConfig implements Parcelable, Serializable {

    public ImageObject image;
    public String name;
    public String link_type;
    public String link_display_text;
    public boolean isHideInAppWenTitle;
    public String url;
    public List<TelneRaObject> point_conversion_detail;
    public List<MobileFunction> mobile_function;
    /**
     * Gson maps the JSON key smart_parking onto this field.
     */
    @SerializedName("smart_parking")
    public List<MTRSmartParkingRedemption> smartParkingRedemption ;


    public String getLinkTypeCode() {
        return link_type;
    }

    /**
     * Searches only the link_configs of the first point_conversion_detail entry and returns the
     * first config whose name equals configName, or null if none does. That list must exist and be
     * non-empty, and each name it checks must be non-null; a null configName simply never matches.
     */
    public LinkConfig getSpecificLinkConfig(String configName) {
        for (LinkConfig config : point_conversion_detail.get(0).link_configs) {
            if (config.name.equals(configName)) return config;
        }
        return null;
    }

    /**
     * Function link types need a non-empty mobile_function list, and every other non-null type
     * needs a non-empty url. For example, "in_app_function" with a url but no functions gives
     * false.
     */
    public boolean hasJumpTarget() {
        if (link_type == null) return false;
        if (link_type.equals("in_app_function") || link_type.equals("external_app_function")) {
            return mobile_function != null && !mobile_function.isEmpty();
        }
        return !TextUtils.isEmpty(url);
    }

    @Override
    public String toString() {
        return "LinkConfig{" +
                "name='" + name + '\'' +
                ", link_type='" + link_type + '\'' +
                ", link_display_text='" + link_display_text + '\'' +
                ", url='" + url + '\'' +
                ", mobile_function=" + mobile_function +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four strings, then two typed lists. A parcelled copy has image and
     * point_conversion_detail null and isHideInAppWenTitle false; a null list reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(link_type);
        dest.writeString(link_display_text);
        dest.writeString(url);
        dest.writeTypedList(mobile_function);
        dest.writeTypedList(smartParkingRedemption);
    }

    public LinkConfig() {
    }

    /**
     * Private; reads in exactly the write order, rebuilding each list element with its type's
     * CREATOR.
     */
    private LinkConfig(Parcel in) {
        name = in.readString();
        link_type = in.readString();
        link_display_text = in.readString();
        url = in.readString();
        mobile_function = in.createTypedArrayList(MobileFunction.CREATOR);
        smartParkingRedemption = in.createTypedArrayList(MTRSmartParkingRedemption.CREATOR);
    }

    public static final Parcelable.Creator<LinkConfig> CREATOR = new Parcelable.Creator<LinkConfig>() {
        @Override
        public LinkConfig createFromParcel(Parcel source) {
            return new LinkConfig(source);
        }

        @Override
        public LinkConfig[] newArray(int size) {
            return new LinkConfig[size];
        }
    };

    /**
     * Non-static inner class holding campaign text, terms, calls to action and a banner;
     * getSpecificLinkConfig reads the link_configs of the first such entry.
     */
    public class TelneRaObject implements Serializable {
        public String title;
        public String description;
        public String terms_conditions_campaign;
        public String terms_conditions_faq;
        public String terms_conditions_citi_points_conversion_to_mtr_points_t_c;
        public List<CallToAction> callToActions;
        public List<LinkConfig> link_configs;
        public File campaign_banner;
    }

    public class ImageObject implements Serializable {
        public String url;
    }
}
