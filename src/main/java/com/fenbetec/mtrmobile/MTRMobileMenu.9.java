package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.LogUtil;
import Util.StaticTool;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import com.zenmeria.pmpmap.PMPIndoorLocationManager;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.cp.mtr.dao.JP;
import com.facebook.UiLifecycleHelper;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.ChatBot.ChatBot;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.activity.LRLResultPage;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailJP;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailStationToHeavyRailInfo;
import com.fenbetec.mtrmobile.tools.History;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fensara.mapsdk.external.PMPMapSDK;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MTRMobileMenu extends BaseLocationActivity implements Animation.AnimationListener,
        AppUpdateManager.AppUpdateEventListener, View.OnClickListener {

    private boolean isBookMarkTab;

    private ArrayList<Boolean> isSelected = new ArrayList<Boolean>();
    private BookMarkAdapter bookmarkAdapter;
    private ArrayList<History> bookmark;
    private ArrayList<History> history;

    private UiLifecycleHelper uiHelper;
    private ImageView mtrClubIconImageView;
    private ChatBot chatBot = new ChatBot();
    private Button btn_delete, btn_share;

    /**
     * Builds the comma-separated interchange names for a light rail journey. The path is
     * "+"-separated station IDs with one trailing character dropped before splitting, so "A+B+C+"
     * gives A, B, C. Any exception yields "".
     */
    private String parseInterchangeFromLRJPForShareMsg(LightRailJP lrJP) {
        String icText = "";
       
		try {
			String pathstr = lrJP.getPath();
			String[] mJourneys = lrJP.getJourneys().split(";");
			String[] stationIds = pathstr.substring(0, pathstr.length() - 1).split("\\+");
	        LRLResultPage.Station[] mStations = new LRLResultPage.Station[stationIds.length];
	        
	    	// Each ";"-separated journey lists the same stations in order. Each entry is an ID
	    	// followed by routes in brackets, so "12(610,614)" adds routes "610,614" to the
	    	// station at that position.
	    	for (int i = 0; i < mJourneys.length; i++) {
	            String[] stationIdNRouteIds = mJourneys[i].split("\\+");
	            for (int j = 0; j < stationIdNRouteIds.length; j++) {
	                int startIndex = stationIdNRouteIds[j].indexOf("(");
	                String mRoutes = stationIdNRouteIds[j].substring(startIndex + 1, stationIdNRouteIds[j].length() - 1);
	                
	                // A station is created only on the first journey and linked to its
	                // predecessor. Later journeys only add their routes to it.
	                if(mStations[j] == null) {
	                	mStations[j] = new LRLResultPage.Station(stationIds[j], 
                			(LRStationDAO) lrJP.getStationList().get(j),
                					new String[(mJourneys.length)], j==0?null:mStations[j-1]);
	                }
	                
	                mStations[j].addRoutesStr(mRoutes);
	            }
	            
	            // special handle for the last station
	            mStations[stationIds.length-1] = new LRLResultPage.Station(stationIds[stationIds.length-1], 
            			(LRStationDAO) lrJP.getStationList().get(stationIds.length-1), 
            					null, mStations[stationIds.length-2]);
	    	} // end of for loop
			
    		// Stays null when no station is an interchange, which leaves icText empty.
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
		// The names are ordered along the journey. From light rail: light rail interchanges, then
		// the heavy rail interchange station, then heavy rail interchanges. The else branch
		// reverses this.
		if(isFromLR){
			String lrStationId = null, hrStationId = null;
			lrStationId = ltohrInfo.getLrInterchangeStationId();
			hrStationId = ltohrInfo.getHrInterchangeStationId();
			
			tmpStrArr = prepareInterchangeAndTimeLR(fromIdMTR, lrStationId);
			if(tmpStrArr != null){
				icText += tmpStrArr[0];
				if(tmpStrArr[1].length() > 0){
					// These durations go through Integer.parseInt, so the sub-results must be
					// plain integer strings. This method has no catch of its own.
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
		
		// Walking time counts even when a leg lookup failed, so a partial sum can still be shown.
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
		
		// Fills the four placeholders of the localized share template.
		String emJpUseSubMsg = LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_JP_SubMSG)
				.replace("{from.station}", fbFromStation)
				.replace("{to.station}", fbToStation)
				.replace("{duration}", fbDuration)
				.replace("{interchange.stations}", interchange);
		return new String[]{fbFromStation, fbToStation, fbDuration, emJpUseSubMsg};
	}
	
	/**
	 * The English name ends in a space so the appended station label reads as a separate word.
	 * Returns null when the light rail ID is unknown.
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
	 * Toggles the check state at this position and updates the talkback text to match. Delete and
	 * share stay enabled only while at least one item is checked.
	 */
	private void bookMarkItemClick(View layoutView, ImageView checkBox, int position) {
		ImageView iv_checkmark = (ImageView) checkBox;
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
	 * Keeps isSelected one entry per item in the active tab's list, all unchecked, so positions
	 * line up with the adapter. With nothing selected, both action buttons are disabled.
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

	@Override
	public void onResume() {
		// The flag is cleared first so the database update prompt runs once per request.
		if (needBackMainPage) {
			needBackMainPage = false;
			checkDBUdpatePopup(null, true);
		}
		PointOfInterestManager.getInstance().openWelleNorDBConnection();
		// Server checks and push registrations run only once after returning from the home screen,
		// not on every resume.
		if (pressHomeBack) {
			pressHomeBack = false;
			getGreetingMessageFromServer();
			checkRegisteredOnServer();
			if (!MemberManager.getInstance().isRegMCMTKPushSuccess()) {
				// Both outcomes post the refresh runnable to the handler, so the notification
				// settings are redrawn after registration finishes.
				registerMCMTKPush(new MCAPIManager.Callback<MCBasePushResponse>() {
					@Override
					public void onSuccess(String statusCode, MCBasePushResponse obj) {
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
					public void onCustomError(String statusCode, MCBasePushResponse obj) {
					}
				});
			}
			if (!MemberManager.getInstance().isLocationServiceSyncSuccess()) {
				SharedPreferences pref = getSharedPreferences("LogLocation", 0);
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
		// Records are removed for the current mode before the list is refreshed and the empty-list
		// icon is re-evaluated.
		if (bookmarkAdapter != null) {
			AppUpdateManager.KteSileMode mode = AppUpdateManager.getAppUpdateManager().getKteSileMode();
			deleteHistoryForMode(mode);
			bookmarkAdapter.refresh();
			showEmptyListIcon();
		}
		requestTrafficXML();
		requestBFreeXML();
		// At most one pending entry is acted on per resume: chat bot first, then app deep link,
		// then way finding.
		if (isShowChatBot("1") && !TextUtils.isEmpty(MTRMobileApplication.getChatbot())) {
			// The pending chat bot value is cleared before the call so the next resume does not
			// open it again.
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
			mtrClubIconImageView.performClick();
		} else if (!TextUtils.isEmpty(MTRMobileApplication.getWayFindingDeepLink())) {
			// way finding deep link is not opened while accessibility is running
			if (!AccessibilityTool.checkIsRunning(mContext)) {
				// Way finding needs API level 19 or higher. Older devices get a dialog instead,
				// and the link is not cleared.
				if (Build.VERSION.SDK_INT >= 19) {
					PMPMapConfig.setWayFindingDeepLink(MTRMobileApplication.getWayFindingDeepLink());
					// The link is handed to PMPMapConfig and cleared so it is used once.
					MTRMobileApplication.setWayFindingDeepLink("");
					PMPIndoorLocationManager.getSharedPMPManager(this).loadLocalJsonCache();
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
		uiHelper.onResume();
		super.onResume();
		refreshSettingNotification();
		refreshUpdateWarning();
		refreshSettingMTRClubSection();
		refreshSettingMCNotification();
		refreshLocationService();
		refreshMainPage();
		if (AccessibilityTool.checkIsRunning(mContext)) {
			// Focus is posted so it is set after the current resume work has finished.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					AccessibilityTool.focuseView(findViewById(R.id.mtrLogo_Layout));
				}
			});
		}
		OblaLioHelper.getInstance();
		String lastMsgId = OblaLioHelper.lastMsgId;
		OblaLioHelper.getInstance();
		// lastMsgId must not be null here. It is updated before tracking, so each push message ID
		// is tracked once across resumes.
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
	 * Created with the activity on the main thread. Network callbacks post to it so the settings
	 * refreshes run on the UI thread.
	 */
	Handler checkRegisteredOnServerHandler = new Handler();
	Runnable checkRegisteredOnServerRunnable = new Runnable() {
		public void run() {
			refreshSettingNotification();
			refreshUpdateWarning();
		}
	};
	
}
