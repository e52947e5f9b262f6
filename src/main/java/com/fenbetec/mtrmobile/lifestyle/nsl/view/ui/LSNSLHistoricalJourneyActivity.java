/*
 * Shows one historical-journey promotion. A view model loads the journey, and its observer fills
 * the header, texts and floor map, then builds a checkpoint list sorted by display order and hands
 * the adapter the point-of-interest id from the launching intent. Exit closes the screen only
 * while Bluetooth is on. Redeem, when enabled, reuses a promotion code cached in default shared
 * preferences or fetches one from the member profile repository, then opens the promotion-code
 * screen through a deep link. The buttons start disabled, and redeemEnabled gates the redeem path.
 */
package com.fenbetec.mtrmobile.lifestyle.nsl.view.ui;

import app.journey2.HistoricalJourneyViewModel;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import checkpoint.adapter.CheckpointAdapter;
import bindings.ActivityLsNslHistoricalJourneyBinding;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileTermsAndConditionsActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HistoricalJourney;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HistoricalJourneyCheckpoints;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;
import app.member.MemberProfileRepository;
import app.member.model.PromotionCodeResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class LSNSLHistoricalJourneyActivity extends LifeStyleBaseActivity {

    private ActivityLsNslHistoricalJourneyBinding binding;
    private HistoricalJourneyViewModel viewModel;
    /**
     * Mirrors the enabled state that setButtonsEnabled gives the redeem button; onRedeemClicked
     * checks this flag as well as the button's own state.
     */
    private boolean redeemEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityLsNslHistoricalJourneyBinding) DataBindingUtil.setContentView(this, R.layout.activity_ls_nsl_historical_journey);
        binding.toolbar.setBackButtonVisible(true);
        binding.toolbar.setText(R.string.ls_nsl_promotion_detail);
        binding.toolbar.setBackgroundColor(this.getColor(R.color.ls_background_blue));
        // Must come after setContentView because it touches bound views; until
        // setButtonsEnabled(true) runs, redeem taps do nothing.
        setButtonsEnabled(false);
        initViewModel();
    }

    private void initViewModel() {
        viewModel = new HistoricalJourneyViewModel();

        // Each emission rebinds the whole screen, creating a new adapter and re-registering the
        // terms listener; null emissions are ignored in bindJourney.
        viewModel.journey.observe(this, journey -> {
            bindJourney(journey);
        });
        viewModel.loadJourney(true);
        binding.exitButton.setOnClickListener(view -> onExitClicked(view));
        binding.redeemButton.setOnClickListener(view -> onRedeemClicked(view));
    }

    // Returns a copy of the checkpoints ordered by displayOrder
    private List sortCheckpoints(List<HistoricalJourneyCheckpoints> checkpoints) {
        // A null list yields an empty result instead of an exception, and the caller's list is
        // never reordered.
        List result = new ArrayList();
        if (checkpoints != null) {
            result.addAll(checkpoints);
        }
        Collections.sort(result, new Comparator<HistoricalJourneyCheckpoints>() {
            @Override
            public int compare(HistoricalJourneyCheckpoints item1, HistoricalJourneyCheckpoints item2) {
                // Integer.compare avoids the overflow a subtraction could hit, and the sort is
                // stable, so equal displayOrder values keep their input order; for example orders
                // 3, 1, 2 come out as 1, 2, 3.
                return Integer.compare(item1.displayOrder, item2.displayOrder);
            }
        });
        return result;
    }

    private void bindJourney(HistoricalJourney journey) {
        if (journey == null) {
            return;
        }
        if (journey.headerImage != null) {
            ImageLoader2.createRequest(journey.headerImage.url).placeholderRes(R.drawable.no_image).into(binding.headerImageView);
        }
        binding.titleView.setText(journey.title);
        binding.descriptionView.setText(journey.description);
        if (journey.checkPointFloorMap != null) {
            ImageLoader2.createRequest(journey.checkPointFloorMap.url).placeholderRes(R.drawable.no_image).into(binding.floorMapImageView);
        }
        binding.promotionPeriodView.setText(journey.promotionPeriod);
        binding.checkpointsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A missing extra gives 0, which also skips the logging loop below because it needs poiId
        // > 0.
        int poiId = getIntent().getIntExtra("poiId", 0);
        CheckpointAdapter mAdapter = new CheckpointAdapter(poiId);
        // The adapter gets the sorted copy, so journey.checkpoints keeps its original order for
        // the size checks below.
        List sorted = sortCheckpoints(journey.checkpoints);
        mAdapter.setCheckpoints(sorted);
        binding.checkpointsRecyclerView.setAdapter(mAdapter);
        // The progress maximum is set only for a non-empty list; for null or empty lists the view
        // keeps whatever maximum it already had.
        if (journey.checkpoints != null && journey.checkpoints.size() > 0) {
            binding.checkpointProgressView.setMaximun(journey.checkpoints.size());
        }
        // The lambda captures this journey, so the terms shown are those of the most recently
        // bound journey.
        binding.termsButton.setOnClickListener(view -> {
            openTermsAndConditions(journey,view);
        });
        if (poiId > 0) {
            String poiName = null;
            // The loop never breaks, so the last match in display order wins: with checkpoints of
            // displayOrder 1 and 4 both carrying poiId "7" and an extra of 7, the name from the
            // order-4 checkpoint is logged.
            for (HistoricalJourneyCheckpoints checkpoint : (List<HistoricalJourneyCheckpoints>) sorted) {
                // checkpoint.poiId is text parsed on every pass; a non-numeric value makes
                // parseInt throw NumberFormatException.
                if (poiId == Integer.parseInt(checkpoint.poiId)) {
                    poiName = checkpoint.name;
                }
            }
            if (poiName != null) {
                HockeyAppLogger.getInstance().logPoi(poiName);
            }
        }
    }

    private void openTermsAndConditions(HistoricalJourney journey, View view) {
        Intent intent = new Intent(this, LSProfileTermsAndConditionsActivity.class);
        intent.putExtra("KEY_TNC", journey.termAndConditions);
        // Logged-in users get both the app and member terms types; everyone else gets only the app
        // type.
        intent.putExtra("KEY_TNC_TYPE", SessionManager.getInstance().isLoggedIn() ? "app,member" : "app");
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onExitClicked(View view) {
        // Leaving is allowed only with Bluetooth on; otherwise an alert with just an OK button
        // appears and the screen stays open. The click is tracked in both branches.
        if (isBluetoothEnabled()) {
            HockeyAppLogger.getInstance().logExit();
            finish();
        } else {
            new DialogHelper.AlertDialogBuilder(this)
                    .setMessage( getString(R.string.ls_nsl_not_in_admiralty))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Button_OK), null)
                    .show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRedeemClicked(View view) {
        // The click is tracked even when redemption is skipped.
        if (redeemEnabled) {
            redeemPromotion();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void redeemPromotion() {
        // Anonymous users get an alert whose only button deep-links to the register/login screen;
        // this activity stays open behind it.
        if (!SessionManager.getInstance().isLoggedIn()) {
            new DialogHelper.AlertDialogBuilder(this)
                    .setMessage(getString(R.string.ls_nsl_login_dialog_desc))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Button_Confirm), (dialog, i) -> {
                        DeepLinkHandler.getInstance().openScreen(this, ShortcutMenuManager.MenuItemType.REGISTER_LOGIN);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, i);
                    })
                    .show();
        } else {
            HockeyAppLogger.getInstance().logRedeemClick();
            // A cached code skips the network, so once a code is saved every later redeem reuses
            // it.
            if (hasRedeemCode()) {
                HashMap params = new HashMap<>();
                String code = getRedeemCode();
                params.put("code", code);
                DeepLinkHandler.getInstance().openScreenWithParams(this, ShortcutMenuManager.MenuItemType.PROMOTION_CODE, params);
            } else {
                showLoading();
                // The observer is tied to this activity's lifecycle. LOADING emissions are
                // skipped, so the loading indicator is dismissed only when a final status arrives.
                MemberProfileRepository.getInstance().fetchMemberProfile().observe(this, result -> {
                    Resource2 promotion = (Resource2) result;
                    if (promotion.status == Resource2.Status.LOADING) return;
                    dismissLoading();
                    if (promotion.status == Resource2.Status.SUCCESS) {
                        String code = ((PromotionCodeResult) promotion.data).promotionCode;
                        // An empty code is treated as an invalid response and is not cached, so
                        // the next tap fetches again.
                        if (code.length() > 0) {
                            saveRedeemCode(code);
                            HashMap params = new HashMap<>();
                            params.put("code", code);
                            DeepLinkHandler.getInstance().openScreenWithParams(this, ShortcutMenuManager.MenuItemType.PROMOTION_CODE, params);
                        } else {
                            new DialogHelper.AlertDialogBuilder(this)
                                    .setMessage(getString(R.string.ls_error_msg_response_invalid))
                                    .setCancelable(false)
                                    .setPositiveButton(getString(R.string.Button_OK), null)
                                    .show();

                        }
                    } else {
                        // Every status other than LOADING or SUCCESS shows the error's own
                        // message.
                        new DialogHelper.AlertDialogBuilder(this)
                                .setMessage(promotion.error.getMessage())
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.Button_OK), null)
                                .show();
                    }
                });
            }
        }
    }

    private void setButtonsEnabled(boolean enabled) {
        binding.infoButton.setEnabled(enabled);
        binding.detailsButton.setEnabled(enabled);
        binding.redeemButton.setEnabled(enabled);
        // Keeps the flag in step with the redeem button so both gates agree.
        redeemEnabled = enabled;
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // Only STATE_ON counts, so turning-on or turning-off states read as off; a device with
            // no adapter returns false.
            return adapter.getState() == BluetoothAdapter.STATE_ON;
        }
        return false;

    }

    private String getRedeemCode() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns null when nothing was ever saved, which hasRedeemCode treats as no code.
        return pref.getString("nsl-redeem-code", null);
    }

    private boolean hasRedeemCode() {
        return getRedeemCode() != null;
    }

    private void saveRedeemCode(String code) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // commit writes synchronously before the deep link opens; its boolean result is ignored.
        pref.edit().putString("nsl-redeem-code", code).commit();
    }

}
