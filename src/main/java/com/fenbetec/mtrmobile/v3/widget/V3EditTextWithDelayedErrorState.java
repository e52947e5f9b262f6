/*
 * Text input that shows validation errors in two places: its background drawable, and a separate
 * error TextView found by id in the window's view tree. Callers store a validity pair with
 * setValidationMessage, then call applyValidationState or updateBackground to show it. showError
 * covers results known outside that pair, and resetState returns the field to its plain look. On a
 * focus change the field swaps its background and hides the error text, unless keepBackground or
 * keepErrorVisible is set. Leaving the field sets hasInteracted for subclasses. The static setters
 * take the view as their first argument and set these flags, the error view id and the input
 * filters.
 */
package com.fenbetec.mtrmobile.v3.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;

public class V3EditTextWithDelayedErrorState extends TextInputEditText {

    /**
     * Id of the error TextView, looked up from the root view. 0 means there is no error view, and
     * every method in this class that shows or hides error text skips that step.
     */
    int errorViewId;
    /**
     * When true, focus changes leave the background as it is and never hide the error text.
     */
    boolean keepBackground = false;
    /**
     * When true, losing focus keeps the current background, and no focus change hides the error
     * text.
     */
    boolean keepErrorVisible = false;
    /**
     * Limit read from android:maxLength, so the filter setters can add a LengthFilter back after
     * they replace the filter array. It is -1 when the attribute is absent and 0 with the
     * context-only constructor.
     */
    int maxLength;
    public Pair<Boolean, String> validationMessage;  // <isValid, msg>
    protected boolean hasInteracted;  // set once the user has left the field or closed its popup

