/*
 * Lets a member share or copy a referral code. onCreate records the visit, initialises
 * MemberGetMemberViewModel from the launch extras, binds the layout and shows a large banner ad.
 * Two view model streams drive dialogs. A promotion that is present but disabled shows a not-found
 * dialog, and the screen closes when it is dismissed. A copied flag with an empty referee count
 * shows a non-cancelable error whose OK closes the screen. The invite card builds share text from
 * the promotion message and the code shown in inviteCodeLabel, and the copy icon puts that code on
 * the clipboard.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ads.BannerAdManager;
import app.ui.binding.MemberInviteBaseBinding;
import app.deeplink.DeepLinkHandler;
import ui.dialog.CommonDialog;
import app.viewmodel4.MemberGetMemberViewModel;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

public class LSProfileInviteFriendsActivity extends LifeStyleBaseActivity {

    private final String mainSourceName;
    private final String secondarySourceName;

    public LSProfileInviteFriendsActivity() {
        super();
        mainSourceName = "Settings";
        secondarySourceName = "Invite Friends";
    }

    private MemberInviteBaseBinding binding;
    private MemberGetMemberViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The visit is tracked before any setup, so it is counted even if later steps fail.
        AnalyticsTracker.trackInviteFriends();

        ViewModelProvider viewModelProvider = ViewModelProviders.of(this);
        viewModel = viewModelProvider.get(MemberGetMemberViewModel.class);
        // The result of init is not checked, so the screen stays open whatever the extras contain.
        viewModel.init(getIntent().getExtras());

        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_profile_invite_friends);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Tints the copy icon black.
        binding.copyIcon.setColorFilter(getColor(R.color.black));

        setListener();
        setUpContentDescription();

        mainSource.setValue(mainSourceName);
        secondarySource.setValue(secondarySourceName);

        // The banner goes into llAdsContainer from the inflated layout. It receives the source
        // holders, which were given their names just above.
        BannerAdManager bannerAdManager = new BannerAdManager(LSProfileInviteFriendsActivity.this);
        ViewGroup bannerAdContainer = findViewById(R.id.llAdsContainer);
        bannerAdManager.showDefaultBanner(bannerAdContainer, AdSize.LARGE_BANNER, BannerAdManager.inviteFriendsBanner, mainSource, secondarySource);
    }

    public void setListener() {
        // Both observers are tied to this activity's lifecycle, so dialogs open only while it is
        // active.
        viewModel.promotionState.observe(this, state -> handlePromotion(state));
        viewModel.referralCopied.observe(this, state -> showReferralCodeError(state));

        binding.inviteCardView.setOnClickListener(view -> {
            UserTracker.getInstance().logEvent("MGM > Click Invite Friends", null);

            MemberGetMemberPromotion promotionValue = viewModel.promotionState.getValue();
            // Before the promotion has loaded, a click logs the event and the tap but shares
            // nothing.
            if (promotionValue == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }


            StringBuilder textToSend = new StringBuilder();
            // String.replace inserts the displayed code after every "code=" in the message. For
            // example, "join?code=" with label ABC12 becomes "join?code=ABC12". The title and the
            // bare code then follow on separate lines.
            textToSend.append(promotionValue.invite_message.replace("code=", "code=" + binding.inviteCodeLabel.getText().toString()));
            textToSend.append("\n\n");
            textToSend.append(getString(R.string.mgm_my_invitation_code_title));
            textToSend.append("\n");
            textToSend.append(binding.inviteCodeLabel.getText().toString());

            // The text is shared as built, so any '%' in it is kept literally.
            DeepLinkHandler.getInstance().shareText(this, "", textToSend.toString());

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.copyIcon.setOnClickListener(view -> {
            copyText(binding.inviteCodeLabel.getText().toString());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Puts the text on the clipboard as a plain clip with an empty label, then confirms with a
     * toast.
     */
    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text);
        clipboard.setPrimaryClip(clip);

        ToastUtils.showToast(this, getString(R.string.v3_invite_friend_copy_success));
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && (!MTRMobileApplication.getCurrentActivity().isFinishing())) {

            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.mgm_page_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

            AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

            AccessibilityUtils.setContentDescription(binding.copyIcon, getString(R.string.mgm_copy_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

            AccessibilityUtils.setContentDescription(binding.inviteCardView, getString(R.string.v3_invite_friend_btn_prefix_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }

    }

    private void handlePromotion(MemberGetMemberPromotion state) {
        // A null promotion, meaning not loaded, is ignored. Only an explicit is_enabled of false
        // closes the flow.
        if (state != null && !state.is_enabled) {
            showContentNotFoundDialog();
        }
    }

    private void showReferralCodeError(Boolean state) {
        // Fires only for a true flag. TextUtils.isEmpty treats both a null and an "" referee count
        // as empty.
        if (Boolean.TRUE.equals(state) && TextUtils.isEmpty(viewModel.refereeCountState.getValue())) {
            new ApiErrorDialogs.DialogBuilder(this)
                    .setTitle(getString(R.string.ls_error_msg_no_referral_code))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Button_OK), (dialog1, which) -> {
                        // Confirming the error closes the screen, because the dialog cannot be
                        // cancelled any other way.
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
                    })
                    .show2();
        }
    }

    private void showContentNotFoundDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setImageResId(R.drawable.v3_dialog_warn_icon);
        builder.setConfirmText(getString(R.string.dialog_confirm));
        // Touching outside does not cancel the dialog, so the confirm action is the way out.
        builder.setCanceledOnTouchOutside2(false);
        builder.setTitle(getString(R.string.ls_content_not_found));
        // Every dismissal finishes the activity. This includes the confirm action, which dismisses
        // the dialog.
        builder.setOnDismissListener(dialog -> finish());
        builder.setOnActionListener((dialog, action) -> {
            dialog.dismiss();
        });
        builder.build().show();

    }

}
