/*
 * Builds the latest-promotions header and fills it from several view-model streams. The
 * constructor takes an activity-scoped view model, inflates the base binding, registers six
 * observers, starts the latest and privilege fetches and sends entry analytics events. One
 * stream's member content ids go back into the view model through loadData, and the
 * displayed-promotions stream sets memberPromotions. Once latestResponse and memberPromotions are
 * both present, each later result rebuilds the header, and the latest response's entries decide
 * whether the hero pager is shuffled and auto-rotated. The displayed promotions can also open a
 * detail page through a deep link.
 */
package app.lifestyle.promo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsEvent;
import app.lifestyle.viewmodel2.PromotionViewModel;
import app.model.loyalty.PrivilegesHolder;
import app.search.binding.PrivilegePromotionPagerAdapter;
import app.search.binding.PromoContentRecyclerAdapter;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningLatestPromotionActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPrivilegePromotionDetailActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLatestPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPrivilegePromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberPrivilegePromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import databinding.LatestPromotionBaseBinding;
import databinding.OfferTabsBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PromotionHeaderController {
    public PromotionViewModel viewModel;
    /**
     * Seconds between auto-rotations when the latest response gives 0 or no entries. bindHeader
     * multiplies it by 1000.
     */
    private static int defaultInterval = 2;
    private final View root;
    private List<PrivilegePromotion> memberPromotions;
    private LSCMSLatestPromotionResponse latestResponse;
    private LSCMSPrivilegePromotionResponse privilegeResponse;
    /**
     * Set by the merged-promotions observer. bindHeader reads heroPromotions from the view model
     * rather than this list.
     */
    private List<PrivilegePromotion> privilegePromotions;
    private PrivilegePromotionPagerAdapter heroAdapter;
    private PromoContentRecyclerAdapter privilegeAdapter;
    private LatestPromotionBaseBinding binding;
    private OfferTabsBinding latestHeaderBinding;

    public PromotionHeaderController(ViewGroup container, baseActivity activity) {
        viewModel = ViewModelProviders.of(activity).get(PromotionViewModel.class);
        privilegeAdapter = new PromoContentRecyclerAdapter(activity);
        privilegeAdapter.setLifecycleOwner(activity);

        // The container supplies layout params, but the view is not attached to it. The caller
        // adds getRoot() to the view tree.
        binding = LatestPromotionBaseBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        binding.setLifecycleOwner(activity);
        binding.setViewModel(viewModel);
        binding.setLatestPromotionModel(privilegeAdapter);

        observeViewModel(activity);
        viewModel.fetchLatestPromotions();
        viewModel.fetchPrivilegePromotions();
        // Sends the promotion entry events each time a controller is built.
        trackPromotionClick();
        root = binding.getRoot();
    }

    private void onLatestResult(baseActivity activity, Resource2<LSCMSLatestPromotionResponse> res) {
        if (res.status == Resource2.Status.SUCCESS && res.data != null) {
            latestResponse = res.data;
            if (isReady()) {
                bindHeader(activity);
            }
        }
    }

    /**
     * privilegeResponse is not part of isReady, so this result rebinds only once the latest
     * response and member promotions are both in.
     */
    private void onPrivilegeResult(baseActivity activity, Resource2<LSCMSPrivilegePromotionResponse> res) {
        if (res.status == Resource2.Status.SUCCESS && res.data != null) {
            privilegeResponse = res.data;
            if (isReady()) {
                bindHeader(activity);
            }
        }
    }

    private void onPrivilegesChanged(baseActivity activity, List<PrivilegePromotion> privileges) {
        privilegePromotions = privileges;
        if (isReady()) {
            bindHeader(activity);
        }
    }

    /**
     * Passes the member content ids to viewModel.loadData. A failed result or null data starts no
     * load.
     */
    private void onMemberContentIds(Resource2<LSMemberPrivilegePromotionResponse> res) {
        if (res.status == Resource2.Status.SUCCESS && res.data != null) {
            viewModel.loadData(res.data.getContentIDs());
        }
    }

    /**
     * The new list itself is not kept. bindHeader reads heroPromotions from the view model when it
     * runs.
     */
    private void onMemberPrivilegesChanged(baseActivity activity, List<PrivilegePromotion> memberPrivileges) {
        if (isReady()) {
            bindHeader(activity);
        }
    }

    private void onMemberPromotionsChanged(baseActivity activity, @Nullable List<PrivilegePromotion> memberPromotions) {
        // A null list is ignored, so memberPromotions keeps its last non-null value and isReady
        // does not change.
        if (memberPromotions == null) {
            return;
        }

        this.memberPromotions = memberPromotions;
        if (isReady()) {
            bindHeader(activity);
        }

        // Acts only when the activity has a target uid and the intent flag is true. A match opens
        // the detail page. With no match, a logged-out user gets the loyalty dialog and a
        // logged-in user gets not-found. After a match the deep-link flag is removed, so later
        // values do not open the page again.
        if (activity != null && activity instanceof LSPointEarningLatestPromotionActivity) {
            LSPointEarningLatestPromotionActivity promotionActivity = (LSPointEarningLatestPromotionActivity) activity;
            if (!TextUtils.isEmpty(promotionActivity.getUid4GotoDetailPage())) {
                // Read with a default of false, so a missing extra ends the method here.
                boolean comeFromPriviegePromotionDeeplink = promotionActivity.getIntent().getBooleanExtra("comeFromPriviegePromotionDeeplink", false);
                if (!comeFromPriviegePromotionDeeplink) return;
                boolean isNotFound = true;
                for (PrivilegePromotion model : memberPromotions) {
                    if (model.uid.equals(promotionActivity.getUid4GotoDetailPage())) {
                        isNotFound = false;
                        break;
                    }
                }

                if (!isNotFound) {
                    Intent intent = new Intent(activity, LSPrivilegePromotionDetailActivity.class);
                    intent.putExtra("PrivilegePromotionUID", promotionActivity.getUid4GotoDetailPage());
                    promotionActivity.getIntent().removeExtra("comeFromPriviegePromotionDeeplink");
                    activity.startActivity(intent);
                } else {
                    // The flag stays set on this branch, so while the uid is still set each later
                    // non-null list shows the dialog or prompt again.
                    if (!SessionManager.getInstance().isLoggedIn()) {
                        DeepLinkHandler.getInstance().openLoyaltyDialog(binding.getRoot().getContext());
                    } else {
                        new ErrorDialogs.ConfirmDialogBuilder(activity)
                                .setMessage(activity.getString(R.string.ls_content_not_found))
                                .setCancelable(false)
                                .setPositiveButton(activity.getString(R.string.Button_OK), null)
                                .show();
                    }
                }
            }
        }
    }

    /**
     * Builds a property map with a timestamp, trigger and source. It then sends two events through
     * the log manager and logs two named events, with no parameters, to the analytics tracker.
     */
    private void trackPromotionClick() {
        HashMap<String, String> map = HockeyAppLogManager.getInstance().buildProperties();
        map.put("timestamp", HockeyAppLogManager.getInstance().formatExitTime());
        map.put("trigger", "ClickPointsOfferPromotionIcon");
        map.put("source", "Home");
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION_ENTRY);
        AnalyticsTracker.getInstance().logEvent("PointsOfferPromotion", null);
        AnalyticsTracker.getInstance().logEvent("PointsOfferPromotionEntry", null);
    }

    /**
     * Six streams come in: two fetch results, the merged list, the member content ids, the hero
     * list and the displayed list. Only the displayed list fills the second part of isReady.
     */
    private void observeViewModel(baseActivity activity) {
        viewModel.latestPromotions.observeResult(activity, res ->
                onLatestResult(activity, res));
        viewModel.privilegePromotions.observeResult(activity, res ->
                onPrivilegeResult(activity, res));
        viewModel.mergedPromotions.observe(activity, privileges ->
                onPrivilegesChanged(activity, privileges));
        viewModel.memberPrivilegeResult.observe(activity, res ->
                onMemberContentIds(res));
        viewModel.heroPromotions.observe(activity, memberPrivileges ->
                onMemberPrivilegesChanged(activity, memberPrivileges));
        viewModel.displayedPromotions.observe(activity, memberPromotions ->
                onMemberPromotionsChanged(activity, memberPromotions));
    }

    /**
     * Runs from any of four handlers once isReady holds, so it may run many times. Each call makes
     * a new pager adapter and header binding and replaces the header the privilege adapter shows.
     */
    void bindHeader(baseActivity activity) {
        heroAdapter = new PrivilegePromotionPagerAdapter();
        PrivilegesHolder tabViewModel = new PrivilegesHolder();
        tabViewModel.details = heroAdapter;
        List<PrivilegePromotion> privileges = viewModel.heroPromotions.getValue();
        // Shuffles only when entries exist and the hero banner is not pinned on top. The same flag
        // turns on auto-rotation below.
        boolean shouldShuffle = latestResponse != null
                && latestResponse.getEntries() != null
                && !latestResponse.getEntries().isHeroBannerAlwaysOnTop;
        // The entries' interval is used unless it is 0 or the entries are missing. For example, 5
        // gives 5 seconds, while 0 or no entries give defaultInterval, which is 2.
        int interval = latestResponse != null
                && latestResponse.getEntries() != null
                ? latestResponse.getEntries().autoRotateIntervalInSecond == 0
                ? defaultInterval
                : latestResponse.getEntries().autoRotateIntervalInSecond
                : defaultInterval;
        // Shuffles the heroPromotions list in place, so anything else holding that list object
        // sees the new order.
        if (shouldShuffle) {
            if (null != privileges)
                if (privileges.size() > 0)
                    Collections.shuffle(privileges);
        }
        tabViewModel.privileges = privileges;

        latestHeaderBinding = (OfferTabsBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.view_ls_latest_promotion_header, null, false);
        latestHeaderBinding.setOfferData(tabViewModel);
        latestHeaderBinding.setPageViewModel(viewModel);
        latestHeaderBinding.setLifecycleOwner(activity);

        // Dots are attached only when there is at least one privilege and the latest entries ask
        // for the hero banner. Otherwise the whole hero area is hidden.
        if (tabViewModel.privileges != null
                && tabViewModel.privileges.size() > 0
                && latestResponse != null
                && latestResponse.getEntries() != null
                && latestResponse.getEntries().showHeroBanner) {
            latestHeaderBinding.tabDots.setupWithViewPager(latestHeaderBinding.offersPager, true);
        } else {
            latestHeaderBinding.heroOfferLayout.setVisibility(View.GONE);
        }

        // The interval is passed in milliseconds, so 2 seconds becomes 2000. Rotation is on only
        // when shouldShuffle is true.
        latestHeaderBinding.offersPager.setAutoRotate(shouldShuffle, interval * 1000L);
        privilegeAdapter.setHeader(latestHeaderBinding);
    }

    /**
     * privilegeResponse and the merged list are left out, so the header can be built before they
     * arrive.
     */
    private boolean isReady() {
        return latestResponse != null && memberPromotions != null;
    }

    public View getRoot() {
        return root;
    }
}
