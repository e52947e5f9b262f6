package com.fenbetec.mtrmobile.tools;

import android.os.Parcel;
import android.os.Parcelable;

import station.SortValueProvider;
import station.StationInfo2;
import utilV2.AppLogger;

@Deprecated
public class StationDAO implements SortValueProvider, StationInfo2, Parcelable {

    /**
     * The names start null. Of the code here, only the parcel constructor fills them.
     */
    protected String nameChinese = null;
    protected String nameEnglish = null;
    protected String altName;
    protected String shortName = null;

    final String tag = StationDAO.class.getSimpleName();
    private RailLines.MileTix2 location;
    private int stationNumber;

    public String getNameEnglish() {
        return nameEnglish;
    }

    public String getNameChinese() {
        return nameChinese;
    }

    public int getStationNumber() {
        return stationNumber;
    }

    /**
     * Converts the int to text: 12 gives "12". An unset number gives "0".
     */
    @Override
    public String getStationId() {
        try {
            String stationNumberStr = getStationNumber() + "";
            return stationNumberStr;

        } catch (Exception e) {
            AppLogger.logErrorMessage(tag, e.getMessage());
            return "";
        }
    }

    @Override
    public String getStationName() {
        try {
            return (AppUtils.isEnglish() ? getNameChinese() : getNameEnglish());
        } catch (Exception e) {
            AppLogger.logErrorMessage(tag, e.getMessage());
            return "";
        }
    }

    /**
     * Returns the same name as getStationName, so the sort order follows the label shown.
     */
    @Override
    public String getValueToBeSort() {
        try {
            return (AppUtils.isEnglish() ? getNameChinese() : getNameEnglish());
        } catch (Exception e) {
            AppLogger.logErrorMessage(tag, e.getMessage());
            return "";
        }

    }

    // Override for parcelable interface
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor. location goes through Serializable and is cast back
     * to RailLines.MileTix2 on read.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(nameChinese);
        out.writeString(nameEnglish);
        out.writeString(shortName);
        out.writeString(altName);
        out.writeInt(stationNumber);
        out.writeSerializable(location);

    }

    // Creator using Parcel constructor
    public static final Parcelable.Creator<StationDAO> CREATOR = new Parcelable.Creator<StationDAO>() {
        @Override
        public StationDAO createFromParcel(Parcel in) {
            return new StationDAO(in);
        }

        @Override
        public StationDAO[] newArray(int size) {
            return new StationDAO[size];
        }
    };

    // Parcel constructor called by Creator
    private StationDAO(Parcel inParcel) {
        nameChinese = inParcel.readString();
        nameEnglish = inParcel.readString();
        shortName = inParcel.readString();
        altName = inParcel.readString();
        stationNumber = inParcel.readInt();
        location = (RailLines.MileTix2) inParcel.readSerializable();

    }

}
