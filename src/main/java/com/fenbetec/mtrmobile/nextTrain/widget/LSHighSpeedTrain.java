/*
 * Draws a horizontal row of train cars, one view per passenger-load entry. Each car is coloured by
 * its load code, and each is labelled with its car number or a first-class marker. bindData stores
 * the first-class position and the load list. It then posts the build so that the width is
 * measured before the car sizes are computed. While building the row, the code collects a spoken
 * description of every car and applies it to the whole row for accessibility.
 */
package com.fenbetec.mtrmobile.nextTrain.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.ArrayList;
import java.util.List;

import utilV2.AccessibilityUtils;

public class LSHighSpeedTrain extends LinearLayout {

    /**
     * One-based position of the first-class car; 0 means no car is marked as first class.
     */
    private int firstClass = 0;

    /**
     * Raw list whose elements are expected to be PaxLoad objects. An element of any other type is
     * caught at the cast and drawn as an orange car with no load text.
     */
    List paxLoads;

    /**
     * These are constant Strings, which lets them serve as switch case labels. An availability
     * value matching none of them leaves the layout's default background and adds no colour word
     * to the description.
     */
    private final String highLoadCode = "H";
    private final String mediumLoadCode = "M";
    private final String lowLoadCode = "L";

    private Activity activity;

    public LSHighSpeedTrain(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException while the view
        // is being constructed.
        activity = (Activity) context;
    }

