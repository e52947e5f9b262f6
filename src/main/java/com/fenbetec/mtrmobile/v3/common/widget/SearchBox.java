package com.fenbetec.mtrmobile.v3.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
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

/**
 * Search field built in code: a container with a search icon, a single-line EditText and a clear
 * icon, plus static helpers for data binding.
 */
public class SearchBox extends FrameLayout {
    private ImageView clearIcon;
    private OnClearClickListener clearClickListener;
    private EditText editText;
    private LinearLayout layoutContainer;
    private ImageView searchIcon;
    private Boolean typeValue;

    /** The clear icon at the end of the box. */
    public ImageView getClear() {
        return clearIcon;
    }

    public interface OnClearClickListener {
        void onClear();
    }

    /**
     * Compares char by char and handles null; spans are ignored, so styled and plain text with the
     * same characters count as equal.
     */
    private static boolean isTextDifferent(CharSequence charSequence, CharSequence charSequence2) {
        if ((charSequence == null) != (charSequence2 == null)) {
            return true;
        }
        if (charSequence == null) {
            return false;
        }
        int length = charSequence.length();
        if (length != charSequence2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (charSequence.charAt(i) != charSequence2.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    private void onClearClicked(View view) {
        // setText fires the text watchers right away, so bound values are updated before the clear
        // listener runs.
        this.editText.setText("");
        OnClearClickListener onClearClickListener = this.clearClickListener;
        if (onClearClickListener != null) {
            onClearClickListener.onClear();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void setTextIfChanged(SearchBox searchBox, CharSequence charSequence) {
        EditText editText = searchBox.getEditText();
        CharSequence text = editText.getText();
        // Spanned input is compared with equals, so a change only in spans still updates; plain
        // input is compared by characters only.
        boolean zEquals = charSequence instanceof Spanned ? charSequence.equals(text) : !isTextDifferent(charSequence, text);
        // Null and empty text count as equal, so binding null leaves an empty field untouched.
        if (charSequence == text || (charSequence == null && text.length() == 0)) {
            zEquals = true;
        }
        // Not calling setText when nothing changed avoids firing the watchers again and moving the
        // cursor.
        if (zEquals) {
            return;
        }
        editText.setText(charSequence);
    }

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

    public static String getTextOf(SearchBox searchBox) {
        return searchBox.getEditText().getText().toString();
    }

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
                public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                    InverseBindingListener changeListener = listener;
                    if (changeListener != null) {
                        changeListener.onChange();
                    }
                }
            };
        }
        // Any watcher returned here is removed before the new one is added, so rebinding never
        // stacks watchers, and a null listener only removes the old one.
        TextWatcher textWatcher2 = ListenerUtil.trackListener(searchBox.getEditText(), textWatcher, R.id.textWatcher);
        if (textWatcher2 != null) {
            searchBox.getEditText().removeTextChangedListener(textWatcher2);
        }
        if (textWatcher != null) {
            searchBox.getEditText().addTextChangedListener(textWatcher);
        }
    }

    public static void setTextValue(SearchBox searchBox, String str) {
        setTextIfChanged(searchBox, str);
    }

    public void setBoxBackground(int i2) {
        this.layoutContainer.setBackgroundResource(i2);
    }

    public void setClearIconVisibility(int i2) {
        this.clearIcon.setVisibility(i2);
    }

    public void setHints(String str) {
        this.editText.setHint(str);
    }

    public void setOnClearClickListener(OnClearClickListener onClearClickListener) {
        this.clearClickListener = onClearClickListener;
    }

    public void setRootViewBackground(int i2) {
        setBackgroundColor(i2);
    }

    public void setTypeValue(Boolean bool) {
        this.typeValue = bool;
    }

    public SearchBox(Context context) {
        super(context);
        // typeValue starts false and is overridden only by the XML attribute.
        this.typeValue = Boolean.FALSE;
        initView(null);
    }

    private void initView(AttributeSet attributeSet) {
        setBackgroundColor(getResources().getColor(R.color.v3_color_003562));
        this.layoutContainer = new LinearLayout(getContext());
        this.searchIcon = new ImageView(getContext());
        this.editText = new EditText(getContext());
        this.clearIcon = new ImageView(getContext());
        this.layoutContainer.setBackgroundResource(R.drawable.v3_search_bar_input_background_text);
        this.searchIcon.setImageResource(R.drawable.txtsearch_icon_2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MtrUtils.dpToPx(16), MtrUtils.dpToPx(16));
        layoutParams.rightMargin = MtrUtils.dpToPx(8);
        layoutParams.leftMargin = MtrUtils.dpToPx(16);
        this.searchIcon.setLayoutParams(layoutParams);
        this.editText.setBackground(null);
        this.editText.setPadding(0, 0, 0, 0);
        this.editText.setEllipsize(TextUtils.TruncateAt.END);
        // 19 is Gravity.CENTER_VERTICAL (16) combined with Gravity.LEFT (3).
        this.editText.setGravity(19);
        this.editText.setHint(getResources().getString(R.string.search));
        // 1 is InputType.TYPE_CLASS_TEXT, and 6 below is EditorInfo.IME_ACTION_DONE.
        this.editText.setInputType(1);
        this.editText.setSingleLine();
        this.editText.setImeOptions(6);
        // Needs a current activity, since these colours are read from it and not from this view's
        // context.
        this.editText.setHintTextColor(MTRMobileApplication.getCurrentActivity().getColor(R.color.v3_color_6F8799));
        this.editText.setTextColor(MTRMobileApplication.getCurrentActivity().getColor(R.color.black));
        int iDpToPx = MtrUtils.dpToPx(10);
        this.clearIcon.setImageResource(R.drawable.v3_location_search_clear);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(MtrUtils.dpToPx(16), MtrUtils.dpToPx(16));
        layoutParams2.rightMargin = iDpToPx;
        this.clearIcon.setLayoutParams(layoutParams2);
        this.clearIcon.setContentDescription(getResources().getString(R.string.p2pjp_search_clear));
        if (attributeSet != null) {
            // Attributes apply only when the view comes from XML; the context-only constructor
            // keeps the defaults set above.
            TypedArray typedArrayObtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.SearchBox);
            String string = typedArrayObtainStyledAttributes.getString(R.styleable.SearchBox_hint);
            String string2 = typedArrayObtainStyledAttributes.getString(R.styleable.SearchBox_text);
            boolean z2 = typedArrayObtainStyledAttributes.getBoolean(R.styleable.SearchBox_showClear, false);
            this.typeValue = Boolean.valueOf(typedArrayObtainStyledAttributes.getBoolean(R.styleable.SearchBox_typedValue, false));
            typedArrayObtainStyledAttributes.recycle();
            this.editText.setHint(string != null ? string : "");
            this.editText.setText(string2 == null ? "" : string2);
            // 0 is VISIBLE and 8 is GONE; the clear icon is hidden unless showClear is true.
            this.clearIcon.setVisibility(z2 ? 0 : 8);
            if (this.typeValue.booleanValue()) {
                // When typedValue is true the size is in sp (unit 2) and follows the font-scale
                // setting; otherwise it is in dp (unit 1).
                this.editText.setTextSize(2, 14.0f);
            } else {
                this.editText.setTextSize(1, 14.0f);
            }
            AccessibilityUtils.applyAccessibility(this.editText, string, AccessibilityUtils.AccessibilityRole.SEARCH_BOX, getContext());
        } else {
            AccessibilityUtils.applyAccessibility(this.editText, getResources().getString(R.string.search), AccessibilityUtils.AccessibilityRole.SEARCH_BOX, getContext());
        }
        AccessibilityUtils.applyAccessibility(this.clearIcon, getResources().getString(R.string.talkback_search_clear), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        // -1 is MATCH_PARENT; the container is 38dp tall with 24dp side margins.
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, MtrUtils.dpToPx(38));
        int iDpToPx2 = MtrUtils.dpToPx(24);
        getResources().getDimensionPixelSize(R.dimen.search_bar_top_bottom_margin);
        layoutParams3.setMargins(iDpToPx2, MtrUtils.dpToPx(6), iDpToPx2, MtrUtils.dpToPx(16));
        addView(this.layoutContainer, layoutParams3);
        // 16 is Gravity.CENTER_VERTICAL.
        this.layoutContainer.setGravity(16);
        this.layoutContainer.addView(this.searchIcon, layoutParams);
        // Width 0 with weight 1 lets the EditText take the space left between the two icons.
        this.layoutContainer.addView(this.editText, new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.search_bar_height), 1.0f));
        this.layoutContainer.addView(this.clearIcon, layoutParams2);
        ((LinearLayout.LayoutParams) this.searchIcon.getLayoutParams()).gravity = 16;
        ((LinearLayout.LayoutParams) this.editText.getLayoutParams()).gravity = 16;
        ((LinearLayout.LayoutParams) this.clearIcon.getLayoutParams()).gravity = 16;
        // Gravity was changed on params that are already attached, so each child asks for a new
        // layout.
        this.searchIcon.requestLayout();
        this.editText.requestLayout();
        this.clearIcon.requestLayout();
        this.clearIcon.setOnClickListener(view -> onClearClicked(view));
    }

    public void setClearIconVisibility(boolean z2) {
        this.clearIcon.setVisibility(z2 ? 0 : 8);
    }

    public SearchBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.typeValue = Boolean.FALSE;
        initView(attributeSet);
    }
}
