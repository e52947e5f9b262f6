package com.fenbetec.mtrmobile;

import Util.FileHelper;
import Util.LogUtil;
import Util.SavePlist;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.authenticator.CPAuthenticator;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.MTRClub.MTRAppWebView;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCPushSettingActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCTouchIDSettingActivity;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRShop.NewShopManager;
import com.fenbetec.mtrmobile.MainMenuV2.MainMenuAdapterV2;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.tools.MoreAppIconFlashControl;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Main menu activity holding the sectioned menu grid, the settings page and the bookmark/history
 * page. All three refresh methods re-read their labels through LanguageContextWrapper, so they
 * must run again after a language switch.
 */
public class MTRMobileMenu extends BaseLocationActivity
    implements Animation.AnimationListener, AppUpdateManager.AppUpdateEventListener, View.OnClickListener {

    private NewShopManager newShopManager;

    private Button mtrClubLoginButton;
    private Button mtrClubJoinUsButton;
    /**
     * Replaced by a new adapter on every refreshMainPage call. It must already be non-null on
     * entry, because updateNewShopBadge reads it before the replacement.
     */
    private MainMenuAdapterV2 adptMenu = null;
    private ArrayList<MainMenuAdapterV2.Section> sections = null;
    
    MoreAppIconFlashControl mMoreAppIconFlashControl;

    private SavePlist plist;
    private RecyclerView rvSectionedMainMenu;
    private TextView mTvCancel;
    private Button btn_delete;
    private Button btn_share;
    private Button bookmarkTabButton;
    private Button historyTabButton;

	/**
	 * Installs the click handler for one "more apps" entry. The clicked view's tag must be an
	 * AppUpdateData.ExternalAppInfo. Any exception, including a wrong tag or a null id, is logged
	 * and the tap does nothing.
	 */
	private void setupMoreAppOnClickListener(MainMenuAdapterV2.ExternalAppItem externalAppItem) {
		externalAppItem.onClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				try {
					AppUpdateData.ExternalAppInfo app = (AppUpdateData.ExternalAppInfo) v.getTag();
					
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("app_name", app.englishName);
                    UserTracker.getInstance().trackUserAction("App call App",
                            params);
                    
                    // The flash state is cleared before dispatch, so it is reset even when no app
                    // or page ends up opening.
                    mMoreAppIconFlashControl.updateFlashIconStatus(getApplicationContext(), app, false);
					LogUtil.Debug("MTTNCRMobileMenu", "app.type = " + app.type);
					switch (app.type) {
						case APP_CALL_APP:
							if (isAppAvailable(app.scheme)) {

                                // The installed app is launched only after telephone permission is
                                // granted. On denial nothing opens and there is no store fallback.
                                checkPermissionAos6Telephone(new baseActivity.OnCheckPermissionResultCallback() {
                                    @Override
                                    public void onCheckPermissionResult(boolean isPermissionGranted) {
                                        if (isPermissionGranted) {
                                            // The scheme is signed first, and the signed result is
                                            // what gets parsed as the launch Uri.
                                            String preSignJson = CPAuthenticator.signMessage(getApplicationContext(), app.scheme);
                                            Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse(preSignJson));
                                            intent.putExtra("isEng", Tools.getIsEng());
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                                        }
                                    }
                                });
							} else {
								// This runs when the target app is not installed. Without a store
								// URL the tap only records tracking and clears the flash.
								if (!TextUtils.isEmpty(app.playStoreURL)) {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.playStoreURL));
	                                startActivity(intent);
								}
							}
							break;
						case APP_INTERNAL_WEB:
							LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu app.scheme = " + app.scheme +
									" app.id = " + app.id);
							LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu app.getSchemeEnURL(Tools.getIsEng()) = " +
									app.getSchemeEnURL(Tools.getIsEng()));
							// Ids "000" and "001" open the app web view with their config path. A
							// null path is sent as "" so the extra is always present.
							if (app.id.equals("000") || app.id.equals("001")) {
								if(app.configXMLPath!=null)
	  								startActivity(new Intent(MTRMobileMenu.this,MTRAppWebView.class).putExtra("url", app.getSchemeEnURL(Tools.getIsEng())).putExtra("config", app.configXMLPath));
	  							else
	  								startActivity(new Intent(MTRMobileMenu.this,MTRAppWebView.class).putExtra("url", app.getSchemeEnURL(Tools.getIsEng())).putExtra("config", ""));
							} else if (app.id.equals("018")) {
								startActivity(new Intent(MTRMobileMenu.this,MTRAppWebView.class).putExtra("url", app.getSchemeEnURL(Tools.getIsEng())).putExtra("intent_is_promotion", true).putExtra("intent_is_mtr_club", false));
							} else {
		                        Intent intent = new Intent();
		                        intent.setClassName(mContext, InAppWebBrowser.class.getName());
		                        Bundle bundle = new Bundle();
		                        bundle.putString("key_webURL", app.getSchemeEnURL(Tools.getIsEng()));
		                        intent.putExtras(bundle);
		                        // Every other internal page opens in InAppWebBrowser as a new task
		                        // with no animation.
		                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_NO_ANIMATION);
								startActivity(intent);
							}
							// The slide transition applies after each of the three internal-web
							// branches.
							overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
							break;
						case APP_CALL_APP_FUNCTION:
          					// The raw scheme, not the language URL, is passed as "url". A null
          					// config path becomes "".
          					startActivity(new Intent(MTRMobileMenu.this,MTROblaLioMainPage.class).putExtra("url", app.scheme).putExtra("config", app.configXMLPath==null?"":app.configXMLPath));
							overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
							break;
						default:
							String URLwithLuckyDraw = "%s#%s%s";
							String url = String.format(URLwithLuckyDraw, app.getSchemeEnURL(Tools.getIsEng()), 
									"promotion=", AppUpdateManager.getAppUpdateManager().getMTRPromotion());
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
							break;
					}
				} catch (Exception e) {
					Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
				}
			}
		};
	}

	/**
	 * Updates the traffic news icon, which is expected in section 1. The first matching item is
	 * updated, the whole page is rebuilt once, and the loop stops.
	 */
	private void refreshOblaLioIcon() {
		MainMenuAdapterV2.Section section = adptMenu.getSection(1);
		if (section != null) {
			int menuNum = section.alMenuItem.size();
			MainMenuAdapterV2.MenuItem item = null;
			for (int i = 0; i < menuNum; i++) {
				item = section.alMenuItem.get(i);
				if (item.titleId == R.string.main_menu_v2_item_traffic_news) {
				    boolean hasWatchNotic = OblaLioHelper.getInstance().getWatchNotic(getApplicationContext());
				    boolean normalAlert = OblaLioHelper.getInstance().checkNomalAlert();
				    boolean allLineGreen = OblaLioHelper.getInstance().isAllLineGreen();
				    boolean watchLineGreen = OblaLioHelper.getInstance().getWatchNoticeRYGLineStatus(getApplicationContext());
				    // When red/yellow/green line status is disabled, both line checks count as
				    // green. Only the normal-alert and watch-notice flags then decide the badge.
				    if (!OblaLioHelper.getInstance().isRYGLineStatusEnable()) {
				        allLineGreen = true;
				        watchLineGreen = true;
				    }
					// Precedence: no badge, then the notification badge, then the blinking alert
					// as the fallback.
					if (normalAlert && allLineGreen) {
					    //no badge
						item.iconId = R.drawable.icon_traffic_news;
						item.alertIconId = 0;
					} else if (hasWatchNotic && watchLineGreen) {
					    //notification badge
                        item.iconId = R.drawable.icon_traffic_news;
                        item.alertIconId = R.drawable.icon_notification;
                    } else {
                        //blinking alert badge
                        item.iconId = R.drawable.traffic_appicon_blink;
                        item.alertIconId = R.drawable.traffic_indicator_blink;
                        // Only the blinking state sets the talkback text here.
                        item.viString = String.format("%s", LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_traffic_news_have_update_info));
                    }
					refreshMainPage();
					break;
				}
			}
		}
	}

	/**
	 * Relabels and rebuilds every section, then installs a fresh adapter. The setup steps must
	 * finish before setData, because the new adapter receives sections as they stand then.
	 */
	private void refreshMainPage() {
		mtrClubLoginButton.setText(LanguageContextWrapper.getLocalizedString(mContext, R.string.mtrclub_login));
		mtrClubJoinUsButton.setText(LanguageContextWrapper.getLocalizedString(mContext, R.string.mtrclub_joinus));
		getGreetingMessageFromServer();
		updateGreetingMessage();
		updateNewShopBadge();
		setupMenuItem1();
        setupMenuItem2();
        setupMenuItem3();
		setupMoreApps();
		finalSetupAllSections();
		setMenuItemOnClickListener();
        setupChatBot();
		refreshApdater();

		adptMenu = new MainMenuAdapterV2(this);
		adptMenu.setData(sections);
		rvSectionedMainMenu.setAdapter(adptMenu);

		// A 4-column grid. The span lookup below is built from both this adapter and this manager,
		// so it must come after them.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(Cocos2dxHelper.getActivity(), 4);
		rvSectionedMainMenu.setHasFixedSize(true);
		rvSectionedMainMenu.setLayoutManager(gridLayoutManager);

		SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(adptMenu, gridLayoutManager);
		gridLayoutManager.setSpanSizeLookup(lookup);

		rvSectionedMainMenu.setLayoutManager(gridLayoutManager);
		adptMenu.notifyDataSetChanged();
		
		// After each rebuild the menu starts at the top.
		rvSectionedMainMenu.scrollToPosition(0);
	}
	
    /**
     * Re-applies every settings label in the current language, then refreshes the version text and
     * the MTR Club rows.
     */
    private void refreshSettingPage() {
        TextView tvSetting = (TextView) findViewById(R.id.tv_setting);
        tvSetting.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.Label_Setting));
        TextView settingSectionTextView =  (TextView) findViewById(R.id.settingSectionTextView);
        settingSectionTextView.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.MAIN_V2_GENERAL_SETTING));
        TextView tvLanguage = (TextView) findViewById(R.id.tv_language);
        tvLanguage.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.Label_Language));
        TextView tvDataUpdate = (TextView) findViewById(R.id.tv_data_update);
        tvDataUpdate.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.Label_Data_Update));
        TextView tvNotificationControl = (TextView) findViewById(R.id.tv_notification_control);
        tvNotificationControl.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.notification_control));
        TextView tvTc = (TextView) findViewById(R.id.tv_tc);
        tvTc.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.Label_TNC_PoTitle));
        
        TextView tvPersonalInfoStatmt = (TextView) findViewById(R.id.tv_personal_info_statmt);
        tvPersonalInfoStatmt.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.mtrclub_personal_information_collection_scheme));
        
        TextView tvInAppTutorial = (TextView) findViewById(R.id.tv_inAppTutorial);
        tvInAppTutorial.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.Label_InAppTutorial));
        TextView contactUsTextView = (TextView) findViewById(R.id.contactUsTextView);
        contactUsTextView.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.MAIN_V2_SETTING_CONTACT_US));
        TextView mtrClubSettingSectionTextView =  (TextView) findViewById(R.id.mtrClubSettingSectionTextView);
        mtrClubSettingSectionTextView.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.MAIN_V2_MTR_CLUB_SETTING));
        TextView mtrClubNotificationTextView =  (TextView) findViewById(R.id.mtrClubNotificationTextView);
        mtrClubNotificationTextView.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.MAIN_V2_MTR_CLUB_NOTIFICATION_SETTING));
        TextView touchIdTextView =  (TextView) findViewById(R.id.touchIdTextView);
        touchIdTextView.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.MAIN_V2_MTR_CLUB_TOUCH_ID_SETTING));
        
        TextView tvLocationInfoCollection =  (TextView) findViewById(R.id.tv_location_info_collection);
        tvLocationInfoCollection.setText(LanguageContextWrapper.getLocalizedString(mContext,R.string.Label_locat_info_collection));
        
        refreshVersionNumber();
        refreshSettingMTRClubSection();
        
        rvSectionedMainMenu.scrollToPosition(0);
    }

    private void refreshBookmarkPage() {
        bookmarkTabButton.setText(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_Bookmark));
        historyTabButton.setText(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_History));
        btn_delete.setText( LanguageContextWrapper.getLocalizedString(mContext, R.string.delete));
        btn_share.setText(LanguageContextWrapper.getLocalizedString(mContext, R.string.bookmark_share));
        mTvCancel.setText(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_Cancel));
        TextView tvNoBookmark = (TextView)findViewById(R.id.NoBookmarkText);
        String nobookmark = LanguageContextWrapper.getLocalizedString(mContext, R.string.No_Bookmark);
        tvNoBookmark.setText(nobookmark);
        TextView tvNoHistory = (TextView)findViewById(R.id.NoHistoryText);
        String nohistory = LanguageContextWrapper.getLocalizedString(mContext, R.string.No_History);
        tvNoHistory.setText(nohistory);
    }
    
    /**
     * The MTR Club rows are active only when logged in. When logged out they are drawn disabled
     * and their listeners are cleared, so taps are ignored.
     */
    private void refreshSettingMTRClubSection() {
        LinearLayout mtrClubNotificationContainer = (LinearLayout)findViewById(R.id.mtrClubNotificationContainer);
        RelativeLayout touchIdContainer = (RelativeLayout)findViewById(R.id.touchIdContainer);
        TextView mtrClubNotificationTextView =  (TextView) findViewById(R.id.mtrClubNotificationTextView);
        TextView touchIdTextView =  (TextView) findViewById(R.id.touchIdTextView);
        final boolean isLoggedIn = MemberManager.getInstance().isLogined();
        if (isLoggedIn) {
            mtrClubNotificationContainer.setBackgroundResource(R.drawable.setting_item_bg_normal);
            touchIdContainer.setBackgroundResource(R.drawable.setting_item_bg_normal);
            mtrClubNotificationTextView.setTextColor(ContextCompat.getColor(this,R.color.setting_cell_button_font_color));
            touchIdTextView.setTextColor(ContextCompat.getColor(this,R.color.setting_cell_button_font_color));
            
            touchIdContainer.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    UserTracker.getInstance().trackUserAction("Settings > Touch ID", null);
                    Intent intentTouchID = new Intent(MTRMobileMenu.this, MCTouchIDSettingActivity.class);
                    startActivity(intentTouchID);
                }
            });
            
            mtrClubNotificationContainer.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    UserTracker.getInstance().trackUserAction("Settings > MTR Club Notification", null);
                    Intent intentPushNotification = new Intent(MTRMobileMenu.this, MCPushSettingActivity.class);
                    Bundle bundle = new Bundle();
                    // This screen is opened from settings, not from the registration flow.
                    bundle.putBoolean("IsFromRegistration", false);
                    intentPushNotification.putExtras(bundle);
                    startActivity(intentPushNotification);
                }
            });
        } else {
            mtrClubNotificationContainer.setBackgroundResource(R.drawable.setting_item_bg_disabled);
            touchIdContainer.setBackgroundResource(R.drawable.setting_item_bg_disabled);
            mtrClubNotificationTextView.setTextColor(ContextCompat.getColor(this,R.color.setting_cell_button_disabled_font_color));
            touchIdTextView.setTextColor(ContextCompat.getColor(this,R.color.setting_cell_button_disabled_font_color));
            
            touchIdContainer.setOnClickListener(null);
            mtrClubNotificationContainer.setOnClickListener(null);
        }
        // Touch ID visibility does not depend on login. The row needs both the server flag and
        // device support, otherwise it is hidden.
        if (AppUpdateManager.getAppUpdateManager().shouldEnableTouchID() && MCTools.hasTouchID(this)) {
            touchIdContainer.setVisibility(View.VISIBLE);
        } else {
            touchIdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Section 2 must exist here; unlike the traffic news refresh, there is no null check. Every
     * matching item is updated.
     */
    private void updateNewShopBadge() {
		int unreadCount = newShopManager.getUnreadNewShopsCount(mContext);
		MainMenuAdapterV2.Section section = adptMenu.getSection(2);
		
		int menuNum = section.alMenuItem.size();
		MainMenuAdapterV2.MenuItem item = null;
		for (int i = 0; i < menuNum; i++) {
			item = section.alMenuItem.get(i);
			if (item.titleId == R.string.main_menu_v2_item_shops_n_malls) {
				// Only a positive count shows the badge. The count is stored even when it is 0.
				boolean showBadge = unreadCount > 0;
                item.needShowBadge = showBadge;
                item.number = unreadCount;
				if (showBadge) {
			    	// The count is inserted as text. For example, 3 unread shops fills the
			    	// talkback format with "3".
			    	item.viString = 
			    			String.format(
			    					LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_shopmall_btn_count), 
			    					unreadCount + "");
				} else {
			    	item.viString = 
			    		LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_shopmall_btn);
				}
			}
		}
	}
    
    /**
     * One-shot flag: a stored true is cleared to false. A stored false is left as it is.
     */
    private void needToCheckConfigurableMessage() {
		boolean checkMsg = plist.getBool("key_need_to_check_configurablemessage");
		if (checkMsg) {
			plist.saveBool("key_need_to_check_configurablemessage", !checkMsg);
		}
	}
    
    /**
     * Rebuilds tNC from scratch, since the caller's builder is reused, and returns its contents.
     * Each entry is followed by a blank line, so ["A", "B"] gives "A\n\nB\n\n". An empty list
     * writes an empty file and returns "".
     */
    private String writeTNCToFile(List<String> tcData, File file, StringBuilder tNC, boolean isEng) {
        tNC.setLength(0);
        if (tcData != null) {
            for (int i = 0; i < tcData.size(); ++i) {
                tNC.append(tcData.get(i)).append("\n\n");
            }
            
            // A failed write is only logged. The built text is still returned.
            try {
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
                bufferedWriter.write(tNC.toString());
                bufferedWriter.flush();
                bufferedWriter.close();
            } catch (IOException ex) {
                Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", ex);
            }
        } else {
            // With no list, the bundled "eng" or "chi" asset text is returned and the file is not
            // written.
            tNC.append(FileHelper.getUsageTCFromAssest(this, isEng?"eng":"chi"));
        }
        return tNC.toString();
    }
}
