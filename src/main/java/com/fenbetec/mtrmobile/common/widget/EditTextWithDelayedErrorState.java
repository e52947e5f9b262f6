/*
 * Text field that delays showing validation errors in its enclosing TextInputLayout until the user
 * has left the field or validate() is called. A validation message is a pair whose first element
 * marks the value as valid and whose second holds the error text; setting one shows it only after
 * an error display has been scheduled. A static helper can add an input filter that rejects CJK
 * ideographs, surrogate characters and other symbols while keeping the XML maxLength.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditTextWithDelayedErrorState extends TextInputEditText {

    /**
     * The android:maxLength attribute value, or -1 when it is absent; the one-argument constructor
     * leaves it at 0.
     */
    int maxLength;
    /**
     * Set by scheduleErrorDisplay; until then showError does nothing.
     */
    protected boolean errorPending;

    /**
     * Pair of a Boolean validity flag and a String message; null means there is no validation
     * message.
     */
    public Pair validationMessage;

    public EditTextWithDelayedErrorState(Context context) {
        super(context);
    }

    public EditTextWithDelayedErrorState(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
    }

    public EditTextWithDelayedErrorState(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
    }

    public static void applyInputFilters(EditTextWithDelayedErrorState editTextWithDelayedErrorState, boolean filterCjk) {
        if (filterCjk) {
            if (editTextWithDelayedErrorState.maxLength > 0) {
                // setFilters replaces every filter, including the length filter created from
                // android:maxLength, so the length limit is added back here next to the CJK
                // filter.
                InputFilter[] filters = new InputFilter[2];
                filters[0] = new CjkInputFilter();
                filters[1] = new InputFilter.LengthFilter(editTextWithDelayedErrorState.maxLength);
                editTextWithDelayedErrorState.setFilters(filters);
            } else {
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new CjkInputFilter();
                editTextWithDelayedErrorState.setFilters(filters);
            }
        }
    }

    private TextInputLayout getTextInputLayout() {
        ViewParent parent = getParent();
        // Walks up through the view ancestors and stops at the first TextInputLayout; throws if
        // there is none.
        while (parent instanceof View) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            parent = parent.getParent();
        }
        throw new RuntimeException("EditTextWithSelect must be nested in TextInputLayout!");
    }
    public void validate() {
        scheduleErrorDisplay();
    }

    protected void scheduleErrorDisplay() {
            errorPending = true;
            showError();
    }

    public void showError() {
        if (errorPending && validationMessage != null) {
            TextInputLayout textInputLayout = getTextInputLayout();
            textInputLayout.setError((CharSequence) validationMessage.second);
            // Validity TRUE hides the error area; FALSE or null shows the message.
            textInputLayout.setErrorEnabled(!Boolean.TRUE.equals(validationMessage.first));
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            // Losing focus is what first schedules the error display for input typed by the user.
            scheduleErrorDisplay();
        }
    }

    /** Drops the validation message and hides the error shown for it. */
    public void clearValidation() {
        validationMessage = null;
        // Unlike getTextInputLayout, this does nothing instead of throwing when there is no
        // TextInputLayout ancestor.
        for (ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                ((TextInputLayout) parent).setError(null);
                ((TextInputLayout) parent).setErrorEnabled(false);
                return;
            }
        }
    }

    public void setValidationMessage(Pair<Boolean, String> validationMessage) {
        this.validationMessage = validationMessage;

        // Shown at once only if an error display has already been scheduled.
        showError();
    }

    private static class CjkInputFilter implements InputFilter {

        /** {@inheritDoc} */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Rejects the whole inserted text, not just the matching characters, as soon as one
            // character matches; pasting "ab中" inserts nothing. Returning null accepts the text as
            // given.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                Character.UnicodeBlock block = Character.UnicodeBlock.of(source.charAt(i));
                if (Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.equals(block) ||
                        Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS.equals(block) ||
                        Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A.equals(block) ||
                        type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    }
}
