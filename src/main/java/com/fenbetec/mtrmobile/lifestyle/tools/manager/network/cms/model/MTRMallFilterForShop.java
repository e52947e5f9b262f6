/*
 * Records which malls a shop filter refers to and whether point earning is switched off, and moves
 * that through Parcels. The outer class writes its flag, then its list of nested MallReference
 * items, then its uid. The list is rebuilt through MallReference.CREATOR, so both classes must
 * keep their read and write orders in step.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

public class MTRMallFilterForShop implements Parcelable {
    public boolean disable_point_earn;

    @Nullable
    public List<MallReference> mall_reference;

    @Nullable
    public String uid;

    public MTRMallFilterForShop() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as an int, 1 or 0, and the reader treats only exactly 1 as true.
        dest.writeInt(this.disable_point_earn ? 1 : 0);
        // A typed list is written as a count followed by each element's own writeToParcel output,
        // which is why the reader needs MallReference.CREATOR; a null list reads back as null.
        dest.writeTypedList(this.mall_reference);
        dest.writeString(this.uid);
    }

    protected MTRMallFilterForShop(Parcel in) {
        this.disable_point_earn = in.readInt() == 1;
        this.mall_reference = in.createTypedArrayList(MallReference.CREATOR);
        this.uid = in.readString();
    }

    public static final Creator<MTRMallFilterForShop> CREATOR = new Creator<MTRMallFilterForShop>() {
        @Override
        public MTRMallFilterForShop createFromParcel(Parcel source) {
            return new MTRMallFilterForShop(source);
        }

        @Override
        public MTRMallFilterForShop[] newArray(int size) {
            return new MTRMallFilterForShop[size];
        }
    };

    /**
     * One mall referenced by the filter, flattened to four strings that are written and read in
     * the same order.
     */
    public static class MallReference implements Parcelable {

        @Nullable
        public String code;

        @Nullable
        public String title;

        @Nullable
        public String uid;

        @Nullable
        public String _content_type_uid;

        public MallReference() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.title);
            dest.writeString(this.uid);
            dest.writeString(this._content_type_uid);
        }

        public MallReference(Parcel in) {
            this.code = in.readString();
            this.title = in.readString();
            this.uid = in.readString();
            this._content_type_uid = in.readString();
        }

        public static final Creator<MallReference> CREATOR = new Creator<MallReference>() {
            @Override
            public MallReference createFromParcel(Parcel source) {
                return new MallReference(source);
            }

            @Override
            public MallReference[] newArray(int size) {
                return new MallReference[size];
            }
        };
    }
}
