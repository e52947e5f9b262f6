/*
 * Inflates a small exit label, made of a text value plus a background icon that can be hidden, and
 * gives setters for both. setExitText sets the visible text, then passes a spoken description
 * built from the talkback_exit format string to AccessibilityTool, and calls
 * AccessibilityTool.disableAccessibility on the same text view.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.component;

import Util.AccessibilityTool;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class ExitViewGroup extends LinearLayout {

    private Context context;
    private TextView tv_exitValue;

    public ExitViewGroup(Context context) {
        super(context);
        this.context = context;
        setup();
    }
    public ExitViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }

    private void setup() {
        LayoutInflater.from(context).inflate(R.layout.p2pjp_view_route_hr_exit_viewgroup,this,true);
        tv_exitValue = findViewById(R.id.tv_exitValue);
        // Sets wrap-content in both directions on the view itself, so its size follows the
        // inflated content unless a parent later assigns other params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // The shaped background and outline clipping use Context.getDrawable and setClipToOutline,
        // which need API 21; below that no background is set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackground(this.getContext().getDrawable(R.drawable.p2pjp_view_route_hr_exit_shape));
            setClipToOutline(true);
        }
    }

    public void setExitText(String exitText){
        tv_exitValue.setText(exitText);
        AccessibilityTool.setContentDescription(tv_exitValue,String.format(context.getString(R.string.talkback_exit),exitText), AccessibilityTool.DescriptionType.NORMAL,context, AccessibilityTool.SpecialFormatCase.OR);
        AccessibilityTool.disableAccessibility(tv_exitValue,true);
    }

    public void setIconVisibility(boolean isVisible){
        // GONE rather than INVISIBLE, so the hidden icon also gives up its space.
        findViewById(R.id.iv_exitBg).setVisibility(isVisible?VISIBLE:GONE);
    }
}
