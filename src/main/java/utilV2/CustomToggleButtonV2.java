package utilV2;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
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
     * Truncated to a whole number: a density of 2.75 becomes 2, so the icon padding below is 6 px,
     * not 8.25.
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

        AccessibilityUtils.setAccessible(this.onLabel, true);
        AccessibilityUtils.setAccessible(this.offLabel, true);
    }

    /**
     * Builds the icon and both labels once; later calls see a non-null icon and add nothing. Call
     * it before setChecked, setOn, setOff, showLabels or setOnButtonClickListener, which use the
     * views created here.
     */
    public void initViews(Context context) {
        if (this.icon != null) {

        } else {
            RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(-1, -2);
            LP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            int padding = this.density * 3;
            this.icon = new SpecialImageView(context);
            this.icon.setPadding(0, padding, 0, padding);
            this.icon.setLayoutParams(LP);
            this.icon.setImageResource(R.drawable.v3_icon_settings_on);
            addView(this.icon);

            this.container = new LinearLayout(context);
            RelativeLayout.LayoutParams LayoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
            LayoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, 1);
            this.container.setLayoutParams(LayoutParams2);
            // 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1).
            this.container.setGravity(17);
            this.onLabel = new TextView(context);
            this.onLabel.setGravity(17);
            this.onLabel.setTextSize(16.0f);
            this.onLabel.setTypeface(null, Typeface.BOLD);
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            this.onLabel.setTextColor(-1);
            this.offLabel = new TextView(context);
            this.offLabel.setTextSize(16.0f);
            this.offLabel.setGravity(17);
            this.offLabel.setTypeface(null, Typeface.BOLD);
            this.offLabel.setTextColor(ContextCompat.getColor(context, R.color.oblaLio_swithc_off_text));
            // Both labels take weight 1 in a horizontal row, so each gets half the width.
            LinearLayout.LayoutParams LayoutParams3 = new LinearLayout.LayoutParams(-1, -2);
            LayoutParams3.weight = 1.0f;
            LayoutParams3.gravity = 17;
            this.onLabel.setLayoutParams(LayoutParams3);
            LinearLayout.LayoutParams LayoutParams4 = new LinearLayout.LayoutParams(-1, -2);
            LayoutParams4.weight = 1.0f;
            LayoutParams4.gravity = 17;
            this.offLabel.setLayoutParams(LayoutParams4);
            this.container.setOrientation(LinearLayout.HORIZONTAL);
            this.container.addView(this.onLabel);
            this.container.addView(this.offLabel);
            addView(this.container);
            // Runs only after both labels exist, since it passes them on directly.
            showLabels();

        }
    }

    public boolean getCurrectState() {
        return this.checked;
    }

    public View getMainView() {
        return this.icon;
    }

    /**
     * The hidden label is set INVISIBLE (4), not GONE, so it keeps its half of the row and the
     * visible text does not shift.
     */
    public void setChecked(boolean checked2) {
        AppLogger.logErrorMessage("customToggleButton", "getCurrectState() = " + getCurrectState() + " old");
        this.checked = checked2;
        if (checked2) {
            this.icon.setImageResource(R.drawable.v3_icon_settings_on);
            this.onLabel.setVisibility(0);
            this.offLabel.setVisibility(4);
        } else {
            this.onLabel.setVisibility(4);
            this.offLabel.setVisibility(0);
            this.icon.setImageResource(R.drawable.v3_icon_settings_off);
        }
        AppLogger.logErrorMessage("tag", "getCurrectState()  checked = " + checked2);
        AppLogger.logErrorMessage("tag", "getCurrectState() = " + getCurrectState() + " new");
    }

    public void setOff(String Str) {
        this.offLabel.setText(Str);
    }

    public void setOn(String Str) {
        this.onLabel.setText(Str);
    }

    /**
     * Only the icon gets the listener, so taps elsewhere in this layout are not reported.
     */
    public void setOnButtonClickListener(OnClickListener listener) {
        getMainView().setOnClickListener(listener);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    }
}
