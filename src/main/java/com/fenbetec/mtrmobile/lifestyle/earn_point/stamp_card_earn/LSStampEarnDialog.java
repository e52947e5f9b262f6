/*
 * Shows a full-screen confirmation after stamps or a reward are earned, taking its texts, image
 * and stamp program id from the launching Intent. onCreate fills the views, sets useRewardsTabs
 * and stampProgramId, then calls init. init uses those fields to style the third card and to
 * decide where its click handler goes. close and finish(View) end the screen in the same way as
 * the counter-earn dialog.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.stamp_card_earn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.v3.ui.main.SourceHolder;
import com.fenbetec.mtrmobile.v3.ui.redemption.V3RewardsStampListActivity;
import com.fenbetec.mtrmobile.v3.ui.redemption.V3RewardsTabsActivity;
import com.fenbetec.mtrmobile.v3.utils.EventBusManager;
import com.fenbetec.mtrmobile.v3.utils.MainThread;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.RewardsCardBinding;
import app.deeplink.DeepLinkHandler;

public class LSStampEarnDialog extends LifeStyleBaseActivity {

    private RewardsCardBinding binding;
    private String stampProgramId;
    /**
     * Read when the third card is clicked. It is true only when no stamp count was given but a
     * stamp name was, which is the reward case.
     */
    private boolean useRewardsTabs = false;

    public void close(View view) {
        setResult(1001);
        finish();
    }

    private static void showRedeemPromoCode() {
        EventBusManager.getInstance().post(new SourceHolder("RedeemPromoCode"));
    }

    public void finish(View view) {
        DeepLinkHandler.getInstance().goToMenu(LSStampEarnDialog.this, ShortcutMenuManager.MenuItemType.GO_TO_HOME);
        MainThread.Companion.postDelayed(() -> showRedeemPromoCode(), 300L);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setFinishOnTouchOutside(false);
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_stamp_card_earn_dialog);
        binding.setLifecycleOwner(this);
        binding.setSubtitle(getIntent().getStringExtra("KEY_POINTS_EARNED"));
        binding.setHeading(getIntent().getStringExtra("KEY_DATE"));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        String stamps = getIntent().getStringExtra("KEY_STAMPS");
        String stampName = getIntent().getStringExtra("KEY_STAMP_NAME");

        String description = "";
        // Non-empty KEY_STAMPS wins. For example, "3" and "Stamps" give the description "3 Stamps"
        // under the stamp title. With no stamps and no name, the description stays "" and the
        // layout's texts are kept.
        if (stamps != null && !stamps.equals("")) {
            description = String.format("%s %s",getIntent().getStringExtra("KEY_STAMPS"),getIntent().getStringExtra("KEY_STAMP_NAME"));
            binding.countText.setText(String.format(getString(R.string.v3_promote_code_earn_stamp_title), description));
            useRewardsTabs = false;
        } else if (stampName != null) {
            description = stampName;
            binding.countText.setText(String.format(getString(R.string.v3_promote_code_earn_reward_title), description));
            binding.statusText.setText(getString(R.string.v3_promote_code_earn_reward_desc));
            binding.pointsText.setText(getString(R.string.v3_promote_code_earn_reward_btn_view));
            useRewardsTabs = true;
        }

        binding.setDescription(description);
        // This must be set before init runs, because init checks it right away.
        stampProgramId = getIntent().getStringExtra("KEY_STAMP_PROGRAM_ID");
        if (getIntent().getStringExtra("KEY_IMAGE") != null) {
            String info2 = getIntent().getStringExtra("KEY_IMAGE");
            // Treats KEY_IMAGE as the name of a drawable in this package. An unknown name yields
            // 0, which leaves the icon without an image.
            int resId = getResources().getIdentifier(info2, "drawable", getPackageName());
            binding.icon.setImageResource(resId);
        } else {
            binding.icon.setImageResource(R.drawable.img_prompt_earn_points);
        }
        // Runs last, after stampProgramId and useRewardsTabs have been set.
        init();
    }

    @Override
    protected boolean handleBackPressed() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        unregisterReceiver(silentPushReceiver);
    }

    public void init() {
        // With no program there is nothing to open, so the card is hidden and the second container
        // and points text are restyled to stand alone.
        if (stampProgramId == null) {
            binding.thirdCard.setVisibility(View.GONE);
            binding.secondContainer.setBackgroundColor(getColor(R.color.v3_color_2D70AD));
            binding.pointsText.setTextColor(getColor(R.color.white));
        }

        // The listener is attached even when the card is hidden, but a GONE view receives no
        // clicks.
        binding.thirdCard.setOnClickListener(view -> {
            // Logged-out users get the same prompt or registration path as in the counter-earn
            // dialog, and the dialog stays open.
            if (!AuthSession.getInstance().isLoggedIn()) {
                if (LSGDPRManager.getInstance().isInRestrictionMode()) {
                    ApiErrorDialogs.showLogoutPrompt(this, false);
                } else {
                    DeepLinkHandler.getInstance().openRegistration(this);
                }
                // The analytics click is recorded on both exit paths, since the early return skips
                // the call at the end.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            Intent intent;
            if (useRewardsTabs) {
                intent = new Intent(this, V3RewardsTabsActivity.class);
            } else {
                intent = new Intent(LSStampEarnDialog.this, V3RewardsStampListActivity.class);
                // CLEAR_TOP reuses an existing stamp list, and the extra tells it which program to
                // show; the id is non-null here because the card was visible.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("stampCardProgramID", stampProgramId);
            }

            if (getIntent().getBooleanExtra("KEY_IS_FROM_PRO_CODE", false)) {
                intent.putExtra("pre_show_rating", true);
            }
            startActivity(intent);
            // Finishes right after starting the target, so the dialog does not remain underneath
            // it.
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
