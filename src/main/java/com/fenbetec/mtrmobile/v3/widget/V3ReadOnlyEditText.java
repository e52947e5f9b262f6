/*
 * Edit text that cannot be typed into: the key listener is removed and getDefaultEditable returns
 * false, while the parent's focus and error handling still run.
 */
package com.fenbetec.mtrmobile.v3.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.tools.AppUtils;

public class V3ReadOnlyEditText extends V3EditTextWithDelayedErrorState {
    public V3ReadOnlyEditText(Context context) {
        super(context);
        setKeyListener(null);
    }

    public V3ReadOnlyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
    }

    public V3ReadOnlyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setKeyListener(null);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused == true) {
            // Posted so the keyboard is hidden after the current focus event has finished, not
            // during it.
            post(() -> notifyFocused());
        }
    }

    private void notifyFocused() {

        AppUtils.hideKeyboardView(this);
    }

    @Override
    protected boolean getDefaultEditable() {
        // false makes the text buffer non-editable by default.
        return false;
    }
}
