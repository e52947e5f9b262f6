/*
 * Progress bar whose bar view is widened to a share of the screen width, with an optional text
 * label. One setProgress overload takes a whole percentage and the other a fraction, both scaled
 * against the screen width read at construction.
 */
package com.zenmeria.pmpmap.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.pmpmapsdk.R;

public class CalibrationProgressBarView extends RelativeLayout {

    private View progressBar;
    private ImageView compassView;
    private TextView progressText;
    /**
     * Read once in initViews, so it keeps the width the screen had when the view was built.
     */
    private int screenWidth;
    private Context context;

    public CalibrationProgressBarView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CalibrationProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.pmp_calibration_progress_bar, this, true);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        progressBar = findViewById(R.id.v_progress_bar);
        compassView = (ImageView) findViewById(R.id.iv_compass);
        progressText = (TextView) findViewById(R.id.tv_progress);
    }

    /**
     * Percentage, expected 0 to 100; multiplying before dividing keeps integer precision, so 37 on
     * a 1080 px screen gives 37×1080/100 = 399.
     */
    public void setProgress(int percentage) {
        if (progressBar != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            // A view without layout params yet gets new ones matching the parent height.
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            //assign the width dynamically
            lp.width = percentage * screenWidth / 100;
            progressBar.setLayoutParams(lp);
        }
    }

    /**
     * Fraction, expected 0 to 1; 0.5 on a 1080 px screen gives 540, and the cast drops any
     * fractional pixel.
     */
    public void setProgress(double decimal) {
        if (progressBar != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            //assign the width dynamically
            lp.width = (int) (decimal * screenWidth);
            progressBar.setLayoutParams(lp);
        }
    }

    public void setProgressText(String text) {
        if (progressText != null) {
            progressText.setText(text);
        }
    }

    public void setProgressTextSize(float size) {
        if (progressText != null) {
            // The size is in dp, not sp, so the user's font scale setting does not change it.
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }
}
