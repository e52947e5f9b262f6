/*
 * Holds a member's query result: member number, last update time, the current month and a list of
 * earlier months. Gson fills it from JSON, and it travels between components as a Parcelable. Its
 * constructor and writeToParcel use the same field order.
 */
package com.fenbetec.mtrmobile.carbonInfo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.carbonInfo.model.CarbonMonth;

import java.util.List;

public class CarbonQueryResponse extends CarbonBaseResponse implements Parcelable {
    private String memberNo;

    @SerializedName("last-update-utc-time") private String lastupdateutctime;
    @SerializedName("current-month") private CarbonMonth currentmonth;
    @SerializedName("historical-months") private List<CarbonMonth> historicalmonths;

    protected CarbonQueryResponse(Parcel in) {
        memberNo = in.readString();
        lastupdateutctime = in.readString();
        // Reads the class name stored by writeParcelable and then the month itself; a null month
        // stays null.
        currentmonth = in.readParcelable(CarbonMonth.class.getClassLoader());
        // Pairs with writeTypedList: the elements carry no class name and are rebuilt through
        // CarbonMonth.CREATOR. A null list, written as -1, comes back as null, and an empty list
        // comes back as an empty ArrayList.
        historicalmonths = in.createTypedArrayList(CarbonMonth.CREATOR);
    }

    public static final Creator<CarbonQueryResponse> CREATOR = new Creator<CarbonQueryResponse>() {
        @Override
        public CarbonQueryResponse createFromParcel(Parcel in) {
            return new CarbonQueryResponse(in);
        }

        @Override
        public CarbonQueryResponse[] newArray(int size) {
            return new CarbonQueryResponse[size];
        }
    };

    public CarbonMonth getCurrentmonth() {
        return currentmonth;
    }

    public List<CarbonMonth> getHistoricalmonths() {
        return historicalmonths;
    }

    public String getLastupdateutctime() {
        return lastupdateutctime;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setCurrentmonth(CarbonMonth currentmonth) {
        this.currentmonth = currentmonth;
    }

    public void setHistoricalmonths(List<CarbonMonth> historicalmonths) {
        this.historicalmonths = historicalmonths;
    }

    public void setLastupdateutctime(String lastupdateutctime) {
        this.lastupdateutctime = lastupdateutctime;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberNo);
        dest.writeString(lastupdateutctime);
        dest.writeParcelable(currentmonth, flags);
        // Writes each month with its own writeToParcel and no class name, so the reader must use
        // CarbonMonth.CREATOR.
        dest.writeTypedList(historicalmonths);
    }
}
