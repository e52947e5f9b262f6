/*
 * Builds a share button entirely in code: a centred TextView showing the share icon to the left of
 * the share label, placed inside a FrameLayout with 8dp vertical padding. The TextView also gets
 * an accessibility description from a separate string resource. No click listener is set here, so
 * callers must attach one to the frame.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import utilV2.AccessibilityUtils;

public class LSShareButton extends FrameLayout {

    public LSShareButton(Context context) {
        super(context);
        init();
    }

    public LSShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int imagePadding = MtrUtils.dpToPx(4);
        int buttonPadding = MtrUtils.dpToPx(8);
        // Keeps the horizontal padding from XML or the defaults and replaces only the top and
        // bottom padding.
        setPadding(getPaddingLeft(), buttonPadding, getPaddingRight(), buttonPadding);
        TextView textView = new TextView(getContext());
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_news_feed_thumbnail_share, 0, 0, 0);
        // The 4dp gap between icon and label is also used as the TextView's padding on all sides.
        textView.setCompoundDrawablePadding(imagePadding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(textView.getContext().getText(R.string.nf1_share_button_name));
        // The single-argument setTextSize uses sp units, so this label scales with the user's font
        // size.
        textView.setTextSize(12);
        textView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        // The description goes on the TextView, not the frame, and uses a different string from
        // the visible label.
        setContentDescription(textView);
        this.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Passes the application instance, not the view's context, as the last argument to
     * AccessibilityUtils.
     */
    private void setContentDescription(TextView textView) {
        AccessibilityUtils.setAccessibilityDescription(
                textView,
                getContext().getString(R.string.nf1_share_button_name_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                MTRMobileApplication.getInstance());

    }

}