    public LSHighSpeedTrain(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    /**
     * Returns {width, height} in px. It reads getWidth(), so it only gives a real size after
     * layout. If the cars do not fit, they are squeezed to the normal 40:22 shape: a 600 px row
     * with 8 cars gives width 75 and height 75*22/40 = 41.
     */
    private int[] calculateCarSize(int carCount) {
        // Before layout this is 0, which would make every car 0 px wide; initCars posts the build
        // for that reason.
        int maximumAvailableWidth = this.getWidth();
        int[] result = new int[]{0, 0};
        Log.e("czzzzz", maximumAvailableWidth + "");

        int expectedCarWidth = getCarWidth();
        int expectedCarHeight = getCarHeight();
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

    private void initCars() {
        this.setOrientation(HORIZONTAL);

        // A null list is replaced with an empty one, so buildCars's isEmpty check cannot throw and
        // no cars are drawn.
        if (paxLoads == null) {
            paxLoads = new ArrayList();
        }
        // Defers the build to the view's message queue, so calculateCarSize reads the width after
        // layout rather than 0.
        post(() -> {
            // add cut
            buildCars();
        });
    }

    /**
     * Adds car views without removing existing children, so every call appends a full row to
     * whatever is already shown.
     */
    private void buildCars() {
        if (paxLoads.isEmpty() == false) {
            int[] res = calculateCarSize(paxLoads.size());
            StringBuffer carLoadAvailabilityDescriptionBuilder = new StringBuffer();
            Log.e("acccccdd", paxLoads.size() + "--" + res[0] + "----" + res[1]);
            for (int inx = 0; inx < paxLoads.size(); inx++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_next_train_cut, null);
                ImageView iconView = view.findViewById(R.id.iv_cut);
                TextView textView = view.findViewById(R.id.tv_count);
                LSNextTrainHRApiResponse.PaxLoad data = null;
                try {
                    // A ClassCastException is caught and data stays null, which selects the orange
                    // fallback below.
                    data = ((LSNextTrainHRApiResponse.PaxLoad) paxLoads.get(inx));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The first car always takes the top-car drawables and the label "\t1". The
                // first-class check sits only in the other branch, so firstClass 1 is never drawn
                // as a first-class car.
                if (inx == 0) {
                    // setup top
                    if (data != null) {
                        // The description header is added only when the first car has data. With a
                        // null first entry, the description begins straight with car 2.
                        carLoadAvailabilityDescriptionBuilder.append(getContext().getString(R.string.next_train_car_indicator_vi));
                        String availability = data.getAvailability();
                        // getAvailability must not return null here, since a switch on a null
                        // String throws NullPointerException.
                        switch (availability) {
                            case highLoadCode:
                                iconView.setBackgroundResource(R.drawable.v3_bg_car_top_red);
                                carLoadAvailabilityDescriptionBuilder.append(String.format(getContext().getString(R.string.next_train_car_indicator_no_vi), "1", getContext().getString(R.string.next_train_car_red)));
                                break;
                            case mediumLoadCode:
                                iconView.setBackgroundResource(R.drawable.v3_bg_car_top_orange);
                                carLoadAvailabilityDescriptionBuilder.append(String.format(getContext().getString(R.string.next_train_car_indicator_no_vi), "1", getContext().getString(R.string.next_train_car_yellow)));
                                break;
                            case lowLoadCode:
                                iconView.setBackgroundResource(R.drawable.v3_bg_car_top_green);
                                carLoadAvailabilityDescriptionBuilder.append(String.format(getContext().getString(R.string.next_train_car_indicator_no_vi), "1", getContext().getString(R.string.next_train_car_green)));
                                break;
                        }
                    } else {
                        iconView.setBackgroundResource(R.drawable.v3_bg_car_top_orange);
                    }
                    textView.setText("\t1");
                    textView.setTypeface(null, Typeface.BOLD);
                } else {
                    // Stays "" if the code is unknown or the data is null, and the car's
                    // description fragment is then appended without a colour word.
                    String carContentDescriptionText = "";
                    if (data != null) {
                        String availability = data.getAvailability();

                        switch (availability) {
                            case highLoadCode:
                                iconView.setBackgroundResource(R.drawable.v3_train_cut_red);
                                carContentDescriptionText = getContext().getString(R.string.next_train_car_red);
                                break;
                            case mediumLoadCode:
                                iconView.setBackgroundResource(R.drawable.v3_train_cut_orange);
                                carContentDescriptionText = getContext().getString(R.string.next_train_car_yellow);
                                break;
                            case lowLoadCode:
                                iconView.setBackgroundResource(R.drawable.v3_train_cut_green);
                                carContentDescriptionText = getContext().getString(R.string.next_train_car_green);
                                break;
                        }
                    } else {
                        iconView.setBackgroundResource(R.drawable.v3_train_cut_orange);
                    }

                    // With firstClass 3, the car at index 2 is labelled first class instead of
                    // "3", and it uses the first-class description format.
                    if (firstClass != 0 && (inx == firstClass - 1)) {
                        // On API 26 and later, the text auto-sizes between 8 or 9 and 14 dip in 1
                        // dip steps, with the smaller minimum when the language manager asks for
                        // small fonts. On older versions, the compat call passes 0, which turns
                        // auto-sizing off.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            int smallSize = LanguageManager.useSmallFont() ? 8 : 9;
                            textView.setAutoSizeTextTypeUniformWithConfiguration(smallSize, 14, 1, TypedValue.COMPLEX_UNIT_DIP);
                        } else {
                            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, 0);
                        }
                        textView.setTextColor(Color.parseColor("#000000"));
                        textView.setText(getContext().getString(R.string.next_train_car_first_class));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        carLoadAvailabilityDescriptionBuilder.append(String.format(getContext().getString(R.string.next_train_car_indicator_first_vi), carContentDescriptionText));
                    } else {
                        // Car numbers are one-based, so index 4 is shown and read out as "5".
                        String carNumber = String.valueOf(inx + 1);
                        textView.setText(carNumber);
                        textView.setTypeface(null, Typeface.BOLD);
                        carLoadAvailabilityDescriptionBuilder.append(String.format(getContext().getString(R.string.next_train_car_indicator_no_vi), carNumber, carContentDescriptionText));
                    }
                }

                // Every car gets the same fixed size, computed once for the whole row before the
                // loop.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(res[0], res[1]);
                view.setLayoutParams(params);
                addView(view);
            }

            String trainIndicator = carLoadAvailabilityDescriptionBuilder.toString();
            setUpContentDescription(trainIndicator);
        }
    }

    /**
     * Keeps the 40:22 shape with integer division: if dpToPx(40) returned 80, the height would be
     * 80*22/40 = 44.
     */
    private int getCarHeight() {
        return getCarWidth() * 22 / 40;
    }

    private int getCarWidth() {
        return MtrUtils.dpToPx(40);
    }

    private void setUpContentDescription(String contentDescription) {
        // Applies the description only while the application reports a current activity that is
        // not finishing. The activity passed on is the one captured in the constructor.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.applyContentDescription(this, contentDescription, AccessibilityUtils.AccessibilityRole.NORMAL, activity);
        }
    }

    /**
     * The only public way to draw cars; each call stores the new values and schedules another
     * build.
     */
    public void bindData(int firstClass, List paxLoads) {
        this.firstClass = firstClass;
        this.paxLoads = paxLoads;
        initCars();
    }

    /**
     * Only updates the field; cars that are already built keep their labels until the next build.
     */
    public void setFirstClass(int firstClass) {
        this.firstClass = firstClass;
    }
}
