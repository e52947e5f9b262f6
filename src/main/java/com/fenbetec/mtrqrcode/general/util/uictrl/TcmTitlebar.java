/*
 * A title bar that inflates titlebar_mtr_module into itself: a title, a back area with text and a
 * back or home icon, and a right area showing either text or a help icon. Construction first makes
 * the back area hide the soft keyboard and call the Activity's onBackPressed. It then applies the
 * XML attributes: the texts through TcmResourceUtil.getString3, the home icon, the choice of help
 * icon or text on the right, and the title size, title colour and bold back text. The public
 * setters adjust the parts afterwards.
 */
package com.fenbetec.mtrqrcode.general.util.uictrl;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;

import app.taldera.TcmLogger;
import app.tcm.parse.TcmResourceUtil;
import viewutil.ViewUtils;

public class TcmTitlebar extends RelativeLayout {

    private TextView titleText;
    private RelativeLayout backgroundLayout;
    private LinearLayout backLayout, rightLayout;
    private TextView backText, rightText;
    private ImageView backIcon, homeIcon, rightHelpIcon;
    /**
     * titleTextSize and titleTextColor stay 0 unless set by an attribute; they act as getter
     * defaults only after hasValue has confirmed the attribute.
     */
    private int titleTextSize;
    private int titleTextColor;

    public TcmTitlebar(Context context) {
        super(context);
        initView(context, null);
    }

    public TcmTitlebar(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context, attr);
    }

    public TcmTitlebar(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView(context, attr);
    }

    public void onInitDefault(Context context) {
    }

    public void initView(Context context, AttributeSet attr) {
        LayoutInflater.from(context).inflate(R.layout.titlebar_mtr_module, this, true);
        titleText = findViewById(R.id.tv_title);
        backgroundLayout = findViewById(R.id.rl_background);
        backLayout = findViewById(R.id.ll_back);
        backText = findViewById(R.id.tv_back_detail);
        rightText = findViewById(R.id.tv_right_detail);
        backIcon = findViewById(R.id.iv_back_icon);
        homeIcon = findViewById(R.id.iv_back_home_icon);
        rightHelpIcon = findViewById(R.id.iv_right_help_icon);
        rightLayout = findViewById(R.id.ll_right);

        // The back click is wired whether or not attributes are given, so every title bar goes
        // back by default.
        setupBackClick();

        // 实施标题文字/按钮文字设置
        if (attr != null) {
            TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.TcmTitlebar);
            applyTextAttrs(context, null, ta);
            applyTitleStyle(context, null, ta);
            ta.recycle();
        } else {
            // Without attributes onInitDefault runs instead, so in a subclass it runs before that
            // subclass's own field initialisers.
            onInitDefault(context);
        }
    }

    public void applyTitleStyle(Context context, AttributeSet attr, TypedArray ta) {
        if (ta.hasValue(R.styleable.TcmTitlebar_mtr_titleTextSize)) {
            // The dimension is truncated to whole pixels and set as px so that it is not scaled
            // again: 18sp at density 2 with font scale 1 gives 36 px.
            titleTextSize = ta.getDimensionPixelOffset(R.styleable.TcmTitlebar_mtr_titleTextSize, titleTextSize);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        if (ta.hasValue(R.styleable.TcmTitlebar_mtr_titleTextColor)) {
            titleTextColor = ta.getColor(R.styleable.TcmTitlebar_mtr_titleTextColor, titleTextColor);
            titleText.setTextColor(titleTextColor);
        }
        // The back text becomes bold only when the attribute is present and true.
        if (ta.hasValue(R.styleable.TcmTitlebar_mtr_leftTextBold) && ta.getBoolean(R.styleable.TcmTitlebar_mtr_leftTextBold, false)) {
            backText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void applyTextAttrs(Context context, AttributeSet attr, TypedArray ta) {
        if (ta.hasValue(R.styleable.TcmTitlebar_mtr_titleText)) {
            titleText.setText(TcmResourceUtil.getString3(ta.getResourceId(R.styleable.TcmTitlebar_mtr_titleText, 0)));
        }

        if (ta.hasValue(R.styleable.TcmTitlebar_mtr_leftText)) {
            backText.setText(TcmResourceUtil.getString3(ta.getResourceId(R.styleable.TcmTitlebar_mtr_leftText, 0)));
        }
        // Only the attribute's presence is checked, so even a false value switches the back icon
        // to the home icon.
        if (ta.hasValue(R.styleable.TcmTitlebar_mtr_leftIconResHome)) {
            backIcon.setVisibility(GONE);
            homeIcon.setVisibility(View.VISIBLE);
        }

        if (ta.hasValue(R.styleable.TcmTitlebar_mtr_rightText)) {
            rightText.setText(TcmResourceUtil.getString3(ta.getResourceId(R.styleable.TcmTitlebar_mtr_rightText, 0)));
        }

        // The help icon and the right text are shown one at a time; without this attribute the
        // text is shown and the icon is hidden.
        if (ta.hasValue(R.styleable.TcmTitlebar_mtr_rightIconResHelp)) {
            rightHelpIcon.setVisibility(VISIBLE);
            rightText.setVisibility(GONE);
        } else {
            rightHelpIcon.setVisibility(GONE);
            rightText.setVisibility(VISIBLE);
        }
    }


    private void setupBackClick() {
        // TcmViewOnClickListener drops fast repeated taps before onActionClick runs.
        ViewUtils.setClickListener(backLayout, new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                try {
                    Context context = getContext();
                    // The keyboard is hidden through the tapped view's window token before going
                    // back, so it does not stay open over the screen being left.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // When the view's context is not itself an Activity, for example a wrapper
                    // around one, the tap only hides the keyboard.
                    if (context instanceof Activity) {
                        ((Activity) context).onBackPressed();
                    }
                } catch (Exception e) {
                    // Failures are logged as a warning with only the exception's text, and the tap
                    // does nothing further.
                    TcmLogger.getLogger().warn("TcmTitlebar", e.toString());
                }
            }
        });
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setBackVisibility(int visibility) {
        this.backLayout.setVisibility(visibility);
    }

    /**
     * Passing false does nothing; it does not bring the back icon back.
     */
    public void setLeftIconHome(boolean isHomeIcon) {
        if (isHomeIcon) {
            backIcon.setVisibility(GONE);
            homeIcon.setVisibility(VISIBLE);
        }
    }

    public void setRightClick(TcmViewOnClickListener viewOnClickListener) {
        if (rightLayout != null) {
            ViewUtils.setClickListener(rightLayout, viewOnClickListener);
        }
    }

    public void setRightText(String rightText2) {
        if (rightText != null) {
            rightText.setText(rightText2);
        }
    }


    /**
     * Only the text's visibility changes; the help icon keeps whatever visibility it has.
     */
    public void setRightTextVisibility(int visibility) {
        if (rightText != null) {
            rightText.setVisibility(visibility);
        }
    }
}
