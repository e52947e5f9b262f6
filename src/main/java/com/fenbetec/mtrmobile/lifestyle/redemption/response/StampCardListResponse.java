/*
 * Wraps a list of StampCard objects in an LSCRMBaseResponse and makes it Parcelable, writing the
 * list as a typed list and rebuilding it through StampCard.CREATOR.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCard;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class StampCardListResponse extends LSCRMBaseResponse implements Parcelable {

    public List<StampCard> memStampCardList;


    /* Getters and Setters */

    public List<StampCard> getMemStampCardList() {
        // Creates an empty list when the field is null, so callers can iterate without a null
        // check. As a side effect, a later writeToParcel writes a count of 0 instead of -1, and
        // the receiving side gets an empty list rather than null.
        if (memStampCardList == null) memStampCardList = new ArrayList<>();
        return memStampCardList;
    }

    public void setMemStampCardList(List<StampCard> memStampCardList) {
        this.memStampCardList = memStampCardList;
    }


    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.memStampCardList);
    }

    protected StampCardListResponse(Parcel parcel) {
        this.memStampCardList = parcel.createTypedArrayList(StampCard.CREATOR);
    }

    public static final Parcelable.Creator<StampCardListResponse> CREATOR = new Parcelable.Creator<StampCardListResponse>() {
        @Override
        public StampCardListResponse createFromParcel(Parcel parcel) {
            return new StampCardListResponse(parcel);
        }

        @Override
        public StampCardListResponse[] newArray(int i) {
            return new StampCardListResponse[i];
        }
    };

}
