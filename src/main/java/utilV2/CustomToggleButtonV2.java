/*
 * A two-state switch built inside a RelativeLayout from an icon and a horizontal row with an on
 * label and an off label laid over it. The constructors create no children, so initViews must run
 * before setChecked, setOn, setOff or setOnButtonClickListener, because those use the fields it
 * fills. setChecked stores the state in checked, swaps the icon drawable and shows one label while
 * hiding the other. Clicks are taken by the icon that getMainView returns, not by the whole
 * layout.
 */
package utilV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenbetec.mtrmobile.R;

public class CustomToggleButtonV2 extends RelativeLayout {
    SpecialImageView icon;
    private
    LinearLayout container;
    private
    TextView onLabel;
    private
    TextView offLabel;
    boolean checked = false;
    /**
     * The density is cast to int, so fractions are dropped: at density 2.75 this is 2, and the
     * 3-unit padding becomes 6 px, not 8.25.
     */
    private int density = (int) getResources().getDisplayMetrics().density;

    public CustomToggleButtonV2(Context context) {
        super(context);
    }

    public CustomToggleButtonV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomToggleButtonV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showLabels() {

        // Both labels are made accessible even while one of them is INVISIBLE. This runs once, at
        // the end of the first initViews.
        AccessibilityUtils.setAccessible(this.onLabel, true);
        AccessibilityUtils.setAccessible(this.offLabel, true);
    }

    public void initViews(Context context) {
        // Children are built only on the first call, while icon is still null. Later calls do
        // nothing, so no duplicate children are added.
        if (this.icon != null) {

        } else {
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The icon fills the width and is centred. The label row is also full width and
            // vertically centred, so the labels sit over the icon.
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            int padding = this.density * 3;
            this.icon = new SpecialImageView(context);
            this.icon.setPadding(0, padding, 0, padding);
            this.icon.setLayoutParams(iconParams);
            // The icon starts with the on drawable although checked starts false, until setChecked
            // is called.
            this.icon.setImageResource(R.drawable.v3_icon_settings_on);
            addView(this.icon);

            this.container = new LinearLayout(context);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            containerParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
            this.container.setLayoutParams(containerParams);
            // Centres both labels, vertically and horizontally.
            this.container.setGravity(Gravity.CENTER);
            this.onLabel = new TextView(context);
            this.onLabel.setGravity(Gravity.CENTER);
            this.onLabel.setTextSize(16.0f);
            this.onLabel.setTypeface(null, Typeface.BOLD);
            // The on label is white; the off label takes its colour from the resources.
            this.onLabel.setTextColor(Color.WHITE);
            this.offLabel = new TextView(context);
            this.offLabel.setTextSize(16.0f);
            this.offLabel.setGravity(Gravity.CENTER);
            this.offLabel.setTypeface(null, Typeface.BOLD);
            this.offLabel.setTextColor(ContextCompat.getColor(context, R.color.oblaLio_swithc_off_text));
            LinearLayout.LayoutParams onLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Both labels have weight 1, so the row is split in half: the on label takes the left
            // half and the off label the right, following the addView order below.
            onLabelParams.weight = 1.0f;
            onLabelParams.gravity = Gravity.CENTER;
            this.onLabel.setLayoutParams(onLabelParams);
            LinearLayout.LayoutParams offLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            offLabelParams.weight = 1.0f;
            offLabelParams.gravity = Gravity.CENTER;
            this.offLabel.setLayoutParams(offLabelParams);
            this.container.setOrientation(LinearLayout.HORIZONTAL);
            this.container.addView(this.onLabel);
            this.container.addView(this.offLabel);
            addView(this.container);
            showLabels();

        }
    }

    /**
     * Returns the last value passed to setChecked, or false if it has never been called.
     */
    public boolean getCurrectState() {
        return this.checked;
    }

    public View getMainView() {
        return this.icon;
    }

    /**
     * The hidden label is set INVISIBLE, not GONE, so it keeps its half of the row and the
     * visible text does not shift.
     */
    public void setChecked(boolean isChecked) {
        // The old state is logged before checked is assigned, and the new state after, so the two
        // log lines show the change.
        AppLogger.logErrorMessage("customToggleButton", "getCurrectState() = " + getCurrectState() + " old");
        this.checked = isChecked;
        if (isChecked) {
            this.icon.setImageResource(R.drawable.v3_icon_settings_on);
            this.onLabel.setVisibility(View.VISIBLE);
            this.offLabel.setVisibility(View.INVISIBLE);
        } else {
            this.onLabel.setVisibility(View.INVISIBLE);
            this.offLabel.setVisibility(View.VISIBLE);
            this.icon.setImageResource(R.drawable.v3_icon_settings_off);
        }
        AppLogger.logErrorMessage("tag", "getCurrectState()  checked = " + isChecked);
        AppLogger.logErrorMessage("tag", "getCurrectState() = " + getCurrectState() + " new");
    }

    /**
     * Needs initViews first, because offLabel is null until then.
     */
    public void setOff(String label) {
        this.offLabel.setText(label);
    }

    /**
     * Needs initViews first, because onLabel is null until then.
     */
    public void setOn(String label) {
        this.onLabel.setText(label);
    }

    public void setOnButtonClickListener(OnClickListener listener) {
        // The listener goes on the icon, which is null until initViews has run.
        getMainView().setOnClickListener(listener);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    }
}
