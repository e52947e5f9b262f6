/*
 * Lets an EditTextPreference store its value as a float instead of a string, so other code can
 * read it with getFloat. Text shown in the dialog is rebuilt from the stored float, and input that
 * does not parse is rejected without writing anything.
 */
package com.zenmeria.pmpmap.utils;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

public class FloatEditTextPreference extends EditTextPreference {

    public FloatEditTextPreference(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public FloatEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatEditTextPreference(Context context) {
        super(context);
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        // The default argument is ignored and 0f is used when nothing is stored; after entering
        // "1" the field reads back as "1.0".
        return String.valueOf(getPersistedFloat(0f));
    }

    @Override
    protected boolean persistString(String value) {
        try {
            // An empty or non-numeric entry throws NumberFormatException and returns false,
            // leaving the old value stored.
            return persistFloat(Float.valueOf(value));
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
