/*
 * Builds the member profile and settings screen shown inside the main menu. onCreateView inflates
 * a data-bound layout, wires every row's click handler and accessibility label, observes the
 * shared session and refreshes the cached member header. Most rows log an analytics event first;
 * rows that need the network then show a no-network dialog and stop before opening another screen.
 * Logging in or registering goes through loginLauncher, whose result resets the session, reloads
 * the member header and restarts the menu activity. Badge tiers, the member setting and the
 * reloaded header arrive as Resource2 LiveData, and their LOADING updates never change the screen.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRAutoDownloadDataSettingActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.MyLocation.MTRSettingMyLocation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.SelectLangActivity;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioSettingPage;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.bookmarks.view.ui.LSBookmarksActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsTabsActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeTier;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSCompletedBadgeTier;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager2;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.v3.ui.contactus.ContactUsActivity;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.whatsappSticker.activity.LSWhatsappStickerActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import config.ConfigHelper;

import app.profile.viewmodel.HomeViewModel;

import databinding.LsProfilePageBinding;

import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;
import utilV2.PromotionCodeTracker;

import ads.AdBannerLoader;

import app.session.SharedPrefsStore;

import app.analytics2.AnalyticsEvent;

import app.config.DataUpdateManager;

import app.badge.BadgeApi;

import home.MemberHeaderLiveData;

/**
 * Fragment hosted by the main menu. It uses members it does not declare, such as mainActivity,
 * menuViewModel and sessionState, so those are inherited from LSMainMenuBaseFragment. Each handler
 * reads views through binding, so none of them may run before onCreateView has inflated the
 * layout.
 */
public class LSProfilePageFragment extends LSMainMenuBaseFragment {

