package com.fenbetec.mtrmobile.tools;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.common.appInterface.SearchStation;

import station.SortValueProvider;
import station.StationInfo2;
import utilV2.AppLogger;

@Deprecated
public class StationDAO implements SortValueProvider, StationInfo2, Parcelable, SearchStation, IndexDisplay {

    /**
     * The names start null until a constructor fills them.
     */
    protected String nameChinese = null;
    protected String nameEnglish = null;
    protected String altName;
    protected String shortName = null;

    final String tag = StationDAO.class.getSimpleName();
    private RailLines.MileTix2 location;
    private int stationNumber;

    /** An empty entry: StationListData uses it for the my-location row and group titles. */
    public StationDAO() {
    }

    /**
     * shortName holds the station alias (e.g. "ADM") and altName the station's contact number.
     * The line is a StationDetailinfo.MTRLine or a LineStationData.LineCode; both name the lines
     * as RailLines.MileTix2 does.
     */
    public StationDAO(String nameEnglish, String nameChinese, String alias, String contactNumber,
                      int stationNumber, Enum<?> line) {
        this.nameEnglish = nameEnglish;
        this.nameChinese = nameChinese;
        this.shortName = alias;
        this.altName = contactNumber;
        this.stationNumber = stationNumber;
        this.location = line == null ? null : RailLines.MileTix2.valueOf(line.name());
    }

    public String getStationEngName() {
        return nameEnglish;
    }

    public String getStationCnName() {
        return nameChinese;
    }

    public String getNameTc() {
        return nameChinese;
    }

    public String getNameSc() {
        return nameChinese;
    }

    public String getName() {
        return getStationName();
    }

    public String getStationALIAS() {
        return shortName;
    }

    public String getAltName() {
        return altName;
    }

    public int getStationID() {
        return stationNumber;
    }

    public int getStationCode() {
        return stationNumber;
    }

    public int getCode() {
        return stationNumber;
    }

    /** The line, or null for a line the older list does not have (TML, HSR). */
    public StationDetailinfo.MTRLine getLine() {
        if (location == null) {
            return null;
        }
        for (StationDetailinfo.MTRLine line : StationDetailinfo.MTRLine.values()) {
            if (line.name().equals(location.name())) {
                return line;
            }
        }
        return null;
    }

    @Override
    public String getFirstCharIndex() {
        String name = getStationName();
        return name == null || name.isEmpty() ? "" : name.substring(0, 1);
    }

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
            return getStationNumber() + "";

        } catch (Exception e) {
            AppLogger.logErrorMessage(tag, e.getMessage());
            return "";
        }
    }

    @Override
    public String getStationName() {
        try {
            return (AppUtils.isEnglish() ? getNameEnglish() : getNameChinese());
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
            return (AppUtils.isEnglish() ? getNameEnglish() : getNameChinese());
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
