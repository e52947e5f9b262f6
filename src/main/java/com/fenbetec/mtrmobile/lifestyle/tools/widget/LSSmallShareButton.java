/*
 * A FrameLayout holding one 32dp share icon centred inside it, shrunk only if the drawable is
 * larger than that. No click handling is set here.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public class LSSmallShareButton extends FrameLayout {

    private ImageView imageView;

    public LSSmallShareButton(Context context) {
        super(context);
        init();
    }

    public LSSmallShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 32dp is converted to pixels once, here, and used for both the width and the height.
     */
    private void init() {
        int buttonSize = MtrUtils.dpToPx(32);
        this.imageView = new ImageView(getContext());
        this.imageView.setImageResource(R.drawable.btn_news_feed_thumbnail_share);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(
                this.imageView,
                new LayoutParams(
                        buttonSize,
                        buttonSize,
                        Gravity.CENTER
                )
        );
    }
}
