package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.CallBackListener;
import Util.LogUtil;
import Util.StaticTool;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.GCM.GCMHelper;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRMall.control.MTRMallController;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioSettingPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioPopView;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.tools.History;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import java.util.ArrayList;
import java.util.List;

public class MTRMobileMenu extends BaseLocationActivity
		implements Animation.AnimationListener, AppUpdateManager.AppUpdateEventListener, View.OnClickListener {

	/**
	 * Limits the first-run push settings page to one launch.
	 */
	boolean showPushSetting = true;

	Intent intentPass;
	Boolean pushShown = true;

	private ArrayList<ExitStation> exitStations = new ArrayList<ExitStation>();

	/**
	 * Light-rail stations for the current landmark, read in the exit text build.
	 */
	List<Pair<PointOfInterestManager.RailType, Integer>> lrStationIdList = new ArrayList<Pair<PointOfInterestManager.RailType, Integer>>();

    /**
     * One heavy-rail station and its exits, joined into share text.
     */
    class ExitStation {
        String Station;
        String[] Exits;
        String ID;
    }

    private void checkUpdatePerDay(final CallBackListener listener) {
        // Only the first configurable message is used. Language picks the English or Chinese text
        // and URL.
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
        // An empty message returns without calling the listener, unlike the null and already-shown
        // cases, which call onError.
        if(TextUtils.isEmpty(msg)) return;
        boolean needUpdate = false;
        SharedPreferences settings = getSharedPreferences("CONFIGURABLE_MSG", MODE_PRIVATE);
        String oldDate = settings.getString("CONFIGURABLE_MSG_DATE", null);
        SharedPreferences.Editor editor = settings.edit();
        // Show the message only once per message date
        if(oldDate == null || !oldDate.equals(date)) {
            // putString with a null date removes the key, so a message with no date is shown on
            // every call.
            editor.putString("CONFIGURABLE_MSG_DATE", date);
            needUpdate = true;
        }
        editor.commit();
        LogUtil.Debug("CONFIGURABLE_MSG", "oldDate = " + oldDate + " date = " + date + " needUpdate = " + needUpdate);
        if (needUpdate) {
            // An empty link gives a single OK button. Otherwise the buttons are open-link and
            // cancel. The listener gets 0 for OK or open-link and 1 for cancel.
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
                        // The listener is told before the browser starts.
                        if(listener != null) listener.onFinish(0);
                        // Open in-app web browser.
                        Intent wbIntent = new Intent();
                        wbIntent.setClassName(MTRMobileMenu.this, InAppWebBrowser.class.getName());
                        Bundle webParams = new Bundle();
                        webParams.putString("key_webURL", link);
                        wbIntent.putExtras(webParams);
                        // NEW_TASK is set because the intent carries its own flags. NO_ANIMATION
                        // avoids a transition from the dialog.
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
	
	@Override
	protected void onStart() {

		// The update check and adapter refresh run before super.onStart().
		updateApp();

		UserTracker.getInstance().initTracker(this);
		super.onStart();
		// The notification dialog reads getIntent(), not intentPass stored by onNewIntent.
		if (pushShown) {
			showNotiMsgDialog(getIntent());
		}
	}

    private void updateApp() {

        refreshMoreApp();

        setupChatBot();

        refreshApdater();

        // Start App Update
        AppUpdateManager manager = AppUpdateManager.getAppUpdateManager();
        boolean update = manager.shouldCheckForUpdate();
        LogUtil.Debug("MTTNCRMobileMenu", "onstart update = " + update + " manager.updateError = " + manager.isUpdateError());
        // A failed earlier check is retried on every start until it succeeds, even when no daily
        // check is due.
        if (update || manager.isUpdateError()) {
            manager.checkAppUpdate(MTRMobileMenu.this, AppConfig.APP_UPDATE_CHECK_URL, MTRMobileMenu.this);
        }
    }

	// Activity
	@Override
	public void onBackPressed() {

		final AlertDialog alertDialog;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(LanguageContextWrapper.getLocalizedString(mContext, R.string.Label_LeaveApp));
        alertDialogBuilder
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(false)
                .setPositiveButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_Confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Traffic news singletons are torn down before finish(), so they do not
                        // outlive the menu.
                        OblaLioPopView.getInstance().destory();
                        OblaLioHelper.getInstance().onDestory();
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
    
	private void updateSwitchBtnLang(final boolean show) {
	    // The service update runs only when the traffic news settings allow notifications.
	    // Otherwise nothing is sent to the handler.
	    if(OblaLioHelper.getInstance().checkSettingAllowNotic(mContext)) {
	        updateSerice(new GCMHelper.GCMCallBackListener() {
	            @Override
	            public void onFinish(String msg) {
	                StaticTool.getInstance().CancelWaitingDialog();
	                Message m = new Message();
	                // what is 0 for success and 1 for error, and arg2 carries show as 1 or 0.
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
                
                // MTR Club push registration runs after both the success and the error result of
                // updateSerice.
                registerMCMTKPush(new MCAPIManager.Callback<MCBasePushResponse>() {
					
					@Override
					public void onSuccess(String tagStr, MCBasePushResponse result) {
						StaticTool.getInstance().CancelWaitingDialog();
						MemberManager.getInstance().saveIsRegMCMTKPushSuccess(true);
						MemberManager.getInstance().saveMCMTKPushLastUpdateTime();
						// showPushSetting is cleared after the first launch, so the settings page
						// opens at most once per activity instance. It opens whether registration
						// succeeded or failed, with request code 10002.
						if (showPushSetting) {
							Intent intent = new Intent(
									MTRMobileMenu.this,
									MTROblaLioSettingPage.class);
							intent.putExtra(
									"intent_top_right_btn",
									MTROblaLioSettingPage.TopRightBtn.Next);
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
									MTROblaLioSettingPage.TopRightBtn.Next);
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
                // On failure arg1 carries the opposite of pushEnabled, unlike the success path.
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
									MTROblaLioSettingPage.TopRightBtn.Next);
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
									MTROblaLioSettingPage.TopRightBtn.Next);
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



	
	private String[] prepareShareMsgExit(History historyOrBookmark) {

		// This lookup runs first because the message build below reads exitStations and
		// lrStationIdList.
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
			// The result is {name, facebookText, emailText}, and the name follows the app
			// language.
			return new String[]{historyName, fbExitUseMSG, emExitUseMsg};
		}
	}

	private String[] prepareShareMsgJp(History historyOrBookmark) {

		final String[] msgs = prepareOneJpHistoryItemSubMsg(historyOrBookmark);
		// Index 3 is the email sub-message. Indexes 0 to 2 pass through unchanged, so the result
		// has four entries.
		String emJpUseSubMsg = msgs[3];

		String emJPUseMsg = LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_JP_Message)
				.replace("{SubMSG}", emJpUseSubMsg)
				.replace("{download.landing}", Tools.getDownLoadLink());
		return new String[]{msgs[0], msgs[1], msgs[2], emJPUseMsg};
	}

	private String[] prepareShareMsgMalls(History historyOrBookmark) {

		String fbExitUseMSG = "";

		MTRMalls mtrMalls = MTRMallController.getInstance().getMTRMallsById(mContext, String.valueOf(historyOrBookmark.getStationID()));
		LogUtil.Debug("MTTNCRMobileMenu", "one history/bookmark ID = " + mtrMalls.getRELEVANT_SIGAGE_ID());


		String emExitUseSubMsg = LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_Exit_SubMSG)
				.replace("{attraction name}", Tools.getIsEng() ? historyOrBookmark.getHistoryEngData() : historyOrBookmark.getHistoryCnData());

		// A mall with no signage ID gets no exit lookup. The Facebook text stays "" and the email
		// sub-message holds only the attraction line.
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

	private String prepareMoreShareMsgExit(String emExitUseSubMsg, List<History> isExitRecord) {

		// Each record appends its attraction line and then its exits to the running text. Only the
		// email part (index 1) is kept.
		for (History res_Data : isExitRecord) {
			getExitStationsWithLandmarkID(res_Data.getLandMarkID());

			emExitUseSubMsg += LanguageContextWrapper.getLocalizedString(mContext, R.string.EM_Share_Exit_SubMSG)
					.replace("{attraction name}", Tools.getIsEng() ? res_Data.getHistoryEngData() : res_Data.getHistoryCnData());

			emExitUseSubMsg = prepareFbExitUseMsgAndEmExitUseSubMsg(emExitUseSubMsg,false)[1];
		}
		return emExitUseSubMsg;
	}

	private String prepareMoreShareMsgMalls(String emExitUseSubMsg, List<History> isMallRecord) {

		// A null or empty list returns the input unchanged. Malls without a signage ID are skipped
		// entirely.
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
	 * Builds the exit text from exitStations and lrStationIdList. Returns {facebookText,
	 * emailSubText}, with the email text appended to the given emExitUseSubMsg. When
	 * needFbExitUseMsg is false, only the heavy-rail Facebook lines are skipped. Light-rail text
	 * is still appended to index 0, which callers ignore.
	 */
	private String[] prepareFbExitUseMsgAndEmExitUseSubMsg(String emExitUseSubMsg, boolean needFbExitUseMsg) {

		String fbExitUseMSG = "";

		if (exitStations != null) {
			for (int l = 0; l < exitStations.size(); l++) {

				ExitStation res = exitStations.get(l);


				// Joins one station's exits with ", ". For example, {"A", "B1", "C"} becomes "A,
				// B1, C" and {"A"} stays "A".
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

				// Between stations the Facebook text uses ", " and the email text uses "or\n" in
				// English or "或\n" otherwise, never after the last station.
				if(l!=exitStations.size()-1) {
					if(needFbExitUseMsg)fbExitUseMSG += ", ";
					emExitUseSubMsg += Tools.getIsEng()?"or\n":"或\n";
				}

			}

		}

		// A newline separates heavy-rail exits from light-rail stations only when both lists are
		// non-empty. With one list empty, no blank line is added.
		if(exitStations!=null && exitStations.size()!=0 && lrStationIdList!=null && lrStationIdList.size()!=0) {
			fbExitUseMSG += "\n";
			emExitUseSubMsg += "\n";
		}

		if(lrStationIdList!=null && lrStationIdList.size()!=0) {

			String stationString = "";
			// All light-rail stations are joined into one name list, so the light-rail template is
			// filled once rather than once per station. Only the pair's Integer is used, as a
			// string ID.
			for (int l = 0; l < lrStationIdList.size(); l++) {
				Pair<PointOfInterestManager.RailType, Integer> lrexit = lrStationIdList.get(l);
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
}
