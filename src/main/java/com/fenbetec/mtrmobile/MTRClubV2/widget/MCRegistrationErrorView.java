package com.fenbetec.mtrmobile.MTRClubV2.widget;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

/**
 * Error line that the registration form adds directly below a field that failed validation.
 */
public class MCRegistrationErrorView extends TextView {

    public MCRegistrationErrorView(Context context) {
        super(context);
        init();
    }

    public MCRegistrationErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.mc_registration_error_text));
    }

    public void updateErrorText(int errorStringId) {
        setText(errorStringId);
    }
}
