/*
 * Search field built entirely in code: a FrameLayout holding one row with a search icon, a
 * single-line EditText that takes the remaining width, and a clear icon. XML attributes for hint,
 * text, showClear and typedValue are read once, during construction. The static methods provide a
 * text getter, a setter that skips unchanged text and a watcher registration that reports each
 * edit to an InverseBindingListener. Together these let the EditText text be bound both ways
 * without update loops. Tapping the clear icon empties the text and then notifies the
 * OnClearClickListener.
 */
package com.fenbetec.mtrmobile.v3.common.widget;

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
    private ImageView clearIcon;
    /**
     * Optional; onClearClicked checks it for null, so clearing works without a listener.
     */
    private OnClearClickListener clearClickListener;
    private EditText editText;
    private LinearLayout layoutContainer;
    private ImageView searchIcon;
    /**
     * Each constructor sets this to false before initView. It is read only inside initView, to
     * choose sp or dp text size, so calling setTypeValue after construction leaves the size
     * unchanged.
     */
    private Boolean typeValue;

    /** The clear icon at the end of the box. */
    public ImageView getClear() {
        return clearIcon;
    }

    /**
     * Notified after the clear icon has emptied the text.
     */
    public interface OnClearClickListener {
        void onClear();
    }

    /**
     * Compares character by character without building strings. A null and a non-null value count
     * as different, and two nulls as equal; "ab" against "ac" differs at index 1.
     */
    private static boolean isTextDifferent(CharSequence newText, CharSequence oldText) {
        if ((newText == null) != (oldText == null)) {
            return true;
        }
        if (newText == null) {
            return false;
        }
        int length = newText.length();
        // Unequal lengths settle the result before the loop, which also keeps charAt within both
        // sequences.
        if (length != oldText.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (newText.charAt(i) != oldText.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text is emptied first, so text watchers and any bound listener see the empty value
     * before onClear runs; the click is then reported to Sensors Data.
     */
    private void onClearClicked(View view) {
        this.editText.setText("");
        OnClearClickListener onClearClickListener = this.clearClickListener;
        if (onClearClickListener != null) {
            onClearClickListener.onClear();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void setTextIfChanged(SearchBox searchBox, CharSequence newText) {
        EditText editText = searchBox.getEditText();
        CharSequence text = editText.getText();
        // Spanned input is judged by its own equals, and plain text by the character comparison
        // above.
        boolean unchanged = newText instanceof Spanned ? newText.equals(text) : !isTextDifferent(newText, text);
        // The same object, or null against an empty field, also counts as unchanged, so binding
        // null never rewrites an empty box.
        if (newText == text || (newText == null && text.length() == 0)) {
            unchanged = true;
        }
        // Returning early avoids setText, which would reset the cursor and fire the watcher
        // registered by setTextChangeListener again.
        if (unchanged) {
            return;
        }
        editText.setText(newText);
    }

    /**
     * Unlike the clear icon, this does not notify the OnClearClickListener, though text watchers
     * still see the change.
     */
    public void clearText() {
        this.editText.setText("");
    }

    public void clearEditFocus() {
        getEditText().clearFocus();
    }

    public EditText getEditText() {
        return this.editText;
    }

    public LinearLayout getLayout() {
        return this.layoutContainer;
    }

    /**
     * toString drops any styling, so the value handed back is plain text.
     */
    public static String getTextOf(SearchBox searchBox) {
        return searchBox.getEditText().getText().toString();
    }

    /**
     * Replaces the watcher registered earlier through this method with one that calls
     * listener.onChange on every change; a null listener only removes the old watcher.
     */
    public static void setTextChangeListener(SearchBox searchBox, InverseBindingListener listener) {
        TextWatcher textWatcher;
        if (listener == null) {
            textWatcher = null;
        } else {
            textWatcher = new TextWatcher() {
                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable editable) {
                }

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires for typing and for setText calls alike, which is why setTextIfChanged
                    // skips equal text.
                    InverseBindingListener changeListener = listener;
                    if (changeListener != null) {
                        changeListener.onChange();
                    }
                }
            };
        }
        // trackListener keeps the new watcher in the R.id.textWatcher view tag and returns the
        // previous one, so only watchers added through this method are swapped and other watchers
        // stay attached.
        TextWatcher oldWatcher = ListenerUtil.trackListener(searchBox.getEditText(), textWatcher, R.id.textWatcher);
        if (oldWatcher != null) {
            searchBox.getEditText().removeTextChangedListener(oldWatcher);
        }
        if (textWatcher != null) {
            searchBox.getEditText().addTextChangedListener(textWatcher);
        }
    }

    /**
     * String entry point for the same update that does nothing when the text is equal.
     */
    public static void setTextValue(SearchBox searchBox, String text) {
        setTextIfChanged(searchBox, text);
    }

    public void setBoxBackground(int resId) {
        this.layoutContainer.setBackgroundResource(resId);
    }

    /**
     * Takes a View visibility constant such as View.GONE; the boolean overload maps true to
     * VISIBLE and false to GONE.
     */
    public void setClearIconVisibility(int visibility) {
        this.clearIcon.setVisibility(visibility);
    }

    public void setHints(String hint) {
        this.editText.setHint(hint);
    }

    public void setOnClearClickListener(OnClearClickListener onClearClickListener) {
        this.clearClickListener = onClearClickListener;
    }

    /**
     * Colours the outer frame around the rounded container, replacing the colour set in initView.
     */
    public void setRootViewBackground(int color) {
        setBackgroundColor(color);
    }

    public void setTypeValue(Boolean typeValue) {
        this.typeValue = typeValue;
    }

    /**
     * Built from code with no attributes: the hint is the default search string, the clear icon
     * keeps its default visibility, and no text size is applied.
     */
    public SearchBox(Context context) {
        super(context);
        this.typeValue = Boolean.FALSE;
        initView(null);
    }

    /**
     * Creates and styles the children, applies attributes when present, and then adds everything
     * to the container.
     */
    private void initView(AttributeSet attributeSet) {
        setBackgroundColor(getResources().getColor(R.color.v3_color_003562));
        this.layoutContainer = new LinearLayout(getContext());
        this.searchIcon = new ImageView(getContext());
        this.editText = new EditText(getContext());
        this.clearIcon = new ImageView(getContext());
        this.layoutContainer.setBackgroundResource(R.drawable.v3_search_bar_input_background_text);
        this.searchIcon.setImageResource(R.drawable.txtsearch_icon_2);
        // The same params object is passed to addView later, so these margins are the ones used in
        // layout.
        LinearLayout.LayoutParams searchIconParams = new LinearLayout.LayoutParams(MtrUtils.dpToPx(16), MtrUtils.dpToPx(16));
        searchIconParams.rightMargin = MtrUtils.dpToPx(8);
        searchIconParams.leftMargin = MtrUtils.dpToPx(16);
        this.searchIcon.setLayoutParams(searchIconParams);
        this.editText.setBackground(null);
        this.editText.setPadding(0, 0, 0, 0);
        this.editText.setEllipsize(TextUtils.TruncateAt.END);
        // The text is centred vertically and starts at the left.
        this.editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.editText.setHint(getResources().getString(R.string.search));
        // Plain text on a single line, with Done as the keyboard action.
        this.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        this.editText.setSingleLine();
        this.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Colours are resolved through the application's current activity rather than this view's
        // context, so construction needs a current activity.
        this.editText.setHintTextColor(MTRMobileApplication.getCurrentActivity().getColor(R.color.v3_color_6F8799));
        this.editText.setTextColor(MTRMobileApplication.getCurrentActivity().getColor(R.color.black));
        int clearIconMargin = MtrUtils.dpToPx(10);
        this.clearIcon.setImageResource(R.drawable.v3_location_search_clear);
        LinearLayout.LayoutParams clearIconParams = new LinearLayout.LayoutParams(MtrUtils.dpToPx(16), MtrUtils.dpToPx(16));
        clearIconParams.rightMargin = clearIconMargin;
        this.clearIcon.setLayoutParams(clearIconParams);
        this.clearIcon.setContentDescription(getResources().getString(R.string.p2pjp_search_clear));
        // Attribute values are read only here; later changes go through setters such as setHints
        // and setClearIconVisibility.
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.SearchBox);
            String hint = typedArray.getString(R.styleable.SearchBox_hint);
            String text = typedArray.getString(R.styleable.SearchBox_text);
            boolean showClear = typedArray.getBoolean(R.styleable.SearchBox_showClear, false);
            this.typeValue = Boolean.valueOf(typedArray.getBoolean(R.styleable.SearchBox_typedValue, false));
            // Recycled once every needed value has been copied into locals.
            typedArray.recycle();
            // A missing hint or text attribute becomes an empty string, so an XML box without a
            // hint shows none, replacing the default search hint set above.
            this.editText.setHint(hint != null ? hint : "");
            this.editText.setText(text == null ? "" : text);
            // The clear icon is hidden unless showClear is true.
            this.clearIcon.setVisibility(showClear ? View.VISIBLE : View.GONE);
            if (this.typeValue.booleanValue()) {
                // When typedValue is true the size is in sp and follows the font-scale
                // setting; otherwise it is in dp.
                this.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            } else {
                this.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            }
            // With attributes, the accessibility label is the hint attribute; without them it is
            // the search string.
            AccessibilityUtils.applyAccessibility(this.editText, hint, AccessibilityUtils.AccessibilityRole.SEARCH_BOX, getContext());
        } else {
            AccessibilityUtils.applyAccessibility(this.editText, getResources().getString(R.string.search), AccessibilityUtils.AccessibilityRole.SEARCH_BOX, getContext());
        }
        // The clear icon gets its own accessibility label, separate from the content description
        // set above.
        AccessibilityUtils.applyAccessibility(this.clearIcon, getResources().getString(R.string.talkback_search_clear), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        // Full width; the container is 38dp tall with 24dp side margins.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, MtrUtils.dpToPx(38));
        int sideMargin = MtrUtils.dpToPx(24);
        getResources().getDimensionPixelSize(R.dimen.search_bar_top_bottom_margin);
        // 6dp above the container and 16dp below it.
        containerParams.setMargins(sideMargin, MtrUtils.dpToPx(6), sideMargin, MtrUtils.dpToPx(16));
        addView(this.layoutContainer, containerParams);
        // The icons and the text are centred vertically in the row.
        this.layoutContainer.setGravity(Gravity.CENTER_VERTICAL);
        this.layoutContainer.addView(this.searchIcon, searchIconParams);
        // A width of 0 with weight 1 makes the EditText take whatever space the two icons and
        // their margins leave.
        this.layoutContainer.addView(this.editText, new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.search_bar_height), 1.0f));
        this.layoutContainer.addView(this.clearIcon, clearIconParams);
        ((LinearLayout.LayoutParams) this.searchIcon.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) this.editText.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        ((LinearLayout.LayoutParams) this.clearIcon.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        // The gravities were set on the params after addView, so each child requests a new layout
        // for them to take effect.
        this.searchIcon.requestLayout();
        this.editText.requestLayout();
        this.clearIcon.requestLayout();
        this.clearIcon.setOnClickListener(view -> onClearClicked(view));
    }

    public void setClearIconVisibility(boolean visible) {
        this.clearIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * XML constructor: typeValue starts false and initView replaces it with the typedValue
     * attribute.
     */
    public SearchBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.typeValue = Boolean.FALSE;
        initView(attributeSet);
    }
}
