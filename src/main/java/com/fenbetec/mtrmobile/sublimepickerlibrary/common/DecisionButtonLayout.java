/*
 * Draws a two-button confirm and cancel bar and reports clicks to a DecisionListener. The
 * constructor wraps the context in the picker theme and calls applyStyle. That method inflates the
 * layout, reads colors and a presentation mode from the theme, and keeps either the text buttons
 * or the icon views in positiveView and negativeView. The listener comes from setListener and has
 * to be set before a button is clicked, since onClick calls it directly. setPositiveEnabled greys
 * out the positive view in either presentation.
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

public class DecisionButtonLayout extends LinearLayout implements View.OnClickListener {
        /**
         * Null until setListener runs.
         */
        DecisionListener listener;
        /**
         * These hold the text buttons or the icon views, whichever presentation applyStyle chose,
         * and later calls act on them.
         */
        View negativeView;
        View positiveView;

        int backgroundColor;
        /**
         * Stays 0 in text mode, where it is never read.
         */
        int iconColor;
        int disabledAlpha;

        public DecisionButtonLayout(Context context) {
            this(context, null);
        }

        public DecisionButtonLayout(Context context, AttributeSet attrs) {
            this(context, attrs, R.attr.spButtonLayoutStyle);
        }

        public DecisionButtonLayout(Context context, AttributeSet attrs, int defStyle) {
            super(ThemeUtil.resolveThemeWrapper(context, R.attr.sublimePickerStyle, R.style.SublimePickerStyleLight,
                    R.attr.spButtonLayoutStyle, R.style.ButtonLayoutStyle), attrs, defStyle);
            applyStyle();
        }

        public void setListener(DecisionListener listener) {
            this.listener = listener;
        }

        void applyStyle() {
            Context context = getContext();
            Resources res = getResources();
            // Values come from the theme wrapped by the constructor, not from the XML attributes.
            // The array is recycled in the finally block even if a lookup throws.
            TypedArray a =  context.obtainStyledAttributes(R.styleable.ButtonLayout);

            // setLayoutDirection needs API 17, so older releases keep the default direction.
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
            // Attaching the inflated layout to this view is what lets findViewById below find the
            // four views.
            inflater.inflate(R.layout.decision_button_layout, this, true);

            Button positiveButton = (Button) findViewById(R.id.buttonPositive);
            Button negativeButton = (Button) findViewById(R.id.buttonNegative);
            ImageView positiveImageView = (ImageView) findViewById(R.id.imageViewPositive);
            ImageView negativeImageView = (ImageView) findViewById(R.id.imageViewNegative);

            try {
                TypedValue disabledAlphaValue = new TypedValue();
                getContext().getTheme().resolveAttribute(android.R.attr.disabledAlpha, disabledAlphaValue, true);

                // A theme float of 0.3 gives (int)(0.3 × 255) = 76; a non-float attribute falls
                // back to 122.
                disabledAlpha = disabledAlphaValue.type == TypedValue.TYPE_FLOAT ? (int)(disabledAlphaValue.getFloat() * 255f) : 122;

                // Presentation defaults to 0, the text buttons, when the theme does not set it.
                int presentation = a.getInt(R.styleable.ButtonLayout_spPresentation, 0);
                int buttonBgColor = a.getColor(R.styleable.ButtonLayout_spButtonBgColor, ThemeUtil.colorButtonNormal);
                int buttonPressedBgColor = a.getColor(R.styleable.ButtonLayout_spButtonPressedBgColor, ThemeUtil.colorControlHighlight);
                // Without a bar color the background is transparent.
                backgroundColor = a.getColor(R.styleable.ButtonLayout_spButtonBarBgColor, Color.TRANSPARENT);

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

            // Only the pair chosen above gets this layout as its click listener.
            positiveView.setOnClickListener(this);
            negativeView.setOnClickListener(this);
        }


        public void setPositiveEnabled(boolean enabled) {
            positiveView.setEnabled(enabled);
            if (positiveView instanceof ImageView) {
                // With iconColor 0xFF2196F3 and disabledAlpha 76 (0x4C), the disabled filter is
                // 0x4C2196F3. Enabling restores the full iconColor, and text buttons rely on
                // setEnabled alone.
                int colorFilter = iconColor;
                // A disabled icon keeps its color with the theme's disabled alpha
                if (!enabled)
                    colorFilter = (colorFilter & 0x00FFFFFF) | (disabledAlpha << 24);

                ((ImageView) positiveView).setColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY);
            }
        }

        @Override
        public void onClick(View v) {
            // Views are compared by identity, and every click, matched or not, is then passed to
            // the tracker.
            if (v == positiveView) {
                listener.onConfirm();
            } else if (v == negativeView) {
                listener.onCancel();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Implemented by the owner of the bar: onConfirm is called for the positive view and
         * onCancel for the negative view.
         */
        public interface DecisionListener {
            void onConfirm();
            void onCancel();
        }
    }
