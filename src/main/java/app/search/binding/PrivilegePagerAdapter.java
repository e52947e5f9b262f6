/*
 * Pages through privilege promotions in a ViewPager, with each page about half the pager width.
 * bindPrivilegePager attaches the adapter and stores the promotion list. The page count comes from
 * a name list built alongside that list, and image URLs are collected into a second list before
 * the pager is notified. Each page inflates a data-bound item for its promotion and shows a
 * targeted-reward section or a coming-soon section. On tap, it logs analytics events, then opens
 * either a live stream screen or the promotion detail screen.
 */
package app.search.binding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPrivilegePromotionDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.shoplinelive.view.ShopLineLiveActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import app.analytics2.AnalyticsEvent;
import ui.ViewUtils;
import databinding.PrivilegeListItemBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivilegePagerAdapter extends PagerAdapter {
    /**
     * Holds one name per promotion, so its size matches the promotion list and decides getCount.
     */
    private List<String> promotionNames;
    /**
     * Holds only the non-empty image URLs, so it may be shorter than the promotion list.
     */
    private List<String> imageUrls;
    private List<PrivilegePromotion> promotions;

    public PrivilegePagerAdapter() {
        imageUrls = new ArrayList<>();
        promotionNames = new ArrayList<>();
    }

    public static void bindPrivilegePager(ViewPager viewPager, PrivilegePagerAdapter privilegePagerAdapter, List<PrivilegePromotion> list) {
        if (viewPager.getAdapter() != privilegePagerAdapter) {
            viewPager.setAdapter(privilegePagerAdapter);
        }
        if (privilegePagerAdapter != null) {
            privilegePagerAdapter.setPromotions(list);
        }
    }

    private void setImageUrls(List<String> list) {
        imageUrls.clear();
        if (list != null) {
            imageUrls.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty list clears the names and images. Otherwise, names are rebuilt in order and
     * only non-empty image URLs are kept. For example, three promotions with one missing image
     * give three pages and two URLs.
     */
    private void setPromotions(List<PrivilegePromotion> list) {
        this.promotions = list;
        if (list == null || list.isEmpty()) {
            promotionNames.clear();
            // Passing null clears the URL list and still notifies the pager, which then drops to
            // zero pages.
            setImageUrls(null);
            return;
        }
        ArrayList arrayList = new ArrayList();
        if (list.size() > 0) {
            promotionNames.clear();
            for (PrivilegePromotion privilegePromotion : list) {
                promotionNames.add(privilegePromotion.name);
                if (!TextUtils.isEmpty(privilegePromotion.getImageURL())) {
                    arrayList.add(privilegePromotion.getImageURL());
                }
            }
            setImageUrls(arrayList);
        }
    }

    private void openLiveStream(Context context, String streamId) {
        Intent intent = new Intent(context, ShopLineLiveActivity.class);
        intent.putExtra("EXTRA_LIVE_STREAM_ID", streamId);
        context.startActivity(intent);
    }

    /**
     * Logs the tap through the analytics tracker and sends two promotion events through the log
     * manager. It then opens the live stream screen when the promotion has a stream id, and the
     * detail screen otherwise.
     */
    public void onPromotionClick(View view, PrivilegePromotion privilegePromotion) {
        Map eventMap = new HashMap();
        // Concatenating with an empty string turns the uid into a string, giving "null" when the
        // uid is null.
        eventMap.put("Privilege ID", "" + privilegePromotion.uid);
        AnalyticsTracker.getInstance().logEvent("Rewards > Click Privilege", eventMap);
        HashMap<String, String> logMap = HockeyAppLogManager.getInstance().buildProperties();
        logMap.put("timestamp", HockeyAppLogManager.getInstance().formatExitTime());
        logMap.put("trigger", "ClickPromotionDetails");
        logMap.put("source", "SeeAllPage");
        logMap.put("page", privilegePromotion.uid);
        logMap.put("category", privilegePromotion.getCategoryType());
        if (!TextUtils.isEmpty(privilegePromotion.shopLineLiveStreamId)) {
            logMap.put("streamId", privilegePromotion.shopLineLiveStreamId);
        }
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION_ENTRY);

        Map eventMap2 = new HashMap();
        eventMap2.put("Page", privilegePromotion.uid);
        eventMap2.put("category", privilegePromotion.getCategoryType());
        if (!TextUtils.isEmpty(privilegePromotion.shopLineLiveStreamId)) {
            eventMap2.put("streamId", privilegePromotion.shopLineLiveStreamId);
        }
        AnalyticsTracker.getInstance().logEvent("PointsOfferPromotion", eventMap2);
        AnalyticsTracker.getInstance().logEvent("PointsOfferPromotionEntry", null);

        Context context = view.getContext();
        if (!TextUtils.isEmpty(privilegePromotion.shopLineLiveStreamId)) {
            openLiveStream(context, privilegePromotion.shopLineLiveStreamId);
        } else {
            Intent intent = new Intent(context, LSPrivilegePromotionDetailActivity.class);
            // The promotion object itself is the extra, keyed by its class's simple name, so its
            // type must be one that putExtra accepts, such as Parcelable or Serializable.
            intent.putExtra(PrivilegePromotion.class.getSimpleName(), privilegePromotion);
            context.startActivity(intent);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        // The item is inflated without attaching and then added at child index 0. Its root view is
        // also the page key returned to the pager.
        PrivilegeListItemBinding privilegeListItemBinding = PrivilegeListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        privilegeListItemBinding.setPrivilegePromotion(promotions.get(i));
        privilegeListItemBinding.getRoot().setTag(promotions.get(i));
        // The tap handler captures the page index and looks the promotion up again at click time.
        ViewUtils.setClickListener(privilegeListItemBinding.getRoot(), view -> onPageClick(i, view));
        viewGroup.addView(privilegeListItemBinding.getRoot(), 0);
        PrivilegePromotion promotion = promotions.get(i);
        // Both sections start hidden, and at most one is shown. The content section shows for a
        // logged-in user on a targeted campaign whose redemption has started; otherwise the root
        // section shows if the promotion is coming soon.
        privilegeListItemBinding.contentLayout.setVisibility(View.GONE);
        privilegeListItemBinding.rootLayout.setVisibility(View.GONE);
        // Redemption must have started strictly before now, because equal times fail Date.after.
        Date currentDate = Calendar.getInstance().getTime();
        if ("targeted".equals(promotion.getCampaignAudience())
                && SessionManager.getInstance().isLoggedIn()
                && promotion.getCampaignReward() != null
                &&  currentDate.after(promotion.getCampaignReward().redemption_start_date)) {
            privilegeListItemBinding.contentLayout.setVisibility(View.VISIBLE);
        } else if (promotion.isComingSoon()) {
            privilegeListItemBinding.rootLayout.setVisibility(View.VISIBLE);
        }
        return privilegeListItemBinding.getRoot();
    }

    private void onPageClick(int position, View view) {
        onPromotionClick(view, promotions.get(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the root view returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (promotionNames == null) {
            return 0;
        }
        // The page count follows the name list, not imageUrls.
        return promotionNames.size();
    }

    @Override
    public float getPageWidth(int i) {
        // Each page takes 49.5% of the pager width, so two pages fit side by side with about 1%
        // left over.
        return 0.495f;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the root view, so identity matches it.
        return view == object;
    }
}
