package com.fenbetec.mtrmobile.MTRExit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One exit badge (for example "A1") drawn on an exit background, as listed under a route.
 */
public class ExitTextView extends TextView {

    public ExitTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public ExitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setExitText(String exit) {
        setText(exit);
    }

    public void setBackground(int backgroundResId) {
        setBackgroundResource(backgroundResId);
    }
}
