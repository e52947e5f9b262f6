package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Pixel size of a CMS file (File.dimension): height and width, in that parcel order.
 */
public class Dimension implements Parcelable, Serializable {

    public int height;
    public int width;

    public Dimension() {
    }

    protected Dimension(Parcel in) {
        height = in.readInt();
        width = in.readInt();
    }

    @Override
    public String toString() {
        return "Dimension{height=" + height + ", width=" + width + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(height);
        dest.writeInt(width);
    }

    public static final Creator<Dimension> CREATOR = new Creator<Dimension>() {
        @Override
        public Dimension createFromParcel(Parcel in) {
            return new Dimension(in);
        }

        @Override
        public Dimension[] newArray(int size) {
            return new Dimension[size];
        }
    };
}
