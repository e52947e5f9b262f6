/*
 * Draws the picker's bottom bar of a positive, a negative and a switcher button and routes their
 * clicks to a ButtonHandler.ButtonListener. The constructor wraps the context in the picker theme
 * and calls applyStyle. That method inflates the panel, reads colors and a presentation mode from
 * the theme, and stores either the text buttons or the icon views in positiveView and
 * negativeView. setSwitcher sets the switcher's visibility and the listener that onClick calls, so
 * it has to run before any button is clicked. setPositiveEnabled then works on whichever positive
 * view was chosen.
 */
package com.fenbetec.mtrmobile.sublimepickerlibrary.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.util.ThemeUtil;

public class ButtonLayout extends LinearLayout implements View.OnClickListener {
    ButtonHandler.ButtonListener listener;
    Button switcherButton;
    View negativeView;
    View positiveView;

    int backgroundColor;
    /**
     * Set only in icon mode; setPositiveEnabled uses it as the base color of the positive icon.
     */
    int iconColor;
    /**
     * Alpha from 0 to 255, applied to the positive icon while it is disabled.
     */
    int disabledAlpha;

    public ButtonLayout(Context context) {
        this(context, null);
    }

    public ButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.spButtonLayoutStyle);
    }

    public ButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(ThemeUtil.resolveThemeWrapper(context, R.attr.sublimePickerStyle, R.style.SublimePickerStyleLight,
                R.attr.spButtonLayoutStyle, R.style.ButtonLayoutStyle), attrs, defStyle);
        applyStyle();
    }

    void applyStyle() {
        Context context = getContext();
        Resources res = getResources();
        // Attributes are read from the wrapped theme alone, not from the XML attributes given to
        // the constructor, and the array is recycled in the finally block.
        TypedArray a =  context.obtainStyledAttributes(R.styleable.ButtonLayout);

        // setLayoutDirection exists only from API 17 on, hence the check.
        if (ThemeUtil.isAtLeastJellyBeanMr1()) {
            setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        setPadding(res.getDimensionPixelSize(R.dimen.sp_button_bar_padding_start),
                res.getDimensionPixelSize(R.dimen.sp_button_bar_padding_top),
                res.getDimensionPixelSize(R.dimen.sp_button_bar_padding_end),
                res.getDimensionPixelSize(R.dimen.sp_button_bar_padding_bottom));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the panel to this view puts its children inside the bar, which the
        // findViewById calls below rely on.
        inflater.inflate(R.layout.sublime_button_panel_layout, this, true);

        switcherButton = (Button) findViewById(R.id.buttonSwitcher);
        Button positiveButton = (Button) findViewById(R.id.buttonPositive);
        Button negativeButton = (Button) findViewById(R.id.buttonNegative);
        ImageView positiveImageView = (ImageView) findViewById(R.id.imageViewPositive);
        ImageView negativeImageView = (ImageView) findViewById(R.id.imageViewNegative);

        try {
            TypedValue disabledAlphaValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.disabledAlpha, disabledAlphaValue, true);

            // A theme value of 0.5 gives (int)(0.5 × 255) = 127; when the attribute is not a
            // float, 122 is used.
            disabledAlpha = disabledAlphaValue.type == TypedValue.TYPE_FLOAT ? (int)(disabledAlphaValue.getFloat() * 255f) : 122;

            int presentation = a.getInt(R.styleable.ButtonLayout_spPresentation, 0);
            int buttonBgColor = a.getColor(R.styleable.ButtonLayout_spButtonBgColor, ThemeUtil.colorButtonNormal);
            int buttonPressedBgColor = a.getColor(R.styleable.ButtonLayout_spButtonPressedBgColor, ThemeUtil.colorControlHighlight);
            backgroundColor = a.getColor(R.styleable.ButtonLayout_spButtonBarBgColor, Color.TRANSPARENT);

            // The switcher gets the pressed-state background in both presentations.
            ThemeUtil.setBackgroundCompat(switcherButton, ThemeUtil.createButtonBackground(context, buttonBgColor, buttonPressedBgColor));
            setBackgroundColor(backgroundColor);

            // Presentation 0 uses text buttons, any other value uses icons
            if (presentation == 0) {
                positiveButton.setVisibility(VISIBLE);
                negativeButton.setVisibility(VISIBLE);

                positiveButton.setText(res.getString(R.string.ok));
                negativeButton.setText(res.getString(R.string.cancel));

                ThemeUtil.setBackgroundCompat(positiveButton, ThemeUtil.createButtonBackground(context, buttonBgColor, buttonPressedBgColor));
                ThemeUtil.setBackgroundCompat(negativeButton, ThemeUtil.createButtonBackground(context, buttonBgColor, buttonPressedBgColor));

                positiveView = positiveButton;
                negativeView = negativeButton;
            } else {
                positiveImageView.setVisibility(VISIBLE);
                negativeImageView.setVisibility(VISIBLE);

                iconColor = a.getColor(R.styleable.ButtonLayout_spIconColor, ThemeUtil.colorAccent);
                positiveImageView.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
                negativeImageView.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);

                ThemeUtil.setBackgroundCompat(positiveImageView, ThemeUtil.createOvalBackground(buttonBgColor, buttonPressedBgColor));
                ThemeUtil.setBackgroundCompat(negativeImageView, ThemeUtil.createOvalBackground(buttonBgColor, buttonPressedBgColor));

                positiveView = positiveImageView;
                negativeView = negativeImageView;
            }
        } finally {
            a.recycle();
        }

        // Listeners go only on the pair chosen above, plus the switcher.
        positiveView.setOnClickListener(this);
        negativeView.setOnClickListener(this);
        switcherButton.setOnClickListener(this);
    }

    public void setSwitcher(boolean visible, ButtonHandler.ButtonListener listener) {
        // Hiding uses GONE, so the switcher gives up its space in the bar.
        this.switcherButton.setVisibility(visible ? VISIBLE: GONE);
        this.listener = listener;
    }

    public boolean isSwitcherVisible() {
        // INVISIBLE and GONE both count as hidden.
        return switcherButton.getVisibility() == View.VISIBLE;
    }

    public void setSwitcherText(CharSequence text) {
        this.switcherButton.setText(text);
    }

    public void setPositiveEnabled(boolean enabled) {
        positiveView.setEnabled(enabled);
        if (positiveView instanceof ImageView) {
            // Example: icon color 0xFF3F51B5 with disabledAlpha 127 becomes 0x7F3F51B5, keeping
            // the same RGB with the new alpha. Enabling again restores iconColor, while text
            // buttons rely on setEnabled alone.
            int colorFilter = iconColor;
            // A disabled icon keeps its color with the theme's disabled alpha
            if (!enabled)
                colorFilter = (colorFilter & 0x00FFFFFF) | (disabledAlpha << 24);

            ((ImageView) positiveView).setColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, and the click is reported to the tracker after the
        // listener has run, whichever view it was.
        if (v == positiveView) {
            listener.onConfirm();
        } else if (v == negativeView) {
            listener.onCancel();
        } else if (v == switcherButton) {
            listener.onSwitch();
        }
        
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
