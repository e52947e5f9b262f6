package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.SavePlist;
import Util.StaticTool;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCDetailsActivity;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BasePromotionItemResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRShop.NewShopManager;
import com.fenbetec.mtrmobile.MainMenuV2.MainMenuAdapterV2;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.MoreAppIconFlashControl;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxHelper;

public class MTRMobileMenu extends BaseLocationActivity implements Animation.AnimationListener, AppUpdateManager.AppUpdateEventListener, View.OnClickListener{
	
	private RecyclerView rvSectionedMainMenu;
	private NewShopManager newShopManager;

	private MainMenuAdapterV2 adptMenu = null;
	private ArrayList<MainMenuAdapterV2.MenuItem> menuItems1 = null;
	private ArrayList<MainMenuAdapterV2.MenuItem> menuItems2 = null;
	private ArrayList<MainMenuAdapterV2.MenuItem> menuItems3 = null;
	private ArrayList<MainMenuAdapterV2.Section> sections = null;
	private ArrayList<AppUpdateData.ExternalAppInfo> alRTExterAppInfos;
	private ArrayList<AppUpdateData.ExternalAppInfo> alOtherExterAppInfos;

	private TextView chatbot_text;
	private RelativeLayout rl_chatbot;
	private ImageView ivScrollableIndicator;
	private ImageView mtrClubIconImageView;
	private Button mtrClubJoinUsButton;
	private FrameLayout mtrClubJoinUsButtonContainer;
	private RelativeLayout mtrClubLoginBar;
	private Button mtrClubLoginButton;
	private FrameLayout mtrClubLoginButtonContainer;
	private Button mtrClubWelComeButton;

