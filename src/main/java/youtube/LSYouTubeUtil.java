package youtube;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.fenbetec.mtrmobile.tools.MtrUtils;

/**
 * Checks that decide whether a video cell ad plays: a visible cover means the video waits for a
 * tap, and a view that has scrolled off screen stops.
 */
public final class LSYouTubeUtil {

    /** Whether videos of the bookmarked feeds may play by themselves; set while that page shows. */
    public static boolean autoPlayEnabled;

    private LSYouTubeUtil() {
    }

    /** True when the cover (play button over the video) is shown. */
    public static boolean isCoverVisible(View cover) {
        return cover != null && cover.getVisibility() == View.VISIBLE;
    }

    /** True when the view is shown. */
    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** True when no part of the view is on screen. */
    public static boolean isOutOfScreen(View view) {
        return view == null || !view.getLocalVisibleRect(new Rect());
    }

    /** True when a network connection is up (autoplay needs one). */
    public static boolean isNetworkAvailable(Context context) {
        return MtrUtils.isNetworkAvailable(context);
    }
}
