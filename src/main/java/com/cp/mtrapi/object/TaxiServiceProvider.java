package com.cp.mtrapi.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A taxi service a station offers: its name, logo image URL and the link that books it.
 */
public class TaxiServiceProvider implements Parcelable {

    public String name;
    public String image;
    public String url;

    public TaxiServiceProvider() {
    }

    protected TaxiServiceProvider(Parcel in) {
        name = in.readString();
        image = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaxiServiceProvider> CREATOR = new Creator<TaxiServiceProvider>() {
        @Override
        public TaxiServiceProvider createFromParcel(Parcel in) {
            return new TaxiServiceProvider(in);
        }

        @Override
        public TaxiServiceProvider[] newArray(int size) {
            return new TaxiServiceProvider[size];
        }
    };
}
