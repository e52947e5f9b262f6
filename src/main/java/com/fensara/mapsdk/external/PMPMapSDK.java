package com.fensara.mapsdk.external;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fensara.mapsdk.app.PMPMapActivity;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.analytics.AnalyticsEventCallback;
import com.zenmeria.pmpmap.analytics.AnalyticsLogger;
import com.zenmeria.pmpmap.app.PMPBaseActivity;
import com.zenmeria.pmpmap.datamodel.MapState;
import com.zenmeria.pmpmap.network.CouponApi;
import com.zenmeria.pmpmap.network.PMPNetworkManger;

/**
 * Entry of the indoor map SDK for the host app: the callbacks the host registers (analytics,
 * proximity promotions, POI details), the screens in front, and the version and gift box calls.
 */
public class PMPMapSDK {

    /** Told when the user taps a proximity promotion, or leaves a proximity region. */
    public interface ProximityCallback {
        void onProximityClicked(int id, String value, MapState state);

        void onProximityExitRegion(int regionId);
    }

    /** Told when the user opens the details of a POI that has an id in the host app. */
    public interface LaunchDetailCallback {
        void onLaunchDetailClicked(String externalId, MapState state);
    }

    private static AnalyticsEventCallback analyticsEventCallback;
    private static ProximityCallback proximityCallback;
    private static LaunchDetailCallback launchDetailCallback;
    private static PMPMapActivity pmpMapActivity;
    private static PMPBaseActivity pmpBaseActivity;

    public static AnalyticsEventCallback getAnalyticsEventCallback() {
        return analyticsEventCallback;
    }

    /** The callback also receives the events the map's AnalyticsLogger logs. */
    public static void setAnalyticsEventCallback(AnalyticsEventCallback callback) {
        analyticsEventCallback = callback;
        AnalyticsLogger.getInstance().setEventCallback(callback);
    }

    public static ProximityCallback getProximityCallback() {
        return proximityCallback;
    }

    public static void setProximityCallback(ProximityCallback callback) {
        proximityCallback = callback;
    }

    public static LaunchDetailCallback getLaunchDetailCallback() {
        return launchDetailCallback;
    }

    public static void setLaunchDetailCallback(LaunchDetailCallback callback) {
        launchDetailCallback = callback;
    }

    /** The map screen while it is in front (set in its onResume, cleared in its onPause). */
    public static PMPMapActivity getPmpMapActivity() {
        return pmpMapActivity;
    }

    public static void setPmpMapActivity(PMPMapActivity activity) {
        pmpMapActivity = activity;
    }

    /** The coupon screen while it is in front. */
    public static PMPBaseActivity getPmpBaseActivity() {
        return pmpBaseActivity;
    }

    public static void setPmpBaseActivity(PMPBaseActivity activity) {
        pmpBaseActivity = activity;
    }

    /**
     * Asks the server which map, coupon and gift box data are newer than the app's; the answer
     * goes to the listener. isAppInsideVersionNumLatest false also sends the map data versions.
     */
    public static void doMapVersionCheck(Context context, boolean isAppInsideVersionNumLatest,
                                         PMPMapConfig.CallMapVersionCheckCallBack listener) {
        PMPServerManager.getShared(context).pmpVersionCheck(isAppInsideVersionNumLatest, listener);
    }

    /** Loads the gift boxes the user can play now (status 0 goes to onSuccess). */
    public static void doGetPlayableGiftBox(Context context, PMPNetworkManger.OnResponseHandler handler) {
        CouponApi.getPlayableGiftBox(context, handler);
    }

    /** Opens the system share sheet with the text (and the link, when there is one). */
    public static void shareContent(Activity activity, String url, String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? content : content + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
