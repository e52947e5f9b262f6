/*
 * Static helpers for a route map shown in a WebView: scrolling so that a map point sits near the
 * centre within the map's bounds, forcing zoom limits through reflection on the older WebView,
 * working out a fit-to-width scale, and checking screen rotation.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.fenbetec.mtrmobile.AppManager.AppConfig;

import java.lang.reflect.Field;

public class MapTool {
    private static final String TAG = "MapTool";
    /**
     * Evaluated once, when the class loads, from the running platform's SDK level.
     */
    private static final boolean isChromiumWebView = Build.VERSION.SDK_INT >= 19;

    /**
     * routeX, routeY and the map size are in unscaled map pixels, while scrollTo takes scaled
     * pixels. For example, with scale 2, a view 1000 wide, routeX 800, offset 0 and a map 1200
     * wide: 800 - 500/2 = 550, times 2 is 1100, maxX is 2400 - 1000 = 1400, so the view scrolls to
     * 1100.
     */
    public static void showPositionRouteMap(WebView webview, int routeX, int routeY, int offsetX, int offsetY, int routeMapWidth, int routeMapHeight){
        try {
            float scale = webview.getScale();

            // Dividing the view size by scale gives the visible area in map units, so centring is
            // worked out before scaling back up.
            int mScrollX = Math.max(0, routeX - (int)(webview.getWidth() / scale)/2) + offsetX;
            int mScrollY = Math.max(0, routeY - (int)(webview.getHeight() / scale)/2) + offsetY;

            mScrollX = (int) (mScrollX * scale);
            mScrollY = (int) (mScrollY * scale);


            int tw = webview.getWidth();
            int th = webview.getHeight();

            // A map narrower or shorter than the view gives a negative limit, which is raised to 0
            // so the map stays at its origin.
            int maxX = (int) (routeMapWidth * scale) - tw;
            int maxY = (int) (routeMapHeight * scale) - th;

            if (maxX < 0) {
                maxX = 0;
            }
            if (maxY < 0) {
                maxY = 0;
            }
            if (mScrollX > maxX) {
                mScrollX = maxX;

            }
            if (mScrollY > maxY) {
                mScrollY = maxY;
            }

            Log.d(TAG, "showPositionRouteMap()- scrollX=" + mScrollX + " scrollY=" + mScrollY + " maxScrollX=" + maxX + " maxScrollY=" + maxY);
            webview.scrollTo(mScrollX, mScrollY);
        }catch(Exception ex){
            Log.e(TAG, "MapTool", ex);
        }

    }

    /**
     * Follows WebView to mProvider to mZoomManager through reflection. Whenever a field is
     * missing, it keeps the object it reached last, then writes the zoom fields on that object,
     * each in its own try.
     */
    public static void updateZoomSetting(WebView webview,  float minScale, float maxScale) {

        // The zoom fields below only exist in the pre-Chromium WebView
        if (isChromiumWebView) {
            return;
        }

        Object zoomManager = webview;
        Class clzz = WebView.class;
        // The smaller argument is the minimum, so swapped arguments still work; (3, 1) gives 1.
        float mMinZoomScale = (minScale > maxScale) ? maxScale : minScale;

        try {
            Field mWebViewProvider = WebView.class.getDeclaredField("mProvider");
            mWebViewProvider.setAccessible(true);

            Object mProvider = mWebViewProvider.get(webview);
            if (mProvider != null) {
                clzz = mProvider.getClass();
                zoomManager = mProvider;
            }
        } catch (Exception e) {
            Log.v(TAG, "MapTool", e);
        }

        try {
            Field mZoomManagerField = clzz.getDeclaredField("mZoomManager");
            mZoomManagerField.setAccessible(true);

            Object mZoomManager = mZoomManagerField.get(zoomManager); // get the reference for ZoomManager
            if (mZoomManager != null) {
                clzz = mZoomManager.getClass();
                zoomManager = mZoomManager;
            }
        } catch (Exception e) {
            Log.v(TAG, "MapTool", e);
        }

        // set MaxZoomScale for ZoomManage
        try {
            Field mMaxZoomScaleField = clzz.getDeclaredField("mMaxZoomScale"); //mMaxZoomScale
            mMaxZoomScaleField.setAccessible(true);
            // React to ENABLE_FAM_MODE
            if (AppConfig.ENABLE_FAM_MODE) {
                mMaxZoomScaleField.setFloat(zoomManager, mMinZoomScale);
            } else {
                mMaxZoomScaleField.setFloat(zoomManager, maxScale);
            }
        } catch (Exception e) {
            Log.v(TAG, "MapTool", e);
        }

        // set MinZoomScale for ZoomManage
        try {
            Field mMinZoomScaleField = clzz.getDeclaredField("mMinZoomScale"); //mMinZoomScale
            mMinZoomScaleField.setAccessible(true);
            mMinZoomScaleField.setFloat(zoomManager, mMinZoomScale);
        } catch (Exception e) {
            Log.v(TAG, "MapTool", e);
        }

        // set mMinZoomScaleFixed for ZoomManage
        try {
            Field mMinZoomScaleFixedField = clzz.getDeclaredField("mMinZoomScaleFixed"); //mMinZoomScaleFixed
            mMinZoomScaleFixedField.setAccessible(true);
            mMinZoomScaleFixedField.setBoolean(zoomManager, true);
        } catch (Exception e) {
            Log.v(TAG, "MapTool", e);
        }
    }

    /**
     * Scale that fits the image width to the screen, e.g. 1080 / 2160 = 0.5; under float division
     * a zero imageWidth gives infinity, or NaN when both are zero.
     */
    public static float getInitialScale(float screenWidth, float imageWidth){

        return screenWidth / imageWidth;
    }

    /** True when the display is rotated 90 or 270 degrees. */
    public static boolean checkScreen90_270(Activity activity) {
        // 1 and 3 are the raw values of the Surface rotation constants for 90 and 270 degrees.
        int rotation = activity.getWindowManager().getDefaultDisplay().getOrientation();
        return rotation == 1 || rotation == 3;
    }

}
