/*
 * Five-stage step indicator. It inflates its layout, keeps the five step images and four connector
 * views, and setStep swaps the image drawables so every stage up to the given step shows its "on"
 * image. The step comes from the ls_tut_step XML attribute at inflation, or from later setStep
 * calls. onMeasure adds equal horizontal padding once, so the content keeps a 360dp width centred
 * on wider screens.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.tutorial.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class LSMellaViaTutorialSteps extends LinearLayout {

    ImageView step1Img, step2Img, step3Img, step4Img, step5Img;
    View step12Line, step23Line, step34Line, step45Line;

    /**
     * The padding adjustment happens only on the first measure pass; later passes keep it even if
     * the width changes.
     */
    private boolean measured = false;

    public LSMellaViaTutorialSteps(Context context) {
        super(context);
        init(null);
    }

    public LSMellaViaTutorialSteps(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ls_self_earn_tutorial_steps, this);

        // Base padding is 16dp on each side and 24dp at top and bottom; onMeasure may add to the
        // side padding.
        setPadding(AppUtils.dpToPx(16), AppUtils.dpToPx(24), AppUtils.dpToPx(16), AppUtils.dpToPx(24));

        step1Img = findViewById(R.id.step1Img);
        step2Img = findViewById(R.id.step2Img);
        step3Img = findViewById(R.id.step3Img);
        step4Img = findViewById(R.id.step4Img);
        step5Img = findViewById(R.id.step5Img);

        step12Line = findViewById(R.id.step_1_2_line);
        step23Line = findViewById(R.id.step_2_3_line);
        step34Line = findViewById(R.id.step_3_4_line);
        step45Line = findViewById(R.id.step_4_5_line);

        // A view built in code has no attributes, so setStep is not called and the images keep
        // their layout defaults.
        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LSMellaViaTutorialSteps);
            // The default 0 matches no case in setStep, so the images stay as inflated.
            int step = a.getInt(R.styleable.LSMellaViaTutorialSteps_ls_tut_step, 0);
            a.recycle();

            setStep(step);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        if(!measured) {
            if (MeasureSpec.getSize(widthMeasureSpec) > AppUtils.dpToPx(360)) {
                // Half of the width above 360dp goes to each side. For example, if dpToPx(360) is
                // 1080 and dpToPx(16) is 48, a width of 1200 gives parentDiff 60 and 108 padding
                // on each side.
                int parentDiff = (MeasureSpec.getSize(widthMeasureSpec) - AppUtils.dpToPx(360)) / 2;
                setPadding(AppUtils.dpToPx(16) + parentDiff, AppUtils.dpToPx(24), AppUtils.dpToPx(16) + parentDiff, AppUtils.dpToPx(24));
            }
        }

        // The flag is set even when the width is too small for an adjustment, so no adjustment
        // happens on any later pass.
        measured = true;

        // Padding is updated before super.onMeasure so the measurement uses it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ResourceAsColor")
    public void setStep(int step) {
        // Each of the cases 1 to 5 sets all five images, with stage n and the stages before it on
        // and the rest off. Any other value leaves the images unchanged.
        switch (step) {
            case 5:
                step1Img.setImageResource(R.drawable.number_1_on_2);
                step2Img.setImageResource(R.drawable.number_2_on_2);
                step3Img.setImageResource(R.drawable.number_3_on_2);
                step4Img.setImageResource(R.drawable.number_4_on_2);
                // Only step 5 switches the last image to the finish "on" drawable.
                step5Img.setImageResource(R.drawable.steppers_finish_on);
                break;

            case 4:
                step1Img.setImageResource(R.drawable.number_1_on_2);
                step2Img.setImageResource(R.drawable.number_2_on_2);
                step3Img.setImageResource(R.drawable.number_3_on_2);
                step4Img.setImageResource(R.drawable.number_4_on_2);
                step5Img.setImageResource(R.drawable.icon_steppers_finish_off);
                break;

            case 3:
                step1Img.setImageResource(R.drawable.number_1_on_2);
                step2Img.setImageResource(R.drawable.number_2_on_2);
                step3Img.setImageResource(R.drawable.number_3_on_2);
                step4Img.setImageResource(R.drawable.number_4_off_2);
                step5Img.setImageResource(R.drawable.icon_steppers_finish_off);
                break;

            case 2:
                step1Img.setImageResource(R.drawable.number_1_on_2);
                step2Img.setImageResource(R.drawable.number_2_on_2);
                step3Img.setImageResource(R.drawable.number_3_off_2);
                step4Img.setImageResource(R.drawable.number_4_off_2);
                step5Img.setImageResource(R.drawable.icon_steppers_finish_off);
                break;

            case 1:
                step1Img.setImageResource(R.drawable.number_1_on_2);
                step2Img.setImageResource(R.drawable.number_2_off_2);
                step3Img.setImageResource(R.drawable.number_3_off_2);
                step4Img.setImageResource(R.drawable.number_4_off_2);
                step5Img.setImageResource(R.drawable.icon_steppers_finish_off);
                break;
        }

    }
}
