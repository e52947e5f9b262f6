package ads;

import android.app.Activity;
import android.view.View;

/**
 * The ad banner of a page, tied to the page while it shows: attach when the page's views are
 * built, release (or destroy / detach) when the page goes away. Ads are stand-ins in this build
 * (the Mobile Ads stand-in fills nothing), so it only keeps the page it belongs to.
 */
public class AdBannerController {
    protected Activity activity;
    protected View rootView;

    public void attach(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public boolean isAttached() {
        return activity != null && rootView != null;
    }

    public void release() {
        activity = null;
        rootView = null;
    }

    public void destroy() {
        release();
    }

    public void detach() {
        release();
    }
}
