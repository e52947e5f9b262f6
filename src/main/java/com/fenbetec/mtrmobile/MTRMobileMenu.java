package com.fenbetec.mtrmobile;

import Util.CallBackListener;
import Util.LogUtil;
import Util.SavePlist;
import Util.StaticTool;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.app.PMPDataUpdateActivity;
import com.zenmeria.pmpmap.datamodel.VersionCheck.JsonDBVersionCheckDAO;
import com.zenmeria.pmpmap.network.PMPNetworkManger;
import com.zenmeria.pmpmap.utils.APIProgressDialogManager;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.google.gson.Gson;
import com.mobeta.android.dslv.DragSortListView;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.ChatBot.ChatBot;
import com.fenbetec.mtrmobile.ChatBot.ChatBotBrowser;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRShop.NewShopManager;
import com.fenbetec.mtrmobile.MainMenuV2.MainMenuAdapterV2;
import com.fenbetec.mtrmobile.tools.History;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.MoreAppIconFlashControl;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fensara.mapsdk.external.PMPMapSDK;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class MTRMobileMenu extends BaseLocationActivity implements
		Animation.AnimationListener, AppUpdateManager.AppUpdateEventListener, View.OnClickListener {

	public static final String KEY_NEED_TO_CHECK_CONFIGURABLEMESSAGE = "key_need_to_check_configurablemessage";
	public static final String KEY_RESET_CENTER_VIEW = "key_reset_center_view";
	public static final String KEY_FIRST_TIME_OPEN = "FirstTimeOpen";
	private static final String TAG = "MTTNCRMobileMenu";
	private float dpWidth, dpHeight;
	static final float LEFT_VIEW_SHIFT = 0.85f;
	static final float RIGHT_VIEW_SHIFT = 0.85f;
	static final int REQUEST_TUTORIAL_ACTIVITY = 999;

	private static final int SLIDE_LEFT_MENU = 0;
	private static final int SLIDE_RIGHT_MENU = 1;
	private static final int MENU_PAGE_COUNT = 2;
	private static final Class[] internalPages = new Class[] {};
	private static final int[] internalPageNameID = new int[] {};
	private static final int[] internalPageIconID = new int[] {};

	private static final String SHOWN_UPDATE_PROMPT_KEY = "hasShownUpdatePrompt";
	private static ArrayList<String> isShow;
	private static String pushMsg = null;

	// menu view
	private View mIvMenu;
	private ImageView mIvHistory, mIvShare;
	private TextView mTvStar, mTvCancel;
	private DrawerLayout drawerLayout;
	private RelativeLayout mainContent;
	private ImageView ivScrollableIndicator;
	private LinearLayout ll_btn_bar;
	private Button btn_delete;
	private Button btn_share;
	private RelativeLayout rl_chatbot;
	private RecyclerView rvSectionedMainMenu;
	private LinearLayout leftMenu;
	private RelativeLayout rightMenu;
	private TextView chatbot_text;
	private Button historyTabButton, bookmarkTabButton;
	private ImageView mtrClubIconImageView;
	private Button mtrClubWelComeButton, mtrClubLoginButton, mtrClubJoinUsButton;
	private FrameLayout mtrClubLoginButtonContainer, mtrClubJoinUsButtonContainer;
	private RelativeLayout mtrClubLoginBar;
	private FrameLayout frameMtrUpdateWarning;
	private LinearLayout noHistoryView, noBookmarkView;
	private ArrayList<History> history;
	private ArrayList<History> bookmark;
	private BookMarkAdapter bookmarkAdapter;
	private DragSortListView lv_bookmark;
	private boolean isBookMarkTab;
	private ArrayList<Boolean> isSelected = new ArrayList<Boolean>();
	private SavePlist plist;
	AlertDialog checkJPFare;

	// for Menu
	private ArrayList<AppUpdateData.ExternalAppInfo> externalApps;
	private ArrayList<AppUpdateData.ExternalAppInfo> externalOldApps;
	private ArrayList<AppUpdateData.ExternalAppInfo> alRTExterAppInfos;
	private ArrayList<AppUpdateData.ExternalAppInfo> alOtherExterAppInfos;
	private int moreAppsPageCount;
	private ArrayList<SoftReference<TextView>> interalPageTextList;

	boolean showPushSetting = true;

	MoreAppIconFlashControl mMoreAppIconFlashControl;
	AppUpdateManager oldAppUpdateManager;
	private NewShopManager newShopManager;

	// for mtr club
	HashMap<String, String> mcTncMap = new HashMap<String, String>();

	private MainMenuAdapterV2 adptMenu = null;
	
	private ArrayList<MainMenuAdapterV2.MenuItem> menuItems1 = null;
	private ArrayList<MainMenuAdapterV2.MenuItem> menuItems2 = null;
	private ArrayList<MainMenuAdapterV2.MenuItem> menuItems3 = null;
	private ArrayList<MainMenuAdapterV2.Section> sections = null;
	private ChatBot chatBot = new ChatBot();

	final Handler checkUpdatePerDayHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// No callback is passed, so this check does not advance the startup chain in
			// firstHander.
			checkUpdatePerDay(null);
		}
	};

	Boolean pushShown = true;
	final Handler updateSwitchBtnLangHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			StaticTool.getInstance().CancelWaitingDialog();
			switch (msg.what) {
				case 0:
					LogUtil.Debug(TAG, "updateSerice updateSwitchBtn onFinisg");
					break;

				case 1:
					LogUtil.Debug(TAG, "updateSerice updateSwitchBtn onError");
					break;
			}
		}
	};

	final Handler firstTimeRegisterHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			StaticTool.getInstance().CancelWaitingDialog();
			// Every reply first closes the waiting dialog. 0 runs the full refresh of settings,
			// warnings and location service. 1 only runs the opt-in step, so the flow continues
			// after an error.
			switch (msg.what) {
				case 0:
					updateApp();
					AfterTnc_OptIn();
					refreshSettingNotification();
					refreshUpdateWarning();
					refreshLocationService();
					refreshSettingMCNotification();
					setUpContentDescription();
					break;
				case 1:
					LogUtil.Debug(TAG, "updateSerice updateSwitchBtn onError");
					AfterTnc_OptIn();
					break;
			}
		}
	};

	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int toId) {
			Log.i("from", "from = " + from);
			Log.i("from", "toId = " + toId);

			HistoryStorage storage = new HistoryStorage(MTRMobileMenu.this);
			// Both ids are read from the bookmark list before the adapter refresh, while positions
			// from and toId still match the list the user dragged.
			storage.updateBookmarkPosition(bookmark.get(from).getId(),
					bookmark.get(toId).getId());
			bookmarkAdapter.refreshWithoutReset();
			if (toId > from) {
				// Keeps the selection flags in step with the moved bookmark. Going down, the copy
				// is inserted one past the target first, so removing the original at from shifts
				// it back onto toId. For example, from 1 to 3: [a,b,c,d] becomes [a,b,c,d,b], then
				// [a,c,d,b].
				isSelected.add(toId + 1, isSelected.get(from));
				isSelected.remove(from);
			} else {
				// Going up or staying, inserting at toId pushes the original one place right, so
				// it is removed at from + 1. For example, from 3 to 1: [a,b,c,d] becomes
				// [a,d,b,c,d], then [a,d,b,c].
				isSelected.add(toId, isSelected.get(from));
				isSelected.remove(from + 1);

			}
		}
	};

	private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {

		public void remove(int which) {
			Log.i("remove", "try remove");

		}
	};

	Handler checkRegisteredOnServerHandler = new Handler();
	/**
	 * Rechecks server registration by refreshing the notification setting and the update warning.
	 */
	Runnable checkRegisteredOnServerRunnable = new Runnable() {
		public void run() {
			refreshSettingNotification();
			refreshUpdateWarning();
		}
	};
	Handler checkLocationServiceRegisteredOnServerHandler = new Handler();
	/**
	 * Rechecks the location service registration and refreshes the update warning with it.
	 */
	Runnable checkLocationServiceRegisteredOnServerRunnable = new Runnable() {
		public void run() {
			refreshUpdateWarning();
			refreshLocationService();
		}
	};
    public String Location;
	@Override
	protected void onGetLocationSuccess() {
		try {
			// Stored as "latitude,longitude", for example "22.3,114.1". The catch also covers a
			// missing current location.
			Location = Tools.currentLocation.getLatitude() + ","
					+ Tools.currentLocation.getLongitude();
			Log.i(TAG, "get Location Success: " + Location);
			Log.i(TAG, "get Location Success: " + Tools.currentLocation.getLatitude());
			Log.i(TAG, "get Location Success: " + Tools.currentLocation.getLongitude());

		} catch (Exception e) {
			Log.e(TAG, TAG, e);
		}
	}

	@Override
	protected void onGetLocationFailed() {
		Log.i(TAG, "get Location fail");
	}

	final Handler firstHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.Debug(TAG, "firstHander = " + msg.what);

			// Startup runs as a chain: -1 shows the push setting popup and then posts 0. 0 runs
			// the daily update check and posts 1 whether it finishes or fails. 1 checks the
			// configurable message, so an update error never stops the chain.
			switch (msg.what) {
				case -1:
					showPopUpPushSetting(
							mContext,
							new CallBackListener() {

								@Override
								public void onFinish(int resultId) {
									firstHander.sendEmptyMessage(0);
								}

								@Override
								public void onError() {
								}
							});
					break;
				case 0:
					checkUpdatePerDay(new CallBackListener() {
						@Override
						public void onFinish(int index) {
							LogUtil.Debug(TAG, "firstHander finish " + index);
							firstHander.sendEmptyMessage(1);
						}

						@Override
						public void onError() {
							LogUtil.Debug(TAG,
									"firstHander onCancel or error ");
							firstHander.sendEmptyMessage(1);
						}
					});
					break;
				case 1:
					needToCheckConfigurableMessage();
					break;
			}
		}
	};
	private boolean hasShownUpdatePrompt;
	int SELECTLANG_REQUEST_CODE = 716;
	private String[] exitStationsName;

	class ExitStation {
		String ID;
		String Station;
		String[] Exits;
	}

	private ArrayList<ExitStation> exitStations = new ArrayList<ExitStation>();
	List<Pair<PointOfInterestManager.RailType, Integer>> lrStationIdList = new ArrayList<Pair<PointOfInterestManager.RailType, Integer>>();
	private UiLifecycleHelper uiHelper;
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};
	Intent intentPass;
	JSONObject mapResponse;
	PMPMapConfig.CallMapVersionCheckCallBack cbl_MapVersionCheck = new PMPMapConfig.CallMapVersionCheckCallBack() {

		@Override
		public void onCallMapVersionCheck(boolean isConnectedToServer,
				JSONObject response) {
			if (isConnectedToServer) {
				// Kept so the gift box response handler can read the version check result. It is
				// set only when the server was reached.
				mapResponse = response;
				try {
					if (response.getInt("status") == 100) {
						if (!TextUtils.isEmpty(response.toString())) {
							Gson gson = new Gson();
							JsonDBVersionCheckDAO jsonDBVCData = gson.fromJson(
									mapResponse.toString(),
									JsonDBVersionCheckDAO.class);

							if (checkNeedDL(jsonDBVCData.getCoupon_db_info()))
							{
								Log.d("Data Download", "Downloading Coupon DB");
							} else if (checkNeedDL(jsonDBVCData.getGiftbox()))
							{
								Log.d("Data Download",
										"Downloading Gift box data");
							} else {
								PMPMapSDK.doGetPlayableGiftBox(
										getApplicationContext(),
										orh_GetPlayableGiftBox);
							}

						}

					} else {
						PMPMapSDK.doGetPlayableGiftBox(
								getApplicationContext(), orh_GetPlayableGiftBox);
					}
				} catch (JSONException e) {
					// A malformed status is handled like a lost connection. The retry with false
					// dismisses the progress dialog, marks the map offline and opens way finding.
					onCallMapVersionCheck(false, response);
				}

			} else {
				APIProgressDialogManager.dismissProgressDialog();

				PMPMapConfig.isOnline = false;
				goWayFinding();
			}

		}

	};
	PMPNetworkManger.OnResponseHandler orh_GetPlayableGiftBox = new PMPNetworkManger.OnResponseHandler() {

		@Override
		public void onSuccess(JSONObject obj) {
			// Every path below dismisses the progress dialog first, so a failed or unexpected
			// response never leaves it on screen.
			APIProgressDialogManager.dismissProgressDialog();

			// Marked online up front. Each branch that cannot use the version data resets this to
			// false before opening way finding.
			PMPMapConfig.isOnline = true;
			PMPMapConfig.playableJson = obj;
			if (mapResponse != null) {
				Gson gson = new Gson();
				JsonDBVersionCheckDAO jsonDBVCData = gson.fromJson(
						mapResponse.toString(), JsonDBVersionCheckDAO.class);
				if (jsonDBVCData != null) {

					// new map data available: open the data update screen
					if (jsonDBVCData.getStatus() == 100
							&& (jsonDBVCData.getJson_info() != null
							|| jsonDBVCData.getDb_info() != null))
					{
						Intent intent = new Intent(getApplicationContext(),
								PMPDataUpdateActivity.class);
						intent.putExtra("DEBUG_ENABLE", false);
						intent.putExtra("LANG_ID",
								(Tools.getIsEng() ? 1 : 2));
						startActivity(intent);
					} else if (jsonDBVCData.getStatus() == 0) {
						goWayFinding();
					} else {
						PMPMapConfig.isOnline = false;
						goWayFinding();
					}
				} else {
					PMPMapConfig.isOnline = false;
					goWayFinding();
				}
			} else {
				PMPMapConfig.isOnline = false;
				goWayFinding();
			}

		}

		@Override
		public void onFail(int status) {
			APIProgressDialogManager.dismissProgressDialog();
			PMPMapConfig.isOnline = false;

			goWayFinding();

		}
	};
	private View.OnClickListener chatbot = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
		UserTracker.getInstance().trackUserAction(
				"Chatbot > Enter", null);
		
		// The chatbot needs API level 19 or above. Older devices get a dialog that cannot be
		// cancelled and only closes on OK.
		if (Build.VERSION.SDK_INT >=19) {
							
				showLoading(getResources().getString(R.string.Loading));
             	// The listener must be set before either call, or the result would not open the
             	// browser.
             	chatBot.setListener(chatBotApiCallback);

				// Logged-in members fetch member data first. Everyone else posts the chatbot URL
				// straight away.
				if (MemberManager.getInstance().isLogined()) {
		               chatBot.callGetMemberAPI(MTRMobileMenu.this);
				} else { // non-member
	               chatBot.PostURL(MTRMobileMenu.this);					
				}
				                    
		} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
				MTRMobileMenu.this);
				builder.setMessage(
				LanguageContextWrapper.getLocalizedString(mContext, R.string.PMPMAP_ERROR_AOS_VERSION_LIMIT))
				.setCancelable(false)
				.setPositiveButton(
						LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_OK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.dismiss();
							}
						}).show();
		  } 
		}		
      };
	private ChatBot.CallbackListener chatBotApiCallback = new ChatBot.CallbackListener() {
		@Override
		public void callApiSuccess() {
        	     dismissLoading();
	             Intent intent = new Intent(getApplicationContext(),ChatBotBrowser.class);
	             Bundle bundle = new Bundle();
	             bundle.putString("key_webURL", chatBot.getChatBoturl());
	             bundle.putBoolean("isCallApiFail", false);
	             intent.putExtras(bundle);
	             // CLEAR_TOP reuses an existing browser in the task instead of stacking another
	             // one.
	             intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	             startActivity(intent);
	                     
	             // Cleared after the browser starts, so a late callback cannot open a second
	             // browser from this menu.
	             chatBot.setListener(null);
		}
		
		@Override
		public void callApiFail() {
	                  dismissLoading();
	                  Intent intent = new Intent(getApplicationContext(),ChatBotBrowser.class);
	                  Bundle bundle = new Bundle();
	                  bundle.putString("key_webURL", chatBot.getChatBoturl());
	                  bundle.putBoolean("isCallApiFail", true);
	                  intent.putExtras(bundle);
	                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                  startActivity(intent);
	              
					 chatBot.setListener(null);					  
		}
	};
}
