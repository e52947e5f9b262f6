/*
 * Shows a success or failure message dialog that counts down and closes itself. It calls the
 * confirm listener either when the confirm area is tapped or when the countdown ends. Callers set
 * texts, styles, duration and listener through the setters before showing the dialog, because
 * onCreate reads them once: it binds views, fills texts, attaches the click handler and starts a
 * CountDownTimer. The timer's ticks lower a seconds counter for the tip text, and its finish
 * dismisses the dialog and fires the listener. A confirm tap cancels the timer first, so the
 * listener runs only once.
 */
package com.fenbetec.mtrqrcode.general.util.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import tcm.logging.TcmLogger;
import tcm.util.TcmUtil;
import resource.ResourceStrings;

/**
 * 倒计时结束后自动关闭的弹窗
 */
public class TcmAutoCloseDialog extends BaseTcmDialog {
    public static final String TAG = "TcmAutoCloseDialog";

    private String mFirstText;
    private String mSecondText;
    private String mConfirmText;

    /**
     * Text style selector read by initView. 1 bolds the first line at 16dp, 2 bolds the second
     * line at 16dp, and 3 sets the first line to 16dp without bold. Any other value keeps the
     * layout's own styling.
     */
    private int mTextType = 1;
    /**
     * Icon selector: TYPE_ICON_FAILED picks the failed drawable, while 1 or any other value falls
     * back to the done drawable.
     */
    private int mIconType = 1;

    private ImageView mIvIcon = null;
    private TextView mFirstTextView = null;
    private TextView mSecondTextView = null;
    private TextView mConfirmTextView = null;
    private TextView mDismissTextView = null;
    private RelativeLayout mConfirmButtonView = null;

    private android.view.View.OnClickListener mConfirmClickListener = null;

    /**
     * Whole seconds shown in the tip text; each timer tick decrements it, clamped at 0.
     */
    private long mCountDownTime = 4L; //4s

    /**
     * Total timer length in milliseconds; setCountDownTime sets this together with mCountDownTime.
     */
    private long mMillisInFuture = 4000; //4s

    private CountDownTimer mCountDownTimer = null;

    public static final int TYPE_STYLE_1 = 1;
    public static final int TYPE_STYLE_2 = 2;
    public static final int TYPE_STYLE_3 = 3;

    public static final int TYPE_ICON_SUCCESS = 1;
    public static final int TYPE_ICON_FAILED = 2;

    public TcmAutoCloseDialog(Context context) {
        super(context);
    }

    public TcmAutoCloseDialog(Context context, int theme) {
        super(context, theme);
    }

    private TcmAutoCloseDialog(
            Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initData() {
        mFirstTextView.setText(mFirstText);
        // Only the second line goes through TcmUtil.toHtmlWithSpans; the other texts are set as
        // plain strings.
        mSecondTextView.setText(TcmUtil.toHtmlWithSpans(mSecondText));
        mConfirmTextView.setText(mConfirmText);
        mDismissTextView.setText(ResourceStrings.getString(R.string.QRCode_Card_Countdown_Tip,
                mCountDownTime));
    }

    private void initEvent() {
        // The handler is attached only if a confirm listener was set before onCreate. Otherwise
        // the confirm area gets no handler here, and the dialog ends only when the timer finishes.
        if (mConfirmClickListener != null) {
            mConfirmButtonView.setOnClickListener(new TcmViewOnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling first stops onFinish from dismissing again and calling the
                    // listener a second time. Here the listener receives the tapped view.
                    mCountDownTimer.cancel();
                    dismissDialog();
                    TcmLogger.getLogHelper().info(TAG, "click confirm Button");
                    if (mConfirmClickListener != null) {
                        TcmLogger.getLogHelper().info(TAG, "click confirm callback");
                        mConfirmClickListener.onClick(view);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    private void initView() {
        mIvIcon = findViewById(R.id.iv_icon);
        mFirstTextView = findViewById(R.id.tv_first);
        mSecondTextView = findViewById(R.id.tv_second);
        mConfirmTextView = findViewById(R.id.tv_confirm);
        mDismissTextView = findViewById(R.id.tv_dismiss);
        mConfirmButtonView = findViewById(R.id.rl_confirm);

        switch (mTextType) {
            case TYPE_STYLE_1: {
                mFirstTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mFirstTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                break;
            }
            case TYPE_STYLE_2: {
                mSecondTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mSecondTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                break;
            }
            case TYPE_STYLE_3: {
                mFirstTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                break;
            }
        }

        switch (mIconType) {
            case TYPE_ICON_SUCCESS: {
                mIvIcon.setImageResource(R.drawable.icon_dialog_done);
                break;
            }
            case TYPE_ICON_FAILED: {
                mIvIcon.setImageResource(R.drawable.icon_dialog_failed);
                break;
            }
            default: {
                mIvIcon.setImageResource(R.drawable.icon_dialog_done);
                break;
            }
        }
    }

    private void showCountDown() {
        // The timer runs the full duration plus 500 ms with 1 s ticks, so the default 4000 gives a
        // 4500 ms run. The counter is decremented per tick rather than derived from
        // millisUntilFinished.
        mCountDownTimer = new CountDownTimer(mMillisInFuture + 500, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mCountDownTime = mCountDownTime - 1;
                // The clamp keeps the tip from going negative when more ticks arrive than whole
                // seconds were set. For example, after setCountDownTime(2500) the counter starts
                // at 2 while the timer runs 3000 ms.
                if (mCountDownTime < 0) {
                    mCountDownTime = 0;
                }
                if (mDismissTextView != null) {
                    mDismissTextView.setText(ResourceStrings.getString(R.string.QRCode_Card_Countdown_Tip, String.valueOf(mCountDownTime)));
                }

            }

            @Override
            public void onFinish() {
                dismissDialog();
                if (mConfirmClickListener != null) {
                    // The listener is called with a null view here, so it must not rely on its
                    // argument.
                    mConfirmClickListener.onClick(null);
                }
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_close);
        // With cancel and outside-touch disabled, neither the back key nor a tap outside closes
        // the dialog. The confirm tap or the timer ends it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // initView must run first because initData and initEvent use the views it looks up.
        initView();
        initData();
        initEvent();
        showCountDown();

    }


    public void setConfirmClickListener(android.view.View.OnClickListener confirmClickListener) {
        mConfirmClickListener = confirmClickListener;
    }

    public void setConfirmText(String confirmText) {
        mConfirmText = confirmText;
    }

    public void setCountDownTime(long countDownTime) {
        // Takes milliseconds. Integer division gives the whole seconds for the tip, so 2500
        // becomes 2 while the timer still uses 2500.
        mCountDownTime = countDownTime / 1000;
        mMillisInFuture = countDownTime;
    }

    public void setFirstText(String firstText) {
        mFirstText = firstText;
    }

    /**
     * Takes TYPE_ICON_SUCCESS or TYPE_ICON_FAILED and must be set before the dialog is created.
     */
    public void setIconStype(int stype) {
        mIconType = stype;
    }

    public void setSecondText(String secondText) {
        mSecondText = secondText;
    }

    public void setTextStyle(int style) {
        mTextType = style;
    }
}
