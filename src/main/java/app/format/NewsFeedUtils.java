/*
 * Holds shared static state and helpers for the home news feed: number and badge formatting, a
 * check on whether video may autoplay given the stored setting and the network type, and a test of
 * whether a view is at least half hidden on screen. The static lists and flags are process-wide
 * and mutable, so every caller shares them.
 */
package app.format;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItem;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItemFivePicFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItemFiveVideoFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItemThreePicFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItemThreeVideoFrameLayout;

import app.carbon.SpUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class NewsFeedUtils {

    public static ArrayList<LSNewsFeedItem> newsFeedItems = new ArrayList<LSNewsFeedItem>();
    public static ArrayList<LSYouTubePlayerView> youTubePlayerViews = new ArrayList<LSYouTubePlayerView>();
    public static String badgeCount = null;
    public static boolean autoPlayDisabled = false;
    public static boolean videoAutoPlayLocked = false;

    public static List<LSYouTubePlayerView> playerViews = new ArrayList<>();

    /**
     * Keeps the part before the first dot, so "12.75" gives 12. A value with nothing before the
     * dot, such as ".5", or a null value throws.
     */
    public static int parseLeadingInt(String value) {
        return Integer.parseInt(value.split("\\.")[0]);
    }

    public static String stripCommas(String value) {
        return value.replaceAll(",", "");
    }

    /**
     * Returns false while autoPlayDisabled is set. Otherwise setting 0 allows any connected or
     * connecting Wi-Fi or mobile network, setting 1 allows Wi-Fi only, and any other value never
     * allows autoplay.
     */
    public static boolean isAutoPlayAllowed(Context context) {
        if(autoPlayDisabled) {
            return false;
        } else {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            boolean isMobileConnected = mobile != null ? mobile.isConnectedOrConnecting() : false;
            boolean isWifiConnected = wifi != null ? wifi.isConnectedOrConnecting() : false;

            int videoAutoPlay = getAutoPlaySetting(context);

            // Always
            if(videoAutoPlay == 0 && (isWifiConnected || isMobileConnected)) return true;
                // Wifi Only
            else return videoAutoPlay == 1 && isWifiConnected;
        }
    }

    public static String formatTwoDecimals(double value){
        // Uses grouping with two fixed decimals, so 1234.5 gives "1,234.50"; the separator symbols
        // follow the default locale.
        DecimalFormat formatter = new DecimalFormat(",##0.00");
        return formatter.format(value);
    }

    public static String formatAmountTwoDecimals(String amount) {
        DecimalFormat formatter = new DecimalFormat(",##0.00");
        // BigDecimal keeps the exact decimal text, so "2.345" rounds half-even to "2.34". Text
        // that is not a plain number, for example one containing commas, makes the constructor
        // throw.
        return formatter.format(new BigDecimal(amount));
    }

    public static String formatOneDecimal(String value) {
        // The pattern drops a zero integer part: "0.25" gives ".2" and "3" gives "3.0".
        DecimalFormat formatter = new DecimalFormat("#.0");
        return formatter.format(new BigDecimal(value));
    }

    public static String formatLocalizedNumber(String value) {
        NumberFormat numberFormat  = NumberFormat.getInstance();
        return numberFormat.format(new BigDecimal(value));
    }

    /**
     * Counts are trimmed first. "0" gives "", 150 gives "99+", and 1 to 99 give the number itself.
     * A negative count comes back as its raw string and null comes back as null. Text that fails
     * to parse is caught and leaves "".
     */
    public static String getBadgeText() {
        String mText = "";
        try {
            String numberString = badgeCount;
            if (!TextUtils.isEmpty(numberString)) {
                if ("0".equals(numberString.trim())) {
                    return "";
                }
                int number = Integer.parseInt(numberString.trim());
                if (number == 0) {
                    return "";
                } else if (number > 99) {
                    return "99+";
                } else if (number > 0) {
                    return "" + number;
                }
            }
            // Empty or negative counts are returned unchanged
            mText = numberString;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mText;
    }

    public static String formatNumber(String amount) {
        DecimalFormat formatter = new DecimalFormat();
        return formatter.format(new BigDecimal(amount));
    }

    /**
     * Returns the child count when view is not a direct child, so the caller's loop over later
     * siblings then checks nothing.
     */
    private static int indexOfChildView(View view, ViewGroup parent) {
        int i = 0;
        for (;i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == view)
                break;
        }
        return i;
    }

    /**
     * Returns true when the view is off screen, when less than half its measured area is globally
     * visible, when any ancestor is not VISIBLE, or when a visible later sibling of the view or of
     * one of its ancestors overlaps at least half its measured area.
     */
    public static boolean isViewMostlyHidden(View view) {
        // Variables required for getGlobalVisibleRect
        Rect itemRect = new Rect();
        boolean isVisible = view.getGlobalVisibleRect(itemRect);

        // Check globally visible area
        boolean mostlyVisible = (itemRect.bottom -itemRect.top ) * (itemRect.right - itemRect.left) < view.getMeasuredHeight() * view.getMeasuredWidth()/2 ? false : true;
        if (!isVisible || !mostlyVisible)
            return true;

        // Check local visible area
        Rect localRect = new Rect();
        isVisible = view.getLocalVisibleRect(localRect);
        if (!isVisible)
            return true;

        View rootView = view; // keep the root view of the item

        // Climbs one ancestor per pass and tests the siblings after the current node at each
        // level; global rectangles keep every comparison in screen coordinates.
        while (rootView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            // Check visibility
            if (parent.getVisibility() != View.VISIBLE)
                return true;

            // If not the root, we have to check overlapping
            // Check all next views
            int i = indexOfChildView(rootView, parent);
            Rect r1, r2;
            View nextView;
            for(i=i+1; i<parent.getChildCount(); i++) {
                r1 = new Rect();
                boolean r1Visible = view.getGlobalVisibleRect(r1);
                nextView = parent.getChildAt(i);
                if (nextView.getVisibility() == View.VISIBLE) {
                    r2 = new Rect();
                    nextView.getGlobalVisibleRect(r2);

                    // Check if two areas are overlapping and if the overlapped area covers at least half of this view
                    if (Rect.intersects(r1, r2) &&
                            (Math.min(r1.right, r2.right) - Math.max(r1.left, r2.left)) * (Math.min(r1.bottom, r2.bottom) - Math.max(r1.top, r2.top)) * 2 >= view.getMeasuredHeight() * view.getMeasuredWidth()) {
                        return true;
                    }
                }
            }

            rootView = parent;
        }
        return false;
    }

    public static int getAutoPlaySetting(Context context) {
        // Reads key video_auto_play from the app_setting store and defaults to 1, which is the
        // Wi-Fi-only case in isAutoPlayAllowed.
        return SpUtils.factory.getInstance(context, "app_setting").getInt("video_auto_play", 1);
    }

    /**
     * Returns true for any view that is none of the four listed item layouts.
     */
    public static boolean isPlainFeedItem(View view) {
        return !(view instanceof LSNewsFeedItemThreePicFrameLayout) &&
                !(view instanceof LSNewsFeedItemFivePicFrameLayout) &&
                !(view instanceof LSNewsFeedItemFiveVideoFrameLayout) &&
                !(view instanceof LSNewsFeedItemThreeVideoFrameLayout);
    }
}
