/*
 * Parcelable taxi settings: a button's text and hidden flag, from and to banners, from and to
 * sections, and a nested AELMainPage. The constructor and writeToParcel must keep the same field
 * order. The banner getters let callers read a link, image or URL without checking first whether
 * the banner exists.
 */
package com.fenbetec.mtrmobile.airportExpressV2.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class AELTaxi implements Parcelable {

    public boolean taxi_button_hidden;
    public String taxi_button_text;
    public TaxiFromBanner from_banner;
    public TaxiToBanner to_banner;
    public FromSection from_section;
    public ToSection to_section;
    public AELMainPage main_page;

    protected AELTaxi(Parcel in) {
        // The boolean is stored as one byte, 1 for true and 0 for false, matching writeToParcel.
        taxi_button_hidden = in.readByte() != 0;
        taxi_button_text = in.readString();
        // Nested Parcelables may be null, because readParcelable returns null for entries that
        // were written as null.
        from_banner = in.readParcelable(TaxiFromBanner.class.getClassLoader());
        to_banner = in.readParcelable(TaxiToBanner.class.getClassLoader());
        from_section = in.readParcelable(FromSection.class.getClassLoader());
        to_section = in.readParcelable(ToSection.class.getClassLoader());
        main_page = in.readParcelable(FromSection.class.getClassLoader());
    }

    public static final Creator<AELTaxi> CREATOR = new Creator<AELTaxi>() {
        @Override
        public AELTaxi createFromParcel(Parcel in) {
            return new AELTaxi(in);
        }

        @Override
        public AELTaxi[] newArray(int size) {
            return new AELTaxi[size];
        }
    };

    public String getFromBannerDeepLink() {
        // Returns null when there is no from banner, so callers need only a null check on the
        // result.
        return from_banner != null ? from_banner.getFromBannerDeepLink() : null;
    }

    public String getFromBannerImage() {
        return from_banner != null ? from_banner.getFromBannerImage() : null;
    }

    public String getFromBannerURL() {
        return from_banner != null ? from_banner.getFromBannerURL() : null;
    }

    public String getToBannerDeepLink() {
        return to_banner != null ? to_banner.getToBannerDeepLink() : null;
    }

    public String getToBannerImage() {
        return to_banner != null ? to_banner.getToBannerImage() : null;
    }

    public String getToBannerURL() {
        return to_banner != null ? to_banner.getToBannerURL() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the read order in the constructor: flag, text, two banners, two sections,
        // main page.
        parcel.writeByte((byte) (taxi_button_hidden ? 1 : 0));
        parcel.writeString(taxi_button_text);
        parcel.writeParcelable(from_banner, flags);
        parcel.writeParcelable(to_banner, flags);
        parcel.writeParcelable(from_section, flags);
        parcel.writeParcelable(to_section, flags);
        parcel.writeParcelable(main_page, flags);
    }
}
