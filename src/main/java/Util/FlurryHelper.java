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

    public static void logAddBookmark(String param1, String param2, String param3) {
        event("logAddBookmark", param1, param2, param3);
    }

    public static void logClickBuyTicketOnline() {
        event("logClickBuyTicketOnline");
    }

    public static void logClickJPStationMap() {
        event("logClickJPStationMap");
    }

    public static void logClickLorveLiaDetailMap(String param1) {
        event("logClickLorveLiaDetailMap", param1);
    }

    public static void logClickLorveLiaDetailSpecialNotice(String param1) {
        event("logClickLorveLiaDetailSpecialNotice", param1);
    }

    public static void logClickLorveLiaFacilityType(String param1) {
        event("logClickLorveLiaFacilityType", param1);
    }

    public static void logClickLorveLiaStation(String param1) {
        event("logClickLorveLiaStation", param1);
    }

    public static void logClickMTRMall() {
        event("logClickMTRMall");
    }

    public static void logClickMTRMallCall(String param1) {
        event("logClickMTRMallCall", param1);
    }

    public static void logClickMTRMallDirectory(String param1) {
        event("logClickMTRMallDirectory", param1);
    }

    public static void logClickMTRMallPromotionEvent(String param1) {
        event("logClickMTRMallPromotionEvent", param1);
    }

    public static void logClickMTRShopDetailMap(String param1, String param2) {
        event("logClickMTRShopDetailMap", param1, param2);
    }

    public static void logClickMTRShopShopType(String param1) {
        event("logClickMTRShopShopType", param1);
    }

    public static void logClickMTRShopStation(String param1) {
        event("logClickMTRShopStation", param1);
    }

    public static void logClickMTRShops(String param1) {
        event("logClickMTRShops", param1);
    }

    public static void logClickSettingDataUpdate(String param1) {
        event("logClickSettingDataUpdate", param1);
    }

    public static void logClickShopNewlyOpen() {
        event("logClickShopNewlyOpen");
    }

    public static void logClickStationFacilitiesFacilityType(String param1) {
        event("logClickStationFacilitiesFacilityType", param1);
    }

    public static void logClickStationFacilitiesStation(String param1) {
        event("logClickStationFacilitiesStation", param1);
    }

    public static void logFlurryFare(String param1) {
        event("logFlurryFare", param1);
    }

    public static void logFlurryFirstLastTrain(String param1) {
        event("logFlurryFirstLastTrain", param1);
    }

    public static void logFlurryTNC(String param1) {
        event("logFlurryTNC", param1);
    }

    public static void logGPS(String param1) {
        event("logGPS", param1);
    }

    public static void logLRLine() {
        event("logLRLine");
    }

    public static void logMTRCLUBHome(String param1) {
        event("logMTRCLUBHome", param1);
    }

    public static void logMTRCLUBLoginResult(String param1, String param2) {
        event("logMTRCLUBLoginResult", param1, param2);
    }

    public static void logMTRLine(String param1) {
        event("logMTRLine", param1);
    }

    public static void logSearchMTRShops() {
        event("logSearchMTRShops");
    }

    public static void logShare(String param1, String param2) {
        event("logShare", param1, param2);
    }

    public static void logSortExitStation(String param1) {
        event("logSortExitStation", param1);
    }

    public static void logSortLorveLia(String param1) {
        event("logSortLorveLia", param1);
    }

    public static void logSortMTRShopShopType(String param1) {
        event("logSortMTRShopShopType", param1);
    }

    public static void logSortMTRShopStation(String param1) {
        event("logSortMTRShopStation", param1);
    }

    public static void logSortShopNewlyOpen(String param1) {
        event("logSortShopNewlyOpen", param1);
    }

    public static void logViewBoardingSuggestion() {
        event("logViewBoardingSuggestion");
    }

    public static void logViewBoardingSuggestionDetail(String param1, String param2, String param3) {
        event("logViewBoardingSuggestionDetail", param1, param2, param3);
    }

    public static void logViewBoardingSuggestionDetailMode(String param1, String param2, String param3) {
        event("logViewBoardingSuggestionDetailMode", param1, param2, param3);
    }

    public static void logViewBusFare(String param1) {
        event("logViewBusFare", param1);
    }

    public static void logViewBusNoticeRemarks(String param1) {
        event("logViewBusNoticeRemarks", param1);
    }

    public static void logViewBusServiceTime(String param1) {
        event("logViewBusServiceTime", param1);
    }

    public static void logViewHomeTicketPurchase(String param1) {
        event("logViewHomeTicketPurchase", param1);
    }

    public static void logViewLorveLiaDetail(String param1, String param2) {
        event("logViewLorveLiaDetail", param1, param2);
    }

    public static void logViewLorveLiaSpecialNotice() {
        event("logViewLorveLiaSpecialNotice");
    }

    public static void logViewMTRMallDeatil(String param1) {
        event("logViewMTRMallDeatil", param1);
    }

    public static void logViewMTRShopDetail(String param1, String param2, String param3) {
        event("logViewMTRShopDetail", param1, param2, param3);
    }

    public static void logViewMap(String param1) {
        event("logViewMap", param1);
    }

    public static void logViewStationFacilitiesDetail(String param1, String param2) {
        event("logViewStationFacilitiesDetail", param1, param2);
    }

    public static void logViewSystemMap(String param1) {
        event("logViewSystemMap", param1);
    }

    public static void promotionClick(String param1, String param2, String param3) {
        event("promotionClick", param1, param2, param3);
    }

    public static void logSearchHomeExit(String param1) {
        event("logSearchHomeExit", param1);
    }

    public static void logSearchExitStation(String param1) {
        event("logSearchExitStation", param1);
    }

    public static void logClickExitDetailSetTo(String param1, String param2) {
        event("logClickExitDetailSetTo", param1, param2);
    }

    public static void logClickExitDetailSetFrom(String param1, String param2) {
        event("logClickExitDetailSetFrom", param1, param2);
    }

    public static void logClickExitDetailMap(String param1, String param2) {
        event("logClickExitDetailMap", param1, param2);
    }

    public static void logViewExitDetail(String param1, String param2) {
        event("logViewExitDetail", param1, param2);
    }

    public static void showScanQRCode_DC(String param1, String param2, String param3) {
        event("showScanQRCode_DC", param1, param2, param3);
    }

    public static void showPromotionCode_DC(String param1, String param2, String param3) {
        event("showPromotionCode_DC", param1, param2, param3);
    }

    public static void showBarcodePage_DC(String param1, String param2, String param3) {
        event("showBarcodePage_DC", param1, param2, param3);
    }

    public static void goActionInPromoCodePage_DC(String param1, String param2, String param3) {
        event("goActionInPromoCodePage_DC", param1, param2, param3);
    }

    public static void scanCodeResult_DC(boolean success, String param2, String param3, String param4, String param5) {
        event("scanCodeResult_DC", String.valueOf(success), param2, param3, param4, param5);
    }
}
