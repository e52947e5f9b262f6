/*
 * Base for error panels: it keeps the screen and a weak reference to the context, and builds bind,
 * hideIfShowing and showIfHidden on the subclass's findViews, isShowing, hideView and showView.
 */
package errorpage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.tcm.parse.TcmResourceUtil;

import java.lang.ref.WeakReference;

import ticket.qrcode.QrCodeScreen;

public abstract class BaseErrorPage {
    /**
     * Weak, so the panel does not keep the context alive; every reader must check get() for null.
     */
    protected WeakReference<Context> contextRef = null;
    protected QrCodeScreen screen;

    public BaseErrorPage(Context context, QrCodeScreen screen) {
        this.screen = screen;
        this.contextRef = new WeakReference<Context>(context);
    }

    /**
     * Opens the scanner only when a screen is set and the context is still alive and is an
     * Activity; otherwise the tap does nothing.
     */
    protected void onErrorClick() {

        if (screen == null) {
            return;
        }

        if ((contextRef != null) && (contextRef.get() != null) && (contextRef.get() instanceof Activity)) {
            screen.openScanner((Activity) contextRef.get());
        }
    }

    public void hideIfShowing() {
        if (isShowing()) {
            hideView();
        }
    }

    /**
     * findViews must run first, since isShowing reads the views it finds.
     */
    public void bind(View rootView, boolean isHideIfShow) {
        findViews(rootView);
        if (isHideIfShow && isShowing()) {
            hideView();
        }
    }

    public void showIfHidden() {

        if (!isShowing()) {
            showView();
        }
    }

    public abstract void hideView();

    public abstract boolean isShowing();

    public abstract void findViews(View rootView);

    public abstract void showView();

    protected void setTextResource(TextView textView, int text) {

        if (textView == null) {
            return;
        }
        textView.setText(TcmResourceUtil.getString3(text));
    }
}
