/*
 * Keeps the app's remotely managed configuration: it downloads an XML update description on a
 * background task, applies it to in-memory feature flags, URLs and per-resource update states, and
 * saves it to AppUpdate.dat with one earlier copy in AppUpdateOld.dat. At startup, initialize
 * loads the saved copy so the getters have values before any network call. A later checkAppUpdate
 * starts an UpdateCheckTask, whose result comes back on the main thread through onResult. onResult
 * compares the running version with the advertised versions, may show a forced or an optional (at
 * most once per day) update dialog, and then reports to the caller's listener. Resource states are
 * grouped per appGroups index under a shared lock so readers never see a half-rebuilt group list.
 */
package app.config;

import config.AppConfig;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.XmlFactory;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.BufferedInputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.carbon.SpUtils;
import app.update.AppConstants.UpdateState;
import app.update.AppUpdateHandler;
import app.update.AppUpdateInfo;
import app.update.AppUpdateInfo.AppResource;
import app.update.ConfigStorage;

import alighting2.AlightingMessageFetcher;

import utilV2.AppLogger;

import static app.update.AppConstants.updateTimeByAppId;
import static app.update.AppConstants.appGroups;
import static app.update.AppConstants.appGroupByAppId;
import static app.update.AppConstants.appIds;

public class DataUpdateManager implements ActionListener {


    /**
     * Single shared instance, created lazily by the synchronized getInstance; clone refuses to
     * copy it.
     */
    private static DataUpdateManager instance;

    /**
     * Guards every rebuild of resourceGroups in loadAppResources and the reads in
     * getUpdatableItems.
     */
    private final Object lock = new Object();
    /**
     * Holds one ArrayList of AppResource per appGroups index; the position in the Vector is the
     * group id used by getUpdatableItems and getGroupUpdateState.
     */
    private Vector resourceGroups = new Vector();
    private String reportProblemEmail;
    private ArrayList fareTitles, externalAppInfos, realtimeExternalAppInfos, otherExternalAppInfos, configurableMessage;

    private long lastUpdateTime;
    private String tmlMode;
    private String chatbot;
    private String enableCarbonFootprint;
    private String placeholder = null;
    private String placeholder2 = null;
    private String externalAppLastUpdateTime;
    private String qrTicketServletUrl;
    private String qrTicketPurchaseUrl;
    private String qrTicketPurchaseUrlEn;
    private String qrTicketPurchaseUrlZh;
    private String ticketSuggestionEnUrl;
    private String ticketSuggestionZhUrl;
    private String whatHotEnUrl;
    private String whatHotZhUrl;
    private String mtrSouvenirEnUrl;
    private String mtrSouvenirZhUrl;
    private String mcOctopusInfoEn;
    private String mcOctopusInfoZh;


    private String nextTrainHRTime;
    private String nextTrainLRTime;
    private boolean nextTrainEnableLR;
    private String nextTrainLRMessageEn;
    private String nextTrainLRMessageZh;
    private boolean placeholder4 = false;
    private boolean shouldEnableExitStrategyDoor = true;
    private boolean shouldEnableAES = true;
    private boolean shouldEnableQRTicket = true;
    private boolean shouldEnableTicketSuggestion = true;
    private boolean shouldEnableStationElriren = false;
    private boolean shouldEnableAlipay = false;
    private boolean shouldEnableExitStrategy = true;
    private boolean shouldEnableTouchID = false;
    private Boolean shouldEnableLRFLTrain;
    private boolean shouldDisplaySpecialFare = true;
    private boolean shouldDisplayAdvContact = true;
    private boolean shouldEnableLocationLogging;
    private String suspendMtrClubRetirementSubjectEn = "";
    private String suspendMtrClubRetirementSubjectZh = "";
    private String suspendMtrClubRetirementMessageEn = "";
    private String suspendMtrClubRetirementMessageZh = "";
    private String mtrClubRetirementSubjectEn = "";
    private String mtrClubRetirementSubjectZh = "";
    private String mtrClubRetirementMessageEn = "";
    private String mtrClubRetirementMessageZh = "";
    private boolean shouldEnableWayFinding = true;
    private String suspendWayfindingMessageEn = "";
    private String suspendWayfindingMessageZh = "";
    private boolean shouldEnableAppDynamics = false;
    private ArrayList whiteListUrls = new ArrayList();
    /**
     * Weak reference to the caller's UpdateCheckListener so a finished screen can be collected;
     * onResult clears it once the result has been reported.
     */
    private WeakReference listenerRef;
    /**
     * The task from the most recent network check; checkAppUpdate cancels it if it is still
     * running before it starts a new one.
     */
    private UpdateCheckTask updateCheckTask;
    /**
     * Set by onResult: true when the last download produced no data, false when it produced data.
     */
    private boolean updateFailed = false;
    public boolean updateCheckPending = false;
    private AppUpdateInfo.FareRebateInfo fareRebate;
    private AppUpdateInfo.AlipayInfo alipay;
    private AppUpdateInfo.TermsInfo appTnc;
    private boolean hasUpdateData;

    /**
     * Written by the background task: true after a non-OK response or any exception, false after a
     * successful parse.
     */
    public static boolean connectionFailed;
    /**
     * Application context, not an Activity, so the singleton can keep it; set by initialize or by
     * the first checkAppUpdate.
     */
    private static Context appContext;
    /**
     * Weak reference to the caller's context, used only to show dialogs; when it has been
     * collected no dialog is shown.
     */
    private WeakReference contextRef;
    private final long defaultTimeoutMillis = 16200000;
    /**
     * 显示过更新就直接跳过
     */
    private boolean updateDialogShown = false;
    /**
     * The last applied configuration; PoiManager reads it through getInstance().config.
     */
    public AppUpdateInfo config;
    private AppUpdateInfo.VersionInfo appVersion;
    /**
     * SharedPreferences key under which saveOldVersion stores the running versionName, read by
     * isFirstLaunch and hasVersionChanged.
     */
    final String oldVersionKey = "OLD_VERSION";
    final String hadOpenedLsKey = "HAD_OPENED_LS";

    private void setExternalAppInfos(ArrayList infos) {
        this.externalAppInfos = infos;
    }

    /**
     * Before it overwrites AppUpdate.dat, it copies the configuration already stored there to
     * AppUpdateOld.dat, so one earlier configuration is always kept after the second save.
     */
    private void saveConfig(AppUpdateInfo infos) {
        AppUpdateInfo old = loadConfigFile("AppUpdate.dat");
        if (old == null) {
            saveToFile(infos, "AppUpdate.dat");
        } else {
            saveToFile(old, "AppUpdateOld.dat");
            saveToFile(infos, "AppUpdate.dat");
        }
    }

    private void setFareRebate(AppUpdateInfo.FareRebateInfo fareRebate) {
        this.fareRebate = fareRebate;
    }

    /**
     * 将工单信息保存到本地文件AppUpdate.dat AppUpdateOld.dat
     *
     * @param infos
     * @param fileName
     */
    private void saveToFile(AppUpdateInfo infos, String fileName) {
        ConfigStorage.saveObject(appContext, infos, fileName);
    }

    /**
     * Stamps the download with the wall-clock time in milliseconds; applyConfig keeps this value
     * because lastUpdateTime is no longer 0.
     */
    private void stampUpdateTime(AppUpdateInfo infos) {
        lastUpdateTime = System.currentTimeMillis();
        infos.lastUpdateTime = lastUpdateTime;
    }

