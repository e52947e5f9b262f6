package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mobeta.android.dslv.DragSortListView;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCHomeActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCLoginActivity2;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTNCManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.LoginResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.tools.Tools;
import java.util.HashMap;

public class MTRMobileMenu extends BaseLocationActivity implements Animation.AnimationListener, AppUpdateManager.AppUpdateEventListener, View.OnClickListener {

    private LinearLayout ll_btn_bar;
    private DragSortListView lv_bookmark;
    private View mIvMenu;
    private ImageView mIvHistory;
    private ImageView mIvShare;
    private BookMarkAdapter bookmarkAdapter;
    private Button btn_delete;
    private Button btn_share;
    private Button bookmarkTabButton;
    private Button historyTabButton;
    private LinearLayout noBookmarkView, noHistoryView;
    private TextView mTvCancel;
    private RelativeLayout rl_chatbot;
    private Button mtrClubLoginButton;
    private FrameLayout frameMtrUpdateWarning;
    private Button mtrClubJoinUsButton;
    private Button mtrClubWelComeButton;
    private ImageView mtrClubIconImageView;
    private FrameLayout mtrClubLoginButtonContainer;
    private FrameLayout mtrClubJoinUsButtonContainer;
    private boolean isBookMarkTab;
    HashMap<String, String> mcTncMap = new HashMap<>();
    private ImageView ivScrollableIndicator;

    public interface NextAction {
        void onDoNextAction();
    }

