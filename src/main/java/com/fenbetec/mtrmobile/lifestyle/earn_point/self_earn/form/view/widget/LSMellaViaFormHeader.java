/*
 * Inflates a five-icon step indicator into a padded horizontal layout and swaps each icon between
 * its on and off drawable to show the current form step. The step comes from the styleable
 * attribute at inflation, or from later setStep calls.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class LSMellaViaFormHeader extends LinearLayout {
    ImageView icon1;
    ImageView icon2;
    ImageView icon3;
    ImageView icon4;
    ImageView icon5;
    private boolean initialized = false;

    public LSMellaViaFormHeader(Context context) {
        super(context);
        init(null);
    }

    public LSMellaViaFormHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Inflates the layout into this view, applies 16/24/16/16 dp padding, and keeps the five icon
     * references that setStep needs, so the lookups must come after inflation.
     */
    private void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        inflater.inflate(R.layout.view_ls_self_earn_form_header, this);
        setPadding(AppUtils.dpToPx(16),AppUtils.dpToPx(24),AppUtils.dpToPx(16),AppUtils.dpToPx(16));
        icon1 = findViewById(R.id.imageView1);
        icon2 = findViewById(R.id.imageView2);
        icon3 = findViewById(R.id.imageView3);
        icon4 = findViewById(R.id.imageView4);
        icon5 = findViewById(R.id.imageView5);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LSMellaViaFormHeader);
            // Reads index 0 of the LSMellaViaFormHeader styleable. The default 0 matches no step,
            // so the inflated icons stay as they are.
            int step = a.getInt(0, 0);
            a.recycle();
            setStep(step);
        }
    }

    /**
     * Icons up to and including the step show their on drawable and later ones show off; the
     * finish icon is on only at step 5. For example, step 3 lights icons 1-3 and leaves icon 4 and
     * finish off. Values outside 1-5 leave the icons unchanged.
     */
    @SuppressLint({"ResourceAsColor"})
    public void setStep(int step) {
        switch (step){
            case 1:
                icon1.setImageResource(R.drawable.icon_steppers_on_1);
                icon2.setImageResource(R.drawable.number_2_off_2);
                icon3.setImageResource(R.drawable.number_3_off_2);
                icon4.setImageResource(R.drawable.number_4_off_2);
                icon5.setImageResource(R.drawable.icon_steppers_finish_off);
                break;
            case 2:
                icon1.setImageResource(R.drawable.icon_steppers_on_1);
                icon2.setImageResource(R.drawable.icon_steppers_on_2);
                icon3.setImageResource(R.drawable.number_3_off_2);
                icon4.setImageResource(R.drawable.number_4_off_2);
                icon5.setImageResource(R.drawable.icon_steppers_finish_off);
                break;
            case 3:
                icon1.setImageResource(R.drawable.icon_steppers_on_1);
                icon2.setImageResource(R.drawable.icon_steppers_on_2);
                icon3.setImageResource(R.drawable.icon_steppers_on_3);
                icon4.setImageResource(R.drawable.number_4_off_2);
                icon5.setImageResource(R.drawable.icon_steppers_finish_off);
                break;
            case 4:
                icon1.setImageResource(R.drawable.icon_steppers_on_1);
                icon2.setImageResource(R.drawable.icon_steppers_on_2);
                icon3.setImageResource(R.drawable.icon_steppers_on_3);
                icon4.setImageResource(R.drawable.icon_steppers_on_4);
                icon5.setImageResource(R.drawable.icon_steppers_finish_off);
                break;
            case 5:
                icon1.setImageResource(R.drawable.icon_steppers_on_1);
                icon2.setImageResource(R.drawable.icon_steppers_on_2);
                icon3.setImageResource(R.drawable.icon_steppers_on_3);
                icon4.setImageResource(R.drawable.icon_steppers_on_4);
                icon5.setImageResource(R.drawable.icon_steppers_finish_on);
                break;
        }
    }
}
