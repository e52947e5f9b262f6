/*
 * Wraps an instant-win chance with campaign-level state: a status code, active and only-campaign
 * flags, and an ICampaign object. The status, the active flag and the two nested objects can be
 * passed through a Parcel.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;

public class InstantWinCampaign implements Parcelable {


    private int status;
    private boolean isActive;
    private InstantWin instantWin;
    private boolean isOnlyCampaign;
    private ICampaign ICampaign;

    public InstantWinCampaign() {
    }

    public com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign getICampaign() {
        return ICampaign;
    }

    /**
     * Creates and keeps an empty InstantWin on first access, so callers never receive null from
     * this getter; that empty object's date getters return " - ".
     */
    public InstantWin getInstantWin() {
        if (instantWin==null)
            instantWin = new InstantWin();
        return instantWin;
    }

    public int getStatus() {
        return status;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isOnlyCampaign() {
        return isOnlyCampaign;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setICampaign(com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign ICampaign) {
        this.ICampaign = ICampaign;
    }

    public void setInstantWin(InstantWin instantWin) {
        this.instantWin = instantWin;
    }

    public void setOnlyCampaign(boolean onlyCampaign) {
        isOnlyCampaign = onlyCampaign;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        // The boolean travels as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        // writeParcelable accepts null and the matching readParcelable returns null, so an unset
        // instantWin stays null in the copy until getInstantWin fills it; this call also requires
        // ICampaign to be Parcelable.
        dest.writeParcelable(this.instantWin, flags);
        dest.writeParcelable(this.ICampaign, flags);
    }

    protected InstantWinCampaign(Parcel in) {
        this.status = in.readInt();
        this.isActive = in.readByte() != 0;
        this.instantWin = in.readParcelable(InstantWin.class.getClassLoader());
        // Each nested object is read with its own class loader so the Parcel can instantiate the
        // right type.
        this.ICampaign = in.readParcelable(ICampaign.class.getClassLoader());
    }

    public static final Parcelable.Creator<InstantWinCampaign> CREATOR = new Parcelable.Creator<InstantWinCampaign>() {
        @Override
        public InstantWinCampaign createFromParcel(Parcel source) {
            return new InstantWinCampaign(source);
        }

        @Override
        public InstantWinCampaign[] newArray(int size) {
            return new InstantWinCampaign[size];
        }
    };
}
