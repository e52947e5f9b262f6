package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

/**
 * Title bar of the self-earn form pages: back button, title and tutorial button. The back button
 * goes back in the hosting activity unless a page sets its own listener.
 */
public class LSMellaViaTitleBar extends FrameLayout {
    public final TextView titleText;
    public final ImageView backButton;
    public final ImageView tutorialButton;

    public LSMellaViaTitleBar(Context context) {
        this(context, null);
    }

    public LSMellaViaTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_ls_self_earn_title_bar, this);
        titleText = findViewById(R.id.titleText);
        backButton = findViewById(R.id.backButton);
        tutorialButton = findViewById(R.id.tutorialButton);
        backButton.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }
}
