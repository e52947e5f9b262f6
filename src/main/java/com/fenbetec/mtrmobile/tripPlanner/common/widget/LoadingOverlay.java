/*
 * Loading overlay that starts hidden and is shown or hidden through setLoading. When
 * PermissionUtils reports granted, it appears at once. Otherwise the show is deferred by 150 ms on
 * a Handler, and clearing loading cancels that pending show before hiding.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.PermissionUtils;

public class LoadingOverlay extends FrameLayout {

    private Runnable showRunnable;
    private Handler handler;

    public LoadingOverlay(Context context) {
        super(context);
        showRunnable = () -> {
            showDelayed();
        };
        // The no-argument Handler binds to the constructing thread's Looper, so the view must be
        // created on a thread that has one, normally the main thread.
        handler = new Handler();
        initView();
    }

    private void hide () {
        setVisibility(View.GONE);
    }

    public LoadingOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        showRunnable = () -> {
            showDelayed();
        };
        handler = new Handler();
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_view_loading_overlay, this);
        // In the layout editor the overlay stays visible so it can be previewed.
        if (!isInEditMode()) {
            setVisibility(View.GONE);
        }
    }
    private void showDelayed () {
        show();
    }

    private void show () {
        setVisibility(View.VISIBLE);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            if (PermissionUtils.instance.isGranted()) {
                show();
            } else {
                handler.postDelayed(showRunnable, 150);
            }
        } else {
            // removeCallbacks drops every queued instance of showRunnable. Several
            // setLoading(true) calls followed by one false therefore leave nothing that could show
            // the overlay later.
            handler.removeCallbacks(showRunnable);
            hide();
        }
    }
}