    /**
     * Assigned once in onCreateView. Every handler and loader in the class reads its views through
     * this field.
     */
    private LsProfilePageBinding binding;
    /**
     * Created per fragment through ViewModelProviders.of(this). It holds the LiveData the layout
     * binds to (loggedIn, isMember, promotion) and the ad keyword and extras read in initUI.
     */
    public HomeViewModel viewModel;
    /**
     * Kept as a field so the same observer instance is the one registered on the session LiveData
     * in onCreateView.
     */
    public Observer<SessionManager2.SessionInfo> sessionObserver = this::onSessionChanged;
    /**
     * Registered in a field initializer, which runs while the fragment is being constructed; the
     * Activity Result API requires registration before the fragment is created, so this cannot
     * move into a click handler. Every result, whatever its result code, goes to
     * onLoginActivityResult.
     */
    private final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onLoginActivityResult);

    /**
     * Source name the base class uses for its logging; it is the same "Settings" string the inbox
     * event records as its source.
     */
    @Override
    protected String getLoggingSourceName() {
        return "Settings";
    }

    /**
     * Constant values the base class reads to place and label the floating avatar on this page.
     * shouldShowAvatarBecomeVisible returning true lets the avatar appear here, and "profile_page"
     * identifies this page to it.
     */
    @Override
    protected int getLSFloatingAvatarBottomMargin() {
        return 30;
    }

    @Override
    protected boolean shouldShowAvatarBecomeVisible() {
        return true;
    }

    @Override
    public String getLSFloatingAvatarSourceId() {
        return "profile_page";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the view model and the inflated binding must both exist before initUI and
        // setUpContentDescription, which read them, and before the session observer is added,
        // because its first callback writes viewModel.loggedIn.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_profile_page, container, false);
        binding.setViewModel(viewModel);
        binding.setMemberHeaderViewModel(menuViewModel);
        // Without a lifecycle owner the binding would not observe LiveData fields such as loggedIn
        // and isMember, and the layout would never update after the first bind.
        binding.setLifecycleOwner(this);

        initUI();
        setUpContentDescription();
        doNothing();
        // Tied to the fragment's own lifecycle, not the view lifecycle that setUpBadgeSection
        // uses. LiveData delivers the current session to a newly added observer once the owner is
        // started, so onSessionChanged runs without waiting for a new change.
        SessionManager2.getInstance().sessionLiveData.observe(this, sessionObserver);
        // Reloads the member header that the member-card bindings and onCopyInviteCodeClick read
        // from menuViewModel.dataCache.
        menuViewModel.dataCache.refresh();
        return binding.getRoot();
    }

    private void doNothing(){

    }

    /**
     * The click event is logged before the network check, so a tap is counted even when it then
     * stops at the no-network dialog.
     */
    private void onInboxClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Inbox", null);
        if(!AppUtils.isNetworkAvailable(view.getContext())){
            DialogHelper.showNoNetworkDialog(view.getContext());
            return;
        }
        // trigger and source are written into the map from getLogData before trackEvent
        // is called. Keep that order if trackEvent reads them.
        Map<String , String> eventProperty = HockeyAppLogger.getInstance().getLogData();
        eventProperty.put("trigger", "ClickInbox");
        eventProperty.put("source", "Settings");
        HockeyAppLogger.getInstance().trackEvent(AnalyticsEvent.INBOX_DETAILS);
        // Started from mainActivity as context; no result is expected back.
        startActivity(new Intent(mainActivity, LSProfileInboxActivity.class));
    }

    /**
     * Same pattern as the inbox row: log the tap, stop offline, then open the rewards tabs. The
     * extra's key and value are the same "walletMode" string.
     */
    private void onWalletClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Wallet", null);
        if(!AppUtils.isNetworkAvailable(view.getContext())){
            DialogHelper.showNoNetworkDialog(view.getContext());
            return;
        }
        Intent walletIntent = new Intent(mainActivity, LSRewardsTabsActivity.class);
        walletIntent.putExtra("walletMode", "walletMode");
        startActivity(walletIntent);
    }

    /**
     * Logs the tap, stops when offline, and otherwise opens the points screen with no extras.
     */
    private void onTransactionClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Transaction", null);
        if(!AppUtils.isNetworkAvailable(view.getContext())){
            DialogHelper.showNoNetworkDialog(view.getContext());
            return;
        }
        startActivity(new Intent(mainActivity, LSProfilePointActivity.class));
    }

    /**
     * Unlike most rows there is no network check; the bookmarks screen opens even when offline.
     */
    private void onBookmarkClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Bookmark", null);
        startActivity(new Intent(mainActivity, LSBookmarksActivity.class));
    }

    /**
     * Passes the promotion currently held by the view model, keyed by the simple class name
     * "MemberGetMemberPromotion". If promotion has no value yet, getValue returns null and that
     * null is what goes into the extra.
     */
    private void onInviteFriendClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Invite Friend", null);
        if(!AppUtils.isNetworkAvailable(view.getContext())){
            DialogHelper.showNoNetworkDialog(view.getContext());
            return;
        }
        Intent intent = new Intent(mainActivity, LSProfileInviteFriendsActivity.class);
        intent.putExtra(MemberGetMemberPromotion.class.getSimpleName(), viewModel.promotion.getValue());
        startActivity(intent);
    }

    /**
     * Keeps the loggedIn flag and the floating avatar in step with the session. Example: the first
     * event is LOGGED_IN while its resource is LOADING, so sessionState is seeded, loggedIn
     * becomes true and no button is added; a later LOGGED_IN event with a SUCCESS resource adds
     * the "member" button. States other than LOGGED_OUT and LOGGED_IN add no button.
     */
    private void onSessionChanged(SessionManager2.SessionInfo sessionInfo) {
        // Seeding the base state on the first callback means that callback never counts as a
        // change below, so resetCreatedAvatarFlag runs only when the state later differs.
        if (sessionState == null) {
            setSessionState(sessionInfo.state);
        }

        viewModel.loggedIn.setValue(sessionInfo.state == AuthSession.AuthState.LOGGED_IN);
        // A change of state clears the base class's record of the created avatar so that the
        // addFloatingButton call below can build it again for the new state.
        if (sessionState != sessionInfo.state) {
            sessionState = sessionInfo.state;
            resetCreatedAvatarFlag();
        }

        if (sessionInfo.state == AuthSession.AuthState.LOGGED_OUT) {
            addFloatingButton("non-member");
        } else if (sessionInfo.state == AuthSession.AuthState.LOGGED_IN &&
                null != sessionInfo.resource &&
                sessionInfo.resource.status != Resource2.Status.LOADING) {
            addFloatingButton("member");
        }

    }

    /**
     * Second half of the login flow started in onLoginActivityResult. LOADING is ignored and ERROR
     * does nothing, so only a successful header reload restarts the menu.
     */
    private void onRestartResult(Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>> result){
        if(result.status == Resource2.Status.LOADING){
            return;
        }
        if (result.status == Resource2.Status.SUCCESS) {
            // handle CRM API login again after restart here
            if (SessionManager2.getMemberHeader() == null) {
                // A header already present in SessionManager2 is kept; the reloaded one is stored
                // only when none is set.
                SessionManager2.getInstance().setMemberHeader(result.data.decryptedData);
            }
            // Restart the main menu
            Intent intent = new Intent(getActivity(), MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Copies the current activity's extras into the new menu intent so the restarted menu
            // receives the same launch data.
            intent.putExtras(getActivity().getIntent());
            startActivity(intent);
            getActivity().finish();
            // Passing 0 for both animations makes the finish-and-restart happen without a visible
            // transition.
            getActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * Runs for any result from the registration or login screen, including a cancelled one,
     * because it never reads result. The header LiveData is observed with the fragment as owner,
     * so onRestartResult stops receiving once the fragment is destroyed.
     */
    private void onLoginActivityResult(ActivityResult result){
        //Step 1: reset CRM session manager
        SessionManager2.getInstance().reset(true);
        //Step2: reload CRM Header API
        CrmApi.getInstance().getMemberHeader().observe(this, this::onRestartResult);
        //Step3: login CRM session manager at onRestartResult
        //Step4: restart the main menu at onRestartResult
    }

    /**
     * Restores the floating avatar when the host is a LSMainMenuActivity that has an avatar
     * manager, defers the request-specific handling to handleActivityResult, and forwards a result
     * of 1 from the language or settings screen to the host. Example: language selection returns 1
     * with code 16385, so mainActivity.setResult(1) runs; code 0 from the station, notification or
     * data screens only gets the avatar restore.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(getActivity() instanceof LSMainMenuActivity && ((LSMainMenuActivity) getActivity()).getLSFloatingAvatarManager() != null){
            ((LSMainMenuActivity) getActivity()).getLSFloatingAvatarManager().restoreVisibility(false);
        }
        // update after Finish running onActivityResult
        scheduleUpdateAfterOnActivityResult(data, it -> handleActivityResult(requestCode, resultCode, (Intent) it));
        // 16385: language selection, 16389: settings
        if ((requestCode == 16385 && resultCode == 1)
                || (requestCode == 16389 && resultCode == 1)) {
            // setResult only records the value the host returns to its own caller; it does not
            // finish the host.
            mainActivity.setResult(1);
        }
    }

    /**
     * Only a mall selection (16386) that returns 1 acts. It pairs with handleMallResult, which
     * writes the member's preferred mall to the "selectedMall" preference before opening the
     * picker; every other code or result is ignored.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 16386: mall selection
        if (requestCode == 16386) {
            if (resultCode == 1) {
                viewModel.selectSavedMall();
            }
        }
    }

    //Copy Clipboard
    private void copyToClipboard(String refCode) {
        // Does nothing when the fragment is detached. The clip label is left empty, and only the
        // referral code text is placed on the clipboard.
        if (getActivity() != null) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData refToCopy = ClipData.newPlainText("", refCode);
            clipboard.setPrimaryClip(refToCopy);
            // A LSMainMenuActivity host that is not a LSProfilePageActivity shows the toast
            // itself; any other host, including LSProfilePageActivity, gets the fragment's own
            // copyToast view animated in.
            if(getActivity() != null && getActivity() instanceof LSMainMenuActivity && !(getActivity() instanceof LSProfilePageActivity)) {
                ((LSMainMenuActivity) getActivity()).showCopiedToast(getString(R.string.mgm_after_press_the_copy_button),R.drawable.btn_copy_profile_invite_friends_);
            }else {
                binding.copyToast.setTitle(getString(R.string.mgm_after_press_the_copy_button));
                binding.copyToast.setImage(R.drawable.btn_copy_profile_invite_friends_);
                binding.copyToast.setShownWithAnimation(true);
            }
        }
    }

    /**
     * Shared by the login and join-now rows. Launching through loginLauncher rather than
     * startActivity is what routes the outcome to onLoginActivityResult and the session reset; the
     * three integer flow extras are passed through unchanged to the registration screen.
     */
    private void openRegistration() {
        Intent intent = new Intent(getActivity(), LSRegistrationJoinNowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("member_flow", 22);
        bundle.putInt("opening_flow", 1);
        bundle.putInt("finish_flow", 1);
        intent.putExtras(bundle);
        loginLauncher.launch(intent);
    }

    /**
     * Shows one tier icon in the slot at index of parentGroup. Completed tiers are drawn fully
     * opaque and the others at 0.4 alpha. A slot that is missing or not an ImageView makes the
     * method return quietly, so tiers beyond the prepared slots are skipped. A failed download
     * shows the round no-image placeholder instead.
     */
    private void loadBadgeTierIcon(int index, ViewGroup parentGroup, boolean isCompleted, LSBadgeTier badge) {
        ImageView girlImageView = null;
        // ViewGroup.getChildAt returns null for an index out of range, and instanceof is false for
        // null, so an index past the last child leaves girlImageView null without throwing.
        if (parentGroup.getChildAt(index) instanceof ImageView && parentGroup.getChildCount() > index) {
            girlImageView = (ImageView) parentGroup.getChildAt(index);
        }
        final ImageView imageView = girlImageView;
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);

        if (imageView == null) {
            return;
        }
        imageView.setAlpha(isCompleted ? 1f : 0.4f);

        // The image loader singleton must be initialised before displayImage; it is set up lazily
        // here with a default configuration built from the activity. With no activity it stays
        // uninitialised, but the display block below is skipped in that case too.
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            if (getActivity() != null) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getActivity()).build());
            }
        }

        if (getActivity() != null) {
            imageView.setVisibility(View.VISIBLE);
            // girlImageView and imageView refer to the same view; imageView exists because the
            // listener below needs a final reference.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(badge.tierIcon, girlImageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    imageView.setImageResource(R.drawable.img_no_image_circle);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }

    /**
     * Hides the icon row for logged-out users and returns without adding a click listener. For
     * logged-in users the row also starts hidden, and updateBadgeTiers shows it only once at least
     * one tier has loaded. Login is checked through SessionManager while the member id comes from
     * SessionManager2.
     */
    private void setUpBadgeSection() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            binding.badgeIconContainer.setVisibility(View.GONE);
            return;
        }

        binding.badgeIconContainer.setVisibility(View.GONE);

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // cannot touch a dead binding.
        BadgeApi.getInstance().fetchCompletedBadgeTiers(null, SessionManager2.getMemberId()).observe(getViewLifecycleOwner(), resource -> updateBadgeTiers(resource));

        binding.badgeSection.setOnClickListener((View v) -> onBadgeClick(v));
    }

    /**
     * Fills icon slots in order: completed tiers first, then the latest ones, sharing one running
     * index. Example: two completed and one latest tier load slots 0 and 1 opaque and slot 2
     * faded; index ends at 3 and the row is shown. If both lists are null or empty, index stays 0
     * and the row is hidden; an error or a null payload also hides it.
     */
    private void updateBadgeTiers(Resource2<LSCompletedBadgeTier> resource) {
        if (resource.status == Resource2.Status.LOADING || getActivity() == null) {
            return;
        }

        if (resource.status == Resource2.Status.SUCCESS && null != resource.data) {
            LSCompletedBadgeTier badgeTier = resource.data;

            int index = 0;
            if (null != badgeTier.competedTiers) {
                for (LSBadgeTier bt: badgeTier.competedTiers) {
                    loadBadgeTierIcon(index, binding.badgeIconContainer, true, bt);
                    index++;
                }
            }

            if (null != badgeTier.latestTiers) {
                for (LSBadgeTier bt: badgeTier.latestTiers) {
                    loadBadgeTierIcon(index, binding.badgeIconContainer, false, bt);
                    index++;
                }
            }

            binding.badgeIconContainer.setVisibility(index != 0 ? View.VISIBLE : View.GONE);
        } else {
            binding.badgeIconContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the click to both trackers, then lets the deep link handler open the badge page with no
     * extra argument.
     */
    private void onBadgeClick(View view) {
        HockeyAppLogger.getInstance().trackBadgeSettings();
        AnalyticsTracker.getInstance().trackEvent("ClickBadge", null);
        DeepLinkHandler.getInstance().openBadgePage(getActivity(), null);
    }

    /**
     * Logs the tap and stops when offline; otherwise it records "profile page" as the promotion
     * tracker's source before the promotion code screen opens.
     */
    private void onPromotionCodeClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Promotion Code", null);
        if(!AppUtils.isNetworkAvailable(view.getContext())){
            DialogHelper.showNoNetworkDialog(view.getContext());
            return;
        }
        PromotionCodeTracker.setSourcePage("profile page");
        startActivity(new Intent(mainActivity, LSProfilePromotionCodeActivity.class));
    }

    /**
     * Unlike the other rows, the network check comes before the analytics calls, so a tap made
     * while offline is not logged.
     */
    private void onWhatsappStickerClick(View view){
        if(!AppUtils.isNetworkAvailable(view.getContext())){
            DialogHelper.showNoNetworkDialog(view.getContext());
            return;
        }
        AnalyticsTracker.getInstance().trackEvent("WhatsAppSticker",null);
        HockeyAppLogger.getInstance().trackWhatsappSticker("ClickGetWhatsAppSticker","ProfileSetting",null);
        startActivity(new Intent(mainActivity, LSWhatsappStickerActivity.class));
    }

    /**
     * Started from the host activity with code 16389, so the result goes to the host activity
     * rather than to this fragment. No analytics event is logged for this row.
     */
    private void onSettingsClick(View view){
        Intent gotoSetting = new Intent(mainActivity, LSSettingActivity.class);
        getActivity().startActivityForResult(gotoSetting, 16389);
    }

    /**
     * Wires every click listener, sets the member status flag, shows or hides the badge controls
     * according to remote config and requests the banner ad. Login state is read once here, so the
     * layout choices that depend on it hold until the view is created again.
     */
    private void initUI(){
        binding.joinNowLayout.getRoot().setOnClickListener(v -> onJoinNowClick(v));
        binding.memberCardLayout.copyButton.setOnClickListener(v -> onCopyInviteCodeClick(v));
        binding.inboxCell.setOnClickListener(v -> onInboxClick(v));
        binding.walletCell.setOnClickListener(v -> onWalletClick(v));

        binding.transactionCell.setOnClickListener(v -> onTransactionClick(v));
        binding.bookmarkCell.setOnClickListener(v -> onBookmarkClick(v));
        // Logged-out users get a 16dp right margin on the bookmark cell, converted to pixels
        // through dpToPx.
        if(!SessionManager.getInstance().isLoggedIn()){
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.bookmarkCell.getLayoutParams();
            param.rightMargin = AppUtils.dpToPx(16);
            binding.bookmarkCell.setLayoutParams(param);
        }
        binding.memberServicesLayout.inviteFriendButton.setOnClickListener(v -> onInviteFriendClick(v));
        binding.memberServicesLayout.promotionCodeButton.setOnClickListener(v -> onPromotionCodeClick(v));

        // isMember starts true and stays true when offline or when checkMemberStatus calls
        // onError, which changes nothing; a Boolean result replaces it and any other result sets
        // it to false.
        viewModel.isMember.setValue(true);//Default true
        // requireNonNull throws a NullPointerException here if the fragment is not attached to an
        // activity.
        if(AppUtils.isNetworkAvailable(Objects.requireNonNull(getActivity()))){
            ConfigHelper.getInstance().checkMemberStatus(getActivity(), false,
                    new ConfigHelper.Callback() {
                        @Override
                        public void onResult(Object obj) {
                            if(obj instanceof Boolean){
                                viewModel.isMember.setValue((Boolean)obj);
                            }else {
                                viewModel.isMember.setValue(false);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
        binding.memberServicesLayout.whatsappStickerButton.setOnClickListener(v -> onWhatsappStickerClick(v));
        binding.memberServicesLayout.settingButton.setOnClickListener(v -> onSettingsClick(v));

        binding.memberServicesLayout.contactUsButton.setOnClickListener(v -> onContactUsClick(v));

        binding.personalSettingLayout.languageButton.setOnClickListener(v -> onLanguageClick(v));
        binding.personalSettingLayout.mallPreferenceButton.setOnClickListener(v -> onMallPreferenceClick(v));
        binding.personalSettingLayout.videoAutoPlayButton.setOnClickListener(v -> onVideoAutoPlayClick(v));

        binding.railLayout.frequentStationsButton.setOnClickListener(v -> onFrequentStationsClick(v));
        binding.railLayout.ticketTypeButton.setOnClickListener(v -> onTicketTypeClick(v));

        binding.accessLayout.llNotification.setOnClickListener(v -> onNotificationClick(v));
        binding.accessLayout.llDataUpdate.setOnClickListener(v -> onDataUpdateClick(v));

        binding.generalLayout.centerPanel.setOnClickListener(v -> onReportProblemClick(v));
        binding.generalLayout.bottomPanel.setOnClickListener(v -> onTermsOfUseClick(v));
        binding.generalLayout.rightPanel.setOnClickListener(v -> onPicsClick(v));


        binding.logoutButton.setFooterButtonOnClickListener(v -> onLogoutClick(v));
        binding.loginButton.setFooterButtonOnClickListener(v -> onLoginClick(v));

        // The badge feature is on only when the config value equals "1"; the literal comes first,
        // so a null value simply counts as off. When on, the badge button appears only to
        // logged-out users and the badge section is set up for logged-in ones; when off, both are
        // hidden.
        if("1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_BADGE))){
            binding.badgeButton.setVisibility(SessionManager.getInstance().isLoggedIn()?View.GONE:View.VISIBLE);
            binding.badgeButton.setOnClickListener(v->onBadgeButtonClick(v));
            setUpBadgeSection();
        }else{
            binding.badgeButton.setVisibility(View.GONE);
            binding.badgeSection.setVisibility(View.GONE);
        }

        // Ads init with the view model's keyword and extras
        AdBannerLoader loader = new AdBannerLoader(getContext());
        // Requests a large banner into adContainer each time the view is created.
        loader.loadBanner(binding.adContainer, AdSize.LARGE_BANNER, AdBannerLoader.DEFAULT_AD_UNIT_ID, viewModel.adKeyword, viewModel.adExtras);
    }

    /**
     * No network check. FLAG_ACTIVITY_CLEAR_TOP brings an existing contact-us instance forward and
     * clears the activities above it instead of stacking a second copy.
     */
    private void onContactUsClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Contact us", null);
        Intent contact_us = new Intent(mainActivity, ContactUsActivity.class);
        contact_us.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(contact_us);
    }

    /**
     * Started from mainActivity with code 16385, so the host's result handling applies. Passing 0
     * to overridePendingTransition opens the language screen without an animation.
     */
    private void onLanguageClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Language", null);
        Intent intent = new Intent(mainActivity, SelectLangActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivityForResult(intent,16385);
        mainActivity.overridePendingTransition(0, 0);
    }

    // Stores the preferred mall from the member setting, then opens mall selection
    private void handleMallResult(Resource2<LSCRMResponse<LSCRMMemberSettingResponse>> response){
        // A detached fragment returns before dismissLoading and before the picker would open.
        if(getActivity()==null){
            return;
        }
        // Saves the preferred mall only from a successful response whose payload names one. A
        // missing mall leaves the stored selection as it was.
        if(response != null
                && response.status == Resource2.Status.SUCCESS
                && response.data != null
                &&  response.data.data.preferredMall != null){
            SharedPrefsStore pf = SharedPrefsStore.getInstance();
            if(pf != null){
                pf.putString("selectedMall", response.data.data.preferredMall);
            }
        }
        // The picker opens on ERROR as well as on SUCCESS, so a failed settings fetch still lets
        // the user choose a mall; LOADING updates only fall through to nothing.
        if(response != null
                && (response.status == Resource2.Status.SUCCESS
                || response.status == Resource2.Status.ERROR)){
            mainActivity.dismissLoading();
            Intent intent = new Intent(mainActivity, LSSelectMallActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainActivity.startActivityForResult(intent, 16386);
        }
    }

    /**
     * Stops with a dialog when offline; otherwise it fetches the member setting and leaves the
     * rest to handleMallResult.
     */
    private void onMallPreferenceClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Mall Preference", null);
        if(!AppUtils.isNetworkAvailable(view.getContext())){
            DialogHelper.showNoNetworkDialog(view.getContext());
            return;
        }
        CrmApi.getInstance().getMemberSetting().observe(this, result -> handleMallResult((Resource2<LSCRMResponse<LSCRMMemberSettingResponse>>) result));
    }

    /**
     * Opens the video autoplay setting directly, with no analytics event and no network check.
     */
    private void onVideoAutoPlayClick(View view){
        Intent intent = new Intent(mainActivity, LSSelectVideoAutoPlayActivity.class);
        startActivity(intent);
    }

    /**
     * Started from the fragment with code 0, so its result reaches this fragment's
     * onActivityResult; there it only restores the avatar, because handleActivityResult acts on
     * 16386 alone. The push animation is applied to the host activity.
     */
    private void onFrequentStationsClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Frequently Visited Stations", null);
        startActivityForResult(new Intent(mainActivity, MTRSettingMyLocation.class), 0);
        mainActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
    }

    /**
     * Delegates to the deep link handler, which opens the ticket type setting using mainActivity
     * as context.
     */
    private void onTicketTypeClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Ticket Type", null);
        DeepLinkHandler.getInstance().openTicketTypeSetting(mainActivity);
    }

    /**
     * Same pattern as the frequent stations row: code 0, a fragment-level result, and the push
     * animation on the host.
     */
    private void onNotificationClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Notification", null);
        startActivityForResult(new Intent(getActivity(), MTROblaLioSettingPage.class), 0);
        mainActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
    }

    /**
     * Same pattern again: code 0 and the push animation. The data update settings screen opens
     * without a network check.
     */
    private void onDataUpdateClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Data Update", null);
        startActivityForResult(new Intent(mainActivity, MTRAutoDownloadDataSettingActivity.class), 0);
        mainActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
    }

    /**
     * Builds a plain-text ACTION_SEND email addressed to the report address from
     * DataUpdateManager, with a localised subject and body, and steers it to a matching mail app
     * when one is installed.
     */
    private void onReportProblemClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Report problem", null);
        if(!AppUtils.isNetworkAvailable(view.getContext())){
            DialogHelper.showNoNetworkDialog(view.getContext());
            return;
        }
        // A second event, "Report Button" with via set to "Contact Info", is logged in addition to
        // the click event, so one tap records two events.
        Map<String,String> eventProperty = new HashMap<>();
        eventProperty.put("via","Contact Info");
        AnalyticsTracker.getInstance().trackEvent("Report Button",eventProperty);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{DataUpdateManager.getInstance().getReportProblemEmail()});
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
        intent.setType("text/plain");
        // Prefer the Gmail app when it is installed
        final PackageManager pm = mainActivity.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        ResolveInfo best = null;
        // A resolver matches when its package name ends with ".gm" or its activity name contains
        // "gmail" in any case. Each match overwrites best, so the last matching entry in the list
        // is used.
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
        }
        // With no match the intent stays implicit, and the system chooses the handling app as
        // usual.
        if (best != null) intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        startActivity(intent);
    }

    /**
     * Runs only while the application's current activity exists and is not finishing. Each
     * labelled view gets a localised description looked up by key, and the join-now label is set
     * only for logged-out users.
     */
    private void setUpContentDescription(){
        if (null != MTRMobileApplication.getCurrentActivity() && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            if(!SessionManager.getInstance().isLoggedIn()){
                AccessibilityUtils.setContentDescription(binding.joinNowLayout.joinNowButton, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_join_now_button_vi"),
                        AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            }
            AccessibilityUtils.setContentDescription(binding.inboxCell, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_inbox__button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.walletCell, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_wallet_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.transactionCell, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_transaction_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.bookmarkCell, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_bookmark_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.memberServicesLayout.inviteFriendButton, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_invite_friend_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.memberServicesLayout.promotionCodeButton, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_promotion_code_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.memberServicesLayout.contactUsButton, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_contact_us_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.personalSettingLayout.personalSettingButton, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_personal_setting_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.personalSettingLayout.settingTitle, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_setting_tiitle_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.personalSettingLayout.languageButton, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_language_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.personalSettingLayout.mallPreferenceButton, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_mall_setting_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.railLayout.railTitle, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_rail_title_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.railLayout.frequentStationsButton, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_add_location_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.accessLayout.llSectionHeader, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_allow_mtr_lifestyle_to_access_title_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.accessLayout.llNotification, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_notification_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.accessLayout.llDataUpdate, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_data_update_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.generalLayout.label, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_general_title_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.generalLayout.centerPanel, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_app_report_problem_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.generalLayout.bottomPanel, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_terms_of_use_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.generalLayout.rightPanel, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_personal_information_collection_statement_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setContentDescription(binding.badgeButton, AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_badge_button_vi"),
                    AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());

            // Each footer button container is marked important for accessibility, while the
            // localised description goes on the inner button returned by getBtnButton.
            if (null != binding.logoutButton) {
                AccessibilityUtils.setImportantForAccessibility(binding.logoutButton, true);
            }
            if (null != binding.loginButton) {
                AccessibilityUtils.setImportantForAccessibility(binding.loginButton, true);
            }
            if (null != binding.logoutButton.getBtnButton()) {
                AccessibilityUtils.setContentDescription(binding.logoutButton.getBtnButton(), AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_logout_button_vi"),
                        AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            }
            if (null != binding.loginButton.getBtnButton()) {
                AccessibilityUtils.setContentDescription(binding.loginButton.getBtnButton(), AppUtils.getLocalizedString(MTRMobileApplication.getAppContext(), "pro_login_button_vi"),
                        AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            }
        }
    }

    /**
     * The terms screen is told which terms to show: "app,member" for logged-in users and "app" for
     * guests.
     */
    private void onTermsOfUseClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Terms of use", null);
        if(!AppUtils.isNetworkAvailable(view.getContext())){
            DialogHelper.showNoNetworkDialog(view.getContext());
            return;
        }
        Intent intent = new Intent(getContext(), LSProfileTermsAndConditionsActivity.class);
        intent.putExtra("KEY_TNC_TYPE",
                SessionManager.getInstance().isLoggedIn() ? "app,member" : "app");
        startActivity(intent);
    }

    /**
     * Reuses the terms screen, passing "pics" as the terms type.
     */
    private void onPicsClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click PICS", null);
        if(!AppUtils.isNetworkAvailable(view.getContext())){
            DialogHelper.showNoNetworkDialog(view.getContext());
            return;
        }
        Intent intent = new Intent(getContext(), LSProfileTermsAndConditionsActivity.class);
        intent.putExtra("KEY_TNC_TYPE", "pics");
        startActivity(intent);
    }

    /**
     * Logs the tap, then leaves the logout itself to the host activity, with no network check.
     */
    private void onLogoutClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Logout", null);
        mainActivity.logout();
    }

    /**
     * Login and join-now both call openRegistration, so their results go through the same session
     * reset and menu restart.
     */
    private void onLoginClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Login", null);
        openRegistration();
    }

    /**
     * Opens the same badge page as onBadgeClick but logs no analytics event.
     */
    private void onBadgeButtonClick(View v) {
        DeepLinkHandler.getInstance().openBadgePage(getActivity(), null);
    }

    private void onJoinNowClick(View view){
        AnalyticsTracker.getInstance().trackEvent("Profile > Click Join Now", null);
        openRegistration();
    }

    /**
     * Reads the member header cached in menuViewModel, which onCreateView refreshes. When there is
     * no header or its referral code is empty, nothing is copied and no toast appears.
     */
    private void onCopyInviteCodeClick(View view){
        MemberHeaderLiveData.MemberHeader header = (MemberHeaderLiveData.MemberHeader) menuViewModel.dataCache.getValue();
        if(header != null  && !TextUtils.isEmpty(header.referralCode)){
            copyToClipboard(header.referralCode);
        }
    }

}
