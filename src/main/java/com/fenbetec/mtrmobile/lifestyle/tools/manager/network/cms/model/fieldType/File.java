/*
 * Parcelable and Serializable description of a stored file: uid, filename, url, title and a
 * Dimension. writeToParcel and the Parcel constructor move the five fields in the same order, with
 * the Dimension nested as its own Parcelable.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.Dimension;

import java.io.Serializable;

public class File implements Parcelable, Serializable {

    public String uid;
    public String filename;
    public String url;
    public String title;
    public Dimension dimension;

    public File(){

    }

    /**
     * Sets only url; uid, filename, title and dimension stay null.
     */
    public File(String imageUrl){
        url = imageUrl;
    }

    @Override
    public String toString() {
        return "File{" +
                "uid='" + uid + '\'' +
                ", filename='" + filename + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", dimension=" + dimension +
                '}';
    }

    /**
     * Reads uid, filename, url, title and dimension in the order writeToParcel writes them.
     * Changing either side alone shifts every later field.
     */
    protected File(Parcel in) {
        uid = in.readString();
        filename = in.readString();
        url = in.readString();
        title = in.readString();
        // Dimension's class loader is used to rebuild the nested object; a null dimension written
        // by writeParcelable reads back as null.
        dimension = in.readParcelable(Dimension.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(filename);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeParcelable(dimension, flags);
    }

    public static final Creator<File> CREATOR = new Creator<File>() {
        @Override
        public File createFromParcel(Parcel in) {
            return new File(in);
        }

        @Override
        public File[] newArray(int size) {
            return new File[size];
        }
    };
}
