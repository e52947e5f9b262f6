/*
 * Keeps one process-wide manager for an embedded BelvoRia view, holding the view and the Activity
 * it was built for only through weak references. showBelvoRia marks the view as requested and
 * either reuses the live view, when its Activity can still be used, or builds a new one;
 * hideBelvoRia clears that mark and hides the view. The query methods treat a view that was never
 * built or has been collected as missing, and isBelvoRiaShown also needs the requested mark.
 * destroy drops the view and the singleton, so the next getInstance call builds a fresh manager
 * with the mark reset to false.
 */
package app.transit.presenter;

import android.app.Activity;
import android.view.View;

import com.fenbetec.mtrqrcode.business.belvoria.view.embedded.TcmEmbeddedBelvoRiaView;

import app.taldera.TcmLogger;
import core.manager.BaseManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class EmbeddedBelvoRiaManager extends BaseManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * reads a reference to an object that is not fully built.
     */
    private static volatile EmbeddedBelvoRiaManager instance;
    private WeakReference<TcmEmbeddedBelvoRiaView> belvoRiaView;
    private WeakReference<Activity> activityRef;
    // 记录是否是由于请求导致的展示。
    private AtomicBoolean viewRequested = new AtomicBoolean(false);

    private EmbeddedBelvoRiaManager() {}

    /**
     * Shared guard for the query and hide methods; it logs a warning on every call that finds the
     * view missing.
     */
    private boolean isViewMissing() {
        if (belvoRiaView == null || belvoRiaView.get() == null) {
            TcmLogger.getLogger().logWarning(getManagerName(), "mRefBelvoRiaView is null");
            return true;
        }
        return false;
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both passed the outer check from each creating an instance.
     */
    public static EmbeddedBelvoRiaManager getInstance() {
        if (instance == null) {
            synchronized (EmbeddedBelvoRiaManager.class) {
                if (instance == null) {
                    instance = new EmbeddedBelvoRiaManager();
                }
            }
        }
        return instance;
    }

    public boolean isViewAttached() {
        if (isViewMissing()) {
            return false;
        }
        return belvoRiaView.get().isAttachedToWindow();
    }

    /**
     * True when no Activity was recorded, it was collected, or it is finishing or destroyed;
     * showBelvoRia uses this to decide whether to build a new view.
     */
    public boolean isActivityUnavailable() {
        if (activityRef == null || activityRef.get() == null) {
            return true;
        }
        Activity activity = activityRef.get();
        TcmLogger.getLogger().logDebug(getManagerName(),
                "showBelvoRiaView check, " + "isFinishing : "
                        + activity.isFinishing() + ", " + "isDestroyed : "
                        + activity.isDestroyed());
        return activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public boolean destroy() {
        if (belvoRiaView != null) {
            belvoRiaView.clear();
            belvoRiaView = null;
        }
        instance = null;
        return true;
    }

    /**
     * With no view this reports true, while isViewAttached and isBelvoRiaShown report false in the
     * same case.
     */
    public boolean isBelvoRiaReady() {
        if (isViewMissing()) {
            return true;
        }
        return belvoRiaView.get().isBelvoRiaReady();
    }

    public boolean isBelvoRiaShown() {
        if (isViewMissing()) {
            return false;
        }
        // A view that is visible but not requested (after hideBelvoRia) counts as not shown.
        if (!viewRequested.get()) {
            return false;
        }
        return belvoRiaView.get().isShown();
    }

    public View showBelvoRia(Activity activity) {
        viewRequested.set(true);
        // Reuse needs both a live view and a usable Activity; for example, a live view whose
        // Activity is finishing is replaced by a new view, and activityRef is replaced only on
        // that path.
        if (belvoRiaView != null && belvoRiaView.get() != null && !isActivityUnavailable()) {
            // view 已存在且 Activity 可用时，直接复用
            belvoRiaView.get().show();
        } else {
            // 否则重新创建 view
            activityRef = new WeakReference<>(activity);
            TcmEmbeddedBelvoRiaView view = new TcmEmbeddedBelvoRiaView(activity);
            belvoRiaView = new WeakReference<>(view);
        }
        // The manager holds the view only weakly, so the caller must keep the returned view
        // referenced, for example by adding it to a layout, or later calls will find it missing.
        return belvoRiaView.get();
    }

    public void hideBelvoRia() {
        if (isViewMissing()) {
            return;
        }
        // The mark is cleared only when a view exists; with no view the early return leaves it
        // unchanged.
        viewRequested.set(false);
        belvoRiaView.get().hide();
    }

    public boolean isRequested() {
        return viewRequested.get();
    }

    @Override
    public String getManagerName() {
        return "TcmEmbedQrCodeViewManager";
    }
}
