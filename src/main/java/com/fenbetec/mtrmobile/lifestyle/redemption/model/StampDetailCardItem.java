/*
 * Bundles everything one stamp card detail view needs: the StampCard, its CampaignReward, a list
 * of StampCardDetail entries, earned and target icon counts, a stock flag and a list of CardIcon.
 * It is Parcelable. writeToParcel and the Parcel constructor use the same field order and the same
 * presence-byte scheme for the nullable numbers and the flag. The card list is created lazily by
 * its accessors, and the icon list never enters the parcel.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStampCardCampaignRewardResponse;

import java.util.ArrayList;
import java.util.List;

public class StampDetailCardItem implements Parcelable {
    /**
     * Starts as an empty list and is not written to the parcel, so an item rebuilt from a Parcel
     * has an empty icon list.
     */
    private List<CardIcon> iconList = new ArrayList<>();
    private StampCard stampCard;
    private CampaignReward reward;
    private List<StampCardDetail> cardList;
    /**
     * Both counts start at 0, but the Parcel constructor can set them to null when the presence
     * byte is 0.
     */
    private Integer earnIcon = 0, targetIcon = 0;
    private Boolean hasStock;
    protected StampDetailCardItem(Parcel in) {
        stampCard = in.readParcelable(StampCard.class.getClassLoader());
        reward = in.readParcelable(LSCMSMTRStampCardCampaignRewardResponse.Reward.class.getClassLoader());
        cardList = in.createTypedArrayList(StampCardDetail.CREATOR);
        // Each nullable Integer is preceded by a presence byte: 0 means null, and any other value
        // means an int follows, mirroring writeToParcel.
        if (in.readByte() == 0) {
            earnIcon = null;
        } else {
            earnIcon = in.readInt();
        }
        if (in.readByte() == 0) {
            targetIcon = null;
        } else {
            targetIcon = in.readInt();
        }
        // hasStock uses three states in one byte, 0 for null, 1 for true and 2 for false; a
        // written 2 is not equal to 1, so it reads back as false.
        byte tmpHasStock = in.readByte();
        hasStock = tmpHasStock == 0 ? null : tmpHasStock == 1;
    }

    public static final Creator<StampDetailCardItem> CREATOR = new Creator<StampDetailCardItem>() {
        @Override
        public StampDetailCardItem createFromParcel(Parcel in) {
            return new StampDetailCardItem(in);
        }

        @Override
        public StampDetailCardItem[] newArray(int size) {
            return new StampDetailCardItem[size];
        }
    };

    /**
     * Creates the list on first use, so cards can be added to an item whose list was never set or
     * was set to null.
     */
    public void addCardList(StampCardDetail card){
        if(cardList == null){
            cardList = new ArrayList<>();
        }
        cardList.add(card);
    }

    public List<StampCardDetail> getCardList() {
        if(cardList == null){
            cardList = new ArrayList<>();
        }
        return cardList;
    }

    public Integer getEarnIcon() {
        return earnIcon;
    }

    /**
     * Collapses the unset (null) state to false, so through this getter a caller cannot tell "not
     * set" from "no stock".
     */
    public Boolean getHasStock() {
        return hasStock == null ? false : hasStock;
    }

    public List<CardIcon> getIconList() {
        return iconList;
    }

    public CampaignReward getReward() {
        return reward;
    }

    public StampCard getStampCard() {
        return stampCard;
    }

    public Integer getTargetIcon() {
        return targetIcon;
    }

    /**
     * Stores the given list itself, possibly null; a later getCardList or addCardList replaces
     * null with a new empty list.
     */
    public void setCardList(List<StampCardDetail> cardList) {
        this.cardList = cardList;
    }

    public void setEarnIcon(Integer earnIcon) {
        this.earnIcon = earnIcon;
    }

    public void setHasStock(Boolean hasStock) {
        this.hasStock = hasStock;
    }

    public void setIconList(List<CardIcon> iconList) {
        this.iconList = iconList;
    }

    public void setReward(CampaignReward reward) {
        this.reward = reward;
    }

    public void setStampCard(StampCard stampCard) {
        this.stampCard = stampCard;
    }

    public void setTargetIcon(Integer targetIcon) {
        this.targetIcon = targetIcon;
    }

    /**
     * Sets both counts to 0, the same values the field initializers give.
     */
    public StampDetailCardItem (){
        earnIcon = targetIcon = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(stampCard, flags);
        dest.writeParcelable(reward, flags);
        // Written in StampCardDetail's own parcel format and read back with
        // StampCardDetail.CREATOR, so the elements must be StampCardDetail instances.
        dest.writeTypedList(cardList);
        if (earnIcon == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(earnIcon);
        }
        if (targetIcon == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(targetIcon);
        }
        // Must keep the same byte mapping the constructor decodes, with null as 0, true as 1 and
        // false as 2.
        dest.writeByte((byte) (hasStock == null ? 0 : hasStock ? 1 : 2));
    }
}
