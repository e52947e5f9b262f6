package Util;

import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage events of the older screens. Each log method sends one event named after itself, with
 * its arguments as "param1", "param2"... (a null argument is left out), through
 * {@link AnalyticsTracker2}. The instance only holds the main function the user is in.
 */
public class FlurryHelper {

    private static final FlurryHelper INSTANCE = new FlurryHelper();

    private MTRConstant.MainFunction mainFunction;

    public static FlurryHelper getInstance() {
        return INSTANCE;
    }

    public void setMainFunction(MTRConstant.MainFunction mainFunction) {
        this.mainFunction = mainFunction;
    }

    public MTRConstant.MainFunction getMainFunction() {
        return mainFunction;
    }

    private static void event(String name, String... values) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                params.put("param" + (i + 1), values[i]);
            }
        }
        AnalyticsTracker2.getInstance().logEvent(name, params);
    }

    public static void logAddBookmark(String a0, String a1, String a2) {
        event("logAddBookmark", a0, a1, a2);
    }

    public static void logClickBuyTicketOnline() {
        event("logClickBuyTicketOnline");
    }

    public static void logClickJPStationMap() {
        event("logClickJPStationMap");
    }

    public static void logClickLorveLiaDetailMap(String a0) {
        event("logClickLorveLiaDetailMap", a0);
    }

    public static void logClickLorveLiaDetailSpecialNotice(String a0) {
        event("logClickLorveLiaDetailSpecialNotice", a0);
    }

    public static void logClickLorveLiaFacilityType(String a0) {
        event("logClickLorveLiaFacilityType", a0);
    }

    public static void logClickLorveLiaStation(String a0) {
        event("logClickLorveLiaStation", a0);
    }

    public static void logClickMTRMall() {
        event("logClickMTRMall");
    }

    public static void logClickMTRMallCall(String a0) {
        event("logClickMTRMallCall", a0);
    }

    public static void logClickMTRMallDirectory(String a0) {
        event("logClickMTRMallDirectory", a0);
    }

    public static void logClickMTRMallPromotionEvent(String a0) {
        event("logClickMTRMallPromotionEvent", a0);
    }

    public static void logClickMTRShopDetailMap(String a0, String a1) {
        event("logClickMTRShopDetailMap", a0, a1);
    }

    public static void logClickMTRShopShopType(String a0) {
        event("logClickMTRShopShopType", a0);
    }

    public static void logClickMTRShopStation(String a0) {
        event("logClickMTRShopStation", a0);
    }

    public static void logClickMTRShops(String a0) {
        event("logClickMTRShops", a0);
    }

    public static void logClickSettingDataUpdate(String a0) {
        event("logClickSettingDataUpdate", a0);
    }

    public static void logClickShopNewlyOpen() {
        event("logClickShopNewlyOpen");
    }

    public static void logClickStationFacilitiesFacilityType(String a0) {
        event("logClickStationFacilitiesFacilityType", a0);
    }

    public static void logClickStationFacilitiesStation(String a0) {
        event("logClickStationFacilitiesStation", a0);
    }

    public static void logFlurryFare(String a0) {
        event("logFlurryFare", a0);
    }

    public static void logFlurryFirstLastTrain(String a0) {
        event("logFlurryFirstLastTrain", a0);
    }

    public static void logFlurryTNC(String a0) {
        event("logFlurryTNC", a0);
    }

    public static void logGPS(String a0) {
        event("logGPS", a0);
    }

    public static void logLRLine() {
        event("logLRLine");
    }

    public static void logMTRCLUBHome(String a0) {
        event("logMTRCLUBHome", a0);
    }

    public static void logMTRCLUBLoginResult(String a0, String a1) {
        event("logMTRCLUBLoginResult", a0, a1);
    }

    public static void logMTRLine(String a0) {
        event("logMTRLine", a0);
    }

    public static void logSearchMTRShops() {
        event("logSearchMTRShops");
    }

    public static void logShare(String a0, String a1) {
        event("logShare", a0, a1);
    }

    public static void logSortExitStation(String a0) {
        event("logSortExitStation", a0);
    }

    public static void logSortLorveLia(String a0) {
        event("logSortLorveLia", a0);
    }

    public static void logSortMTRShopShopType(String a0) {
        event("logSortMTRShopShopType", a0);
    }

    public static void logSortMTRShopStation(String a0) {
        event("logSortMTRShopStation", a0);
    }

    public static void logSortShopNewlyOpen(String a0) {
        event("logSortShopNewlyOpen", a0);
    }

    public static void logViewBoardingSuggestion() {
        event("logViewBoardingSuggestion");
    }

    public static void logViewBoardingSuggestionDetail(String a0, String a1, String a2) {
        event("logViewBoardingSuggestionDetail", a0, a1, a2);
    }

    public static void logViewBoardingSuggestionDetailMode(String a0, String a1, String a2) {
        event("logViewBoardingSuggestionDetailMode", a0, a1, a2);
    }

    public static void logViewBusFare(String a0) {
        event("logViewBusFare", a0);
    }

    public static void logViewBusNoticeRemarks(String a0) {
        event("logViewBusNoticeRemarks", a0);
    }

    public static void logViewBusServiceTime(String a0) {
        event("logViewBusServiceTime", a0);
    }

    public static void logViewHomeTicketPurchase(String a0) {
        event("logViewHomeTicketPurchase", a0);
    }

    public static void logViewLorveLiaDetail(String a0, String a1) {
        event("logViewLorveLiaDetail", a0, a1);
    }

    public static void logViewLorveLiaSpecialNotice() {
        event("logViewLorveLiaSpecialNotice");
    }

    public static void logViewMTRMallDeatil(String a0) {
        event("logViewMTRMallDeatil", a0);
    }

    public static void logViewMTRShopDetail(String a0, String a1, String a2) {
        event("logViewMTRShopDetail", a0, a1, a2);
    }

    public static void logViewMap(String a0) {
        event("logViewMap", a0);
    }

    public static void logViewStationFacilitiesDetail(String a0, String a1) {
        event("logViewStationFacilitiesDetail", a0, a1);
    }

    public static void logViewSystemMap(String a0) {
        event("logViewSystemMap", a0);
    }

    public static void promotionClick(String a0, String a1, String a2) {
        event("promotionClick", a0, a1, a2);
    }

    public static void logSearchHomeExit(String a0) {
        event("logSearchHomeExit", a0);
    }

    public static void logSearchExitStation(String a0) {
        event("logSearchExitStation", a0);
    }

    public static void logClickExitDetailSetTo(String a0, String a1) {
        event("logClickExitDetailSetTo", a0, a1);
    }

    public static void logClickExitDetailSetFrom(String a0, String a1) {
        event("logClickExitDetailSetFrom", a0, a1);
    }

    public static void logClickExitDetailMap(String a0, String a1) {
        event("logClickExitDetailMap", a0, a1);
    }

    public static void logViewExitDetail(String a0, String a1) {
        event("logViewExitDetail", a0, a1);
    }

    public static void showScanQRCode_DC(String a0, String a1, String a2) {
        event("showScanQRCode_DC", a0, a1, a2);
    }

    public static void showPromotionCode_DC(String a0, String a1, String a2) {
        event("showPromotionCode_DC", a0, a1, a2);
    }

    public static void showBarcodePage_DC(String a0, String a1, String a2) {
        event("showBarcodePage_DC", a0, a1, a2);
    }

    public static void goActionInPromoCodePage_DC(String a0, String a1, String a2) {
        event("goActionInPromoCodePage_DC", a0, a1, a2);
    }

    public static void scanCodeResult_DC(boolean success, String a1, String a2, String a3, String a4) {
        event("scanCodeResult_DC", String.valueOf(success), a1, a2, a3, a4);
    }
}
