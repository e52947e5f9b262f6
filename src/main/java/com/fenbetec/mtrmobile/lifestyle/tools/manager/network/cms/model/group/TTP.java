/*
 * Parcelable name and address with an optional link; the link is a nested static Link class
 * parcelled inside it. isEmpty checks only the two strings.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TTP implements Parcelable {
    public String name;
    public String address;
    public Link link;

    public TTP() {
    }

    /**
     * True when name and address are both null or empty; link is ignored. Name "" with address
     * null gives true, and name "A" gives false.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(address);
    }

    /**
     * Reuses an instance with the constructor's read order: name, address, then the nested Link.
     */
    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.address = source.readString();
        // Link here is the nested TTP.Link, whose class loader lets readParcelable find its
        // CREATOR.
        this.link = source.readParcelable(Link.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeParcelable(this.link, flags);
    }

    protected TTP(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.link = in.readParcelable(Link.class.getClassLoader());
    }

    public static final Parcelable.Creator<TTP> CREATOR = new Parcelable.Creator<TTP>() {
        @Override
        public TTP createFromParcel(Parcel source) {
            return new TTP(source);
        }

        @Override
        public TTP[] newArray(int size) {
            return new TTP[size];
        }
    };

    /**
     * Static nested class, independent of any TTP instance; it parcels title before href.
     */
    public static class Link implements Parcelable {
        public String title;
        public String href;

        public Link() {
        }

        /**
         * Same reads as the Parcel constructor, applied to an existing instance.
         */
        public void readFromParcel(Parcel source) {
            this.title = source.readString();
            this.href = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.href);
        }

        /**
         * Reads title, then href, matching writeToParcel.
         */
        protected Link(Parcel in) {
            this.title = in.readString();
            this.href = in.readString();
        }

        public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
            @Override
            public Link createFromParcel(Parcel source) {
                return new Link(source);
            }

            @Override
            public Link[] newArray(int size) {
                return new Link[size];
            }
        };
    }

}
