/*
 * Shows the end-of-journey result with a back button and a redeem button that always attempts
 * redemption. Redeeming asks an anonymous user to log in. A logged-in user either reuses a code
 * cached in default shared preferences, under the same key the historical-journey screen uses, or
 * fetches one from the member profile repository, caches it if non-empty and opens the
 * promotion-code screen by deep link. The screen finishes after login confirmation and after a
 * freshly fetched code, but stays open when the cached code is used.
 */
package com.fenbetec.mtrmobile.lifestyle.nsl.view.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import bindings.ActivityLsNslJourneyFinishedResultBinding;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.member.MemberProfileRepository;
import app.member.model.PromotionCodeResult;

import java.util.HashMap;

public class LSNSLJourneyFinishedResultActivity extends LifeStyleBaseActivity {

    private ActivityLsNslJourneyFinishedResultBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityLsNslJourneyFinishedResultBinding) DataBindingUtil.setContentView(this, R.layout.activity_ls_nsl_journey_finished_result);
        binding.backButton.setOnClickListener(view -> {
            // Runs the normal back handling first, then tracks the click.
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.redeemButton.setOnClickListener(view -> {
            // No enabled flag gates this call, unlike redeem on the historical-journey screen.
            redeemPromotion();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void redeemPromotion() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            new DialogHelper.AlertDialogBuilder(this)
                    .setMessage(getString(R.string.ls_nsl_login_dialog_desc))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Button_Confirm), (dialog, i) -> {
                        onLoginDialogConfirm(dialog,i);
                    })
                    .show();
        } else {
            HockeyAppLogger.getInstance().logRedeemPressed();
            // The cached path opens the promotion screen without finishing, so going back returns
            // here.
            if (hasRedeemCode()) {
                HashMap params = new HashMap<>();
                String code = getRedeemCode();
                params.put("code", code);
                DeepLinkHandler.getInstance().openScreenWithParams(this, ShortcutMenuManager.MenuItemType.PROMOTION_CODE, params);
            } else {
                showLoading();
                MemberProfileRepository.getInstance().fetchMemberProfile().observe(this, promotion -> {
                    // Every emission is routed to handlePromotionResult, which ignores LOADING.
                    handlePromotionResult((Resource2) promotion);
                });
            }
        }
    }

    private void handlePromotionResult(Resource2 promotion) {
        if (promotion.status == Resource2.Status.LOADING) return;
        // The indicator shown in redeemPromotion stays up until a final status arrives.
        dismissLoading();
        if (promotion.status == Resource2.Status.SUCCESS) {
            String code = ((PromotionCodeResult) promotion.data).promotionCode;
            // An empty code is not cached, so the next tap fetches again.
            if (code.length() > 0) {
                saveRedeemCode(code);
                HashMap params = new HashMap<>();
                params.put("code", code);
                DeepLinkHandler.getInstance().openScreenWithParams(this, ShortcutMenuManager.MenuItemType.PROMOTION_CODE, params);
                // Finishing after the launch means going back from the promotion screen does not
                // return here.
                finish();
            } else {
                new DialogHelper.AlertDialogBuilder(this)
                        .setMessage(getString(R.string.ls_error_msg_response_invalid))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.Button_OK), null)
                        .show();
            }
        } else {
            // Any status other than LOADING or SUCCESS shows the error's own message.
            new DialogHelper.AlertDialogBuilder(this)
                    .setMessage(promotion.error.getMessage())
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Button_OK), null)
                    .show();
        }
    }

    private boolean hasRedeemCode() {
        return getRedeemCode() != null;
    }

    private String getRedeemCode() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // This is the same key the historical-journey screen reads, so a code saved on either
        // screen is reused by both.
        return pref.getString("nsl-redeem-code", null);
    }

    private void saveRedeemCode(String code) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // commit writes synchronously before the deep link opens; its boolean result is ignored.
        pref.edit().putString("nsl-redeem-code", code).commit();
    }

    private void onLoginDialogConfirm(DialogInterface dialog,int which) {
        DeepLinkHandler.getInstance().openScreen(this, ShortcutMenuManager.MenuItemType.REGISTER_LOGIN);
        // The login screen replaces this one, and the dialog click is tracked after finishing.
        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

}
