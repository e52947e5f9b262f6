/*
 * Models a reward record read from CMS JSON, where snake_case fields map directly and the others
 * map through @SerializedName, and lets it travel between Android components as a Parcelable.
 * Helper getters pair call-to-action lists with their link configs, pick the image URL, flatten
 * the mall taggings and pick the first reward group. writeToParcel and the private Parcel
 * constructor must keep exactly the same field order, because the parcel carries no field names.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.digitalCoupon.RewardCallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EStoreRewardGroup;
import app.cms.link.CallToActionLink;

import java.util.ArrayList;
import java.util.List;

public class RewardMaster implements Parcelable {

    public File image;
    public String category;
    public String terms_and_conditions;
    public String description;
    public String member_wallet_reward_name;
    public String name;
    public List<LinkConfig> link_configs;
    public List<EStoreRewardGroup> rewards_group;
    public List<String> collection_mode;
    public CampaignRewardTaggings taggings;
    @SerializedName("digital_coupon_dynamic_layout")
    public Boolean enableDigitalCouponDynamicLayout;
    @SerializedName("digital_coupon_description")
    public String digitalCouponDescription;
    @SerializedName("digital_coupon_display_reward_qr_code")
    public Boolean showDigitalCouponDisplayRewardQRCode;
    @SerializedName("digital_coupon_call_to_action")
    public RewardCallToAction digitalCouponCallToAction;
    @SerializedName("digital_coupon_popup_link_config")
    public List<LinkConfig> digitalCouponPopupLinkConfig;
    @SerializedName("digital_coupon_popup_call_to_action_button")
    public List<CallToAction> digitalCouponPopupCallToAction;
    public List<CallToAction> call_to_actions;

    public CallToActionLink getCallToActionConfig() {
        return CallToActionLink.create(call_to_actions, link_configs);
    }

    /**
     * Pairs the popup buttons with the popup-specific link configs, not with link_configs.
     */
    public List<DigitalCouponPopupCallToAction> getDigitalCouponPopupCallToActionConfig() {
        return DigitalCouponPopupCallToAction.create(digitalCouponPopupCallToAction, digitalCouponPopupLinkConfig);
    }

    /**
     * Treats a missing image and an empty URL alike, returning null for both.
     */
    public String getImageURL() {
        if (image != null && !TextUtils.isEmpty(image.url))
            return image.url;
        else
            return null;
    }

    /**
     * Joins every tagging's mall list into one list, in tagging order. Returns an empty list when
     * taggings is null, or when mtr_malls is null or empty.
     */
    public List<MTRMall> getMTRMallTag() {

        List<MTRMall> mtrMallList = new ArrayList<>();

        if (taggings != null) {
            if (taggings.mtr_malls != null && !taggings.mtr_malls.isEmpty()) {
                for (MTRMallTagging tagging : taggings.mtr_malls) {
                    mtrMallList.addAll(tagging.mtr_mall);
                }
            }
            else {
                return new ArrayList<>(0);
            }
        }

        return mtrMallList;

    }

    /**
     * Expects at least one group: a null or empty rewards_group throws instead of returning null.
     */
    public EStoreRewardGroup getRewardGroup() {
        return rewards_group.get(0);
    }

    public RewardMaster() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.category);
        dest.writeString(this.terms_and_conditions);
        dest.writeString(this.description);
        dest.writeString(this.member_wallet_reward_name);
        dest.writeString(this.name);
        dest.writeTypedList(link_configs);
        dest.writeTypedList(rewards_group);
        dest.writeStringList(collection_mode);
        dest.writeParcelable(this.taggings, flags);
        // Each Boolean is stored as one byte, so a null value is written as 0 and comes back as
        // false, not null.
        dest.writeByte(Boolean.TRUE.equals(enableDigitalCouponDynamicLayout) ? (byte) 1 : (byte) 0);
        dest.writeString(digitalCouponDescription);
        dest.writeByte(Boolean.TRUE.equals(showDigitalCouponDisplayRewardQRCode) ? (byte) 1 : (byte) 0);
        dest.writeParcelable(digitalCouponCallToAction, flags);
        dest.writeTypedList(digitalCouponPopupLinkConfig);
        dest.writeTypedList(digitalCouponPopupCallToAction);
        // A presence byte comes before call_to_actions so the reader knows whether a list follows.
        // The constructor checks the same byte to restore null.
        if(this.call_to_actions == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeTypedList(call_to_actions);
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, so a new field must be added at the
     * same position in both methods.
     */
    private RewardMaster(Parcel in) {
        // The class loader lets the parcel build the nested Parcelable type.
        this.image = in.readParcelable(File.class.getClassLoader());
        this.category = in.readString();
        this.terms_and_conditions = in.readString();
        this.description = in.readString();
        this.member_wallet_reward_name = in.readString();
        this.name = in.readString();
        this.link_configs = in.createTypedArrayList(LinkConfig.CREATOR);
        this.rewards_group = in.createTypedArrayList(EStoreRewardGroup.CREATOR);
        this.collection_mode = in.createStringArrayList();
        this.taggings = in.readParcelable(CampaignRewardTaggings.class.getClassLoader());
        this.enableDigitalCouponDynamicLayout = in.readByte() != 0;
        this.digitalCouponDescription = in.readString();
        this.showDigitalCouponDisplayRewardQRCode = in.readByte() != 0;
        this.digitalCouponCallToAction = in.readParcelable(RewardCallToAction.class.getClassLoader());
        this.digitalCouponPopupLinkConfig = in.createTypedArrayList(LinkConfig.CREATOR);
        this.digitalCouponPopupCallToAction = in.createTypedArrayList(CallToAction.CREATOR);
        if(in.readByte() == 0) {
            call_to_actions = null;
        } else {
            call_to_actions = in.createTypedArrayList(CallToAction.CREATOR);
        }
    }

    public static final Parcelable.Creator<RewardMaster> CREATOR = new Parcelable.Creator<RewardMaster>() {
        @Override
        public RewardMaster createFromParcel(Parcel source) {
            return new RewardMaster(source);
        }

        @Override
        public RewardMaster[] newArray(int size) {
            return new RewardMaster[size];
        }
    };
}
