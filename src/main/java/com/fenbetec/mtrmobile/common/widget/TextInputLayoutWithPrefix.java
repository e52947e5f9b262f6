/*
 * Extends the material text input layout to change how a prefixed child field is laid out. During
 * its own layout pass, the prefix is excluded from an EditTextWithPrefix child, then included
 * again afterwards. Other child types are laid out normally.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputLayoutWithPrefix extends TextInputLayout {
    public TextInputLayoutWithPrefix(Context context) {
        super(context);
    }

    public TextInputLayoutWithPrefix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayoutWithPrefix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The prefix flag is false only while the parent runs its layout and is true again once it
        // returns. Everything outside that pass sees the prefix included.
        if (getEditText() instanceof EditTextWithPrefix) {
            EditTextWithPrefix editTextWithPrefix = (EditTextWithPrefix) getEditText();
            editTextWithPrefix.setIncludePrefixInLayout(false);
            super.onLayout(changed, left, top, right, bottom);
            editTextWithPrefix.setIncludePrefixInLayout(true);
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }
}
