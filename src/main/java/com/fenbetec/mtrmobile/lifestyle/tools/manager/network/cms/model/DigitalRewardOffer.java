/*
 * Models a digital reward offer with its images, campaign code, stamp card and list of
 * DigitalRewardGift entries, filled from JSON by Gson and moved between components as a
 * Parcelable. The gift list is written as a typed list and rebuilt with DigitalRewardGift.CREATOR,
 * so each gift goes through that class's own parcel code. The Parcel constructor is private and is
 * reached only through CREATOR. The public no-argument constructor leaves every field null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

import java.util.ArrayList;
import java.util.List;

public class DigitalRewardOffer implements Parcelable {

    public static final Creator<DigitalRewardOffer> CREATOR = new Creator<DigitalRewardOffer>() {
                                                                @Override
                                                                public DigitalRewardOffer createFromParcel(Parcel in) {
                                                                    return new DigitalRewardOffer(in);
                                                                }

                                                                @Override
                                                                public DigitalRewardOffer[] newArray(int size) {
                                                                    return new DigitalRewardOffer[size];
                                                                }
                                                            };
    public String                    uid;
    public String                    title;
    public File                      banner;
    public File                      image;
    @SerializedName("campaign_code")
    public String                    campaignCode;
    @SerializedName("digital_reward_gift")
    public List<DigitalRewardGift>   digitalRewardGift;
    @SerializedName("prompt_message")
    public String                    promptMessage;
    @SerializedName("stamp_card")
    public StampCard stampCard;

    public DigitalRewardOffer() {
    }

    private DigitalRewardOffer(Parcel in) {
        uid = in.readString();
        title = in.readString();
        banner = in.readParcelable(File.class.getClassLoader());
        image = in.readParcelable(File.class.getClassLoader());
        campaignCode = in.readString();
        // createTypedArrayList pairs with writeTypedList below; a null list is written as length
        // -1 and read back as null, not as an empty list.
        digitalRewardGift = in.createTypedArrayList(DigitalRewardGift.CREATOR);
        promptMessage = in.readString();
        stampCard = in.readParcelable(StampCard.class.getClassLoader());
    }

    /**
     * Never returns null: a missing list yields a new empty list on each call. That list is not
     * stored, so adding to it does not change the offer.
     */
    public List<DigitalRewardGift> getDigitalRewardGift() {
        return digitalRewardGift == null ? new ArrayList<DigitalRewardGift>(0) : digitalRewardGift;
    }

    /**
     * Uses banner, not image, as the URL source, and returns null when there is no banner.
     */
    public String getImageURL() {
        return banner != null ? banner.url : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeParcelable(banner, flags);
        dest.writeParcelable(image, flags);
        dest.writeString(campaignCode);
        dest.writeTypedList(digitalRewardGift);
        dest.writeString(promptMessage);
        dest.writeParcelable(stampCard, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
