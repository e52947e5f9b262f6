/*
 * Builds the ride point-earning section for a host activity and exposes its root view. The
 * constructor prepares the activity-scoped PointEarningViewModel from the intent extras and
 * inflates the page binding. It then runs setupHeader, bindObservers and applyTitles in that
 * order, because the last two read the header binding that setupHeader creates. LiveData from the
 * view model fills the header icon and subtitle, and taps open the offer list or the
 * latest-promotion menu.
 */
package app.lifestyle.pointearning;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningOfferAllActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LifeStyleMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWhereToEarnPointRideDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;

import ui.ViewUtils;

import databinding.PointEarningRideBinding;
import databinding.PointEarningItemBinding;

import app.search.binding.PointEarningRecyclerAdapter;

import app.lifestyle.viewmodel2.PointEarningViewModel;

import utilV2.AccessibilityUtils;

// Builds the ride point-earning page: header, promotion list and accessible titles.
public class PointEarningRideSection {

    private final View root;
    private PointEarningRideBinding binding;
    private PointEarningViewModel viewModel;

    /**
     * Null until setupHeader runs, which is why the image observer checks it.
     */
    private PointEarningItemBinding headerBinding;

    /**
     * Created in setupHeader with the header binding as its header, and set as the page binding's
     * viewModel variable.
     */
    public PointEarningRecyclerAdapter promotionAdapter;

    public PointEarningRideSection(ViewGroup superParentView, final baseActivity activity) {
        // Scoped to the activity, so every holder of the same activity shares this instance and
        // its state.
        viewModel = ViewModelProviders.of(activity).get(PointEarningViewModel.class);

        Bundle bundle = activity.getIntent().getExtras();
        viewModel.init(bundle);

        viewModel.setFilterEmpty(true);

        // Registered before the header exists, so a value that arrives before setupHeader is
        // ignored. A null URL hides the icon rather than leaving an old image.
        viewModel.imageLiveData.observe(activity, url -> {
            if (headerBinding == null) {
                return;
            }
            if (url != null) {
                headerBinding.iconView.setVisibility(View.VISIBLE);
                ImageLoader2
                        .createRequest(
                                url
                        )
                        .into(headerBinding.iconView);
            } else {
                headerBinding.iconView.setVisibility(View.GONE);
            }
        });

        // Uses the parent for layout parameters but is not attached here, so getRoot must be added
        // to the view tree by whoever holds the section.
        binding = PointEarningRideBinding.inflate(LayoutInflater.from(superParentView.getContext()), superParentView, false);
        // Without a lifecycle owner, LiveData used in the layout's expressions would not update
        // the views.
        binding.setLifecycleOwner(activity);
        binding.setPageViewModel(viewModel);

        binding.appBar.setVisibility(View.GONE);

        setupHeader(activity);

        bindObservers(activity);
        applyTitles(activity);

        root = binding.getRoot();
    }

    private void setupHeader(baseActivity activity) {

        // Inflated with no parent, because it is handed to the adapter below instead of being
        // attached here.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_ls_point_earning_ride_header, null, false);
        headerBinding.setLifecycleOwner(activity);
        headerBinding.setPageViewModel(viewModel);

        TextView latestPromotionLabel = binding.bottomView.findViewById(R.id.latest_promotion_label);
        latestPromotionLabel.setText(R.string.loyalty_latest_promotion_title);
        AccessibilityUtils.setAccessibilityText(latestPromotionLabel, activity.getString(R.string.loyalty_latest_promotion_title), AccessibilityUtils.TextStyle.NORMAL, activity);
        // Tapping the bottom view opens the latest-promotion menu through DeepLinkHandler rather
        // than by starting an activity directly.
        ViewUtils.setOnClickListener(binding.bottomView, v -> DeepLinkHandler.getInstance().openMenu(activity, LifeStyleMenuManager.MenuItemType.LATEST_PROMOTION));

        promotionAdapter = new PointEarningRecyclerAdapter(activity, true);
        promotionAdapter.setHeader(headerBinding);

        binding.setViewModel(promotionAdapter);
    }

    /**
     * Starts LSPointEarningOfferAllActivity with the boolean extra isFromAbout set to true.
     */
    private static void openPointEarningOffers(baseActivity activity, View v) {
        Intent intent = new Intent(activity, LSPointEarningOfferAllActivity.class);
        intent.putExtra("isFromAbout", true);

        activity.startActivity(intent);
    }

    private void onWhereToEarnResult(baseActivity activity, Resource2<LSCMSWhereToEarnPointRideDescriptionResponse> whereEarnPointRideContent) {
        // An error shows a dialog and leaves the subtitle as it was. Any other status updates the
        // subtitle only when a non-empty description is present.
        if (whereEarnPointRideContent.status == Resource2.Status.ERROR) {
            ErrorDialogs.showError(activity, whereEarnPointRideContent);
        } else {
            if (whereEarnPointRideContent.data != null && !TextUtils.isEmpty(whereEarnPointRideContent.data.getDescription())) {

                // Builds a span from the description and its link config, and routes link taps to
                // onLinkClicked.
                SpannableString span = LSSpannableStringGenerator.getSpan(
                        activity,
                        whereEarnPointRideContent.data.getDescription()
                        , whereEarnPointRideContent.data.getLinkConfig()
                        , ""
                        , PointEarningRideSection::onLinkClicked
                );
                headerBinding.subtitleView.setText(span);
                // A link movement method is needed for the text view to pass taps to the span's
                // links.
                headerBinding.subtitleView.setMovementMethod(LSLinkMovementMethod.getInstance());
            }
        }
    }

    private void bindObservers(final baseActivity activity) {

        // Tapping the header title opens the full offer list.
        ViewUtils.setOnClickListener(headerBinding.titleView,
                v -> openPointEarningOffers(activity, v));

        viewModel.descriptionLiveData.observe(activity, PointEarningRideSection::onBannerTextChanged);

        // Each resource goes to onWhereToEarnResult together with the captured activity.
        viewModel.rideDescription.observeResult(activity, r -> onWhereToEarnResult(activity, r));
    }

    private void applyTitles(baseActivity activity) {
        // Checks the application's current activity, not the one passed in. If none is tracked or
        // it is finishing, no accessibility text is set.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setAccessibilityText(binding.appBar.titleTextView, activity.getString(R.string.mweride_ride_title_vi), AccessibilityUtils.TextStyle.NORMAL, activity);
        AccessibilityUtils.setAccessibilityText(binding.appBar.closeButton, activity.getString(R.string.back_button_vi), AccessibilityUtils.TextStyle.NORMAL, activity);
        AccessibilityUtils.setAccessibilityText(headerBinding.titleView, activity.getString(R.string.MWERIDE_SEE_ALL_BUTTON_vi), AccessibilityUtils.TextStyle.NORMAL, activity);
    }

    private static void onLinkClicked(View view) {
    }

    @SuppressWarnings("unused")
    private static void onBannerTextChanged(String bannerText) {
    }

    public View getRoot() {
        return root;
    }

    public void hideContent() {
        // Hides only the content layout; the root view stays in place.
        binding.contentLayout.setVisibility(View.GONE);
    }
}
