/*
 * Error screen inflated from a layout that shows an icon, title, description and a retry button.
 * setErrorType stores the error code and picks the icon, and a click on retry is forwarded to the
 * RetryListener if one is set.
 */
package com.zenmeria.pmpmap.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.pmpmapsdk.R;

import util.ViewUtils;

public class ErrorView extends RelativeLayout {

    public static interface RetryListener {
        public void onRetry();
    }

    private RetryListener retryCallback;

    /**
     * Defaults to 0, which selects none of the icons below.
     */
    private int errorType = 0;
    private Button retryButton;

    private ImageView iconView;
    private TextView titleText;
    private TextView descText;

    public ErrorView(Context context) {
        super(context);
        initViews();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @TargetApi(21)
    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.pmp_error_view, this);

        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleText = (TextView) findViewById(R.id.tv_title);
        descText = (TextView) findViewById(R.id.tv_desc);
        retryButton = (Button) findViewById(R.id.btn_retry);

        // The callback is read at click time, so setRetryCallback may be called after the view is
        // built.
        ViewUtils.setOnClickListener(retryButton, new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (retryCallback != null) {
                    retryCallback.onRetry();
                }
            }
        });
    }

    public int getErrorType() {
        return errorType;
    }

    public RetryListener getRetryCallback() {
        return retryCallback;
    }

    /**
     * For example setErrorType(3) shows icon_no_signal, as do types 1, 2, 4 and 5.
     */
    public void setErrorType(int errorType) {
        this.errorType = errorType;

        int icon = -1;
        int title = -1;
        int desc = -1;
        // error types 1 to 5 use the no-signal icon
        if (this.errorType == 1 || this.errorType == 2
                || this.errorType == 3 || this.errorType == 4
                || this.errorType == 5) {
            icon = R.drawable.icon_no_signal;
        }

        iconView.setImageResource(icon);

        if (title != -1) {
            titleText.setText(title);
        }
        if (desc != -1) {
            descText.setText(desc);
        }
    }

    public void setRetryCallback(RetryListener retryCallback) {
        this.retryCallback = retryCallback;
    }
}
