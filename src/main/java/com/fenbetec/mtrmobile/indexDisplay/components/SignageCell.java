/*
 * FrameLayout cell that shows either a Signage or a Landmark name in an auto-resizing label and
 * sets an accessibility description for the cell as a list button. Data binding reaches it through
 * the two static adapters, which ignore null values and otherwise call the matching instance
 * setData. Landmark cells also rebuild a row of small exit pills in exitContainer, and every exit
 * is added to the spoken description. The label view is looked up in onFinishInflate, so setData
 * must only run after inflation has finished.
 */
package com.fenbetec.mtrmobile.indexDisplay.components;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.databinding.BindingAdapter;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.data.Landmark;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tools.Tools;

public class SignageCell extends FrameLayout {
    private Signage signage;
    private Landmark landmark;
    private AutoResizeTextView tvLabel;

    public SignageCell(Context context) {
        super(context);
    }

    public SignageCell(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binding adapter for the "signage" attribute; a null value leaves the cell as it was.
     */
    @BindingAdapter (value = "signage", requireAll = true)
    public static void setData(@NonNull final SignageCell view, @Nullable final Signage signage) {
        if (signage != null) {
            view.setData(signage);
        }
    }

    @BindingAdapter (value = "landmark", requireAll = true)
    public static void setData(@NonNull final SignageCell view, @Nullable final Landmark landmark) {
        if (landmark != null) {
            view.setData(landmark);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up once here and read by every setData call, so calling setData before inflation
        // finishes meets a null label.
        tvLabel = (AutoResizeTextView)findViewById(R.id.tvLabel);
    }

    private void setText(final String text) {
        tvLabel.setText(text);
        // Asks for a new layout pass so the auto-resizing label is measured again for the new
        // text.
        tvLabel.requestLayout();
    }

    public void setData(@NonNull final Signage signage) {
        this.signage = signage;

        setText(signage.getName());

        // The description is read back from the label, so it matches whatever text setText put
        // there.
        AccessibilityTool.setContentDescription(this, tvLabel.getText().toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, getContext());
    }

    public void setData(@NonNull final Landmark landmark) {
        this.landmark = landmark;

        setText(landmark.getName());
        createExitPill();

        // The description is the name, then one formatted talkback_exit phrase per exit in
        // getExits order, e.g. the name followed by the phrase filled with "A" and then with "B".
        StringBuilder contentDescription = new StringBuilder(landmark.getName() + " ");

        for (String item : landmark.getExits()) {
            contentDescription.append(String.format(getContext().getString(R.string.talkback_exit), item));
        }

        AccessibilityTool.setContentDescription(this, contentDescription.toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, getContext());
    }


    /**
     * Builds fresh params for each pill: a 21 dp square with a 4 dp gap on its left.
     */
    private LinearLayout.LayoutParams getExitPillLayoutParams() {
        LinearLayout.LayoutParams result = new LinearLayout.LayoutParams(Tools.dpToPx(21), Tools.dpToPx(21));
        result.setMargins(Tools.dpToPx(4), 0, 0, 0);
        return result;
    }

    private void createExitPill() {
        LinearLayout exitContainer = (LinearLayout)findViewById(R.id.exitContainer);
        // Cleared first so that rebinding a recycled cell does not append pills to those of the
        // previous landmark.
        exitContainer.removeAllViews();

        for (String entry : landmark.getExits()) {
            TextView textView = new TextView(getContext());
            textView.setBackgroundColor(0xFF001E4E);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            textView.setText(entry);
            exitContainer.addView(textView, getExitPillLayoutParams());
            // Pills are hidden from accessibility because the cell description already reads out
            // every exit.
            AccessibilityTool.disableAccessibility(textView, true);
        }

        exitContainer.setVisibility(View.VISIBLE);
    }
}
