/*
 * Extends AppCompatEditText with a DismissListener interface and accessors for it; key events that
 * arrive before the input method are passed unchanged to the superclass, and getOnDismissListener
 * returns null.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithOnDismissListener extends AppCompatEditText {


    public interface DismissListener {
    }


    public EditTextWithOnDismissListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnDismissListener(final DismissListener listener) {
    }

    public DismissListener getOnDismissListener() {
        return null;
    }


}
