/*
 * Feeds a full-width ViewPager with hero banner pages for privilege promotions. bind sets the
 * adapter and calls setPromotions, which stores the list as given and collects the non-empty image
 * URLs that set the page count. instantiateItem reads the promotion by position and fills in the
 * type label, title, detail text and image. A page tap logs two analytics events, then opens a
 * live stream, a point-earning offer detail or a privilege promotion detail, chosen by the stream
 * ID and the view's tag.
 */
package app.search.binding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPrivilegePromotionDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.shoplinelive.view.ShopLineLiveActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;

import app.analytics2.AnalyticsEvent;
import databinding.HeroOfferItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivilegePromotionPagerAdapter extends PagerAdapter {

    private List<PrivilegePromotion> promotions;

    private List<String> imageUrls = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    private void onPromotionClick(int position, View v) {
        final PrivilegePromotion promotion = promotions.get(position);
        // The promotion's uid, category type and live-stream ID are passed on, along with the page
        // position for the fallback detail screen.
        openPromotionDetail(v, promotion.uid, position, promotion.getCategoryType(), promotion.shopLineLiveStreamId);
    }

    private void setPromotions(List<PrivilegePromotion> promotionList) {
        // Promotions are stored unfiltered, so page positions index this list directly, while the
        // page count comes from the URL list.
        this.promotions = promotionList;
        if (promotionList == null) {
            updateImages(null);
            return;
        }
        List<String> imageURLs = new ArrayList<>();
        if (promotionList.size() > 0) {
            for (PrivilegePromotion pp : promotionList) {
                names.add(pp.name);
                // Example: promotions A with an image and B with an empty image URL give one URL,
                // so getCount returns 1.
                if (!TextUtils.isEmpty(pp.getImageURL())) {
                    imageURLs.add(pp.getImageURL());
                }
            }
            // updateImages runs here only for a non-empty list.
            updateImages(imageURLs);
        }
    }

    public static void bind(ViewPager viewPager, PrivilegePromotionPagerAdapter privilegePromotionPagerAdapter, List<PrivilegePromotion> promotions) {
        // Rebinding the same adapter keeps it on the pager and just refreshes the promotions. A
        // null adapter is set on the pager and gets no data.
        if (viewPager.getAdapter() != privilegePromotionPagerAdapter) {
            viewPager.setAdapter(privilegePromotionPagerAdapter);
        }
        if (privilegePromotionPagerAdapter != null) {
            privilegePromotionPagerAdapter.setPromotions(promotions);
        }
    }

    private void updateImages(List<String> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        notifyDataSetChanged();
    }

    private void openLiveStream(Context context, String shopLineLiveStreamId) {
        final Intent intent = new Intent(context, ShopLineLiveActivity.class);
        // The stream ID travels under the EXTRA_LIVE_STREAM_ID extra.
        intent.putExtra("EXTRA_LIVE_STREAM_ID", shopLineLiveStreamId);
        context.startActivity(intent);
    }

    public void openPromotionDetail(View v, String uid, int position, String categoryType, String liveStreamId) {
        // Starts from the log manager's base properties and adds a timestamp, trigger, source,
        // page uid and category. A streamId entry is added only when a live-stream ID is present.
        HashMap<String, String> params = HockeyAppLogManager.getInstance().buildProperties();
        params.put("timestamp", HockeyAppLogManager.getInstance().formatExitTime());
        params.put("trigger", "ClickPromotionDetails");
        params.put("source", "HeroBanner");
        params.put("page", uid);
        params.put("category", categoryType);
        if (!TextUtils.isEmpty(liveStreamId)) {
            params.put("streamId", liveStreamId);
        }

        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION);

        // A second map goes to the analytics tracker under PointsOfferPromotion, with Page,
        // category and, when present, streamId.
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put("Page", uid);
        eventValue.put("category", categoryType);
        if (!TextUtils.isEmpty(liveStreamId)) {
            eventValue.put("streamId", liveStreamId);
        }

        AnalyticsTracker.getInstance().logEvent("PointsOfferPromotion", eventValue);
        final Context context = v.getContext();
        // Routing order: a non-empty stream ID opens the live stream first. Otherwise a
        // PointEarningOffer tag opens the point-earning detail by uid, and anything else passes
        // the whole promotion at this position to the privilege detail activity.
        if (!TextUtils.isEmpty(liveStreamId)) {
            openLiveStream(context, liveStreamId);
        } else if (v.getTag() instanceof PointEarningOffer) {
            final Intent intent = new Intent(context, LSPointEarningOfferDetailActivity.class);
            intent.putExtra("PointEarningOfferUID", uid);
            intent.putExtra("latestPromotionSource", "LatestPromotionPage");
            context.startActivity(intent);
        } else {
            final Intent intent = new Intent(context, LSPrivilegePromotionDetailActivity.class);
            // The promotion is keyed by PrivilegePromotion's simple class name.
            intent.putExtra(PrivilegePromotion.class.getSimpleName(), promotions.get(position));
            context.startActivity(intent);
        }
    }

    @Override
    public int getCount() {
        // One page per collected image URL.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // inflate the binding. This one is not inherited from MultiBindingAdapter.
        final HeroOfferItemBinding binding = HeroOfferItemBinding.inflate(LayoutInflater.from(container.getContext()),
                container, false);

        List<PrivilegePromotion> privilegePromotionList = new ArrayList<>();
        privilegePromotionList.add(promotions.get(position));

        final LSCMSHotOfferResponse.HotOffer hotOffer = new LSCMSHotOfferResponse.HotOffer();
        privilegePromotionList = promotions;
        // The HotOffer carries the whole promotions list, and this page's promotion is the one at
        // its position. For example, position 2 reads promotions.get(2).
        hotOffer.privilegePromotions = privilegePromotionList;
        final PrivilegePromotion promotion = privilegePromotionList.get(position);

        binding.setHotOffer(hotOffer);
        binding.getHotOffer().getPointEarningOffer();
        // The tag is the promotion at this position, and openPromotionDetail checks it with
        // instanceof to choose the detail screen.
        binding.getRoot().setTag(binding.getHotOffer().privilegePromotions.get(position));

        binding.getRoot().setOnClickListener(v -> {
            onPromotionClick(position, v);
        });

        String typeId = null;
        // Only the first category's offerType is used. Missing or empty categories leave typeId
        // null.
        if (promotion.categories != null && promotion.categories.categories != null && promotion.categories.categories.size() > 0) {
            typeId = promotion.categories.categories.get(0).offerType;
        }

        // Offer types without a translation are shown as they are.
        String typeName = typeId;
        // A null or empty typeId skips the switch, because switching on a null String throws a
        // NullPointerException.
        if (!TextUtils.isEmpty(typeId)) {
            switch (typeId) {
                case "Privilege":
                    typeName = MTRMobileApplication.getInstance().getString(R.string.ls_rewards_privileges_for_you);
                    break;
                case "MTR Shops":
                    typeName = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_shops);
                    break;
                case "MTR Ride":
                    typeName = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_ride);
                    break;
                case "MTR Malls":
                    typeName = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_malls);
                    break;
                case "MTR Souvenir":
                    // When the ENABLE_ESTORE config value equals "1", souvenir offers get the
                    // e-store title instead of the souvenir label.
                    if ("1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_ESTORE))) {
                        typeName = MTRMobileApplication.getInstance().getString(R.string.e_store_title);
                    } else {
                        typeName = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_souvenir);
                    }
                    break;
                case "3rd Party Offer":
                    typeName = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_3rd_party_offer);
                    break;
            }
        }
        binding.typeText.setText(typeName);
        binding.titleText.setText(promotion.name);
        // A campaign reward with a reward master supplies both the image and the description.
        // Otherwise the banner URL and the promotion's own details are used.
        if (promotion.getCampaignReward() != null && promotion.getCampaignReward().getRewardMaster() != null) {
            ImageLoader2.createRequest(promotion.getCampaignReward().getRewardMaster().getImageURL()).into(binding.image);
            binding.detailText.setText(promotion.getCampaignReward().getRewardMaster().description);
        } else {
            // With no banner, no image request is made and the image view keeps whatever the
            // layout gives it.
            if (promotion.banner != null) {
                ImageLoader2.createRequest(promotion.banner.url).into(binding.image);
            }
            binding.detailText.setText(promotion.details);
        }
        // The page is added here because PagerAdapter expects instantiateItem to attach its own
        // view. destroyItem removes it by the returned root.
        container.addView(binding.getRoot(), 0);
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each hero page fills the whole pager width.
        return 1f;
    }
}
