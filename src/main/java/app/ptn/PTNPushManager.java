/*
 * Decides, for each of the user's saved PTN settings, whether an incoming silent push about
 * affected lines and stations should become a visible alert, then shows it and remembers the
 * payload. handleSilentPush2 is the entry point. It rebuilds the payload from the push data map
 * and looks up the last payload stored under the same msgType and id in shared preferences. If the
 * stored JSON is identical, it stops there. Otherwise each eligible PTNObject goes through
 * checkTyphoonPush or createPushHolder, which compare the received and saved payloads line by line
 * and station by station, using station order taken from the HR station response. A resulting
 * holder whose msgType is not "-1" is shown as an in-app pop view when the app is in the
 * foreground and as a system notification otherwise, and the new payload then replaces the stored
 * one.
 */
package app.ptn;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioPopView;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;
import com.fenbetec.mtrmobile.ptn.dao.PTNSilentPushObject;
import com.fenbetec.mtrmobile.ptn.dao.SaveAllSilentPushObject;
import com.fenbetec.mtrmobile.ptn.dao.SaveSilentPushUse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import config.AppConfig;
import app.location2.PoiItem;
import app.oblalio.ui.OblaLioLinePrefs;
import utilV2.AppLogger;
import utilV2.AppUtils;
import utilV2.BitmapUtil;

/**
 * Holds only static members and is declared abstract, so it is used as a namespace for the push
 * routines rather than instantiated.
 */
public abstract class PTNPushManager {
    /**
     * Writes debug traces under the "PTNTesting" tag, but only when the server environment is one
     * of the two listed ones; in any other environment every logTesting call in this class does
     * nothing.
     */
    private static void logTesting(String message) {
        if (AppConfig.serverEnvironment == AppConfig.ServerEnvironment.CP_DEVELOPMENT
                || AppConfig.serverEnvironment == AppConfig.ServerEnvironment.MTR_TESTING) {
            AppLogger.logDebug("PTNTesting", message);
        }
    }

