/*
 * Inflates layout_text_drawable into this LinearLayout and fills its tv_title and iv_icon with the
 * share label and icon. The ButtonView hideText attribute removes only the label, leaving the
 * icon.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import utilV2.AccessibilityUtils;

public class LSShareButton2 extends LinearLayout {

    private TextView titleView;
    private ImageView iconView;

    public LSShareButton2(Context context) {
        super(context);
        init(context, null);
    }

    public LSShareButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The layout must contain tv_title and iv_icon; if either is missing, findViewById returns
     * null and the setText or setImageDrawable call below fails.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_text_drawable, this);
        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonView);
            boolean hideText = typedArray.getBoolean(R.styleable.ButtonView_hideText, false);
            typedArray.recycle();
            // With GONE the label takes no space, but its text is still set below.
            if (hideText) {
                titleView.setVisibility(GONE);
            }
        }
        this.titleView.setText(getContext().getText(R.string.nf1_share_button_name));
        this.iconView.setImageDrawable(getContext().getDrawable(R.drawable.btn_news_feed_thumbnail_share));
    }

    /**
     * Sets the given TextView's accessibility description to the share string that LSShareButton
     * uses, with the application instance as context.
     */
    private void setContentDescription(TextView textView) {
        AccessibilityUtils.setAccessibilityDescription(
                textView,
                getContext().getString(R.string.nf1_share_button_name_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                MTRMobileApplication.getInstance());

    }
}
