/*
 * Search field built in code: a coloured FrameLayout holding a row with a search icon, a
 * single-line EditText and a clear button. XML attributes supply the initial hint, text and
 * clear-button visibility. Data binding adapters give two-way binding of android:text through the
 * inner EditText. setText skips writes whose content already matches, while the text watcher
 * reports each edit back through the InverseBindingListener, so binding writes and edits don't
 * echo back and forth.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.component;

import Util.AccessibilityTool;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

/**
 * Binds the showClear attribute to setClearIconVisibility, with the int or boolean overload
 * matched to the bound value.
 */
@BindingMethods({
        @BindingMethod(type = SearchBox.class, attribute = "showClear", method = "setClearIconVisibility"),
})
public class SearchBox extends FrameLayout {
    // Created in inflateView(); both constructors call it, so these fields are set before any
    // other method runs.
    private EditText editText;
    private LinearLayout layout;
    private ImageView icon;
    private ImageView clear;

    public SearchBox(@NonNull Context context) {
        super(context);

        inflateView(null);
    }

    public SearchBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflateView(attrs);
    }

    @BindingAdapter(value = "android:text")
    public static void setText(SearchBox searchBox, String value){
        // The cast makes the call resolve to the CharSequence overload instead of this one.
        setText(searchBox, (CharSequence) value);
    }

    // Writes only real changes, because setText fires the EditText's text watchers and, through
    // them, the binding listener. A null value over an empty field counts as no change. Spanned
    // text is compared with equals so that span changes still count, and plain text character by
    // character, e.g. a String "abc" over a field already holding abc is skipped.
    @BindingAdapter(value = "android:text")
    public static void setText(SearchBox searchBox, CharSequence text) {
        final EditText editText = searchBox.getEditText();
        final CharSequence oldText = editText.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return; // No change in the spans, so don't set anything.
            }
        } else if (!haveContentsChanged(text, oldText)) {
            return; // No content changes, so don't set anything.
        }
        editText.setText(text);
    }

    // True when exactly one side is null, false when both are. Otherwise lengths and then
    // characters are compared: "ab" against "ac" passes the length check and differs at index 1.
    private static boolean haveContentsChanged(CharSequence str1, CharSequence str2) {
        if ((str1 == null) != (str2 == null)) {
            return true;
        } else if (str1 == null) {
            return false;
        }
        final int length = str1.length();
        if (length != str2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (str1.charAt(i) != str2.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    @InverseBindingAdapter(attribute = "android:text", event = "textAttrChanged")
    public static String getTextString(SearchBox searchBox) {
        // Drops any spans and returns plain String content.
        return searchBox.getEditText().getText().toString();
    }

    @BindingAdapter(value = "textAttrChanged")
    public static void setTextWatcher(SearchBox searchBox, final InverseBindingListener textAttrChanged) {
        final TextWatcher newValue = textAttrChanged == null ? null : new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textAttrChanged != null) {
                    textAttrChanged.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // trackListener keeps the watcher in a view tag under R.id.textWatcher and returns the
        // previous one, which is removed before the new one is added so rebinding never stacks
        // watchers. A null listener just removes the old one.
        TextWatcher oldValue = ListenerUtil.trackListener(searchBox.getEditText(), newValue, R.id.textWatcher);
        if (oldValue != null) {
            searchBox.getEditText().removeTextChangedListener(oldValue);
        }
        if (newValue != null) {
            searchBox.getEditText().addTextChangedListener(newValue);
        }
    }

    private void inflateView(@Nullable AttributeSet attrs) {
        // Children are created and styled in code; the default hint set here is replaced when
        // attributes are given.
        setBackgroundColor(getResources().getColor(R.color.search_bar_color));

        layout = new LinearLayout(getContext());
        icon = new ImageView(getContext());
        editText = new EditText(getContext());
        clear = new ImageView(getContext());

        layout.setBackgroundResource(R.drawable.search_bar_input_background);
        icon.setPadding(Tools.dpToPx(10), 0, Tools.dpToPx(10), 0);
        icon.setImageResource(R.drawable.txtsearch_icon);
        editText.setBackground(null);
        editText.setPadding(0, 0, 0, 0);
        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        editText.setHint(getResources().getString(R.string.search));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setHintTextColor(0xFF8E8E93);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.search_bar_text_size));
        int clearPadding = Tools.dpToPx(10);
        clear.setPadding(clearPadding, clearPadding, clearPadding, clearPadding);
        clear.setImageResource(R.drawable.location_search_clear);
        clear.setContentDescription(getResources().getString(R.string.p2pjp_search_clear));

        if (attrs != null) {
            // Reads SearchBox attributes by index: 0 is the hint, 1 whether the clear button shows
            // (hidden by default) and 2 the initial text.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SearchBox);
            String hint = a.getString(0);
            String text = a.getString(2);
            boolean showClear = a.getBoolean(1, false);
            a.recycle();

            // Missing attributes become empty strings.
            editText.setHint(hint == null? "" : hint);
            editText.setText(text == null? "" : text);
            clear.setVisibility(showClear ? VISIBLE : GONE);
            AccessibilityTool.setContentDescription(editText, hint, AccessibilityTool.DescriptionType.SEARCH_BOX, getContext());

        } else {
            AccessibilityTool.setContentDescription(editText, getResources().getString(R.string.search), AccessibilityTool.DescriptionType.SEARCH_BOX, getContext());
        }
        AccessibilityTool.setContentDescription(clear, getResources().getString(R.string.talkback_search_field), AccessibilityTool.DescriptionType.BUTTON, getContext());

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.search_bar_height));
        int margin = getResources().getDimensionPixelSize(R.dimen.search_bar_left_right_margin);
        int topBottomMargin = getResources().getDimensionPixelSize(R.dimen.search_bar_top_bottom_margin);
        layoutParams.setMargins(margin, topBottomMargin, margin, topBottomMargin);
        addView(layout, layoutParams);

        layout.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the text field take whatever the icon and the 36dp clear
        // button leave.
        layout.addView(editText, new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.search_bar_height), 1));
        layout.addView(clear, new LinearLayout.LayoutParams(Tools.dpToPx(36), Tools.dpToPx(36)));

        ((LinearLayout.LayoutParams) icon.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) editText.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) clear.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        // Gravity was changed on the params in place after addView, so each child asks for a new
        // layout pass.
        icon.requestLayout();
        editText.requestLayout();
        clear.requestLayout();

        // Clearing goes through setText, so watchers and any bound text see the empty string.
        clear.setOnClickListener(v -> {
            editText.setText("");
        });
    }

    public EditText getEditText(){
        return editText;
    }

    // Takes a View visibility constant as is; the boolean overload maps true to VISIBLE and false
    // to GONE.
    public void setClearIconVisibility(int visibility){
        clear.setVisibility(visibility);
    }

    public void setClearIconVisibility(boolean visibility){
        clear.setVisibility(visibility? VISIBLE: GONE);
    }

    public void clear() {
        editText.setText("");
    }

    public void clearEditTextFocus(){
        // Drops focus only; the text is kept.
        getEditText().clearFocus();
    }
}
