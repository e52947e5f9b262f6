package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.CallBackListener;
import Util.LogUtil;
import Util.SavePlist;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zenmeria.pmpmap.PMPIndoorLocationManager;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.datamodel.VersionCheck.JsonDBVersionCheckDAO;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.TouristInfo.TouristInfoActivity;
import com.fenbetec.mtrmobile.OblaLio.controls.MTROblaLioHandler;
import com.fenbetec.mtrmobile.OblaLio.controls.RYGLineStatus;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioPopView;
import com.fenbetec.mtrmobile.OblaLio.controls.XMLListener;
import com.fenbetec.mtrmobile.tools.FaceBook.FBhelper;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fensara.mapsdk.app.PMPMapActivity;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.external.PMPMapSDK;
import com.fensara.mapsdk.network.DownloadFileCompleteListener;
import java.util.List;
import org.json.JSONObject;

/**
 * Main menu screen. It reacts to app update results, traffic and barrier-free news feeds, Facebook
 * session changes and MTR Club taps, and keeps the menu's icons and settings indicators in step
 * with them.
 */
public class MTRMobileMenu extends BaseLocationActivity implements Animation.AnimationListener, AppUpdateManager.AppUpdateEventListener, View.OnClickListener {

    private RelativeLayout rl_chatbot;
    private Button mtrClubWelComeButton;
    private RelativeLayout mtrClubLoginBar;
    private ImageView mtrClubIconImageView;
    private ImageView ivScrollableIndicator;
    private TextView chatbot_text;

    private BookMarkAdapter bookmarkAdapter;
    private SavePlist plist;
    JSONObject mapResponse;

