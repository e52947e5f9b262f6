/*
 * Shows a rounded popup with a title, an optional description, a confirm button and a cancel
 * button that can be hidden. The setters only store values, and onCreate applies them once, in
 * order. initView finds the views and hides cancel after justShowOkButton; initData fills texts,
 * title gravity and the confirm background; initEvent attaches the final click handlers. Both
 * buttons dismiss the dialog and then call the matching caller listener with a null view.
 */
package com.fenbetec.mtrqrcode.general.util.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 圆角窗口
 */
public class TcmRoundPopupDialog extends BaseTcmDialog {
    public static final String TAG = "TcmRoundPopupDialog";

    private String mTitle;
    private String mDesc;
    private String mConfirmText;
    private String mCancelText;

    private TextView mTvTitle = null;
    private TextView mTvDesc = null;
    private TextView mTvConfirm = null;
    private TextView mTvCancel = null;

    private View.OnClickListener mConfirmClickListener = null;

    private View.OnClickListener mCancelClickListener = null;

    /**
     * Drawable resource for the confirm button; -1 means keep the layout's background.
     */
    private int mIdConfirmBackGround = -1;

    /**
     * Set by justShowOkButton; when true, initView hides the cancel view, leaving only confirm.
     */
    private boolean isJustShowOk = false;

    // title at the center
    private boolean isTitleCenter = false;

    public TcmRoundPopupDialog(Context context) {
        // Without an explicit theme, MtrRoundDialogStyle is used.
        this(context, R.style.MtrRoundDialogStyle);
    }

    public TcmRoundPopupDialog(Context context, int theme) {
        super(context, theme);
    }

    protected TcmRoundPopupDialog(
            Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initData() {
        mTvTitle.setText(mTitle);

        if (isTitleCenter) {
            mTvTitle.setGravity(Gravity.CENTER);
        }

        // An empty or null description hides its view instead of showing a blank line.
        if (TextUtils.isEmpty(mDesc)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setText(mDesc);
        }
        mTvConfirm.setText(mConfirmText);
        if (!TextUtils.isEmpty(mCancelText)) {
            mTvCancel.setText(mCancelText);
        }

        // initEvent runs after this and sets its own cancel handler, which replaces the one
        // attached here.
        if (mCancelClickListener != null) {
            mTvCancel.setOnClickListener(mCancelClickListener);
        } else {
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (mIdConfirmBackGround != -1) {
            mTvConfirm.setBackgroundResource(mIdConfirmBackGround);
        }

    }

    private void initEvent() {
        mTvConfirm.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick(null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // This handler is the one in effect: it dismisses, then calls the cancel listener with a
        // null view if one was set.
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
        mTvTitle = findViewById(R.id.tv_title);
        mTvDesc = findViewById(R.id.tv_desc);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvCancel = findViewById(R.id.tv_cancel);

        if (isJustShowOk) {
            mTvCancel.setVisibility(View.GONE);
        }
    }

    public void justShowOkButton() {
        isJustShowOk = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_emam_round_popup);
        // Outside touches never close the popup. Back-key cancel follows setDialogCancelable and
        // stays on unless that is called with false.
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

    public void setConfirmBackGround(int idConfirmBackGround) {
        mIdConfirmBackGround = idConfirmBackGround;
    }

    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        mConfirmClickListener = confirmClickListener;
    }

    public void setConfirmText(String confirmText) {
        mConfirmText = confirmText;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setDialogCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
    }

    /**
     * Overloads the inherited setTitle(CharSequence) for String arguments and only stores the
     * text. The text reaches the title view in initData when the dialog is created.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleCenter(boolean titleCenter) {
        isTitleCenter = titleCenter;
    }
}