	final Handler checkUpdatePerDayHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			checkUpdatePerDay(null);
		}
	};

	Boolean pushShown = true;
	Handler checkRegisteredOnServerHandler = new Handler();

	Runnable checkRegisteredOnServerRunnable = new Runnable() {
		@Override
		public void run() {
			refreshSettingNotification();
			refreshUpdateWarning();
		}
	};

	private UiLifecycleHelper uiHelper;

	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	private SavePlist plist;

	private float dpHeight, dpWidth;

	MoreAppIconFlashControl mMoreAppIconFlashControl;

	public interface NextAction {
		void onDoNextAction();
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		newShopManager = NewShopManager.getInstance();
		PointOfInterestManager.getInstance().openWelleNorDBConnection();
		
		uiHelper = new UiLifecycleHelper((Activity) mContext, callback);
		uiHelper.onCreate(savedInstanceState);
		
		HistoryStorage mHistoryStorage = new HistoryStorage(this);
		mHistoryStorage.getColumnNames(HistoryStorage.mtr_bookmark);
		HistoryStorage.checkDataBase(this.getExternalFilesDir(null) + "/databases/SignageDB_Plain.db");
		HistoryStorage.checkDataBase(this.getExternalFilesDir(null) + "/databases/E_MTRShop.db");
		HistoryStorage.checkDataBase(this.getExternalFilesDir(null) + "/databases/E_MTRMall.db");

		// Size
		Display display = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		
		// Pixel size divided by density gives dp. For example, 1080 px wide at density 3.0 gives
		// 360 dp.
		float density  = getResources().getDisplayMetrics().density;
		dpHeight = outMetrics.heightPixels / density;
		dpWidth  = outMetrics.widthPixels / density;
		System.out.println("dpHeight : " + dpHeight);
		System.out.println("dpWidth : " + dpWidth);
		
		// Location lookup starts here only when the accessibility tool is not running and GPS
		// permission is granted. The enable-location dialog is turned off for this call.
		if((!AccessibilityTool.checkIsRunning(this)) && baseActivity.isGPSGranted(this)){
            setEnableLocationDialog(false);
            locateMyself();
		}
		
		plist = new SavePlist(this);
		StaticTool.getInstance().solveNetworkOnMainThreadException();
		
		menuItems1 = new ArrayList<>();
		menuItems2 = new ArrayList<>();
		menuItems3 = new ArrayList<>();

		// Each section holds the same list objects as menuItems1 to menuItems3, so the lists must
		// be created first. Later clear and add calls on those lists show up in the sections
		// without rebuilding them.
		sections = new ArrayList<MainMenuAdapterV2.Section>(){{
			add(new MainMenuAdapterV2.Section(R.string.main_menu_v2_section1_title, R.drawable.icon_recommend, menuItems1));
			add(new MainMenuAdapterV2.Section(R.string.main_menu_v2_section2_title, R.drawable.icon_useful, menuItems2));
			add(new MainMenuAdapterV2.Section(R.string.main_menu_v2_section3_title, R.drawable.icon_app_dl, menuItems3));
		}};

		// setupMainView calls setContentView and creates the adapter, so it has to run before any
		// view lookup or refreshMoreApp.
		setupMainView();
		setupSettingMenu();
		setupBookmarkHistoryMenu();

		if (!AppConfig.ENABLE_FAM_MODE) {
			boolean firstTimeOpenApp = AppUpdateManager.getAppUpdateManager().compareAppVersionToShowTnc();

			// On the first launch after the T&C version check, the update, config message, news
			// and push steps are all skipped.
			if( firstTimeOpenApp == true ) {
				needBackMainPage = false;
			} else {
				needToCheckConfigurableMessage();
				checkDBUdpatePopup(null, false);
				// Sending a message defers checkUpdatePerDay to a later pass of the message loop
				// instead of running it during onCreate.
				checkUpdatePerDayHander.sendEmptyMessage(0);
				requestTrafficXML();
				requestBFreeXML();

				checkRegisteredOnServer();
				// MTR Club push is registered only for a logged-in member whose earlier
				// registration has not succeeded.
				if (MemberManager.getInstance().isLogined() && !MemberManager.getInstance().isRegMCPushSuccess()) {
					registerMTRClubPush();
				}
			}
		}

		setUpContentDescription();


		// A push launch is forwarded straight away. An intent with a "t" extra opens traffic news;
		// otherwise an intent with a promotion opens its details. In both cases pushShown is set
		// to false.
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

		MTRMobileApplication.getInstance().startLogLocation();
	}

	/**
	 * Items appear in the order they are added. Optional features are inserted at fixed positions
	 * only when enabled.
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

	private void setupMenuItem2() {
		menuItems2.clear();

		menuItems2.add(MainMenuAdapterV2.SECTION_2_MENU_ITEM_MAP.get(R.string.main_menu_v2_item_traffic_news));
	}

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
	 * The external app lists are filtered before they are read. A null list becomes an empty one,
	 * so that group adds no items.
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
	 * Real-time apps go to section 2 and all others to section 3, after the fixed items already in
	 * those lists. Entries that are null or have a null id are skipped. An item is kept in the
	 * shared EXTERNAL_APP_ITEMS_MAP by id, so a later request updates the same object instead of
	 * creating another.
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
	 * Refreshes the per-app state of one item. A null item is ignored.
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
	 * Re-applies download and badge state to every item in the shared map, including ones not
	 * currently in a section. It then pads the sections and redraws, so adptMenu must already
	 * exist, as it does after setupMainView.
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
	 * Rows needed for a section at 4 items per row, never fewer than 1. For example, 5 items need
	 * ceil(5 / 4.0) = 2 rows, 8 items need 2, and 0 items still get 1 row, so an empty section
	 * shows one row of blanks rather than nothing.
	 */
	private int getRequiredRowCount(int menuItemSize) {
		// each section contain 4 items / row
		double requiredRowCount = Math.ceil(menuItemSize / 4.0);
		return requiredRowCount == .0 ? 1 : (int) requiredRowCount;
	}

	/**
	 * Pads each section with blank MenuItem(0, 0) entries up to a whole number of 4-item rows, so
	 * every row of the 4-column grid is full. For example, 7 items get 1 blank (8), 9 get 3 (12),
	 * and 0 get 4. A second call adds nothing because every size is already a multiple of 4.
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

	private void setupMainView() {
		setContentView(R.layout.main_menu_v2_activity);

		rl_chatbot = (RelativeLayout) findViewById(R.id.rl_chatbot);
		chatbot_text = (TextView) findViewById(R.id.tv_chatbot);
		checkRegisteredOnServer();
		registerMCMTKPush(new MCAPIManager.Callback<MCBasePushResponse>() {
			@Override
			public void onSuccess(String statusCode, MCBasePushResponse obj) {
				StaticTool.getInstance().CancelWaitingDialog();
				MemberManager.getInstance().saveIsRegMCMTKPushSuccess(true);
				MemberManager.getInstance().saveMCMTKPushLastUpdateTime();
				checkRegisteredOnServerHandler.post(checkRegisteredOnServerRunnable);
			}

			@Override
			public void onCustomError(String statusCode, MCBasePushResponse obj) {}

			@Override
			public void onError(String errCode, LangResponse errMsg) {
				StaticTool.getInstance().CancelWaitingDialog();
				MemberManager.getInstance().saveIsRegMCMTKPushSuccess(false);
				checkRegisteredOnServerHandler.post(checkRegisteredOnServerRunnable);
			}
		});

		// The location logging setting is sent again only until one sync has succeeded. If nothing
		// is stored, the setting defaults to false.
		if (!MemberManager.getInstance().isLocationServiceSyncSuccess()){
			SharedPreferences pref = getSharedPreferences("LogLocation", 0);
			if (pref != null){
				boolean canLogLocation = pref.getBoolean("canLogLocation", false);
				callToSyncLocationServiceSetting(this, canLogLocation);
			}
		}

		ivScrollableIndicator = (ImageView) findViewById(R.id.iv_scrollable_indicator);
		ivScrollableIndicator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the indicator jumps to the last item, and the indicator is then hidden.
				rvSectionedMainMenu.scrollToPosition(adptMenu.getItemCount() - 1);
				ivScrollableIndicator.setVisibility(View.GONE);
			}
		});

		mtrClubLoginBar = (RelativeLayout) findViewById(R.id.mtrClubLoginBar);
		mtrClubLoginBar.setOnClickListener(this);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("Main > MTR Club Login", null);
                // A logged-in member goes through the MTR Club T&C check first, and login
                // continues from its callback.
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

		setMenuItemOnClickListener();

		rvSectionedMainMenu = (RecyclerView) findViewById(R.id.mainRecyclerView);

		final MTRMobileMenu menu = this;

		rvSectionedMainMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				// The indicator fades out as soon as the user drags. Once scrolling stops, whether
				// to show it is decided again.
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

		setupChatBot();

		refreshApdater();

		adptMenu = new MainMenuAdapterV2(this);

		// display section label for 3 sections
		adptMenu.setData(sections);

		rvSectionedMainMenu.setAdapter(adptMenu);

		// The 4 spans must match the 4 items per row used in getRequiredRowCount, or the padded
		// rows would not line up.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(Cocos2dxHelper.getActivity(), 4);
		rvSectionedMainMenu.setHasFixedSize(true);
		rvSectionedMainMenu.setLayoutManager(gridLayoutManager);

		// Span sizes come from the adapter's section layout, so the lookup needs adptMenu to be
		// set first.
		SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(adptMenu, gridLayoutManager);
		gridLayoutManager.setSpanSizeLookup(lookup);

		rvSectionedMainMenu.setLayoutManager(gridLayoutManager);

		setupSlideDrawer();

		getGreetingMessageFromServer();
		updateGreetingMessage();
	}

}
