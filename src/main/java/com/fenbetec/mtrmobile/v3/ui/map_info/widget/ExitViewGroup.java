/*
 * Builds a wrap-content badge that inflates its own layout, holding an exit text and an optional
 * background icon. setExitText fills the text and its spoken description, and setIconVisibility
 * shows or removes the icon.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import utilV2.AccessibilityUtils;

// This is the view group which will carry the exit icon and TextView.
// 這是一個 ViewGroup，用來承載退出圖標和 TextView
public class ExitViewGroup extends LinearLayout {
    private Context context;
    private TextView exitValueView;

    public ExitViewGroup(Context context) {
        super(context);
        // Stored before inflateViews runs, which reads it for the inflater.
        this.context = context;
        inflateViews();
    }

    public ExitViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateViews();
    }

    private void inflateViews() {
        // Attaching to this puts the layout's views under this LinearLayout, so the findViewById
        // calls that follow can find them.
        LayoutInflater.from(context).inflate(R.layout.p2pjp_view_route_hr_exit_viewgroup1, this, true);
        exitValueView = (TextView) findViewById(R.id.tv_exitValue);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackground(getContext().getDrawable(R.drawable.p2pjp_view_route_hr_exit_shape));
        // Clips the children to the outline of the shaped background set on the line above.
        setClipToOutline(true);
    }

    public void setExitText(String exitValue) {
        exitValueView.setText(exitValue);
        // The spoken text is the talkback_exit pattern filled with exitValue, applied with the OR
        // join mode.
        AccessibilityUtils.setDescriptionWithJoin(exitValueView, String.format(context.getString(R.string.talkback_exit), exitValue), AccessibilityUtils.AccessibilityRole.NORMAL, context, AccessibilityUtils.AccessibilityJoin.OR);
        AccessibilityUtils.setAccessibilityFocusable(exitValueView, true);
    }

    public void setIconVisibility(boolean isVisible) {
        // GONE removes the icon from layout as well as hiding it.
        findViewById(R.id.iv_exitBg).setVisibility(isVisible ? VISIBLE : GONE);
    }
}
