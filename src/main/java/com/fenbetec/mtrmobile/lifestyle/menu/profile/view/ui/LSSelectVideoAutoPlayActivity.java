/*
 * Offers three video auto-play choices as rows built in code, ticks the current one, and saves a
 * tapped choice under "video_auto_play". One live value, autoPlayState, links the parts. Each row
 * observes it to redraw its tick. An observer in onCreate closes the screen with RESULT_OK once
 * the value differs from the one read at start. The stored setting is read before setupOptions
 * runs, because the first ticks depend on currentValue.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.format.NewsFeedUtils;
import app.binding8.ImageTextLayoutBinding;
import app.carbon.SpUtils;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.ActivityScrimController;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.TextViewStylesKt;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AnalyticsTracker;

public class LSSelectVideoAutoPlayActivity extends LifeStyleBaseActivity {


    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    private ImageTextLayoutBinding binding;
    private ActivityScrimController toolbar;
    private MutableLiveData<Integer> autoPlayState = new MutableLiveData<>();
    /**
     * currentValue and initialValue start at different placeholders; onCreate overwrites both with
     * the stored setting.
     */
    int currentValue = -1;

    private int initialValue = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsselect_video_auto_play);
        binding.setLifecycleOwner(this);

        toolbar = new ActivityScrimController(this, binding.divider, binding.wrapper);
        toolbar.show();
        toolbar.applyInsets();

        binding.image.setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        currentValue = NewsFeedUtils.getAutoPlaySetting(this);
        // Remembered so that only a change away from the opening value closes the screen.
        initialValue = currentValue;
        autoPlayState.setValue(currentValue);

        setupOptions();

        // Registered after setValue, so LiveData delivers the opening value when the activity
        // starts. That value equals initialValue, so it does not close the screen.
        autoPlayState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer isFavourite) {
                onSettingChanged(isFavourite);
            }
            public void onSettingChanged(@Nullable Integer value) {
                // Comparing the Integer with an int unboxes it, so the check is numeric. Picking
                // the option that was already selected saves it but leaves the screen open.
                if(value != null && value != initialValue){
                    setResult(RESULT_OK);
                    onBackPressed();
                }
            }
        });


    }

    private void setupOptions() {
        // resolve selectableItemBackground from the android theme
        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        String[] options = {
                getResources().getString(R.string.pro_videos_setting_status_1),
                getResources().getString(R.string.pro_videos_setting_status_2),
                getResources().getString(R.string.pro_videos_setting_status_3),
        };

        // Each option adds a 48dp text row and a 1dp divider, so three options add six children to
        // the container.
        for (int i = 0; i < options.length; i++) {

            TextView textView = new TextView(this);
            int padding = MtrUtils.dpToPx(24);
            textView.setPadding(padding, 0, padding, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getResources().getColor(R.color.v3_color_43515C));
            textView.setText(options[i]);
            TextViewStylesKt.applyBoldPx16(textView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    MtrUtils.dpToPx(48));
            binding.container.addView(textView, layoutParams);

            View viewDivider = new View(this);
            viewDivider.setBackgroundColor(getResources().getColor(R.color.v3_line_color));
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    MtrUtils.dpToPx(1));
            binding.container.addView(viewDivider, dividerParams);

            int sizePx = ScreenUtils.dpToPx(this, 16);

            // Sets the starting tick on the row whose index equals the stored setting, before any
            // observer fires.
            if(currentValue == i){
                Drawable drawable = getResources().getDrawable(R.drawable.v3_icon_setting_tick);
                drawable.setBounds(0, 0, sizePx, sizePx);
                textView.setCompoundDrawables(null, null, drawable,  null);
            }else{
                textView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
            final int index = i;

            // Each row has its own observer, so every change to autoPlayState redraws the tick on
            // all three rows.
            autoPlayState.observe(this, settingState -> updateTick(index, sizePx, textView, settingState));




            // The analytics label runs in reverse of the row index: with three options, index 0
            // sends "2", 1 sends "1" and 2 sends "0".
            textView.setOnClickListener(view -> onOptionSelected("" + (options.length - (index + 1)), index, view));
        }
    }

    /**
     * Shows the tick only when the setting equals this row's index and clears it on every other
     * row.
     */
    private void updateTick(int index, int sizePx, TextView textView,  @Nullable Integer settingState) {
        if(settingState == index){
            Drawable drawable = getResources().getDrawable(R.drawable.v3_icon_setting_tick);
            drawable.setBounds(0, 0, sizePx, sizePx);
            textView.setCompoundDrawables(null, null, drawable,  null);
        }else{
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }

    @Override
    protected boolean handleBackPressed() {
        toolbar.dismiss(null);
        return true;
    }
    private void onOptionSelected(String selectedText, int index, View v) {
        AnalyticsTracker.trackVideoAutoplaySetting(selectedText);
        HockeyAppLogManager.getInstance().trackVideoAutoplay("AutoplaySetting", "ProfileSetting", selectedText);
        // The index is saved before setValue, because setValue can trigger the observer in
        // onCreate, which closes the screen.
        SpUtils.factory.getInstance(this, "app_setting").putInt2("video_auto_play", index);
        autoPlayState.setValue(index);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