    public V3EditTextWithDelayedErrorState(@NonNull Context context) {
        super(context);
        setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_background));
        setHintTextColor(getResources().getColor(R.color.v3_color_6F8799));
    }

    public V3EditTextWithDelayedErrorState(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android","maxLength", -1);
        setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_background));
        setHintTextColor(getResources().getColor(R.color.v3_color_6F8799));
    }

    public V3EditTextWithDelayedErrorState(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android","maxLength", -1);
        setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_background));
        setHintTextColor(getResources().getColor(R.color.v3_color_6F8799));
    }

    private TextView getErrorTextView () {
        // Searches from the root view, so the error text may sit anywhere in the window. The
        // lookup yields null when no view has that id, and a view that is not a TextView fails the
        // cast.
        View view = getRootView().findViewById(errorViewId);
        return (TextView) view;
    }

    public static void setKeepBackground(V3EditTextWithDelayedErrorState view, boolean keepBackground) {
        view.keepBackground = keepBackground;
    }

    public static void setErrorViewId (V3EditTextWithDelayedErrorState view, int id) {
        view.errorViewId = id;
    }

    /**
     * Walks up the parent chain and returns the nearest TextInputLayout ancestor, or null once the
     * chain reaches a parent that is not a View.
     */
    private TextInputLayout getTextInputLayout() {
        ViewParent parent = getParent();
        while (parent instanceof View) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Replaces the whole filter array, so any filter set earlier is dropped, including one from
     * XML. The LengthFilter is added back only when maxLength is positive. Passing false changes
     * nothing and does not remove a filter already installed.
     */
    public static void setNoCjkFilter (V3EditTextWithDelayedErrorState view, boolean isEnabled) {
        if (isEnabled) {
            if (view.maxLength > 0) {
                InputFilter[] fArray = new InputFilter[2];
                fArray[0] = new NoCjkFilter();
                fArray[1] = new InputFilter.LengthFilter(view.maxLength);
                view.setFilters(fArray);
            } else {
                InputFilter[] fArray = new InputFilter[1];
                fArray[0] = new NoCjkFilter();
                view.setFilters( fArray);
            }

        }

    }

    /**
     * Replaces the filter array in the same way as setNoCjkFilter, so enabling both filters keeps
     * only the one set by the later call.
     */
    public static void setNoWhitespaceFilter (V3EditTextWithDelayedErrorState view, boolean isEnabled) {
        if (isEnabled) {
            if (view.maxLength > 0) {
                InputFilter[] fArray = new InputFilter[2];
                fArray[0] = new NoWhitespaceFilter();
                fArray[1] = new InputFilter.LengthFilter(view.maxLength);
                view.setFilters(fArray);
            } else {
                InputFilter[] fArray = new InputFilter[1];
                fArray[0] = new NoWhitespaceFilter();
                view.setFilters( fArray);
            }

        }

    }

    public static void setKeepErrorVisible(V3EditTextWithDelayedErrorState view, boolean keepErrorVisible) {
        view.keepErrorVisible = keepErrorVisible;
    }

    public void applyValidationState() {
        // apply the field validation state to background and error text
        boolean isValid = false;
        // With no pair stored, nothing changes, not even the background.
        if (validationMessage == null) return;
        // A null first element counts as invalid, because only Boolean.TRUE sets isValid.
        if(Boolean.TRUE.equals(validationMessage.first)) isValid = true;
        if (isValid) {
            setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_background));
        } else {
            setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_error_background));
        }

        if (errorViewId != 0) {
            TextView errorTextView = getErrorTextView();  //  errorTextView might be null for some views, becareful!
            if (errorTextView == null) return;
            // The message is written even when the pair is valid and then hidden, so the error
            // view holds the latest second element either way.
            errorTextView.setText(validationMessage.second);
            if (isValid) {
                errorTextView.setVisibility(View.GONE);
            } else {
                errorTextView.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Decides from the message text, not from the validity flag. Pair(true, "x") gives the error
     * background, while Pair(false, "") or Pair(false, null) gives the plain one. The error
     * TextView is not touched.
     */
    public void updateBackground() {
        if (validationMessage != null && !TextUtils.isEmpty(validationMessage.second)) {
            setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_error_background));
        } else {
            setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_background));
        }

    }

    /**
     * Unlike applyValidationState, this ignores validationMessage and leaves it stored, so a later
     * applyValidationState brings the error back.
     */
    public void resetState() {
        // reset without checking validation state
        this.setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_background));
        if (errorViewId != 0) {
            if (getErrorTextView() != null) {  //  errorTextView might be null for some views, becareful!
                getErrorTextView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The subclasses shown here call this from their picker dismiss callbacks.
     */
    protected void markInteracted() {
        hasInteracted =  true;
    }

    /**
     * Both branches set hasInteracted to true, so the argument does not change the result.
     */
    protected void setHasActivated(boolean activated) {
        if(!activated) { // e.g. a popup was closed or cancelled
            markInteracted();  //  allow error display after the user opened and closed the popup
        } else {
            hasInteracted = true;
        }
    }

    // reset default state when begin edit
    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);{
            // Gaining focus shows the focus background and losing it restores the plain one.
            // Neither happens when keepBackground is set, and on loss nothing happens when
            // keepErrorVisible is set.
            if(!keepBackground) {
                if(focused) {
                    setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_on_focus_background));
                } else {
                    if(!keepErrorVisible) {
                        setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_background));
                    }
                }
            }
            if(!focused) markInteracted();  // leaving the field counts as interaction
            // The error text is hidden when focus is gained and when it is lost, unless either
            // keep flag is set.
            if(errorViewId != 0) {
                if (getErrorTextView() != null) {  // errorTextView might be null for some views, becareful!
                    if(!keepErrorVisible) {
                        if (!keepBackground) {
                            getErrorTextView().setVisibility(View.GONE);
                        }
                    }
                }
            }
         }
    }

    /** The error background alone, with no message (e.g. two fields that do not match). */
    public void showError() {
        // Leaves the error text and validationMessage untouched, so any earlier message stays as
        // it was.
        setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_error_background));
    }

    public void showError(String errorMessage) {
        // this is for adhoc checking cases e.g. API Response
        setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_error_background));
        if (errorViewId != 0) {
            if (getErrorTextView() != null) {  //  errorTextView might be null for some views, becareful!
                TextView errorTextView = getErrorTextView();
                // The stored validationMessage is not changed, so a later applyValidationState
                // replaces this message.
                errorTextView.setText(errorMessage);
                errorTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setValidationMessage(Pair<Boolean, String> tupleWithFormValidationMessage) {  //  Pair<isValid, msgIfnotValid>
        // Only stores the pair; nothing on screen changes until applyValidationState or
        // updateBackground runs.
        this.validationMessage = tupleWithFormValidationMessage;
    }

    private static class NoCjkFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Checks one UTF-16 unit at a time, so characters outside the basic plane arrive here
            // as surrogates.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of( source.charAt(i));
                /**
                 *	Reject CJK Unified Ideographs, CJK Compatibility Ideographs and CJK Unified Ideographs Extension A,
                 *	surrogates (character type 19) and other symbols (character type 28), e.g. emoji
                 */
                if (Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.equals(unicodeBlock) ||
                        Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS.equals(unicodeBlock) ||
                        Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A.equals(unicodeBlock) ||
                        type == 19 || type == 28) {
                    // Returning an empty string drops the whole inserted range, so a paste of "ab"
                    // followed by one ideograph inserts nothing at all.
                    return "";
                }
            }
            // Returning null tells the framework to keep the source text as given.
            return null;
        }
    }

    private static class NoWhitespaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    // As in NoCjkFilter, one whitespace character rejects the whole insertion.
                    // Pasting "a b" adds nothing, while typing a, space and b one key at a time
                    // keeps a and b.
                    return "";
                }
            }
            return null;
        }
    }
}
