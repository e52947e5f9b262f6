/*
 * Holds one content record (locale, several text fields, title, update time, version, a campaign
 * flag and a five-level points table) and passes it between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel work as a pair: they must read and write the same
 * fields in the same order. The nested MtrPointsPerLevelBean goes inside the outer parcel through
 * writeParcelable and is read back with its own class loader.
 */
package com.fenbetec.mtrmobile.carbonInfo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarbonInfo implements Parcelable {

    private int _version;
    private String locale;
    private String uid;
    private String carbon_information;
    private String get_reward_information;
    private MtrPointsPerLevelBean mtr_points_per_level;
    private String terms_and_conditions;
    private String title;
    private String updated_at;
    /**
     * Starts as null until set. After a parcel round trip it is never null, because writeToParcel
     * writes both null and FALSE as 0.
     */
    private Boolean is_campaign_available = null;

    /**
     * Rebuilds an instance from a parcel made by writeToParcel. Each read must match the write at
     * the same position, because Parcel values carry no field names. If two string reads were
     * swapped, the values would land in the wrong fields with no error.
     */
    protected CarbonInfo(Parcel in) {
        _version = in.readInt();
        locale = in.readString();
        uid = in.readString();
        carbon_information = in.readString();
        get_reward_information = in.readString();
        // Passes the nested class's loader so the class name stored by writeParcelable can be
        // resolved. A null bean written on the other side reads back as null.
        mtr_points_per_level = in.readParcelable(MtrPointsPerLevelBean.class.getClassLoader());
        terms_and_conditions = in.readString();
        title = in.readString();
        updated_at = in.readString();
        // Any non-zero byte reads as true, so after unparcelling this field holds TRUE or FALSE,
        // never null.
        is_campaign_available = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract; Android looks it up by the field name CREATOR when
     * unparcelling this type.
     */
    public static final Creator<CarbonInfo> CREATOR = new Creator<CarbonInfo>() {
        @Override
        public CarbonInfo createFromParcel(Parcel in) {
            return new CarbonInfo(in);
        }

        @Override
        public CarbonInfo[] newArray(int size) {
            return new CarbonInfo[size];
        }
    };

    public String getCarbon_information() {
        return carbon_information;
    }

    public String getGet_reward_information() {
        return get_reward_information;
    }

    public String getLocale() {
        return locale;
    }

    public MtrPointsPerLevelBean getMtr_points_per_level() {
        return mtr_points_per_level;
    }

    public String getTerms_and_conditions() {
        return terms_and_conditions;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int get_version() {
        return _version;
    }

    /**
     * Returns null when the value was never set and the object was not built from a parcel.
     * Unboxing that result straight into a boolean would throw NullPointerException.
     */
    public Boolean isIs_campaign_available() {
        return is_campaign_available;
    }

    public void setCarbon_information(String carbon_information) {
        this.carbon_information = carbon_information;
    }

    public void setGet_reward_information(String get_reward_information) {
        this.get_reward_information = get_reward_information;
    }

    public void setIs_campaign_available(Boolean is_campaign_available) {
        this.is_campaign_available = is_campaign_available;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMtr_points_per_level(MtrPointsPerLevelBean mtr_points_per_level) {
        this.mtr_points_per_level = mtr_points_per_level;
    }

    public void setTerms_and_conditions(String terms_and_conditions) {
        this.terms_and_conditions = terms_and_conditions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void set_version(int _version) {
        this._version = _version;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(_version);
        parcel.writeString(locale);
        parcel.writeString(uid);
        parcel.writeString(carbon_information);
        parcel.writeString(get_reward_information);
        // Writes the bean's class name and then its five ints; a null bean is written as a null
        // marker instead.
        parcel.writeParcelable(mtr_points_per_level, flags);
        parcel.writeString(terms_and_conditions);
        parcel.writeString(title);
        parcel.writeString(updated_at);
        // Boolean.TRUE.equals avoids unboxing a null, so null and FALSE both become 0. For
        // example, null is written as 0 and read back as false.
        parcel.writeByte((byte) (Boolean.TRUE.equals(is_campaign_available) ? 1 : 0));
    }

    /**
     * Table of five integer point values, one per level from 1 to 5. Its parcel form is exactly
     * five ints in level order.
     */
    public static class MtrPointsPerLevelBean implements  Parcelable{
        private int level_1;
        private int level_2;
        private int level_3;
        private int level_4;
        private int level_5;

        /**
         * Public, unlike the outer constructor. Reads the five ints in the order writeToParcel
         * writes them, so reordering either side would shift every level value.
         */
        public MtrPointsPerLevelBean(Parcel in) {
            level_1 = in.readInt();
            level_2 = in.readInt();
            level_3 = in.readInt();
            level_4 = in.readInt();
            level_5 = in.readInt();
        }

        public static final Creator<MtrPointsPerLevelBean> CREATOR = new Creator<MtrPointsPerLevelBean>() {
            @Override
            public MtrPointsPerLevelBean createFromParcel(Parcel in) {
                return new MtrPointsPerLevelBean(in);
            }

            @Override
            public MtrPointsPerLevelBean[] newArray(int size) {
                return new MtrPointsPerLevelBean[size];
            }
        };

        public int getLevel_1() {
            return level_1;
        }

        public int getLevel_2() {
            return level_2;
        }

        public int getLevel_3() {
            return level_3;
        }

        public int getLevel_4() {
            return level_4;
        }

        public int getLevel_5() {
            return level_5;
        }

        public void setLevel_1(int level_1) {
            this.level_1 = level_1;
        }

        public void setLevel_2(int level_2) {
            this.level_2 = level_2;
        }

        public void setLevel_3(int level_3) {
            this.level_3 = level_3;
        }

        public void setLevel_4(int level_4) {
            this.level_4 = level_4;
        }

        public void setLevel_5(int level_5) {
            this.level_5 = level_5;
        }

        /**
         * Returns 0 because the five ints include no file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(level_1);
            parcel.writeInt(level_2);
            parcel.writeInt(level_3);
            parcel.writeInt(level_4);
            parcel.writeInt(level_5);
        }
    }
}
