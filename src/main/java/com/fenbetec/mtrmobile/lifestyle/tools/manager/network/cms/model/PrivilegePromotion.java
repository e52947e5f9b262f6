/*
 * Holds one promotion as Gson maps it from JSON and lets it pass between Android components as a
 * Parcelable. The list-valued fields are read only through their first entry: the campaign, reward
 * and category helpers each look at index 0 and return null when the list is null or empty. The
 * image, coming-soon and exclusive-offer checks are derived from the first reward, and the banner
 * is the image fallback. writeToParcel and the Parcel constructor must keep the same field order,
 * and the nested Categories and Category classes parcel themselves the same way.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import app.cms.link.CallToActionLink;

import java.util.List;

public class PrivilegePromotion implements Parcelable {

    //region variables
    public String uid;

    /**
     * Gson accepts either a "name" or a "title" key for this field.
     */
    @SerializedName(value = "name", alternate = { "title" })
    public String name;

    public String details;

    public List<Campaign> campaign;

    @SerializedName("campaign_reward")
    public List<CampaignReward> campaignReward;

    public File banner;

    @SerializedName("call_to_actions")
    public List<CallToAction> callToActions;

    @SerializedName("link_configs")
    public List<LinkConfig> linkConfigs;

    @SerializedName("selected_digital_coupon_code")
    public String selectedDigitalCouponCode;

    /**
     * Read from "is_hidden" and parcelled as a single byte, 1 for true and 0 for false.
     */
    @SerializedName("is_hidden")
    public boolean hiddenPromotion;

    @SerializedName("is_hero_banner")
    public boolean isHeroBanner;

    @SerializedName("categories")
    public Categories categories;

    @SerializedName("display_order")
    public int displayOrder;

    @SerializedName("target_audience")
    public List<String> targetAudience;

    @SerializedName("shopline_live_stream_id")
    public String shopLineLiveStreamId;
    //endregion

    //region constructor
    public PrivilegePromotion(List<Campaign> campaign, List<CampaignReward> campaignReward, String selectedDigitalCouponCode) {
        // Only these three fields are set here; every other field stays at its default of null,
        // false or 0 until assigned.
        this.campaign = campaign;
        this.campaignReward = campaignReward;
        this.selectedDigitalCouponCode = selectedDigitalCouponCode;
    }
    //endregion

    //region public method
    public CallToActionLink getCallToActionConfig() {
        // Combines the call-to-action entries with their link configs into one link object,
        // passing both lists as they stand.
        return CallToActionLink.create(this.callToActions, this.linkConfigs);
    }

    public Campaign getCampaign() {
        // Only the first campaign is exposed; a null or empty list gives null instead of an
        // exception.
        return campaign != null && campaign.size() > 0 ? campaign.get(0) : null;
    }

    public String getCampaignAudience() {
        // Uses the same first-entry rule as getCampaign and returns that campaign's audience.
        return campaign != null && campaign.size() > 0 ? campaign.get(0).audience : null;
    }

    public CampaignReward getCampaignReward() {
        // Only the first reward counts; a null or empty list gives null.
        return campaignReward != null && campaignReward.size() > 0 ? campaignReward.get(0) : null;
    }

    public String getCategoryType() {
        // Each level of the nested categories object is checked, so a missing wrapper or an empty
        // category list yields null; only the first category's offer type is returned.
        if (this.categories != null && this.categories.categories != null && this.categories.categories.size() > 0) {
            return this.categories.categories.get(0).offerType;
        }
        return null;
    }

    public String getImageURL() {
        // The reward's image takes precedence: when a reward exists its URL is returned even if
        // that URL is null, and the banner URL is used only when there is no reward.
        CampaignReward reward = getCampaignReward();
        if (reward != null) {
            return reward.getImageURL();
        }
        return banner != null ? banner.url : null;
    }

    public boolean ifShowStock() {
        // True only when the first campaign's category is exactly "instant_win_single_mall" and
        // that campaign is flagged as having no instant-win stock; a null or empty campaign list
        // gives false.
        return campaign != null && campaign.size() > 0 && campaign.get(0).category.equals("instant_win_single_mall") && !campaign.get(0).has_stock_for_instant_win;
    }

    public boolean isComingSoon() {
        // With no first reward the promotion is never coming soon; otherwise the reward decides.
        return getCampaignReward() == null ? false : getCampaignReward().isComingSoon();
    }

    public boolean isExclusiveOffer() {
        // A promotion counts as exclusive exactly when it has at least one campaign reward.
        return campaignReward != null && campaignReward.size() > 0;
    }
    //endregion

    //region override
    @Override
    public String toString() {
        // Lists every field for logging; lists and nested objects print through their own
        // toString.
        return "PrivilegePromotion{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", details='" + details + '\'' +
                ", campaign=" + campaign +
                ", campaignReward=" + campaignReward +
                ", banner=" + banner +
                ", callToActions=" + callToActions +
                ", linkConfigs=" + linkConfigs +
                ", selectedDigitalCouponCode='" + selectedDigitalCouponCode + '\'' +
                ", hiddenPromotion=" + hiddenPromotion +
                ", isHeroBanner=" + isHeroBanner +
                ", categories=" + categories +
                ", displayOrder=" + displayOrder +
                ", targetAudience=" + targetAudience +
                ", shopLineLiveStreamId='" + shopLineLiveStreamId + '\'' +
                '}';
    }
    //endregion

    //region class
    public static class Categories implements Parcelable {

        /**
         * Wraps the JSON "category" array, which is why getCategoryType reads
         * categories.categories.
         */
        @SerializedName("category")
        public List<Category> categories;

        //region parcel
        public static final Creator<Categories> CREATOR = new Creator<Categories>() {
            @Override
            public Categories createFromParcel(Parcel in) {
                return new Categories(in);
            }

            @Override
            public Categories[] newArray(int size) {
                return new Categories[size];
            }
        };

        public void writeToParcel(Parcel dest, int flags) {
            // Written as a typed list so the constructor below can rebuild it with
            // Category.CREATOR; the two must stay paired.
            dest.writeTypedList(categories);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected Categories(Parcel in) {
            categories = in.createTypedArrayList(Category.CREATOR);
        }
        //endregion
    }

    /**
     * Carries only the offer type, parcelled as a single string.
     */
    public static class Category implements Parcelable {
        @SerializedName("offer_type")
        public String offerType;

        //region parcel
        public static final Creator<Category> CREATOR = new Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel in) {
                return new Category(in);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(offerType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected Category(Parcel in) {
            offerType = in.readString();
        }
        //endregion
    }
    //endregion

    //region parcel
    public static final Creator<PrivilegePromotion> CREATOR = new Creator<PrivilegePromotion>() {
        @Override
        public PrivilegePromotion createFromParcel(Parcel in) {
            return new PrivilegePromotion(in);
        }

        @Override
        public PrivilegePromotion[] newArray(int size) {
            return new PrivilegePromotion[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. The Parcel constructor reads the same
        // fields in the same order, so any field that is added, removed or moved must be changed
        // in both places, or later values are read from the wrong position.
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.details);
        dest.writeTypedList(this.campaign);
        dest.writeTypedList(this.campaignReward);
        dest.writeParcelable(this.banner, flags);
        dest.writeTypedList(this.callToActions);
        dest.writeTypedList(this.linkConfigs);
        dest.writeString(this.selectedDigitalCouponCode);
        // Booleans are stored as one byte each, 1 for true and 0 for false.
        dest.writeByte(this.hiddenPromotion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHeroBanner ? (byte) 1 : (byte) 0);
        dest.writeInt(this.displayOrder);
        // writeParcelable also records the class name, which is why the reader passes a class
        // loader.
        dest.writeParcelable(this.categories, flags);
        dest.writeStringList(this.targetAudience);
        dest.writeString(this.shopLineLiveStreamId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected PrivilegePromotion(Parcel in) {
        // Mirrors writeToParcel step for step.
        this.uid = in.readString();
        this.name = in.readString();
        this.details = in.readString();
        this.campaign = in.createTypedArrayList(Campaign.CREATOR);
        this.campaignReward = in.createTypedArrayList(CampaignReward.CREATOR);
        this.banner = in.readParcelable(File.class.getClassLoader());
        this.callToActions = in.createTypedArrayList(CallToAction.CREATOR);
        this.linkConfigs = in.createTypedArrayList(LinkConfig.CREATOR);
        this.selectedDigitalCouponCode = in.readString();
        // Any non-zero byte reads back as true.
        this.hiddenPromotion = in.readByte() != 0;
        this.isHeroBanner = in.readByte() != 0;
        this.displayOrder = in.readInt();
        this.categories = in.readParcelable(Categories.class.getClassLoader());
        this.targetAudience = in.createStringArrayList();
        this.shopLineLiveStreamId = in.readString();
    }
    //endregion

}
