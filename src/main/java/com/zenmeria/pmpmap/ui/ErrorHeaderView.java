/*
 * Header bar inflated from a layout, exposing its background, alert icon, message text and close
 * icon as public fields for callers to set up; the flags are plain public state held for callers.
 */
package com.zenmeria.pmpmap.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeria.pmpmapsdk.R;

public class ErrorHeaderView extends LinearLayout {

    public boolean errorShown = false;
    public boolean closable = false;
    public boolean autoHide = false;
    public boolean animated = false;

    public LinearLayout background;
    public ImageView alertIcon;
    public TextView errorText;
    public ImageView closeIcon;

    public ErrorHeaderView(Context context) {
        super(context);
        initViews();
    }

    public ErrorHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ErrorHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Four-argument constructor with a default style resource, callable only on API 21 and up.
     */
    @TargetApi(21)
    public ErrorHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Attaches the layout's views as children of this view so the lookups below find them.
        inflate(getContext(), R.layout.pmp_error_header, this);

        background = (LinearLayout) findViewById(R.id.llBackground);
        alertIcon = (ImageView) findViewById(R.id.ivAlertIcon);
        errorText = (TextView) findViewById(R.id.tvError);
        closeIcon = (ImageView) findViewById(R.id.ivCloseIcon);
    }
}
