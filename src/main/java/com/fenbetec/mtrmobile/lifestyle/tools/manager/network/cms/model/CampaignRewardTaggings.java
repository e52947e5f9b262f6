/*
 * Parcelable holder for a list of mall taggings, moved between Android components as one typed
 * list written and read through the tagging type's CREATOR.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CampaignRewardTaggings implements Parcelable
{
    /**
     * Starts empty, so a directly created instance never holds a null list; reading from a Parcel
     * replaces it.
     */
    public List<MTRMallTagging> mtr_malls = new ArrayList<>();

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(this.mtr_malls);
    }

    /**
     * Private, so Parcel-based instances are made only through CREATOR.
     */
    private CampaignRewardTaggings(Parcel in)
    {
        this.mtr_malls = in.createTypedArrayList(MTRMallTagging.CREATOR);
    }

    public static final Parcelable.Creator<CampaignRewardTaggings> CREATOR = new Parcelable.Creator<CampaignRewardTaggings>()
    {
        @Override
        public CampaignRewardTaggings createFromParcel(Parcel source)
        {
            return new CampaignRewardTaggings(source);
        }

        @Override
        public CampaignRewardTaggings[] newArray(int size)
        {
            return new CampaignRewardTaggings[size];
        }
    };
}
