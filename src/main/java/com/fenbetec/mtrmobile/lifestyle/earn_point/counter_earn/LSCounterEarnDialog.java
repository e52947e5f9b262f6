/*
 * Shows a full-screen confirmation after points or a reward are earned, filling its texts and
 * image in onCreate from the launching Intent's extras. KEY_REWARD_TYPE decides the wording,
 * whether a remote image may load, and where onViewClick goes. onViewClick, close and finish are
 * public methods that take a View, and each ends this activity.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.counter_earn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.ui.promo.PromoBindingBase;
import barcode.ViewBindings;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.v3.ui.main.SourceHolder;
import com.fenbetec.mtrmobile.v3.ui.redemption.V3RewardsTabsActivity;
import com.fenbetec.mtrmobile.v3.utils.EventBusManager;
import com.fenbetec.mtrmobile.v3.utils.MainThread;

import app.deeplink.DeepLinkHandler;

public class LSCounterEarnDialog extends LifeStyleBaseActivity {

    private PromoBindingBase binding;

    /**
     * Finishes with result code 1001 so the caller can tell this exit apart from the others.
     */
    public void close(View view) {
        setResult(1001);
        finish();
    }

    /**
     * Static, so the delayed task that calls it holds no reference to the activity, which has
     * already finished by the time it runs.
     */
    private static void showRedeemPromoCode() {
        EventBusManager.getInstance().post(new SourceHolder("RedeemPromoCode"));
    }

    /**
     * Opens the home menu first, then finishes; the redeem-promo-code event is posted 300 ms
     * later, after this screen is gone.
     */
    public void finish(View view) {
        DeepLinkHandler.getInstance().goToMenu(LSCounterEarnDialog.this, ShortcutMenuManager.MenuItemType.GO_TO_HOME);
        MainThread.Companion.postDelayed(() -> showRedeemPromoCode(), 300L);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Together with handleBackPressed below, this leaves the click handlers as the shown ways
        // out of the dialog.
        setFinishOnTouchOutside(false);
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_counter_earn_dialog);
        binding.setLifecycleOwner(this);
        binding.setSubtitleText(getIntent().getStringExtra("KEY_POINTS_EARNED"));
        binding.setTitleText(getIntent().getStringExtra("KEY_DATE"));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A missing extra counts as type 1, the reward case.
        int rewardType = getIntent().getIntExtra("KEY_REWARD_TYPE", 1);
        // The bundled drawable is the fallback image; it stays for type 2 or when no KEY_IMAGE is
        // given.
        binding.ivImage.setImageResource(R.drawable.img_prompt_earn_points);
        if (rewardType != 2 && getIntent().getStringExtra("KEY_IMAGE") != null) {
            ViewBindings.loadImageAtViewWidth(binding.ivImage, getIntent().getStringExtra("KEY_IMAGE"));
        }
        // The point texts are written first and then overwritten for type 1. For example, type 1
        // shows the reward title, description and button, while type 2 or 3 keeps these point
        // texts.
        binding.tvTitle.setText(String.format(getString(R.string.v3_promote_code_earn_point_title), getIntent().getStringExtra("KEY_POINTS_EARNED")));
        binding.tvProCodeEarn.setText(getString(R.string.v3_promote_code_earn_point_desc));
        binding.tvBtnView.setText(getString(R.string.v3_promote_code_earn_point_btn_view));
        if (rewardType == 1) {
            binding.tvTitle.setText(String.format(getString(R.string.v3_promote_code_earn_reward_title), getIntent().getStringExtra("KEY_POINTS_EARNED")));
            binding.tvProCodeEarn.setText(getString(R.string.v3_promote_code_earn_reward_desc));
            binding.tvBtnView.setText(getString(R.string.v3_promote_code_earn_reward_btn_view));
        }
    }

    @Override
    protected boolean handleBackPressed() {
        // Returns true for every back press without doing anything else.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        unregisterReceiver(silentPushReceiver);
    }

    public void onViewClick(View view) {

        // A logged-out user gets the logout prompt in restriction mode, otherwise registration;
        // the dialog stays open in both cases.
        if (!AuthSession.getInstance().isLoggedIn()) {
            if (LSGDPRManager.getInstance().isInRestrictionMode()) {
                ApiErrorDialogs.showLogoutPrompt(this, false);
            } else {
                DeepLinkHandler.getInstance().openRegistration(this);
            }
            return;
        }
        // Uses the same default of 1 as onCreate, so the screen opened here matches the wording
        // that was shown.
        if (getIntent().getIntExtra("KEY_REWARD_TYPE", 1) == 1) {
            Intent intent = new Intent(this, V3RewardsTabsActivity.class);
            if (getIntent().getBooleanExtra("KEY_IS_FROM_PRO_CODE", false)) {
                intent.putExtra("pre_show_rating", true);
            }
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, LSProfilePointActivity.class);
            // CLEAR_TOP removes any activities above an existing LSProfilePointActivity instead of
            // stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if (getIntent().getBooleanExtra("KEY_IS_FROM_PRO_CODE", false)) {
                intent.putExtra("pre_show_rating", true);
            }
            startActivity(intent);
            finish();
        }
    }
}
