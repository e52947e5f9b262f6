/*
 * Shows a promotion's photos, tag, title, rich-text details, terms and a call-to-action button,
 * inside a V3PrivilegePromotionDetailActivity whose view model it uses. onCreate captures the host
 * activity, and onCreateView takes the view model from it, inflates the binding, logs a page-view
 * event and observes the promotion LiveData. Each non-null promotion runs showPromotion, which
 * fills every section in turn. onResume rebinds only the call-to-action from the current value, so
 * the member or non-member action is chosen again from the membership state each time the page
 * resumes.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.PromotionCallToAction;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.adapter.ImageAdapter;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.deeplink.DeepLinkHandler;
import app.richtext.AutoLinkText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utilV2.AnalyticsTracker;

public class V3PrivilegePromotionDetailContentFragment extends LifeStyleBaseFragment {
    private V3FragmentPromotionContentDetailBinding binding;
    private PromotionDetailViewModel viewModel;
    private V3PrivilegePromotionDetailActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails at creation when hosted by any other activity, because onCreateView needs that
        // activity's getViewModel.
        if (getActivity() instanceof V3PrivilegePromotionDetailActivity) {
            activity = (V3PrivilegePromotionDetailActivity) getActivity();
        } else {
            throw new AssertionError("Parent activity must be LSPrivilegePromotionDetailActivity");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = activity.getViewModel();
        binding = V3FragmentPromotionContentDetailBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        Map<String,String> event = new HashMap<>();
        event.put("Offer ID",viewModel.promotionId + "");
        UserTracker.getInstance().logEvent("Privileges Details Page",event);
        // Uses the view lifecycle owner, so LiveData removes the observer when the view is
        // destroyed and showPromotion is not run against a binding whose views are gone.
        viewModel.promotion.observe(this.getViewLifecycleOwner(), it -> showPromotionIfPresent(it));
        binding.tncSection.header.setHeaderFollowSysFont(true);
        return binding.getRoot();
    }

    @Override public void onResume() {
        super.onResume();
        Promotion promotion = viewModel.promotion.getValue();
        // Before the first promotion arrives the value is null and nothing is bound here; the
        // observer binds it once it appears.
        if(promotion != null)
            bindCallToAction(promotion);
    }

    private void showPromotionIfPresent(@Nullable Promotion it) {
        if (it != null) {
            showPromotion(it);
        }
    }

    private void showPromotion(@NonNull Promotion it) {
        bindPhotos(it.getPhotoUrls());
        it.setTagStyle(requireActivity(), binding.tagView);
        binding.titleText.setText(it.getTitle());
        bindDetails(it);
        bindTnc(it);
        bindCallToAction(it);
    }

    private void bindPhotos(@Nullable List<String> photoUrls) {
        if (photoUrls != null && !photoUrls.isEmpty()) {
            // Each page image gets full width and a height of 292 design units converted to pixels
            // for this screen.
            ImageAdapter adapter = new ImageAdapter(requireActivity(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.designWidthToPx(requireContext(), 292.0F)));
            binding.photoPager.setAdapter(adapter);
            adapter.setNewData(photoUrls);
            // Keeps that many pages on each side alive; with 4 photos a limit of 4 keeps all four
            // pages created instead of rebuilding them during swipes.
            binding.photoPager.setOffscreenPageLimit(photoUrls.size());
            // A single photo needs no indicator, so the tab container is hidden. Two or more
            // attach a TabLayoutMediator that adds one tab per page and keeps the selected tab in
            // step with the pager.
            if (photoUrls.size() > 1) {
                ViewExtensions.setVisible(binding.tabsContainer, true);
                new TabLayoutMediator(binding.tabLayout, binding.photoPager, true, V3PrivilegePromotionDetailContentFragment::configureTab).attach();
            } else {
                ViewExtensions.setVisible(binding.tabsContainer, false);
            }
        }
    }

    /**
     * Leaves every tab without text or icon, so the tabs only mark the current page.
     */
    private static void configureTab(@NonNull TabLayout.Tab tab, int position) {
    }

    private void bindDetails(@NonNull Promotion it) {
        // Null or empty details leave descriptionText as the layout defines it.
        if (it.getPromotionDetails() != null && !it.getPromotionDetails().isEmpty()) {
            // Link spans in the details call openLinkConfig, which hands the LinkConfig to
            // DeepLinkHandler. LinkMovementMethod on the next line makes those spans respond to
            // taps.
            AutoLinkText.setRichText(it.getPromotionDetails(), binding.descriptionText, new AutoLinkText.Builder().setLinkConfigs(it.getLinkConfigs(), this::openLinkConfig));
            binding.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }
    private void openLinkConfig(LinkConfig config) {
        DeepLinkHandler.getInstance().openLink(requireActivity(), config);
    }

    private void bindTnc(@NonNull Promotion it) {
        String tnc = it.getTnc();
        // Null or empty terms hide the whole terms section rather than leaving an empty header.
        if (tnc != null && !tnc.isEmpty()) {
            ViewExtensions.setVisible(binding.tncSection.getRoot(), true);
            binding.tncSection.tncText.setText(LSSpannableStringGenerator.getSpan(requireActivity(), tnc, it.getLinkConfigs(), false));
            binding.tncSection.tncText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            ViewExtensions.setVisible(binding.tncSection.getRoot(), false);
        }

    }


    /**
     * Shows the button only when the promotion has call-to-actions, the action for the current
     * membership has a link name, and that name resolves through findLinkConfig. Every other path
     * hides it; for example, a member whose member action names a link that findLinkConfig cannot
     * find gets no button.
     */
    private void bindCallToAction(@NonNull Promotion promotion) {
        PromotionCallToAction actions = promotion.getCallToActions();
        if (actions == null) {
            ViewExtensions.setVisible(binding.actionBar.getRoot(), false);
            return;
        }
        PromotionCallToAction.Item item;
        if (CommonHelper.Companion.isMember()) {
            item = actions.getMemberAction();
        } else {
            item = actions.getNoMemberAction();
        }
        if (item != null && item.getLinkName() != null) {
            LinkConfig linkConfig = promotion.findLinkConfig(item.getLinkName());
            if (linkConfig == null) {
                ViewExtensions.setVisible(binding.actionBar.getRoot(), false);
                return;
            }
            ViewExtensions.setVisible(binding.actionBar.getRoot(), true);
            binding.actionBar.setTitle(item.getActionName());
            // The listener captures this promotion and its link config, and the next bind replaces
            // it. It records the analytics event before opening the link.
            binding.actionBar.setOnClickListener((view) -> {
                AnalyticsTracker.trackPromotionDetailCta(promotion.getUid());
                DeepLinkHandler.getInstance().openLink(requireActivity(), linkConfig);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            return;
        }
        ViewExtensions.setVisible(binding.actionBar.getRoot(), false);
    }
}
