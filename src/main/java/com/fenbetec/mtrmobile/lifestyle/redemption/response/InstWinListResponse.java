/*
 * Wraps a list of InstantWin chances in an LSCRMBaseResponse and makes it Parcelable, writing the
 * list as a typed list and rebuilding it through InstantWin.CREATOR.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWin;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;

import java.util.List;

public class InstWinListResponse extends LSCRMBaseResponse implements Parcelable {

    /**
     * Public, so it can be set directly as well as through the setter; it may be null.
     */
    public List<InstantWin> memInstWinChanceList;


    /* Getters and Setters */

    public List<InstantWin> getMemInstWinChanceList() {
        return memInstWinChanceList;
    }

    public void setMemInstWinChanceList(List<InstantWin> memInstWinChanceList) {
        this.memInstWinChanceList = memInstWinChanceList;
    }


    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written as a count of -1, which createTypedArrayList turns back into
        // null, so null survives the round trip.
        parcel.writeTypedList(this.memInstWinChanceList);
    }

    protected InstWinListResponse(Parcel parcel) {
        this.memInstWinChanceList = parcel.createTypedArrayList(InstantWin.CREATOR);
    }

    public static final Parcelable.Creator<InstWinListResponse> CREATOR = new Parcelable.Creator<InstWinListResponse>() {
        @Override
        public InstWinListResponse createFromParcel(Parcel parcel) {
            return new InstWinListResponse(parcel);
        }

        @Override
        public InstWinListResponse[] newArray(int i) {
            return new InstWinListResponse[i];
        }
    };

}
