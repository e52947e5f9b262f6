/*
 * Wraps a list of StampCardDetail entries in an LSCRMBaseResponse and makes it Parcelable.
 * writeToParcel sends the list as a typed list, and the Parcel constructor rebuilds it through
 * StampCardDetail.CREATOR.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardDetail;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;

import java.util.List;

public class StampCardDetailListResponse extends LSCRMBaseResponse implements Parcelable {

    /**
     * Public and may be null; the getter returns it as is, without creating an empty list.
     */
    public List<StampCardDetail> memStampList;


    /* Getters and Setters */

    public List<StampCardDetail> getMemStampList() {
        return memStampList;
    }

    public void setMemStampList(List<StampCardDetail> memStampList) {
        this.memStampList = memStampList;
    }

    
    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.memStampList);
    }

    protected StampCardDetailListResponse(Parcel parcel) {
        // createTypedArrayList returns a new ArrayList, or null when the writer recorded a null
        // list, so this read must stay paired with writeTypedList.
        this.memStampList = parcel.createTypedArrayList(StampCardDetail.CREATOR);
    }

    public static final Parcelable.Creator<StampCardDetailListResponse> CREATOR = new Parcelable.Creator<StampCardDetailListResponse>() {
        @Override
        public StampCardDetailListResponse createFromParcel(Parcel parcel) {
            return new StampCardDetailListResponse(parcel);
        }

        @Override
        public StampCardDetailListResponse[] newArray(int i) {
            return new StampCardDetailListResponse[i];
        }
    };

}