    /**
     * Routing through a Handler makes checkUpdatePerDay run later on the thread that created this
     * handler, not inside the caller's stack.
     */
    final Handler checkUpdatePerDayHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            checkUpdatePerDay(null);
        }
    };

    // handler
    @Override
    public void onUpdateCheckFinished(boolean success) {
        if (success) {
            setUpdateCount();
            refreshMainPage();
        	LogUtil.Debug("MTTNCRMobileMenu", "onUpdateCheckFinished");

            if(plist == null){
                plist = new SavePlist(mContext);
            }
            boolean checkMsg = plist.getBool("key_need_to_check_configurablemessage");
            // The daily check is queued only when this stored flag is false; a missing key reads
            // as false here.
            if (!checkMsg){
                checkUpdatePerDayHander.sendEmptyMessage(0);
            }

            // checkDB update must be the last one
            checkDBUdpatePopup(new CallBackListener() {
                @Override
                public void onFinish(int index) {
                    // A zero delay still defers the refresh to a later turn of the main loop,
                    // after the popup callback returns.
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
                    // On error the same refresh runs, but only after 3000 ms.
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

        // Runs after the success branch and also when the check failed, so the base class always
        // sees the result.
        super.onUpdateCheckFinished(success);
    }

    @Override
    public void xmlReceive(LorveLiaRealTimeHandler.LorveLiaNewsXML configData) {
        if (configData == null) {
            LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu BFxmlReceive null");
        } else {
            LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu xmlReceive");
            checkBFnewsForIcon();
        }
    }

    public void checkBFnewsForIcon() {
        // The returned instance is unused; the call stays ahead of reading the static field
        // realtimeBF_NewsData.
        LorveLiaRealTimeHelper.getInstance();

        LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
        // The field stays null until real-time data has been received, so nothing is checked
        // before then.
        if (bf_News != null) {
            bf_News.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
        }
    }

    @Override
    public void xmlReceive(MTROblaLioHandler.OblaLioXML configData) {
        if (configData == null) {
            LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu xmlReceive null");
        } else {
            LogUtil.Debug("MTTNCRMobileMenu", "MTTNCRMobileMenu xmlReceive");
            configData.display();
            OblaLioHelper.getInstance().setType(configData);
            OblaLioHelper.getInstance().setRYGLineStatusEnable(configData);

            // The adapter may not exist yet when news arrives, so the bookmark refresh is skipped
            // then.
            if(bookmarkAdapter != null){
                bookmarkAdapter.refresh();
            }

            refreshOblaLioIcon();

            // The icon is refreshed twice. The first time uses the new news data right away, and
            // the second follows the line-status comparison. On failure only the news checksum is
            // compared and the icon is not refreshed again.
            OblaLioHelper.getInstance().getRYGLineStatusXML(new XMLListener() {
                @Override
                public void xmlOnSuccess() {
                    List<RYGLineStatus> list = OblaLioHelper.getInstance().getRYGLineStatusList();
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

    @Override
    public void receiveNotification(OblaLioPopView.PopViewHolder publicNotificationObj) {
        super.receiveNotification(publicNotificationObj);
        LogUtil.Debug("MTTNCRMobileMenu", "receiveNotification");

        refreshMoreApp();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    private com.facebook.Session.StatusCallback callback = new com.facebook.Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };

    /**
     * Intermediate states that are neither opened nor closed leave the label unchanged. The
     * accessibility text is still updated.
     */
    private void onSessionStateChange(final Session session, SessionState state, Exception exception) {
        TextView fb_login = (TextView) findViewById(R.id.fb_login);

        if (state.isOpened()) {
            fb_login.setText(LanguageContextWrapper.getLocalizedString(mContext, R.string.Label_Logout));
        } else if (state.isClosed()) {
            fb_login.setText(LanguageContextWrapper.getLocalizedString(mContext, R.string.Label_Login));
            // On close, the active session's token is also cleared, so the next login starts
            // fresh.
            if (Session.getActiveSession() != null) {
                Session.getActiveSession().closeAndClearTokenInformation();
            }
        }
        updateFacebookAccessibility();

    }

    /**
     * An active session must already exist here. A session not yet opened or closed is opened for
     * read. Otherwise a new active session is opened, and login UI may be shown.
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
     * The state for a required update shows a dialog that cannot be cancelled. There, Not Now only
     * logs and does not open the tourist info screen. For an optional update, Cancel still opens
     * tourist info. With no update pending, the screen opens directly.
     */
    private void checkTouristInfoUdpatePopup() {

    	if (AppUpdateManager.getAppUpdateManager().getUpdateStateOfResource(AppUpdateConstant.RESOURCE_TYPES_IDX_TICKET_INFO) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE) {
    		// 强制更新
        	LogUtil.Error("MTTNCRMobileMenu","REQUIRED_UPDATE ==== need update"); 
        	AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false)
	        	.setMessage(LanguageContextWrapper.getLocalizedString(mContext,R.string.Warning_JP_Tourist_Label))
	        	.setNegativeButton(LanguageContextWrapper.getLocalizedString(mContext,R.string.Button_NotNow), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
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
                        public void onClick(DialogInterface dialogInterface, int which) {
                            Intent intent = new Intent(getApplicationContext(), TouristInfoActivity.class);
                            // The bundle is empty; only the activity and flags matter.
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            // CLEAR_TOP brings an existing tourist info instance forward and
                            // removes any activities above it, rather than stacking a duplicate.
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
     * Returns true once an async download has been started, not once it has finished. It returns
     * false for null or any other subtype, and the caller then requests the playable gift box
     * directly. Any failure in the chain sets PMPMapConfig.isOnline to false and opens way-finding
     * with local data.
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

                                // mapResponse is parsed again inside the callback, so the version
                                // written matches the response held when the download finishes. A
                                // null mapResponse is treated like a failure.
                                JsonDBVersionCheckDAO jsonDBVCData = null;
                                if (mapResponse != null) {
                                    Gson gson = new Gson();
                                    jsonDBVCData = gson.fromJson(mapResponse.toString(), JsonDBVersionCheckDAO.class);
                                }
                                if (jsonDBVCData != null) {
                                    if (jsonDBVCData.getDb_info() != null) {
                                        SharedPreferences preferences = getSharedPreferences("PMP", Context.MODE_PRIVATE);
                                        // The version is stored only after the file has
                                        // downloaded, so a failed download keeps the previous
                                        // version number.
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

                // Set as soon as the download is queued, before it completes.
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
                                    if (jsonDBVCData.getJson_info() != null) {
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

    @Override
    protected void registerMTRClubPush() {
        // Registers with the member's current push preference. Success and the normal error both
        // refresh the pending icon; a custom error leaves it as it was.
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
     * The pending icon shows only for a logged-in member whose push registration has not
     * succeeded. INVISIBLE rather than GONE keeps its layout space.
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

    @Override
    public void onClick(View v) {
        // Each entry point disables itself for 1000 ms and detaches a sibling's listener. This
        // stops a double tap, or taps on two views, from opening the club home twice. The delayed
        // runnable restores both.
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
                // The login bar opens the club home only for a logged-in member; the other two
                // views open it unconditionally.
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


    private void goWayFinding() {
        Intent intent = new Intent(getApplicationContext(), PMPMapActivity.class);
        intent.putExtra("DEBUG_ENABLE", AppConfig.WAYFINDING_DEBUG);
        // LANG_ID is 1 for English and 2 for any other language.
        intent.putExtra("LANG_ID", Tools.getIsEng() ? 1 : 2);
        startActivity(intent);
    }


    /**
     * An empty chat bot setting always hides the bot. Otherwise the setting must equal the given
     * version exactly. version must not be null.
     */
    public boolean isShowChatBot(String version) {
        return !AppUpdateManager.getAppUpdateManager().getChatBot().isEmpty() && version.equals(AppUpdateManager.getAppUpdateManager().getChatBot());
    }

    private void locateMyself() {
        // Skips the location request while an accessibility service is running or GPS is already
        // in use. If permission is denied nothing happens. If the request fails, -2 is sent to
        // gpsHandler.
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
     * flag 1 places the scroll indicator above the chat bot bar and flag 2 returns it to the
     * bottom. Any other value changes nothing.
     */
    private void initChatBot(int flag) {
        RelativeLayout rl_chatbot_text = (RelativeLayout) findViewById(R.id.rl_chatbot_text);

        if(flag == 1 ) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivScrollableIndicator.getLayoutParams();
            // removeRule exists only from API 17; below that, addRule with 0 clears the rule
            // instead.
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
            // After flag 1, the ABOVE rule added there stays on the params; only
            // ALIGN_PARENT_BOTTOM is added back here.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ivScrollableIndicator.setLayoutParams(params);
        }
    }
}