    /**
     * Splits the PTN's involved lines on commas and compares each piece with the service's l,
     * ignoring case. For example, "TWL,ISL" against l "isl" matches on the second piece and
     * returns true. The match is exact per piece, unlike the substring checks used elsewhere.
     */
    private static boolean isAffectedLine(final PTNObject ptnObj, final PTNSilentPushObject.Services services) {
        final String[] ptnInvolvedLineArr = ptnObj.getInvolveLine().split(",");
        for (String ptnInvolvedLine : ptnInvolvedLineArr) {
            if (ptnInvolvedLine.toUpperCase().equals(services.l.toUpperCase())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Decides whether a service touches the PTN's stations on the service's line. An empty sl
     * counts as affecting every station. Otherwise the rule depends on d: "1" skips the direction
     * test, while any other value first requires the service and the PTN to run the same way along
     * the line.
     */
    private static boolean isAffectedStation(final HRStationsResponse hrStationResp, final PTNObject ptnObj, final PTNSilentPushObject.Services services) {
        if (TextUtils.isEmpty(services.sl)) {
            return true;
        }

        // Chooses between the two matching rules used below. In the exclusive case at least two
        // service stations must appear in the PTN's station string; in the inclusive case one is
        // enough.
        final boolean isExclusiveCase = services.isExclusiveCase();

        if ("1".equals(services.d)) {
            logTesting("checking service's d value = 1");
            // services.d == 1 Inclusive 和 Exclusive 做法會不一樣
            final String[] splitSN = services.sl.split(",");
            // Station string that the PTN stores for this service line; the checks below match
            // against it by substring, not by comma-separated item.
            final String ptnInvolvedStationStrOfTheLine = ptnObj.getInvolveStationByLine(services.l);

            if (isExclusiveCase) { // Exclusive Case
                logTesting("checking service's s value is Exclusive Case");
                // Counts service stations found in the PTN string and stops as soon as two are
                // found. For example, sl "A,B,C" against a PTN string "B,C,D" gives a count of 0
                // at A, 1 at B and 2 at C, so the method returns true.
                int containsCount = 0;
                for (String involvedStation : splitSN) {
                    if (ptnInvolvedStationStrOfTheLine.contains(involvedStation)) {
                        containsCount++;
                    }

                    if (containsCount >= 2) {
                        return true;
                    }
                }
                return false;
            } else { // Inclusive Case
                logTesting("checking service's s value is Inclusive Case");
                // Any single service station found in the PTN string is enough. If none is found,
                // control leaves the if/else and reaches the final return false.
                for (String involvedStation : splitSN) {
                    if (ptnInvolvedStationStrOfTheLine.contains(involvedStation)) {
                        return true;
                    }
                }
            }
        } else {
            logTesting("checking service's d value = " + services.d);
            // Same per-line PTN station string as in the d "1" branch, but here it is also split
            // so that its first and last stations can be ordered.
            final String ptnInvolvedStationStrOfTheLine = ptnObj.getInvolveStationByLine(services.l);
            final String[] splitArrPTNInvolvedStation = ptnInvolvedStationStrOfTheLine.split(",");
            // A PTN string with one item returns true before any order check. Because splitting an
            // empty string on commas also yields one element, an empty station string for the line
            // lands here too.
            if (splitArrPTNInvolvedStation.length == 1) { // 如果個 PTN line 只剩一個 Staion, 都冇hea
                return true;
            }

            // 以一個PTN persist到既Line detail, station去做個假送比先service送進黎既去判定方向一不一致
            final List<HRStation> hrLineStationList = hrStationResp.getStations(hrStationResp.getLineByAlias(services.l).getStationIDs());
            // Reduces the PTN's first-to-last stations to 1, -1 or 0 using compareStationOrder,
            // and does the same for the service's first and last sl items. Only equal values go on
            // to the station checks. Two unknown (0) results also count as equal.
            final int ptnInvolvedFirstAndLastStationOrderInt = compareStationOrder(hrLineStationList, splitArrPTNInvolvedStation[0], splitArrPTNInvolvedStation[splitArrPTNInvolvedStation.length - 1]);
            final String[] serviceSplitSN = services.sl.split(",");
            final int serviceInvolvedFirstAndLastStationOrderInt = compareStationOrder(hrLineStationList, serviceSplitSN[0], serviceSplitSN[serviceSplitSN.length - 1]);

            if (ptnInvolvedFirstAndLastStationOrderInt == serviceInvolvedFirstAndLastStationOrderInt) { // 如果方向一致, 再來比是否有相同 Station 去判定
                // With the direction gate passed, d "2" uses the same exclusive-count and
                // inclusive-any rules as d "1", matching against the service's own split sl.
                if ("2".equals(services.d)) {
                    if (isExclusiveCase) { // Exclusive Case
                        logTesting("checking service's s value is Exclusive Case");
                        int containsCount = 0;
                        for (String involvedStation : serviceSplitSN) {
                            if (ptnInvolvedStationStrOfTheLine.contains(involvedStation)) {
                                containsCount++;
                            }

                            if (containsCount >= 2) {
                                return true;
                            }
                        }
                        return false;
                    } else { // Inclusive Case
                        logTesting("checking service's s value is Inclusive Case");
                        for (String involvedStation : serviceSplitSN) {
                            if (ptnInvolvedStationStrOfTheLine.contains(involvedStation)) {
                                return true;
                            }
                        }

                        return false;
                    }
                } else if ("3".equals(services.d)) {
                    //a. "d": 3 考慮 s == "1" and s == "2" 的 case，只考慮 pn 一致或不一致
                    //b. "d": 3 考慮 s == "3" 的 case ， 同時兼顧 pn，第二條混亂線上車，第一條混亂線落車

                    if (isExclusiveCase) { // 轉車
                        // This transfer case reads serviceSplitSN[1], so it expects sl to hold at
                        // least two comma items. It needs both of the first two service stations
                        // to appear in the PTN string.
                        if (ptnInvolvedStationStrOfTheLine.contains(serviceSplitSN[0])
                                && ptnInvolvedStationStrOfTheLine.contains(serviceSplitSN[1])) { // 1st line 車站同 2nd line 車站有交集
                            return true;
                        }
                    } else {
                        // Without the exclusive flag, only the first service station is tested
                        // against the PTN string.
                        if (ptnInvolvedStationStrOfTheLine.contains(serviceSplitSN[0])) {
                            return true;
                        }
                    }
                }
            }
        }

        // Reached when no rule matched, including the inclusive d "1" case with no match and any d
        // value other than "1", "2" or "3" once the direction gate has passed.
        return false;
    }


    /**
     * Builds the outcome for one PTN. It returns null when context or the received payload is
     * missing. Otherwise it returns a holder filled with the push's id, title and url when an
     * alert is needed, or a holder whose msgType is "-1" when the payload was checked but should
     * stay silent.
     */
    private static PushHolder createPushHolder(final Context context, PTNObject ptnObject, final PTNSilentPushObject savedSilentPushObj, final PTNSilentPushObject receivedSilentPushObj) {
        if (context != null && receivedSilentPushObj != null) {
            boolean needToShowPush = false;

            {
                logTesting("Start check services value");
                // With no services in the received payload, the decision is made from the line
                // field alone, or from the saved services, by shouldShowEmptyServicePush.
                if (receivedSilentPushObj.servicesList == null || receivedSilentPushObj.servicesList.size() < 1) { // (empty service case)
                    logTesting("Checked is empty Services case");
                    needToShowPush = shouldShowEmptyServicePush(ptnObject, receivedSilentPushObj, savedSilentPushObj);
                } else { // not empty service case
                    logTesting("Checked is not empty Services case");

                    // The first payload for this key with services alerts as soon as any one
                    // service involves the PTN; the loop stops at the first match.
                    if (savedSilentPushObj == null) {
                        logTesting("Checked no saved payload");
                        for (String serviceKey : receivedSilentPushObj.servicesList.keySet()) {
                            if (isServicesInvolved(ptnObject, receivedSilentPushObj.servicesList.get(serviceKey))) {
                                needToShowPush = true;
                                break;
                            }
                        }
                    } else if (savedSilentPushObj.servicesList == null
                            || savedSilentPushObj.servicesList.size() < 1) {
                        logTesting("Checked saved payload's services is null or empty");
                        final boolean b4_needShowPush = shouldShowEmptyServicePush(ptnObject, savedSilentPushObj, null); //Was needShowPush before
                        logTesting("Checked saved payload need show push before? " + b4_needShowPush);

                        boolean now_needShowPush = false;
                        for (String serviceKey : receivedSilentPushObj.servicesList.keySet()) {
                            if (isServicesInvolved(ptnObject, receivedSilentPushObj.servicesList.get(serviceKey))) {
                                now_needShowPush = true;
                                break;
                            }
                        }

                        needToShowPush = b4_needShowPush || now_needShowPush;
                    } else {
                        // Compares the services fields of the two payloads as a whole; per-key
                        // checks run only when they differ.
                        if (!receivedSilentPushObj.services.equals(savedSilentPushObj.services)) { // 先驗證有異動
                            logTesting("Checked have saved payload and the Service value have different between pushed's and saved's");
                            // Uses the union of keys, so a service present only in the saved
                            // payload is also examined. For such a key, isServiceKeyChanged finds
                            // no pushed object and judges the saved one instead.
                            final Set<String> checkingKeySet = new HashSet<>();
                            checkingKeySet.addAll(receivedSilentPushObj.servicesList.keySet());
                            if (!(savedSilentPushObj.services == null
                                    || savedSilentPushObj.servicesList.keySet().size() <= 0)) {
                                checkingKeySet.addAll(savedSilentPushObj.servicesList.keySet());
                            }

                            for (String serviceKey : checkingKeySet) {
                                if (isServiceKeyChanged(ptnObject, serviceKey, receivedSilentPushObj, savedSilentPushObj)) {
                                    needToShowPush = true;
                                    break;
                                }
                            }

                        } else {
                            // Identical services leave only the status and msgStatus values to
                            // decide whether the update is worth an alert.
                            logTesting("Checked have saved payload but the Service value is no different between pushed's and saved's");
                            final String now_status = receivedSilentPushObj.status;
                            final String now_msgStatus = receivedSilentPushObj.msgStatus;
                            final String b4_status = savedSilentPushObj.status;
                            final String b4_msgStatus = savedSilentPushObj.msgStatus;
                            needToShowPush = isStatusChanged(now_status, b4_status, now_msgStatus, b4_msgStatus);
                        }
                    }
                }
            }

            final PushHolder pushHolder;
            if (needToShowPush) {
                PushHolder createdObj = new PushHolder();
                createdObj.id = receivedSilentPushObj.id;
                createdObj.msgType = receivedSilentPushObj.msgType;
                createdObj.ptnObject = ptnObject;
                // Title and url are taken from the English or Traditional Chinese fields according
                // to the current app language, and the same choice is made for both.
                createdObj.title = (MtrUtils.isEnglish())
                        ? (receivedSilentPushObj.title_en)
                        : (receivedSilentPushObj.title_tc);
                createdObj.url = (MtrUtils.isEnglish())
                        ? (receivedSilentPushObj.url_en)
                        : (receivedSilentPushObj.url_tc);
                pushHolder = createdObj;
            } else {
                // The "-1" msgType marks the outcome as checked but silent. The caller skips
                // dispatch for it but still stores the payload.
                PushHolder createdObj = new PushHolder();
                createdObj.msgType = "-1";
                pushHolder = createdObj;
            }
            return pushHolder;
        }

        return null;
    }

    /**
     * Reports a change when either value is non-empty and differs from its counterpart, first for
     * status and then for msgStatus. For example, now "A" and before null gives true. Now "" and
     * before null gives false, because an empty value and a null one both count as absent.
     */
    private static boolean isStatusChanged(String now_status, String b4_status, String now_msgStatus, String b4_msgStatus) {
        if ((!TextUtils.isEmpty(now_status) && !now_status.equals(b4_status))
                || (!TextUtils.isEmpty(b4_status) && !b4_status.equals(now_status))) {
            logTesting("Checked pushed status value and saved is not same");
            return true;
        }

        if ((!TextUtils.isEmpty(now_msgStatus) && !now_msgStatus.equals(b4_msgStatus))
                || (!TextUtils.isEmpty(b4_msgStatus) && !b4_msgStatus.equals(now_msgStatus))) {
            logTesting("Checked pushed msgStatus value is not same");
            return true;
        }
        return false;
    }

    /**
     * True as soon as any stored line item is enabled. A null or empty list gives false.
     */
    private static boolean hasActiveReminder(Context context) {
        OblaLioLinePrefs newsTopicManager = new OblaLioLinePrefs(context);
        List<OblaLioLinePrefs.LineItem> topicList = newsTopicManager.getLineItems();
        if (topicList != null && topicList.size() > 0) {
            for (OblaLioLinePrefs.LineItem topic : topicList) {
                if (topic.isEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Chooses the presentation by foreground state: an in-app pop view over the current screen, or
     * a system notification when the app is not in front.
     */
    private static void dispatchPush(final Context context,
                                     final PushHolder pushHolder) {
        if (AppUtils.isAppForeground(context)) {
            AppLogger.logDebug("PTNPushManager", "================App is Foreground==============================");
            showInAppNotice(context, pushHolder);
        } else {
            AppLogger.logDebug("PTNPushManager", "================App is not Foreground==============================");
            showSystemNotification(context, pushHolder);
        }
    }

    /**
     * Linear search of the stored payload records for an exact key match. It returns the first
     * match, or null for an empty key or when nothing matches.
     */
    private static SaveSilentPushUse findSavedUse(final Context context, final String keysName) {
        if (TextUtils.isEmpty(keysName)) {
            return null;
        }

        SaveSilentPushUse ret = null;

        final List<SaveSilentPushUse> saveSilentPushUses = getSavedUses(context);
        for (SaveSilentPushUse use : saveSilentPushUses) {
            if (keysName.equals(use.key)) {
                ret = use;
                break;
            }
        }

        return ret;
    }

    /**
     * Reads all stored payload records from the "spName_ptn" preferences under "spKey_PTN_Push". A
     * missing string, a null object or an empty list each yields a new empty list. A null context
     * yields null.
     */
    private static List getSavedUses(final Context context) {
        if (context == null) {
            return null;
        }

        SharedPreferences spHolder = context.getSharedPreferences("spName_ptn", Context.MODE_PRIVATE);
        String ptnObjString = spHolder.getString("spKey_PTN_Push", null);

        if (TextUtils.isEmpty(ptnObjString)) {
            AppLogger.logDebug("PTNPushManager", "Trigger handleSilentPush(), but TextUtils.isEmpty(ptnObjString) = true");
            return new ArrayList<>();
        }

        // Gson rebuilds the wrapper from JSON. The list returned is the wrapper's own list, which
        // saveUse edits in place before writing it back.
        SaveAllSilentPushObject saveAllSilentPushObj = new Gson().fromJson(ptnObjString, SaveAllSilentPushObject.class);
        if (saveAllSilentPushObj != null && saveAllSilentPushObj.getObjList() != null) {
            if (saveAllSilentPushObj.getObjList().size() >= 1) {
                return saveAllSilentPushObj.getObjList();
            }
        }

        return new ArrayList<>();
    }


    /**
     * Involvement needs both a line match and a station match. It is false when the service is
     * null or when the station response has not been loaded yet, because isAffectedStation needs
     * the station order.
     */
    private static boolean isServicesInvolved(final PTNObject ptnObj, final PTNSilentPushObject.Services servicesObj) {
        final HRStationsResponse hrStationResp = Repository.getStationBaseInfo().getHRStationsResponse();
        if (servicesObj != null && hrStationResp != null) {
            if (isAffectedLine(ptnObj, servicesObj)) {
                logTesting("Checked is Affected Line");
                if (isAffectedStation(hrStationResp, ptnObj, servicesObj)) {
                    logTesting("Checked is Affected Station");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Decides whether one service key changed enough to alert. It expects servicesList to be
     * non-null on both payloads; createPushHolder only calls it after checking that. The key may
     * exist in only one of the two payloads.
     */
    private static boolean isServiceKeyChanged(final PTNObject ptnObject,
                                               final String serviceKey,
                                               final PTNSilentPushObject currentPTNSilentPushObject,
                                               PTNSilentPushObject b4PTNSilentPushObject) {
        // Loaded up front but used only in the direction branch further down. If it is null,
        // isServicesInvolved returns false for both objects, so this method returns false before
        // reaching that branch.
        final HRStationsResponse hrStationResp = Repository.getStationBaseInfo().getHRStationsResponse();
        if (TextUtils.isEmpty(serviceKey)) {
            logTesting("Checked key is null");
            return false;
        }

        logTesting("Checked key is \"" + serviceKey + "\"");

        final PTNSilentPushObject.Services nowObj = currentPTNSilentPushObject.servicesList.get(serviceKey);
        final String now_status = currentPTNSilentPushObject.status;
        final String now_msgStatus = currentPTNSilentPushObject.msgStatus;

        final PTNSilentPushObject.Services savedObj = b4PTNSilentPushObject.servicesList.get(serviceKey);
        final String b4_status = b4PTNSilentPushObject.status;
        final String b4_msgStatus = b4PTNSilentPushObject.msgStatus;

        boolean needToShowPush = false;

        // A key new in the pushed payload alerts only if that new service involves the PTN.
        if (savedObj == null) {
            logTesting("Checked saved is null");
            needToShowPush = isServicesInvolved(ptnObject, nowObj);
        } else {
            // A key that has disappeared alerts only if the removed service used to involve the
            // PTN, so the user hears that the disruption has gone.
            if (nowObj == null) {
                logTesting("Checked pushed is null");
                needToShowPush = isServicesInvolved(ptnObject, savedObj);
            } else { //now is not null and saved is not null
                logTesting("Checked services have different");
                final boolean b4_isInvolved = isServicesInvolved(ptnObject, savedObj);
                final boolean now_isInvolved = isServicesInvolved(ptnObject, nowObj);
                if (b4_isInvolved == false && now_isInvolved == false) {
                    logTesting("Checked savedObj and nowObj both is not involve case");

                    needToShowPush = false;
                } else if (b4_isInvolved == true && now_isInvolved == false) {
                    logTesting("Checked savedObj is involve and nowObj is not involve case");

                    needToShowPush = true;
                } else if (b4_isInvolved == false) {
                    logTesting("Checked savedObj is not involve and nowObj is involve case");

                    needToShowPush = true;
                } else {
                    logTesting("Checked saved is not null");
                    // When isNoChange reports that the two service objects match, only a status or
                    // msgStatus change can cause an alert.
                    if (nowObj.isNoChange(savedObj)) {
                        logTesting("Checked services no different");

                        needToShowPush = isStatusChanged(now_status, b4_status, now_msgStatus, b4_msgStatus);
                    } else {
                        logTesting("Checked savedObj and nowObj both is involve case");
                        // A different l on the same key alerts at once.
                        if (!nowObj.l.equals(savedObj.l)) {
                            logTesting("Checked the line value is different between pushed and saved");

                            needToShowPush = true;
                        } else {
                            logTesting("Checked the line value is not different between pushed and saved");
                            // A different d on the same line alerts at once.
                            if (!nowObj.d.equals(savedObj.d)) { // direction 有不一樣
                                logTesting("Checked the direction value is different between pushed and saved");

                                needToShowPush = true;
                            } else {
                                logTesting("Checked the direction value is not different between pushed and saved");
                                if (!nowObj.s.equals(savedObj.s)) {
                                    logTesting("Checked the status value is different between pushed and saved");

                                    // Two purely numeric s values, such as "30" and "50", defer to
                                    // the payload status check. If either value has a non-digit,
                                    // the change alerts directly.
                                    if (TextUtils.isDigitsOnly(nowObj.s)
                                            && TextUtils.isDigitsOnly(savedObj.s)) { // status 是數值狀態的, 則分辨相同狀態的情況下是否有載客率差異作異動比較
                                        logTesting("Checked status value is only digit change between pushed and saved");

                                        needToShowPush = isStatusChanged(now_status, b4_status, now_msgStatus, b4_msgStatus);
                                    } else { // status 不是數值狀態的, 則視為不同狀態並直接 push
                                        logTesting("Checked status value is not only digit change between pushed and saved");

                                        needToShowPush = true;
                                    }

                                } else {
                                    logTesting("Checked the status value is not different between pushed and saved");
                                    // 比較是否存在 station not null or empty 但不相同的 case
                                    // 存在的話是方向有異動 或 監察站有異動, 要working
                                    // 存在的話亦要判斷 Exclusive Case, 以 single 與 multi station 去分別比較相同 station, 取得重疊站 或 full path
                                    // 如果未有 station not null or empty 但不相同的 case, 同樣analyze status 是否有 digit
                                    if (TextUtils.isEmpty(nowObj.sl) && TextUtils.isEmpty(savedObj.sl)) {
                                        // both station names are empty / null, analyze status 是否有 digit
                                        logTesting("Checked the station value both is null or empty");

                                        needToShowPush = isStatusChanged(now_status, b4_status, now_msgStatus, b4_msgStatus);
                                    } else if (!TextUtils.isEmpty(nowObj.sl) && !TextUtils.isEmpty(savedObj.sl)) {
                                        logTesting("Checked the station value both is not null or empty");
                                        if (nowObj.sl.equals(savedObj.sl)) {
                                            logTesting("Checked the station value is not different between pushed and saved");

                                            // same station string case, analyze status 是否有 digit
                                            needToShowPush = isStatusChanged(now_status, b4_status, now_msgStatus, b4_msgStatus);
                                        } else {
                                            logTesting("Checked the station string value is different between pushed and saved");
                                            //station string is not same case

                                            // a. "d": 3 考慮 s == "1" and s == "2" 的 case，只考慮 pn 一致或不一致
                                            // b. "d": 3 考慮 s == "3" 的 case ， 同時兼顧 pn，第二條混亂線上車，第一條混亂線落車
                                            if ("3".equals(nowObj.d)) {
                                                needToShowPush = true;
                                            } else {
                                                // 需要判斷相同 station 介乎於車站排序第幾到第幾的case
                                                final boolean isExclusiveCase = nowObj.isExclusiveCase();
                                                // Collects stations removed from and added to sl,
                                                // matching by substring. For example, saved "A,B,C"
                                                // and now "B,C,D" gives A from the saved side and D
                                                // from the new side.
                                                final List<String> savedSplitArrLeftAction = new ArrayList<>();
                                                {
                                                    final String[] savedSplitArr = savedObj.sl.split(",");
                                                    for (String station : savedSplitArr) {
                                                        if (!nowObj.sl.contains(station)) {
                                                            savedSplitArrLeftAction.add(station);
                                                        }
                                                    }
                                                }
                                                final List<String> nowSplitArrLeftAction = new ArrayList<>();
                                                {
                                                    final String[] nowSplitArr = nowObj.sl.split(",");
                                                    for (String station : nowSplitArr) {
                                                        if (!savedObj.sl.contains(station)) {
                                                            nowSplitArrLeftAction.add(station);
                                                        }
                                                    }
                                                }
                                                final List<String> splitArrLeftAction = new ArrayList<>();
                                                splitArrLeftAction.addAll(savedSplitArrLeftAction);
                                                splitArrLeftAction.addAll(nowSplitArrLeftAction);

                                                // An empty difference means the same stations in
                                                // another order. For example, "A,B" and "B,A" stay
                                                // silent without even checking status.
                                                if (splitArrLeftAction.size() == 0) {
                                                    logTesting("Checked the split station value is not different between pushed and saved");
                                                    needToShowPush = false;
                                                } else {
                                                    // 查找出分別查找 pn involve 了 一種怎麼樣的 station
                                                    final String involvedStationOfPTNLine = ptnObject.getInvolveStationByLine(nowObj.l);
                                                    // d "1" has no direction, so only which stations
                                                    // changed matters.
                                                    if ("1".equals(nowObj.d)) {
                                                        // Inclusive: any added or removed station that the
                                                        // PTN covers alerts. If none does, a payload status
                                                        // change can still alert.
                                                        if (!isExclusiveCase) {
                                                            for (String leftStation : splitArrLeftAction) {
                                                                if (involvedStationOfPTNLine.contains(leftStation)) {
                                                                    needToShowPush = true;
                                                                    break;
                                                                }
                                                            }

                                                            if (!needToShowPush) { // 一直執查不走的, 再check 一下status有無異動
                                                                needToShowPush = isStatusChanged(now_status, b4_status, now_msgStatus, b4_msgStatus);
                                                            }
                                                        } else {
                                                            // Exclusive: keeps only the stations the PTN covers
                                                            // from each side and alerts when these two subsets
                                                            // differ. Sizes are compared first, then membership
                                                            // both ways.
                                                            List<String> nowSplitInvolved = new ArrayList<>();
                                                            List<String> savedSplitInvolved = new ArrayList<>();
                                                            { // append invovled station
                                                                final String[] nowSplitArr = nowObj.sl.split(",");
                                                                for (String station : nowSplitArr) {
                                                                    if (involvedStationOfPTNLine.contains(station)) {
                                                                        nowSplitInvolved.add(station);
                                                                    }
                                                                }

                                                                final String[] savedSplitArr = savedObj.sl.split(",");
                                                                for (String station : savedSplitArr) {
                                                                    if (involvedStationOfPTNLine.contains(station)) {
                                                                        savedSplitInvolved.add(station);
                                                                    }
                                                                }
                                                            }

                                                            if (nowSplitInvolved.size() != savedSplitInvolved.size()) {
                                                                needToShowPush = true;
                                                            } else {
                                                                for (String station : nowSplitInvolved) {
                                                                    if (!savedSplitInvolved.contains(station)) {
                                                                        needToShowPush = true;
                                                                        break;
                                                                    }
                                                                }

                                                                if (!needToShowPush) {
                                                                    for (String station : savedSplitInvolved) {
                                                                        if (!nowSplitInvolved.contains(station)) {
                                                                            needToShowPush = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // For other d values, the order of the first and
                                                        // last stations of the saved sl and the new sl,
                                                        // along the line's station list, is compared first.
                                                        final List<HRStation> hrLineStationList = hrStationResp.getStations(hrStationResp.getLineByAlias(nowObj.l).getStationIDs());
                                                        final String[] SavedArr = savedObj.sl.split(",");
                                                        final int savedSplitFirstAndLastStationOrderInt = compareStationOrder(hrLineStationList, SavedArr[0], SavedArr[SavedArr.length - 1]);
                                                        final int nowSplitFirstAndLastStationOrderInt;
                                                        {
                                                            final String[] nowSplitArr = nowObj.sl.split(",");
                                                            nowSplitFirstAndLastStationOrderInt = compareStationOrder(hrLineStationList, nowSplitArr[0], nowSplitArr[nowSplitArr.length - 1]);
                                                        }

                                                        // A reversed or changed direction (1, -1 or unknown
                                                        // 0) between the saved and new station ranges alerts
                                                        // at once.
                                                        if (savedSplitFirstAndLastStationOrderInt != nowSplitFirstAndLastStationOrderInt) {
                                                            needToShowPush = true;
                                                        } else {
                                                            // Same direction, inclusive: same rule as the d "1"
                                                            // inclusive branch, with the status check as the
                                                            // fallback.
                                                            if (!isExclusiveCase) {
                                                                for (String leftStation : splitArrLeftAction) {
                                                                    if (involvedStationOfPTNLine.contains(leftStation)) {
                                                                        needToShowPush = true;
                                                                        break;
                                                                    }
                                                                }

                                                                if (!needToShowPush) { // 一直執查不走的, 再check 一下status有無異動
                                                                    needToShowPush = isStatusChanged(now_status, b4_status, now_msgStatus, b4_msgStatus);
                                                                }
                                                            } else {
                                                                // Same direction, exclusive: counts how many
                                                                // stations on each side the PTN covers. For example,
                                                                // now "A,B" covering 2 against saved "B" covering 1
                                                                // alerts. Equal counts defer to the status check.
                                                                int nowCount = 0;
                                                                int savedCount = 0;

                                                                { // discover the total match station of now pushed station on current involve station (pn setting)
                                                                    final String[] nowSplitArr = nowObj.sl.split(",");
                                                                    for (String station : nowSplitArr) {
                                                                        if (involvedStationOfPTNLine.contains(station)) {
                                                                            nowCount++;
                                                                        }
                                                                    }
                                                                }

                                                                { // discover the total match station of saved pushed station on current involve station (pn setting)
                                                                    for (String station : SavedArr) {
                                                                        if (involvedStationOfPTNLine.contains(station)) {
                                                                            savedCount++;
                                                                        }
                                                                    }
                                                                }

                                                                if (nowCount != savedCount) {
                                                                    needToShowPush = true;
                                                                } else {
                                                                    needToShowPush = isStatusChanged(now_status, b4_status, now_msgStatus, b4_msgStatus);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                        } // else // station string is not same case
                                    } else { // The station value of now and saved is not same, not need to analyze status, just show push
                                        // One side lists stations and the other does not, so the
                                        // monitored set has appeared or vanished, and the change
                                        // alerts directly.
                                        logTesting("Checked the station value one is null or empty another is not");

                                        needToShowPush = true;
                                    }
                                }
                            } // else - // direction 沒有不一樣
                        } // else - // same line
                    }
                }
            }
        }
        return needToShowPush;
    }

    /**
     * Handles a received payload without services. The result depends on whether a payload was
     * saved before and whether that saved one had services. Line matching here uses substring
     * containment on the PTN's whole involved-line string.
     */
    private static boolean shouldShowEmptyServicePush(final PTNObject ptnObject, final PTNSilentPushObject receivedSilentPushObj, final PTNSilentPushObject savedSilentPushObj) {
        if (savedSilentPushObj == null) { // (empty service case && ALL) is 1st time get this id push
            logTesting("Checked is 1st time get this id push (empty service case)");
            // First receipt with lines: alerts if any pushed line is contained in the PTN's
            // involved-line string. For example, "TW" is found in "TWL,ISL", because the test is a
            // substring test rather than a per-item one.
            if (!TextUtils.isEmpty(receivedSilentPushObj.line)) {
                logTesting("Checked line value is not null / empty");
                final String[] pushLineArr = receivedSilentPushObj.line.split(",");
                for (String pushLine : pushLineArr) {
                    if (ptnObject.getInvolveLine().contains(pushLine)) {
                        logTesting("Checked had involve line");
                        return true;
                    }
                }
                return false;
            } else {
                logTesting("Checked line value is null / empty");
                // First receipt with no line at all is treated as affecting everyone, so every
                // eligible PTN alerts.
                return true;
            }
        } else {
            logTesting("Checked not 1st time get this push (empty service case)");
            // Both the saved and the new payloads lack services, so the line fields are compared.
            if (savedSilentPushObj.servicesList == null || savedSilentPushObj.servicesList.size() < 1) { // (empty service case && saved's servicesList isEmpty or null) comparing with line value
                logTesting("Checked savedSilentPushObj.servicesList is empty service case. (empty service case)");

                if (TextUtils.isEmpty(receivedSilentPushObj.line)
                        && TextUtils.isEmpty(savedSilentPushObj.line)) {
                    logTesting("Checked both line value is null / empty");
                    return false;
                } else if (!TextUtils.isEmpty(receivedSilentPushObj.line)) {
                    if (TextUtils.isEmpty(savedSilentPushObj.line)) {
                        logTesting("Checked saved line value is null and pushed not null/empty");
                        return true;
                    } else {
                        logTesting("Checked both line value is not null/empty");
                        if (receivedSilentPushObj.line.equals(savedSilentPushObj.line)) {
                            logTesting("Checked both line value is same");

                            // same line case
                            if ((!TextUtils.isEmpty(receivedSilentPushObj.status) && !receivedSilentPushObj.status.equals(savedSilentPushObj.status))
                                    || (!TextUtils.isEmpty(savedSilentPushObj.status) && !savedSilentPushObj.status.equals(receivedSilentPushObj.status))) {
                                logTesting("Checked pushed status value and saved is not same");
                                return true; //status isChange
                            }

                            if ((!TextUtils.isEmpty(receivedSilentPushObj.msgStatus) && !receivedSilentPushObj.msgStatus.equals(savedSilentPushObj.msgStatus))
                                    || (!TextUtils.isEmpty(savedSilentPushObj.msgStatus) && !savedSilentPushObj.msgStatus.equals(receivedSilentPushObj.msgStatus))) {
                                logTesting("Checked pushed msgStatus value is not same");
                                return true; //msgStatus isChange
                            }

                            return false; //status isNOT Change
                        } else {
                            logTesting("Checked both line value is not same");

                            // Builds the lines removed and added between the two line strings. For
                            // example, saved "A,B" and now "B,C" gives A and C. An alert follows
                            // only if one of them is in the PTN's lines.
                            List<String> addOrDeleteInvolvedStationList = new ArrayList<>();
                            {
                                String[] savedArr = savedSilentPushObj.line.split(",");
                                for (String savedLine : savedArr) {
                                    if (!receivedSilentPushObj.line.contains(savedLine)) {
                                        addOrDeleteInvolvedStationList.add(savedLine);
                                    }
                                }

                                String[] nowArr = receivedSilentPushObj.line.split(",");
                                for (String nowLine : nowArr) {
                                    if (!savedSilentPushObj.line.contains(nowLine)) {
                                        addOrDeleteInvolvedStationList.add(nowLine);
                                    }
                                }
                            }

                            for (String line : addOrDeleteInvolvedStationList) {
                                if (ptnObject.getInvolveLine().contains(line)) {
                                    logTesting("Checked had involve line in added or deleted");
                                    return true;
                                }
                            }
                            logTesting("Checked no involve line in added or deleted");
                            return false;


                        }
                    }
                } else {
                    // The new payload has no line but the saved one did, so the alert is raised
                    // without checking the PTN.
                    logTesting("Checked pushed line value is null/empty and saved not null/empty");
                    return true;
                }

            } else { // (empty service case && saved's servicesList notEmpty) comparing with servicesObj detail
                logTesting("Checked savedSilentPushObj.servicesList is not empty service case. (empty service case)");
                // True when any service in the saved payload involved the PTN.
                boolean needShowPushB4 = false;
                for (String key : savedSilentPushObj.servicesList.keySet()) {
                    if (isServicesInvolved(ptnObject, savedSilentPushObj.servicesList.get(key))) {
                        needShowPushB4 = true;
                        break;
                    }
                }

                boolean needShowPushNow = false;
                // A null line becomes "" and splits into one empty item. Every string contains "",
                // so this case marks now as involved for any PTN.
                for (String line : (receivedSilentPushObj.line == null ? "" : receivedSilentPushObj.line).split(",")) {
                    if (ptnObject.getInvolveLine().contains(line)) {
                        logTesting("Checked had involve line");
                        needShowPushNow = true;
                        break;
                    }
                }

                // Alerts unless neither the saved services nor the new lines concern the PTN.
                if (needShowPushB4 == false && needShowPushNow == false) {
                    logTesting("Checked needShowPushB4 and needShowPushNow all are false");
                    return false;
                } else {
                    logTesting("Checked needShowPushB4 and needShowPushNow not false as the same time");
                    return true;

                }

            }
        } // else - // and not 1st time get this id push
    }

    /**
     * Entry point for a silent push data map. It skips exact repeats, judges the payload against
     * every eligible saved PTN and stores the payload once at least one PTN produced a holder.
     */
    public static void handleSilentPush2(final Map data) {
        final MTRMobileApplication mobileApp = MTRMobileApplication.getInstance();
        Gson gson = new Gson();

        final PTNSilentPushObject ptnSilentPushObj = new PTNSilentPushObject(data);
        // setup runs before the key and JSON are built, so both reflect the prepared object.
        ptnSilentPushObj.setup();

        // The key joins msgType and id with an underscore. Records are stored and replaced by this
        // key, so a later push with the same pair is compared against the stored one.
        final String receivedPayloadKeys = ptnSilentPushObj.msgType + "_" + ptnSilentPushObj.id;
        // This one JSON string serves both the duplicate test below and the record saved at the
        // end.
        final String receivedPayloadJsonString = gson.toJson(ptnSilentPushObj);

        // 找 before 有無收過該 keys
        final SaveSilentPushUse findedUse = findSavedUse(mobileApp, receivedPayloadKeys);
        logTesting("Use msgType and ID as key, try to find has received before.");

        // An exact JSON string match with the stored record ends handling, with no alerts and no
        // save.
        if (findedUse != null && !TextUtils.isEmpty(findedUse.objString)) {
            if (findedUse.objString.equals(receivedPayloadJsonString)) {
                logTesting("Checked the push is same at before, finish handle push.");
                // 如果沒有異動, 必定不需要 push
                return;
            }
        } else {
            logTesting("Checked this push not received before");
        }

        // 有異動, 又或者 首次收到, 則做 push 判斷
        final PTNSilentPushObject ptnPayloadBeforeObj = findedUse != null && !TextUtils.isEmpty(findedUse.objString) ?
                gson.fromJson(findedUse.objString, PTNSilentPushObject.class) : null;
        final PTNSilentPushObject ptnReceivedPayloadObj = ptnSilentPushObj;

        // 先過濾無效 PTN 的情況
        final List<PTNObject> savedPTNObjectList = PtnStorage.loadList(mobileApp);
        if (savedPTNObjectList == null || savedPTNObjectList.size() < 1) {
            logTesting("Checked savedPTNObjectList is null or empty, finish handle push.");
            return;
        }

        logTesting("Start loop to check your PTN setting");
        boolean isNeedToSave = false;
        for (PTNObject ptnObject : savedPTNObjectList) {
            // indexOf returns the first equal element and is used here only to label the trace
            // output.
            String index = String.valueOf(savedPTNObjectList.indexOf(ptnObject));
            String isOn = String.valueOf(ptnObject.isReceive());
            String timeSlot = ptnObject.getStartTime() + " - " + ptnObject.getFinishTime();
            String day = ptnObject.getSelectedDay();
            String lineAndStation = "";
            final String[] involveLineArr = ptnObject.getInvolveLine().split(",");
            for (String line : involveLineArr) {
                lineAndStation = lineAndStation + "\n" + line + " - " + ptnObject.getInvolveStationByLine(line);
            }
            logTesting(String.format("\n" +
                            "======================\n" +
                            "index: %s\n" +
                            "is On: %s\n" +
                            "time slot: %s\n" +
                            "day: %s\n" +
                            "line & station: %s\n" +
                            "======================",
                    index,
                    isOn,
                    timeSlot,
                    day,
                    lineAndStation
            ));

            {
                logTesting("Start check your PTN setting");
                // A PTN is judged only when it is switched on, today is one of its selected days,
                // and the current time is inside its slot.
                if (ptnObject.isReceive() &&
                        ptnObject.isWeekdayEligibility() &&
                        ptnObject.isWithinTimeSlot()) {
                    PushHolder pushHolderResult = null;

                    {
                        // Typhoon payloads pass through the active-reminder gate first, while TN
                        // payloads go straight to createPushHolder. Any other msgType is only
                        // logged and leaves the holder null.
                        if (PTNSilentPushObject.MSG_TYPE_TYPHOON.equals(ptnReceivedPayloadObj.msgType)) { //TYPHOON
                            logTesting("Checked is Typhoon case");
                            pushHolderResult = checkTyphoonPush(mobileApp, ptnObject, ptnPayloadBeforeObj, ptnReceivedPayloadObj);
                        } else if (PTNSilentPushObject.MSG_TYPE_TN.equals(ptnReceivedPayloadObj.msgType)) { // TN
                            logTesting("Checked is TN case");
                            pushHolderResult = createPushHolder(mobileApp, ptnObject, ptnPayloadBeforeObj, ptnReceivedPayloadObj);
                        } else {
                            logTesting("Check is which case error:");
                            logTesting("ptnSilentPushObj.msgType = " + ptnReceivedPayloadObj.msgType);
                            logTesting("PTNSilentPushObject.MSG_TYPE_TYPHOON = " + PTNSilentPushObject.MSG_TYPE_TYPHOON);
                            logTesting("PTNSilentPushObject.MSG_TYPE_TN = " + PTNSilentPushObject.MSG_TYPE_TN);
                            logTesting("PTNSilentPushObject.MSG_TYPE_TYPHOON.equals(ptnSilentPushObj.msgType): " + PTNSilentPushObject.MSG_TYPE_TYPHOON.equals(ptnReceivedPayloadObj.msgType));
                            logTesting("PTNSilentPushObject.MSG_TYPE_TN.equals(ptnSilentPushObj.msgType): " + PTNSilentPushObject.MSG_TYPE_TN.equals(ptnReceivedPayloadObj.msgType));
                        }
                    }
                    logTesting("Start check need show push");
                    if (pushHolderResult == null) {
                        logTesting("Finish check, pushHolder is null, no push will show.");
                    } else {
                        // Each eligible PTN can dispatch its own alert, so one push may show
                        // several notices when several settings match.
                        if (!pushHolderResult.msgType.equals("-1")) {
                            logTesting("Finish check, need show push");

                            dispatchPush(mobileApp, pushHolderResult);
                        } else {
                            logTesting("Finish check, not need show push");
                        }
                        // Saving is flagged for any holder, including the silent "-1" one. A null
                        // holder, from a gated typhoon or an unknown type, does not flag it.
                        isNeedToSave = true;
                    }
                } else {
                    logTesting(String.format("Finish checking, not according\n" +
                                    "is On: %s\n" +
                                    "Time slot: %s\n" +
                                    "Day: %s\n",
                            String.valueOf(ptnObject.isReceive()),
                            String.valueOf(ptnObject.isWithinTimeSlot()),
                            String.valueOf(ptnObject.isWeekdayEligibility())));
                }

            }
        }


        // 更新 payload 儲存資料
        if (isNeedToSave) {
            // Saving happens after the loop, so every PTN was compared against the same previous
            // payload before it is overwritten.
            SaveSilentPushUse savingUse = new SaveSilentPushUse();
            savingUse.key = receivedPayloadKeys;
            savingUse.objString = receivedPayloadJsonString;
            saveUse(mobileApp, savingUse);
        }

    }

    /**
     * A typhoon payload is judged like any other only while no line reminder is enabled. If one
     * is, null is returned and nothing is shown or flagged for saving for this PTN.
     */
    private static PushHolder checkTyphoonPush(final Context context, final PTNObject ptnObject, final PTNSilentPushObject ptnPayloadBeforeObj, final PTNSilentPushObject ptnReceivedPayloadObj) {
        PushHolder pushHolderResult = null;

        boolean hasAlreadyHasActiveRemidner = hasActiveReminder(context);
        boolean needShowPush = !hasAlreadyHasActiveRemidner && ptnReceivedPayloadObj != null;
        if (needShowPush) {
            pushHolderResult = createPushHolder(context, ptnObject, ptnPayloadBeforeObj, ptnReceivedPayloadObj);
        }
        return pushHolderResult;
    }

    /**
     * Casts the current activity without a check. It relies on showInAppNotice having confirmed
     * that it is a non-finishing baseActivity before posting this to the UI thread.
     */
    private static void postReceivedNotification(OblaLioPopView.PopViewInfo popViewInfo) {
        baseActivity act = (baseActivity) MTRMobileApplication.getCurrentActivity();
        act.receiveNotification(popViewInfo);
    }

    /**
     * Loads station base info only if the HR station response is still null. Service involvement
     * checks return false until it is loaded.
     */
    public static void initStationInfo() {
        if (Repository.getStationBaseInfo().getHRStationsResponse() == null) {
            Repository.getStationBaseInfo().init();
        }
    }

    /**
     * Inserts or replaces the record with this key, then rewrites the whole stored list. A record
     * with an empty key or an empty JSON string is ignored.
     */
    private static void saveUse(final Context context, final SaveSilentPushUse appendingUse) {
        if (TextUtils.isEmpty(appendingUse.key) || TextUtils.isEmpty(appendingUse.objString)) {
            return;
        }

        List<SaveSilentPushUse> rewriteSaveSilentPushUses = getSavedUses(context);
        boolean isFindReplacing = false;

        for (SaveSilentPushUse eachSaveSilentPushUse : rewriteSaveSilentPushUses) {
            // Matching by key means at most one record is kept per msgType and id pair; an
            // existing record is updated in place instead of being duplicated.
            if (eachSaveSilentPushUse.key.equals(appendingUse.key)) {
                eachSaveSilentPushUse.update(appendingUse);
                isFindReplacing = true;
                break;
            }
        }

        if (!isFindReplacing) {
            rewriteSaveSilentPushUses.add(appendingUse);
        }

        persistSavedUses(context, rewriteSaveSilentPushUses);
    }

    /**
     * Wraps the whole list and serialises it to JSON under the same preferences key that
     * getSavedUses reads, replacing the previous value.
     */
    private static void persistSavedUses(final Context context, List rewritingSaveSilentPushUses) {
        // 儲存 SharePreference
        SharedPreferences spHolder = context.getSharedPreferences("spName_ptn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spHolder.edit();

        SaveAllSilentPushObject saveAllSilentPushObj = new SaveAllSilentPushObject();
        saveAllSilentPushObj.setObjList(rewritingSaveSilentPushUses);

        String out = new Gson().toJson(saveAllSilentPushObj);
        editor.putString("spKey_PTN_Push", out);
        editor.apply();
        editor.commit();
    }


    /**
     * Builds the pop view content and shows it on the current screen. Typhoon notices use the push
     * title as their text with no heading. Other notices get the traffic news heading and, when
     * station data is loaded, a from/to station text built from the PTN.
     */
    private static void showInAppNotice(final Context context, final PushHolder pushHolder) {
        OblaLioPopView.PopViewInfo popViewInfo;

        if (pushHolder.msgType.equals(PTNSilentPushObject.MSG_TYPE_TYPHOON)) {
            int resID = R.drawable.v3_traffic_news_left_icon_2;

            popViewInfo = new OblaLioPopView.PTNPopViewInfo(null, pushHolder.title, resID, pushHolder.url, 506,
                    pushHolder.id, "", "", "", pushHolder.msgType, pushHolder.ptnObject);
        } else {
            int resID = R.drawable.v3_traffic_status_icon_otherservice;
            HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
            String title = context.getString(R.string.traffic_news_title);
            if (hrStationsResponse != null) {
                // Origin and destination come from the PTN's from and to station ids, looked up in
                // the loaded station response.
                PoiItem ptnOriginObj = PoiItem.of(hrStationsResponse.getStation(pushHolder.ptnObject.getFromStationID()));
                PoiItem ptnDesObj = PoiItem.of(hrStationsResponse.getStation(pushHolder.ptnObject.getToStationID()));
                String content = String.format(context.getString(R.string.ptn_normal_case), ptnOriginObj.getDisplayName(), ptnDesObj.getDisplayName());
                popViewInfo = new OblaLioPopView.PTNPopViewInfo(title, content, resID, pushHolder.url, 506,
                        pushHolder.id, "", "", "", pushHolder.msgType, pushHolder.ptnObject);
            } else {
                popViewInfo = new OblaLioPopView.PTNPopViewInfo(title, pushHolder.title, resID, pushHolder.url, 506,
                        pushHolder.id, "", "", "", pushHolder.msgType, pushHolder.ptnObject);
            }
        }

        // The pop view is posted only over a live, non-finishing baseActivity, and on its UI
        // thread. Otherwise the notice is dropped silently.
        if (MTRMobileApplication.getCurrentActivity() != null &&
                !MTRMobileApplication.getCurrentActivity().isFinishing() &&
                MTRMobileApplication.getCurrentActivity() instanceof baseActivity) {
            OblaLioPopView.PopViewInfo finalPopViewInfo = popViewInfo;
            MTRMobileApplication.getCurrentActivity().runOnUiThread(() -> {
                PTNPushManager.postReceivedNotification(finalPopViewInfo);
            });
        }

    }

    /**
     * Shows an Android status bar notification that opens the traffic news page for typhoon pushes
     * or the route result for TN pushes. A holder without a PTN object shows nothing.
     */
    private static void showSystemNotification(final Context context, final PushHolder pushHolder) {
        if (pushHolder == null || pushHolder.ptnObject == null) {
            return;
        }

        // Derives an id from the clock that fits in an int and is not negative, so successive
        // notifications and their pending intents do not replace each other. For example, a millis
        // value of 2147483650 gives 3.
        final int noticeId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        final int iconStatusBar = R.drawable.mtr_push_icon_white;
        final int icon = R.drawable.mtrmob_app_icon;
        final String title = context.getString(R.string.app_name_mtr);
        // The ticker starts as the push title and is replaced by the station text only when the TN
        // route intent can be built.
        String tickerMsg = pushHolder.title; // use push title as ticker in case other case failure

        Intent intent = null;
        // The typhoon intent carries the alert config url, the push url and a from-push flag for
        // the news page.
        if (pushHolder.msgType.equals(PTNSilentPushObject.MSG_TYPE_TYPHOON)) { // Typhoon case, go traffic news main page with .url
            intent = new Intent(context, MTROblaLioMainPage.class);
            intent.putExtra("config", OblaLioHelper.getInstance().getAlertUrl());
            intent.putExtra("oblaLioMsgURL", pushHolder.url);
            intent.putExtra("isComeFromPush", true);
        } else { // TN case, go P2P result, route detail showed
            // Without loaded station data no TN intent is built, and the null intent below means
            // no notification is shown at all.
            HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
            if (hrStationsResponse != null) {
                PoiItem ptnOriginObj = PoiItem.of(hrStationsResponse.getStation(pushHolder.ptnObject.getFromStationID()));
                PoiItem ptnDesObj = PoiItem.of(hrStationsResponse.getStation(pushHolder.ptnObject.getToStationID()));

                Bundle bundle = new Bundle();
                // Origin (o) and destination (d) are passed as type, id and labels in each form
                // the route screen reads, and cf marks the caller.
                bundle.putString("oType", ptnOriginObj.getTypeName());
                bundle.putString("oValue", ptnOriginObj.getId());
                bundle.putString("oLabel", ptnOriginObj.getName());
                bundle.putString("dType", ptnDesObj.getTypeName());
                bundle.putString("dValue", ptnDesObj.getId());
                bundle.putString("dLabel", ptnDesObj.getName());
                bundle.putString("oLabelEN", ptnOriginObj.getNameEnglish());
                bundle.putString("oLabelTC", ptnOriginObj.getNameChinese());
                bundle.putString("dLabelEN", ptnDesObj.getNameEnglish());
                bundle.putString("dLabelTC", ptnDesObj.getNameChinese());
                bundle.putString("oLabelFull", ptnOriginObj.getFullName());
                bundle.putString("dLabelFull", ptnDesObj.getFullName());

                bundle.putString("cf", "ptn"); //Coming form
                intent = new Intent(context, P2PJP_Route_HRActivity.class);
                intent.putExtras(bundle);

                tickerMsg = String.format(context.getString(R.string.ptn_normal_case), ptnOriginObj.getDisplayName(), ptnDesObj.getDisplayName());
            }
        }

        if (intent != null) {
            // SINGLE_TOP with CLEAR_TOP brings an existing instance of the target to the front
            // instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pIntent;

            // Build notification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12 and above a pending intent must declare its mutability, so
                // IMMUTABLE is used there and 0 below. The tracking hooks are called around
                // getActivity with the same arguments.
                PushAutoTrackHelper.hookIntentGetActivity(context, noticeId, intent, PendingIntent.FLAG_IMMUTABLE);
                pIntent = PendingIntent.getActivity(context, noticeId, intent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetActivity(pIntent, context, noticeId, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                PushAutoTrackHelper.hookIntentGetActivity(context, noticeId, intent, 0);
                pIntent = PendingIntent.getActivity(context, noticeId, intent, 0);
                PushAutoTrackHelper.hookPendingIntentGetActivity(pIntent, context, noticeId, intent, 0);
            }

            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentIntent(pIntent);
            builder.setContentTitle(title);

            // Text, ticker and big-text style all use the ticker when it is non-empty and the push
            // title otherwise.
            builder.setContentText(!TextUtils.isEmpty(tickerMsg) ? tickerMsg : pushHolder.title);
            builder.setWhen(System.currentTimeMillis());
            builder.setTicker(!TextUtils.isEmpty(tickerMsg) ? tickerMsg : pushHolder.title);
            builder.setSmallIcon(iconStatusBar);
            builder.setLargeIcon(BitmapUtil.loadBitmap(context, icon));
            builder.setAutoCancel(true);

            // style: BigText for Long Ticker
            builder.setStyle(new Notification.BigTextStyle().bigText((!TextUtils.isEmpty(tickerMsg) ? tickerMsg : pushHolder.title)));

            // On Android 8 and above a notification is shown only when posted to a channel, taken
            // here from the app's channel id string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(context.getString(R.string.v3_notification_channel_id));
            }

            Notification notification = builder.build();
            // Adds the default sound and auto-cancel flags directly on the built notification, on
            // top of the builder settings.
            notification.defaults = notification.defaults | Notification.DEFAULT_SOUND; // set default sound
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL; // set auto cancel

            // show up notification
            NotificationManager nm = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // Posting uses the same noticeId as the pending intent request code, and the
                // tracking helper is told about the shown notification.
                nm.notify(noticeId, notification);
                PushAutoTrackHelper.onNotify(nm, noticeId, notification);
            }

            AppLogger.logDebug("PTNPushManager", ("===================Message-- " + pushHolder.title + " --==================="));
            AppLogger.logDebug("PTNPushManager", ("notification_id = " + noticeId));
        }
    }

    /**
     * Linear search for the first station whose alias equals the given alias exactly. It returns
     * -1 for a null or empty list, an empty alias, or no match.
     */
    private static int indexOfStation(final List hrStationList, final String stationAlias) {
        if (hrStationList == null || hrStationList.size() < 1) {
            return -1;
        }
        if (TextUtils.isEmpty(stationAlias)) {
            return -1;
        }

        final int Failure = -1;

        for (int index = 0; index < hrStationList.size(); index++) {
            final HRStation hrStation = (HRStation) hrStationList.get(index);
            if (hrStation.getAlias().equals(stationAlias)) {
                return index;
            }
        }

        return Failure;
    }

    /**
     * Order test used to compare directions. For example, with the list [P, Q, R]: (P, R) gives 1,
     * (R, P) gives -1, (Q, Q) gives -1 because equal indices are not "before", and (P, Z) gives 0.
     * An empty list or an empty alias also gives 0.
     */
    private static int compareStationOrder(final List hrStationList, final String stationBeforeAlias, final String stationAfterAlias) {
        // returns 1 if stationBeforeAlias comes before stationAfterAlias in the list, -1 if not, 0 if either is not found
        final int Equal = 0;
        final int Greater = 1;
        final int Smaller = -1;
        final int BeforeNotInList = Equal;
        final int AfterNotInList = Equal;
        final int Unknown = Equal;

        if (hrStationList == null || hrStationList.size() < 1) {
            return Unknown;
        }
        if (TextUtils.isEmpty(stationBeforeAlias) || TextUtils.isEmpty(stationAfterAlias)) {
            return Unknown;
        }

        final int stationBeforeIndex = indexOfStation(hrStationList, stationBeforeAlias);
        final int stationAfterIndex = indexOfStation(hrStationList, stationAfterAlias);

        if (stationBeforeIndex == -1) {
            return BeforeNotInList;
        }
        else if (stationAfterIndex == -1) {
            return AfterNotInList;
        }
        else if (stationBeforeIndex < stationAfterIndex) {
            return Greater;
        }

        return Smaller;
    }

    /**
     * Result of one PTN check. A shown alert fills every field; a silent outcome sets only msgType
     * to "-1".
     */
    private static class PushHolder {
        public String title;
        public String url;
        public String id;
        public String msgType;
        public PTNObject ptnObject;

    }
}
