/*
 * Combines a ProgressBar and a caption TextView from an inflated layout into one LinearLayout
 * whose caption is rewritten from a string resource on every progress change. All constructors end
 * in initViews, so both child views are found before any setter runs, and setMaximun reuses
 * setProgress to keep the caption in step with a new maximum.
 */
package com.fenbetec.mtrmobile.lifestyle.nsl.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class LSNSLProgressView extends LinearLayout {
    private ProgressBar progressBar;
    private TextView progressDescription;

    public LSNSLProgressView(Context context) {
        this(context, null);
    }

    public LSNSLProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LSNSLProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflate the layout
        inflate(getContext(), R.layout.ls_nsl_progress_view, this);

        this.progressBar = findViewById(R.ViewIds.progressBar);
        this.progressDescription = findViewById(R.ViewIds.progress_desc);
    }


    public int getProgress() {
        return progressBar.getProgress();
    }


    public void setMaximun(int maximun) {
        progressBar.setMax(maximun);
        // ProgressBar holds its progress within max, so re-applying it refreshes the caption;
        // progress 80 with max set to 50 fills both values with 50.
        setProgress(progressBar.getProgress());
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);

        String completed = getContext().getString(R.string.ls_nsl_progress_view_desc);
        String format = String.format(completed, progress + "", progressBar.getMax() + "");
        progressDescription.setText(format);
    }

    public void setProgressBarBackground(int drawableId) {
        progressBar.setProgressDrawable(getContext().getDrawable(drawableId));
    }
}
