/*
 * Shows the receipt types from the shared MellaViaFormViewModel as a two-column grid and rebuilds
 * the grid each time the type list LiveData emits. Tapping a type writes it into the view model,
 * sends analytics and asks the inherited activity to reset its step animations. onCreateView gets
 * the activity-scoped view model and inflates the binding. It then calls init before setListener,
 * because setListener needs the adapter and the view model to exist already. A markForRefresh call
 * makes the next onStart run refresh.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTypeItem;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import databinding.FragmentLsMellaViaFormReceipt2Binding;

import app.fendenia.MellaViaFormAdapter;

import viewmodel.MellaViaFormViewModel;

import java.util.List;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

/**
 * Step listing self-earn types in a two-column grid. The chosen type is stored in the
 * activity-scoped MellaViaFormViewModel, which the other form steps share.
 */
public class LSMellaViaFormReceiptInfoFragment2 extends LSMellaViaBaseFragment {
    private FragmentLsMellaViaFormReceipt2Binding binding;
    private MellaViaFormAdapter adapter;
    private MellaViaFormViewModel viewModel;
    /**
     * Set by markForRefresh. onStart checks it on every start and calls refresh whenever it is
     * true; nothing here resets it.
     */
    public boolean pendingRefresh = false;

    /**
     * Builds the adapter from whatever the LiveData holds right now, which may still be null. The
     * list arrives later through populateReceipts.
     */
    private void init() {
        adapter = new MellaViaFormAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.typeList.setLayoutManager(gridLayoutManager);
        adapter.setItems(viewModel.mellaViaTypeItems.getValue());
        binding.typeList.setAdapter(adapter);
    }

    private void setListener() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed. A
        // newly active observer also gets the current list, so populateReceipts runs again with
        // it.
        viewModel.mellaViaTypeItems.observe(getViewLifecycleOwner(), list -> populateReceipts(list));
        adapter.setListener(item -> onTypeSelected(item));
        binding.header.tutorialButton.setOnClickListener(v -> onTutorialClick(v));
    }

    private void setUpContentDescription() {
        // Skips every accessibility label when there is no current activity or it is finishing.
        if (MTRMobileApplication.getCurrentActivity() == null ||
                MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        AccessibilityUtils.setContentDescription(binding.header.tutorialButton, getString(R.string.ls_button_tutorial_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        AccessibilityUtils.setContentDescription(binding.header.titleText, getString(R.string.e1_self_earn_page_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setHeading(binding.headline, true);
    }

    /**
     * Ignores a null list. Otherwise it swaps in a fresh layout manager whose span sizes come from
     * TypeSpanSizeLookup for this particular list, so each emission gets its own lookup.
     */
    private void populateReceipts(List<MellaViaTypeItem> list) {

        if (list == null) {
            return;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new TypeSpanSizeLookup(this, list));
        binding.typeList.setLayoutManager(gridLayoutManager);

        // The width is computed in integer dp before dpToPx converts it. A 360dp screen gives (360
        // - 16) / 2 = 172dp, and a 361dp screen also gives 172 because the division truncates.
        adapter.setItems(list);
        // Two columns sharing the screen width less 16dp
        adapter.setItemWidth(AppUtils.dpToPx((getResources().getConfiguration().screenWidthDp - 16) / 2));
        // Setting the adapter again after the layout manager change makes the grid use the new
        // lookup and the new item width.
        binding.typeList.setAdapter(adapter);
    }

    /**
     * Stores both the item and its code in the shared view model for the later steps. The code
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    private void onTypeSelected(MellaViaTypeItem item) {
        viewModel.selectedTypeItem.setValue(item);
        viewModel.receiptType.setValue(item.getCode());
        // These defaults cover every code except the two cases below. For example, "station_shop"
        // becomes ClickMTRShops and any other code logs ClickOthers.
        String eventName = "ClickOthers";
        String label = "ClickMellaVia -> ClickOthers";
        switch (item.getCode()) {
            case "mtr_mall":
                eventName = "ClickMTRMall";
                label = "ClickMellaVia -> ClickMTRMall";
                break;

            case "station_shop":
                eventName = "ClickMTRShops";
                label = "ClickMellaVia -> ClickMTRShops";
                break;
        }
        HockeyAppLogger.getInstance().trackMellaViaOcr(eventName, "MellaVia");
        AnalyticsTracker.trackAction(label);
        // Runs only after the view model has been updated with the new choice.
        activity.resetStepAnimations();
    }

    private void onTutorialClick(View v) {
        // Tutorial page 1 belongs to this step; the receipt step opens page 2 and the slip step
        // opens page 3.
        activity.openTutorialPage(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_self_earn_form_receipt_2, container, false);

        // If no activity is attached, the view model, the adapter and the listeners are all
        // skipped, but the labels below are still attempted.
        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(getActivity()).get(MellaViaFormViewModel.class);
            binding.setViewModel(viewModel);
            // Ties the bound LiveData updates to the view lifecycle rather than the fragment
            // lifecycle.
            binding.setLifecycleOwner(getViewLifecycleOwner());

            binding.header.setBackgroundColor(getContext().getColor(R.color.ui_2_title_color));


            binding.instructionGuide.setMovementMethod(LinkMovementMethod.getInstance());
            // The link target depends on AppUtils.isEnglish. The movement method is set above so
            // the anchor responds to taps.
            binding.instructionGuide.setText(AppUtils.fromHtml(String.format("<a href='%s'>%s</a>", AppUtils.isEnglish() ? "http://www.rail.example/mellavia_en.html" : "http://www.rail.example/mellavia_ch.html", getString(R.string.ls_self_earn_instruction_guide))));
            init();
            setListener();
        }
        setUpContentDescription();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingRefresh) {
            refresh();
        }
    }

    private void refresh() {

    }

    /**
     * Only sets the flag; the refresh itself waits for the next onStart.
     */
    public void markForRefresh() {
        this.pendingRefresh = true;
    }
}
