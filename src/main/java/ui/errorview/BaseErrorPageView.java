/*
 * Base for error panels. It holds the context through a weak reference and keeps a
 * TcmScanCallback, then builds visibility helpers on four abstract hooks that subclasses
 * implement. bindViews runs findViews first, then hides the panel only if asked to and it is
 * currently shown. hideIfShown and showIfHidden call hide or show only when the visibility would
 * actually change.
 */
package ui.errorview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.qrcode.callback.TcmScanCallback;
import resource.ResourceStrings;

import java.lang.ref.WeakReference;

public abstract class BaseErrorPageView {

    /**
     * Context reference
     */
    protected WeakReference contextRef;

    /**
     * Error listener
     */
    protected TcmScanCallback listener;

    public BaseErrorPageView(Context context, TcmScanCallback callback) {
        contextRef = null;
        listener = callback;
        contextRef = new WeakReference(context);
    }

    public abstract void findViews(View view);

    public abstract void hide();

    public abstract boolean isShown();

    public abstract void show();

    protected void openActivity() {
        // Forwards to listener.openActivity only when a listener exists and the weakly held
        // context is still alive and is an Activity; in every other case the call does nothing.
        if (listener != null && contextRef != null && contextRef.get() != null && (contextRef.get() instanceof Activity)) {
            listener.openActivity((Activity) contextRef.get());
        }
    }

    public void bindViews(View view, boolean isHide) {
        findViews(view);
        if (isHide && isShown()) {
            hide();
        }
    }

    public void hideIfShown() {
        if (isShown()) {
            hide();
        }
    }

    protected void setTextResource(TextView textView, int id) {
        if (textView != null) {
            textView.setText(ResourceStrings.getString(id));
        }
    }

    public void showIfHidden() {
        if (!isShown()) {
            show();
        }
    }
}
