/*
 * Draws a placeholder row of grey train cars for a given count, with no load data or labels.
 * setCarCount sets a horizontal, centred layout and posts the build, so that the width is known
 * when the car sizes are computed. The sizing is the same as the loaded-train row: 40 dp cars in a
 * 40:22 shape, squeezed evenly when the row is too narrow. For example, 300 px for 6 cars gives 50
 * x 27.
 */
package com.fenbetec.mtrmobile.nextTrain.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public class LSHighSpeedTrainEmpty extends LinearLayout {

    private Activity activity;

    public LSHighSpeedTrainEmpty(Context context) {
        super(context);
        // The context must be an Activity, or construction throws ClassCastException.
        activity = (Activity) context;
    }

    public LSHighSpeedTrainEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    private int[] calculateCarSize(int carCount) {
        // Reads 0 if called before layout; setCarCount avoids that by posting the build.
        int maximumAvailableWidth = this.getWidth();
        int[] result = new int[]{0, 0};

        int expectedCarWidth = getCarWidth();
        int expectedCarHeight = getCarHeight();
        // A count of 0 makes this comparison false, so the division below is never reached with a
        // zero divisor.
        if (maximumAvailableWidth < expectedCarWidth * carCount) {
            // Squeeze the size of the cars
            int carWidth = maximumAvailableWidth / carCount;
            int carHeight = carWidth * 22 / 40;
            result[0] = carWidth;
            result[1] = carHeight;
        } else {
            result[0] = expectedCarWidth;
            result[1] = expectedCarHeight;
        }

        return result;
    }

    /**
     * The first car uses the grey top drawable and the rest use the plain grey one. The count text
     * from the layout is left untouched.
     */
    private void buildEmptyCars(int carCount) {
        int[] res = calculateCarSize(carCount);

        // A count of 0 or less adds nothing.
        for (int inx = 0; inx < carCount; inx++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_next_train_cut, null);
            ImageView iconView = view.findViewById(R.id.iv_cut);
            TextView textView = view.findViewById(R.id.tv_count);

            if (inx == 0) {
                // Setup top train cut
                iconView.setBackgroundResource(R.drawable.v3_bg_car_top_grey);
            } else {
                iconView.setBackgroundResource(R.drawable.v3_train_cut_grey);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(res[0], res[1]);
            view.setLayoutParams(params);
            addView(view);
        }
    }

    private int getCarHeight() {
        return getCarWidth() * 22 / 40;
    }

    private int getCarWidth() {
        return MtrUtils.dpToPx(40);
    }

    /**
     * Existing children are not removed, so repeated calls append further rows of empty cars.
     */
    public void setCarCount(int carCount) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        // carCount is captured by the lambda, so the posted build uses the value from this call.
        this.post(() -> {
            buildEmptyCars(carCount);
        });
    }
}