    /**
     * Shows the scroll indicator with a fade-in whenever the first item is completely visible,
     * that is, when the list sits at its top. Nothing here hides it again; other scroll positions
     * leave the current visibility as it is. The layout manager must be a LinearLayoutManager, or
     * the cast throws.
     */
    private void controlScrollableIndicatorVisiblity(RecyclerView recyclerView) {
        int firstCompletelyVisiblePos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        @SuppressWarnings("unused")
        int lastCompletelyVisiblePos = (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition());
        @SuppressWarnings("unused")
        int lastItemPos = recyclerView.getAdapter().getItemCount() - 1;
        if (firstCompletelyVisiblePos == 0) {
            Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);

            ivScrollableIndicator.setAnimation(animFadeIn);
            ivScrollableIndicator.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs nextAction once the terms dialog is accepted, or at once when needShowTNC says no
     * dialog is needed. Cancelling the dialog leaves nextAction unrun. The terms text is cached in
     * mcTncMap under the last-update time, so a second call for the same time skips the download.
     */
    public void checkShowMTRClubTNC(final NextAction nextAction) {
        final String mcTNCDate = AppUpdateManager.getAppUpdateManager().getMTRClubTNCLastUpdateTime();
        String username = MemberManager.getInstance().getUsername();
        if (MemberManager.getInstance().needShowTNC(username, mcTNCDate)) {
            // TextUtils.isEmpty treats both a missing entry and an empty cached text as not
            // cached, so either case downloads again.
            if (!TextUtils.isEmpty(mcTncMap.get(mcTNCDate))) {
                MCTNCManager.getInstance().showTNCDialog(this,
                        mcTncMap.get(mcTNCDate),
                        new MCTNCManager.OnOKCallback() {
                            @Override
                            public void onOKClicked(Dialog dialog) {
                                dialog.dismiss();
                                // The accepted update time is stored before nextAction runs, so
                                // anything that action starts already sees the new date.
                                MemberManager.getInstance().setMCTncDate(mcTNCDate);
                                if (nextAction != null)
                                    nextAction.onDoNextAction();
                            }

                            @Override
                            public void onCancelClicked(Dialog dialog) {
                            }
                        });
            } else {
                // The loading indicator covers only the download. Both callbacks dismiss it before
                // doing anything else.
                showLoading();
                MCTNCManager.getInstance().downloadTNC(new MCTNCManager.TNCCallback() {
                    @Override
                    public void onSuccess(final String txt) {
                        dismissLoading();
                        // Cached before the dialog opens, so a cancel followed by a retry reuses
                        // this text instead of downloading it again.
                        mcTncMap.put(mcTNCDate, txt);

                        MCTNCManager.getInstance().showTNCDialog(MTRMobileMenu.this,
                                txt,
                                new MCTNCManager.OnOKCallback() {
                                    @Override
                                    public void onOKClicked(Dialog dialog) {
                                        dialog.dismiss();
                                        MemberManager.getInstance().setMCTncDate(mcTNCDate);
                                        if (nextAction != null)
                                            nextAction.onDoNextAction();
                                    }

                                    @Override
                                    public void onCancelClicked(Dialog dialog) {
                                    }
                                });
                    }

                    @Override
                    public void onError() {
                        // On a failed download the action still goes ahead, but no acceptance date
                        // is stored. The check therefore runs again on the next call.
                        dismissLoading();
                        if (nextAction != null)
                            nextAction.onDoNextAction();
                    }
                });
            }
        } else {
            // No terms are needed, so the action runs at once with no dialog.
            if (nextAction != null)
                nextAction.onDoNextAction();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the target and
     * reuses that instance. Repeated taps therefore do not stack copies. The bundle is empty.
     */
    public void goMTRClubHome() {
        Intent intent = new Intent(getApplicationContext(), MCHomeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goMTRClubLogin() {
        Intent intent = new Intent(getApplicationContext(), MCLoginActivity2.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Registration has no screen of its own here and opens the club home screen.
     */
    public void goMTRClubRegister() {
        goMTRClubHome();
    }

    private void setupSettingMenu() {
        refreshVersionNumber();
        this.setupChatBot();
        this.refreshApdater();
        this.refreshSettingNotification();
        this.refreshUpdateWarning();
        this.refreshSettingMTRClubSection();
        this.setSettingPageOnClickListener();
        this.refreshSettingMCNotification();
        this.refreshLocationService();
    }

    /**
     * Builds the label, a space, then versionName, plus the build suffix when enabled. For example
     * "Version" and "1.2.3" give "Version 1.2.3", or "Version 1.2.3.1611_10" with the suffix.
     * versionCode is empty, so it adds nothing. The spoken description leaves out the build
     * suffix.
     */
    private void refreshVersionNumber() {
        TextView tv_version = (TextView) this.findViewById(R.id.tv_version);
        String versionCode = "";
        String vername = "";
        try {
            vername = LanguageContextWrapper.getLocalizedString(mContext, R.string.Version_Text);
            String versionName = " " + getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
            vername += versionName;
            vername += versionCode;

            if (AppConfig.SHOULD_SHOW_BUILD_NUMBER) {
                vername += ".1611_10";
            }
            // talkback acc
            AccessibilityTool.setContentDescription(R.id.tv_version,
                    String.format(LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_Version_MTR_Mobile), versionName + versionCode),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            // Only reached when the package lookup succeeds. On NameNotFoundException the view
            // keeps whatever text it had.
            tv_version.setText(vername);

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MTTNCRMobileMenu",""+  "MTTNCRMobileMenu", e);
        }
    }


    /**
     * The pending icon is hidden only when the push registration on the server and the club push
     * registration both succeeded.
     */
    private void refreshSettingNotification() {
        ImageView pending_icon = (ImageView) this.findViewById(R.id.pending_icon);
        if (gcmHelper.checkRegisteredOnServer(mContext) && MemberManager.getInstance().isRegMCMTKPushSuccess()) {
            pending_icon.setVisibility(View.GONE);
            // talkback acc
            AccessibilityTool.setContentDescription(this.findViewById(R.id.main_left_notification_control),
                    LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_push_notification_button),
                    AccessibilityTool.DescriptionType.BUTTON, mContext);
        } else {
            pending_icon.setVisibility(View.VISIBLE);
            // The warning icon takes no taps of its own, so a tap on it reaches the parent
            // control.
            pending_icon.setOnClickListener(null);
            // talkback acc
            AccessibilityTool.setContentDescription(this.findViewById(R.id.main_left_notification_control),
                    LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_push_notification_button)
                            + LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_btn) + " , "
                            + LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_Menu_Warning),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);
            // In the warning case the menu button also announces the warning. In the other case
            // its description is left to setUpContentDescription, so whichever of the two runs
            // last decides what is read out.
            AccessibilityTool.setContentDescription(mIvMenu,
                    LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_Menu_btn)
                            + LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_btn)
                            + LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_Menu_Warning),
                                AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
    }

    /**
     * Shows the warning frame when any one of three checks fails: server push registration, club
     * push registration, or location sync. This covers the conditions behind both pending icons.
     */
    private void refreshUpdateWarning() {
        if (!gcmHelper.checkRegisteredOnServer(mContext) || !MemberManager.getInstance().isRegMCMTKPushSuccess() || !MemberManager.getInstance().isLocationServiceSyncSuccess()) {
            frameMtrUpdateWarning.setVisibility(View.VISIBLE);
        } else {
            frameMtrUpdateWarning.setVisibility(View.GONE);

        }
    }

    private void refreshLocationService() {
        ImageView pending_icon_location = (ImageView) this.findViewById(R.id.pending_icon_location);

        // findViewById returns null when the current layout has no such view. In that case the
        // location state is not shown at all.
        if (pending_icon_location != null) {
            if (MemberManager.getInstance().isLocationServiceSyncSuccess()) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                pending_icon_location.setVisibility(View.INVISIBLE);
            } else {
                pending_icon_location.setVisibility(View.VISIBLE);
                pending_icon_location.setOnClickListener(null);
            }
        }
    }

    private void setupBookmarkHistoryMenu() {
        ll_btn_bar = (LinearLayout) this.findViewById(R.id.ll_btn_bar);
        noBookmarkView = (LinearLayout) this.findViewById(R.id.NoBookmarkView);
        noHistoryView = (LinearLayout) this.findViewById(R.id.NoHistoryView);

        bookmarkTabButton = (Button) this.findViewById(R.id.bookmarkTabButton);
        // A null transformation method removes the button's default all-caps transformation, so
        // the tab labels appear as written.
        bookmarkTabButton.setTransformationMethod(null);
        // Bookmark starts selected to match isBookMarkTab = true below. The tab descriptions are
        // built from that flag.
        bookmarkTabButton.setSelected(true);
        historyTabButton = (Button) this.findViewById(R.id.historyTabButton);
        historyTabButton.setTransformationMethod(null);
        historyTabButton.setSelected(false);

        btn_delete = (Button) this.findViewById(R.id.btn_delete);
        btn_share = (Button) this.findViewById(R.id.btn_share);
        mTvCancel = (TextView) this.findViewById(R.id.tv_cancel);
        mIvShare = (ImageView) this.findViewById(R.id.iv_share);

        lv_bookmark = (DragSortListView) this.findViewById(R.id.lv_bookmark);

        bookmarkAdapter = new BookMarkAdapter();

        lv_bookmark.setAdapter(bookmarkAdapter);
        lv_bookmark.setOnItemClickListener(new bookmarkClickListener());
        lv_bookmark.setRemoveListener(onRemove);
        isBookMarkTab = true;// by default is displaying bookmark tab
        this.setBookmarkHistoryOnClickListener();
    }

    /**
     * The menu button gets one of three descriptions. With no server push registration it carries
     * the warning. With no pending resource group updates it is the plain label. Otherwise it
     * includes the update count, passed through AccessibilityTool.getMinText with the non-English
     * flag.
     */
    private void setUpContentDescription() {
        boolean isWarning = false;
        if (!gcmHelper.checkRegisteredOnServer(mContext)) {
            isWarning = true;
        }

        // talkback acc
        if (!isWarning) {
            // Read at the time of the call. A later change in the update count is not reflected
            // until this runs again.
            int count = AppUpdateManager.getAppUpdateManager().getResourceGroupUpdateCount();
            if (count == 0) {
                AccessibilityTool.setContentDescription(mIvMenu,
                        LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_Menu_btn)
                                + LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_btn),
                        AccessibilityTool.DescriptionType.NORMAL, mContext);
            } else {
                String contentDescription = LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_Menu_btn)
                        + LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_btn)
                        + " "
                        + String.format(LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_available_update), AccessibilityTool.getMinText(count,!Tools.getIsEng()) + "");

                AccessibilityTool.setContentDescription(mIvMenu, contentDescription,
                        AccessibilityTool.DescriptionType.NORMAL, mContext);
            }
        } else {
            AccessibilityTool.setContentDescription(mIvMenu,
                    LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_Menu_btn)
                            + LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_btn)
                            + LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_Menu_Warning),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);
        }

        AccessibilityTool.setContentDescription(mIvHistory,
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_History_btn),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.NoBookmarkText),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_no_bookmark),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.NoHistoryText),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_no_histroy),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(mTvCancel,
                LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_Cancel),
                AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.titleContainer),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_setting),
                AccessibilityTool.DescriptionType.HEADING, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.settingSection),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_section_general_settings),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.main_left_lang),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_language_button),
                AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.tv_data_update),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_data_update_button),
                AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.main_left_tc),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_term_of_use_button),
                AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.main_left_personal_info_statmt),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_personal_info_coll_statment_btn),
                AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.main_left_inAppTutorial),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_in_app_tutorial_button),
                AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.contactUsContainer),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_setting_contact_us_button),
                AccessibilityTool.DescriptionType.BUTTON, mContext);

        AccessibilityTool.setContentDescription(this.findViewById(R.id.mtrClubSettingSection),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_setting_section_mtr_club_settings),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.mtrClubNotificationContainer),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_setting_mtr_club_notifation_button),
                AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.touchIdContainer),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_setting_mtr_club_touch_id_button),
                AccessibilityTool.DescriptionType.BUTTON, mContext);

        AccessibilityTool.setContentDescription(this.findViewById(R.id.mtrLogo_Layout),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_main_page_logo),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(this.findViewById(R.id.mtrLogo_Layout),
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_main_page_logo),
                AccessibilityTool.DescriptionType.NORMAL, mContext);

        // chatbot
        AccessibilityTool.disableGroupAccessibility(rl_chatbot, false);
        AccessibilityTool.setContentDescription(rl_chatbot,
                LanguageContextWrapper.getLocalizedString(this, R.string.vi_chatbot_text),
                AccessibilityTool.DescriptionType.NORMAL, mContext);

        AccessibilityTool.disableAccessibility(ivScrollableIndicator, true);

        // The tab descriptions depend on isBookMarkTab, so this call must follow any change to
        // that flag.
        this.updateRightPanelBookMarkHistoryBtnAcc();
        this.updatedDisableContentDescription();
    }

    /**
     * Does nothing when logged out. On success the greeting from the server is saved before the
     * refresh, so updateGreetingMessage reads the new value. On error the refresh falls back to
     * whatever greeting is already stored.
     */
    private void getGreetingMessageFromServer() {
        if (MemberManager.getInstance().isLogined()) {
                MCAPIManager.getInstance().getGreetingMessage(new MCAPIManager.Callback<LoginResponse>() {
                    @Override
                    public void onSuccess(String statusCode, LoginResponse obj) {
                        Log.d("MTTNCRMobileMenu", "=== GreetingMessage From Server ===" + obj.getUser_info().getGreeting_message());
                        baseActivity.pressHomeBack = false;
                        MemberManager.getInstance().saveGreeting(obj.getUser_info().getGreeting_message());
                        updateGreetingMessage();
                    }

                    @Override
                    public void onError(String errCode, LangResponse errMsg) {
                        updateGreetingMessage();
                    }

                    @Override
                    public void onCustomError(String statusCode, LoginResponse obj) {

                    }
                });

        }
    }

    /**
     * Logged out, the login and join-us buttons show, and the welcome button is hidden with its
     * click listener removed. Logged in, the two containers are made INVISIBLE, which keeps their
     * layout space, and the welcome button shows the stored greeting.
     */
    private void updateGreetingMessage() {
        if (!MemberManager.getInstance().isLogined()) {

            mtrClubLoginButtonContainer.setVisibility(View.VISIBLE);
            mtrClubJoinUsButtonContainer.setVisibility(View.VISIBLE);
            mtrClubWelComeButton.setVisibility(View.GONE);
            mtrClubWelComeButton.setOnClickListener(null);

            AccessibilityTool.setContentDescription(mtrClubLoginButton,
                    LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_main_page_mtr_club_login_btn),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.setContentDescription(mtrClubJoinUsButton,
                    LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_main_page_join_mtr_club_btn),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);
        } else {

            mtrClubLoginButtonContainer.setVisibility(View.INVISIBLE);
            mtrClubJoinUsButtonContainer.setVisibility(View.INVISIBLE);
            mtrClubWelComeButton.setVisibility(View.VISIBLE);
            mtrClubWelComeButton.setOnClickListener(this);
            String greetingMessage = MemberManager.getInstance().getGreeting();
            // A null stored greeting becomes an empty string, so neither the text nor the spoken
            // description receives null.
            if (greetingMessage == null)
                greetingMessage = "";
            Log.d("MTTNCRMobileMenu", "===Update GreetingMessage=== " + greetingMessage);
            mtrClubWelComeButton.setText(

                        greetingMessage);
            AccessibilityTool.setContentDescription(mtrClubWelComeButton,

                        greetingMessage,
                            AccessibilityTool.DescriptionType.BUTTON, mContext);
        }

        // Set in both login states, because the icon stays visible either way.
        AccessibilityTool.setContentDescription(mtrClubIconImageView,
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_main_page_join_mtr_club_image),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    /**
     * All three descriptions follow isBookMarkTab. The share icon is read as a share button on the
     * bookmark tab and with the top-right corner text on the history tab.
     */
    private void updateRightPanelBookMarkHistoryBtnAcc() {
        int bookMarkResId = isBookMarkTab ? R.string.talkback_three_panel_bookmark_button_selected : R.string.talkback_three_panel_bookmark_button_unselected;
        int historyResId = isBookMarkTab ? R.string.talkback_three_panel_history_button_unselected : R.string.talkback_three_panel_history_button_selected;
        int shareResId = isBookMarkTab ? R.string.talkback_three_panel_share_button : R.string.bookmark_top_right_corner;
        AccessibilityTool.setContentDescription(bookmarkTabButton,
                LanguageContextWrapper.getLocalizedString(mContext, bookMarkResId),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(historyTabButton,
                LanguageContextWrapper.getLocalizedString(mContext, historyResId),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_share),
                LanguageContextWrapper.getLocalizedString(mContext, shareResId),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    private void updatedDisableContentDescription() {
    }

    /**
     * Descriptions are refreshed only when the panel is enabled. Passing true changes nothing
     * here.
     */
    private void disableRightPanel(boolean isDisable) {
        if (!isDisable) {
            this.updatedDisableContentDescription();
        }
    }

    private DragSortListView.RemoveListener onRemove =
            new DragSortListView.RemoveListener() {
                @Override
                public void remove(int which) {
                    Log.i("remove", "try remove");
                }
            };

}
