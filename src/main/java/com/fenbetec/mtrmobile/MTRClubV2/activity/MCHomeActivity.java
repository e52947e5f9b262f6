/*
 * Runs the club home screen and picks a member layout with a five-tab bottom bar or a non-member
 * layout with login and join buttons, based on MemberManager's login state. initUI sets up the
 * navigation buttons, chooses the layout and then picks a first screen. That screen is the BPS
 * page when the KEY_TAB extra asks for it, otherwise a pending HandleDeepLinkActivity deep link
 * (cleared once handled), otherwise home. Tab clicks, deep links and back presses all go through
 * showTabFragment and the show* methods. Each of these disables every tab, enables one, sets the
 * title or icon and swaps a cached fragment into fl_container. mTabEnum records the last fragment
 * tab, so that onResumeFragments can show it again after onActivityResult sees request code 1 or
 * 2.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.HandleDeepLinkActivity;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCBPSFragment;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCDummyBPSFragment;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCHomeFragment;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCMemberHomeFragment;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCMyEventFragment;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCPrivilegeListFragment;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.manager.BpsManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BasePromotionItemResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionItemResponse;
import com.fenbetec.mtrmobile.MTRClubV2.widget.ImageTabView;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MCHomeActivity extends MCBaseActivity implements MCWebViewActivity.ActivityFinishListener {
    private static final String TAG = "MCHomeActivity";
    /**
     * Intent extra key read once in onCreate; when its value equals KEY_TAB_BPS, ignoring case,
     * initUI opens the Bonus Point Scheme page directly.
     */
    public static final String KEY_TAB = "KEY_TAB";
    public static final String KEY_TAB_BPS = "BPS";
    /**
     * Set only in onCreate, and null when the launching intent lacks the KEY_TAB extra;
     * onNewIntent does not refresh it, so later initUI runs reuse the first value.
     */
    String currentTab;

    /**
     * Tags given to showFragment; onBackPressed looks up the privilege, event and BPS tags to
     * decide whether back returns to home.
     */
    private static final String HOME_FRAG_TAG = "Home";
    private static final String PRIVIL_FRAG_TAG = "Privilege";
    private static final String BONUS_POINT_SCHEME = "BonusPointScheme";
    private static final String MY_EVENT_TAG = "MyEvent";

    LinearLayout ll_non_member, ll_member;

    TextView tv_login, tv_joinus;
    ImageTabView itv_home, itv_privileges, itv_bps, itv_opinion, itv_event;
    /**
     * Filled by setupMemberTabBar in tab order and walked by disableAllTab; it stays empty for
     * non-members, so disableAllTab does nothing for them.
     */
    List<ImageTabView> imageTabViewList = new ArrayList<>();

    FrameLayout fl_container;

    //Fragments
    MCPrivilegeListFragment privilegeListFragment;
    /**
     * Tab fragments are created on first use and reused afterwards, so each tab keeps one instance
     * for the life of the activity.
     */
    MCDummyBPSFragment dummyBPSFragment;
    /**
     * Built from the promotion id and type of the first showBPS(String, String) call; later calls
     * reuse this instance even when they pass other ids.
     */
    MCBPSFragment mcBPSFragment;
    MCMyEventFragment myEventFragment;

    /**
     * Last tab shown as a fragment. It is null until showTabFragment or showBPS(String, String)
     * runs, and it is never MY_OPINION because that tab opens a web view instead.
     */
    TabEnum mTabEnum;

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_home;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to empty, but getStringExtra can overwrite it with null, so every later check
        // tests for null first.
        currentTab = "";
        Intent intent = getIntent();
        if (intent != null) {
            currentTab = intent.getStringExtra(KEY_TAB);
        }

        // The layout is built before the network check, so the no-network dialog appears over a
        // populated screen.
        initUI();

        // Add MTRClub Homepage accessibility
        AccessibilityTool.setAppNameAccessibility(mContext, getString(R.string.mtrclub_homepage));

        if (!Tools.isNetworkAvailable(this)) {
            showNoNetworkError();
        }
    }

    /**
     * Leaves outState untouched and skips super, so no view or fragment state is put into the
     * bundle for recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Raised by onActivityResult and consumed once by onResumeFragments, which re-shows the
     * current tab.
     */
    private boolean isReceivedResultCode = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 and 2 are the numbers this class passes to MCTools.openMCWebView and openMCDetailPage;
        // any other request code clears the flag, so returns from other screens do not redraw the
        // tab.
        if (1 == requestCode || 2 == requestCode) {
            isReceivedResultCode = true;
        } else {
            isReceivedResultCode = false;
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The tab is restored here rather than in onActivityResult because fragment transactions
        // are only made once fragments have resumed. For example, if the user is on BONUS_POINTS
        // and returns from a web view opened with code 1, showTabFragment(BONUS_POINTS) runs again
        // with the home button hidden.
        if (isReceivedResultCode) {
            isReceivedResultCode = false;
            if (mTabEnum != null) {
                enableLeft_1_Btn(0, null);
                showTabFragment(mTabEnum);
            } else if (itv_home != null) {
                enableLeft_1_Btn(R.drawable.navbar_btn_mtrhome, ocl_HomeBtn);
                showMemberHome();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Rebuilds the navigation, layout and start screen for the new intent; getIntent is not
        // replaced, so the extra from the first launch still decides the BPS shortcut.
        initUI();
    }

    public void initUI() {

        // Every path starts with the home button and the More button; later tab code may hide the
        // home button again with enableLeft_1_Btn(0, null).
        enableLeft_1_Btn(R.drawable.navbar_btn_mtrhome, ocl_HomeBtn);
        enableRight_1_Btn(R.drawable.navbar_btn_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserTracker.getInstance().trackUserAction("MTR Club Home > More", null);
                Intent intent = new Intent(MCHomeActivity.this, MCMoreActivity.class);
                startActivity(intent);
            }
        });

        fl_container = (FrameLayout) findViewById(R.id.fl_container);

        ll_member = (LinearLayout) findViewById(R.id.ll_member);
        ll_non_member = (LinearLayout) findViewById(R.id.ll_non_member);

        if (MemberManager.getInstance().isLogined()) {
            setupMemberTabBar();

            // The direct BPS shortcut needs the extra plus both a promotion id and a type from
            // BpsManager; if either is missing, the deep link check below runs instead.
            if (currentTab != null && currentTab.equalsIgnoreCase(KEY_TAB_BPS)
                    && BpsManager.getInstance().getData().getPromotion_id() != null
                    && BpsManager.getInstance().getData().getPromotion_type() != null) {
                showBPS(BpsManager.getInstance().getData().getPromotion_id(), BpsManager.getInstance().getData().getPromotion_type());
            } else {

                // The deep link type is kept statically by HandleDeepLinkActivity, so a link
                // received before this screen opened is still handled here.
                HandleDeepLinkActivity.DeepLinkType type;
                type = HandleDeepLinkActivity.getDeepLinkType();
                LogUtil.Debug(TAG, "type = " + type);
                if (type != null) {

                    switch (type) {
                        case BPS:
                            showTabFragment(TabEnum.BONUS_POINTS);
                            break;
                        case MY_EVENT:
                            showTabFragment(TabEnum.MY_EVENTS);
                            break;
                        case MY_OPINION:
                            showTabFragment(TabEnum.MY_OPINION);
                            break;
                        // Takes the promotion type and id from the path after the fixed prefix.
                        // For example, "/edm/promotion/abc/123" becomes "abc/123", which splits
                        // into ["abc", "123"], giving type "abc" and id "123". A path with one
                        // segment sets only the type.
                        case PROMOTION:

                            BasePromotionItemResponse responseBPS = new BasePromotionItemResponse();
                            Uri promotionUri = Uri.parse(HandleDeepLinkActivity.getDeepLink());
                            String path = promotionUri.getPath().replace("/edm/promotion/", "");
                            String[] result = path.split("\\/");
                            if (result.length > 0) {
                                responseBPS.setPromotion_type(result[0]);
                                LogUtil.Debug(TAG, "PROMOTION split result = " + Arrays.toString(result));
                            }
                            if (result.length > 1) {
                                responseBPS.setPromotion_id(result[1]);
                            }
                            // Request code 2 makes the return pass through onResumeFragments; with
                            // mTabEnum still null there, the member home is shown.
                            MCTools.openMCDetailPage(this, responseBPS, 2, "MTR Club Home");

                            break;
                        case NULL:
                            showTabFragment(TabEnum.HOME);
                            break;
                    }
                    // Clears the stored deep link after handling it, so the same link does not
                    // fire again on the next initUI from onNewIntent.
                    HandleDeepLinkActivity.setDeepLink("");

                } else {
                    showTabFragment(TabEnum.HOME);
                }

            }
        } else {
            // Non-members always get the plain home fragment first; a deep link may then open
            // another screen over it.
            setupNonMemberTabBar();
            showNonMemberHome();

            if (HandleDeepLinkActivity.getDeepLinkType() != null) {

                HandleDeepLinkActivity.DeepLinkType type;
                type = HandleDeepLinkActivity.getDeepLinkType();
                LogUtil.Debug(TAG, "type = " + type);
                if (type != null) {
                    switch (type) {
                        // These three destinations need a member session, so a non-member
                        // following such a link is sent to the login screen instead.
                        case BPS:
                        case MY_EVENT:
                        case MY_OPINION:
                            UserTracker.getInstance().trackUserAction("MTR Club Home > MTR Club Login", null);
                            // Switch to MC Login Activity
                            Intent mcLoginIntent = new Intent(getApplicationContext(), MCLoginActivity2.class);
                            mcLoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mcLoginIntent);
                            break;
                        case PROMOTION:
                            BasePromotionItemResponse responseBPS = new BasePromotionItemResponse();
                            Uri promotionUri = Uri.parse(HandleDeepLinkActivity.getDeepLink());
                            String path = promotionUri.getPath().replace("/edm/promotion/", "");
                            String[] result = path.split("\\/");
                            if (result.length > 0) {
                                responseBPS.setPromotion_type(result[0]);
                                LogUtil.Debug(TAG, "PROMOTION split result = " + Arrays.toString(result));
                            }
                            if (result.length > 1) {
                                responseBPS.setPromotion_id(result[1]);
                            }
                            MCTools.openMCDetailPage(this, responseBPS, 2, "MTR Club Home");
                            break;
                    }
                }

                HandleDeepLinkActivity.setDeepLink("");
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void showNoNetworkError() {
        Tools.showAppCompatDialog(this, R.style.alert_dialog, getResources().getString(R.string.mtrclub_error), getResources().getString(R.string.traffic_new_msg_noNetwork_dialog),
                getResources().getString(R.string.Button_OK), null, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Confirming the no-network dialog closes the whole activity rather than
                        // leaving an empty home screen.
                        closeActivity();
                    }
                }, null);
    }

    @Override
    public void setTitle(int iRes) {
        super.setTitle(iRes);
    }

    @Override
    public void setIcon(int iRes) {
        super.setIcon(iRes);

    }

    /**
     * Opens the details screen with the caller's bundle as extras; FLAG_ACTIVITY_CLEAR_TOP lets an
     * existing details instance in the task take the intent.
     */
    public void showDetailPage(Bundle bundle) {
        Intent intent = new Intent(getApplicationContext(), MCDetailsActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Makes a new MCHomeFragment on every call and replaces the container directly, without the
     * shared caching and tag handling used by the member tabs.
     */
    public void showNonMemberHome() {
        FlurryHelper.logMTRCLUBHome("before");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_container, new MCHomeFragment());
        ft.commit();
    }

    MCMemberHomeFragment homeFragment;

    /**
     * The member home shows the club logo as the icon instead of a title. The cached homeFragment
     * is also read by the BPS tab for promotion data, so that tab behaves differently depending on
     * whether home has been shown.
     */
    public void showMemberHome() {
        LogUtil.Debug(TAG, "showMemberHome");
        FlurryHelper.logMTRCLUBHome("after");
        // Add MTRClub Homepage accessibility
        AccessibilityTool.setAppNameAccessibility(mContext, getString(R.string.mtrclub_homepage));
        disableAllTab();
        setIcon(R.drawable.navbar_mtrclub_logo);

        // Requires setupMemberTabBar to have run; itv_home is null for non-members.
        itv_home.setEnable();

        if (homeFragment == null) {
            homeFragment = new MCMemberHomeFragment();
        }
        showFragment(R.id.fl_container, homeFragment, false, HOME_FRAG_TAG);
    }

    public void showPrivilege() {
        LogUtil.Debug(TAG, "showPrivilege");
        disableAllTab();
        disableIcon();
        setTitle(R.string.mtrclub_your_exclusive_privileges);
        itv_privileges.setEnable();

        if (privilegeListFragment == null) {
            privilegeListFragment = new MCPrivilegeListFragment();
        }
        showFragment(R.id.fl_container, privilegeListFragment, false, PRIVIL_FRAG_TAG);
    }


    /**
     * Highlights the BPS tab but loads no fragment. An empty or missing URL opens the native
     * detail page with code 2, and an http or https URL opens a web view with code 1. Any other
     * URL opens nothing while the tab still looks selected, and mTabEnum is left unchanged.
     */
    public void showBPS(PromotionItemResponse responseBPS) {
        LogUtil.Debug(TAG, "showBPS");
        disableAllTab();
        itv_bps.setEnable();

        if (responseBPS != null) {
            String url = responseBPS.getUrl().getValue();
            if (url == null || url.isEmpty()) {
                MCTools.openMCDetailPage(this, responseBPS, 2, "MTR Club Home");
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                MCTools.openMCWebView(this, url, 1);
            }
        }
    }


    /**
     * Unlike the overload above, this shows the BPS fragment and records BONUS_POINTS in mTabEnum
     * itself, because initUI calls it without going through showTabFragment.
     */
    public void showBPS(String promotionId, String promotionType) {

        LogUtil.Debug(TAG, "showBPS id type: promotionId = " + promotionId + " promotionType = " + promotionType);
        mTabEnum = TabEnum.BONUS_POINTS;
        disableAllTab();
        disableIcon();
        setTitle(R.string.mtrclub_bonus_points_scheme);
        itv_bps.setEnable();

        if (mcBPSFragment == null) {
            mcBPSFragment = MCBPSFragment.newInstance(promotionId, promotionType);
        }
        showFragment(R.id.fl_container, mcBPSFragment, false, BONUS_POINT_SCHEME);

        // Puts the device id, member id and log point into the map returned by getProperties, then
        // tracks the BPS event by name.
        HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
        eventProperties.put("DeviceId", Tools.getDeviceId(this));
        eventProperties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
        eventProperties.put("LogPoint", "FirstPage");
        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.BOUNS_POINT_SCHEME);
    }

    public void showMyEvent() {
        LogUtil.Debug(TAG, "showMyEvent");
        disableAllTab();
        disableIcon();
        setTitle(R.string.mtrclub_my_event);
        itv_event.setEnable();

        if (myEventFragment == null) {
            myEventFragment = MCMyEventFragment.newInstance();
        }
        showFragment(R.id.fl_container, myEventFragment, false, MY_EVENT_TAG);
    }


    /**
     * Tabs that can be requested; constant names are used as spelled elsewhere, including
     * PRIVLLEGES.
     */
    public enum TabEnum {
        HOME, PRIVLLEGES, BONUS_POINTS, MY_EVENTS, MY_OPINION;
    }

    /**
     * Central tab switch used by clicks, deep links and result restoration. Each case sets the
     * left navigation button first: the home button only on HOME, hidden on every other tab.
     */
    public void showTabFragment(TabEnum tabEnum) {
        LogUtil.Debug(TAG, "showTabFragment = " + tabEnum);
        // MY_OPINION is not stored because it only opens a web view. Returning from it restores
        // the tab that was shown before.
        if (tabEnum != TabEnum.MY_OPINION) {
            mTabEnum = tabEnum;
        }
        switch (tabEnum) {

            case HOME:
                enableLeft_1_Btn(R.drawable.navbar_btn_mtrhome, ocl_HomeBtn);
                showMemberHome();
                break;
            case PRIVLLEGES:
                enableLeft_1_Btn(0, null);
                showPrivilege();
                break;
            case BONUS_POINTS:
                enableLeft_1_Btn(0, null);
                // Without a home fragment, the promotion comes from BpsManager. A null or empty id
                // falls back to HOME through a recursive call, which also sets mTabEnum to HOME.
                // With a home fragment, its promotion id and type are used instead.
                if (homeFragment == null) {
                    if (BpsManager.getInstance().getData().getPromotion_id() != null && !BpsManager.getInstance().getData().getPromotion_id().isEmpty()) {
                        showBPS(BpsManager.getInstance().getData().getPromotion_id(), BpsManager.getInstance().getData().getPromotion_type());
                    } else {
                        showTabFragment(TabEnum.HOME);
                    }
                } else {
                    showBPS(homeFragment.getPromotionId(), homeFragment.getPromotionType());
                }
                break;
            case MY_EVENTS:
                enableLeft_1_Btn(0, null);
                showMyEvent();
                break;
            case MY_OPINION:
                enableLeft_1_Btn(0, null);

                String mcMyOpinion;
                // Tools.getIsEng chooses between the English and Chinese survey URLs provided by
                // AppUpdateManager.
                if (Tools.getIsEng() == true) {
                    mcMyOpinion = AppUpdateManager.getAppUpdateManager().getMcMyOpinionEn();
                } else {
                    mcMyOpinion = AppUpdateManager.getAppUpdateManager().getMcMyOpinionZh();
                }
                // Puts the member session after every "session_var=" marker. For example,
                // "...?session_var=&x=1" becomes "...?session_var=" followed by the session and
                // then "&x=1".
                if (mcMyOpinion != null && mcMyOpinion.contains("session_var=")) {
                    String session_var = "session_var=";
                    mcMyOpinion = mcMyOpinion.replace(session_var, session_var + MemberManager.getInstance().getSession());
                }
                // A null or empty URL opens nothing, but the home button has already been hidden
                // above.
                if (mcMyOpinion != null && !mcMyOpinion.isEmpty()) {
                    UserTracker.getInstance().trackUserAction("MTR Club Home > My Opinion", null);
                    MCTools.openMCWebView(this, mcMyOpinion, 1);
                }
                break;
        }

    }

    /**
     * Returns to the app's main menu; FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
     * menu instance in the task.
     */
    private View.OnClickListener ocl_HomeBtn = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent goHome = new Intent(getApplicationContext(), MTRMobileMenu.class);
            goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(goHome);
        }
    };


    /**
     * Looks up the five tab views, records them for disableAllTab and gives them one shared click
     * handler. Every later method that uses itv_* fields depends on this having run.
     */
    public void setupMemberTabBar() {

        ll_member.setVisibility(View.VISIBLE);
        ll_non_member.setVisibility(View.GONE);


        itv_home = (ImageTabView) findViewById(R.id.itv_home);
        itv_privileges = (ImageTabView) findViewById(R.id.itv_privileges);
        itv_bps = (ImageTabView) findViewById(R.id.itv_bps);
        itv_event = (ImageTabView) findViewById(R.id.itv_event);
        itv_opinion = (ImageTabView) findViewById(R.id.itv_opinion);

        // Each call appends to the list, so disableAllTab walks every view added so far.
        imageTabViewList.add(itv_home);
        imageTabViewList.add(itv_privileges);
        imageTabViewList.add(itv_bps);
        imageTabViewList.add(itv_event);
        imageTabViewList.add(itv_opinion);

        View.OnClickListener onTabViewClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.itv_home:
                        UserTracker.getInstance().trackUserAction("MTR Club Home > Home", null);
                        showTabFragment(TabEnum.HOME);
                        break;
                    case R.id.itv_privileges:
                        UserTracker.getInstance().trackUserAction("MTR Club Home > Privileges", null);
                        showTabFragment(TabEnum.PRIVLLEGES);
                        break;
                    case R.id.itv_bps:
                        UserTracker.getInstance().trackUserAction("MTR Club Home > Bonus Points", null);

                        // A BPS id from BpsManager goes through the normal BONUS_POINTS tab.
                        // Without one, a BPS response cached in the home fragment opens its detail
                        // page or web page through showBPS(PromotionItemResponse). If neither
                        // exists, the BONUS_POINTS tab runs and may fall back to HOME.
                        if (BpsManager.getInstance().getData().getBpsId() != null && !BpsManager.getInstance().getData().getBpsId().isEmpty()) {
                            showTabFragment(TabEnum.BONUS_POINTS);
                        } else {
                            if (homeFragment != null && homeFragment.getBPSresponse() != null) {
                                showBPS(homeFragment.getBPSresponse());
                            } else {
                                showTabFragment(TabEnum.BONUS_POINTS);
                            }
                        }

                        break;
                    case R.id.itv_event:
                        UserTracker.getInstance().trackUserAction("MTR Club Home > My Event", null);
                        showTabFragment(TabEnum.MY_EVENTS);
                        break;
                    case R.id.itv_opinion:
                        LogUtil.Debug(TAG, "itv_opinion");
                        // Builds the same survey URL as the MY_OPINION case of showTabFragment,
                        // but does not hide the home button first, so the left button keeps its
                        // current state.
                        String mcMyOpinion;
                        if (Tools.getIsEng() == true) {
                            mcMyOpinion = AppUpdateManager.getAppUpdateManager().getMcMyOpinionEn();
                        } else {
                            mcMyOpinion = AppUpdateManager.getAppUpdateManager().getMcMyOpinionZh();
                        }
                        if (mcMyOpinion != null && mcMyOpinion.contains("session_var=")) {
                            String session_var = "session_var=";
                            mcMyOpinion = mcMyOpinion.replace(session_var, session_var + MemberManager.getInstance().getSession());
                        }
                        if (mcMyOpinion != null && !mcMyOpinion.isEmpty()) {
                            UserTracker.getInstance().trackUserAction("MTR Club Home > My Opinion", null);
                            MCTools.openMCWebView(MCHomeActivity.this, mcMyOpinion, 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        itv_home.setOnClickListener(onTabViewClickListener);
        itv_privileges.setOnClickListener(onTabViewClickListener);
        itv_bps.setOnClickListener(onTabViewClickListener);
        itv_event.setOnClickListener(onTabViewClickListener);
        itv_opinion.setOnClickListener(onTabViewClickListener);

        // Set TalkBack texts for ItemView on bottom tab
        AccessibilityTool.setContentDescription(itv_home, itv_home.getContext().getString(R.string.vi_bps_home_bottom_tab_1), AccessibilityTool.DescriptionType.NORMAL, itv_home.getContext());
        AccessibilityTool.setContentDescription(itv_privileges, itv_privileges.getContext().getString(R.string.vi_bps_home_bottom_tab_2), AccessibilityTool.DescriptionType.NORMAL, itv_privileges.getContext());
        AccessibilityTool.setContentDescription(itv_bps, itv_bps.getContext().getString(R.string.vi_bps_home_bottom_tab_3), AccessibilityTool.DescriptionType.NORMAL, itv_bps.getContext());
        AccessibilityTool.setContentDescription(itv_event, itv_event.getContext().getString(R.string.vi_bps_home_bottom_tab_4), AccessibilityTool.DescriptionType.NORMAL, itv_event.getContext());
        AccessibilityTool.setContentDescription(itv_opinion, itv_opinion.getContext().getString(R.string.vi_bps_home_bottom_tab_5), AccessibilityTool.DescriptionType.NORMAL, itv_opinion.getContext());
    }

    /**
     * Shows the non-member bar and wires login and join buttons to their activities; the member
     * tab fields stay null on this path.
     */
    public void setupNonMemberTabBar() {
        ll_member.setVisibility(View.GONE);
        ll_non_member.setVisibility(View.VISIBLE);

        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_joinus = (TextView) findViewById(R.id.tv_joinus);

        tv_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("MTR Club Home > MTR Club Login", null);
                // Switch to MC Login Activity
                Intent mcLoginIntent = new Intent(getApplicationContext(), MCLoginActivity2.class);
                mcLoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mcLoginIntent);
            }
        });

        tv_joinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("MTR Club Home > MTR Club Join Us", null);
                // Switch to MC Join Us Activity
                Intent mcRegIntent = new Intent(getApplicationContext(), MCRegistrationActivity.class);
                mcRegIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mcRegIntent);
            }
        });
    }

    /**
     * Only the views in imageTabViewList are disabled; callers then enable the one tab being
     * shown.
     */
    public void disableAllTab() {
        for (int i = 0; i < imageTabViewList.size(); i++) {
            imageTabViewList.get(i).setDisable();
        }
    }

    /**
     * Returns false after showing a no-network dialog when offline, and true otherwise, so callers
     * can stop before making a request.
     */
    public boolean checkNetworkConnection() {
        if (!Tools.isNetworkAvailable(this)) {

            Tools.getOblaLioNoNetworkDialogBuilder(this).show();
            return false;

        } else {

            return true;
        }
    }


    /**
     * When the privilege, event or BPS fragment is visible, back returns to the member home and
     * resets mTabEnum to HOME instead of leaving. Otherwise back runs normally, so from home it
     * leaves this screen.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragManager = getSupportFragmentManager();
        Fragment fragPrivil = getSupportFragmentManager().findFragmentByTag(PRIVIL_FRAG_TAG);
        Fragment fragMyEvent = getSupportFragmentManager().findFragmentByTag(MY_EVENT_TAG);
        Fragment fragBPS = getSupportFragmentManager().findFragmentByTag(BONUS_POINT_SCHEME);

        if ((fragPrivil != null && fragPrivil.isVisible())
                || (fragMyEvent != null && fragMyEvent.isVisible()) || (fragBPS != null && fragBPS.isVisible())) {
            // customize TalkBack of MTRClub Homepage
            AccessibilityTool.setAppNameAccessibility(mContext, getString(R.string.mtrclub_homepage));
            enableLeft_1_Btn(R.drawable.navbar_btn_mtrhome, ocl_HomeBtn);
            mTabEnum = TabEnum.HOME;
            showMemberHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityFinish(MCBaseActivity activity) {

    }

    /**
     * Adds TalkBack labels to the login, join, navigation and title views after the base class has
     * set its own.
     */
    @Override
    public void setContentDescription() {
        super.setContentDescription();
        AccessibilityTool.setContentDescription(findViewById(R.id.tv_login), getString(R.string.talkback_mtrclub_login), AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_left_1), getString(R.string.back_to_mtrclub_home), AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.tv_joinus), getString(R.string.talkback_mtrclub_join_us), AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_right_1), getString(R.string.talkback_mtrclub_more), AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_title), getString(R.string.vi_bps_home_mtrclub_icon), AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    /**
     * Shows or hides the BPS tab; itv_bps is set only by setupMemberTabBar, so this needs the
     * member layout.
     */
    public void hideBonusPoint(boolean isHide) {
        if (isHide == true) {
            itv_bps.setVisibility(View.GONE);
        } else {
            itv_bps.setVisibility(View.VISIBLE);
        }
    }
}
