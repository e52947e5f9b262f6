/*
 * Shows an error message with a confirm area and an optional cancel text. Each one closes the
 * dialog before calling its caller-supplied listener. The setters only store texts and listeners;
 * onCreate applies them once by looking up the views, filling them and attaching handlers.
 * Everything must therefore be set before the dialog is shown.
 */
package com.fenbetec.mtrqrcode.general.util.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * error popup,cancel,confirm button
 */
public class TcmErrorDialog extends BaseTcmDialog {
    public static final String TAG = "TcmErrorDialog";

    private String mFirstText;
    private String mSecondText;
    private String mConfirmText;
    private String mCancelText;

    private TextView mTvFirst = null;
    private TextView mTvSecond = null;
    private TextView mTvConfirm = null;
    private TextView mTvCancel = null;
    private RelativeLayout mBvConfirm = null;

    private View.OnClickListener mConfirmClickListener = null;
    private View.OnClickListener mCancelClickListener = null;

    public TcmErrorDialog(Context context) {
        super(context);
    }

    public TcmErrorDialog(Context context, int theme) {
        super(context, theme);
    }

    protected TcmErrorDialog(
            Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initData() {
        mTvFirst.setText(mFirstText);
        mTvSecond.setText(mSecondText);
        mTvConfirm.setText(mConfirmText);
        // An empty or null cancel text keeps whatever text the layout gives the cancel view.
        if (!TextUtils.isEmpty(mCancelText)) {
            mTvCancel.setText(mCancelText);
        }
        // Cancel is shown only when a cancel listener exists, so a dialog without one offers just
        // the confirm area.
        if (mCancelClickListener == null) {
            mTvCancel.setVisibility(View.GONE);
        } else {
            mTvCancel.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        mBvConfirm.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback. Both callbacks in this class receive a null view
                // rather than the clicked one.
                dismissDialog();
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick(null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The handler is attached even when the cancel view is hidden; the null check below covers
        // a missing listener.
        mTvCancel.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initView() {
        mTvFirst = findViewById(R.id.tv_first);
        mTvSecond = findViewById(R.id.tv_second);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvCancel = findViewById(R.id.tv_cancel);
        mBvConfirm = findViewById(R.id.rl_confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_failed);
        // Only outside touches are disabled. The dialog stays cancelable, so the back key can
        // close it without calling either listener.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        mCancelClickListener = cancelClickListener;
    }

    public void setCancelText(String cancelText) {
        mCancelText = cancelText;
    }

    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        mConfirmClickListener = confirmClickListener;
    }

    public void setConfirmText(String confirmText) {
        mConfirmText = confirmText;
    }

    public void setFirstText(String firstText) {
        mFirstText = firstText;
    }

    public void setSecondText(String secondText) {
        mSecondText = secondText;
    }

}
