/*
 * Wraps a single Sticker so it can travel through a Parcel as one object. writeToParcel and the
 * private constructor hand the work to Sticker's own parcel code through its CREATOR. Instances
 * are built only through this class's CREATOR.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StickerContainer implements Parcelable {
    private Sticker sticker;

    public Sticker getSticker() {
        return sticker;
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
    }

    @Override
    public String toString() {
        return "StickerContainer{" +
                "sticker=" + sticker +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null sticker is written as a null marker and read back as null by readTypedObject.
        dest.writeTypedObject(sticker, flags);
    }

    private StickerContainer(Parcel in) {
        sticker = in.readTypedObject(Sticker.CREATOR);
    }

    public static final Creator<StickerContainer> CREATOR = new Creator<StickerContainer>() {
        @Override
        public StickerContainer createFromParcel(Parcel in) {
            return new StickerContainer(in);
        }

        @Override
        public StickerContainer[] newArray(int size) {
            return new StickerContainer[size];
        }
    };
}
