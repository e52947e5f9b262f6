/*
 * Helpers for a map shown in a WebView. setZoomLimits walks by reflection from the WebView to its
 * provider and zoom manager and writes the zoom scale fields it finds. centerMapOn scrolls the
 * view so a map point sits in the middle, clamped to the map's scaled size. The class keeps no
 * state apart from a constant flag, and its methods can be called in any order.
 */
package app.journey;

import android.webkit.WebView;

import java.lang.reflect.Field;

import app.config2.AppConfig;
import utilV2.LogUtil2;

public class MapTool {
    private static final boolean zoomPatchDisabled = true;

    /**
     * Returns at once while zoomPatchDisabled is true. Otherwise a minimum above the maximum is
     * lowered to it, e.g. min 3 and max 2 give 2 for both; with AppConfig.zoomLocked the maximum
     * field receives the minimum, so the scale cannot grow beyond it.
     */
    public static void setZoomLimits(WebView webview, float minZoom, float maxZoom) {
        Object object = webview;
        Class webviewproviderobjectclass = WebView.class;
        if(zoomPatchDisabled)   return;
        if(minZoom > maxZoom)   minZoom = maxZoom;
        // each field is optional: a missing one on this WebView implementation is skipped
        try {
            Field webviewproviderfield = null;
            webviewproviderfield = WebView.class.getDeclaredField("mProvider");
            webviewproviderfield.setAccessible(true);

            // object and webviewproviderobjectclass move one level deeper only when the field read
            // succeeds with a non-null value, so each later lookup targets the deepest object
            // reached so far.
            Object webviewproviderObject = webviewproviderfield.get(webview);
            if (webviewproviderObject != null) {
                webviewproviderobjectclass = webviewproviderObject.getClass();
                object = webviewproviderObject;
            }
        } catch (Exception e) {
        }

        try {
            Field zoommanagerField = webviewproviderobjectclass.getDeclaredField("mZoomManager");

            zoommanagerField.setAccessible(true);

            Object zoommanagerObject = zoommanagerField.get(object);
            if (zoommanagerObject != null) {
                webviewproviderobjectclass = zoommanagerObject.getClass();
                object = zoommanagerObject;
            }
        } catch (Exception e) {
        }

        try {
            Field zoomField = webviewproviderobjectclass.getDeclaredField("mMaxZoomScale");
            zoomField.setAccessible(true);
            if(AppConfig.zoomLocked) {
                zoomField.setFloat(object, minZoom);
            }
            else {
                zoomField.setFloat(object, maxZoom);
            }
        } catch (Exception e) {
        }

        try {
            Field zoomField = webviewproviderobjectclass.getDeclaredField("mMinZoomScale");
            zoomField.setAccessible(true);
            zoomField.setFloat(object, minZoom);
        } catch (Exception e) {
        }

        try {
            Field zoomField = webviewproviderobjectclass.getDeclaredField("mMinZoomScaleFixed");
            zoomField.setAccessible(true);
            zoomField.setBoolean(object, true);
        } catch (Exception e) {
        }
    }

    /**
     * x, y, the margins and the map size are in unscaled map units; the scroll offset produced is
     * in view pixels.
     */
    public static void centerMapOn(WebView mapView, int x, int y, int marginLeft, int marginTop, int g_map_width, int g_map_height) {
        try {
            // Calculate the scroll position necessary to center the map on x,y
            float zoom = mapView.getScale();
            int width = (int) (mapView.getWidth() / zoom);
            int height = (int) (mapView.getHeight() / zoom);
            // Worked case: zoom 2 and an 800 px wide view give width 400; x 1000 gives scrollX
            // 800, times 2 is 1600; with g_map_width 1200, maxX is 2400 - 800 = 1600, so no
            // clamping happens.
            int scrollX = Math.max(0, x - width / 2);
            int scrollY = Math.max(0, y - height / 2);
            scrollX += marginLeft;
            scrollY += marginTop;
            // The compound assignment truncates the float product back to int.
            scrollX *= zoom;
            scrollY *= zoom;
            int maxX = (int) (g_map_width * zoom) - mapView.getWidth();
            int maxY = (int) (g_map_height * zoom) - mapView.getHeight();

            // A map smaller than the view gives a negative limit, which is raised to 0 so the view
            // stays at the origin.
            if (maxX < 0) {
                maxX = 0;
            }
            if (maxY < 0) {
                maxY = 0;
            }

            if (scrollX > maxX) {
                scrollX = maxX;
            }
            if (scrollY > maxY) {
                scrollY = maxY;
            }
            LogUtil2.logErrorMessage("MapTool", "showPositionRouteMap()- " +
                    "scrollX="+scrollX+" scrollY="+scrollY+ " maxScrollX="+maxX+" maxScrollY="+maxY);

            // Actually set the scroll position
            mapView.scrollTo(scrollX, scrollY);
        }
        catch (Exception e) {
            // Any exception on the way is logged and the scroll position is left as it was.
            LogUtil2.logException("MapTool", "MapTool", e);
        }
    }

    /**
     * Plain float division; a b of zero yields infinity or NaN instead of throwing.
     */
    public static float divide(float a, float b) {
        return a / b;
    }
}