    /**
     * <p>其他外部app</p>
     *
     * @param list
     */
    private void setOtherExternalAppInfos(ArrayList list) {
        this.otherExternalAppInfos = list;
    }

    /**
     * 比较当前时间和本地保存的提示时间，判断今天是否还没提示过更新
     *
     * @return
     */
    private boolean shouldPromptToday() {
        // The stored prompt time defaults to 0, which falls on a different day from now, so a
        // device that has never prompted returns true.
        SharedPreferences settings = appContext.getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE);

        long savedUpdatePromptShowTime = settings.getLong("update_prompt_show_time", 0);

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        Calendar lastPromptTime = Calendar.getInstance();
        lastPromptTime.setTimeInMillis(savedUpdatePromptShowTime);

        // Compares calendar year, then month, then day of month in the default time zone. A prompt
        // late yesterday and a check early today differ in DAY_OF_MONTH and return true, while two
        // checks on the same date return false even if they are hours apart.
        if (today.get(Calendar.YEAR) != lastPromptTime.get(Calendar.YEAR) ||//先比较个多少年
                (today.get(Calendar.YEAR) == lastPromptTime.get(Calendar.YEAR) && today.get(Calendar.MONTH) != lastPromptTime.get(Calendar.MONTH)) || //再比较个多少月
                (today.get(Calendar.YEAR) == lastPromptTime.get(Calendar.YEAR) && today.get(Calendar.MONTH) == lastPromptTime.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) != lastPromptTime.get(Calendar.DAY_OF_MONTH))) {//再比较多少天
            return true;//所以一天进行一次
        } else {
            return false;
        }
    }

    /**
     * <p>弹框提示有用户>>是否更新</p>
     *
     * @param message
     * @param playStoreURL
     * @param isHasShowDialogToday
     */
    private boolean showUpdateDialog(String message, final String playStoreURL, boolean isHasShowDialogToday) {
        // Returns false only when the dialog was actually shown, so the caller knows the listener
        // will be told later by a button. It returns true when there is no live context, when
        // isHasShowDialogToday is false, or when the dialog is already up.
        if (contextRef != null && contextRef.get() != null) {
            final Context context = (Context) contextRef.get();
            // Launch is marked pending as soon as a live context exists, before the once-per-day
            // and already-shown checks are made.
            MTRMobileApplication.getInstance().setLaunchPending(true);
            if (isHasShowDialogToday && updateDialogShown == false) {
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.Title_AppUpdate))
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton(context.getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                laterDialogClick(dialog, which);
                            }
                        })
                        .setPositiveButton(context.getString(R.string.Button_Update), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                openUpdateLinkClick(playStoreURL, context, dialog, which);
                            }
                        }).show();
                // Recorded straight after show() so a second update check cannot open a second
                // dialog before the user answers.
                updateDialogShown = true;
                //弹出后保存时间
                SharedPreferences settings = appContext.getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putLong("update_prompt_show_time", System.currentTimeMillis()).apply();
                editor.commit();
                // The listener is not called here; laterDialogClick or openUpdateLinkClick reports
                // to it once the user picks a button.
                return false;
            }
        }
        return true;
    }
    /**
     * 调整本地保存的车费类型
     *
     * @param infos
     */
    private void adjustFareTypes(ArrayList infos) {
        // All three stored fare settings are read before any of them is changed, so the rewrites
        // below act on the old values.
        int ENQUIRY = SpUtils.factory.getInstance(appContext, "app_setting").getInt("source_type", 0);
        int TICKET_PURCHASE = SpUtils.factory.getInstance(appContext, "app_setting").getInt("fare_type", 0);
        int SELECTED_FARE = SpUtils.factory.getInstance(appContext, "app_setting").getInt("fare_type_with_single_ride_ticket", 0);
        boolean isSPOld = AppUtils.containsSpOld(infos);
        //if the item not longer exist, reset it to regular
        if (isSPOld && SELECTED_FARE == 2) {
            SpUtils.factory.getInstance(appContext, "app_setting").putInt2("fare_type_with_single_ride_ticket", 0);
        }
        // When that entry is absent, a stored 6 is rewritten to 2: fare_type only when source_type
        // is 0, while fare_type_with_single_ride_ticket is rewritten regardless.
        if (!isSPOld) {
            if (TICKET_PURCHASE == 6 && ENQUIRY == 0) {
                SpUtils.factory.getInstance(appContext, "app_setting").putInt2("fare_type", 2);
            }
            if (SELECTED_FARE == 6) {
                SpUtils.factory.getInstance(appContext, "app_setting").putInt2("fare_type_with_single_ride_ticket", 2);
            }
        }

    }

    /**
     * <p>check version update</p>
     * <p>查看版本更新</p>
     *
     * @param version_curr   当前版本号 1.0
     * @param version_update 更新版本号 1.1
     * @return curr=1.0, update = 1.1 返回true 更新，反之不更新
     */
    private boolean isVersionNewer(String version_curr, String version_update) {
        // Returns true when version_update is greater than version_curr, comparing dot-separated
        // parts as integers from the left. For example "1.10" beats "1.2" because 10 > 2, and
        // "1.2.1" beats "1.2" because its extra part is above 0. "1.2.0" against "1.2" gives
        // false. An empty argument gives false, and a non-numeric part throws
        // NumberFormatException.
        if (TextUtils.isEmpty(version_curr) || TextUtils.isEmpty(version_update)) {
            return false;
        }
        AppLogger.logErrorMessage(version_curr, "version compare newVersion = " + version_update + " original = " + version_curr);
        String[] originalList = version_curr.split("\\.");//原
        String[] newVersionList = version_update.split("\\.");//new
        // Only the shared prefix is compared here; the first part that differs decides the result.
        int length = Math.min(originalList.length, newVersionList.length);
        for (int i = 0; i < length; i++) {
            AppLogger.logErrorMessage(version_curr, "version compare newVersion[" + i + "] = " + newVersionList[i] + " originalList[" + i + "] = " + originalList[i]);
            if (Integer.parseInt(newVersionList[i]) > Integer.parseInt(originalList[i])) {
                return true;
            } else if (Integer.parseInt(newVersionList[i]) < Integer.parseInt(originalList[i])) {
                return false;
            }
        }
        // With an equal prefix, a longer update version is newer only if one of its extra parts is
        // non-zero. A longer current version with an equal prefix always gives false.
        if (newVersionList.length > originalList.length) {
            for (int j = length; j < newVersionList.length; j++) {
                if (Integer.parseInt(newVersionList[j]) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setRealtimeExternalAppInfos(ArrayList list) {
        this.realtimeExternalAppInfos = list;
    }

    /**
     * <p>app 的资源加载</p>
     *
     * @param appResources
     */
    private void loadAppResources(ArrayList appResources) {
        // Rebuilds resourceGroups from the downloaded resource list and gives each resource an
        // updateState. It compares the version saved locally (or the built-in default from
        // updateTimeByAppId, or "0") with the resource's minLastUpdate and lastUpdate.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE);
        // The groups are rebuilt under the lock, with one list per appGroups entry, so
        // getUpdatableItems never reads a half-built list.
        synchronized (lock) {
            // The Vector is cleared and refilled with one empty list per group before any resource
            // is added, so every group index from appGroups exists even when no resource falls
            // into it.
            resourceGroups.clear();
            for (int i = 0; i < appGroups.length; i++)
                resourceGroups.add(i, new ArrayList());

            for (int i = 0, iend = appResources.size(); i < iend; i++) {
                AppResource appRes = (AppResource) appResources.get(i);

                boolean isNotSupportVersion = false;
                // supportVersion -1 means no restriction. Otherwise the part of versionName before
                // the first dot is compared: for "3.5.1" that part is 3, and a supportVersion of 4
                // excludes the resource from update checks.
                if (appRes.supportVersion != -1) {// 设置了版本低于此版本的不对此资源更新
                    try {
                        String versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;

                        // A versionName without a dot skips the support check, and so does a
                        // failure to read the package info, which is only logged; the resource is
                        // then treated as supported.
                        if (!TextUtils.isEmpty(versionName) && versionName.indexOf('.') != -1) {
                            String versionNameFirstPart = versionName.substring(0, versionName.indexOf('.'));  //获取第一个数字
                            if (!TextUtils.isEmpty(versionNameFirstPart)) {
                                int mainPart = Integer.parseInt(versionNameFirstPart, 10);
                                if (mainPart < appRes.supportVersion) {// 当前版本低于设置的更新灵活版本，不对此资源做更新
                                    isNotSupportVersion = true;
                                    AppLogger.logErrorMessage("DataUpdateManager", "getResourceData: support version check: dataupdate not support >> " + appRes.name + " supportVersion:" + appRes.supportVersion);
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException nme) {// 这个catch 版本名称的获取异常
                        AppLogger.logWarning("DataUpdateManager", "get version name error for support version check: NameNotFoundException");
                    } catch (Exception e) {
                        AppLogger.logException("DataUpdateManager", "support version check exception", e);
                    }
                }

                // Stays true for unsupported resources and for resources already at lastUpdate,
                // which both end up as NO_UPDATE.
                boolean isCurrentLatest = true;
                if (!isNotSupportVersion) {
                    String defaultVer = "0";
                    if (updateTimeByAppId.containsKey(appRes.name))
                        defaultVer = (String) updateTimeByAppId.get(appRes.name);

                    // The saved value comes from saveResourceVersion, which resetUpdateState calls
                    // after a resource has been updated.
                    String currentVer = sharedPreferences.getString(appRes.name + "_current_version", defaultVer);
                    try {
                        long currentVer_int = Long.parseLong(currentVer);
                        long minVer_int = Long.parseLong(appRes.minLastUpdate);
                        long lastUpdate_int = Long.parseLong(appRes.lastUpdate);
                        // Zero-padding to 13 digits makes the string comparison follow numeric
                        // order for non-negative values. For example "950" and "1200" become
                        // "0000000000950" and "0000000001200", so 950 < 1200 as it should.
                        String currentVerPadded = String.format("%013d", currentVer_int);
                        String minVerPadded = String.format("%013d", minVer_int);
                        String lastUpdatePadded = String.format("%013d", lastUpdate_int);
                        if (currentVerPadded.compareTo(minVerPadded) < 0) //older than the minimum version
                        {
                            appRes.updateState = UpdateState.REQUIRED_UPDATE;
                            isCurrentLatest = false;
                        } else if (currentVerPadded.compareTo(lastUpdatePadded) < 0) {//current version not the latest
                            appRes.updateState = UpdateState.OPTIONAL_UPDATE;
                            isCurrentLatest = false;
                        }
                    } catch (Exception nfe) {
                        // When any of the three values is not a number, they are compared as plain
                        // strings. There "950" sorts after "1200", so the padded path above is the
                        // one that gives numeric order.
                        if (currentVer.compareTo(appRes.minLastUpdate) < 0) //older than the minimum version
                        {
                            appRes.updateState = UpdateState.REQUIRED_UPDATE;
                            isCurrentLatest = false;
                        } else if (currentVer.compareTo(appRes.lastUpdate) < 0) {//current version not the latest
                            appRes.updateState = UpdateState.OPTIONAL_UPDATE;
                            isCurrentLatest = false;
                        }
                    }
                }
                // Every resource gets a state on each rebuild, so a state left from an earlier
                // configuration never survives.
                if (isCurrentLatest) {
                    appRes.updateState = UpdateState.NO_UPDATE;
                }
                AppLogger.logErrorMessage("DataUpdateManager", "AppUpdateConstant info --  name: " + appRes.name + " min: " + appRes.minLastUpdate + " last: " + appRes.lastUpdate + " updateState: " + appRes.updateState);
                // Resources whose name has no entry in appGroupByAppId get a state but are left
                // out of every group, so no group query ever returns them.
                if (appGroupByAppId.containsKey(appRes.name)) {
                    int groupIndex = (Integer) appGroupByAppId.get(appRes.name);
                    ((ArrayList) resourceGroups.get(groupIndex)).add(appRes);
                }
            }
        }
    }

    private void setAppTnc(AppUpdateInfo.TermsInfo tnc) {
        this.appTnc = tnc;
    }

    /**
     * <p>版本检查</>
     *
     * @param appVersion
     * @return
     */
    private boolean checkVersionRequirement(AppUpdateInfo.VersionInfo appVersion, boolean hasShowDialogToday) {
        // Returns false when a forced update dialog is shown or when showUpdateDialog shows the
        // optional dialog, and true otherwise. Any exception, including a null appVersion or a
        // non-numeric version part, is logged and gives true.
        try {
            AppLogger.logErrorMessage("DataUpdateManager", "DataUpdateManager version Name = "
                    + appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName
                    + "min = " + appVersion.minVersion + "current = " + appVersion.currentVersion);

            String verName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            boolean belowMinVersion = isVersionNewer(verName, appVersion.minVersion);
            boolean belowCurrentVersion = isVersionNewer(verName, appVersion.currentVersion);
            AppLogger.logError("cnnnndds", verName + "----" + belowMinVersion + "----" + belowCurrentVersion);

            // The minimum version is checked first; when the app is below it, the forced dialog is
            // shown and the optional check is skipped.
            if (isVersionNewer(verName, appVersion.minVersion)) {
                showForceUpdateDialog(appVersion.minVersionUpdateText,
                        appVersion.minVersionPlayStoreURL);
                return false;
            }
            // Only reached when the app meets the minimum; the optional dialog's return value
            // becomes the result.
            if (isVersionNewer(verName, appVersion.currentVersion)) {
                return showUpdateDialog(appVersion.currentVersionUpdateText,
                        appVersion.currentVersionPlayStoreURL, hasShowDialogToday);
            }
        } catch (Exception e) {
            AppLogger.logException("DataUpdateManager", "DataUpdateManager", e);
        }
        // Reached when the app is at or above currentVersion, or after an exception.
        return true;
    }

    /**
     * A dialog that cannot be dismissed by back or by tapping outside. Its only choices are
     * quitting to the home screen or opening the store link, and it never reports to the update
     * listener.
     */
    private void showForceUpdateDialog(String message, final String playStoreURL) {
        if (contextRef != null && contextRef.get() != null) {
            final Context context = (Context) contextRef.get();
            MTRMobileApplication.getInstance().setLaunchPending(true);
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.Title_AppUpdate))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(context.getString(R.string.Button_Quit), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            quitDialogClick(context, dialog, which);

                        }
                    })
                    .setPositiveButton(context.getString(R.string.Button_Update), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            updateDialogClick(context, playStoreURL, dialog, which);

                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Brings MTRMobileActivity to the top with FLAG_ACTIVITY_CLEAR_TOP, which removes the
     * activities above it, and then opens the home screen so the app goes to the background.
     */
    private static void quitDialogClick(Context context, DialogInterface dialog, int which) {
        Intent i = new Intent(context, MTRMobileActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_HOME);
        launch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(launch);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void setAlipay(AppUpdateInfo.AlipayInfo alipay) {
        this.alipay = alipay;
    }

    /**
     * Clears back to MTRMobileActivity, then opens the store link if one is given; with an empty
     * link only the clear-top step happens.
     */
    private static void updateDialogClick(Context context, String playStoreURL, DialogInterface dialog, int which) {
        Intent i = new Intent(context, MTRMobileActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
        AppLogger.logErrorMessage("DataUpdateManager", "Appupdate link = " + playStoreURL);
        if (!TextUtils.isEmpty(playStoreURL))
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreURL)));
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Clears MTRMobileApplication.envName before returning to the main activity and the home
     * screen, so the environment mismatch check in onResult is skipped on the next run until
     * envName is set again.
     */
    private static void restartAppClick(Context context, DialogInterface dialog, int which) {
        MTRMobileApplication.envName = null;
        Intent intent = new Intent(context, MTRMobileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_HOME);
        launch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(launch);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Choosing later lets the flow go on: the listener is told the check succeeded, and the dialog
     * may appear again on another day.
     */
    private void laterDialogClick(DialogInterface dialog, int which) {//点击稍后
        updateDialogShown = false;
        if (listenerRef != null) {
            UpdateCheckListener taskListener = (UpdateCheckListener) listenerRef.get();
            if (taskListener != null) {
                taskListener.onUpdateCheckFinished(true);
            }
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * With a store link the user is sent to it and the listener is not called. With an empty link
     * the listener is told the check succeeded, so the flow is not left waiting.
     */
    private void openUpdateLinkClick(String playStoreURL, Context context, DialogInterface dialog, int which) {//点击更新按钮
        AppLogger.logErrorMessage("DataUpdateManager", "Appupdate link = " + playStoreURL);
        updateDialogShown = false;
        if (!TextUtils.isEmpty(playStoreURL)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreURL)));
        } else {
            UpdateCheckListener taskListener = listenerRef != null ? (UpdateCheckListener) listenerRef.get() : null;
            if (taskListener != null) {
                taskListener.onUpdateCheckFinished(true);
            }
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Copies a configuration into the manager's fields; it is used both for the saved copy at
     * startup and for a fresh download. Flags the configuration does not set take the defaults of
     * AppUpdateInfo, not the field initializers of this class.
     */
    private void applyConfig(AppUpdateInfo infos) {

        // A time already stamped by stampUpdateTime takes priority; the stored time is used only
        // while nothing has been stamped yet.
        if (lastUpdateTime == 0) {

            lastUpdateTime = infos.lastUpdateTime;

        }
        setAppTnc(infos.appTNC);
        setFareRebate(infos.fareRebate);
        setAlipay(infos.alipay);
        appVersion = infos.appVersion;
        chatbot = infos.chatbot;
        enableCarbonFootprint = infos.enableCarbonFootprint;
        shouldEnableQRTicket = infos.shouldEnableQRTicket;
        shouldEnableLRFLTrain = infos.shouldEnableLRFLTrain;
        shouldDisplaySpecialFare = infos.shouldDisplaySpecialFare;
        shouldDisplayAdvContact = infos.shouldDisplayAdvContact;
        shouldEnableLocationLogging = infos.shouldEnableLocationLogging;
        nextTrainHRTime = infos.nextTrainHRTime;
        nextTrainLRTime = infos.nextTrainLRTime;
        nextTrainEnableLR = infos.nextTrainEnableLR;
        nextTrainLRMessageEn = infos.nextTrainLRMessageEn;
        nextTrainLRMessageZh = infos.nextTrainLRMessageZh;
        shouldEnableAES = infos.shouldEnableAES;
        fareTitles = infos.fareTitle;
        // Must run after fareTitles is assigned, because it checks the new fare list against the
        // saved fare selections.
        adjustFareTypes(fareTitles);
        configurableMessage = infos.configurableMessage;
        reportProblemEmail = infos.reportProblemEmail;
        // Rebuilds resourceGroups and the update states from this configuration's resource list.
        loadAppResources(infos.appResources);
        externalAppLastUpdateTime = infos.externalAppLastUpdateTime;
        setExternalAppInfos(infos.externalAppInfos);
        setRealtimeExternalAppInfos(infos.realtimeExternalAppInfos);
        setOtherExternalAppInfos(infos.otherExternalAppInfos);
        qrTicketServletUrl = infos.qrTicketServletUrl;
        qrTicketPurchaseUrl = infos.qrTicketPurchaseUrl;
        qrTicketPurchaseUrlEn = infos.qrTicketPurchaseUrlEn;
        qrTicketPurchaseUrlZh = infos.qrTicketPurchaseUrlZh;
        ticketSuggestionEnUrl = infos.ticketSuggestionEnUrl;
        ticketSuggestionZhUrl = infos.ticketSuggestionZhUrl;
        tmlMode = infos.tmlMode;
        shouldEnableExitStrategyDoor = infos.shouldEnableExitStrategyDoor;
        shouldEnableStationElriren = infos.shouldEnableStationElriren;
        shouldEnableAlipay = infos.shouldEnableAlipay;
        shouldEnableTicketSuggestion = infos.shouldEnableTicketSuggestion;
        shouldEnableExitStrategy = infos.shouldEnableExitStrategy;
        shouldEnableTouchID = infos.shouldEnableTouchID;
        shouldEnableAppDynamics = infos.shouldEnableAppDynamics;
        shouldEnableWayFinding = infos.shouldEnableWayFinding;
        suspendWayfindingMessageEn = infos.suspendWayfindingMessageEn;
        suspendWayfindingMessageZh = infos.suspendWayfindingMessageZh;

        suspendMtrClubRetirementSubjectEn = infos.suspendMtrClubRetirementSubjectEn;
        suspendMtrClubRetirementSubjectZh = infos.suspendMtrClubRetirementSubjectZh;
        suspendMtrClubRetirementMessageEn = infos.suspendMtrClubRetirementMessageEn;
        suspendMtrClubRetirementMessageZh = infos.suspendMtrClubRetirementMessageZh;
        mtrClubRetirementSubjectEn = infos.MtrClubRetirementSubjectEn;
        mtrClubRetirementSubjectZh = infos.MtrClubRetirementSubjectZh;
        mtrClubRetirementMessageEn = infos.MtrClubRetirementMessageEn;
        mtrClubRetirementMessageZh = infos.MtrClubRetirementMessageZh;
        whatHotEnUrl = infos.whatHotEnUrl;
        whatHotZhUrl = infos.whatHotZhUrl;
        mtrSouvenirEnUrl = infos.mtrSouvenirEnUrl;
        mtrSouvenirZhUrl = infos.mtrSouvenirZhUrl;
        mcOctopusInfoEn = infos.mcOctopusInfoEn;
        mcOctopusInfoZh = infos.mcOctopusInfoZh;

        whiteListUrls = infos.whiteListURLAry;
        // Assigned before PoiManager is loaded, because the next line reads this field through
        // getInstance().
        config = infos;
        // Without an application context PoiManager is not loaded.
        if (appContext != null)
            PoiManager.getInstance().loadConfig(DataUpdateManager.getInstance().config);
    }

    private AppUpdateInfo loadSavedConfig() {
        return (AppUpdateInfo) ConfigStorage.loadObject(appContext, "AppUpdate.dat");
    }

    /**
     * Synchronized so two threads calling it at the same time cannot create two instances.
     */
    public static synchronized DataUpdateManager getInstance() {
        if (instance == null) {
            instance = new DataUpdateManager();
        }
        return instance;
    }

    private AppUpdateInfo loadConfigFile(String fileName) {

        return (AppUpdateInfo) ConfigStorage.loadObject(appContext, fileName);

    }

    /**
     * Returns the literal "isNULL" instead of null when the configuration has no value; callers
     * compare with that string.
     */
    public String getEnableCarbonFootprint() {

        if (enableCarbonFootprint != null) {

            return enableCarbonFootprint;

        }
        return "isNULL";
    }

    /**
     * Converts the configured seconds to milliseconds. An empty value gives 15 * 1000 = 15000,
     * "20" gives 20000, and a non-numeric value throws NumberFormatException.
     */
    public int getNextTrainLRTimeout() {

        if (TextUtils.isEmpty(nextTrainLRTime) || nextTrainLRTime == null) {

            return Integer.parseInt("15") * 1000;
        }
        return Integer.parseInt(nextTrainLRTime) * 1000;
    }

    public ArrayList getFareTitles() {
        return fareTitles;
    }

    /**
     * Sets "<group index>_current_version_update_time" to 0 for each group, the keys that
     * saveResourceVersion raises; each key is committed on its own.
     */
    public void resetCurrentVersionUpdateTimes() {
        for (int i = 0; i < appGroups.length; i++) {
            SharedPreferences sharedPreferences = appContext.getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(i + "_current_version_update_time", 0);
            editor.commit();
        }
    }

    /**
     * This getter and the other appTnc getters return "" when no terms section has been applied,
     * and the stored field otherwise, which may still be null.
     */
    public String getJpTnCLastUpdateTime() {

        if (appTnc == null) {
            return "";
        } else {
            return appTnc.jpTnCLastUpdateTime;
        }

    }

    /**
     * Stores the integer that isRecheckNeeded later reads back for the same key.
     */
    public void saveCheckVersionInt(String key, int currentVersion) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, currentVersion).apply();
        editor.commit();
    }

    public String getJpTnCUrl() {
        if (appTnc == null) {
            return "";
        } else {
            return appTnc.jpTnCURL;
        }
    }

    /**
     * Sets the flag read back by hasOpenedLs.
     */
    public void markLsOpened() {

        SharedPreferences sharedPreferences = appContext.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(hadOpenedLsKey, true).apply();
        editor.commit();

    }

    public String getLrTnCLastUpdateTime() {

        if (appTnc == null) {
            return "";
        } else {
            return appTnc.lrTnCLastUpdateTime;
        }

    }

    /**
     * Only writes the time of the last database update check; nothing in this class reads it.
     */
    public void saveLastDbUpdateCheckTime() {

        SharedPreferences sharedPreferences = appContext.getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("last_app_db_update_check_time", System.currentTimeMillis());
        editor.apply();
    }

    public String getLrTnCUrl() {
        if (appTnc == null) {
            return "";
        } else {
            return appTnc.lrTnCURL;
        }
    }

    /**
     * Joins the pending items of every group; each group is read under the lock, but the groups
     * are not read as one atomic snapshot.
     */
    public ArrayList getAllUpdatableItems() {
        int groupCount = resourceGroups.size();
        ArrayList allItems = new ArrayList();
        for (int i = 0; i < groupCount; i++) {
            ArrayList items = getUpdatableItems(i);
            allItems.addAll(items);
        }
        return allItems;
    }

    public boolean isAlipayEnabled() {
        return shouldEnableAlipay;
    }

    /**
     * Returns a new list holding only resources whose state is REQUIRED_UPDATE or OPTIONAL_UPDATE;
     * a group id past the end gives an empty list.
     */
    public ArrayList getUpdatableItems(int groupId) {
        ArrayList items = new ArrayList();
        // The size check is made outside the lock; loadAppResources always refills every group
        // index, so the count is the same as appGroups.length after the first rebuild.
        if (groupId >= resourceGroups.size()) {
            return items;
        }
        synchronized (lock) {
            ArrayList group = (ArrayList) resourceGroups.get(groupId);
            for (int i = 0, iend = group.size(); i < iend; i++) {
                AppResource appRes = (AppResource) group.get(i);
                if (appRes.updateState != UpdateState.NO_UPDATE) {
                    items.add(appRes);
                }
            }
        }
        return items;
    }

    public boolean isExitStrategyEnabled() {
        return shouldEnableExitStrategy;
    }

    public String getPlaceholder() {

        return "";
    }

    public boolean isExitStrategyDoorEnabled() {

        return shouldEnableExitStrategyDoor;
    }

    /**
     * This getter and the similar URL getters use the configured value when it is non-empty and
     * fall back to the matching AppConfig constant otherwise.
     */
    public String getMtrSouvenirEnUrl() {
        if (TextUtils.isEmpty(mtrSouvenirEnUrl)) {
            return AppConfig.shopUrlEn;
        } else {
            return mtrSouvenirEnUrl;
        }
    }

    /**
     * The flag is a Boolean so "not configured" can be told apart; isLRFLTrainEnabled maps null to
     * false, while getLRFLTrainEnabledObject returns it unchanged.
     */
    public boolean isLRFLTrainEnabled() {

        if (shouldEnableLRFLTrain == null) {

            return false;

        }

        return shouldEnableLRFLTrain.booleanValue();

    }

    public String getMtrSouvenirZhUrl() {
        if (TextUtils.isEmpty(mtrSouvenirZhUrl)) {
            return AppConfig.shopUrlZh;
        } else {
            return mtrSouvenirZhUrl;
        }
    }

    public Boolean getLRFLTrainEnabledObject() {
        return shouldEnableLRFLTrain;
    }

    /**
     * Returns the larger of the newest resource lastUpdate and PoiManager's time formatted as a
     * yyyyMMddHHmm number. A non-numeric lastUpdate throws NumberFormatException.
     */
    public Long getLatestUpdateTime() {

        ArrayList items;
        Long latestUpdate = 0L;
        // Walks every group, so only resources that were placed in a group count toward the newest
        // time.
        Iterator it = resourceGroups.iterator();
        while (it.hasNext()) {
            items = (ArrayList) it.next();
            AppResource rsc;
            for (int j = 0; j < items.size(); j++) {

                rsc = (AppResource) items.get(j);
                if (Long.parseLong(rsc.lastUpdate) > latestUpdate) {
                    latestUpdate = Long.parseLong(rsc.lastUpdate);
                }
            }
        }

        // PoiManager's time is formatted as a twelve-digit yyyyMMddHHmm number and compared with
        // the lastUpdate numbers as plain longs.
        long poiUpdate = Long.parseLong(DateFormat.format("yyyyMMddHHmm", PoiManager.getInstance().getLastUpdateTime()).toString());

        if (poiUpdate > latestUpdate) {
            return poiUpdate;
        } else {
            return latestUpdate;
        }
    }

    public boolean isCheckDisabled() {

        return false;
    }

    public String getMcOctopusInfoEn() {
        if (TextUtils.isEmpty(mcOctopusInfoEn)) {
            return AppConfig.octopusPageUrlEn;
        } else {
            return mcOctopusInfoEn;
        }
    }

    public boolean isQRTicketEnabled() {
        return shouldEnableQRTicket;
    }

    public boolean isLocationLoggingEnabled() {
        return shouldEnableLocationLogging;
    }

    public String getMcOctopusInfoZh() {
        if (TextUtils.isEmpty(mcOctopusInfoZh)) {
            return AppConfig.octopusPageUrlZh;
        } else {
            return mcOctopusInfoZh;
        }
    }

    public boolean isTouchIdEnabled() {
        return shouldEnableTouchID;
    }

    public ArrayList getOtherExternalAppInfos() {
        return otherExternalAppInfos;
    }

    public boolean isWayFindingEnabled() {
        return shouldEnableWayFinding;
    }

    public boolean isNextTrainLrEnabled() {
        return nextTrainEnableLR;
    }

    public boolean isAppDynamicsEnabled() {
        return shouldEnableAppDynamics;
    }

    /** The app's feature version; the splash compares it with the running app version. */
    public String getCurrentFeatureVersion() {
        return "2";
    }

    public boolean isLegacyMode() {
        return false;
    }

    /**
     * Falls back to a fixed cart address when no purchase URL is configured; getQrTicketServletUrl
     * does the same for the servlet address.
     */
    public String getPaymentCartUrl() {
        return TextUtils.isEmpty(qrTicketPurchaseUrl) ? "https://www.paydollar.com/b2c2/cart/" : qrTicketPurchaseUrl;
    }

    public String getQrTicketPurchaseUrlEn() {
        if (TextUtils.isEmpty(qrTicketPurchaseUrlEn)) {
            return AppConfig.cartUrlEn;
        } else {
            return qrTicketPurchaseUrlEn;
        }
    }

    public String getQrTicketPurchaseUrlZh() {
        if (TextUtils.isEmpty(qrTicketPurchaseUrlZh)) {
            return AppConfig.cartUrlZh;
        } else {
            return qrTicketPurchaseUrlZh;
        }
    }

    public String getQrTicketServletUrl() {
        return TextUtils.isEmpty(qrTicketServletUrl) ? "https://www.paydollar.com/b2c2/AELSerialCodeRequestServlet" : qrTicketServletUrl;
    }

    public String getTmlMode() {
        return tmlMode;
    }

    public String getReportProblemEmail() {
        return reportProblemEmail;
    }

    /**
     * Returns the version saved for a resource by saveResourceVersion, or "" when none has been
     * saved, with no built-in default.
     */
    public String getCurrentVersion(String name) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE);
        return sharedPreferences.getString(name + "_current_version", "");
    }

    /**
     * Runs on the main thread from UpdateCheckTask.onPostExecute. A null result means the download
     * failed; otherwise the new configuration is applied, saved, and checked against the app
     * version.
     */
    @Override
    public void onResult(AppUpdateInfo appUpdate) {
        // Records only whether this last result carried data.
        hasUpdateData = appUpdate != null;
        UpdateCheckListener taskListener = (UpdateCheckListener) listenerRef.get();

        if (appUpdate == null) {
            AppLogger.logError("DataUpdateManager", "DataUpdateManager update error = true");
            updateFailed = true;
            // On failure the version check still runs against the appVersion applied earlier, so a
            // saved minimum version can force an update while offline.
            if (appVersion != null)
                checkVersionRequirement(appVersion, shouldPromptToday());
            if (taskListener != null) {
                taskListener.onUpdateCheckFinished(false);
            }
            // The listener is dropped after the failure is reported, so a later dialog button
            // cannot report a second result to it.
            listenerRef = null;
        } else {
            AppLogger.logError("DataUpdateManager", "DataUpdateManager update error = false");
            updateFailed = false;
            AppLogger.logLongMessage("DataUpdateManager", "DataUpdateManager ---- onUpdateCheckFinished ---- \n" + new Gson().toJson(appUpdate).toString());
            // The stamp is set before applyConfig and saveConfig, so both the fields and the saved
            // copy carry the download time.
            stampUpdateTime(appUpdate);
            boolean hasShowDialogToday = shouldPromptToday();
            // Checked before applyConfig, using the version info from the new download and not the
            // stored appVersion.
            boolean hasUpdate = checkVersionRequirement(appUpdate.appVersion, hasShowDialogToday);
            applyConfig(appUpdate);
            // Saved after applying, so AppUpdateOld.dat receives the configuration that was stored
            // before this download.
            saveConfig(appUpdate);
            // When an environment name is set and differs from getPlatformCode, a dialog that
            // cannot be dismissed offers only a restart.
            if (!TextUtils.isEmpty(MTRMobileApplication.envName) && contextRef != null && contextRef.get() != null) {
                final Context context = (Context) contextRef.get();
                if (!MTRMobileApplication.envName.equals(getPlatformCode())) {
                    new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.ttp_update_title))
                            .setMessage(context.getString(R.string.ttp_update_msg))
                            .setCancelable(false)
                            .setNegativeButton(context.getString(R.string.ttp_update_btn), (dialog, which) -> restartAppClick(context, dialog, which)

                            )
                            .show();
                }
            }
            // false means an update dialog is showing: the forced one never reports, and the
            // optional one reports from its buttons, so the listener is kept and not called here.
            if (!hasUpdate) {
                return;
            }
            if (taskListener != null) {
                taskListener.onUpdateCheckFinished(true);
            }
            listenerRef = null;
        }
    }

    /**
     * Counts groups, not resources: each group with at least one pending resource adds 1, and
     * PoiManager adds 1 more if it has any pending items. For example, two pending groups plus
     * pending POI data give 3.
     */
    public int getPendingUpdateCount() {

        int ret = 0;
        for (int i = 0; i < resourceGroups.size(); i++) {
            UpdateState state = getGroupUpdateState(i);
            if (state != UpdateState.NO_UPDATE)
                ret++;
        }

        if (PoiManager.getInstance().getPendingCount() > 0)
            ret++;

        return ret;
    }

    /**
     * Compared with MTRMobileApplication.envName in onResult to decide whether the restart dialog
     * is needed.
     */
    public String getPlatformCode() {
        return "2";
    }

    /**
     * Refuses copying so the singleton stays the only instance.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public String getTicketSuggestionEnUrl() {
        if (TextUtils.isEmpty(ticketSuggestionEnUrl)) {
            return AppConfig.stationInfoUrlEn;
        } else {
            return ticketSuggestionEnUrl;
        }
    }

    public String getTicketSuggestionZhUrl() {
        if (TextUtils.isEmpty(ticketSuggestionZhUrl)) {
            return AppConfig.stationInfoUrlZh;
        } else {
            return ticketSuggestionZhUrl;
        }
    }

    /**
     * 保存一下老版本信息
     */
    public void saveOldVersion() {
        // currentVersion stays null when the package info cannot be read, and null is then stored,
        // which isFirstLaunch treats as no saved version.
        String currentVersion = null;
        try {
            currentVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logException("DataUpdateManager", "DataUpdateManager", e);
        }
        SharedPreferences sp = appContext.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(oldVersionKey, currentVersion);
        editor.commit();
    }

    /**
     * The first matching resource with a pending update decides. An index past appIds, or
     * a resource with no pending update, gives NO_UPDATE.
     */
    public UpdateState getResourceUpdateState(int resId) {
        if (resId >= appIds.length)
            return UpdateState.NO_UPDATE;

        ArrayList items;
        Iterator it = resourceGroups.iterator();
        while (it.hasNext()) {
            items = (ArrayList) it.next();
            AppResource rsc;
            for (int j = 0; j < items.size(); j++) {

                rsc = (AppResource) items.get(j);
                // A match whose state is NO_UPDATE does not end the search, so a later resource
                // with the same name can still report a pending state.
                if (rsc.name.equals(appIds[resId])) {
                    if (rsc.updateState == UpdateState.REQUIRED_UPDATE)
                        return UpdateState.REQUIRED_UPDATE;
                    else if (rsc.updateState == UpdateState.OPTIONAL_UPDATE)
                        return UpdateState.OPTIONAL_UPDATE;
                }
            }
        }

        return UpdateState.NO_UPDATE;
    }

    /**
     * The "pics" page defaults to 3 and every other page to -1. A saved value below 1 gives false;
     * otherwise true when intCurrentVersion is at most the saved value. For example, with the
     * default 3, a current value of 2 gives true and 4 gives false.
     */
    public boolean isRecheckNeeded(String whichPage, int intCurrentVersion) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);
        int savedVersion = -1;
        if ("pics".equals(whichPage)) {
            savedVersion = sharedPreferences.getInt(whichPage, 3);
        } else {
            savedVersion = sharedPreferences.getInt(whichPage, -1);
        }

        if (savedVersion < 1) {
            return false;//not show
        } else {
            return intCurrentVersion <= savedVersion ? true : false;
        }
    }

    /**
     * REQUIRED_UPDATE outranks OPTIONAL_UPDATE whatever their order in the group; an empty or
     * unknown group gives NO_UPDATE. This read does not take the lock.
     */
    public UpdateState getGroupUpdateState(int groupId) {//获取资源组的更新状态

        if (groupId >= resourceGroups.size()) {
            return UpdateState.NO_UPDATE;
        }
        ArrayList group = (ArrayList) resourceGroups.get(groupId);
        UpdateState groupState = UpdateState.NO_UPDATE;
        for (int i = 0, iend = group.size(); i < iend; i++) {
            AppResource appRes = (AppResource) group.get(i);
            if (appRes.updateState == UpdateState.REQUIRED_UPDATE)
                groupState = UpdateState.REQUIRED_UPDATE;
            else if (appRes.updateState == UpdateState.OPTIONAL_UPDATE && groupState != UpdateState.REQUIRED_UPDATE)
                groupState = UpdateState.OPTIONAL_UPDATE;
        }
        return groupState;
    }

    /**
     * <p>check app更新</p>
     *
     * @param context       context
     * @param filePath      *.xml
     * @param taskListener  task result
     * @param checkOnlyMode checking
     * @return checkOnly模式下返回版本检查结果，否则返回false
     */
    public boolean checkAppUpdate(Context context, String filePath, UpdateCheckListener taskListener, boolean checkOnlyMode) {

        AppLogger.logErrorMessage("DataUpdateManager", "DataUpdateManager checkAppUpdate xml = " + filePath);

        // Only the first call sets appContext when initialize has not; later calls keep the stored
        // application context.
        if (appContext == null)//只初始化一次
            appContext = context.getApplicationContext();

        // Each call replaces both references, so only the latest caller gets dialogs and the
        // listener result.
        contextRef = new WeakReference(context);
        listenerRef = new WeakReference(taskListener);

        // Check-only mode makes no network request: it refreshes the alighting messages and runs
        // the version check on the stored appVersion, with the daily limit bypassed. A null stored
        // appVersion makes checkVersionRequirement return true.
        if (checkOnlyMode) {//checkOnly模式直接返回，不进行请求
            AlightingMessageFetcher.fetchMessages(appContext);
            return checkVersionRequirement(appVersion, true);//弹出updatedialog
        } else {
            AppLogger.logErrorMessage("DataUpdateManager", "DataUpdateManager mAppUpdateCheckTask run task");
            // Both cancel calls are needed: cancel(true) stops AsyncTask delivery, and the task's
            // own flag makes doInBackground and onConfigResult do nothing if they still run.
            if (updateCheckTask != null && updateCheckTask.getStatus() != AsyncTask.Status.FINISHED) {
                updateCheckTask.cancel(true);
                updateCheckTask.cancel();
            }
            updateCheckTask = new UpdateCheckTask();
            // The parameter order is context, XML URL, then result listener; doInBackground reads
            // params[0], params[1] and params[2] in that order.
            updateCheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, appContext, filePath, DataUpdateManager.this);

        }
        return false;
    }

    public String getWhatHotEnUrl() {
        if (TextUtils.isEmpty(whatHotEnUrl)) {
            return AppConfig.hotEventUrlEn;
        } else {
            return whatHotEnUrl;
        }
    }

    public String getWhatHotZhUrl() {
        if (TextUtils.isEmpty(whatHotZhUrl)) {
            return AppConfig.hotEventUrlZh;
        } else {
            return whatHotZhUrl;
        }
    }

    /**
     * true only after markLsOpened has run on this install.
     */
    public boolean hasOpenedLs() {

        SharedPreferences sp = appContext.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);
        return sp.getBoolean(hadOpenedLsKey, false);
    }

    /**
     * Never returns null: a missing list gives a new empty list, which callers cannot use to
     * change the stored list.
     */
    public ArrayList getWhiteListUrls() {

        if (whiteListUrls != null) {

            return whiteListUrls;

        }

        return new ArrayList();
    }

    /**
     * true until saveOldVersion has stored a non-empty version name.
     */
    public boolean isFirstLaunch() {

        SharedPreferences sp = appContext.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);
        String preVersion = sp.getString(oldVersionKey, null);
        return TextUtils.isEmpty(preVersion);
    }

    /**
     * <p>初始化</p>
     *
     * @param context context
     */
    public void initialize(Context context) {

        AppLogger.logErrorMessage("AppUpdateManager", "init appUpdateManager");
        // Always replaces appContext, unlike checkAppUpdate, which sets it only when empty.
        appContext = context.getApplicationContext();
        // Nothing is applied when no saved configuration exists, so the fields keep their
        // initializer values until a download arrives.
        AppUpdateInfo appUpdateInfo = loadSavedConfig();
        if (appUpdateInfo != null)
            applyConfig(appUpdateInfo);
    }

    public boolean hasVersionChanged() {//版本升级了没有

        String currentVersion = null;
        try {
            currentVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logException("DataUpdateManager", "DataUpdateManager", e);
        }
        SharedPreferences sp = appContext.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);
        String preVersion = sp.getString(oldVersionKey, null);
        AppLogger.logDebug("DataUpdateManager", "oldVersion = " + preVersion + " currentVersion = " + currentVersion + " ");

        // true when no version was saved or the saved one differs from the running versionName; a
        // null running version also counts as changed.
        return TextUtils.isEmpty(preVersion) || !preVersion.equals(currentVersion) || !preVersion.equals(currentVersion);
    }

    /**
     * Reflects only the most recent onResult; it stays false until a download has failed.
     */
    public boolean isUpdateFailed() {

        return updateFailed;
    }

    public String getAppPicsUrl() {
        if (appTnc == null) {
            return "";
        } else {
            return appTnc.appPicsURL;
        }
    }

    public String getAppPicsUpdateTime() {
        if (appTnc == null) {
            return "";
        } else {
            return appTnc.appPicsUpdateTime;
        }
    }

    public String getAppTnCLastUpdateTime() {
        if (appTnc == null) {
            return "";
        } else {
            return appTnc.appTnCLastUpdateTime;
        }
    }

    public String getAppTnCOnlyUrl() {
        if (appTnc == null) {
            return "";
        } else {
            return appTnc.appTnCOnlyURL;
        }
    }

    public String getAppTnCOnlyUpdateTime() {
        if (appTnc == null) {
            return "";
        } else {
            return appTnc.appTnCOnlyUpdateTime;
        }
    }

    public String getAppTnCUrl() {

        if (appTnc == null) {
            return "";
        } else {
            return appTnc.appTnCURL;
        }
    }

    /**
     * Reads the stored configuration through the given context, without needing appContext to be
     * set first.
     */
    public AppUpdateInfo loadConfigFromContext(Context context) {

        return (AppUpdateInfo) ConfigStorage.loadObject(context, "AppUpdate.dat");
    }

    public String getBusTnCLastUpdateTime() {
        if (appTnc == null) {
            return "";
        } else {
            return appTnc.busTnCLastUpdateTime;
        }
    }

    /**
     * Unlike getResourceVersionValue, this also saves the built-in version as the resource's
     * current version. An unknown name returns "" and saves nothing.
     */
    public String fetchResourceVersion(String filePath) {
        if (updateTimeByAppId.containsKey(filePath) == false)
            return "";
        String versionStr = (String) updateTimeByAppId.get(filePath);
        saveResourceVersion(filePath, versionStr);
        return versionStr;
    }

    public String getBusTnCUrl() {
        if (appTnc == null) {
            return "";
        } else {
            return appTnc.busTnCURL;
        }
    }

    /**
     * Saves the resource's version string and, when the resource belongs to a group and the string
     * parses as yyyyMMddHHmm, raises that group's "_current_version_update_time" to the parsed
     * milliseconds.
     */
    public void saveResourceVersion(String name, String version) {
        int groupIndex = -1;
        if (appGroupByAppId.containsKey(name))
            groupIndex = (Integer) appGroupByAppId.get(name);

        SharedPreferences sharedPreferences = appContext.getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Queued before the parse, so the version string is committed even when parsing fails.
        editor.putString(name + "_current_version", version);
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing; text that does not match the pattern throws and is only logged.
            long version_tmp = new SimpleDateFormat("yyyyMMddHHmm").parse(version).getTime();//转为时间戳

            AppLogger.logError("czzzzzz111", version + "--------" + name + "---" + version_tmp + "---timesss");
            if (groupIndex != -1) {
                String key = groupIndex + "_current_version_update_time";
                long time = appContext.getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE).getLong(key, 0);
                // Only a later time replaces the stored one, so the group key keeps the newest
                // version seen across all its resources.
                if (version_tmp > time) {
                    editor.putLong(key, version_tmp);
                }
            }
        } catch (Exception e) {
            AppLogger.logException("DataUpdateManager", "DataUpdateManager", e);
        }
        // A single commit writes the string and the time together.
        editor.commit();
    }

    /**
     * Like getEnableCarbonFootprint, a missing value gives the literal "isNULL".
     */
    public String getChatbot() {

        if (chatbot != null) {

            return chatbot;

        }
        return "isNULL";
    }

    /**
     * Marks the resource current in memory and saves its lastUpdate as the current version, so the
     * next loadAppResources also treats it as current.
     */
    public void resetUpdateState(AppResource appRes) {
        appRes.updateState = UpdateState.NO_UPDATE;
        saveResourceVersion(appRes.name, appRes.lastUpdate);
    }

    /**
     * <p>获取资源版本</p>
     *
     * @return updateTimeByAppId 中的版本
     */
    public String getResourceVersionValue(String filePath) {
        // Reads the built-in version without saving anything; an unknown name gives "".
        if (updateTimeByAppId.containsKey(filePath) == false) {
            return "";
        }
        return (String) updateTimeByAppId.get(filePath);
    }

    /**
     * <p>获取HR下一班列车的超时时间</p>
     *
     * @return HRtime
     */
    public int getNextTrainHRTimeout() {

        // Same conversion as the light-rail timeout: seconds to milliseconds, 15000 when empty,
        // and NumberFormatException for non-numeric text.
        if (TextUtils.isEmpty(nextTrainHRTime) || nextTrainHRTime == null) {

            return Integer.parseInt("15") * 1000;

        }
        return Integer.parseInt(nextTrainHRTime) * 1000;
    }

    /**
     * Told true when the check ended normally or the user chose to continue from the optional
     * dialog, and false when the download failed.
     */
    public interface UpdateCheckListener {
        void onUpdateCheckFinished(boolean isSuccess);
    }

    /**
     * Downloads and parses the update XML off the main thread, then gives the parsed
     * AppUpdateInfo, or null on any failure, to the listener passed as the third parameter.
     */
    public static class UpdateCheckTask extends AsyncTask {
        /**
         * Set only inside doInBackground, so a task cancelled before it started never gets a
         * listener and must not deliver a result.
         */
        private ActionListener listener;
        /**
         * Set by the no-argument cancel; it is separate from AsyncTask's own cancelled state.
         */
        private boolean cancelled = false;

        public void cancel() {
            cancelled = true;
        }

        @Override
        protected AppUpdateInfo doInBackground(Object... params) {

            // A task flagged before it ran skips the request completely.
            if (cancelled) {
                return null;
            }
            AppLogger.logErrorMessage("DataUpdateManager", "DataUpdateManager doInBackground update version task");
            // Must be an ActionListener; checkAppUpdate passes the manager itself.
            listener = (ActionListener) params[2];//DataUpdateManager class

            SAXParserFactory factory = XmlFactory.create();//添加限定符
            AppUpdateHandler handler = new AppUpdateHandler((Context) params[0]);
            URL xmlUrl = null;
            SAXParser saxParser;

            HttpURLConnection conn = null;
            BufferedInputStream in = null;
            try {
                xmlUrl = new URL((String) params[1]);
                saxParser = factory.newSAXParser();
                conn = (HttpURLConnection) xmlUrl.openConnection();
                // Connect and read each time out after 10 seconds; a timeout takes the
                // SocketTimeoutException branch.
                conn.setConnectTimeout(10000);//设置10s超时时间
                conn.setReadTimeout(10000);

                // Any status other than 200 gives null, which onResult treats as a failed update.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    //连接失败
                    AppLogger.logDebug("DataUpdateManager", "DataUpdateManager Connection Error");
                    connectionFailed = true;
                    return null;

                } else {
                    AppLogger.logDebug("DataUpdateManager", "DataUpdateManager getResponseCode(): " + conn.getResponseCode());
                    in = new BufferedInputStream(conn.getInputStream());
                    // The handler collects the parsed values as the SAX events arrive;
                    // getUpdateInfo returns the result afterwards.
                    saxParser.parse(in, handler);//解析输入流，写入handler，继续往下
                }
            } catch (UnknownHostException e1) {
                AppLogger.logException("DataUpdateManager", "DataUpdateManager", e1);
                connectionFailed = true;
                return null;
            } catch (SocketTimeoutException so) {
                AppLogger.logException("DataUpdateManager", "DataUpdateManager", so);
                connectionFailed = true;
                return null;
            } catch (Exception e) {
                AppLogger.logException("DataUpdateManager", "DataUpdateManager", e);
                connectionFailed = true;
                return null;
            } finally {
                // The stream and connection are released on every path, including the early
                // returns.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Reached only after a successful parse; every failure path has already returned null
            // with the flag set to true.
            connectionFailed = false;
            return handler.getUpdateInfo();//appupdatehandler 数据填写完毕就更新appUpdateinfo数据
        }

        /**
         * Skips delivery when the task was flagged as cancelled, so a replaced task cannot
         * overwrite the newer task's result.
         */
        protected void onConfigResult(AppUpdateInfo data) {
            if (!cancelled) {
                listener.onResult(data);//进行缓存的文件更新
            }
        }

        /**
         * Runs on the main thread, which makes it safe for onResult to show dialogs.
         */
        @Override
        protected void onPostExecute(Object o) {
            onConfigResult((AppUpdateInfo) o);
        }
    }

}
