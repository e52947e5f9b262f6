package app.belvoria;

import android.app.Activity;
import android.view.View;

import com.fenbetec.mtrqrcode.business.belvoria.view.embedded.TcmEmbeddedBelvoRiaView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import manager.BaseManager;
import tcm.logging.TcmLogger;

/**
 * view manager for embedded qrcode view
 */
public class EmbeddedBelvoRiaManager extends BaseManager {
    /**
     * Volatile so the unlocked first check in getInstance() sees a fully built manager.
     */
    private static volatile EmbeddedBelvoRiaManager instance = null;
    /**
     * Held weakly, so the caller must keep the returned view attached or otherwise referenced, or
     * it can be collected.
     */
    private WeakReference<TcmEmbeddedBelvoRiaView> belvoRiaViewRef;
    private WeakReference<Activity> activityRef;
    // true while the on-screen QR code is requested, false after hideBelvoRia().
    private AtomicBoolean requested = new AtomicBoolean(false);    // default is false

    private EmbeddedBelvoRiaManager() {
        super();
    }

    /**
     * Also true once the view has been collected; each call logs an error.
     */
    private boolean hasNoView() {
        if (belvoRiaViewRef == null || belvoRiaViewRef.get() == null) {
            TcmLogger.getLogHelper().error("TcmEmbedQrCodeViewManager", "mRefBelvoRiaView is null");
            return true;
        }

        return false;
    }

    // lazy + double check
    public static EmbeddedBelvoRiaManager getInstance() {
        if (null == instance) {
            synchronized (EmbeddedBelvoRiaManager.class)  {
                if (null == instance) {
                    instance = new EmbeddedBelvoRiaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Check if transit code view is attached to window.
     * 
     * @return True if the transit code view exists and is attached to a window,
     * false otherwise.
     */
    public boolean isViewAttached() {
        if (hasNoView()) {
            return false;
        }

        TcmEmbeddedBelvoRiaView view = belvoRiaViewRef.get();
        return view.isAttachedToWindow();
    }
    
    /**
     * With no recorded activity this returns true, so the first showBelvoRiaView() always
     * builds a new view.
     */
    public boolean isActivityGone() {
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            TcmLogger.getLogHelper().debug("TcmEmbedQrCodeViewManager",
                    "showBelvoRiaView check, isFinishing : " + activity.isFinishing() +
                    ", isDestroyed : " + activity.isDestroyed());
            return activity.isFinishing() || activity.isDestroyed();
        }
        
        return true;
    }

    @Override
    public boolean destroy() {
        if (belvoRiaViewRef != null) {
            belvoRiaViewRef.clear();
            belvoRiaViewRef = null;
        }
        // The next getInstance() then creates a fresh manager with requested back at false.
        instance = null;

        return true;
    }

    /**
     * Whether another card page (add record, remote message, bind notice, SDK code) covers the
     * QR code page, or there is no view: the QR code then starts no auto refresh.
     */
    public boolean isShowingOtherCard() {
        if (hasNoView()) {
            return true;
        }

        return belvoRiaViewRef.get().isAnyPageShown();
    }

    /**
     * Whether transit code is requested to display.
     *
     * Note this is different with isBelvoRiaShowing:
     * - This method returns the request status only, while isBelvoRiaShowing
     * also checks that the view exists and is shown.
     *
     * @return True after showBelvoRiaView(Activity); false after hideBelvoRia().
     */
    public boolean isRequested() {
        return requested.get();
    }

    /**
     * Whether transit code is requested and its view is shown.
     *
     * @return True if the view exists, display is requested and the view is
     * shown; false otherwise.
     */
    public boolean isBelvoRiaShowing() {
        if (hasNoView()) {
            return false;
        }

        if (requested.get() == false) {
            return false;
        }

        return belvoRiaViewRef.get().isShown();
    }

    @Override
    public String getManagerName() {
        return "TcmEmbedQrCodeViewManager";
    }

    /**
     * Rebuilds the view when none is alive or its activity is finishing or destroyed; otherwise
     * reuses and resumes it. The activity is recorded only on a rebuild.
     */
    public View showBelvoRiaView(Activity host) {
        // Set before the view check, so isRequested() is true even if the view must be rebuilt.
        requested.set(true);
        if (null == belvoRiaViewRef || belvoRiaViewRef.get() == null
                || isActivityGone()) {
            activityRef = new WeakReference<>(host);
            belvoRiaViewRef = new WeakReference<>(new TcmEmbeddedBelvoRiaView(host));
        } else {
            belvoRiaViewRef.get().resumeView();
        }

        return belvoRiaViewRef.get();
    }

    public void hideBelvoRia() {
        // With no live view this returns before clearing requested, so isRequested() keeps its old
        // value.
        if (hasNoView()) {
            return;
        }
        requested.set(false);

        belvoRiaViewRef.get().pauseView();
    }
}
