/*
 * Runs the app's main menu screen: a sectioned four-column grid of feature tiles, a left drawer of
 * settings and a right drawer listing bookmarks and history, which can be shared, deleted or
 * reordered by drag. onCreate builds the views in a fixed order (main view, settings drawer,
 * bookmark drawer) and, unless the terms screen has to come first, starts the update, push,
 * traffic and barrier-free checks; onResume then rebuilds the grid through refreshMainPage and
 * re-syncs the settings badges. Bookmark and history rows are loaded from HistoryStorage by the
 * inner BookMarkAdapter into the bookmark and history fields, and isSelected keeps one flag per
 * row of the visible tab. Results from the push, location, chat bot, terms and way-finding
 * services come back through Handlers and listener fields that refresh these same views.
 */
package com.fenbetec.mtrmobile;

import Util.CallBackListener;
import utilV2.DialogChoiceListener;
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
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
import Util.AccessibilityTool;
import android.app.Activity;
import android.content.SharedPreferences;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.animation.AnimationUtils;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCDetailsActivity;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BasePromotionItemResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import java.util.Iterator;
import org.cocos2dx.lib.Cocos2dxHelper;
import android.app.Dialog;
import android.content.pm.PackageManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCHomeActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCLoginActivity2;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTNCManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.LoginResponse;
import Util.DialogChangeTextSize;
import androidx.appcompat.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import com.google.android.gcm.GCMRegistrar;
import com.fenbetec.mtrmobile.ContactInfo.ContactInfoPage;
import com.fenbetec.mtrmobile.InAppTutorial.InAppTutorialActivity;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioSettingPage;
import android.widget.AdapterView;
import com.fenbetec.mtrmobile.Sharing.SharingActivity;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import Util.FlurryHelper;
import android.net.Uri;
import com.zenmeria.pmpmap.PMPIndoorLocationManager;
import com.zenmeria.pmpmap.PMPVIManager;
import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.AirportExpress.AirportExpressActivity;
import com.fenbetec.mtrmobile.LorveLia.LorveLiaMainPage;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.Facilities.FacilitiesMainPage;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.JourneyPlanner.JPMainPage;
import com.fenbetec.mtrmobile.MTRExit.MTRExitPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.WayFinding.AnalyticsLoggerListener;
import com.fenbetec.mtrmobile.WayFinding.LineInfoPageListener;
import com.fenbetec.mtrmobile.WayFinding.PMPGetDeepLinkListener;
import com.fenbetec.mtrmobile.WayFinding.PMPHandlePushListener;
import com.fenbetec.mtrmobile.WayFinding.PMPTutorialPageListener;
import com.fenbetec.mtrmobile.WayFinding.SCListener;
import com.fenbetec.mtrmobile.WayFinding.SL_Listener;
import com.fenbetec.mtrmobile.busfinder.activity.BusMainPageActivity;
import com.fenbetec.mtrmobile.lightrail.activity.LightRailMainPageActivity;
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity;
import java.util.Map;
import Util.FileHelper;
import androidx.core.content.ContextCompat;
import com.zenmeria.authenticator.CPAuthenticator;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.MTRClub.MTRAppWebView;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCPushSettingActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCTouchIDSettingActivity;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import com.fenbetec.mtrmobile.GCM.GCMHelper;
import com.fenbetec.mtrmobile.MTRMall.control.MTRMallController;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioPopView;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.cp.mtr.dao.JP;
import com.fenbetec.mtrmobile.lightrail.activity.LRLResultPage;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailJP;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailStationToHeavyRailInfo;
import android.view.KeyEvent;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.GCM.BaseGCMCallBackListener;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import android.content.Context;
import com.fenbetec.mtrmobile.touristInfo.TouristInfoActivity;
import com.fenbetec.mtrmobile.OblaLio.controls.MTROblaLioHandler;
import com.fenbetec.mtrmobile.OblaLio.controls.RYGLineStatus;
import com.fenbetec.mtrmobile.OblaLio.controls.XMLListener;
import com.fenbetec.mtrmobile.tools.FaceBook.FBhelper;
import com.fensara.mapsdk.app.PMPMapActivity;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.network.DownloadFileCompleteListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import com.fenbetec.mtrmobile.JourneyPlanner.JPSearchResultPage;
import com.fenbetec.mtrmobile.Location.LocationServiceAPIManager;
import com.fenbetec.mtrmobile.Location.LocationServiceResponse;
import com.fenbetec.mtrmobile.MTRExit.MTRExitLandmark;
import com.fenbetec.mtrmobile.MTRExit.MTRLandmarkDetailPage;
import com.fenbetec.mtrmobile.MTRMall.MTRMallsDetailPage;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.annotation.SuppressLint;
import android.view.ViewGroup;

/**
 * The implemented listener interfaces send their callbacks to this activity: onUpdateCheckFinished
 * for the app update check, and two xmlReceive overloads, one taking the LorveLia news XML and one
 * taking the OblaLio traffic XML. The Animation.AnimationListener and View.OnClickListener methods
 * are implemented further down; onClick serves the club login bar, welcome button and club icon.
 */
