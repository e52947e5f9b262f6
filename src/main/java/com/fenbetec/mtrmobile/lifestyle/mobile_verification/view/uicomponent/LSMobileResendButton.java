/*
 * Shows the SMS resend action as a text view with a refresh icon on its left, and restyles itself
 * whenever its SMS state changes. Callers push values through setState and setCountdownSeconds,
 * and both go through refreshState. refreshState enables the view only in the can-resend state and
 * picks a text and a color for each state. applyTextColor tints the icon and the text together,
 * and remembers the last color resource so that repeat refreshes skip the redraw. setState must
 * run before setCountdownSeconds, because refreshState dereferences state.
 */
package com.fenbetec.mtrmobile.lifestyle.mobile_verification.view.uicomponent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import verification.VerificationCodeViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public class LSMobileResendButton extends androidx.appcompat.widget.AppCompatTextView {
    private VerificationCodeViewModel.SmsState state;
    private int countdownSeconds;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context here. This drawable is what applyTextColor wraps and tints.
     */
    private Drawable refreshIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_refresh_black_24dp);
    /**
     * Starts at 0, which no color resource id matches, so the first applyTextColor call always
     * tints.
     */
    private int currentColor = 0;

    public LSMobileResendButton(Context context) {
        super(context);

        initView();
    }

    public LSMobileResendButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        // Sets the untinted icon at first; the first state change swaps in a tinted copy of
        // refreshIcon.
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_refresh_black_24dp, 0, 0, 0);
        setCompoundDrawablePadding(MtrUtils.dpToPx(16));
        setText(R.string.ls_mobile_verification_send_again);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void applyTextColor(@ColorRes int color) {
        // Compares resource ids, not resolved colors. For example, moving from resending to
        // countdown keeps light_text, so nothing is redrawn.
        if (currentColor != color) {
            Drawable wrapDrawable = DrawableCompat.wrap(refreshIcon);
            // mutate() gives the wrapped drawable its own state, so the tint does not spread to
            // other drawables loaded from the same resource.
            DrawableCompat.setTint(wrapDrawable.mutate(),getResources().getColor(color));
            // setCompoundDrawables, unlike the IntrinsicBounds variant, draws nothing without
            // bounds, so the intrinsic size is set by hand.
            wrapDrawable.setBounds(0, 0, wrapDrawable.getIntrinsicWidth(), wrapDrawable.getIntrinsicHeight());
            setCompoundDrawables(wrapDrawable, null, null, null );
            setTextColor(getResources().getColor(color));
            currentColor = color;
        }
    }

    private void refreshState() {
        // update enable status
        setEnabled(state.equals(VerificationCodeViewModel.SmsState.SMS_CAN_RESEND));

        // Only SMS_CAN_RESEND gets the red color and an enabled view. The countdown state shows
        // the same text, but grey and disabled.
        switch (state) {
            case SMS_CAN_RESEND:
                setText(getResources().getString(R.string.fti_resend_button));
                applyTextColor(R.color.red_btn_bg_color);
                break;
            case SMS_RESENDING:
                setText(R.string.ls_mobile_verification_resending);
                applyTextColor(R.color.light_text);
                break;
            case SMS_COUNTDOWN_IN_PROGRESS:
                setText(getResources().getString(R.string.fti_resend_button));
                applyTextColor(R.color.light_text);
                break;
            case SMS_REACHED_MAX_RETRY:
                setText(R.string.ls_mobile_verification_max_reached);
                applyTextColor(R.color.light_text);
        }
    }

    public void setCountdownSeconds(Integer countdown) {
        // A null countdown is stored as 0.
        this.countdownSeconds = countdown != null ? countdown : 0;
        refreshState();
    }

    public void setState(VerificationCodeViewModel.SmsState newState) {
        this.state = newState;
        refreshState();
    }
}
