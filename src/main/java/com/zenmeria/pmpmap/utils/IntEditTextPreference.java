/*
 * Lets an EditTextPreference store its value as an int so it can be read with getInt; entries are
 * parsed on save and shown from the stored int.
 */
package com.zenmeria.pmpmap.utils;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

public class IntEditTextPreference extends EditTextPreference {

	public IntEditTextPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public IntEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IntEditTextPreference(Context context) {
		super(context);
	}

	@Override
	protected String getPersistedString(String defaultReturnValue) {
		// 0 is shown when nothing is stored; an entry of "007" reads back as "7".
		return String.valueOf(getPersistedInt(0));
	}

	@Override
	protected boolean persistString(String value) {
		try {
			// Entries such as "1.5" or ones beyond the int range fail to parse and return false,
			// so nothing is written.
			return persistInt(Integer.valueOf(value));
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
