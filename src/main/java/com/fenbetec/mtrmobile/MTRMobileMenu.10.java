package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.CallBackListener;
import Util.LogUtil;
import Util.SavePlist;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.google.android.gcm.GCMRegistrar;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.GCM.BaseGCMCallBackListener;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.tools.History;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.MoreAppIconFlashControl;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MTRMobileMenu extends BaseLocationActivity implements Animation.AnimationListener, AppUpdateManager.AppUpdateEventListener, View.OnClickListener {
	private LinearLayout noHistoryView;
	private LinearLayout noBookmarkView;

	private ArrayList<Boolean> isSelected = new ArrayList<Boolean>();
	private boolean isBookMarkTab;

	private BookMarkAdapter bookmarkAdapter;

	private SavePlist plist;
	private ArrayList<History> bookmark;
	private ArrayList<History> history;

	private ArrayList<AppUpdateData.ExternalAppInfo> externalOldApps;
	private ArrayList<AppUpdateData.ExternalAppInfo> externalApps;

	private boolean hasShownUpdatePrompt;

	private UiLifecycleHelper uiHelper;

	private String[] exitStationsName;
	private LinearLayout ll_btn_bar;
	MoreAppIconFlashControl mMoreAppIconFlashControl;
	private TextView mTvCancel;
	AppUpdateManager oldAppUpdateManager;

	Handler checkRegisteredOnServerHandler = new Handler();
	Runnable checkRegisteredOnServerRunnable = new Runnable() {
		@Override
		public void run() {
			refreshSettingNotification();
			refreshUpdateWarning();
		}
	};

	int SELECTLANG_REQUEST_CODE = 716;
	private ArrayList<ExitStation> exitStations = new ArrayList<ExitStation>();
	List<Pair<PointOfInterestManager.RailType, Integer>> lrStationIdList = new ArrayList<Pair<PointOfInterestManager.RailType, Integer>>();

	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	class ExitStation {
		String[] Exits;
		String ID;
		String Station;
	}

	private void checkRegisteredOnServer() {
		boolean allow = OblaLioHelper.getInstance().checkSettingAllowNotic(getApplicationContext());

		LogUtil.Debug("MTTNCRMobileMenu", "checkRegisteredOnServer = " + gcmHelper.checkRegisteredOnServer(mContext) + "  allow = " + (allow ? "true" : "false"));

		SharedPreferences sp_push = getSharedPreferences("saved_oldPushToken", 0);
		String oldPushToken = sp_push.getString("saved_old", "");

		// Not yet registered: register, then refresh the settings on the handler's thread once
		// registration ends, whether it fails or not.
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

	private void registerMCMTKPush(final MCAPIManager.Callback<MCBasePushResponse> callback) {
		// Once registration has succeeded this does nothing, and the callback is never called.
		if (!MemberManager.getInstance().isRegMCMTKPushSuccess()) {
			boolean value = MemberManager.getInstance().getMCMTKPushValue();
			MCAPIManager.getInstance().registerMKTPush(value, callback);
		}
	}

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
		// KTEAndSILE deletes nothing but still refreshes the list below. KTEOnly removes ids 86 to
		// 89. Every other mode removes 84 to 89.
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
				// Rows are deleted from storage, not from this in-memory list, so the loop index
				// stays valid while deleting.
				for (int i = 0; i < this.bookmark.size(); i++) {
					History obj = this.bookmark.get(i);
					// An entry goes if either end matches, and only when its type is null or
					// empty.
					if ((stations.indexOf(obj.getHistoryFromId()) > -1 || stations.indexOf(obj.getHistoryToId()) > -1)
							&& (obj.getType() == null || obj.getType().isEmpty())) {
						historyStorage.deleteBookmark(obj.getHistoryFromId(), obj.getHistoryToId(),
								obj.getHistoryfromLandMarkID(), obj.getHistoryToLandMarkID());
					}
				}
			}
			if (history != null) {
				for (int i = 0; i < this.history.size(); i++) {
					History obj = this.history.get(i);
					if ((stations.indexOf(obj.getHistoryFromId()) > -1 || stations.indexOf(obj.getHistoryToId()) > -1)
							&& (obj.getType() == null || obj.getType().isEmpty())) {
						historyStorage.deleteHistory(obj.getHistoryFromId(), obj.getHistoryToId(),
								obj.getHistoryfromLandMarkID(), obj.getHistoryToLandMarkID());
					}
				}
			}
		}
		this.bookmarkAdapter.refresh();
		showEmptyListIcon();
	}

	private void request_tutorial_activity() {
		// Returns without doing anything when gcmHelper is null.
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
		boolean firstTimeOpenApp = plist.getBool("FirstTimeOpen");
		if (firstTimeOpenApp) {
			plist.saveBool("FirstTimeOpen", false);
		}
		LogUtil.Debug("MTTNCRMobileMenu", " showFirstTimeOpenApp = true");

		// The first-time handler gets -1 after either dialog button, or at once when no popup is
		// needed.
		checkDBUdpatePopup(new CallBackListener() {
			@Override
			public void onFinish(int index) {
				firstHander.sendEmptyMessage(-1);
			}

			@Override
			public void onError() {
			}

		}, false);

		// These requests start right away and do not wait for the update dialog.
		requestTrafficXML();
		requestBFreeXML();
	}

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

		// resultCode 1 is handled as a language change for any request code.
		if (resultCode == 1) {
			// language change
			refreshMainPage();
			refreshSettingPage();
			refreshBookmarkPage();
			updateSwitchBtnLang(false);
			setUpContentDescription();
		}

		LogUtil.Debug("MTTNCRMobileMenu", "onActivityResult End");
		// The settings refresh 3000 ms later, not at once.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (this.didDrawerOpen(Gravity.LEFT)) {
				this.closeSlideMenu();
				return true;

			} else if (this.didDrawerOpen(Gravity.RIGHT)) {
				// In share mode, back acts like Cancel instead of closing the drawer.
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

			// Counts over 9 get the wider two-digit background, e.g. 12.
			if (count > 9) {
				iv_MTRSettingUpdateCount.setBackgroundResource(R.drawable.btn_overlay_icon_2dig);
				iv_MTRUpdateCount.setBackgroundResource(R.drawable.btn_overlay_icon_2dig);
			} else {
				iv_MTRSettingUpdateCount.setBackgroundResource(R.drawable.btn_overlay_icon);
				iv_MTRUpdateCount.setBackgroundResource(R.drawable.btn_overlay_icon);
			}

			((TextView) findViewById(R.id.MTRUpdateCountText)).setText(count + "");
			((TextView) findViewById(R.id.MTRSettingUpdateCountText)).setText(count + "");

			String str = String.format(LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_available_update), AccessibilityTool.getMinText(count, !Tools.getIsEng()) + "");
			AccessibilityTool.setContentDescription(findViewById(R.id.MTRSettingUpdateCountText), str, AccessibilityTool.DescriptionType.NORMAL, mContext);
		}

		setUpContentDescription();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);

		outState.putBoolean("hasShownUpdatePrompt", hasShownUpdatePrompt);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// If the key is absent, the current value is kept.
		if (savedInstanceState.containsKey("hasShownUpdatePrompt")) {
			hasShownUpdatePrompt = savedInstanceState.getBoolean("hasShownUpdatePrompt");
		}
	}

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
		// Real-time apps come first, then the others. Null or empty lists add nothing.
		ArrayList<AppUpdateData.ExternalAppInfo> realtimeExterApps = AppUpdateManager.getAppUpdateManager().getRTExternalAppInfos();
		ArrayList<AppUpdateData.ExternalAppInfo> otherExterApps = AppUpdateManager.getAppUpdateManager().getOtherExternalAppInfos();
		if (realtimeExterApps != null && realtimeExterApps.size() > 0) {
			this.externalApps.addAll(AppUpdateManager.getAppUpdateManager().getRTExternalAppInfos());
		}
		if (otherExterApps != null && otherExterApps.size() > 0) {
			this.externalApps.addAll(AppUpdateManager.getAppUpdateManager().getOtherExternalAppInfos());
		}

		// The flash check runs once per activity instance. When it finds a difference, the old
		// manager is loaded again from its data file.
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
	 * Returns false for a null or empty URL. Otherwise it returns true only if some activity
	 * resolves a MAIN intent with this URI.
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

	@Override
	public void onPause() {
		// The map database connection is closed before the superclass pauses.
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

	// Pending push notification message, shown once on resume.
	private static String pushMsg = null;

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
			// Cleared after showing, so each message appears only once.
			pushMsg = null;
		}
	}

	public static void setPushMsg(String msg) {
		pushMsg = msg;
	}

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

	AlertDialog checkJPFare;

	private void checkDBUdpatePopup(final CallBackListener listener, boolean forcePrompt) {
		Log.e("MTTNCRMobileMenu", "====CheckDFUpdatePopUp===");
		if (AppUpdateManager.needUpdatePopup()) {
			LogUtil.Debug("MTTNCRMobileMenu", "checkJPFareDB need to update app version");
			SharedPreferences preferences = getSharedPreferences("checkJPFareDB", 0);
			long savedDateTime = preferences.getLong("savedDateTimeForJP", 0L);
			Calendar c = Calendar.getInstance();
			// Today as a yyyyMMdd number, so the prompt shows at most once a day
			long nowDate = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
			// A yyyyMMdd number orders the same way as the calendar. The default 0 lets the first
			// check pass. forcePrompt skips the daily limit but still records today.
			if (nowDate > savedDateTime || forcePrompt) {
				Log.d("MTTNCRMobileMenu", "Test- nowDate > savedDateTime");
				SharedPreferences.Editor editor = preferences.edit();
				editor.putLong("savedDateTimeForJP", nowDate);
				editor.commit();
				int checkJPFareDialogMsgResId = AppUpdateManager.getUpdatePopupMsg();
				// -1 means there is no message, and then nothing is shown. The listener is not
				// called, even though today is already recorded.
				if (checkJPFareDialogMsgResId != -1) {
					Log.d("MTTNCRMobileMenu", "Test-  show fare dialog");
					checkJPFare = new AlertDialog.Builder(mContext)
							.setCancelable(false)
							.setMessage(checkJPFareDialogMsgResId)
							.setNegativeButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_NotNow), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									if (listener != null) {
										listener.onFinish(0);
									}
								}
							})
							.setPositiveButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_UpdateNow), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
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

	private ArrayList<AppUpdateData.ConfigurableMessage> checkConfigurableMsg() {
		ArrayList<AppUpdateData.ConfigurableMessage> configurableMessage = AppUpdateManager.getAppUpdateManager().getConfigurableMessage();
		// An empty list is returned as null, so callers test null only.
		if (configurableMessage == null || configurableMessage.size() == 0) {
			configurableMessage = null;
		}
		return configurableMessage;
	}

	/**
	 * True only when two or more entries are selected.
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

	private void getExitStationsWithLandmarkID(String landmarkID) {
		// Each call starts from fresh lists, so results of an earlier landmark never carry over.
		exitStations = new ArrayList<ExitStation>();
		lrStationIdList = new ArrayList<Pair<PointOfInterestManager.RailType, Integer>>();
		DatabaseManager dbMgr = DatabaseManager.getInstance();
		// Exits are looked up for heavy rail only. Light rail stations are gathered separately
		// below.
		List<PointOfInterestExitDAO> poiExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, landmarkID, PointOfInterestManager.RailType.RailTypeHR);
		PointOfInterestDAO poiDAO = PointOfInterestManager.getInstance().getPOIByID(dbMgr, landmarkID);
		List<Pair<PointOfInterestManager.RailType, Integer>> stationIdList = PointOfInterestManager.getInstance().getAllStationIDByPoiID(dbMgr, poiDAO.getMTR_THREAD_ID());
		if (stationIdList != null && stationIdList.size() > 0) {
			int size = stationIdList.size();
			for (int x = 0; x < size; x++) {
				// Only light rail station ids are kept. Heavy rail ids from the same lookup are
				// dropped.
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
				// Exits are grouped only when they come next to each other. A station id that
				// comes back after another station starts a second entry. The empty start value
				// makes the first exit always open a new entry.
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
					// Appending copies the array, so each extra exit of the same station costs one
					// copy of that station's exits.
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
					// Exits sort in reverse string order, e.g. {"A1","B","C"} becomes
					// {"C","B","A1"}.
					Arrays.sort(exitStation.Exits, Collections.reverseOrder());
				}
				exitStationsName[j] = exitStation.Station;
				LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu getExitStationsWithLandmarkID exit.ID = " + exitStation.ID + " exit.Station = " + exitStation.Station + " exit.Exits = " + exitStation.Exits);
			}
			// Both lists are reversed, so exitStations and exitStationsName keep matching indexes.
			Collections.reverse(exitStations);
			List<String> list = Arrays.asList(exitStationsName);
			// Arrays.asList is backed by exitStationsName, so this reverses that array in place.
			Collections.reverse(list);
			try {
				exitStationsName = (String[]) list.toArray();
			} catch (ClassCastException e) {
				Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
			}
			LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu end getExitStationsWithLandmarkID");
		}
	}

}
