/*
 * Carries a device record, an identifier plus nested publish details, across Android Parcel
 * boundaries. In each class, writeToParcel writes the fields in a fixed order and the protected
 * constructor reads them back in exactly that order. Each CREATOR is how the framework rebuilds
 * instances. The outer class hands the nested object to PublishDetails through writeParcelable and
 * readParcelable, passing PublishDetails' class loader so the nested type can be resolved.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.appDynamic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class AppDynamicSampleDevice implements Parcelable {
    public String uid;

    public PublishDetails publish_details;

    /**
     * Reads must follow writeToParcel's order exactly. A field added to only one side, or in a
     * different position, shifts every later read onto the wrong bytes.
     */
    protected AppDynamicSampleDevice(Parcel in) {
        uid = in.readString();
        publish_details = in.readParcelable(PublishDetails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeParcelable(publish_details, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, since the fields are strings and a nested Parcelable.
        return 0;
    }

    public static final Creator<AppDynamicSampleDevice> CREATOR = new Creator<AppDynamicSampleDevice>() {
        @Override
        public AppDynamicSampleDevice createFromParcel(Parcel in) {
            return new AppDynamicSampleDevice(in);
        }

        @Override
        public AppDynamicSampleDevice[] newArray(int size) {
            return new AppDynamicSampleDevice[size];
        }
    };

    public static class PublishDetails implements Parcelable {
        public String environment;
        public String locale;
        public Date time;
        public String user;

        /**
         * Reads mirror PublishDetails.writeToParcel in the same order: environment, locale, time,
         * user.
         */
        protected PublishDetails(Parcel in) {
            environment = in.readString();
            locale = in.readString();
            // The Date travels through Java serialization rather than as a primitive, so it must
            // be cast back from the Serializable that is returned.
            time = (Date) in.readSerializable();
            user = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(environment);
            dest.writeString(locale);
            dest.writeSerializable(time);
            dest.writeString(user);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PublishDetails> CREATOR = new Creator<PublishDetails>() {
            @Override
            public PublishDetails createFromParcel(Parcel in) {
                return new PublishDetails(in);
            }

            @Override
            public PublishDetails[] newArray(int size) {
                return new PublishDetails[size];
            }
        };
    }
}
