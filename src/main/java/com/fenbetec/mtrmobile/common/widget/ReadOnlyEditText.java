/*
 * Provides an edit text that shows text and takes focus but cannot be edited by typing. It reports
 * itself as not editable, drops its key listener, and hides the soft keyboard each time it gains
 * focus.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.fenbetec.mtrmobile.tools.MtrUtils;

public class ReadOnlyEditText extends EditTextWithDelayedErrorState {
    public ReadOnlyEditText(Context context) {
        super(context);
        applyInitialSetup();
    }

    public ReadOnlyEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyInitialSetup();
    }

    public ReadOnlyEditText(Context context, AttributeSet attributeSet,
                            int defStyle) {
        super(context, attributeSet, defStyle);
        applyInitialSetup();
    }

    @Override
    protected boolean getDefaultEditable() {
        // Reports the view as not editable by default.
        return false;
    }

    private void applyInitialSetup() {
        // With no key listener, key events do not change the text.
        setKeyListener(null);
    }

    private void applyFocusAction() {
        MtrUtils.hideKeyboardView(this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Posted so that the keyboard is hidden after the focus change finishes, which includes
        // any keyboard request made during it.
        if (focused)
            post(this::applyFocusAction);
    }
}
