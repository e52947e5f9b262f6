/*
 * Compound view that shows an exit label inside a clipped background shape, with an optional
 * background icon. setExitText writes the visible text and a TalkBack label built from the same
 * value. It then makes the text focusable for accessibility services.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import utilV2.AccessibilityUtils;

public class ExitViewGroup extends LinearLayout {

    private TextView exitValueView;

    private Context context;

    public ExitViewGroup(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public ExitViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    private void initView () {

        // attachToRoot true adds the inflated children directly to this LinearLayout, so
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.p2pjp_view_route_hr_exit_viewgroup,this,true);
        exitValueView = findViewById(R.id.tv_exitValue);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackground(getContext().getDrawable(R.drawable.p2pjp_view_route_hr_exit_shape));

        // Clips children to the outline of the background drawable set above, so content follows
        // the shape's outline.
        setClipToOutline(true);

    }

    public void setExitText(String value) {
        exitValueView.setText(value);
        // The talkback_exit string is used as a format pattern with the exit value as its
        // argument, so a value such as "A2" fills its placeholder.
        AccessibilityUtils.setLabelWithJoin(exitValueView,String.format(context.getString(R.string.talkback_exit), value),
                AccessibilityUtils.AccessibilityRole.NORMAL, context, AccessibilityUtils.TalkbackJoin.OR);
        AccessibilityUtils.setFocusable(exitValueView, true);
    }

    public void setIconVisibility(boolean visibility) {
        findViewById(R.id.iv_exitBg).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
