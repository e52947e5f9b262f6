/*
 * Holds a minimum and a maximum point value plus a metadata uid, and turns the range into display
 * text with a localized point unit. The only constructor reads from a Parcel. The parcel layout is
 * min, then max, then the metadata as a nested Parcelable, and writeToParcel and the constructor
 * use this order.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public class RedemptionPointRange implements Parcelable {
    int min;
    int max;
    MetaData _metadata;

    protected RedemptionPointRange(Parcel in) {
        min = in.readInt();
        max = in.readInt();
        _metadata = in.readParcelable(MetaData.class.getClassLoader());
    }
    public static final Creator<RedemptionPointRange> CREATOR = new Creator<RedemptionPointRange>() {
        @Override
        public RedemptionPointRange createFromParcel(Parcel in) {
            return new RedemptionPointRange(in);
        }

        @Override
        public RedemptionPointRange[] newArray(int size) {
            return new RedemptionPointRange[size];
        }
    };

    /**
     * The stored int is widened to float on return.
     */
    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public String getRangeText(){
        String localeFormat ;

        // English puts a space before the unit and other languages do not; with min 100 and max
        // 500, the English format gives "100 - 500 " followed by the unit, while the other format
        // puts the unit directly after "500".
        if(MtrUtils.isEnglish())
            localeFormat ="%s - %s %s";
        else
            localeFormat ="%s - %s%s";
        // The unit string comes from the current activity when one exists, and from the
        // application context otherwise.
        if(MTRMobileApplication.getCurrentActivity()!=null)
            return String.format(localeFormat, String.valueOf(min),String.valueOf(max), MTRMobileApplication.getCurrentActivity().getString(R.string.ph_point_unit));
        else
            return String.format(localeFormat, String.valueOf(min),String.valueOf(max), MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.ph_point_unit));
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(min);
        parcel.writeInt(max);
        // The flags are passed on to the metadata, which writes only its uid.
        parcel.writeParcelable(_metadata,i);


    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wraps a single uid, parcelled as one string.
     */
    public static class MetaData implements Parcelable{
        String uid;

        protected MetaData(Parcel in) {
            uid = in.readString();
        }

        public static final Creator<MetaData> CREATOR = new Creator<MetaData>() {
            @Override
            public MetaData createFromParcel(Parcel in) {
                return new MetaData(in);
            }

            @Override
            public MetaData[] newArray(int size) {
                return new MetaData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
        }
    }
}
