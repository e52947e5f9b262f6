package ads;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Plain ad stand-in for a page's extra ad area: it keeps the page and its root view while
 * attached and shows no ad of its own (the page's banner comes from its own loader).
 */
public class AdPresenter {

    private WeakReference<Activity> activityRef;
    private WeakReference<View> rootRef;

    public void attach(Activity activity, View root) {
        activityRef = new WeakReference<>(activity);
        rootRef = new WeakReference<>(root);
    }

}
