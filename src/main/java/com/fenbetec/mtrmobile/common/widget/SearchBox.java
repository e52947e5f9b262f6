/*
 * Builds a search field in code: a colored root holding a rounded container with a search icon, a
 * single-line EditText and a clear icon. XML attributes can set the hint, text, clear icon
 * visibility and an alternative icon and hint color. The static helpers read and write the text
 * and attach a change listener for two-way data binding. setTextIfChanged writes only when the
 * content differs, so a text watcher does not fire on an unchanged value. Colors come from the
 * application's current activity, so one must exist when the view is built.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.InverseBindingListener;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import androidx.databinding.adapters.ListenerUtil;

import utilV2.AccessibilityUtils;

public class SearchBox extends FrameLayout {

    private LinearLayout container;
    private ImageView searchIcon;
    private EditText editText;
    private ImageView clearIcon;

    public SearchBox(Context context) {
        super(context);
        initViews(null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // The root shows this color around the inner container, inside the container's margins.
        setBackgroundColor(getResources().getColor(R.color.line));

        container = new LinearLayout(getContext());
        searchIcon = new ImageView(getContext());
        editText = new EditText(getContext());
        clearIcon = new ImageView(getContext());

        // Container
        container.setBackgroundResource(R.drawable.search_bar_input_background);

        // Search Icon
        searchIcon.setImageResource(R.drawable.txtsearch_icon_2);
        // The icon is 16dp square, with 12dp on the left and 8dp before the text.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(MtrUtils.dpToPx(16), MtrUtils.dpToPx(16));
        iconParams.rightMargin = MtrUtils.dpToPx(8);
        iconParams.leftMargin = MtrUtils.dpToPx(12);
        searchIcon.setLayoutParams(iconParams);

        // EditText
        editText.setBackground(null);
        editText.setPadding(0, 0, 0, 0);
        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        editText.setHint(getResources().getString(R.string.search));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setSingleLine();
        // The keyboard shows a Done action instead of a newline, because the field is single-line.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Colors are read from the current activity rather than from this view's context.
        editText.setHintTextColor(MTRMobileApplication.getCurrentActivity().getColor(R.color.greyish_brown));
        editText.setTextColor(MTRMobileApplication.getCurrentActivity().getColor(R.color.black));

        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        MtrUtils.dpToPx(10);

        // Clear Icon
        clearIcon.setImageResource(R.drawable.location_search_clear_2);
        LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams(MtrUtils.dpToPx(16), MtrUtils.dpToPx(16));
        clearParams.rightMargin = MtrUtils.dpToPx(10);
        clearIcon.setLayoutParams(clearParams);
        clearIcon.setContentDescription(getResources().getString(R.string.p2pjp_search_clear));

        // Only the XML constructor passes attributes. A view built with the one-argument
        // constructor keeps the default search hint and a visible clear icon.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SearchBox);
            String hint = typedArray.getString(R.styleable.SearchBox_hint);
            String text = typedArray.getString(R.styleable.SearchBox_text);
            // When the attribute is absent, the clear icon is hidden.
            boolean showClear = typedArray.getBoolean(R.styleable.SearchBox_showClear, false);

            boolean isMallUI = typedArray.getBoolean(R.styleable.SearchBox_isMallUI, false);

            typedArray.recycle();

            // A missing hint attribute sets an empty hint here, replacing the default search hint
            // set above.
            editText.setHint(hint != null ? hint : "");
            editText.setText(text != null ? text : "");
            clearIcon.setVisibility(showClear ? View.VISIBLE : View.GONE);

            // The mall style changes only the search icon and the hint color.
            if(isMallUI) {
                searchIcon.setImageResource(R.drawable.v3_icon_search_blue);
                editText.setHintTextColor(MTRMobileApplication.getCurrentActivity().getColor(R.color.v3_color_6F8799));
            }

            AccessibilityUtils.setAccessibility(
                    editText,
                    hint,
                    AccessibilityUtils.AccessibilityRole.SEARCH_BOX,
                    getContext()
            );
        } else {
            // Without attributes, the accessibility label is the same default search string used
            // for the hint.
            AccessibilityUtils.setAccessibility(
                    editText,
                    getResources().getString(R.string.search),
                    AccessibilityUtils.AccessibilityRole.SEARCH_BOX,
                    getContext()
            );
        }

        AccessibilityUtils.setAccessibility(
                clearIcon,
                getResources().getString(R.string.talkback_search_field),
                AccessibilityUtils.AccessibilityRole.BUTTON,
                getContext()
        );

        // Layout params for Container
        LayoutParams containerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MtrUtils.dpToPx(36));

        int margin = MtrUtils.dpToPx(24);

        int topAndBottomMargin = getResources().getDimensionPixelSize(R.dimen.search_bar_top_bottom_margin);
        topAndBottomMargin = MtrUtils.dpToPx(10);
        // Leaves 24dp on each side and 10dp above and below around the 36dp-high container.
        containerParams.setMargins(margin, topAndBottomMargin, margin, topAndBottomMargin);

        addView(container, containerParams);

        container.addView(searchIcon, iconParams);
        // A width of 0 with weight 1 lets the text take all the width left between the two icons.
        container.addView(editText, new LinearLayout.LayoutParams(
                0,
                getResources().getDimensionPixelSize(R.dimen.search_bar_height),
                1.0f));

        container.addView(clearIcon, clearParams);

        // Set gravity for child views
        ((LinearLayout.LayoutParams) searchIcon.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) editText.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) clearIcon.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;

        // Request layout for child views
        searchIcon.requestLayout();
        editText.requestLayout();
        clearIcon.requestLayout();

        // Set listener for clearIcon click
        clearIcon.setOnClickListener(this::onClearClick);
    }

    /**
     * Clearing the text notifies any attached text watcher, then the click is passed to the
     * analytics tracker.
     */
    private void onClearClick(View v) {
        editText.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public ImageView getClear() {
        return clearIcon;
    }

    public EditText getEditText() {
        return editText;
    }

    public void clearText() {
        editText.setText("");
    }

    public void unfocusEditText() {
        getEditText().clearFocus();
    }

    public void setBoxBackground(int resid) {
        container.setBackgroundResource(resid);
    }

    public void setClearIconVisibility(int visibility) {
        clearIcon.setVisibility(visibility);
    }

    public void setHints(String hint) {
        editText.setHint(hint);
    }

    public void setRootViewBackground(int color) {
        setBackgroundColor(color);
    }

    public void setClearIconVisibility(boolean visibility) {
        clearIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares content char by char, so a String and an Editable holding the same characters are
     * equal. For example, "ab" and "ac" differ at index 1, and "ab" and "abc" differ by length.
     */
    private static boolean isTextDifferent(CharSequence s1, CharSequence s2) {
        // True when exactly one of the two values is null.
        if (s1 == null != (s2 == null)) {
            return true;
        }

        if (s1 == null) {
            return false;
        }

        int length = s1.length();
        if (length != s2.length()) {
            return true;
        }

        for (int i = 0; i < length; i++) {
            if (s1.charAt(i) != s2.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    public static String getSearchText(SearchBox searchbox) {
        return searchbox.getEditText().getText().toString();
    }

    public static void setTextIfChanged(SearchBox searchbox, CharSequence text) {
        EditText editText = searchbox.getEditText();
        CharSequence old = editText.getText();
        // Returns early for the same instance, or when a null value meets an already empty field.
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Spanned text is compared with equals, so different spans can count as a change. Plain
        // text is compared only by its characters.
        if (text instanceof Spanned) {
            if (text.equals(old)) {
                return;
            }
        } else if (!isTextDifferent(text, old)) {
            return;
        }
        // Reached only when the content differs, which avoids firing the change listener for an
        // equal value.
        editText.setText(text);
    }

    /**
     * Attaches the data binding change listener, remembering it under the textWatcher id on the
     * EditText. Calling it again replaces the previous watcher instead of adding another, and a
     * null listener removes it.
     */
    public static void setTextChangeListener(SearchBox searchbox, final InverseBindingListener listener) {
        TextWatcher newValue = null;
        if (listener != null) {
            newValue = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires on every edit, including those made by setText, so the binding can
                    // read the new text back.
                    if (listener != null) {
                        listener.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
        }
        TextWatcher oldValue = ListenerUtil.trackListener(searchbox.getEditText(),
                newValue, R.id.textWatcher);
        if (oldValue != null) {
            searchbox.getEditText().removeTextChangedListener(oldValue);
        }
        if (newValue != null) {
            searchbox.getEditText().addTextChangedListener(newValue);
        }
    }

    /**
     * Routes through setTextIfChanged, so an equal keyword leaves the field and its listeners
     * untouched.
     */
    public static void setSearchText(SearchBox searchbox, String keyword) {
        setTextIfChanged(searchbox, keyword);
    }
}