public class MTRMobileMenu extends BaseLocationActivity implements
		Animation.AnimationListener, AppUpdateManager.AppUpdateEventListener, View.OnClickListener,
		LorveLiaRealTimeHelper.BFXMLConFigListener, OblaLioHelper.OblaLioXMLListener {

	/**
	 * Public keys shared with other screens. Where they are read in this class the same text is
	 * written as a literal ("key_reset_center_view" in onNewIntent,
	 * "key_need_to_check_configurablemessage" in needToCheckConfigurableMessage and
	 * onUpdateCheckFinished, "FirstTimeOpen" in AfterTnc_OptIn), so changing a constant's value
	 * here does not change those reads.
	 */
	public static final String KEY_NEED_TO_CHECK_CONFIGURABLEMESSAGE = "key_need_to_check_configurablemessage";
	public static final String KEY_RESET_CENTER_VIEW = "key_reset_center_view";
	public static final String KEY_FIRST_TIME_OPEN = "FirstTimeOpen";
	/**
	 * Log tag for some calls; most log lines in this class pass the same text as a literal instead
	 * of this constant.
	 */
	private static final String TAG = "MTTNCRMobileMenu";

	private float dpHeight, dpWidth;
	static final float LEFT_VIEW_SHIFT = 0.85f;
	static final float RIGHT_VIEW_SHIFT = 0.85f;
	static final int REQUEST_TUTORIAL_ACTIVITY = 999;

	private static final int SLIDE_LEFT_MENU = 0;
	private static final int SLIDE_RIGHT_MENU = 1;
	private static final int MENU_PAGE_COUNT = 2;
	private static final Class[] internalPages = new Class[] {};
	private static final int[] internalPageNameID = new int[] {};
	private static final int[] internalPageIconID = new int[] {};

	/**
	 * The bundle key that onSaveInstanceState and onRestoreInstanceState use is the identical
	 * literal "hasShownUpdatePrompt", not this constant.
	 */
	private static final String SHOWN_UPDATE_PROMPT_KEY = "hasShownUpdatePrompt";
	private static ArrayList<String> isShow;

	// Pending push notification message, shown once on resume.
	private static String pushMsg = null;

	// menu view
	private View mIvMenu;
	private ImageView mIvHistory, mIvShare;
	private TextView mTvStar, mTvCancel;

	private DrawerLayout drawerLayout;
	private RelativeLayout mainContent;
    private ImageView ivScrollableIndicator;

    private LinearLayout ll_btn_bar;
    private Button btn_delete, btn_share;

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
    private LinearLayout noBookmarkView, noHistoryView;
    
    /**
     * Rows shown on the history tab. BookMarkAdapter replaces this list on construction and on
     * every refresh variant, so a position in it matches an adapter position and an isSelected
     * index only while the history tab is visible and no reload has happened since the flags were
     * built.
     */
    private ArrayList<History> history;

    
    /**
     * Rows shown on the bookmark tab, in the stored order; onDrop writes a new order through
     * HistoryStorage and then reloads this list, so the list never holds an order the storage does
     * not.
     */
    private ArrayList<History> bookmark;
    
    /**
     * Single adapter for both tabs; isBookMarkTab decides whether it reads bookmark or history,
     * and its isShareMode flag switches rows into checkbox mode.
     */
    private BookMarkAdapter bookmarkAdapter;

    
    /**
     * List for both tabs; it accepts drag reorder only while a drop listener is set, which the
     * code does for the bookmark tab in share mode.
     */
    private DragSortListView lv_bookmark;

    /**
     * Chooses which of bookmark and history the adapter, share, delete, selection and click
     * handlers read; setupBookmarkHistoryMenu starts it as true and the two tab buttons flip it.
     */
    private boolean isBookMarkTab = false;
    /**
     * One selection flag per row of the visible tab. resetIsSelectedList rebuilds it with a false
     * entry per row, bookMarkItemClick toggles one entry, and onDrop moves one. Share and delete
     * call list.get(i) for every true index i, so the flags must be rebuilt whenever the list is
     * reloaded with a different size; refresh and refreshEnableCheckBox do this,
     * refreshWithoutReset does not.
     */
    private ArrayList<Boolean> isSelected = new ArrayList<Boolean>();

    /**
     * Persistent key-value store used for the first-open and configurable-message flags;
     * onUpdateCheckFinished recreates it if it is still null.
     */
    private SavePlist plist;

	/**
	 * Kept in a field so checkDBUdpatePopup can attach the accessibility description to the dialog
	 * it just showed.
	 */
	AlertDialog checkJPFare;

	// for Menu
	private ArrayList<AppUpdateData.ExternalAppInfo> externalApps;

	/**
	 * External apps read from the older data file through oldAppUpdateManager, the baseline
	 * against which new entries are detected.
	 */
	private ArrayList<AppUpdateData.ExternalAppInfo> externalOldApps;
	private ArrayList<AppUpdateData.ExternalAppInfo> alRTExterAppInfos;
	private ArrayList<AppUpdateData.ExternalAppInfo> alOtherExterAppInfos;
	private int moreAppsPageCount;
	private ArrayList<SoftReference<TextView>> interalPageTextList;

	/**
	 * Lets FirstupdateSwitchBtn open the push settings page once: the first MTK push response,
	 * success or error, launches it with request code 10002 and sets this to false, so later
	 * responses in the same activity do not open it again.
	 */
	boolean showPushSetting = true;
    
    /**
     * Created on the first filterApplicableExternalApps call and kept afterwards; while it is
     * null, setupMoreApps gives every external tile no badge and number 0.
     */
    MoreAppIconFlashControl mMoreAppIconFlashControl;
	/**
	 * Separate AppUpdateManager instance initialised from the old data file name, so its external
	 * app list differs from the shared manager's current one.
	 */
	AppUpdateManager oldAppUpdateManager;

    /**
     * Singleton source for the unread new-shop count that updateNewShopBadge shows on the shops
     * and malls tile.
     */
    private NewShopManager newShopManager;

	// for mtr club
	HashMap<String, String> mcTncMap = new HashMap<String, String>();
    /**
     * Replaced by a new adapter on every refreshApdater and refreshMainPage call, so references to
     * it must be read again after either one runs.
     */
    private MainMenuAdapterV2 adptMenu = null;
	
	/**
	 * Tile lists of the three sections. onCreate creates them before building sections, which
	 * stores these same list objects; setupMenuItem1 to 3 clear and refill them in place, so the
	 * sections see the new tiles without being rebuilt.
	 */
	private ArrayList<MainMenuAdapterV2.MenuItem> menuItems1 = null;
	private ArrayList<MainMenuAdapterV2.MenuItem> menuItems2 = null;
	private ArrayList<MainMenuAdapterV2.MenuItem> menuItems3 = null;
        private ArrayList<MainMenuAdapterV2.Section> sections = null;
    /**
     * Holds the chat bot URL fetched by callGetMemberAPI or PostURL; the listener set before
     * either call is cleared again in both result callbacks.
     */
    private ChatBot chatBot = new ChatBot();

    /**
     * Posting an empty message here runs checkUpdatePerDay with no listener on the Handler's
     * thread (the one that created the activity) instead of inside the calling method; onCreate
     * and onUpdateCheckFinished use it this way.
     */
    final Handler checkUpdatePerDayHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            checkUpdatePerDay(null);
        }
    };

	/**
	 * Set to false when onCreate forwards a push intent to another page, so onStart does not also
	 * show that push through showNotiMsgDialog.
	 */
	Boolean pushShown = true;
	/**
	 * Receives the result of updateSwitchBtnLang: what 0 is success and 1 is error; both only
	 * close the waiting dialog and log, and arg2 is not read.
	 */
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

	/**
	 * Receives the result of FirstupdateSwitchBtn. what 0 (service update finished) runs the full
	 * refresh: app update, the post-terms checks in AfterTnc_OptIn, settings badges and
	 * accessibility text; what 1 (error) runs only AfterTnc_OptIn. arg1 and arg2 are not read
	 * here.
	 */
	final Handler firstTimeRegisterHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			StaticTool.getInstance().CancelWaitingDialog();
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

	/**
	 * Called when a dragged bookmark row is dropped: storage swaps in the new order using the ids
	 * of the dragged row and the target row, the adapter reloads without clearing isSelected, and
	 * the selection flag is then moved by hand so it stays with its row.
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int toId) {
			Log.i("from", "from = " + from);
			Log.i("from", "toId = " + toId);

			HistoryStorage storage = new HistoryStorage(MTRMobileMenu.this);
			storage.updateBookmarkPosition(bookmark.get(from).getId(),
					bookmark.get(toId).getId());
			storage.close();
			bookmarkAdapter.refreshWithoutReset();
			// Insert first, then remove, so the second index is shifted when needed. Flags
			// [a,b,c,d,e], from 1 to 3: insert b at 4 gives [a,b,c,d,b,e], remove index 1 gives
			// [a,c,d,b,e]. From 3 to 1: insert d at 1 gives [a,d,b,c,d,e], remove index 4 gives
			// [a,d,b,c,e].
			if (toId > from) {
				isSelected.add(toId + 1, isSelected.get(from));
				isSelected.remove(from);
			} else {
				isSelected.add(toId, isSelected.get(from));
				isSelected.remove(from + 1);

			}
		}
	};

    /**
     * Remove callback for the drag list; it only logs, so removal happens through btn_delete and
     * the star buttons instead.
     */
    private DragSortListView.RemoveListener onRemove =
            new DragSortListView.RemoveListener() {
                @Override
                public void remove(int which) {
                    Log.i("remove", "try remove");
                }
            };

	/**
	 * Created with the activity so push and registration callbacks can post
	 * checkRegisteredOnServerRunnable, which refreshes the notification badge and the update
	 * warning on the thread that owns the views.
	 */
	Handler checkRegisteredOnServerHandler = new Handler();

	Runnable checkRegisteredOnServerRunnable = new Runnable() {
		@Override
		public void run() {
			refreshSettingNotification();
			refreshUpdateWarning();
		}
	};

    /**
     * Posted by callToSyncLocationServiceSetting after the location setting sync succeeds or
     * fails; the warning is refreshed first, then the location pending icon.
     */
    Handler checkLocationServiceRegisteredOnServerHandler = new Handler();
    Runnable checkLocationServiceRegisteredOnServerRunnable = new Runnable() {

        @Override
        public void run() {
            // check update warning after location service check
            refreshUpdateWarning();

            refreshLocationService();
        }
    };
    /**
     * Latest fix as "latitude,longitude" text, written by onGetLocationSuccess.
     */
    public String Location;
	@Override
	protected void onGetLocationSuccess() {
		// A null Tools.currentLocation or any other failure is caught and logged, leaving Location
		// at its previous value.
		try {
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

	/**
	 * Drives the first-run prompt chain, one step per message: -1 shows the push setting popup,
	 * whose choice sends 0; 0 shows the daily configurable message and sends 1 whether it finished
	 * or reported an error; 1 clears the configurable-message flag. AfterTnc_OptIn starts the
	 * chain.
	 */
	final Handler firstHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.Debug(TAG, "firstHander = " + msg.what);

			switch (msg.what) {
				// onError leaves the chain here, so the configurable-message steps run only after
				// a choice is made.
				case -1:
					showPopUpPushSetting(
							mContext,
							new DialogChoiceListener() {

								@Override
								public void onChoice(int resultId) {
									firstHander.sendEmptyMessage(0);
								}

								@Override
								public void onError() {
								}
							});
					break;
				// Both outcomes send 1, so the flag step runs even when no message was shown.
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

	/**
	 * Saved in onSaveInstanceState and restored in onRestoreInstanceState so it survives activity
	 * recreation.
	 */
	private boolean hasShownUpdatePrompt;

	/**
	 * Request code for the language page; onActivityResult also reacts to resultCode 1 from any
	 * page as a language change.
	 */
	int SELECTLANG_REQUEST_CODE = 716;

	/**
	 * Station names in the same order as exitStations after getExitStationsWithLandmarkID
	 * finishes.
	 */
	private String[] exitStationsName;

	/**
	 * One station near a landmark with its exit names; getExitStationsWithLandmarkID builds these,
	 * grouping consecutive exits of the same station.
	 */
	class ExitStation {
        String ID;
        String Station;
        String[] Exits;
	}

	/**
	 * Replaced on each getExitStationsWithLandmarkID call; the share message builders call that
	 * method and then read this field, so its contents belong to the landmark looked up last.
	 */
	private ArrayList<ExitStation> exitStations = new ArrayList<ExitStation>();

	/**
	 * Stations of the LR rail type linked to the landmark looked up last; filled beside
	 * exitStations and read by prepareFbExitUseMsgAndEmExitUseSubMsg to add an LR part to share
	 * messages.
	 */
	List<Pair<PointOfInterestManager.RailType, Integer>> lrStationIdList = new ArrayList<Pair<PointOfInterestManager.RailType, Integer>>();

    /**
     * Receives the Facebook SDK lifecycle calls: onCreate, onResume, onPause, onDestroy,
     * onSaveInstanceState and onActivityResult all forward to it.
     */
    private UiLifecycleHelper uiHelper;

    private GCMHelper gcmHelper = new GCMHelper();

    /**
     * Session changes from the Facebook SDK go to onSessionStateChange, which updates the login
     * label.
     */
    private com.facebook.Session.StatusCallback callback = new com.facebook.Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };

	/**
	 * Last intent delivered through onNewIntent.
	 */
	Intent intentPass;
    /**
     * Latest successful map version check response; the gift box and download callbacks parse it
     * again with Gson to decide the next step, so it must be set before those callbacks run.
     */
    JSONObject mapResponse;
	/**
	 * Entry point of the in-station way-finding start-up chain: a version check response may start
	 * coupon DB or gift box downloads, then a playable gift box request, and every path ends by
	 * opening the way-finding map or the data update page.
	 */
	PMPMapConfig.CallMapVersionCheckCallBack cbl_MapVersionCheck = new PMPMapConfig.CallMapVersionCheckCallBack() {

		@Override
		public void onCallMapVersionCheck(boolean isConnectedToServer,
				JSONObject response) {
			if (isConnectedToServer) {
				mapResponse = response;
				try {
					// Status 100 is treated here as a successful response that may list new
					// downloads; other statuses go straight to the playable gift box request.
					if (response.getInt("status") == 100) {
						if (!TextUtils.isEmpty(response.toString())) {
							Gson gson = new Gson();
							JsonDBVersionCheckDAO jsonDBVCData = gson.fromJson(
									mapResponse.toString(),
									JsonDBVersionCheckDAO.class);

							// checkNeedDL returns true when it has started a download; its
							// callbacks then continue the chain, so this method does nothing more
							// in that case. Coupon DB is checked before the gift box.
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
					onCallMapVersionCheck(false, response);
				}

			} else {
				// Without a server connection the map opens with PMPMapConfig.isOnline false.
				APIProgressDialogManager.dismissProgressDialog();

				PMPMapConfig.isOnline = false;
				goWayFinding();
			}

		}

	};
	/**
	 * Final step of the way-finding chain. On success the playable gift box JSON is stored and the
	 * saved version check response decides between the data update page and opening the map; on
	 * failure the map opens offline.
	 */
	PMPNetworkManger.OnResponseHandler orh_GetPlayableGiftBox = new PMPNetworkManger.OnResponseHandler() {

		@Override
		public void onSuccess(JSONObject response) {
			APIProgressDialogManager.dismissProgressDialog();

			PMPMapConfig.isOnline = true;
			PMPMapConfig.playableJson = response;
			// mapResponse is null when this runs without a prior successful version check, which
			// is treated as offline.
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
	/**
	 * Chat bot button handler: needs SDK 19 or later, shows a loading dialog and asks ChatBot for
	 * the URL, as a member when logged in; chatBotApiCallback then opens the browser. Older SDKs
	 * get a one-button dialog instead.
	 */
	private View.OnClickListener chatbot = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
		UserTracker.getInstance().trackUserAction(
				"Chatbot > Enter", null);
		
		if (Build.VERSION.SDK_INT >=19) {
							
				showLoading(getResources().getString(R.string.Loading));
             	chatBot.setListener(chatBotApiCallback);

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
	/**
	 * Both outcomes open ChatBotBrowser with the URL ChatBot holds; isCallApiFail tells the
	 * browser whether the API call failed. The listener is cleared afterwards so a late reply
	 * cannot open the browser again.
	 */
	private ChatBot.CallbackListener chatBotApiCallback = new ChatBot.CallbackListener() {
		@Override
		public void callApiSuccess() {
        	     dismissLoading();
	             Intent intent = new Intent(getApplicationContext(),ChatBotBrowser.class);
	             Bundle bundle = new Bundle();
	             bundle.putString("key_webURL", chatBot.getChatBoturl());
	             bundle.putBoolean("isCallApiFail", false);
	             intent.putExtras(bundle);
	             intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	             startActivity(intent);
	                     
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

	/**
	 * Deferred step run after the terms check, for example opening the club login or home page.
	 */
	public interface NextAction {
        public void onDoNextAction();
	}

	/**
	 * Builds the screen and starts start-up work. The menu tile lists stay empty here; onStart and
	 * onResume fill them through updateApp and refreshMainPage.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		newShopManager = NewShopManager.getInstance();
		// The POI database connection is opened here and again in onResume, and closed in onPause.
		PointOfInterestManager.getInstance().openWelleNorDBConnection();
		
		uiHelper = new UiLifecycleHelper((Activity) mContext, callback);
		uiHelper.onCreate(savedInstanceState);
		
		// Opens history storage once and checks three database files under the app's external
		// files directory before any screen reads them.
		HistoryStorage mHistoryStorage = new HistoryStorage(this);
		mHistoryStorage.getColumnNames(HistoryStorage.mtr_bookmark);
		HistoryStorage.checkDataBase(this.getExternalFilesDir(null) + "/databases/SignageDB_Plain.db");
		HistoryStorage.checkDataBase(this.getExternalFilesDir(null) + "/databases/E_MTRShop.db");
		HistoryStorage.checkDataBase(this.getExternalFilesDir(null) + "/databases/E_MTRMall.db");

		// Size
		Display display = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		
		float density  = getResources().getDisplayMetrics().density;
		dpHeight = outMetrics.heightPixels / density;
		dpWidth  = outMetrics.widthPixels / density;
		System.out.println("dpHeight : " + dpHeight);
		System.out.println("dpWidth : " + dpWidth);
		
		// Location is requested at start only when accessibility is off and the GPS permission is
		// already granted, with the enable-location dialog turned off.
		if((!AccessibilityTool.checkIsRunning(this)) && baseActivity.isGPSGranted(this)){
            setEnableLocationDialog(false);
            locateMyself();
		}
		
		plist = new SavePlist(this);
		StaticTool.getInstance().solveNetworkOnMainThreadException();
		
		// The lists must exist before sections is built, because each Section keeps a reference to
		// its list.
		menuItems1 = new ArrayList<>();
		menuItems2 = new ArrayList<>();
		menuItems3 = new ArrayList<>();

		// Double-brace initialisation: an anonymous ArrayList subclass adds the three sections in
		// display order, recommended, useful and downloads.
		sections = new ArrayList<MainMenuAdapterV2.Section>(){{
			add(new MainMenuAdapterV2.Section(R.string.main_menu_v2_section1_title, R.drawable.icon_recommend, menuItems1));
			add(new MainMenuAdapterV2.Section(R.string.main_menu_v2_section2_title, R.drawable.icon_useful, menuItems2));
			add(new MainMenuAdapterV2.Section(R.string.main_menu_v2_section3_title, R.drawable.icon_app_dl, menuItems3));
		}};

		// Order matters: setupMainView sets the content view and, through setupSlideDrawer, finds
		// mIvMenu and frameMtrUpdateWarning, which setupSettingMenu's refresh calls use;
		// setupBookmarkHistoryMenu then finds the buttons that selection resets enable and
		// disable.
		setupMainView();
		setupSettingMenu();
		setupBookmarkHistoryMenu();

		if (!AppConfig.ENABLE_FAM_MODE) {
			// When this reports the first open of this app version, the terms screen runs first
			// and the start-up checks below are skipped; otherwise they run now.
			boolean firstTimeOpenApp = AppUpdateManager.getAppUpdateManager().compareAppVersionToShowTnc();

			if( firstTimeOpenApp == true ) {
				// Clears the flag that would make onResume show a forced database update prompt.
				needBackMainPage = false;
			} else {
				// Start-up checks for a returning user: configurable message flag, database update
				// prompt at most once a day, the daily message through the handler, traffic and
				// barrier-free XML, push registration, and club push registration for a logged-in
				// member whose earlier registration did not succeed.
				needToCheckConfigurableMessage();
				checkDBUdpatePopup(null, false);
				checkUpdatePerDayHander.sendEmptyMessage(0);
				requestTrafficXML();
				requestBFreeXML();

				checkRegisteredOnServer();
				if (MemberManager.getInstance().isLogined() && !MemberManager.getInstance().isRegMCPushSuccess()) {
					registerMTRClubPush();
				}
			}
		}

		// Accessibility text is set after the drawers are built, because it references their
		// views.
		setUpContentDescription();


		// A push intent carrying "t" is forwarded to the traffic page with its extras; one
		// carrying KEY_PROMOTION goes to the promotion detail page. Either way pushShown becomes
		// false so onStart does not show the same push again.
		if (getIntent() != null && getIntent().getStringExtra("t") != null) {
			pushShown = false;

			Intent intent = new Intent(this, MTROblaLioMainPage.class);
			intent.putExtra("message", getIntent().getStringExtra("message"));
			intent.putExtra("message", getIntent().getStringExtra("message"));

			intent.putExtra("u", getIntent().getStringExtra("u"));
			intent.putExtra("s", getIntent().getStringExtra("s"));
			intent.putExtra("t", getIntent().getStringExtra("t"));
			intent.putExtra("badge", getIntent().getStringExtra("badge"));

			startActivity(intent);
		} else if (getIntent() != null && getIntent().getSerializableExtra("KEY_PROMOTION") != null) {
			pushShown = false;

			Intent intent = new Intent(this, MCDetailsActivity.class);
			intent.putExtra("message", getIntent().getStringExtra("message"));
			Bundle b = new Bundle();
			b.putSerializable("KEY_PROMOTION", (BasePromotionItemResponse) getIntent().getExtras().get("KEY_PROMOTION"));
			intent.putExtras(b);
			startActivity(intent);
		}

		// Location logging is started on every create, independently of the permission check
		// above.
		MTRMobileApplication.getInstance().startLogLocation();
	}

	/**
	 * Rebuilds section one from the adapter's title-keyed map. Six tiles are fixed and two depend
	 * on AppUpdateManager flags, so the section holds six to eight tiles; with six,
	 * finalSetupAllSections adds two blanks to fill the second row of four.
	 */
	private void setupMenuItem1() {
		menuItems1.clear();

		menuItems1.add(MainMenuAdapterV2.SECTION_1_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_train_trip_planner));
		menuItems1.add(MainMenuAdapterV2.SECTION_1_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_light_rail_planner));
		menuItems1.add(MainMenuAdapterV2.SECTION_1_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_exit_info));

		if (AppUpdateManager.getAppUpdateManager().shouldEnableWayFinding()) { // in-station way finder
			menuItems1.add(MainMenuAdapterV2.SECTION_1_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_instation_finder));
		}

		menuItems1.add(MainMenuAdapterV2.SECTION_1_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_bus_info));
		menuItems1.add(MainMenuAdapterV2.SECTION_1_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_airport_express));

		if (AppUpdateManager.getAppUpdateManager().shouldEnableQRTicket()) { // QR ticket
			menuItems1.add(MainMenuAdapterV2.SECTION_1_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_ticket_purchase));
		}

		menuItems1.add(MainMenuAdapterV2.SECTION_1_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_barrier_free));
	}

	/**
	 * Section two starts with the traffic news tile; setupMoreApps appends the real-time external
	 * apps after it.
	 */
	private void setupMenuItem2() {
		menuItems2.clear();

		menuItems2.add(MainMenuAdapterV2.SECTION_2_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_traffic_news));
	}

	/**
	 * Four fixed tiles plus an optional ticket suggestion tile; setupMoreApps appends the other
	 * external apps after these.
	 */
	private void setupMenuItem3() {
		menuItems3.clear();

		menuItems3.add(MainMenuAdapterV2.SECTION_3_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_station_facilities));

		if (AppUpdateManager.getAppUpdateManager().shouldEnableTicketSuggestion()) { // ticket suggestion
			menuItems3.add(MainMenuAdapterV2.SECTION_3_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_ticket_suggestion));
		}

		menuItems3.add(MainMenuAdapterV2.SECTION_3_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_shops_n_malls));
		menuItems3.add(MainMenuAdapterV2.SECTION_3_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_tourist_info));
		menuItems3.add(MainMenuAdapterV2.SECTION_3_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_whats_hot));
	}

	/**
	 * Must run after setupMenuItem2 and setupMenuItem3, because it appends external app tiles to
	 * their lists. A null list from AppUpdateManager is treated as empty.
	 */
	private void setupMoreApps() {
		filterApplicableExternalApps();

		// refresh the application data once requested
		alRTExterAppInfos = AppUpdateManager.getAppUpdateManager().getRTExternalAppInfos();
		alOtherExterAppInfos = AppUpdateManager.getAppUpdateManager().getOtherExternalAppInfos();

		if (alRTExterAppInfos == null) {
			alRTExterAppInfos = new ArrayList<>();
		}

		if (alOtherExterAppInfos == null) {
			alOtherExterAppInfos = new ArrayList<>();
		}

		arrangeMoreAppsToSection(alRTExterAppInfos, true);
		arrangeMoreAppsToSection(alOtherExterAppInfos, false);
	}

	/**
	 * Adds one tile per external app, skipping entries with no info or no id. Tiles are cached in
	 * the static EXTERNAL_APP_ITEMS_MAP by id, so a known id reuses its tile with updated info;
	 * real-time apps go to section two, others to section three.
	 */
	private void arrangeMoreAppsToSection(ArrayList<AppUpdateData.ExternalAppInfo> alExternalApps, boolean isRealTime) {
		int numOfexternalApp = alExternalApps.size();
		for (int i = 0; i < numOfexternalApp; ++i) {
			AppUpdateData.ExternalAppInfo appInfo = alExternalApps.get(i);

			if (appInfo != null && appInfo.id != null) {

				if (MainMenuAdapterV2.EXTERNAL_APP_ITEMS_MAP.containsKey(appInfo.id) == false) {
					MainMenuAdapterV2.ExternalAppItem externalAppItem = new MainMenuAdapterV2.ExternalAppItem(0, 0, appInfo);
					MainMenuAdapterV2.EXTERNAL_APP_ITEMS_MAP.put(appInfo.id, externalAppItem);
				} else {
					MainMenuAdapterV2.EXTERNAL_APP_ITEMS_MAP.get(appInfo.id).updateAppInfo(appInfo);
				}

				MainMenuAdapterV2.ExternalAppItem targetItem = MainMenuAdapterV2.EXTERNAL_APP_ITEMS_MAP.get(appInfo.id);
				setupMoreApps(targetItem);

				if (isRealTime) {
					menuItems2.add(targetItem);
				} else {
					menuItems3.add(targetItem);
				}
			}
		}
	}

	/**
	 * Refreshes a tile's install state, badge and click handler. isDownloaded is updated only for
	 * APP_CALL_APP apps. The badge needs the flash control to report the icon as flashing and a
	 * non-empty flashDisplayNumber; the number is that text parsed as an int, with null counted as
	 * 0.
	 */
	private void setupMoreApps(MainMenuAdapterV2.ExternalAppItem externalAppItem) {

		if (externalAppItem != null) {
			AppUpdateData.ExternalAppInfo appInfo = externalAppItem.appInfo;

			// get whether the target app has been downloaded
			if(appInfo.type == AppUpdateConstant.APP_TYPE.APP_CALL_APP){
				externalAppItem.isDownloaded = isAppAvailable(appInfo.scheme);
			}

			// get app icon flash status
			if( mMoreAppIconFlashControl != null ) {
				externalAppItem.needShowBadge = mMoreAppIconFlashControl.getFlashIconStatus(getApplicationContext(), appInfo) && ! TextUtils.isEmpty(appInfo.flashDisplayNumber);
				externalAppItem.number = Integer.parseInt(appInfo.flashDisplayNumber == null ? "0" : appInfo.flashDisplayNumber );
			} else {
				externalAppItem.needShowBadge = false;
				externalAppItem.number = 0;
			}

			setupMoreAppOnClickListener(externalAppItem);
		}
	}

	/**
	 * Re-checks every tile cached in EXTERNAL_APP_ITEMS_MAP, including ones no longer in a
	 * section, then pads the sections and notifies the current adapter. onStart and
	 * receiveNotification use it to update badges without rebuilding the sections.
	 */
	private void refreshMoreApp() {
		HashMap<String, MainMenuAdapterV2.ExternalAppItem> externalAppItemsMap = MainMenuAdapterV2.EXTERNAL_APP_ITEMS_MAP;

		for (Iterator<MainMenuAdapterV2.ExternalAppItem> iterExterAppItems = externalAppItemsMap.values().iterator(); iterExterAppItems.hasNext();) {
			setupMoreApps(iterExterAppItems.next());
		}

		finalSetupAllSections();
		adptMenu.notifyDataSetChanged();
	}

	/**
	 * Rows of four needed for a section, with at least one row: 6 items gives ceil(1.5) = 2 rows,
	 * 8 gives 2, and 0 gives 1, so an empty section still takes one row.
	 */
	private int getRequiredRowCount(int menuItemSize) {
		// each section contain 4 items / row
		double requiredRowCount = Math.ceil(menuItemSize / 4.0);
		return requiredRowCount == .0 ? 1 : (int) requiredRowCount;
	}

	/**
	 * Pads each section with blank MenuItem(0, 0) entries up to a whole number of four-wide rows:
	 * 6 tiles get 2 blanks, 8 get none, an empty list gets 4. A list already padded needs no more,
	 * so calling this twice adds nothing.
	 */
	private void finalSetupAllSections() {
		// add empty menu item
		int diff = getRequiredRowCount(menuItems1.size()) * 4 - menuItems1.size();

		// add
		if (diff > 0) {
			for (int i = 0; i < diff; ++i) {
				menuItems1.add(new MainMenuAdapterV2.MenuItem(0, 0));
			}
		}

		diff = getRequiredRowCount(menuItems2.size()) * 4 - menuItems2.size();

		// add
		if (diff > 0) {
			for (int i = 0; i < diff; ++i) {
				menuItems2.add(new MainMenuAdapterV2.MenuItem(0, 0));
			}
		}

		diff = getRequiredRowCount(menuItems3.size()) * 4 - menuItems3.size();

		// add
		if (diff > 0) {
			for (int i = 0; i < diff; ++i) {
				menuItems3.add(new MainMenuAdapterV2.MenuItem(0, 0));
			}
		}

	}

	/**
	 * Inflates the main layout and wires the grid, club bar, scroll indicator, chat bot bar and
	 * drawers. MTK push registration and location setting sync start here, ahead of the settings
	 * views being refreshed.
	 */
	private void setupMainView() {
		setContentView(R.layout.main_menu_v2_activity);

		rl_chatbot = (RelativeLayout) findViewById(R.id.rl_chatbot);
		chatbot_text = (TextView) findViewById(R.id.tv_chatbot);
		// Push registration starts before the drawers exist; its callbacks post a runnable, so the
		// badge refresh runs after onCreate has finished building the views.
		checkRegisteredOnServer();
		// The callback runs only if MTK push is not yet registered, because registerMCMTKPush
		// sends nothing otherwise.
		registerMCMTKPush(new MCAPIManager.Callback<MCBasePushResponse>() {
			@Override
			public void onSuccess(String statusCode, MCBasePushResponse response) {
				StaticTool.getInstance().CancelWaitingDialog();
				MemberManager.getInstance().saveIsRegMCMTKPushSuccess(true);
				MemberManager.getInstance().saveMCMTKPushLastUpdateTime();
				checkRegisteredOnServerHandler.post(checkRegisteredOnServerRunnable);
			}

			@Override
			public void onCustomError(String statusCode, MCBasePushResponse response) {}

			@Override
			public void onError(String errCode, LangResponse errMsg) {
				StaticTool.getInstance().CancelWaitingDialog();
				MemberManager.getInstance().saveIsRegMCMTKPushSuccess(false);
				checkRegisteredOnServerHandler.post(checkRegisteredOnServerRunnable);
			}
		});

		// A location setting that did not reach the server last time is sent again, using the
		// saved "canLogLocation" preference with false as default.
		if (!MemberManager.getInstance().isLocationServiceSyncSuccess()){
			SharedPreferences pref = getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
			if (pref != null){
				boolean canLogLocation = pref.getBoolean("canLogLocation", false);
				callToSyncLocationServiceSetting(this, canLogLocation);
			}
		}

		ivScrollableIndicator = (ImageView) findViewById(R.id.iv_scrollable_indicator);
		// Tapping the indicator jumps to the last grid position and hides the indicator; scrolling
		// back to the top shows it again.
		ivScrollableIndicator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rvSectionedMainMenu.scrollToPosition(adptMenu.getItemCount() - 1);
				ivScrollableIndicator.setVisibility(View.GONE);
			}
		});

		mtrClubLoginBar = (RelativeLayout) findViewById(R.id.mtrClubLoginBar);
		mtrClubLoginBar.setOnClickListener(this);

        // Shared by the login button and its container. A logged-in member must pass the terms
        // check before the login page opens; otherwise it opens directly.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("Main > MTR Club Login", null);
                if (MemberManager.getInstance().isLogined()) {
                    checkShowMTRClubTNC(new NextAction() {
                        @Override
                        public void onDoNextAction() {
                            goMTRClubLogin();
                        }
                    });
                } else {
                    goMTRClubLogin();
                }
            }
        };

        mtrClubLoginButton = (Button) findViewById(R.id.mtrClubLoginButton);
        mtrClubLoginButton.setOnClickListener(onClickListener);

        mtrClubLoginButtonContainer = (FrameLayout) findViewById(R.id.mtrClubLoginButtonContainer);
        mtrClubLoginButtonContainer.setOnClickListener(onClickListener);

        // Join Us uses the same terms check as login and then opens the club home page through
        // goMTRClubRegister.
        View.OnClickListener onRegisterButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("Main > MTR Club Join Us", null);
                if( MemberManager.getInstance().isLogined() ) {
                    checkShowMTRClubTNC(new NextAction() {
                        @Override
                        public void onDoNextAction() {
                            goMTRClubRegister();
                        }
                    });
                } else {
                    goMTRClubRegister();
                }
            }
        };
        mtrClubJoinUsButton = (Button) findViewById(R.id.mtrClubJoinUsButton);
		mtrClubJoinUsButton.setOnClickListener(onRegisterButtonClickListener);

        mtrClubJoinUsButtonContainer = (FrameLayout) findViewById(R.id.mtrClubJoinUsButtonContainer);
        mtrClubJoinUsButtonContainer.setOnClickListener(onRegisterButtonClickListener);

        mtrClubIconImageView = (ImageView) findViewById(R.id.mtrClubIconImageView);
        mtrClubIconImageView.setOnClickListener(this);

        mtrClubWelComeButton = (Button) findViewById(R.id.mtrClubWelcomeButton);
		mtrClubWelComeButton.setVisibility(View.GONE);

		// At this point in onCreate the tile lists are still empty, so no handlers are attached
		// yet; refreshMainPage calls this again after filling the lists.
		setMenuItemOnClickListener();

		rvSectionedMainMenu = (RecyclerView) findViewById(R.id.mainRecyclerView);

		final MTRMobileMenu menu = this;

		// Dragging fades the indicator out; coming to rest lets
		// controlScrollableIndicatorVisiblity decide whether to show it again.
		rvSectionedMainMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					Animation animFadeOut = AnimationUtils.loadAnimation(menu, R.anim.anim_fade_out);
					ivScrollableIndicator.setAnimation(animFadeOut);
					ivScrollableIndicator.setVisibility(View.GONE);
				} else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					controlScrollableIndicatorVisiblity(recyclerView);
				}

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		// setupChatBot changes the indicator's layout rules and the chat bot bar, so both views
		// must have been found above.
		setupChatBot();

		refreshApdater();

		adptMenu = new MainMenuAdapterV2(this);

		// display section label for 3 sections
		adptMenu.setData(sections);

		rvSectionedMainMenu.setAdapter(adptMenu);

		// Four columns per row; the sectioned library's span lookup decides how many of those four
		// columns a position in the adapter takes.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(Cocos2dxHelper.getActivity(), 4);
		rvSectionedMainMenu.setHasFixedSize(true);
		rvSectionedMainMenu.setLayoutManager(gridLayoutManager);

		SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(adptMenu, gridLayoutManager);
		gridLayoutManager.setSpanSizeLookup(lookup);

		rvSectionedMainMenu.setLayoutManager(gridLayoutManager);

		// Finds the drawers, the menu and history buttons and the update warning frame, which
		// setupSettingMenu's refresh calls read next.
		setupSlideDrawer();

		// The server greeting updates the welcome button when it arrives; the saved greeting is
		// shown right away.
		getGreetingMessageFromServer();
		updateGreetingMessage();
	}

    /**
     * Shows the indicator again only when the first grid position is fully visible, that is when
     * the grid is back at the top. The cast works because GridLayoutManager extends
     * LinearLayoutManager.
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
     * Runs nextAction after the member has accepted the current terms. When MemberManager says the
     * terms for this user and update time must be shown, the cached text or a fresh download is
     * shown and OK records the time before continuing; Cancel closes nothing and does not
     * continue. A failed download continues without showing terms, and no need to show continues
     * at once.
     */
    public void checkShowMTRClubTNC(final NextAction nextAction) {
        final String mcTNCDate = AppUpdateManager.getAppUpdateManager().getMTRClubTNCLastUpdateTime();
        String username = MemberManager.getInstance().getUsername();
        if (MemberManager.getInstance().needShowTNC(username, mcTNCDate)) {
            // Cached text from an earlier download in this activity instance avoids a second
            // request.
            if (!TextUtils.isEmpty(mcTncMap.get(mcTNCDate))) {
                MCTNCManager.getInstance().showTNCDialog(this,
                        mcTncMap.get(mcTNCDate),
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
            } else {
                showLoading();
                MCTNCManager.getInstance().downloadTNC(new MCTNCManager.TNCCallback() {
                    @Override
                    public void onSuccess(final String txt) {
                        dismissLoading();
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

                    // A failed terms download does not block the user; nextAction still runs.
                    @Override
                    public void onError() {
                        dismissLoading();
                        if (nextAction != null)
                            nextAction.onDoNextAction();
                    }
                });
            }
        } else {
            if (nextAction != null)
                nextAction.onDoNextAction();
        }
    }

    /**
     * Opens the club home page; CLEAR_TOP reuses an instance already in the task and clears the
     * pages above it.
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
     * Registration has no separate page here; it opens the club home page.
     */
    public void goMTRClubRegister() {
        goMTRClubHome();
    }

    /**
     * Fills the settings drawer: version text, chat bot bar, grid adapter, notification and update
     * badges, club settings rows, click handlers and the club and location pending icons.
     */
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
     * Shows the localized version label, a space and the package versionName; versionCode is
     * empty, and when AppConfig asks for it a fixed build suffix is appended. The accessibility
     * text uses the version without that suffix.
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

            tv_version.setText(vername);

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MTTNCRMobileMenu",""+  "MTTNCRMobileMenu", e);
        }
    }


    /**
     * The notification pending icon is hidden only when push is registered with the server and MTK
     * push registration succeeded; otherwise it is shown, not clickable, and both the settings row
     * and the menu button get warning text for accessibility.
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
            pending_icon.setOnClickListener(null);
            pending_icon.setClickable(false);
            // talkback acc
            AccessibilityTool.setContentDescription(this.findViewById(R.id.main_left_notification_control),
                    LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_push_notification_button)
                            + LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_btn) + " , "
                            + LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_Menu_Warning),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.setContentDescription(mIvMenu,
                    LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_Menu_btn)
                            + LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_btn)
                            + LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_Menu_Warning),
                                AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
    }

    /**
     * The menu button warning shows if push registration, MTK push registration or location
     * setting sync has not succeeded.
     */
    private void refreshUpdateWarning() {
        if (!gcmHelper.checkRegisteredOnServer(mContext) || !MemberManager.getInstance().isRegMCMTKPushSuccess() || !MemberManager.getInstance().isLocationServiceSyncSuccess()) {
            frameMtrUpdateWarning.setVisibility(View.VISIBLE);
        } else {
            frameMtrUpdateWarning.setVisibility(View.GONE);

        }
    }

    /**
     * The view may be absent from the layout, hence the null check; INVISIBLE keeps its space when
     * the sync has succeeded.
     */
    private void refreshLocationService() {
        ImageView pending_icon_location = (ImageView) this.findViewById(R.id.pending_icon_location);

        if (pending_icon_location != null) {
            if (MemberManager.getInstance().isLocationServiceSyncSuccess()) {
                pending_icon_location.setVisibility(View.INVISIBLE);
            } else {
                pending_icon_location.setVisibility(View.VISIBLE);
                pending_icon_location.setOnClickListener(null);
            }
        }
    }

    /**
     * Wires the right drawer. The bookmark tab is selected at start, and BookMarkAdapter's
     * constructor loads both bookmarks and history at once.
     */
    private void setupBookmarkHistoryMenu() {
        ll_btn_bar = (LinearLayout) this.findViewById(R.id.ll_btn_bar);
        noBookmarkView = (LinearLayout) this.findViewById(R.id.NoBookmarkView);
        noHistoryView = (LinearLayout) this.findViewById(R.id.NoHistoryView);

        bookmarkTabButton = (Button) this.findViewById(R.id.bookmarkTabButton);
        bookmarkTabButton.setTransformationMethod(null);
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
     * Sets accessibility text for the drawers and buttons. The menu button text includes a warning
     * when push is not registered, otherwise the count of resource updates when there are any.
     */
    private void setUpContentDescription() {
        boolean isWarning = false;
        if (!gcmHelper.checkRegisteredOnServer(mContext)) {
            isWarning = true;
        }

        // talkback acc
        if (!isWarning) {
            // A non-zero count adds the available-update text, with the count written by
            // AccessibilityTool.getMinText for the current language.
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

        this.updateRightPanelBookMarkHistoryBtnAcc();
        this.updatedDisableContentDescription();
    }

    /**
     * Only a logged-in member has a greeting. On success the greeting is saved, pressHomeBack is
     * cleared and the welcome button redrawn; an error redraws it with the saved greeting, and a
     * custom error does nothing.
     */
    private void getGreetingMessageFromServer() {
        if (MemberManager.getInstance().isLogined()) {
                MCAPIManager.getInstance().getGreetingMessage(new MCAPIManager.Callback<LoginResponse>() {
                    @Override
                    public void onSuccess(String statusCode, LoginResponse response) {
                        Log.d("MTTNCRMobileMenu", "=== GreetingMessage From Server ===" + response.getUser_info().getGreeting_message());
                        baseActivity.pressHomeBack = false;
                        MemberManager.getInstance().saveGreeting(response.getUser_info().getGreeting_message());
                        updateGreetingMessage();
                    }

                    @Override
                    public void onError(String errCode, LangResponse errMsg) {
                        updateGreetingMessage();
                    }

                    @Override
                    public void onCustomError(String statusCode, LoginResponse response) {

                    }
                });

        }
    }

    /**
     * Logged out: login and join buttons shown, welcome button hidden and its click removed.
     * Logged in: login and join kept in layout but invisible, welcome button shows the saved
     * greeting (empty text when none) and opens the club home page through onClick.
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
            if (greetingMessage == null)
                greetingMessage = "";
            Log.d("MTTNCRMobileMenu", "===Update GreetingMessage=== " + greetingMessage);
            mtrClubWelComeButton.setText(

                        greetingMessage);
            AccessibilityTool.setContentDescription(mtrClubWelComeButton,

                        greetingMessage,
                            AccessibilityTool.DescriptionType.BUTTON, mContext);
        }

        AccessibilityTool.setContentDescription(mtrClubIconImageView,
                LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_main_page_join_mtr_club_image),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    /**
     * The selected tab's button is described as selected and the other as unselected; the share
     * icon text also depends on the tab.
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

    private void disableRightPanel(boolean isDisable) {
        if (!isDisable) {
            this.updatedDisableContentDescription();
        }
    }


	/**
	 * Sets up both drawers. They are locked closed, so swiping does not open them; the menu and
	 * history buttons open them with openSlideMenu, and the listener slides the main content
	 * beside the open drawer.
	 */
	private void setupSlideDrawer(){
		mIvMenu = findViewById(R.id.rel_iv_Menu);
		mIvMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openSlideMenu(0);
			}
		});
		frameMtrUpdateWarning = (FrameLayout) findViewById(R.id.MTRUpdateWarning);

		mIvHistory = (ImageView) findViewById(R.id.iv_History);
		mIvHistory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openSlideMenu(1);
				
			}
		});

		drawerLayout= (DrawerLayout) findViewById(R.id.drawer_layout);
		// Programmatic openDrawer still works in this lock mode; only user swipes are blocked.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		mainContent = (RelativeLayout) findViewById(R.id.content_frame);
		leftMenu = (LinearLayout) findViewById(R.id.left_drawer);
		rightMenu = (RelativeLayout) findViewById(R.id.right_drawer);

		// Zero is passed for both accessibility descriptions, so the toggle supplies none.
		ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
				this,                  /* host Activity */
				drawerLayout,         /* DrawerLayout object */
				0,  /* "open drawer" description */
				0  /* "close drawer" description */
		) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				supportInvalidateOptionsMenu();		}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				supportInvalidateOptionsMenu();
				if(drawerLayout.isDrawerOpen(Gravity.RIGHT)){
				}

			}

			// Before SDK 11 the content cannot be moved with setX, so a 260 ms translate animation
			// is played when a drawer starts settling: from 0.8 of the parent width back to 0 when
			// the left drawer is open, from -0.8 otherwise.
			public void onDrawerStateChanged (int newState){
				if(Build.VERSION.SDK_INT < 11) {
					if (newState == DrawerLayout.STATE_SETTLING) {
						TranslateAnimation anim = null;
						if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
							anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.8f,
									TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
									TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
									TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
						} else {
							anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -0.8f,
									TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
									TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
									TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
						}
						anim.setDuration(260);
						anim.setFillAfter(true);
						anim.setRepeatMode(0);
						anim.setInterpolator(new DecelerateInterpolator());
						mainContent.startAnimation(anim);
					}
				}
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView,slideOffset);

				if(Build.VERSION.SDK_INT >= 11) {
					if (drawerView == leftMenu) {
						mainContent.setX(drawerView.getWidth() * slideOffset);
					} else if (drawerView == rightMenu) {
						mainContent.setX(drawerView.getWidth() * slideOffset * -1);
					}
					drawerLayout.bringChildToFront(drawerView);
					drawerLayout.requestLayout();
				}
				
			}


		};

		// Set the drawer toggle as the DrawerListener
		drawerLayout.addDrawerListener(mDrawerToggle);

	}

	/**
	 * Leaves share mode first when the right drawer is open, by clicking Cancel, so the button bar
	 * and selections are reset before both drawers close.
	 */
	private void closeSlideMenu(){
		if(drawerLayout!=null) {
			if(didDrawerOpen(Gravity.RIGHT)){
				if(bookmarkAdapter.isShareMode){
					mTvCancel.performClick();
				}
			}
			drawerLayout.closeDrawers();
		}
	}
	/**
	 * Type 0 opens the left settings drawer and moves accessibility focus to its title; type 1
	 * opens the right bookmark drawer. Before SDK 11 the content is animated to 0.8 or -0.8 of the
	 * parent width instead.
	 */
	private void openSlideMenu(int menuType){

		if(drawerLayout!=null) {
			float tranX = 0.8f;
			if(menuType == 0) {
				drawerLayout.openDrawer(Gravity.LEFT);
				tranX = 0.8f;
				AccessibilityTool.focuseView(findViewById(R.id.titleContainer));
			}else if(menuType == 1) {
				drawerLayout.openDrawer(Gravity.RIGHT);
				tranX = -0.8f;
			}

			if(Build.VERSION.SDK_INT< 11) {
				TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f,
						TranslateAnimation.RELATIVE_TO_PARENT, tranX,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
				anim.setDuration(260);
				anim.setFillAfter(true);
				anim.setRepeatMode(0);
				anim.setInterpolator(new DecelerateInterpolator());
				mainContent.startAnimation(anim);
			}

		}
	}

	private boolean didDrawerOpen(int gravityDirection){
		return drawerLayout.isDrawerOpen(gravityDirection);
	}
	/**
	 * Wires the settings drawer rows. Most open a page with startActivityForResult so
	 * onActivityResult can refresh the screen when they return.
	 */
	private void setSettingPageOnClickListener(){

		// A long press on the settings root shows the push token in a dialog with OK and Copy
		// buttons, unless accessibility is running; returning true stops a normal click from
		// following.
		findViewById(R.id.rl_LeftRootView).setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				if(!AccessibilityTool.checkIsRunning(mContext)) {

					LogUtil.Error("MTTNCRMobileMenu", "show Token");

					DialogChangeTextSize builder = new DialogChangeTextSize(mContext);
					builder.setTitle("GCM Registrar Id").setMessage("" + Tools.getPushToken(mContext))
							.setPositiveButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_OK), null)
							.setNegativeButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.copy), new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

									builder.copyText(mContext);
								}
							});

					builder.setDialogTextSize(mContext);

				}

				return true;
			}
		});
		
		// The language page is opened for a result; a return with resultCode 1 makes
		// onActivityResult redraw the screen in the new language.
		findViewById(R.id.main_left_lang).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent goLang = new Intent(MTRMobileMenu.this, SelectLangActivity.class);
		        goLang.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivityForResult(goLang,SELECTLANG_REQUEST_CODE);
		        overridePendingTransition(0,0);
			}
		});

		findViewById(R.id.main_left_update).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent goUpdateSetting = new Intent(MTRMobileMenu.this, MTRUpdateSettingActivity.class);
				startActivityForResult(goUpdateSetting, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});
		findViewById(R.id.main_left_tc).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserTracker.getInstance().trackUserAction("Settings > Terms of Use", null);
				Intent goUpdateSetting = new Intent(MTRMobileMenu.this, TAndCPage.class);
				Bundle b = new Bundle();
				b.putBoolean("key_isjptandc", false);
				b.putSerializable("KEY_TNC_TYPE", TAndCPage.TermsType.APP_ONLY);
				goUpdateSetting.putExtras(b);
				startActivityForResult(goUpdateSetting, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});
		findViewById(R.id.main_left_personal_info_statmt).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserTracker.getInstance().trackUserAction("Settings > Personal Informal Collection Statement", null);
				Intent goUpdateSetting = new Intent(MTRMobileMenu.this, TAndCPage.class);
				Bundle b = new Bundle();
				b.putBoolean("key_isjptandc", false);
				b.putSerializable("KEY_TNC_TYPE", TAndCPage.TermsType.APP_PICS);
				goUpdateSetting.putExtras(b);
				startActivityForResult(goUpdateSetting, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});
		
		findViewById(R.id.main_left_location_info_collection).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent goUpdateSetting = new Intent(MTRMobileMenu.this, MTRLogLocationSettingActivity.class);
				startActivityForResult(goUpdateSetting, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});
		
		findViewById(R.id.main_left_inAppTutorial).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserTracker.getInstance().trackUserAction("Settings > In-app tutorial", null);
				Intent goUpdateSetting = new Intent(MTRMobileMenu.this, InAppTutorialActivity.class);
				startActivityForResult(goUpdateSetting, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});
		
		findViewById(R.id.main_left_notification_control).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserTracker.getInstance().trackUserAction("Settings > Notification", null);
				LogUtil.Debug("MTTNCRMobileMenu","notification control");
				Intent goNotificationSetting = new Intent(MTRMobileMenu.this, MTROblaLioSettingPage.class);
				startActivityForResult(goNotificationSetting, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});

		findViewById(R.id.contactUsContainer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				UserTracker.getInstance().trackUserAction("Contact Info", null);

				Intent intent = new Intent(getApplicationContext(), ContactInfoPage.class);

				Bundle i = new Bundle();
				intent.putExtras(i);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});

		// These two handlers do nothing. refreshSettingMTRClubSection, which onResume calls, sets
		// the working handlers for a logged-in member or removes them when logged out.
		findViewById(R.id.mtrClubNotificationContainer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				boolean isLoggedIn = true;

			}
		});
		findViewById(R.id.touchIdContainer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isLoggedIn = true;
			}
		});
	}


    /**
     * Wires share, cancel, share mode, delete and the two tab buttons of the right drawer. All of
     * them read isSelected against whichever list isBookMarkTab picks.
     */
    private void setBookmarkHistoryOnClickListener(){
        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Station names are loaded here because the share message builders call
                // StationDetailinfo.getStationName_EN and getStationName_ZH.
                StationDetailinfo.setup(MTRMobileMenu.this.getApplicationContext(), Tools.getMTRDB(MTRMobileMenu.this.getApplicationContext()).allStationsByStationID());


                // Only the first selected index starts the work, then the loop breaks; with more
                // than one selection the inner loop collects all selected rows itself.
                for( int i = 0; i < isSelected.size(); i++ ){
                    boolean fb_isExit = false;
                    boolean em_isExit = false;
                    boolean em_isMultiple = false;
                    String fb_fromStation = "";
                    String fb_toStation = "";
                    String fb_duration = "";
                    String fb_AttractionName = "";

                    String fb_exit_use_MSG = "";

                    String em_JP_UseMsg = "";
                    String em_Exit_UseMsg = "";
                    String em_Multiple_UseMsg = "";


                    if( isSelected.get(i) ){
                        if (Tools.isNetworkAvailable(MTRMobileMenu.this.getApplicationContext())) {
                            Intent goShare = new Intent(MTRMobileMenu.this, SharingActivity.class);

                            // Facebook sharing only for a single selected item
                            goShare.putExtra("canShareFB", !checkMoreOne());
                            // With exactly one selection, index i is that row. Malls are checked
                            // before isExit, and anything else is a journey.
                            if(!checkMoreOne()){
                                History itemToShare = null;

                                if(isBookMarkTab){
                                    itemToShare = bookmark.get(i);
                                    LogUtil.Debug("MTTNCRMobileMenu", "one bookmark type = " +itemToShare.getType() );
                                }else{
                                    itemToShare = history.get(i);
                                    LogUtil.Debug("MTTNCRMobileMenu", "one history type = " +itemToShare.getType() + " id = "+itemToShare.getStationID() + " landMarkid = "+itemToShare.getLandMarkID() + "position = " + i );
                                }

                                if(itemToShare.getType().equals("malls") ){
                                    fb_isExit = true;
                                    em_isExit = true;

                                    String[] msgs = prepareShareMsgMalls(itemToShare);
                                    fb_AttractionName = msgs[0];
                                    fb_exit_use_MSG = msgs[1];
                                    em_Exit_UseMsg = msgs[2];

                                }else if(!itemToShare.isExit()){
                                    fb_isExit = false;
                                    em_isExit = false;

                                    String[] msgs = prepareShareMsgJp(itemToShare);
                                    fb_fromStation = msgs[0];
                                    fb_toStation = msgs[1];
                                    fb_duration = msgs[2];

                                    em_JP_UseMsg = msgs[3];

                                }else{
                                    fb_isExit = true;
                                    em_isExit = true;

                                    String[] msgs = prepareShareMsgExit(itemToShare);
                                    fb_AttractionName = msgs[0];
                                    fb_exit_use_MSG = msgs[1];
                                    em_Exit_UseMsg = msgs[2];
                                }

                            }else{

                                // With several selections the rows are grouped into journeys,
                                // exits and malls, and the groups present choose one of the
                                // message shapes below.
                                List<History> isJPRecord = new ArrayList<History>();
                                List<History> isExitRecord = new ArrayList<History>();
                                List<History> isMallRecord = new ArrayList<History>();

                                List<History> historyOrBookMarkList = null;

                                if(isBookMarkTab ){
                                    historyOrBookMarkList = bookmark;
                                }else{
                                    historyOrBookMarkList = history;
                                }

                                for( int j = 0; j < isSelected.size(); j++ ){
                                    if( isSelected.get(j) ){
                                        History itemToShare = historyOrBookMarkList.get(j);
                                        LogUtil.Debug("MTTNCRMobileMenu", "share history/bookmark type = " +itemToShare.getType() );

                                        if(itemToShare.getType().equals("malls") ){
                                            isMallRecord.add(itemToShare);

                                        }else if ( !itemToShare.isExit() ){
                                            isJPRecord.add(itemToShare);

                                        }else{
                                            isExitRecord.add(itemToShare);
                                        }
                                    }
                                }

                                // Journeys and exits together make a multiple message: journey
                                // sub-messages first, then exit sub-messages with any mall
                                // sub-messages appended. Facebook fields come from the last
                                // journey processed.
                                if(!isJPRecord.isEmpty() && !isExitRecord.isEmpty() ){
                                    LogUtil.Debug("MTTNCRMobileMenu", "share isJPRecord != null isExitRecord != null isMallRecord == null" );
                                    em_isMultiple = true;

                                    String em_jp_use_sub_msg = "";

                                    String[] msgs = null;
                                    for (History historyOrBookmark : isJPRecord) {

                                        msgs = prepareOneJpHistoryItemSubMsg(historyOrBookmark);
                                        em_jp_use_sub_msg += msgs[3];
                                    }
                                    if(msgs != null){
                                        fb_fromStation = msgs[0];
                                        fb_toStation = msgs[1];
                                        fb_duration = msgs[2];
                                    }

                                    String em_exit_use_sub_msg = "";

                                    LogUtil.Debug("MTTNCRMobileMenu", "share isExitRecord find data" );
                                    em_exit_use_sub_msg = prepareMoreShareMsgExit( em_exit_use_sub_msg, isExitRecord );
                                    em_exit_use_sub_msg = prepareMoreShareMsgMalls( em_exit_use_sub_msg, isMallRecord );

                                    em_Multiple_UseMsg = LanguageContextWrapper.getLocalizedString(MTRMobileMenu.this.mContext, R.string.EM_Share_Multiple_Message).replace("{SubMSGJP}", em_jp_use_sub_msg).replace("{SubMSGExit}", em_exit_use_sub_msg).replace("{download.landing}", Tools.getDownLoadLink());



                                }else if(!isJPRecord.isEmpty() && isExitRecord.isEmpty() && isMallRecord.isEmpty() ){
                                    LogUtil.Debug("MTTNCRMobileMenu", "share isJPRecord != null isExitRecord == null" );

                                    String em_jp_use_sub_msg = "";

                                    String[] msgs = null;
                                    for (History historyOrBookmark : isJPRecord) {
                                        msgs = prepareOneJpHistoryItemSubMsg(historyOrBookmark);
                                        em_jp_use_sub_msg += msgs[3];
                                    }
                                    if(msgs != null){
                                        fb_fromStation = msgs[0];
                                        fb_toStation = msgs[1];
                                        fb_duration = msgs[2];
                                    }

                                    em_JP_UseMsg = LanguageContextWrapper.getLocalizedString(MTRMobileMenu.this.mContext, R.string.EM_Share_JP_Message).replace("{SubMSG}", em_jp_use_sub_msg).replace("{download.landing}", Tools.getDownLoadLink());

                                }else if(isJPRecord.isEmpty() && !isExitRecord.isEmpty() ){
                                    LogUtil.Debug("MTTNCRMobileMenu", "share isJPRecord == null isExitRecord != null" );
                                    fb_isExit = true;
                                    em_isExit = true;

                                    String em_exit_use_sub_msg = "";

                                    em_exit_use_sub_msg = prepareMoreShareMsgExit( em_exit_use_sub_msg, isExitRecord );
                                    em_exit_use_sub_msg = prepareMoreShareMsgMalls( em_exit_use_sub_msg, isMallRecord );

                                    em_Exit_UseMsg += LanguageContextWrapper.getLocalizedString(MTRMobileMenu.this.mContext, R.string.EM_Share_Exit_Message).replace("{SubMSG}", em_exit_use_sub_msg).replace("{download.landing}", Tools.getDownLoadLink());


                                } else if(!isJPRecord.isEmpty() && isExitRecord.isEmpty() && !isMallRecord.isEmpty() ){
                                    LogUtil.Debug("MTTNCRMobileMenu", "share isJPRecord != null isExitRecord != null isMallRecord != null" );
                                    em_isMultiple = true;

                                    String em_jp_use_sub_msg = "";

                                    String[] msgs = null;
                                    for (History historyOrBookmark : isJPRecord) {
                                        msgs = prepareOneJpHistoryItemSubMsg(historyOrBookmark);
                                        em_jp_use_sub_msg += msgs[3];
                                    }
                                    if(msgs != null){
                                        fb_fromStation = msgs[0];
                                        fb_toStation = msgs[1];
                                        fb_duration = msgs[2];
                                    }

                                    String em_exit_use_sub_msg = "";
                                    em_exit_use_sub_msg = prepareMoreShareMsgMalls( em_exit_use_sub_msg, isMallRecord );

                                    em_Multiple_UseMsg = LanguageContextWrapper.getLocalizedString(MTRMobileMenu.this.mContext, R.string.EM_Share_Multiple_Message).replace("{SubMSGJP}", em_jp_use_sub_msg).replace("{SubMSGExit}", em_exit_use_sub_msg).replace("{download.landing}", Tools.getDownLoadLink());

                                } else if(!isMallRecord.isEmpty() ){
                                    LogUtil.Debug("MTTNCRMobileMenu", "share isJPRecord == null isExitRecord != null" );
                                    fb_isExit = true;
                                    em_isExit = true;

                                    String em_exit_use_sub_msg = "";

                                    em_exit_use_sub_msg = prepareMoreShareMsgMalls( em_exit_use_sub_msg, isMallRecord );

                                    em_Exit_UseMsg += LanguageContextWrapper.getLocalizedString(MTRMobileMenu.this.mContext, R.string.EM_Share_Exit_Message).replace("{SubMSG}", em_exit_use_sub_msg).replace("{download.landing}", Tools.getDownLoadLink());
                                }
                            }


                            // The sharing page receives separate Facebook and message fields;
                            // fields the chosen branch did not set keep their empty defaults.
                            goShare.putExtra("fb_isExit", fb_isExit);
                            goShare.putExtra("fb_fromStation", fb_fromStation);
                            goShare.putExtra("fb_toStation", fb_toStation);
                            goShare.putExtra("fb_duration", fb_duration);

                            goShare.putExtra("fb_attractionName", fb_AttractionName);

                            goShare.putExtra("fb_exit_use_msg", fb_exit_use_MSG);

                            goShare.putExtra("em_isExit", em_isExit);
                            goShare.putExtra("em_jp_use_msg", em_JP_UseMsg);
                            goShare.putExtra("em_exit_use_msg", em_Exit_UseMsg);

                            goShare.putExtra("em_is_multiple", em_isMultiple);
                            goShare.putExtra("em_multiple_msg", em_Multiple_UseMsg);

                            goShare.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(goShare);

                        } else {
                            if (!isFinishing()) {
                                Tools.getNoNetworkDialogBuilder(MTRMobileMenu.this.mContext).show();
                            }
                        }

                        break;
                    }
                }


            }

        });

        // Leaves share mode: normal row clicks return, selections are cleared, Cancel is hidden
        // and the share icon shown again. With the right drawer open the button bar slides down
        // 100 pixels over 100 ms and is hidden when the animation ends.
        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lv_bookmark.setOnItemClickListener(new bookmarkClickListener());

                bookmarkAdapter.isShareMode = false;
                resetIsSelectedList();
                mTvCancel.setVisibility(View.INVISIBLE);
                mIvShare.setVisibility(View.VISIBLE);

                if (didDrawerOpen(Gravity.RIGHT)) {

                    TranslateAnimation trans = new TranslateAnimation(0, 0, 0, 100);

                    trans.setDuration(100);
                    trans.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ll_btn_bar.setVisibility(View.GONE);

                        }
                    });
                    // Dragging is turned off together with share mode.
                    lv_bookmark.setDropListener(null);
                    ll_btn_bar.startAnimation(trans);

                }

                bookmarkAdapter.isShareMode = false;
                bookmarkAdapter.refresh();

                showEmptyListIcon();

            }
        });

        // Enters share mode when the tab has rows: row clicks toggle selection, Cancel replaces
        // the share icon and, with the right drawer open, the button bar slides up. The bookmark
        // tab also allows drag reorder.
        mIvShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bookmarkAdapter.getCount() != 0) {
                    lv_bookmark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

                            bookMarkItemClick(view.findViewById(R.id.fl_checkmark), (ImageView) view.findViewById(R.id.iv_checkmark), position);

                        }
                    });
                    resetIsSelectedList();
                    mTvCancel.setVisibility(View.VISIBLE);
                    mIvShare.setVisibility(View.GONE);

                    if (didDrawerOpen(Gravity.RIGHT)) {

                        TranslateAnimation trans = new TranslateAnimation(0, 0, 100, 0);

                        trans.setDuration(100);

                        ll_btn_bar.setDrawingCacheEnabled(true);

                        ll_btn_bar.setVisibility(View.VISIBLE);
                        ll_btn_bar.startAnimation(trans);

                        // Buttons are enabled only while a row is selected. resetIsSelectedList
                        // just cleared every flag, so they end up disabled here until a row is
                        // tapped.
                        btn_delete.setEnabled(false);
                        btn_share.setEnabled(false);
                        for (int i = 0; i < isSelected.size(); i++) {
                            if (isSelected.get(i)) {
                                btn_delete.setEnabled(true);
                                btn_share.setEnabled(true);
                                break;
                            }
                        }
                    }

                    if (isBookMarkTab == true)
                        lv_bookmark.setDropListener(onDrop);

                    bookmarkAdapter.isShareMode = true;
                    // refreshEnableCheckBox reloads both lists and rebuilds the flags, so the
                    // checkboxes start unchecked.
                    bookmarkAdapter.refreshEnableCheckBox();

                    showEmptyListIcon();
                }
            }
        });

        // Deletes every selected row from storage using the call that fits its type: malls by
        // station id, exits by landmark id and type, journeys by from, to and both landmark ids.
        // The flags are then reset and the lists reloaded.
        btn_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final HistoryStorage hs = new HistoryStorage(MTRMobileMenu.this);

                if(isBookMarkTab){

                    for( int i = 0; i < isSelected.size(); i++ ){

                        if( isSelected.get(i) ){

                            History item = bookmark.get(i);

                            if(item.getType().equals("malls") ){
                                hs.deleteBookmarkMalls(item.getStationID());

                            }else if(item.isExit()){
                                hs.deleteBookmark(item.getLandMarkID(), item.getType());

                            }else{
                                hs.deleteBookmark(item.getHistoryFromId(), item.getHistoryToId(), item.getHistoryfromLandMarkID(), item.getHistoryToLandMarkID());
                            }

                        }
                    }


                }else{
                    for( int i = 0; i < isSelected.size(); i++ ){

                        if( isSelected.get(i) ){
                            History item = history.get(i);

                            if(item.getType().equals("malls") ){
                                hs.deleteHistoryMalls(item.getStationID());

                            }else if(item.isExit()){
                                hs.deleteHistory(item.getLandMarkID(), item.getType());

                            }else{
                                hs.deleteHistory(item.getHistoryFromId(), item.getHistoryToId(), item.getHistoryfromLandMarkID(), item.getHistoryToLandMarkID());

                            }
                        }
                    }
                }

                hs.close();
                resetIsSelectedList();
                bookmarkAdapter.refresh();

                showEmptyListIcon();

            }
        });

        // Switching to bookmarks leaves share mode first, reloads the rows, enables drag reorder
        // and dims the share icon to half alpha (128 of 255) when the tab has no rows.
        bookmarkTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isBookMarkTab == false) {
                    isBookMarkTab = true;
                    bookmarkTabButton.setSelected(true);
                    historyTabButton.setSelected(false);

                    // performClick runs the Cancel handler, which resets share mode, selections
                    // and the button bar before the tab changes.
                    if(bookmarkAdapter.isShareMode == true)
                        mTvCancel.performClick();

                    mIvShare.setVisibility(View.VISIBLE);
                    btn_share.setVisibility(View.VISIBLE);

                    bookmarkAdapter.refresh();

                    showEmptyListIcon();

                    lv_bookmark.setDropListener(onDrop);

                    resetIsSelectedList();
                    if(isSelected.size() < 1) mIvShare.setAlpha(128); else mIvShare.setAlpha(255);

                    bookmarkAdapter.isShareMode = false;
                    updateRightPanelBookMarkHistoryBtnAcc();
                }
            }
        });

        // Switching to history mirrors the bookmark tab but turns drag reorder off, since history
        // order is not user-set.
        historyTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isBookMarkTab == true){
                    isBookMarkTab = false;
                    historyTabButton.setSelected(true);
                    bookmarkTabButton.setSelected(false);

                    if(bookmarkAdapter.isShareMode == true)
                        mTvCancel.performClick();

                    bookmarkAdapter.refresh();

                    showEmptyListIcon();

                    lv_bookmark.setDropListener(null);

                    resetIsSelectedList();
                    if(isSelected.size() < 1) mIvShare.setAlpha(128); else mIvShare.setAlpha(255);

                    bookmarkAdapter.isShareMode = false;
                    updateRightPanelBookMarkHistoryBtnAcc();
                }
            }
        });
    }
    
	
	
	// Attaches a click handler to each menu item according to its title.
	private void setMenuItemOnClickListener(){
		// Gives each tile its click handler based on its title id; tiles whose title matches no
		// case, including the blank padding tiles, are left without one.
		for(MainMenuAdapterV2.Section section : sections){
			int itemSize = section.alMenuItem.size();
			for(int i=0;i<itemSize;i++){
				MainMenuAdapterV2.MenuItem menuItem = section.alMenuItem.get(i);
				switch(menuItem.titleId){
				case R.string.main_menu_v2_item_shops_n_malls:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 UserTracker.getInstance().trackUserAction("MTR Shops & Malls", null);
		                        Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),ShopMallPage.class);
		                        Bundle bundle = new Bundle();
		                        intent.putExtras(bundle);
		                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);     
		                        MTRMobileMenu.this.startActivity(intent); 
		                        MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
					};
					break;
				}
				// The planner is told it was opened from the main page, and CLEAR_TOP reuses an
				// instance already in the task.
				case R.string.main_menu_v2_item_train_trip_planner:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Map<String, String> params = new HashMap<String, String>();
	                        params.put("via", "Main");
	                        UserTracker.getInstance().trackUserAction("Train Trip Planner", params);
	                        
	                        Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),JPMainPage.class);
	                        Bundle bundle = new Bundle();
	                        intent.putExtra("is_from_main_page", true);
	                        intent.putExtras(bundle);
	                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);     
	                        MTRMobileMenu.this.startActivity(intent);               
	                        MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_station_facilities:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Map<String, String> params = new HashMap<String, String>();
	                        params.put("via", "Main");
	                        UserTracker.getInstance().trackUserAction("Station Facilities", params);
	                                         Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),FacilitiesMainPage.class);
	                                         Bundle bundle = new Bundle();
	                                         intent.putExtras(bundle);               
	                                         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        
	                                         MTRMobileMenu.this.startActivity(intent); 
	                                         MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_ticket_purchase:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Map<String, String> params = new HashMap<String, String>();
	                        params.put("via", "Main");
	                        UserTracker.getInstance().trackUserAction("Ticket Purchase", params);
	                        FlurryHelper.logViewHomeTicketPurchase("Main");
	                        Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),PurchaseTicketActivity.class);
	                        Bundle bundle = new Bundle();
	                        intent.putExtras(bundle);
	                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);     
	                        MTRMobileMenu.this.startActivity(intent); 
	                        MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
					};
					break;
				}
				// The traffic page gets the alert URL from OblaLioHelper as its config.
				case R.string.main_menu_v2_item_traffic_news:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
                            Log.e("============","Traffic News URL: "+OblaLioHelper.getInstance().getAlertUrl());
                            startActivity(new Intent(MTRMobileMenu.this, MTROblaLioMainPage.class).putExtra("config", OblaLioHelper.getInstance().getAlertUrl()));
                            MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_tourist_info:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UserTracker.getInstance().trackUserAction("Tourist Info", null);
							// The tourist page opens only after checkTouristInfoUdpatePopup has
							// checked whether its data must be updated first.
							checkTouristInfoUdpatePopup();
						}
					};
					break;
				}
				
				case R.string.main_menu_v2_item_bus_info:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UserTracker.getInstance().trackUserAction("Bus Info", null);
	                        Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),BusMainPageActivity.class);
	                        Bundle bundle = new Bundle();
	                        intent.putExtras(bundle);               
	                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        
	                        MTRMobileMenu.this.startActivity(intent); 
	                        MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
					};
					break;
				}
				// Opens the language-specific URL from the update data in an external viewer
				// rather than an in-app page.
				case R.string.main_menu_v2_item_whats_hot:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UserTracker.getInstance().trackUserAction("What's Hot", null);
                                                String url;
                                                if(Tools.getIsEng())
                                                {
                                                        url = AppUpdateManager.getAppUpdateManager().getWhatHotEnUrl();
                                                }
                                                else
                                                {
                                                        url = AppUpdateManager.getAppUpdateManager().getWhatHotZhUrl();
                                                }
                                                
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                startActivity(browserIntent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_ticket_suggestion:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UserTracker.getInstance().trackUserAction("Tickets Suggestion", null);
                             String url;
                                             if(Tools.getIsEng()){
                                                     url = AppUpdateManager.getAppUpdateManager().getTicketSuggestionEnUrl();
                                             }else{
                                                     url = AppUpdateManager.getAppUpdateManager().getTicketSuggestionZhUrl();
                                             }
                                             Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                             startActivity(browserIntent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_airport_express:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
                            UserTracker.getInstance().trackUserAction("Airport Express", null);
                            
                            Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),AirportExpressActivity.class);
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);               
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        
                            MTRMobileMenu.this.startActivity(intent); 
                            
                            MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
							
						}
					};
					break;
				}
				// The tracking parameter key here is "district", unlike the "via" key used by the
				// other tiles.
				case R.string.main_menu_v2_item_exit_info:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Map<String, String> params = new HashMap<String, String>();
                            params.put("district","Main");
                            UserTracker.getInstance().trackUserAction("Exit Info", params);
                            FlurryHelper.getInstance().setMainFunction(MTRConstant.MainFunction.Exit_Info);
                            Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),MTRExitPage.class);
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);               
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        
                            MTRMobileMenu.this.startActivity(intent); 
                            MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_light_rail_planner:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UserTracker.getInstance().trackUserAction("Light Rail Planner", null);
                            Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),LightRailMainPageActivity.class);
                                            	 Bundle bundle = new Bundle();
	                                        intent.putExtra("is_from_main_page", true);
	                                        intent.putExtras(bundle);
	                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                                        MTRMobileMenu.this.startActivity(intent); 
	                                        MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
							
						}
					};
					break;
				}
				case R.string.Contact_Info:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UserTracker.getInstance().trackUserAction("Contact Info", null);
                            Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),ContactInfoPage.class);
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MTRMobileMenu.this.startActivity(intent); 
                            MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
							
						}
					};
					break;
				}
			
				// When the barrier-free news data reports a new problem, the bundle tells the page
				// to open its real-time news view directly.
				case R.string.main_menu_v2_item_barrier_free:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Map<String, String> params = new HashMap<String, String>();
                             params.put("via", "Main");
                             UserTracker.getInstance().trackUserAction("Barrier-Free", params);
                            Intent intentTmp = new Intent(MTRMobileMenu.this.getApplicationContext(),LorveLiaMainPage.class);
                            Bundle bundle = new Bundle();
                            LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
                            // Open the real-time news page directly when a new problem is reported
                            if(bf_News!=null){
                                if(bf_News.checkAllRealTimeFacilitiesStatusForMainMenuClicked() == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM){
                                    bundle.putString("Class", "LorveLiaRealTimeNewsPage");
                                }
                            }
                            intentTmp.putExtras(bundle);               
                            intentTmp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MTRMobileMenu.this.startActivity(intentTmp); 
                            MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
					};
					break;
				}
				// The way-finding callbacks are registered on PMPMapConfig and PMPMapSDK each time
				// this method runs, before any click, so the map finds them set when it opens.
				case R.string.main_menu_v2_item_instation_finder:{
					PMPMapConfig.setSearchFilterListCallback(new SCListener());
		            PMPMapConfig.setLineInfoPageCallback(new LineInfoPageListener());
		            PMPMapConfig.setShareLocationPageCallback(new SL_Listener());
		            PMPMapConfig.setShareMsgScheme(AppConfig.WAYFINDING_SHARE_SCHEME);
		            PMPMapConfig.setGetDeepLinkRestartCallBack(new PMPGetDeepLinkListener());
		            PMPMapConfig.setTutorialPageCallback(new PMPTutorialPageListener());
		            PMPMapConfig.setPmpPushReceiverCallback(new PMPHandlePushListener());
		            PMPMapSDK.setAnalyticsEventCallback(AnalyticsLoggerListener.getInstance(getApplicationContext()));
		            menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// With accessibility running the tile does nothing.
							if(AccessibilityTool.checkIsRunning(mContext)){
                             }
                             else{
                                // Adds the device id and club member id to the shared log
                                // properties before the event is tracked; the member id is empty
                                // when logged out or when the member settings have none.
                                HashMap<String, String> tmp = HockeyAppLogManager.getInstance()
                                        .getProperties();
                                tmp.put("DeviceId", Tools.getDeviceId(MTRMobileMenu.this));
                                if (MemberManager.getInstance().isLogined()) {
                                    if (MemberManager.getInstance()
                                            .getMcUserSetting() != null
                                            && !TextUtils.isEmpty(MemberManager
                                            .getInstance().getMcUserSetting()
                                            .getMemberId())) {
                                        tmp.put("ClubMemId",
                                                MemberManager.getInstance()
                                                        .getMcUserSetting()
                                                        .getMemberId());
                                    } else {
                                        tmp.put("ClubMemId", "");
                                    }
                                } else {
                                    tmp.put("ClubMemId", "");
                                }
                                HockeyAppLogManager.getInstance().trackEvent(
                                        HockeyAppEvent.INSTATION_FINDERS);
                                if (MemberManager.getInstance().isLogined()) {
                                    if (MemberManager.getInstance()
                                            .getMcUserSetting() != null) {
                                        PMPMapConfig.setPMPMTRClubId(MemberManager
                                                .getInstance().getMcUserSetting()
                                                .getMemberId());
                                    } else {
                                        PMPMapConfig.setPMPMTRClubId("");
                                    }
                                } else {
                                    PMPMapConfig.setPMPMTRClubId("");
                                }
                                
                                Map<String, Object> param = new HashMap<String, Object>();
                                param.put("Station", "2");
                                AnalyticsLoggerListener.getInstance(getApplicationContext()).onReceivedEvent(
                                        "Easy Finder", param);
                                // Way finding needs KitKat or later. The local JSON cache is
                                // loaded first; then either the version check chain starts under a
                                // progress dialog, or the map opens directly when no check is
                                // needed.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                    PMPIndoorLocationManager.getSharedPMPManager(
                                            MTRMobileMenu.this)
                                            .loadLocalJsonCache(PMPVIManager.checkIsRunningVI(MTRMobileMenu.this));
                                    if (PMPMapConfig.needCallVersionCheck){
                                    	 APIProgressDialogManager
                                            .showAPIProgressDialog(
                                                    MTRMobileMenu.this);
                                    	 PMPMapSDK.doMapVersionCheck(
                                            getApplicationContext(), false,
                                            cbl_MapVersionCheck);
                                    }else{
                                    	 goWayFinding();
                                    }
                                } else {
                                    AlertDialog.Builder alert = new AlertDialog.Builder(
                                            MTRMobileMenu.this);
                                    alert.setMessage(
                                            LanguageContextWrapper.getLocalizedString(mContext, R.string.PMPMAP_ERROR_AOS_VERSION_LIMIT))
                                            .setCancelable(false)
                                            .setPositiveButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_OK),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int id) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                }
                             }
						}
					};
					break;
				}
				default:
					break;
				}
						}
		}
	
		
	}

	/**
	 * The click reads the app info from the view's tag, not from externalAppItem, so the adapter
	 * must tag each tile view with its ExternalAppInfo. The badge is cleared first, then the
	 * action depends on the app type; exceptions are logged and nothing opens.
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
                    
                    mMoreAppIconFlashControl.updateFlashIconStatus(getApplicationContext(), app, false);
					LogUtil.Debug("MTTNCRMobileMenu", "app.type = " + app.type);
					switch (app.type) {
						// An installed app is opened with a signed form of its scheme after the
						// telephone permission check passes; an app that is not installed opens
						// its store URL when one is set.
						case APP_CALL_APP:
							if (isAppAvailable(app.scheme)) {

                                checkPermissionAos6Telephone(new baseActivity.OnCheckPermissionResultCallback() {
                                    @Override
                                    public void onCheckPermissionResult(boolean isPermissionGranted) {
                                        if (isPermissionGranted) {
                                            String preSignJson = CPAuthenticator.signMessage(getApplicationContext(), app.scheme);
                                            Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse(preSignJson));
                                            intent.putExtra("isEng", Tools.getIsEng());
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                                        }
                                    }
                                });
							} else {
								if (!TextUtils.isEmpty(app.playStoreURL)) {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.playStoreURL));
	                                startActivity(intent);
								}
							}
							break;
						// Three internal web cases by id: two ids open MTRAppWebView with a config
						// path (empty when null), one opens it as a promotion page, and other ids
						// open InAppWebBrowser in a new task.
						case APP_INTERNAL_WEB:
							LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu app.scheme = " + app.scheme +
									" app.id = " + app.id);
							LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu app.getSchemeEnURL(Tools.getIsEng()) = " +
									app.getSchemeEnURL(Tools.getIsEng()));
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
		                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_NO_ANIMATION);
								startActivity(intent);
							}
							overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
							break;
						case APP_CALL_APP_FUNCTION:
          					startActivity(new Intent(MTRMobileMenu.this,MTROblaLioMainPage.class).putExtra("url", app.scheme).putExtra("config", app.configXMLPath==null?"":app.configXMLPath));
							overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
							break;
						// Other types open the language-specific URL with a promotion fragment:
						// base URL U and promotion value P give "U#promotion=P".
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
	 * Sets the traffic news tile's icon and alert badge from the traffic state, then rebuilds the
	 * main page. With the red-yellow-green status disabled, both line checks count as normal.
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
				    boolean normalAlert = OblaLioHelper.getInstance().isNormalAlert();
				    boolean allLineGreen = OblaLioHelper.getInstance().isAllLinesNormal();
				    boolean watchLineGreen = OblaLioHelper.getInstance().getWatchNoticeRYGLineStatus(getApplicationContext());
				    if (!OblaLioHelper.getInstance().isRygStatusEnabled()) {
				        allLineGreen = true;
				        watchLineGreen = true;
				    }
					// Three states: normal alert and all lines normal gives the plain icon with no
					// badge; otherwise a watch notice with its watched lines normal gives a
					// notification badge; anything else gives blinking icons and an accessibility
					// note about new information.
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
                        item.viString = String.format("%s", LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_traffic_news_have_update_info));
                    }
					refreshMainPage();
					break;
				}
			}
		}
	}

	/**
	 * Full rebuild of the main page: club button texts and greeting, new-shop badge, then the
	 * three tile lists refilled, external apps appended, rows padded and click handlers attached,
	 * in that order, since each step works on the previous one's result. A new adapter and grid
	 * manager are installed and the grid scrolls to the top.
	 */
	private void refreshMainPage() {
		mtrClubLoginButton.setText(LanguageContextWrapper.getLocalizedString(mContext, R.string.mtrclub_login));
		mtrClubJoinUsButton.setText(LanguageContextWrapper.getLocalizedString(mContext, R.string.mtrclub_joinus));
		getGreetingMessageFromServer();
		updateGreetingMessage();
		updateNewShopBadge();
		// setupMenuItem1 to 3 clear their lists first, so tiles are not added twice across
		// repeated refreshes.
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

		GridLayoutManager gridLayoutManager = new GridLayoutManager(Cocos2dxHelper.getActivity(), 4);
		rvSectionedMainMenu.setHasFixedSize(true);
		rvSectionedMainMenu.setLayoutManager(gridLayoutManager);

		SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(adptMenu, gridLayoutManager);
		gridLayoutManager.setSpanSizeLookup(lookup);

		rvSectionedMainMenu.setLayoutManager(gridLayoutManager);
		adptMenu.notifyDataSetChanged();
		
		rvSectionedMainMenu.scrollToPosition(0);
	}
	
    /**
     * Re-reads every settings drawer label in the current language after a language change, then
     * the version text and the club rows.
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

    /**
     * Re-reads the bookmark drawer labels in the current language.
     */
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
     * Logged in: club notification and Touch ID rows look enabled and open their pages. Logged
     * out: rows look disabled and lose their handlers. The Touch ID row is shown only when
     * AppUpdateManager enables it and MCTools reports the hardware.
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
        if (AppUpdateManager.getAppUpdateManager().shouldEnableTouchID() && MCTools.hasTouchID(this)) {
            touchIdContainer.setVisibility(View.VISIBLE);
        } else {
            touchIdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the new-shop count on the shops and malls tile found in the adapter's section at index
     * 2; a count above zero shows the badge and a count-bearing accessibility text, zero hides it.
     */
    private void updateNewShopBadge() {
		int unreadCount = newShopManager.getUnreadNewShopsCount(mContext);
		MainMenuAdapterV2.Section section = adptMenu.getSection(2);
		
		int menuNum = section.alMenuItem.size();
		MainMenuAdapterV2.MenuItem item = null;
		for (int i = 0; i < menuNum; i++) {
			item = section.alMenuItem.get(i);
			if (item.titleId == R.string.main_menu_v2_item_shops_n_malls) {
				boolean showBadge = unreadCount > 0;
                item.needShowBadge = showBadge;
                item.number = unreadCount;
				if (showBadge) {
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
     * Clears the plist flag when it is set; a flag that is already false stays false.
     * onUpdateCheckFinished shows the daily message only while this flag is false.
     */
    private void needToCheckConfigurableMessage() {
		boolean checkMsg = plist.getBool("key_need_to_check_configurablemessage");
		if (checkMsg) {
			plist.saveBool("key_need_to_check_configurablemessage", !checkMsg);
		}
	}
    
    /**
     * Joins the lines with a blank line after each, so ["A", "B"] gives "A\n\nB\n\n", and writes
     * that to the file; a write error is logged and the text is still returned. With no lines, the
     * asset text for the language is used and nothing is written.
     */
    private String writeTNCToFile(List<String> tcData, File file, StringBuilder tNC, boolean isEng) {
        tNC.setLength(0);
        if (tcData != null) {
            for (int i = 0; i < tcData.size(); ++i) {
                tNC.append(tcData.get(i)).append("\n\n");
            }
            
            try {
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
                bufferedWriter.write(tNC.toString());
                bufferedWriter.flush();
                bufferedWriter.close();
            } catch (IOException ex) {
                Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", ex);
            }
        } else {
            tNC.append(FileHelper.getUsageTCFromAssest(this, isEng?"eng":"chi"));
        }
        return tNC.toString();
    }

    /**
     * Shows the first configurable message once per message date. The listener gets onError when
     * there is no message or the date was seen before, and onFinish with 0 (OK or Go to link) or 1
     * (Cancel) when the dialog is answered. An empty message text returns without calling the
     * listener.
     */
    private void checkUpdatePerDay(final CallBackListener listener) {
        final ArrayList<AppUpdateData.ConfigurableMessage> configurableMsg = checkConfigurableMsg();
        if(configurableMsg != null) {
            LogUtil.Debug("MTTNCRMobileMenu", "checkUpdatePerDay configurableMsg = " + configurableMsg.get(0).chineseMsg);
        } else {
            LogUtil.Debug("MTTNCRMobileMenu", "checkUpdatePerDay configurableMsg = null");
        }
        if(configurableMsg == null) {
            if(listener != null) listener.onError();
            return;
        }
        final String msg = Tools.getIsEng()? configurableMsg.get(0).englishMsg: configurableMsg.get(0).chineseMsg;
        final String link = Tools.getIsEng()? configurableMsg.get(0).englishURL: configurableMsg.get(0).chineseURL;
        final String date = configurableMsg.get(0).date;
        LogUtil.Debug("MTTNCRMobileMenu", "checkUpdatePerDay: configurableMsg = " + msg + " link = " + link);
        if(TextUtils.isEmpty(msg)) return;
        boolean needUpdate = false;
        SharedPreferences settings = getSharedPreferences("CONFIGURABLE_MSG", MODE_PRIVATE);
        String oldDate = settings.getString("CONFIGURABLE_MSG_DATE", null);
        SharedPreferences.Editor editor = settings.edit();
        // Show the message only once per message date
        if(oldDate == null || !oldDate.equals(date)) {
            editor.putString("CONFIGURABLE_MSG_DATE", date);
            needUpdate = true;
        }
        editor.commit();
        LogUtil.Debug("CONFIGURABLE_MSG", "oldDate = " + oldDate + " date = " + date + " needUpdate = " + needUpdate);
        if (needUpdate) {
            // With no link there is one OK button reporting index 0.
            if (TextUtils.isEmpty(link)) { // alert 1 button
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setCancelable(false);
                dialog.setTitle(LanguageContextWrapper.getLocalizedString(mContext, R.string.app_name));
                dialog.setMessage(msg);
                dialog.setNegativeButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (listener != null) listener.onFinish(0);
                    }
                });
                AlertDialog dialogBox = dialog.show();
                AccessibilityTool.setDialogContentDescription(mContext, AccessibilityTool.DialogType.MESSAGE,
                        LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_new_message) +
                                msg, dialogBox);
            } else { // alert 2 button
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setCancelable(false);
                dialog.setTitle(LanguageContextWrapper.getLocalizedString(mContext, R.string.app_name));
                dialog.setMessage(msg);
                dialog.setPositiveButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.LABEL_GO_TO_LINK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(listener != null) listener.onFinish(0);
                        // Open in-app web browser.
                        Intent wbIntent = new Intent();
                        wbIntent.setClassName(MTRMobileMenu.this, InAppWebBrowser.class.getName());
                        Bundle webParams = new Bundle();
                        webParams.putString("key_webURL", link);
                        wbIntent.putExtras(webParams);
                        wbIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        MTRMobileMenu.this.startActivity(wbIntent);
                    }
                });
                dialog.setNegativeButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(listener != null) listener.onFinish(1);
                    }
                });
                AlertDialog dialogBox = dialog.show();
                AccessibilityTool.setDialogContentDescription(mContext, AccessibilityTool.DialogType.MESSAGE,
                        LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_new_message) +
                                msg, dialogBox);
            }
        } else {
            if(listener != null) listener.onError();
        }
    }
	/**
	 * An intent flagged to reset the centre view closes the drawers; the intent is kept in
	 * intentPass either way.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getExtras() != null) {
			if (intent.getExtras().getBoolean("key_reset_center_view", false)) {
				closeSlideMenu();
			}
		}
		intentPass = intent;
	}
	
	/**
	 * Refreshes the external app tiles and starts the app update check before tracking starts; a
	 * pending push is shown unless onCreate already forwarded one.
	 */
	@Override
	protected void onStart() {

		updateApp();

		UserTracker.getInstance().initTracker(this);
		super.onStart();
		if (pushShown) {
			showNotiMsgDialog(getIntent());
		}
	}

    /**
     * Updates external app badges, the chat bot bar and the grid adapter, then starts the remote
     * update check when it is due or the last one failed; the result comes back to
     * onUpdateCheckFinished.
     */
    private void updateApp() {

        refreshMoreApp();

        setupChatBot();

        refreshApdater();

        // Start App Update
        AppUpdateManager manager = AppUpdateManager.getAppUpdateManager();
        boolean update = manager.shouldCheckForUpdate();
        LogUtil.Debug("MTTNCRMobileMenu", "onstart update = " + update + " manager.updateError = " + manager.isUpdateError());
        if (update || manager.isUpdateError()) {
            manager.checkAppUpdate(MTRMobileMenu.this, AppConfig.APP_UPDATE_CHECK_URL, MTRMobileMenu.this);
        }
    }

	// Activity
	@Override
	public void onBackPressed() {

		// Back asks for confirmation. Confirm clears the traffic pop view and OblaLioHelper state
		// before finishing; Cancel leaves the app open. Focus moves to the dialog title for
		// accessibility.
		final AlertDialog alertDialog;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(LanguageContextWrapper.getLocalizedString(mContext, R.string.Label_LeaveApp));
        alertDialogBuilder
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(false)
                .setPositiveButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_Confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        OblaLioPopView.getInstance().destroy();
                        OblaLioHelper.getInstance().reset();
                        finish();
                    }
                })
                .setNegativeButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialog = alertDialogBuilder.show();
        AccessibilityTool.setDialogContentDescription(mContext, AccessibilityTool.DialogType.TITLE,
                LanguageContextWrapper.getLocalizedString(mContext,R.string.talkback_leave_app),alertDialog);
        AccessibilityTool.focuseViewDialog(mContext, AccessibilityTool.DialogType.TITLE, alertDialog);
	}
    
	/**
	 * Runs only when traffic notices are allowed; the service result goes to
	 * updateSwitchBtnLangHander as what 0 or 1, with show in arg2.
	 */
	private void updateSwitchBtnLang(final boolean show) {
	    if(OblaLioHelper.getInstance().loadAllowNotice(mContext)) {
	        updateSerice(new GCMHelper.GCMCallBackListener() {
	            @Override
	            public void onFinish(String msg) {
	                StaticTool.getInstance().CancelWaitingDialog();
	                Message m = new Message();
	                m.what = 0;
	                m.arg2 = show?1:0;
	                updateSwitchBtnLangHander.sendMessage(m);
	            }

	            @Override
	            public void onError(String msg) {
	                StaticTool.getInstance().CancelWaitingDialog();
	                Message m = new Message();
	                m.what = 1;
	                m.arg2 = show?1:0;
	                updateSwitchBtnLangHander.sendMessage(m);
	            }
	        });
	    }
	}


	/**
	 * First-time registration path. After the service update, success or error, the result goes to
	 * firstTimeRegisterHander and MTK push registration is tried; the first MTK response opens the
	 * push settings page for request 10002. When MTK push was already registered,
	 * registerMCMTKPush sends nothing and that page is not opened here.
	 */
	private void FirstupdateSwitchBtn(final boolean pushEnabled, final boolean show) {
	    updateSerice(new GCMHelper.GCMCallBackListener() {
            @Override
            public void onFinish(String msg) {
                LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu updateSerice updateSwitchBtn onFinisg");
                Message m = new Message();
                m.what = 0;
                m.arg1 = pushEnabled ? 1 : 0;
                m.arg2 = show?1:0;
                firstTimeRegisterHander.sendMessage(m);
                
                Log.e("=========",firstTimeRegisterHander.obtainMessage().toString());
                
                registerMCMTKPush(new MCAPIManager.Callback<MCBasePushResponse>() {
					
					@Override
					public void onSuccess(String tagStr, MCBasePushResponse result) {
						StaticTool.getInstance().CancelWaitingDialog();
						MemberManager.getInstance().saveIsRegMCMTKPushSuccess(true);
						MemberManager.getInstance().saveMCMTKPushLastUpdateTime();
						if (showPushSetting) {
							Intent intent = new Intent(
									MTRMobileMenu.this,
									MTROblaLioSettingPage.class);
							intent.putExtra(
									"intent_top_right_btn",
									MTROblaLioSettingPage.SaveMode.Next);
							startActivityForResult(intent,
									10002);
							showPushSetting = false;
						}
					}
					
					@Override
					public void onError(String tagStr, LangResponse errMsg) {
						StaticTool.getInstance().CancelWaitingDialog();
						MemberManager.getInstance().saveIsRegMCMTKPushSuccess(false);
						if (showPushSetting) {
							Intent intent = new Intent(
									MTRMobileMenu.this,
									MTROblaLioSettingPage.class);
							intent.putExtra(
									"intent_top_right_btn",
									MTROblaLioSettingPage.SaveMode.Next);
							startActivityForResult(intent,
									10002);
							showPushSetting = false;
						}
					}

					@Override
					public void onCustomError(String tagStr, MCBasePushResponse result) {}
				});
            }

            @Override
            public void onError(String msg) {
                LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu updateSerice updateSwitchBtn onError");
                Message m = new Message();
                m.what = 1;
                m.arg1 = pushEnabled ? 0 : 1;
                m.arg2 = show?1:0;
                firstTimeRegisterHander.sendMessage(m);
                
                registerMCMTKPush(new MCAPIManager.Callback<MCBasePushResponse>() {
					
					@Override
					public void onSuccess(String tagStr, MCBasePushResponse result) {
						StaticTool.getInstance().CancelWaitingDialog();
						MemberManager.getInstance().saveIsRegMCMTKPushSuccess(true);
						MemberManager.getInstance().saveMCMTKPushLastUpdateTime();
						if (showPushSetting) {
							Intent intent = new Intent(
									MTRMobileMenu.this,
									MTROblaLioSettingPage.class);
							intent.putExtra(
									"intent_top_right_btn",
									MTROblaLioSettingPage.SaveMode.Next);
							startActivityForResult(intent,
									10002);
							showPushSetting = false;
						}
					}
					
					@Override
					public void onError(String tagStr, LangResponse errMsg) {
						StaticTool.getInstance().CancelWaitingDialog();
						MemberManager.getInstance().saveIsRegMCMTKPushSuccess(false);
						if (showPushSetting) {
							Intent intent = new Intent(
									MTRMobileMenu.this,
									MTROblaLioSettingPage.class);
							intent.putExtra(
									"intent_top_right_btn",
									MTROblaLioSettingPage.SaveMode.Next);
							startActivityForResult(intent,
									10002);
							showPushSetting = false;
						}
					}
					
					@Override
					public void onCustomError(String tagStr, MCBasePushResponse result) {}
				});
            }
        });
       
	}



	
	/**
	 * Builds the single-exit share texts: name, Facebook exit text and message text.
	 * getExitStationsWithLandmarkID must run first, because it fills exitStations and
	 * lrStationIdList, which the next call reads.
	 */
	private String[] prepareShareMsgExit(History historyOrBookmark) {

		getExitStationsWithLandmarkID(historyOrBookmark.getLandMarkID());

		{
			String emExitUseSubMsg = LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_Exit_SubMSG)
					.replace("{attraction name}", Tools.getIsEng() ? historyOrBookmark.getHistoryEngData() : historyOrBookmark.getHistoryCnData());

			final String[] msgs = prepareFbExitUseMsgAndEmExitUseSubMsg(emExitUseSubMsg,true);

			String fbExitUseMSG = msgs[0];
			emExitUseSubMsg = msgs[1];

			String historyName = Tools.getIsEng() ? historyOrBookmark.getHistoryEngData() : historyOrBookmark.getHistoryCnData();
			String emExitUseMsg = LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_Exit_Message)
					.replace("{SubMSG}", emExitUseSubMsg)
					.replace("{download.landing}", Tools.getDownLoadLink());
			return new String[]{historyName, fbExitUseMSG, emExitUseMsg};
		}
	}

	/**
	 * Wraps one journey's sub-message in the journey message template; returns the from station,
	 * to station, duration and the finished message.
	 */
	private String[] prepareShareMsgJp(History historyOrBookmark) {

		final String[] msgs = prepareOneJpHistoryItemSubMsg(historyOrBookmark);
		String emJpUseSubMsg = msgs[3];

		String emJPUseMsg = LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_JP_Message)
				.replace("{SubMSG}", emJpUseSubMsg)
				.replace("{download.landing}", Tools.getDownLoadLink());
		return new String[]{msgs[0], msgs[1], msgs[2], emJPUseMsg};
	}

	/**
	 * Malls share like exits, but the exit lookup uses the mall's RELEVANT_SIGAGE_ID; a mall with
	 * no such id gets only the name line and an empty Facebook exit text.
	 */
	private String[] prepareShareMsgMalls(History historyOrBookmark) {

		String fbExitUseMSG = "";

		MTRMalls mtrMalls = MTRMallController.getInstance().getMTRMallsById(mContext, String.valueOf(historyOrBookmark.getStationID()));
		LogUtil.Debug("MTTNCRMobileMenu", "one history/bookmark ID = " + mtrMalls.getRELEVANT_SIGAGE_ID());


		String emExitUseSubMsg = LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_Exit_SubMSG)
				.replace("{attraction name}", Tools.getIsEng() ? historyOrBookmark.getHistoryEngData() : historyOrBookmark.getHistoryCnData());

		if(!TextUtils.isEmpty(mtrMalls.getRELEVANT_SIGAGE_ID())) {
			getExitStationsWithLandmarkID(mtrMalls.getRELEVANT_SIGAGE_ID());

			final String[] msgs = prepareFbExitUseMsgAndEmExitUseSubMsg(emExitUseSubMsg,true);

			fbExitUseMSG = msgs[0];
			emExitUseSubMsg = msgs[1];

		}


		String historyName = Tools.getIsEng() ? historyOrBookmark.getHistoryEngData() : historyOrBookmark.getHistoryCnData();
		String emExitUseMsg = LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_Exit_Message)
				.replace("{SubMSG}", emExitUseSubMsg)
				.replace("{download.landing}", Tools.getDownLoadLink());
		return new String[]{historyName, fbExitUseMSG, emExitUseMsg};
	}

	/**
	 * For each exit record the lookup refills exitStations, then its name line and station lines
	 * are appended, so the result lists the records in the given order.
	 */
	private String prepareMoreShareMsgExit(String emExitUseSubMsg, List<History> isExitRecord) {

		for (History res_Data : isExitRecord) {
			getExitStationsWithLandmarkID(res_Data.getLandMarkID());

			emExitUseSubMsg += LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_Exit_SubMSG)
					.replace("{attraction name}", Tools.getIsEng() ? res_Data.getHistoryEngData() : res_Data.getHistoryCnData());

			emExitUseSubMsg = prepareFbExitUseMsgAndEmExitUseSubMsg(emExitUseSubMsg,false)[1];
		}
		return emExitUseSubMsg;
	}

	/**
	 * Same as prepareMoreShareMsgExit for malls; malls without a RELEVANT_SIGAGE_ID are left out
	 * of the text.
	 */
	private String prepareMoreShareMsgMalls(String emExitUseSubMsg, List<History> isMallRecord) {

		if(isMallRecord!=null && !isMallRecord.isEmpty()) {
			for (History res_Data : isMallRecord) {


				MTRMalls mtrMalls = MTRMallController.getInstance().getMTRMallsById(mContext, String.valueOf(res_Data.getStationID()));

				if(!TextUtils.isEmpty(mtrMalls.getRELEVANT_SIGAGE_ID())) {
					getExitStationsWithLandmarkID(mtrMalls.getRELEVANT_SIGAGE_ID());

					emExitUseSubMsg += LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_Exit_SubMSG)
							.replace("{attraction name}", Tools.getIsEng() ? res_Data.getHistoryEngData() : res_Data.getHistoryCnData());

					emExitUseSubMsg = prepareFbExitUseMsgAndEmExitUseSubMsg(emExitUseSubMsg, false)[1];
				}
			}
		}
		return emExitUseSubMsg;
	}

	/**
	 * Turns the last exit lookup into text. Exits of a station are joined with ", " and stations
	 * with a localized "or" line break in the message text; LR stations follow as one comma-joined
	 * line. Station S1 with exits B, A and S2 with exit C give two station lines joined by the
	 * "or" separator.
	 */
	private String[] prepareFbExitUseMsgAndEmExitUseSubMsg(String emExitUseSubMsg, boolean needFbExitUseMsg) {

		String fbExitUseMSG = "";

		if (exitStations != null) {
			for (int l = 0; l < exitStations.size(); l++) {

				ExitStation res = exitStations.get(l);


				String temp = "";
				for (int j = 0; j < res.Exits.length; j++) {
					temp += res.Exits[j];
					if (j<res.Exits.length-1) {
						temp += ", ";
					}
				}

				if(needFbExitUseMsg) {
					fbExitUseMSG += LanguageContextWrapper.getLocalizedString(mContext, R.string.FB_Share_Exit_Sub_Message)
							.replace("{station name}", res.Station).replace("{exit name}", temp);
				}

				emExitUseSubMsg += LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_Exit_SubMSG2)
						.replace("{station name}", res.Station).replace("{exit name}", temp);

				if(l!=exitStations.size()-1) {
					if(needFbExitUseMsg)fbExitUseMSG += ", ";
					emExitUseSubMsg += Tools.getIsEng()?"or\n":"或\n";
				}

			}

		}

		// A line break separates the exit part from the LR part only when both exist.
		if(exitStations!=null && exitStations.size()!=0 && lrStationIdList!=null && lrStationIdList.size()!=0) {
			fbExitUseMSG += "\n";
			emExitUseSubMsg += "\n";
		}

		if(lrStationIdList!=null && lrStationIdList.size()!=0) {

			String stationString = "";
			for (int l = 0; l < lrStationIdList.size(); l++) {
				Pair<PointOfInterestManager.RailType, Integer> lrexit = lrStationIdList.get(l);
				// A null LRStationDAO here throws; the share builders do not catch it.
				LRStationDAO lrStationDAO = LightRailManager.getInstance().getLRStationByID(mContext, "" + (String.valueOf(lrexit.second)));
				stationString += Tools.getIsEng() ? lrStationDAO.getStationEngName() : lrStationDAO.getStationCnName();

				if(l!=lrStationIdList.size()-1) {
					stationString += ", ";
				}
			}

			fbExitUseMSG += LanguageContextWrapper.getLocalizedString(mContext, R.string.FB_Share_LR_Exit_Sub_Message)
					.replace("{station name}", stationString);

			emExitUseSubMsg += LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_LR_Exit_SubMSG2)
					.replace("{station name}", stationString);
		}

		String[] msgs = new String[]{
				fbExitUseMSG,
				emExitUseSubMsg
		};
		return msgs;
	}

    /**
     * Finds interchange stations on an LR journey and joins their names with ", "; any exception
     * gives an empty text.
     */
    private String parseInterchangeFromLRJPForShareMsg(LightRailJP lrJP) {
        String icText = "";
       
		try {
			String pathstr = lrJP.getPath();
			String[] mJourneys = lrJP.getJourneys().split(";");
			// The path ends with a trailing character that is cut before splitting on "+":
			// "10+20+30+" gives ids 10, 20 and 30.
			String[] stationIds = pathstr.substring(0, pathstr.length() - 1).split("\\+");
	        LRLResultPage.Station[] mStations = new LRLResultPage.Station[stationIds.length];
	        
	    	// Each ";"-separated journey lists station entries split on "+"; the text between "("
	    	// and the last character of an entry is taken as that station's routes and added to
	    	// the station at the same position.
	    	for (int i = 0; i < mJourneys.length; i++) {
	            String[] stationIdNRouteIds = mJourneys[i].split("\\+");
	            for (int j = 0; j < stationIdNRouteIds.length; j++) {
	                int startIndex = stationIdNRouteIds[j].indexOf("(");
	                String mRoutes = stationIdNRouteIds[j].substring(startIndex + 1, stationIdNRouteIds[j].length() - 1);
	                
	                // A station is created once, linked to the previous one, and collects routes
	                // from every journey afterwards.
	                if(mStations[j] == null) {
	                	mStations[j] = new LRLResultPage.Station(stationIds[j], 
                			lrJP.getStationList().get(j),
                					new String[(mJourneys.length)], j==0?null:mStations[j-1]);
	                }
	                
	                mStations[j].addRoutesStr(mRoutes);
	            }
	            
	            // special handle for the last station
	            mStations[stationIds.length-1] = new LRLResultPage.Station(stationIds[stationIds.length-1], 
            			lrJP.getStationList().get(stationIds.length-1), 
            					null, mStations[stationIds.length-2]);
	    	} // end of for loop
			
    		List<String> mInterchangeStationListForShareMsg = null;
	        for (LRLResultPage.Station station : mStations) {
	            if (station != null) {
	                if (station.isInterchangeStation()) {
	                	// This is an interchange station
	                	if(mInterchangeStationListForShareMsg == null) {
	                		mInterchangeStationListForShareMsg = new ArrayList<String>();
	                	}
                		mInterchangeStationListForShareMsg.add(Tools.getIsEng()?station.getStationDAO().getStationEngName():station.getStationDAO().getStationCnName());
	                }
	            }
	        }
	        
	        if(mInterchangeStationListForShareMsg != null) {
	        	if(mInterchangeStationListForShareMsg.size() > 0)
	        	{
	        		if(mInterchangeStationListForShareMsg.size() > 0) {
	        			for(int i=0; i<mInterchangeStationListForShareMsg.size(); i++) {
					        icText += mInterchangeStationListForShareMsg.get(i);
					        
					        if(i < (mInterchangeStationListForShareMsg.size() - 1)) {
					        	icText += ", ";
					        }
	        			}
	        		}
	        	}
	        }
		} catch(Exception e) {
            Log.e("MTTNCRMobileMenu", "parseInterchangeFromLRJPForShareMsg exception ", e);
            icText = "";
		}		
        return icText;
	}
	
	/**
	 * 此處專用於 lr/hr share msg
	 */
	private String[] prepareInterchangeAndTimeLR(String fromIdMTR, String toIdtMTR){
		// Looks up the LR journey, takes its interchange names and rounds the travel time: "12.6"
		// gives "13". A time of 0 or less leaves the duration empty, and an exception returns
		// null.
		String icText = "";
		String fbDuration = "";
		
		try
		{
			LightRailJP lrJP = LightRailManager.getInstance().getJP(mContext, fromIdMTR, toIdtMTR);
			if(lrJP != null) {
				icText = this.parseInterchangeFromLRJPForShareMsg(lrJP);
				
				if(!TextUtils.isEmpty(lrJP.getTravelTime())) {
					int time = (int)Math.round(Double.valueOf(lrJP.getTravelTime()));
					
					if(time > 0) {
						fbDuration = time + "";
					}
				}
			}
		}catch(Exception e){
			Log.e("MTTNCRMobileMenu", "prepareInterchangeAndTimeLR exception", e);
			return null;
		}
		
		return new String[]{icText, fbDuration};
	}
	
	/**
	 * 此處專用於 lr/hr share msg
	 */
	private String[] prepareInterchangeAndTimeHR(String fromIdMTR, String toIdtMTR){
		// Looks up the journey in the station database; interchange ids in getChgstationid2 are
		// split on "+" and turned into names for the current language, and getChg_time becomes the
		// duration text. An exception returns null.
		String icText = "";
		String fbDuration = "";
		
		try
		{
			JP data = Tools.getMTRDB(getApplicationContext()).JPlanner(fromIdMTR, toIdtMTR);
			if (data != null && data.getChgstationid2() != null) {
				String ic_Route[] = data.getChgstationid2().split("\\+");
				if (ic_Route.length > 0){
					for(int k = 0;k < ic_Route.length; k++){					
						icText += Tools.getIsEng()?StationDetailinfo.getStationName_EN(ic_Route[k]):StationDetailinfo.getStationName_ZH(ic_Route[k]);
						if(k < ic_Route.length -1){
							icText += ", ";
						}
					}
				}
			}
			
			if (data != null && data.getChg_time() != null) {
				fbDuration = data.getChg_time();
			}
		}catch(Exception e){
			Log.e("MTTNCRMobileMenu", "prepareInterchangeAndTimeHR exception", e);
			return null;
		}
		
		return new String[]{icText, fbDuration};
	}
	
	/**
	 * 此處專用於 lr/hr share msg
	 */
	private String[] prepareInterchangeAndTimeLRHR(String fromIdMTR, String toIdtMTR, boolean isFromLR, boolean isToLR){
		// Mixed journey with one LR end. The interchange info comes from the LR end's station; the
		// duration is the LR leg plus the other leg plus the walking time, and it stays empty when
		// the sum is 0. No interchange info gives two empty texts.
		String icText = "";
		String fbDuration = "";
		int sumDuration = 0;
		
    	// 包含 LRL Station
		int lr = 0, hr = 0, walk = 0;
		LightRailStationToHeavyRailInfo ltohrInfo = LightRailManager.getInstance()
				.getToHRInterchangeInfo(getApplicationContext(), isFromLR?fromIdMTR:toIdtMTR);
		if(ltohrInfo == null){
			return new String[]{icText, fbDuration};
		}
		
		if(!TextUtils.isEmpty(ltohrInfo.getWalkingTime())) {
			walk = (int)Math.round(Double.valueOf(ltohrInfo.getWalkingTime()));
		}

		String tmpStr = null;
		String[] tmpStrArr = null;
		// From LR: LR leg to the LR interchange station, then the other interchange station's
		// name, then the other leg; the names are joined with ", " and empty parts skipped.
		if(isFromLR){
			String lrStationId = null, hrStationId = null;
			lrStationId = ltohrInfo.getLrInterchangeStationId();
			hrStationId = ltohrInfo.getHrInterchangeStationId();
			
			tmpStrArr = prepareInterchangeAndTimeLR(fromIdMTR, lrStationId);
			if(tmpStrArr != null){
				icText += tmpStrArr[0];
				if(tmpStrArr[1].length() > 0){
					lr = Integer.parseInt(tmpStrArr[1]);
				}
			}
			
			if(Tools.getIsEng()){
				tmpStr = StationDetailinfo.getStationName_EN(hrStationId);
			} else {
				tmpStr = StationDetailinfo.getStationName_ZH(hrStationId);
			}

			if(!TextUtils.isEmpty(tmpStr)){
				if(icText.length() > 0){
					icText += ", ";
				}
				icText += tmpStr;
			}
			
			tmpStrArr = prepareInterchangeAndTimeHR(hrStationId, toIdtMTR);
			if(tmpStrArr != null){
				if(tmpStrArr[0].length() > 0){
					if(icText.length() > 0){
						icText += ", ";
					}
					icText += tmpStrArr[0];
				}
				
				if(tmpStrArr[1].length() > 0){
					hr = Integer.parseInt(tmpStrArr[1]);
				}
			}
		} else {
			// To LR: the first leg to the other interchange station, then the LR interchange
			// station's name, then the LR leg to the destination.
			String lrStationId = null, hrStationId = null;
			hrStationId = ltohrInfo.getHrInterchangeStationId();
			lrStationId = ltohrInfo.getLrInterchangeStationId();
			
			tmpStrArr = prepareInterchangeAndTimeHR(fromIdMTR, hrStationId);
			if(tmpStrArr != null){
				icText += tmpStrArr[0];
				if(tmpStrArr[1].length() > 0){
					hr = Integer.parseInt(tmpStrArr[1]);
				}
			}
			
			LRStationDAO lrStationDAO = LightRailManager.getInstance().getLRStationByID(MTRMobileMenu.this, lrStationId);
			if(Tools.getIsEng()){
				tmpStr = lrStationDAO.getStationEngName();
			} else {
				tmpStr = lrStationDAO.getStationCnName();
			}
			
			if(!TextUtils.isEmpty(tmpStr)){
				if(icText.length() > 0){
					icText += ", ";
				}
				icText += tmpStr;
			}
			
			tmpStrArr = prepareInterchangeAndTimeLR(lrStationId, toIdtMTR);
			if(tmpStrArr != null){
				if(tmpStrArr[0].length() > 0){
					if(icText.length() > 0){
						icText += ", ";
					}
					icText += tmpStrArr[0];
				}
				
				if(tmpStrArr[1].length() > 0){
					lr = Integer.parseInt(tmpStrArr[1]);
				}
			}
		}
		
		// Legs of 12 and 20 with a walk of 5 give "37"; an empty leg counts as 0.
		sumDuration = lr + hr + walk;
		if(sumDuration > 0){
			fbDuration = sumDuration + "";
		}
		
		return new String[]{icText, fbDuration};
	}
	
	/**
	 * 取得此 history 或 bookmark 的分享字串，其中包含處理 lr/hr 與自訂站名的處理
	 * @return [0] fbFromStation, [1] fbToStation, [2] fbDuration, [3] EM 社群語句
	 */
	private String[] prepareOneJpHistoryItemSubMsg(History historyOrBookmark) {
		// Ids carrying the LR station prefix have it removed and mark that end as LR; both ends
		// LR, neither, or one of each picks the lookup. Missing interchange or duration becomes
		// "-". A custom landmark name replaces the station name, otherwise the station name gets
		// the localized station suffix.
		String fromId = historyOrBookmark.getHistoryFromId();
		String toId = historyOrBookmark.getHistoryToId();
		boolean isFromLR = false, isToLR = false;
		String fbFromStation = null, fbToStation = null;
		String interchange = "-", fbDuration = "-";
		
		if(fromId != null && fromId.startsWith(HistoryStorage.LR_STATION_PREFIX)) {
			isFromLR = true;
			fromId = fromId.substring(HistoryStorage.LR_STATION_PREFIX.length());
		}
		
		if(toId != null && toId.startsWith(HistoryStorage.LR_STATION_PREFIX)) {
			isToLR = true;
			toId = toId.substring(HistoryStorage.LR_STATION_PREFIX.length());
		}
		
		String[] msgArr = null;
		if(isFromLR && isToLR){
			msgArr = prepareInterchangeAndTimeLR(fromId, toId);
		} else if(!isFromLR && !isToLR){
			msgArr = prepareInterchangeAndTimeHR(fromId, toId);
		} else{
			msgArr = prepareInterchangeAndTimeLRHR(fromId, toId, isFromLR, isToLR);
		}
		
		if(msgArr != null && msgArr.length > 1){
			interchange = TextUtils.isEmpty(msgArr[0])?"-":msgArr[0];
			fbDuration = TextUtils.isEmpty(msgArr[1])?"-":msgArr[1];
		}
		
		// from 有設定 landMarkName 時使用自訂站名
		if(historyOrBookmark.isSetFrom()){
			if(Tools.getIsEng()){
				fbFromStation = historyOrBookmark.getHistoryfromLandMarkName();
			} else {
				fbFromStation = historyOrBookmark.getHistoryfromLandMarkName_CN();
			}
		} else {
			fbFromStation = getLRorHRStationNameForShareMsg(isFromLR, fromId);
			
			if(!TextUtils.isEmpty(fbFromStation)) {
				fbFromStation += LanguageContextWrapper.getLocalizedString(mContext, R.string.Label_Share_Station);
			}
		}
		
		// to 有設定 landMarkName 時使用自訂站名
		if(historyOrBookmark.isSetTo()){
			if(Tools.getIsEng()){
				fbToStation = historyOrBookmark.getHistorytoLandMarkName();
			} else {
				fbToStation = historyOrBookmark.getHistorytoLandMarkName_CN();
			}
		} else {
			fbToStation = getLRorHRStationNameForShareMsg(isToLR, toId);
			
			if(!TextUtils.isEmpty(fbToStation)) {
				fbToStation += LanguageContextWrapper.getLocalizedString(mContext, R.string.Label_Share_Station);
			}
		}
		
		String emJpUseSubMsg = LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_JP_SubMSG)
				.replace("{from.station}", fbFromStation == null ? "" : fbFromStation)
				.replace("{to.station}", fbToStation == null ? "" : fbToStation)
				.replace("{duration}", fbDuration)
				.replace("{interchange.stations}", interchange);
		return new String[]{fbFromStation, fbToStation, fbDuration, emJpUseSubMsg};
	}
	
	/**
	 * English names get a trailing space before the suffix is appended; Chinese names do not. An
	 * LR station that cannot be found yields null.
	 */
	private String getLRorHRStationNameForShareMsg(boolean isFromLR, String fromIdMTR) {
		String fbStation = null;
		
		if (isFromLR) {
			LRStationDAO lrStationDAO = LightRailManager.getInstance().getLRStationByID(MTRMobileMenu.this, fromIdMTR);
			if (lrStationDAO != null) {
				fbStation = Tools.getIsEng() ? lrStationDAO.getStationEngName() + " " : lrStationDAO.getStationCnName();
			}
		} else {

			fbStation = Tools.getIsEng() ? StationDetailinfo.getStationName_EN(fromIdMTR) + " " : StationDetailinfo.getStationName_ZH(fromIdMTR);
		}

		return fbStation;
	}

	/**
	 * Toggles one row's selection, its check mark and its accessibility text, then enables delete
	 * and share only while some row is selected.
	 */
	private void bookMarkItemClick(View layoutView, ImageView checkBox, int position) {
		ImageView iv_checkmark = checkBox;
		if (isSelected.get(position)) {
			isSelected.set(position, false);
			iv_checkmark.setImageDrawable(null);
			AccessibilityTool.setContentDescription(
					layoutView,
					LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_check_box_not_checked),
					AccessibilityTool.DescriptionType.NORMAL, mContext);

		} else {
			isSelected.set(position, true);
			iv_checkmark.setImageResource(R.drawable.check_mark);
			AccessibilityTool.setContentDescription(
					layoutView,
					LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_check_box_checked),
					AccessibilityTool.DescriptionType.NORMAL, mContext);

		}
		btn_delete.setEnabled(false);
		btn_share.setEnabled(false);
		for (int i = 0; i < isSelected.size(); i++) {
			if (isSelected.get(i)) {
				btn_delete.setEnabled(true);
				btn_share.setEnabled(true);
				break;
			}
		}
	}

	/**
	 * Rebuilds the flags with one false per row of the visible tab (none when its list is null)
	 * and disables delete and share, since nothing is selected after a reset.
	 */
	private void resetIsSelectedList() {
		if (isSelected == null) {
			isSelected = new ArrayList<Boolean>();
		}
		isSelected.clear();

		if (isBookMarkTab) {
			 if(bookmark != null) {
				 for (int i = 0; i < bookmark.size(); i++) {
					 isSelected.add(false);
				 }
			 }
		} else {
			 if(history != null) {
				 for (int i = 0; i < history.size(); i++) {
					 isSelected.add(false);
				 }
			 }
		}

		btn_delete.setEnabled(false);
		btn_share.setEnabled(false);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation anim) {
	}

	/**
	 * Refreshes everything that may have changed while away: pending forced database prompt, push
	 * and location re-registration after returning from Home, history cleanup for the current
	 * KteSile mode, traffic XML, then at most one of a pending chat bot, club deep link or
	 * way-finding deep link, and finally the settings badges and a full main page rebuild.
	 */
	@Override
	public void onResume() {
		if (needBackMainPage) {
			needBackMainPage = false;
			checkDBUdpatePopup(null, true);
		}
		PointOfInterestManager.getInstance().openWelleNorDBConnection();
		// Set when the user came back through Home; greeting, push registration, location setting
		// sync and club push are retried once and the flag cleared.
		if (pressHomeBack) {
			pressHomeBack = false;
			getGreetingMessageFromServer();
			checkRegisteredOnServer();
			if (!MemberManager.getInstance().isRegMCMTKPushSuccess()) {
				registerMCMTKPush(new MCAPIManager.Callback<MCBasePushResponse>() {
					@Override
					public void onSuccess(String statusCode, MCBasePushResponse response) {
						StaticTool.getInstance().CancelWaitingDialog();
						MemberManager.getInstance().saveIsRegMCMTKPushSuccess(true);
						MemberManager.getInstance().saveMCMTKPushLastUpdateTime();
						checkRegisteredOnServerHandler.post(checkRegisteredOnServerRunnable);
					}

					@Override
					public void onError(String errCode, LangResponse errMsg) {
						StaticTool.getInstance().CancelWaitingDialog();
						MemberManager.getInstance().saveIsRegMCMTKPushSuccess(false);
						checkRegisteredOnServerHandler.post(checkRegisteredOnServerRunnable);
					}

					@Override
					public void onCustomError(String statusCode, MCBasePushResponse response) {
					}
				});
			}
			if (!MemberManager.getInstance().isLocationServiceSyncSuccess()) {
				SharedPreferences pref = getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
				if (pref != null) {
					boolean canLogLocation = pref.getBoolean("canLogLocation", false);
					callToSyncLocationServiceSetting(this, canLogLocation);
				}
			}
			if (MemberManager.getInstance().isLogined() && !MemberManager.getInstance().isRegMCPushSuccess()) {
				registerMTRClubPush();
			}
		}
		setUpdateCount();
		if (bookmarkAdapter != null) {
			AppUpdateManager.KteSileMode mode = AppUpdateManager.getAppUpdateManager().getKteSileMode();
			deleteHistoryForMode(mode);
			bookmarkAdapter.refresh();
			showEmptyListIcon();
		}
		requestTrafficXML();
		requestBFreeXML();
		// A pending chat bot request is cleared before the call, so it is handled once.
		if (isShowChatBot("1") && !TextUtils.isEmpty(MTRMobileApplication.getChatbot())) {
			MTRMobileApplication.setChatbot(null);
			showLoading(getResources().getString(R.string.Loading));
			chatBot.setListener(chatBotApiCallback);
			if (MemberManager.getInstance().isLogined()) {
				chatBot.callGetMemberAPI(this);
			} else {
				chatBot.PostURL(this);
			}
		} else if (HandleDeepLinkActivity.getDeepLinkType() != HandleDeepLinkActivity.DeepLinkType.NULL) {
			LogUtil.Debug("MTTNCRMobileMenu",
					"HandleDeepLinkActivity.getDeepLinkType() = " + HandleDeepLinkActivity.getDeepLinkType());
			// A pending deep link is handled by clicking the club icon, which opens the club home
			// page.
			mtrClubIconImageView.performClick();
		} else if (!TextUtils.isEmpty(MTRMobileApplication.getWayFindingDeepLink())) {
			// way finding deep link is not opened while accessibility is running
			if (!AccessibilityTool.checkIsRunning(mContext)) {
				if (Build.VERSION.SDK_INT >= 19) {
					// The deep link is handed to PMPMapConfig and cleared before the chain starts,
					// so it is used once.
					PMPMapConfig.setWayFindingDeepLink(MTRMobileApplication.getWayFindingDeepLink());
					MTRMobileApplication.setWayFindingDeepLink("");
					PMPIndoorLocationManager.getSharedPMPManager(this).loadLocalJsonCache(PMPVIManager.checkIsRunningVI(this));
					if (PMPMapConfig.needCallVersionCheck) {
						PMPMapSDK.doMapVersionCheck(getApplicationContext(), false, cbl_MapVersionCheck);
					} else {
						goWayFinding();
					}
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(getString(R.string.PMPMAP_ERROR_AOS_VERSION_LIMIT)).setCancelable(false)
							.setPositiveButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							}).show();
				}
			}
		}
		// The Facebook helper resumes before the base class.
		uiHelper.onResume();
		super.onResume();
		refreshSettingNotification();
		refreshUpdateWarning();
		refreshSettingMTRClubSection();
		refreshSettingMCNotification();
		refreshLocationService();
		refreshMainPage();
		// Focus is posted so it lands after the rebuilt views are laid out.
		if (AccessibilityTool.checkIsRunning(mContext)) {
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					AccessibilityTool.focuseView(findViewById(R.id.mtrLogo_Layout));
				}
			});
		}
		// A push message whose id differs from the last tracked one is tracked once, and its id
		// becomes the last one.
		OblaLioHelper.getInstance();
		String lastMsgId = OblaLioHelper.lastMsgId;
		OblaLioHelper.getInstance();
		if (!lastMsgId.equalsIgnoreCase(OblaLioHelper.msgId)) {
			OblaLioHelper.getInstance();
			OblaLioHelper.getInstance();
			OblaLioHelper.lastMsgId = OblaLioHelper.msgId;
			Map<String, String> params = new HashMap<String, String>();
			OblaLioHelper.getInstance();
			params.put("type", OblaLioHelper.msgType);
			OblaLioHelper.getInstance();
			params.put("push_msg_id", OblaLioHelper.msgId);
			UserTracker.getInstance().trackUserAction("Push Message", params);
		}
	}

	/**
	 * Registers for push when not yet registered on the server; otherwise sends the token again
	 * when the current registration id is non-empty and differs from the saved one, saving it
	 * first. A saved empty id and a current non-empty id lead to an update.
	 */
	private void checkRegisteredOnServer() {
		boolean allow = OblaLioHelper.getInstance().loadAllowNotice(getApplicationContext());

		LogUtil.Debug("MTTNCRMobileMenu", "checkRegisteredOnServer = " + gcmHelper.checkRegisteredOnServer(mContext) + "  allow = " + (allow ? "true" : "false"));

		SharedPreferences sp_push = getSharedPreferences("saved_oldPushToken", Context.MODE_PRIVATE);
		String oldPushToken = sp_push.getString("saved_old", "");

		if (!gcmHelper.checkRegisteredOnServer(this)) {
			gcmHelper.setGCMCallBackListener(new BaseGCMCallBackListener() {

				@Override
				public void onFinish(String msg) {
					super.onFinish(msg);

					baseActivity.pressHomeBack = false;
					checkRegisteredOnServerHandler.post(checkRegisteredOnServerRunnable);
				}

				@Override
				public void onError(String msg) {
					super.onError(msg);
					checkRegisteredOnServerHandler.post(checkRegisteredOnServerRunnable);
				}
			});
			gcmHelper.register(this);
		} else if (!oldPushToken.equals(GCMRegistrar.getRegistrationId(mContext)) && !TextUtils.isEmpty(GCMRegistrar.getRegistrationId(mContext))) {
			sp_push.edit().putString("saved_old", GCMRegistrar.getRegistrationId(mContext)).commit();
			gcmHelper.updateServer(this);
		}
	}

	/**
	 * Sends the MTK push choice only while no earlier registration succeeded; otherwise the
	 * callback is not called.
	 */
	private void registerMCMTKPush(final MCAPIManager.Callback<MCBasePushResponse> callback) {
		if (!MemberManager.getInstance().isRegMCMTKPushSuccess()) {
			boolean value = MemberManager.getInstance().getMCMTKPushValue();
			MCAPIManager.getInstance().registerMKTPush(value, callback);
		}
	}

	/**
	 * Deletes journey rows (rows with no type) that start or end at listed station ids. KTEAndSILE
	 * deletes none, KTEOnly uses the four ids of silStations, and other modes use all six of
	 * kte_silStations. The lists are then reloaded.
	 */
	@SuppressWarnings("serial")
	private void deleteHistoryForMode(AppUpdateManager.KteSileMode mode) {
		ArrayList<String> kte_silStations = new ArrayList<String>() {
			{
				add("84");
				add("85");
				add("86");
				add("87");
				add("88");
				add("89");
			}
		};
		ArrayList<String> silStations = new ArrayList<String>() {
			{
				add("86");
				add("87");
				add("88");
				add("89");
			}
		};

		ArrayList<String> stations = null;
		switch (mode) {
		case KTEAndSILE:
			break;
		case KTEOnly:
			stations = new ArrayList<String>(silStations);
			break;
		default:
			stations = new ArrayList<String>(kte_silStations);
			break;
		}
		if (stations != null) {
			HistoryStorage historyStorage = new HistoryStorage(this);
			if (bookmark != null) {
				for (int i = 0; i < this.bookmark.size(); i++) {
					History entry = this.bookmark.get(i);
					// Only rows with an empty or null type are journeys; exits and malls carry a
					// type and are kept.
					if ((stations.indexOf(entry.getHistoryFromId()) > -1 || stations.indexOf(entry.getHistoryToId()) > -1)
							&& (entry.getType() == null || entry.getType().isEmpty())) {
						historyStorage.deleteBookmark(entry.getHistoryFromId(), entry.getHistoryToId(),
								entry.getHistoryfromLandMarkID(), entry.getHistoryToLandMarkID());
					}
				}
			}
			if (history != null) {
				for (int i = 0; i < this.history.size(); i++) {
					History entry = this.history.get(i);
					if ((stations.indexOf(entry.getHistoryFromId()) > -1 || stations.indexOf(entry.getHistoryToId()) > -1)
							&& (entry.getType() == null || entry.getType().isEmpty())) {
						historyStorage.deleteHistory(entry.getHistoryFromId(), entry.getHistoryToId(),
								entry.getHistoryfromLandMarkID(), entry.getHistoryToLandMarkID());
					}
				}
			}
			historyStorage.close();
		}
		this.bookmarkAdapter.refresh();
		showEmptyListIcon();
	}

	/**
	 * Starts the first-time registration path with push disabled and show set.
	 */
	private void request_tutorial_activity() {
		if (gcmHelper == null) {
			return;
		}
		FirstupdateSwitchBtn(false, true);
	}

	/**
	 * After the terms have been accepted, check for a database update prompt
	 * and request the traffic and barrier-free files.
	 */
	private void AfterTnc_OptIn() {
		// Clears the first-open flag, then shows the database update prompt; its onFinish starts
		// the firstHander chain at -1. When no prompt is needed the chain starts at once; when one
		// was already shown today, the listener is not called and the chain does not start.
		boolean firstTimeOpenApp = plist.getBool("FirstTimeOpen");
		if (firstTimeOpenApp) {
			plist.saveBool("FirstTimeOpen", false);
		}
		LogUtil.Debug("MTTNCRMobileMenu", " showFirstTimeOpenApp = true");

		checkDBUdpatePopup(new CallBackListener() {
			@Override
			public void onFinish(int index) {
				firstHander.sendEmptyMessage(-1);
			}

			@Override
			public void onError() {
			}

		}, false);

		requestTrafficXML();
		requestBFreeXML();
	}

	/**
	 * Forwards the result to the Facebook helper, refreshes the Facebook accessibility text, and
	 * redraws the screen after a language change.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data);
		updateFacebookAccessibility();

		LogUtil.Debug("MTTNCRMobileMenu", "onActivityResult ");
		if (requestCode == SELECTLANG_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				LogUtil.Error("MTTNCRMobileMenu", "SELECTLANG_REQUEST_CODE " + SELECTLANG_REQUEST_CODE);
			}
		}

		if (resultCode == 1) {
			// language change
			refreshMainPage();
			refreshSettingPage();
			refreshBookmarkPage();
			updateSwitchBtnLang(false);
			setUpContentDescription();
		}

		LogUtil.Debug("MTTNCRMobileMenu", "onActivityResult End");
		// Returning from the push settings page (request 10002) finishes a pending update check
		// and refreshes the settings badges after 3000 ms, giving registrations time to report.
		if (10002 == requestCode) {
			if (AppUpdateManager.getAppUpdateManager().isPOIDatabaseVerificationFinished) {
				onUpdateCheckFinished(true);
			}
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					refreshSettingNotification();
					refreshUpdateWarning();
					refreshSettingMCNotification();
					refreshSettingMTRClubSection();
					refreshLocationService();

				}

			}, 3000);

		}
	}

	/**
	 * The key press is consumed when a drawer is open: the left drawer closes; the right drawer
	 * leaves share mode first, closing on the next press. Without an open drawer the key goes to
	 * the base class, so Back reaches onBackPressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (this.didDrawerOpen(Gravity.LEFT)) {
				this.closeSlideMenu();
				return true;

			} else if (this.didDrawerOpen(Gravity.RIGHT)) {
				if (bookmarkAdapter.isShareMode) {
					mTvCancel.performClick();
				} else {
					this.closeSlideMenu();
				}
				return true;

			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Hides both update badges at count 0; otherwise shows the count, with the two-digit
	 * background above 9 (12 uses it, 9 does not), and refreshes accessibility text.
	 */
	public void setUpdateCount() {
		int count = AppUpdateManager.getAppUpdateManager().getResourceGroupUpdateCount();
		if (count == 0) {
			findViewById(R.id.MTRUpdateCount).setVisibility(View.INVISIBLE);
			findViewById(R.id.MTRSettingUpdateCount).setVisibility(View.GONE);
		} else {
			findViewById(R.id.MTRUpdateCount).setVisibility(View.VISIBLE);
			findViewById(R.id.MTRSettingUpdateCount).setVisibility(View.VISIBLE);
			ImageView iv_MTRSettingUpdateCount = (ImageView) findViewById(R.id.iv_MTRSettingUpdateCount);
			ImageView iv_MTRUpdateCount = (ImageView) findViewById(R.id.iv_MTRUpdateCount);

			if (count > 9) {
				iv_MTRSettingUpdateCount.setBackgroundResource(R.drawable.btn_overlay_icon_2dig);
				iv_MTRUpdateCount.setBackgroundResource(R.drawable.btn_overlay_icon_2dig);
			} else {
				iv_MTRSettingUpdateCount.setBackgroundResource(R.drawable.btn_overlay_icon);
				iv_MTRUpdateCount.setBackgroundResource(R.drawable.btn_overlay_icon);
			}

			((TextView) findViewById(R.id.MTRUpdateCountText)).setText(count + "");
			((TextView) findViewById(R.id.MTRSettingUpdateCountText)).setText(count + "");

			String updateDescription = String.format(LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_available_update), AccessibilityTool.getMinText(count, !Tools.getIsEng()) + "");
			AccessibilityTool.setContentDescription(findViewById(R.id.MTRSettingUpdateCountText), updateDescription, AccessibilityTool.DescriptionType.NORMAL, mContext);
		}

		setUpContentDescription();
	}

	/**
	 * The Facebook helper state and hasShownUpdatePrompt are saved with the activity state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);

		outState.putBoolean("hasShownUpdatePrompt", hasShownUpdatePrompt);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState.containsKey("hasShownUpdatePrompt")) {
			hasShownUpdatePrompt = savedInstanceState.getBoolean("hasShownUpdatePrompt");
		}
	}

	/**
	 * Loads the old external app list once, rebuilds externalApps from the current real-time and
	 * other lists, and creates the flash control the first time. When the control finds the lists
	 * differ, the old data is read again and the difference flag reset.
	 */
	private void filterApplicableExternalApps() {
		if (this.oldAppUpdateManager == null) {
			this.oldAppUpdateManager = new AppUpdateManager();
			this.oldAppUpdateManager.init(getApplicationContext(), this.oldAppUpdateManager.getDATA_FILE_OLD_NAME());
		}
		this.externalOldApps = this.oldAppUpdateManager.getExternalAppInfos();
		if (this.externalApps == null) {
			this.externalApps = new ArrayList<AppUpdateData.ExternalAppInfo>();
		} else {
			this.externalApps.clear();
		}
		ArrayList<AppUpdateData.ExternalAppInfo> realtimeExterApps = AppUpdateManager.getAppUpdateManager().getRTExternalAppInfos();
		ArrayList<AppUpdateData.ExternalAppInfo> otherExterApps = AppUpdateManager.getAppUpdateManager().getOtherExternalAppInfos();
		if (realtimeExterApps != null && realtimeExterApps.size() > 0) {
			this.externalApps.addAll(AppUpdateManager.getAppUpdateManager().getRTExternalAppInfos());
		}
		if (otherExterApps != null && otherExterApps.size() > 0) {
			this.externalApps.addAll(AppUpdateManager.getAppUpdateManager().getOtherExternalAppInfos());
		}

		if (mMoreAppIconFlashControl == null) {
			mMoreAppIconFlashControl = new MoreAppIconFlashControl();
			mMoreAppIconFlashControl.checkXmlFlash(getApplicationContext(), this.externalApps, this.externalOldApps);
			if (mMoreAppIconFlashControl.getIsDifferent()) {
				this.oldAppUpdateManager.init(getApplicationContext(), this.oldAppUpdateManager.getDATA_FILE_OLD_NAME());
				mMoreAppIconFlashControl.reSetDifferentCheck();
			}
		}
	}

	/**
	 * An app counts as installed when an ACTION_MAIN intent with its scheme resolves to an
	 * activity; an empty scheme counts as not installed.
	 */
	private boolean isAppAvailable(String appUrl) {
		if (TextUtils.isEmpty(appUrl))
			return false;

		Intent test = new Intent(Intent.ACTION_MAIN, Uri.parse(appUrl));
		PackageManager pm = getPackageManager();
		boolean available = false;

		if (pm.resolveActivity(test, 0) != null)
			available = true;

		return available;
	}

	/**
	 * The POI database connection closes while the screen is paused and reopens in onResume.
	 */
	@Override
	public void onPause() {
		PointOfInterestManager.getInstance().closeWelleNorDBConnection();
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		uiHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}

	/**
	 * A message set through setPushMsg is shown once after resume and then cleared.
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (pushMsg != null && pushMsg.length() != 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(pushMsg).setCancelable(false).setPositiveButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_OK), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			builder.show();
			pushMsg = null;
		}
	}

	/**
	 * Static, so a message set before the activity resumes is shown by the next onPostResume of
	 * any instance.
	 */
	public static void setPushMsg(String msg) {
		pushMsg = msg;
	}

	/**
	 * Shows the empty-tab view for the visible tab when it has no rows. In share mode the button
	 * bar is shown, then hidden again when the tab is empty.
	 */
	private void showEmptyListIcon() {
		if (bookmarkAdapter.isShareMode) {
			ll_btn_bar.setVisibility(View.VISIBLE);
		}
		if (bookmarkAdapter != null) {
			if (bookmarkAdapter.getCount() > 0) {
				noBookmarkView.setVisibility(View.GONE);
				noHistoryView.setVisibility(View.GONE);
			} else {
				if (isBookMarkTab) {
					noBookmarkView.setVisibility(View.VISIBLE);
					noHistoryView.setVisibility(View.GONE);
				} else {
					noBookmarkView.setVisibility(View.GONE);
					noHistoryView.setVisibility(View.VISIBLE);
				}
				if (bookmarkAdapter.isShareMode) {
					ll_btn_bar.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Prompts at most once a day when AppUpdateManager needs an update prompt: the date is saved
	 * as a number that grows each day (year times 10000, plus month from 1 to 12 times 100, plus
	 * day). forcePrompt shows it regardless. A message id of -1 shows nothing. When no prompt is
	 * needed, the listener finishes at once.
	 */
	private void checkDBUdpatePopup(final CallBackListener listener, boolean forcePrompt) {
		Log.e("MTTNCRMobileMenu", "====CheckDFUpdatePopUp===");
		if (AppUpdateManager.needUpdatePopup()) {
			LogUtil.Debug("MTTNCRMobileMenu", "checkJPFareDB need to update app version");
			SharedPreferences preferences = getSharedPreferences("checkJPFareDB", Context.MODE_PRIVATE);
			long savedDateTime = preferences.getLong("savedDateTimeForJP", 0L);
			Calendar c = Calendar.getInstance();
			// Today as a yyyyMMdd number, so the prompt shows at most once a day
			long nowDate = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
			// The date is saved before the dialog, so a prompt not answered today still counts as
			// shown.
			if (nowDate > savedDateTime || forcePrompt) {
				Log.d("MTTNCRMobileMenu", "Test- nowDate > savedDateTime");
				SharedPreferences.Editor editor = preferences.edit();
				editor.putLong("savedDateTimeForJP", nowDate);
				editor.commit();
				int checkJPFareDialogMsgResId = AppUpdateManager.getUpdatePopupMsg();
				// Both buttons report 0; Update Now also opens the update settings page.
				if (checkJPFareDialogMsgResId != -1) {
					Log.d("MTTNCRMobileMenu", "Test-  show fare dialog");
					checkJPFare = new AlertDialog.Builder(mContext)
							.setCancelable(false)
							.setMessage(checkJPFareDialogMsgResId)
							.setNegativeButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_NotNow), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (listener != null) {
										listener.onFinish(0);
									}
								}
							})
							.setPositiveButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_UpdateNow), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (listener != null) {
										listener.onFinish(0);
									}
									startActivity(new Intent(MTRMobileMenu.this, MTRUpdateSettingActivity.class));
								}
							}).show();

					AccessibilityTool.setDialogContentDescription(mContext, AccessibilityTool.DialogType.MESSAGE,
							LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_new_message) + getString(checkJPFareDialogMsgResId),
							checkJPFare);
				}
			}
		} else if (listener != null) {
			listener.onFinish(0);
		}
	}

	/**
	 * An empty list is returned as null, so callers test one condition.
	 */
	private ArrayList<AppUpdateData.ConfigurableMessage> checkConfigurableMsg() {
		ArrayList<AppUpdateData.ConfigurableMessage> configurableMessage = AppUpdateManager.getAppUpdateManager().getConfigurableMessage();
		if (configurableMessage == null || configurableMessage.size() == 0) {
			configurableMessage = null;
		}
		return configurableMessage;
	}

	/**
	 * True when more than one row is selected.
	 */
	private boolean checkMoreOne() {
		int i = 0;
		for (Boolean b : isSelected) {
			boolean data = b;
			if (data) {
				i++;
			}
		}
		return i > 1;
	}

	/**
	 * Fills exitStations and lrStationIdList for a landmark: LR stations linked to the POI are
	 * collected, and its exits are grouped into stations. The POI must exist, since its thread id
	 * is read without a check.
	 */
	private void getExitStationsWithLandmarkID(String landmarkID) {
		exitStations = new ArrayList<ExitStation>();
		lrStationIdList = new ArrayList<Pair<PointOfInterestManager.RailType, Integer>>();
		DatabaseManager dbMgr = DatabaseManager.getInstance();
		List<PointOfInterestExitDAO> poiExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, landmarkID, PointOfInterestManager.RailType.RailTypeHR);
		PointOfInterestDAO poiDAO = PointOfInterestManager.getInstance().getPOIByID(dbMgr, landmarkID);
		List<Pair<PointOfInterestManager.RailType, Integer>> stationIdList = PointOfInterestManager.getInstance().getAllStationIDByPoiID(dbMgr, poiDAO.getMTR_THREAD_ID());
		if (stationIdList != null && stationIdList.size() > 0) {
			int size = stationIdList.size();
			for (int x = 0; x < size; x++) {
				if (stationIdList.get(x).first == PointOfInterestManager.RailType.RailTypeLR) {
					lrStationIdList.add(stationIdList.get(x));
				}
			}
		}
		if (poiExitList != null && poiExitList.size() > 0) {
			String preStationId = "";
			ExitStation tmpExitStation = null;
			// Group consecutive exits of the same station into one entry
			for (int i = 0; i < poiExitList.size(); i++) {
				PointOfInterestExitDAO poiExit = poiExitList.get(i);
				String curStationId = poiExit.stationId;
				String exit = poiExit.exit;
				// Exits of the same station must be adjacent to be grouped: (S1, A), (S1, B), (S2,
				// C) give S1 with A and B, and S2 with C.
				if (!curStationId.equals(preStationId)) {
					tmpExitStation = new ExitStation();
					tmpExitStation.ID = landmarkID;
					if (Tools.getIsEng()) {
						tmpExitStation.Station = StationDetailinfo.getStationName_EN(curStationId);
					} else {
						tmpExitStation.Station = StationDetailinfo.getStationName_ZH(curStationId);
					}
					tmpExitStation.Exits = new String[] { exit };
					exitStations.add(tmpExitStation);
				} else {
					String[] exitArr = Arrays.copyOf(tmpExitStation.Exits, tmpExitStation.Exits.length + 1);
					exitArr[exitArr.length - 1] = exit;
					tmpExitStation.Exits = exitArr;
				}
				preStationId = curStationId;
			}
			exitStationsName = new String[exitStations.size()];
			for (int j = 0; j < exitStations.size(); j++) {
				ExitStation exitStation = exitStations.get(j);
				if (exitStation.Exits.length > 0) {
					// Exits are sorted in reverse order: A, B becomes B, A.
					Arrays.sort(exitStation.Exits, Collections.reverseOrder());
				}
				exitStationsName[j] = exitStation.Station;
				LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu getExitStationsWithLandmarkID exit.ID = " + exitStation.ID + " exit.Station = " + exitStation.Station + " exit.Exits = " + exitStation.Exits);
			}
			// Station order is reversed too, so S1, S2 becomes S2, S1.
			Collections.reverse(exitStations);
			List<String> list = Arrays.asList(exitStationsName);
			// Arrays.asList is a view of exitStationsName, so this reverse already reverses the
			// array; the toArray assignment below, or its caught exception, leaves that order.
			Collections.reverse(list);
			try {
				exitStationsName = (String[]) list.toArray();
			} catch (ClassCastException e) {
				Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
			}
			LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu end getExitStationsWithLandmarkID");
		}
	}

    // handler
    @Override
    public void onUpdateCheckFinished(boolean success) {
        // After a successful update check the counts and main page are refreshed, the daily
        // message runs if its flag is clear, and the forced database prompt runs last; its outcome
        // refreshes the settings badges, at once when answered and after 3000 ms on error.
        if (success) {
            setUpdateCount();
            refreshMainPage();
        	LogUtil.Debug("MTTNCRMobileMenu", "onUpdateCheckFinished");

            if(plist == null){
                plist = new SavePlist(mContext);
            }
            boolean checkMsg = plist.getBool("key_need_to_check_configurablemessage");
            if (!checkMsg){
                checkUpdatePerDayHander.sendEmptyMessage(0);
            }

            // checkDB update must be the last one
            checkDBUdpatePopup(new CallBackListener() {
                @Override
                public void onFinish(int index) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshSettingNotification();
                            refreshUpdateWarning();
                            refreshSettingMCNotification();
                            refreshSettingMTRClubSection();
                            refreshLocationService();
                        }
                    }, 0);

                }

                @Override
                public void onError() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshSettingNotification();
                            refreshUpdateWarning();
                            refreshSettingMCNotification();
                            refreshSettingMTRClubSection();
                            refreshLocationService();
                        }
                    }, 3000);

                }
            }, true);
        }

        // The base class is told after this class has refreshed, on success and failure.
        super.onUpdateCheckFinished(success);
    }

    /**
     * A null barrier-free XML is only logged; otherwise the facility status is checked for the
     * menu icon.
     */
    @Override
    public void xmlReceive(LorveLiaRealTimeHandler.LorveLiaNewsXML configData) {
        if (configData == null) {
            LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu BFxmlReceive null");
        } else {
            LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu xmlReceive");
            checkBFnewsForIcon();
        }
    }

    /**
     * Status is checked against the new XML only when news data has been loaded.
     */
    public void checkBFnewsForIcon() {
        LorveLiaRealTimeHelper.getInstance();

        LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
        if (bf_News != null) {
            bf_News.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
        }
    }

    /**
     * A traffic XML updates OblaLioHelper, the row list and the traffic tile, then fetches the
     * line status XML. On success both checksums are compared and the tile refreshed again; on
     * failure only the traffic checksum is compared.
     */
    @Override
    public void xmlReceive(MTROblaLioHandler.OblaLioXML configData) {
        if (configData == null) {
            LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu xmlReceive null");
        } else {
            LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu xmlReceive");
            configData.display();
            OblaLioHelper.getInstance().setType(configData);
            OblaLioHelper.getInstance().setRYGLineStatusEnable(configData);

            if(bookmarkAdapter != null){
                bookmarkAdapter.refresh();
            }

            refreshOblaLioIcon();

            OblaLioHelper.getInstance().getRYGLineStatusXML(new XMLListener() {
                @Override
                public void xmlOnSuccess() {
                    List list = OblaLioHelper.getInstance().getNewsList();
                    String md5RYG = OblaLioHelper.getInstance().calcMd5(list);
                    OblaLioHelper.getInstance().compareMd5RYG(mContext, md5RYG);

                    String md5OblaLio = OblaLioHelper.getInstance().calcMd5(configData);
                    OblaLioHelper.getInstance().compareMd5(mContext, md5OblaLio);
                    refreshOblaLioIcon();
                }

                @Override
                public void xmlOnFail() {
                    String md5OblaLio = OblaLioHelper.getInstance().calcMd5(configData);
                    OblaLioHelper.getInstance().compareMd5(mContext, md5OblaLio);
                }
            });

        }
    }

    /**
     * A public notification refreshes the external app badges after the base class handles it.
     */
    @Override
    public void receiveNotification(OblaLioPopView.PopViewInfo publicNotificationObj) {
        super.receiveNotification(publicNotificationObj);
        LogUtil.Debug("MTTNCRMobileMenu", "receiveNotification");

        refreshMoreApp();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Shows Logout while the session is open and Login once it is closed, clearing the active
     * session's token on close.
     */
    private void onSessionStateChange(final Session session, SessionState state, Exception exception) {
        TextView fb_login = (TextView) findViewById(R.id.fb_login);

        if (state.isOpened()) {
            fb_login.setText(LanguageContextWrapper.getLocalizedString(mContext, R.string.Label_Logout));
        } else if (state.isClosed()) {
            fb_login.setText(LanguageContextWrapper.getLocalizedString(mContext, R.string.Label_Login));
            if (Session.getActiveSession() != null) {
                Session.getActiveSession().closeAndClearTokenInformation();
            }
        }
        updateFacebookAccessibility();

    }

    /**
     * A session neither open nor closed is opened for reading; otherwise a new active session is
     * opened with the login UI.
     */
    private void loginFB() {
        Session session = Session.getActiveSession();

        if (!session.isOpened() && !session.isClosed()) {
            session.openForRead(new Session.OpenRequest(this).setCallback(callback));
        } else {
            Session.openActiveSession(this, true, callback);
        }
    }

    private void updateFacebookAccessibility() {
        AccessibilityTool.setContentDescription(findViewById(R.id.main_left_facebook),
                String.format(LanguageContextWrapper.getLocalizedString(mContext,R.string.talkback_leave_mtr_and_open_app_not_support_vi),
                        LanguageContextWrapper.getLocalizedString(mContext, FBhelper.isLoggedIn()?R.string.talkback_three_panel_login_button:R.string.talkback_three_panel_logout_button)), AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    /**
     * Required tourist data update: Not Now closes, Update Now opens the update page. Optional
     * update: Cancel opens the tourist page and Update Now the update page. No update: the tourist
     * page opens at once.
     */
    private void checkTouristInfoUdpatePopup() {

    	if (AppUpdateManager.getAppUpdateManager().getUpdateStateOfResource(AppUpdateConstant.RESOURCE_TYPES_IDX_TICKET_INFO) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE) {
    		// 强制更新
        	LogUtil.Error("MTTNCRMobileMenu","REQUIRED_UPDATE ==== need update"); 
        	AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false)
	        	.setMessage(LanguageContextWrapper.getLocalizedString(mContext,R.string.Warning_JP_Tourist_Label))
	        	.setNegativeButton(LanguageContextWrapper.getLocalizedString(mContext,R.string.Button_NotNow), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						LogUtil.Error("MTTNCRMobileMenu","REQUIRED_UPDATE ==== not now");
						
					}
				})
	        	.setPositiveButton(LanguageContextWrapper.getLocalizedString(mContext,R.string.Button_UpdateNow), new DialogInterface.OnClickListener() {
	            
	        		@Override
	            	public void onClick(DialogInterface dialog, int which) {
	        			LogUtil.Error("MTTNCRMobileMenu","REQUIRED_UPDATE ==== update now"); 
	        			startActivity(new Intent(MTRMobileMenu.this, MTRUpdateSettingActivity.class));
	        		}
	        	}).show(); 
        	AccessibilityTool.setDialogContentDescription(mContext, AccessibilityTool.DialogType.MESSAGE,LanguageContextWrapper.getLocalizedString(mContext,R.string.talkback_new_message)+getString(R.string.Warning_JP_Tourist_Label), dialog);

		} else if (AppUpdateManager.getAppUpdateManager().getUpdateStateOfResource(AppUpdateConstant.RESOURCE_TYPES_IDX_TICKET_INFO) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE) {
			// 建議更新
            AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage(LanguageContextWrapper.getLocalizedString(mContext,R.string.Warning_JP_Tourist_Label))
                    .setNegativeButton(LanguageContextWrapper.getLocalizedString(mContext,R.string.Button_Cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getApplicationContext(), TouristInfoActivity.class);
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                        }
                    })
                    .setPositiveButton(LanguageContextWrapper.getLocalizedString(mContext,R.string.Button_UpdateNow), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(MTRMobileMenu.this, MTRUpdateSettingActivity.class));

                        }
                    }).show();
            AccessibilityTool.setDialogContentDescription(mContext,AccessibilityTool.DialogType.MESSAGE,LanguageContextWrapper.getLocalizedString(mContext,R.string.talkback_new_message)+LanguageContextWrapper.getLocalizedString(mContext,R.string.Warning_JP_Soft_Update_Label), dialog);
		} else {
            Intent intent = new Intent(getApplicationContext(), TouristInfoActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);

		}
    }

    /**
     * Starts a coupon DB or gift box download and returns true when it did; false means nothing to
     * download. Coupon success saves its version, then checks the gift box; gift box success saves
     * its version, then requests the playable gift box. Failures open the map offline.
     */
    private boolean checkNeedDL(JsonDBVersionCheckDAO.Base_VC_Obj vc_obj) {

        boolean isDlSuccess = false;

        if (vc_obj != null) {
            // coupon db version check

            if (vc_obj instanceof JsonDBVersionCheckDAO.VC_CouponDBInfo) {
                PMPServerManager.getShared(this).downloadWfCouponDB(((JsonDBVersionCheckDAO.VC_CouponDBInfo) vc_obj).getDb_url(),
                        new DownloadFileCompleteListener() {
                            @Override
                            public void onSuccess() {

                                JsonDBVersionCheckDAO jsonDBVCData = null;
                                if (mapResponse != null) {
                                    Gson gson = new Gson();
                                    jsonDBVCData = gson.fromJson(mapResponse.toString(), JsonDBVersionCheckDAO.class);
                                }
                                if (jsonDBVCData != null) {
                                    if (jsonDBVCData.getCoupon_db_info() != null) {
                                        SharedPreferences preferences = getSharedPreferences("PMP", Context.MODE_PRIVATE);
                                        preferences.edit().putInt(PMPServerManager.COUPON_DB_VERSION, jsonDBVCData.getCoupon_db_info().getDb_ver()).commit();
                                    }

                                    // giftbox check
                                    if (checkNeedDL(jsonDBVCData.getGiftbox())) {
                                        Log.d("Data Download", "Downloading Gift box data");
                                    } else {
                                        PMPMapSDK.doGetPlayableGiftBox(getApplicationContext(), orh_GetPlayableGiftBox);
                                    }
                                } else {
                                    PMPMapConfig.isOnline = false;
                                    goWayFinding();
                                }
                            }

                            @Override
                            public void onFail() {
                                // error handling
                                PMPMapConfig.isOnline = false;
                                goWayFinding();
                            }
                        });

                isDlSuccess = true;
            } else if (vc_obj instanceof JsonDBVersionCheckDAO.VC_GiftBox) {
                // download gift box file
                PMPIndoorLocationManager.getSharedPMPManager(this).downloadGiftBoxJson(
                        ((JsonDBVersionCheckDAO.VC_GiftBox) vc_obj).getGiftbox_url(), new PMPIndoorLocationManager.DLJsonCallBack() {
                            @Override
                            public void onSuccess() {

                                JsonDBVersionCheckDAO jsonDBVCData = null;
                                if (mapResponse != null) {
                                    Gson gson = new Gson();
                                    jsonDBVCData = gson.fromJson(mapResponse.toString(), JsonDBVersionCheckDAO.class);
                                }
                                if (jsonDBVCData != null) {
                                    if (jsonDBVCData.getGiftbox() != null) {
                                        SharedPreferences preferences = getSharedPreferences("PMP",
                                                Context.MODE_PRIVATE);
                                        preferences.edit().putInt(PMPServerManager.GIFT_BOX_VERSION,
                                                jsonDBVCData.getGiftbox().getGiftbox_version()).commit();
                                    }

                                    // giftbox check
                                    PMPMapSDK.doGetPlayableGiftBox(getApplicationContext(), orh_GetPlayableGiftBox);
                                } else {
                                    // error handling
                                    PMPMapConfig.isOnline = false;
                                    goWayFinding();
                                }
                            }

                            @Override
                            public void onFail() {
                                // error handling
                                PMPMapConfig.isOnline = false;
                                goWayFinding();
                            }
                        });

                isDlSuccess = true;
            }
        }

        return isDlSuccess;
    }

    /**
     * Sends the club push choice; success and error both redraw the club pending icon.
     */
    protected void registerMTRClubPush() {
        MCAPIManager.getInstance().registerClubPush(MemberManager.getInstance().isEnablePush(), new MCAPIManager.Callback<MCBasePushResponse>() {
            @Override
            public void onSuccess(String tag, MCBasePushResponse response) {
                refreshSettingMCNotification();
            }

            @Override
            public void onError(String tag, LangResponse response) {
                refreshSettingMCNotification();
            }

            @Override
            public void onCustomError(String tag, MCBasePushResponse response) {

            }
        });
    }

    /**
     * The club pending icon shows only for a logged-in member whose club push registration has not
     * succeeded.
     */
    private void refreshSettingMCNotification() {
        ImageView pending_icon = (ImageView) findViewById(R.id.mc_pending_icon);

        // MTRClub
        if (MemberManager.getInstance().isLogined() && !MemberManager.getInstance().isRegMCPushSuccess()) {
            pending_icon.setVisibility(View.VISIBLE);
            pending_icon.setOnClickListener(null);
        } else {
            pending_icon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each club view is disabled for 1000 ms and its partner view's handler removed meanwhile, so
     * a double tap does not open two pages. The login bar opens the home page only when logged in.
     */
    @Override
    public void onClick(View v) {
        final int viewId = v.getId();

        switch (viewId) {
            case R.id.mtrClubLoginBar:
                mtrClubLoginBar.setEnabled(false);
                mtrClubLoginBar.setClickable(false);
                mtrClubIconImageView.setOnClickListener(null);
                mtrClubLoginBar.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mtrClubLoginBar.setEnabled(true);
                        mtrClubLoginBar.setClickable(true);
                        mtrClubIconImageView.setOnClickListener(MTRMobileMenu.this);
                    }
                }, 1000);
                if (MemberManager.getInstance().isLogined()) {
                    goMTRClubHome();
                } 
                break;
            case R.id.mtrClubWelcomeButton:
                mtrClubWelComeButton.setEnabled(false);
                mtrClubWelComeButton.setClickable(false);
                mtrClubLoginBar.setOnClickListener(null);
                mtrClubWelComeButton.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mtrClubWelComeButton.setEnabled(true);
                        mtrClubWelComeButton.setClickable(true);
                        mtrClubLoginBar.setOnClickListener(MTRMobileMenu.this); 
                    }
                }, 1000);
                goMTRClubHome();
                break;
            case R.id.mtrClubIconImageView:
                mtrClubIconImageView.setClickable(false);
                mtrClubIconImageView.setEnabled(false);
                mtrClubLoginBar.setOnClickListener(null);
                mtrClubIconImageView.postDelayed(new Runnable() {

                    @Override
                    public void run() { 
                        mtrClubIconImageView.setClickable(true);
                        mtrClubIconImageView.setEnabled(true);
                        mtrClubLoginBar.setOnClickListener(MTRMobileMenu.this);
                    }
                }, 1000);
                goMTRClubHome();
                break;
            default: 
                break;
        }
    }


    /**
     * Opens the map with the debug flag and LANG_ID 1 for English, 2 otherwise.
     */
    private void goWayFinding() {
        Intent intent = new Intent(getApplicationContext(), PMPMapActivity.class);
        intent.putExtra("DEBUG_ENABLE", AppConfig.WAYFINDING_DEBUG);
        intent.putExtra("LANG_ID", Tools.getIsEng() ? 1 : 2);
        startActivity(intent);
    }


    /**
     * True when the chat bot setting is non-empty and equal to the given version, such as "1".
     */
    public boolean isShowChatBot(String version) {
        return !AppUpdateManager.getAppUpdateManager().getChatBot().isEmpty() && version.equals(AppUpdateManager.getAppUpdateManager().getChatBot());
    }

    /**
     * Requests a location once the fine location permission is granted; when the request fails, -2
     * is sent to the GPS handler.
     */
    private void locateMyself() {
        if (!AccessibilityTool.checkIsRunning(mContext) && !usingGPS) {
            checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                @Override
                public void onCheckPermissionResult(boolean granted) {

                    if (granted) {

                        if (requestLocation())
                            usingGPS = true;
                        else
                            gpsHandler.sendEmptyMessage(-2);
                    }
                }
            });
        }
    }

    /**
     * Flag 1 shows the chat bot bar and puts the scroll indicator above it; flag 2 hides the bar
     * and pins the indicator to the bottom.
     */
    private void setupChatBot() {
        if(isShowChatBot("1")) {
            rl_chatbot.setVisibility(View.VISIBLE);
            initChatBot(1);
            rl_chatbot.setOnClickListener(chatbot);
        }
        else {
            rl_chatbot.setVisibility(View.GONE);
            initChatBot(2);
        }
    }

    /**
     * Below SDK 17 a rule is cleared by setting it to 0; later versions use removeRule. Chinese
     * text gets three leading spaces.
     */
    private void initChatBot(int flag) {
        RelativeLayout rl_chatbot_text = (RelativeLayout) findViewById(R.id.rl_chatbot_text);

        if(flag == 1 ) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivScrollableIndicator.getLayoutParams();
            if(Build.VERSION.SDK_INT < 17)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            else
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ABOVE,R.id.rl_chatbot);
            ivScrollableIndicator.setLayoutParams(params);

            if(Tools.getIsEng()) {
                chatbot_text.setText(LanguageContextWrapper.getLocalizedString(this, R.string.chatbot_text));

            }
            else {
                chatbot_text.setText("   "+ LanguageContextWrapper.getLocalizedString(this, R.string.chatbot_text));
            }
            rl_chatbot.setOnClickListener(chatbot);
        }
        else if(flag == 2) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivScrollableIndicator.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ivScrollableIndicator.setLayoutParams(params);
        }
    }

    /**
     * Installs a new adapter on the current sections with a four-column grid and notifies it.
     */
    private void refreshApdater() {
        adptMenu = new MainMenuAdapterV2(this);
        adptMenu.setData(sections);

        rvSectionedMainMenu.setAdapter(adptMenu);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(Cocos2dxHelper.getActivity(), 4);

        rvSectionedMainMenu.setHasFixedSize(true);
        rvSectionedMainMenu.setLayoutManager(gridLayoutManager);

        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(adptMenu, gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(lookup);

        rvSectionedMainMenu.setLayoutManager(gridLayoutManager);
        adptMenu.notifyDataSetChanged();
    }

    /**
     * Sends the location setting; success records it with its time and failure records a failed
     * sync. Both post the runnable that redraws the warning and location icon.
     */
    private void callToSyncLocationServiceSetting(Context ctx, boolean useLocationService) {
        LocationServiceAPIManager.getInstance().registerLocationService(
                ctx, useLocationService, new LocationServiceAPIManager.Callback<LocationServiceResponse>() {
                    @Override
                    public void onSuccess(String statusCode, LocationServiceResponse result) {
                        Log.e("MTTNCRMobileMenu", "registerLocationService - onSuccess: " + statusCode + " | " + result.getMessage());

                        MemberManager.getInstance().saveIsLocationServiceSyncSuccess(true);
                        MemberManager.getInstance().saveLocationServiceUpdateTime();

                        checkLocationServiceRegisteredOnServerHandler.post(checkLocationServiceRegisteredOnServerRunnable);
                    }

                    @Override
                    public void onError(String errCode, String error) {
                        Log.e("MTTNCRMobileMenu", "registerLocationService - onError: " + errCode + " | " + error);

                        MemberManager.getInstance().saveIsLocationServiceSyncSuccess(false);

                        checkLocationServiceRegisteredOnServerHandler.post(checkLocationServiceRegisteredOnServerRunnable);
                    }
                }
        );
    }

    /**
     * Loads an image into an ImageView in the background. Arguments are a Context, the URL and the
     * ImageView; the view is held softly so it can be collected. A cached file is read first,
     * otherwise the image is downloaded, saved and returned.
     */
    public static class ImageLoadTask extends AsyncTask<Object, Integer, Bitmap> {
        SoftReference<ImageView> imageView;
        private static File cacheDir;

        @Override
        protected Bitmap doInBackground(Object... args) {
            Context ctx = ((Context) args[0]).getApplicationContext();
            String url = (String) args[1];
            imageView = new SoftReference<>((ImageView) args[2]);

            if (cacheDir == null) {
                cacheDir = ctx.getCacheDir();
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            }

            // cached file is named after the hash of the image URL
            String fileName = String.valueOf(url.hashCode());
            // Files are named by the URL's hashCode inside the app cache directory.
            File f = new File(cacheDir, fileName);
            Bitmap b = BitmapFactory.decodeFile(f.getPath());
            if (b == null) {
                URL netUrl;
                FileOutputStream fos = null;
                InputStream input = null;

                try {
                    netUrl = new URL(url);
                    URLConnection conn = netUrl.openConnection();
                    // Connect and read timeouts are 10 seconds each; errors are logged and the
                    // result stays null.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    input = conn.getInputStream();
                    b = BitmapFactory.decodeStream(input);

                    fos = new FileOutputStream(f);
                    b.compress(Bitmap.CompressFormat.PNG, 80, fos);
                } catch (UnknownHostException e) {
                    Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                } catch (Exception e) {
                    Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (Exception e) {
                            Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                        }
                    }
                }
            }
            return b;
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            // A view already collected gets nothing; otherwise it gets the bitmap, which may be
            // null.
            ImageView iv = imageView.get();
            if (iv != null) {
                iv.setImageBitmap(b);
            }
        }
    }

    /**
     * Opens the page for the tapped row: malls detail, landmark detail with its origin code, or a
     * journey result page. Journeys with an LR end go to the LR result page with the prefix
     * removed; others go to the search result page with the stored ids and landmark details.
     */
    private class bookmarkClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            final History selectedHistory;

            if (isBookMarkTab)
                selectedHistory = bookmark.get(position);
            else
                selectedHistory = history.get(position);

                if (selectedHistory.getType().equals("malls")){
                    Intent goLandMarkDetail =  new Intent(MTRMobileMenu.this, MTRMallsDetailPage.class);
                    goLandMarkDetail.putExtra("key_malls_id", selectedHistory.getStationID());
                    startActivity(goLandMarkDetail);
                    MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                }else if (selectedHistory.isExit()) {
                    Intent goLandMarkDetail = new Intent(MTRMobileMenu.this, MTRLandmarkDetailPage.class);
                    goLandMarkDetail.putExtra("stationID", selectedHistory.getStationID());
                    goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, selectedHistory.getLandMarkID());
                    //0 - normal, 1 - hrPOI ,2 - lrPOI ,3 - attraction
                    if (selectedHistory.getType().equals("normal")) {
                        goLandMarkDetail.putExtra("landMarkOrigin", 0);
                    } else if (selectedHistory.getType().equals("hrpoi")) {
                        goLandMarkDetail.putExtra("landMarkOrigin", 1);
                    } else if (selectedHistory.getType().equals("lrpoi")) {
                        goLandMarkDetail.putExtra("landMarkOrigin", 2);
                    } else if (selectedHistory.getType().equals("attraction")) {
                        goLandMarkDetail.putExtra("landMarkOrigin", 3);
                    }
                    startActivity(goLandMarkDetail);
                    MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                }else{
                    boolean fromIsLR = false;
                    boolean toIsLR   = false;

                    Bundle bundle = new Bundle();

                    Intent intent;
                    Log.i("error","error1: "+selectedHistory.getHistoryFromId());

                    String lrFromStationId = selectedHistory.getHistoryFromId();
                    if (lrFromStationId.startsWith(HistoryStorage.LR_STATION_PREFIX)) {
                        lrFromStationId = lrFromStationId.substring(HistoryStorage.LR_STATION_PREFIX.length());
                        fromIsLR = true;
                    }
                    String lrToStationId = selectedHistory.getHistoryToId();
                    if (lrToStationId.startsWith(HistoryStorage.LR_STATION_PREFIX)) {
                        lrToStationId = lrToStationId.substring(HistoryStorage.LR_STATION_PREFIX.length());
                        toIsLR = true;
                    }

                    if(fromIsLR || toIsLR){
                        intent = new Intent(MTRMobileMenu.this.getApplicationContext(), LRLResultPage.class);
                        bundle.putString("fromID", lrFromStationId);
                        bundle.putString("toID", lrToStationId);

                        bundle.putBoolean("fromIsLR", fromIsLR);
                        bundle.putBoolean("toIsLR", toIsLR);

                        bundle.putString("fromPoiId", selectedHistory.getHistoryfromLandMarkID());
                        bundle.putString("toPoiId", selectedHistory.getHistoryToLandMarkID());
                    }else {
                        intent = new Intent(MTRMobileMenu.this.getApplicationContext(), JPSearchResultPage.class);

                        bundle.putString("key_fromStationId", selectedHistory.getHistoryFromId());
                        bundle.putString("key_toStationId", selectedHistory.getHistoryToId());
                        bundle.putBoolean("key_from_AELStation", selectedHistory.getHistoryFromAELStation());
                        bundle.putBoolean("key_to_AELStation", selectedHistory.getHistoryToAELStation());
                        bundle.putBoolean("key_is_set_from", selectedHistory.isSetFrom());
                        bundle.putBoolean("key_is_set_to", selectedHistory.isSetTo());

                        bundle.putString("key_from_landmark_id", selectedHistory.getHistoryfromLandMarkID());
                        bundle.putString("key_to_landmark_id", selectedHistory.getHistoryToLandMarkID());
                        bundle.putString("key_from_landmark_name", selectedHistory.getHistoryfromLandMarkName());
                        bundle.putString("key_to_landmark_name", selectedHistory.getHistorytoLandMarkName());
                        bundle.putString("key_from_landmark_name_cn", selectedHistory.getHistoryfromLandMarkName_CN());
                        bundle.putString("key_to_landmark_name_cn", selectedHistory.getHistorytoLandMarkName_CN());
                    }


                    intent.putExtras(bundle);
                    startActivity(intent);
                }
        }
    }


    /**
     * Adapter for both tabs, reading bookmark or history by isBookMarkTab. It keeps a storage
     * handle that each reload closes and reopens, and its rows hide themselves when a landmark
     * they reference is gone.
     */
    private class BookMarkAdapter extends BaseAdapter {
        HistoryStorage storage;
        private String mLRLineStr, mMTRLineStr;

        boolean isShareMode = false;
        long startTime,endTime;
        public BookMarkAdapter(){
            storage = new HistoryStorage(MTRMobileMenu.this);
            startTime = System.currentTimeMillis();
            bookmark = storage.getAllBookMark(MTRMobileMenu.this);
            endTime = System.currentTimeMillis();
            Log.d("","getAllBookMark() Time" + (endTime-startTime));

            startTime = System.currentTimeMillis();
            history = storage.getAllHistory(getApplicationContext());
            endTime = System.currentTimeMillis();
            Log.d("","getAllHistory() Time" + (endTime-startTime));

            mMTRLineStr = LanguageContextWrapper.getLocalizedString(mContext, R.string.Label_MTR_Lines);
            mLRLineStr = LanguageContextWrapper.getLocalizedString(mContext,R.string.Label_LR_Lines);
        }

        /**
         * Reloads both lists, resets the selection flags and redraws.
         */
        public void refresh() {
            if(storage!=null)
                storage.close();
            storage = new HistoryStorage(MTRMobileMenu.this);
            startTime = System.currentTimeMillis();
            bookmark = storage.getAllBookMark(MTRMobileMenu.this);
            endTime = System.currentTimeMillis();
            Log.d("","getAllBookMark() Time" + (endTime-startTime));

            startTime = System.currentTimeMillis();
            history = storage.getAllHistory(getApplicationContext());
            endTime = System.currentTimeMillis();
            Log.d("","getAllHistory() Time" + (endTime-startTime));
            resetIsSelectedList();
            notifyDataSetChanged();
        }

        /**
         * Same reload as refresh, used when entering share mode so the checkboxes start unchecked.
         */
        public void refreshEnableCheckBox() {
            if(storage!=null)
                storage.close();
            storage = new HistoryStorage(MTRMobileMenu.this);
            startTime = System.currentTimeMillis();
            bookmark = storage.getAllBookMark(MTRMobileMenu.this);
            endTime = System.currentTimeMillis();
            Log.d("","getAllBookMark() Time" + (endTime-startTime));

            startTime = System.currentTimeMillis();
            history = storage.getAllHistory(getApplicationContext());
            endTime = System.currentTimeMillis();
            Log.d("","getAllHistory() Time" + (endTime-startTime));
            resetIsSelectedList();
            notifyDataSetChanged();
        }

        /**
         * Reloads both lists without resetting isSelected, so onDrop can move the flags itself.
         */
        public void refreshWithoutReset() {
            if(storage!=null)
                storage.close();
            storage = new HistoryStorage(MTRMobileMenu.this);
            startTime = System.currentTimeMillis();
            bookmark = storage.getAllBookMark(MTRMobileMenu.this);
            endTime = System.currentTimeMillis();
            Log.d("","getAllBookMark() Time" + (endTime-startTime));

            startTime= System.currentTimeMillis();
            history = storage.getAllHistory(getApplicationContext());
            endTime = System.currentTimeMillis();
            Log.d("","getAllHistory() Time" + (endTime-startTime));
            notifyDataSetChanged();
        }

        /**
         * Counts the visible tab's rows, 0 when its list is null.
         */
        @Override
        public int getCount() {
            if (isBookMarkTab) {
                return bookmark!=null?bookmark.size() : 0;
            } else {
                return history!=null?history.size() : 0;
            }
        }

        /**
         * The position itself serves as the item and its id.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reformats an English "dd MMM HH:mm" date in Taiwan Chinese, removes whitespace and
         * splits on ":", the day and the month characters into month, day, hour and minute for
         * AccessibilityTool. A parse error is logged and no text is set.
         */
        private void setDateAccessibility(String strSrc, View accessibilityView) {
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
            Date date;
            try {
                date = inputDateFormat.parse(strSrc);
                SimpleDateFormat outputDateFormat = new SimpleDateFormat("MMMd日 HH:mm", new Locale("zh","TW"));
                String result = outputDateFormat.format(date);
                result = result.replaceAll("\\s+","");
                String[] arrDate = result.split("[:日月]");
                String finalResult = AccessibilityTool.toDateString(-1, Integer.valueOf(arrDate[0]), Integer.valueOf(arrDate[1]), Integer.valueOf(arrDate[2]), Integer.valueOf(arrDate[3]),!Tools.getIsEng());
                finalResult = String.format(LanguageContextWrapper.getLocalizedString(mContext,R.string.talkback_three_panel_history_date_search), finalResult);
                AccessibilityTool.setContentDescription(accessibilityView, finalResult, AccessibilityTool.DescriptionType.NORMAL,mContext);
            } catch (ParseException e) {
                LogUtil.Debug("MTTNCRMobileMenu",e.toString());
            }

        }

        /**
         * Inflates a new row each call. Rows whose landmark is missing are 0 by 0; otherwise the
         * layout and star handler depend on the tab and type. Share mode then shows the checkbox,
         * and on the bookmark tab the drag handle instead of the star.
         */
        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View res;
            DatabaseManager dbMgr = DatabaseManager.getInstance();
            // A record stays valid only if every landmark id it carries still names a POI.
            boolean isExistRecord = true;
            if(isBookMarkTab){
                LogUtil.Debug("MTTNCRMobileMenu", "BookmarkedMalls == BookMark page == Type = " + bookmark.get(position).getType());
                if(!TextUtils.isEmpty(bookmark.get(position).getLandMarkID()))  {
                    PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr,bookmark.get(position).getLandMarkID());
                    if(poi == null) isExistRecord = false;
                }
                if(!TextUtils.isEmpty(bookmark.get(position).getHistoryfromLandMarkID())){
                    PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr,bookmark.get(position).getHistoryfromLandMarkID());
                    if(poi == null) isExistRecord = false;
                }
                if(!TextUtils.isEmpty(bookmark.get(position).getHistoryToLandMarkID())){
                    PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr,bookmark.get(position).getHistoryToLandMarkID());
                    if(poi == null) isExistRecord = false;
                }

                // a record whose landmark no longer exists is shown as an empty cell
                if(!isExistRecord){
                    res = getLayoutInflater().inflate(R.layout.history_cell_exit, null);
                    // Zero width and height hide the row while keeping positions aligned with
                    // isSelected.
                    res.setLayoutParams(new ViewGroup.LayoutParams(0,0));
                    return res;
                }
                else {
                    if(bookmark.get(position).getType().equals("malls")){
                        res = getLayoutInflater().inflate(R.layout.history_cell_exit, null);
                        ImageView iv_img = (ImageView)res.findViewById(R.id.tv_img);
                        iv_img.setImageResource(R.drawable.history_icon_mtrmalls);
                        TextView tv_name = (TextView)res.findViewById(R.id.tv_name);
                        TextView tv_date = (TextView)res.findViewById(R.id.tv_date);
                        tv_date.setVisibility(View.GONE);
                        tv_name.setText(Tools.getIsEng() ? bookmark.get(position).getHistoryEngData() : bookmark.get(position).getHistoryCnData());
                        mTvStar = (TextView)res.findViewById(R.id.tv_star);
                        // On the bookmark tab the star removes the bookmark, then reloads the
                        // list.
                        mTvStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                storage.close();
                                storage = new HistoryStorage(MTRMobileMenu.this);
                                mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                                AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                storage.deleteBookmarkMalls(bookmark.get(position).getStationID());
                                bookmark.get(position).setIsBookMarked(false);
                                storage.close();
                                refresh();
                            }
                        });
                        AccessibilityTool.setContentDescription(res.findViewById(R.id.tv_img), LanguageContextWrapper.getLocalizedString(mContext, R.string.MM_MTR_Malls), AccessibilityTool.DescriptionType.NORMAL, mContext);
                    }
                    else if(bookmark.get(position).isExit()){
                        res = getLayoutInflater().inflate(R.layout.history_cell_exit, null);
                        if (bookmark.get(position).getType().equals("hrpoi") || bookmark.get(position).getType().equals("lrpoi")) {
                            ((ImageView)res.findViewById(R.id.tv_img)).setImageResource(R.drawable.history_icon_poi);
                        } else if (bookmark.get(position).getType().equals("attraction")) {
                            ((ImageView)res.findViewById(R.id.tv_img)).setImageResource(R.drawable.mtr_bkmark_icon_attraction);
                        }
                        TextView tv_name = (TextView)res.findViewById(R.id.tv_name);
                        TextView tv_date = (TextView)res.findViewById(R.id.tv_date);
                        tv_date.setVisibility(View.GONE);
                        tv_name.setText(Tools.getIsEng() ? bookmark.get(position).getHistoryEngData() : bookmark.get(position).getHistoryCnData());
                        mTvStar = (TextView)res.findViewById(R.id.tv_star);
                        mTvStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                storage.close();
                                storage = new HistoryStorage(MTRMobileMenu.this);
                                mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                                AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                storage.deleteBookmark(bookmark.get(position).getLandMarkID(),bookmark.get(position).getType());
                                bookmark.get(position).setIsBookMarked(false);
                                storage.close();
                                refresh();
                            }
                        });
                        AccessibilityTool.setContentDescription(tv_name, String.format(LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_history_exit_info), tv_name.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mContext);
                    }
                    else{
                        res = getLayoutInflater().inflate(R.layout.history_cell_jp, null);
                        TextView tv_from = (TextView)res.findViewById(R.id.tv_from);
                        TextView tv_to = (TextView)res.findViewById(R.id.tv_to);
                        TextView tv_date = (TextView)res.findViewById(R.id.tv_date);
                        tv_date.setVisibility(View.GONE);

                        History item = bookmark.get(position);
                        boolean isFromLR = item.getHistoryFromId() != null &&
                                item.getHistoryFromId().startsWith(HistoryStorage.LR_STATION_PREFIX);
                        boolean isToLR = item.getHistoryToId() != null &&
                                item.getHistoryToId().startsWith(HistoryStorage.LR_STATION_PREFIX);

                        if (isFromLR && isToLR) {
                            ((ImageView) res.findViewById(R.id.tv_img)).setImageResource(R.drawable.mtr_bkmark_icon_lr);
                        } else if (isFromLR || isToLR) {
                            ((ImageView) res.findViewById(R.id.tv_img)).setImageResource(R.drawable.mtr_bkmark_icon_lrhr);
                        }

                        String data = Tools.getIsEng() ? item.getHistoryEngData() : item.getHistoryCnData();
                        // Journey text holds the names as "From,To"; a custom landmark name
                        // replaces the matching part.
                        String[] fromToArr = data.split(",");
                        
                        if (item.isSetFrom()) {
                            tv_from.setText(Tools.getIsEng() ? item.getHistoryfromLandMarkName() : item.getHistoryfromLandMarkName_CN());
                        } else {
                            if (fromToArr.length > 0) {
                                tv_from.setText(fromToArr[0]);
                            } else {
                                Log.e("MTTNCRMobileMenu", "bookmark adapter getView: enData/cnData wrong format:" + data);
                            }
                        }

                        if (item.isSetTo()) {
                            tv_to.setText(Tools.getIsEng() ? item.getHistorytoLandMarkName() : item.getHistorytoLandMarkName_CN());
                        } else {
                            if (fromToArr.length > 1) {
                                tv_to.setText(fromToArr[1]);
                            } else {
                                Log.e("MTTNCRMobileMenu", "bookmark adapter getView: enData/cnData wrong format:" + data);
                            }
                        }

                        mTvStar = (TextView)res.findViewById(R.id.tv_star);
                        mTvStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                storage.close();
                                storage = new HistoryStorage(MTRMobileMenu.this);
                                mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                                AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                storage.deleteBookmark(item.getHistoryFromId(),item.getHistoryToId(),item.getHistoryfromLandMarkID(),item.getHistoryToLandMarkID());
                                item.setIsBookMarked(false);
                                storage.close();
                                refresh();
                            }
                        });
                    }

                    // Bookmark rows are already bookmarked, so the star is described as Remove.
                    AccessibilityTool.setContentDescription(res.findViewById(R.id.tv_star), LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
                }
            }
            else{
                LogUtil.Debug("MTTNCRMobileMenu","BookmarkedMalls == History page == ");
                LogUtil.Debug("MTTNCRMobileMenu","History page Type = " + history.get(position).getType() + " id " + history.get(position).getStationID() + " position = " + position);
                if(!TextUtils.isEmpty(history.get(position).getLandMarkID())){
                    PointOfInterestDAO poi =  PointOfInterestManager.getInstance().getPOIByID(dbMgr,history.get(position).getLandMarkID());
                    if(poi == null) isExistRecord = false;
                }
                if(!TextUtils.isEmpty(history.get(position).getHistoryfromLandMarkID())){
                    PointOfInterestDAO poi =  PointOfInterestManager.getInstance().getPOIByID(dbMgr,history.get(position).getHistoryfromLandMarkID());
                    if(poi == null) isExistRecord = false;
                }
                if(!TextUtils.isEmpty(history.get(position).getHistoryToLandMarkID())){
                    PointOfInterestDAO poi =  PointOfInterestManager.getInstance().getPOIByID(dbMgr,history.get(position).getHistoryToLandMarkID());
                    if(poi == null) isExistRecord = false;
                }

                // a record whose landmark no longer exists is shown as an empty cell
                if(!isExistRecord){
                    res = getLayoutInflater().inflate(R.layout.history_cell_exit, null);
                    res.setLayoutParams(new ViewGroup.LayoutParams(0,0));
                    return res;
                }
                else {
                    if(history.get(position).getType().equals("malls")){
                        res = getLayoutInflater().inflate(R.layout.history_cell_exit, null);
                        ImageView iv_img = (ImageView)res.findViewById(R.id.tv_img);
                        iv_img.setImageResource(R.drawable.history_icon_mtrmalls);
                        TextView tv_name = (TextView)res.findViewById(R.id.tv_name);
                        TextView tv_date = (TextView)res.findViewById(R.id.tv_date);
                        tv_name.setText(Tools.getIsEng() ? history.get(position).getHistoryEngData() : history.get(position).getHistoryCnData());
                        // English shows the stored date; Chinese parses it and reformats it.
                        try {
                            if(Tools.getIsEng()){

                                tv_date.setText(history.get(position).getHistoryDate());
                            }
                            else{
                                SimpleDateFormat df = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
                                Date recordDate;
                                recordDate = df.parse(history.get(position).getHistoryDate());
                                SimpleDateFormat df1 = new SimpleDateFormat("MMMd\u65e5 HH:mm", new Locale("zh", "TW"));
                                tv_date.setText(df1.format(recordDate));
                            }
                        } catch (ParseException e) {
                            Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                        }
                        setDateAccessibility(history.get(position).getHistoryDate(),tv_date);
                        tv_date.setVisibility(View.VISIBLE);
                        mTvStar = (TextView)res.findViewById(R.id.tv_star);
                        // On history rows the star toggles: adding saves a mall bookmark and
                        // removing deletes it, then both reload.
                        mTvStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                storage.close();
                                storage = new HistoryStorage(MTRMobileMenu.this);
                                if(!storage.isAlreadyBookmarkedMalls(history.get(position).getStationID(),"malls")){
                                    /*from off to on*/
                                    mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star));
                                    AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                    LogUtil.Debug("MTTNCRMobileMenu", "storage saveBookMarkMalls");
                                    storage.saveBookMarkMalls(history.get(position).getStationID(),
                                            history.get(position).getHistoryEngData(),
                                            history.get(position).getHistoryCnData(),
                                            history.get(position).getHistoryDate(),
                                            true,
                                            history.get(position).getMapX(),
                                            history.get(position).getMapY());
                                    storage.close();
                                    refresh();
                                }
                                else{
                                    /*from on to off*/
                                    mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                                    AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                    storage.deleteBookmarkMalls(history.get(position).getStationID());
                                    storage.close();
                                    refresh();
                                }
                            }
                        });
                        // The star's look reflects the stored bookmark state when the row is
                        // drawn.
                        if(storage.isAlreadyBookmarkedMalls(history.get(position).getStationID(),"malls")){
                            mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star));
                            AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                        }
                        else{
                            mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                            AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                        }

                        AccessibilityTool.setContentDescription(res.findViewById(R.id.tv_img), LanguageContextWrapper.getLocalizedString(mContext, R.string.MM_MTR_Malls), AccessibilityTool.DescriptionType.NORMAL, mContext);
                    }
                    else if(history.get(position).isExit()){
                        res = getLayoutInflater().inflate(R.layout.history_cell_exit, null);
                        if (history.get(position).getType().equals("hrpoi") || history.get(position).getType().equals("lrpoi")) {
                            ((ImageView)res.findViewById(R.id.tv_img)).setImageResource(R.drawable.history_icon_poi);
                        } else if (history.get(position).getType().equals("attraction")) {
                            ((ImageView)res.findViewById(R.id.tv_img)).setImageResource(R.drawable.mtr_bkmark_icon_attraction);
                        }
                        TextView tv_name = (TextView)res.findViewById(R.id.tv_name);
                        TextView tv_date = (TextView)res.findViewById(R.id.tv_date);
                        tv_name.setText(Tools.getIsEng() ? history.get(position).getHistoryEngData() : history.get(position).getHistoryCnData());
                        try {
                            if(Tools.getIsEng()){

                                tv_date.setText(history.get(position).getHistoryDate());
                            }
                            else{
                                SimpleDateFormat df = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
                                Date recordDate;
                                recordDate = df.parse(history.get(position).getHistoryDate());
                                SimpleDateFormat df1 = new SimpleDateFormat("MMMd\u65e5 HH:mm", new Locale("zh", "TW"));
                                tv_date.setText(df1.format(recordDate));
                            }
                        } catch (ParseException e) {
                            Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                        }
                        tv_date.setVisibility(View.VISIBLE);
                        setDateAccessibility(history.get(position).getHistoryDate(), tv_date);
                        mTvStar = (TextView)res.findViewById(R.id.tv_star);

                        mTvStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                storage.close();
                                storage = new HistoryStorage(MTRMobileMenu.this);
                                if(!storage.isAlreadyBookmarked(history.get(position).getLandMarkID(),history.get(position).getType())){
                                    /*from off to on*/

                                    if(history.get(position).isExit()){
                                        History tmpHistory = history.get(position);
                                        PointOfInterestDAO dummyPOI = new PointOfInterestDAO();
                                        dummyPOI.setMTR_THREAD_ID(tmpHistory.getLandMarkID());
                                        dummyPOI.setMTR_THREAD_SUBJECT_EN(tmpHistory.getHistoryEngData());
                                    }
                                    mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star));
                                    AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                    // Saves an exit bookmark from this history row's fields.
                                    storage.saveBookMark(history.get(position).getStationID(),
                                            history.get(position).getLandMarkID(),
                                            history.get(position).getHistoryEngData(),
                                            history.get(position).getHistoryCnData(),
                                            history.get(position).getHistoryDate(),
                                            true,
                                            history.get(position).getType(),
                                            history.get(position).getMapX(),
                                            history.get(position).getMapY(),
                                            history.get(position).getPhotoURL());
                                    storage.close();
                                    refresh();
                                }
                                else{
                                    /*from on to off*/
                                    mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                                    AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                    storage.deleteBookmark(history.get(position).getLandMarkID(),history.get(position).getType());
                                    storage.close();
                                    refresh();
                                }
                            }
                        });
                        if(storage.isAlreadyBookmarked(history.get(position).getLandMarkID(),history.get(position).getType())){
                            mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star));
                            AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                        }
                        else{
                            mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                            AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                        }
                        AccessibilityTool.setContentDescription(tv_name, String.format(LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_history_exit_info), tv_name.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mContext);
                    }
                    else{
                        res = getLayoutInflater().inflate(R.layout.history_cell_jp, null);
                        TextView tv_from = (TextView)res.findViewById(R.id.tv_from);
                        TextView tv_to = (TextView)res.findViewById(R.id.tv_to);
                        TextView tv_date = (TextView)res.findViewById(R.id.tv_date);
                        tv_date.setVisibility(View.VISIBLE);

                        History item = history.get(position);
                        boolean isFromLR = item.getHistoryFromId() != null &&
                                item.getHistoryFromId().startsWith(HistoryStorage.LR_STATION_PREFIX);
                        boolean isToLR = item.getHistoryToId() != null &&
                                item.getHistoryToId().startsWith(HistoryStorage.LR_STATION_PREFIX);
                        // Icon and description follow the ends: both LR, one LR, or neither.
                        ImageView ivIcon = (ImageView) res.findViewById(R.id.tv_img);
                        if (isFromLR || isToLR) {
                            if (isFromLR && isToLR) {
                                ivIcon.setImageResource(R.drawable.mtr_bkmark_icon_lr);
                            } else if (isFromLR || isToLR) {
                                ivIcon.setImageResource(R.drawable.mtr_bkmark_icon_lrhr);
                            }
                            ivIcon.setContentDescription(mLRLineStr);
                        } else {
                            ivIcon.setContentDescription(mMTRLineStr);
                        }

                        String data = Tools.getIsEng() ? item.getHistoryEngData() : item.getHistoryCnData();
                        String[] fromToArr = data.split(",");

                        if (item.isSetFrom()) {
                            tv_from.setText(Tools.getIsEng() ? history.get(position).getHistoryfromLandMarkName() : item.getHistoryfromLandMarkName_CN());
                        } else {
                            if (fromToArr.length > 0) {
                                tv_from.setText(fromToArr[0]);
                            } else {
                                Log.e("MTTNCRMobileMenu", "history adapter getView: enData/cnData wrong format:" + data);
                            }
                        }

                        if (item.isSetTo()) {
                            tv_to.setText(Tools.getIsEng() ? item.getHistorytoLandMarkName() : item.getHistorytoLandMarkName_CN());
                        } else {
                            if (fromToArr.length > 1) {
                                tv_to.setText(fromToArr[1]);
                            } else {
                                Log.e("MTTNCRMobileMenu", "history adapter getView: enData/cnData wrong format:" + data);
                            }
                        }
                        try {
                            if(Tools.getIsEng()){
                                tv_date.setText(item.getHistoryDate());
                                LogUtil.Error("MTTNCRMobileMenu","MTTNCRMobileMenu currentDateTimeString eng = " + item.getHistoryDate());
                            }
                            else{
                                SimpleDateFormat df = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
                                Date recordDate;
                                recordDate = df.parse(item.getHistoryDate());
                                SimpleDateFormat df1 = new SimpleDateFormat("MMMd\u65e5 HH:mm", new Locale("zh", "TW"));
                                tv_date.setText(df1.format(recordDate));
                                LogUtil.Error("MTTNCRMobileMenu","MTTNCRMobileMenu currentDateTimeString chi = " + df1.format(recordDate));
                            }
                        } catch (ParseException e) {
                            Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                        }
                        setDateAccessibility(item.getHistoryDate(), tv_date);
                        mTvStar = (TextView)res.findViewById(R.id.tv_star);
                        // Adding saves a journey bookmark from every field of the history row;
                        // removing deletes it.
                        mTvStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                storage.close();
                                storage = new HistoryStorage(MTRMobileMenu.this);
                                if(!storage.isAlreadyBookmarked(item.getHistoryFromId(),item.getHistoryToId(),item.getHistoryfromLandMarkID(),item.getHistoryToLandMarkID())){
                                    /*from off to on*/
                                    mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star));
                                    AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                    storage.saveBookMark(item.getHistoryEngData(),
                                            item.getHistoryCnData(),
                                            item.getHistoryDate(),
                                            false,
                                            item.getHistoryFromId(),
                                            item.getHistoryToId(),
                                            item.getHistoryFromAELStation(),
                                            item.getHistoryToAELStation(),
                                            item.isSetFrom(),
                                            item.isSetTo(),
                                            item.getHistoryfromLandMarkID(),
                                            item.getHistoryToLandMarkID(),
                                            item.getHistoryfromLandMarkName(),
                                            item.getHistorytoLandMarkName(),
                                            item.getHistoryFromLandMarkPic(),
                                            item.getHistoryToLandMarkPic(),
                                            item.getHistoryfromLandMarkName_CN(),
                                            item.getHistorytoLandMarkName_CN());
                                    storage.close();
                                    refresh();
                                }
                                else{
                                    /*from on to off*/
                                    mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                                    AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                    storage.deleteBookmark(history.get(position).getHistoryFromId(),item.getHistoryToId(),item.getHistoryfromLandMarkID(),item.getHistoryToLandMarkID());
                                    storage.close();
                                    refresh();
                                }
                            }
                        });
                        if(storage.isAlreadyBookmarked(item.getHistoryFromId(),item.getHistoryToId(),item.getHistoryfromLandMarkID(),item.getHistoryToLandMarkID())){
                            mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star));
                            AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                        }
                        else{
                            mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                            AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                        }
                    }
                }



            }
            final ImageView iv_checkmark = (ImageView)res.findViewById(R.id.iv_checkmark);
            final View fl_checkmark = res.findViewById(R.id.fl_checkmark);
            if(this.isShareMode){
                fl_checkmark.setVisibility(View.VISIBLE);
                // Checked only when the flags cover this position, as after a reload without
                // reset.
                if(isSelected!=null && isSelected.size() > position){
                    if(isSelected.get(position)){
                        iv_checkmark.setImageResource(R.drawable.check_mark);
                        AccessibilityTool.setContentDescription(fl_checkmark, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_check_box_checked), AccessibilityTool.DescriptionType.NORMAL,mContext);
                    }else{
                        iv_checkmark.setImageDrawable(null);
                        AccessibilityTool.setContentDescription(fl_checkmark, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_check_box_not_checked), AccessibilityTool.DescriptionType.NORMAL,mContext);
                    }
                }
                fl_checkmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bookMarkItemClick(fl_checkmark,iv_checkmark,position);
                    }
                });
            }else{
                fl_checkmark.setVisibility(View.GONE);
                AccessibilityTool.emptyAccessibility(fl_checkmark);
            }

            // In share mode the bookmark tab hides the star and shows the drag handle; otherwise
            // dragging is turned off.
            if(isBookMarkTab){
                if(isShareMode){
                    mTvStar.setVisibility(View.GONE);
                    final View drag_handle = res.findViewById(R.id.drag_handle);
                    drag_handle.setVisibility(View.VISIBLE);
                    lv_bookmark.setDropListener(onDrop);
                    AccessibilityTool.setContentDescription(res.findViewById(R.id.relativeLayout1), LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_draggable_item), AccessibilityTool.DescriptionType.NORMAL, mContext);
                }
                else{
                    mTvStar.setVisibility(View.VISIBLE);
                    final View drag_handle = res.findViewById(R.id.drag_handle);
                    drag_handle.setVisibility(View.GONE);
                    lv_bookmark.setDropListener(null);
                }
            }

            return res;
        }

    }
}
