/*
 * Holds one sticker's file, display order and optional Uri, and carries all three across an
 * Android Parcel. writeToParcel and the private Parcel constructor form a pair: they must handle
 * the fields in the same order, file then display order then Uri, because a Parcel is read back by
 * position. Callers get new instances only through CREATOR, since the sole constructor is private.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

public class Sticker implements Parcelable {
    private File file;
    private int display_order;

    private Uri uri;

    /**
     * This getter and getDisplay_order read the same field, and both setters write it, so either
     * naming style sees the same value.
     */
    public int getDisplayOrder() {
        return display_order;
    }

    public int getDisplay_order() {
        return display_order;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public void setDisplayOrder(int display_order) {
        this.display_order = display_order;
    }

    public void setDisplay_order(int display_order) {
        this.display_order = display_order;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "Sticker{" +
                "display_order=" + display_order +
                ", file=" + file +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedObject writes a presence marker before the object, so a null file or Uri comes
        // back as null.
        dest.writeTypedObject(file, flags);
        dest.writeInt(display_order);
        dest.writeTypedObject(uri, flags);
    }

    private Sticker(Parcel in) {
        file = in.readTypedObject(File.CREATOR);
        display_order = in.readInt();
        uri = in.readTypedObject(Uri.CREATOR);
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
}
