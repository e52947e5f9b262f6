/*
 * Wraps a single link-type code string and lists the known code values as constants to compare
 * against it. The code is the only instance state, and it goes into and out of a Parcel as one
 * string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkType implements Parcelable {
    /**
     * The reference link type.
     */
    public static final String LINK_TYPE_EXTERNAL_BROWSER = "external_browser";

    /**
     * Each constant is a value that callers can compare the code field with.
     */
    public static final String LINK_TYPE_IN_APP_WEB_VIEW = "in_app_web_view";

    public static final String LINK_TYPE_EXTERNAL_APP_FUNCTION = "external_app_function";

    public static final String LINK_TYPE_ASIAPAY_ONLINE_SHOP = "asiapay_online_shop";

    public static final String LINK_TYPE_PRIORITY_PURCHASE = "priority_purchase";

    public static final String LINK_TYPE_3RD_PARTY_APP = "3rd_party_app";

    public static final String LINK_TYPE_MTR_INTERNAL_APP = "mtr_internal_app";

    public static final String LINK_TYPE_DIGITAL_COUPON_IN_APP_WEB_VIEW = "digital_coupon_in_app_webview";

    public static final String LINK_TYPE_DIGITAL_COUPON_EXTERNAL_BROWSER = "digital_coupon_external_browser";

    public static final String LINK_TYPE_IN_APP_FUNCTION = "in_app_function";

    public static final String LINK_TYPE_OPEN_BROWSER_3RD_PARTY_ID = "open_browser_3pid";

    public static final String LINK_TYPE_OPEN_IN_APP_WEB_VIEW_3RD_PARTY_ID = "open_inapp_browser_3pid";

    public static final String LINK_TYPE_MINI_SITE_1ST_NAME_3RD_PARTY_ID = "mini_site_fname_3pid";
    /**
     * Holds the raw code as received; nothing in this class checks it against the constants above.
     */
    public String code;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
    }

    /**
     * This is the sole constructor and it is private, so CREATOR is the only way the shown code
     * builds an instance.
     */
    private LinkType(Parcel in) {
        this.code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an instance from the single string that writeToParcel writes.
     */
    public static final Creator<LinkType> CREATOR = new Creator<LinkType>() {
        @Override
        public LinkType createFromParcel(Parcel source) {
            return new LinkType(source);
        }

        @Override
        public LinkType[] newArray(int size) {
            return new LinkType[size];
        }
    };
}
