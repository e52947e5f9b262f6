/*
 * Renders a list section header that switches between a coloured rounded label and a plain
 * full-width title. Child views are looked up in onFinishInflate, and callers then drive the cell
 * through static helpers. bindTitle sets the text and its list-heading accessibility label,
 * setTitleStyle picks a text appearance, and updateStyle applies colour, size, padding and top
 * margin. The style step edits the cell's existing layout params, so it only has an effect once a
 * parent has assigned them.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;

import utilV2.AccessibilityUtils;

public class ListHeaderCell extends FrameLayout {
    private TextView title;
    private ImageView icon;
    private LinearLayout backgroundLayout;
    /**
     * Last colour resource passed to the style step; it is -1 until then, and it is stored even
     * when styling is skipped for missing layout params.
     */
    private int colorRes = -1;

    public ListHeaderCell(Context context) {
        super(context);
    }

    public ListHeaderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setTitleStyle(ListHeaderCell view, Boolean isTitleLineCenter) {
        // A null flag is treated the same as false and gets the regular text appearance.
        if (isTitleLineCenter != null && isTitleLineCenter) {
            view.title.setTextAppearance(R.style.text_sm_medium_sp);
        } else {
            view.title.setTextAppearance(R.style.text_sm_medium);
        }

    }

    private void applyStyle(int colorRes, int pos) {
        this.colorRes = colorRes;
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        // Before the cell is attached there are no layout params to edit, so nothing visual
        // changes, though the colour has already been recorded above.
        if (lp == null) return;

        int v = 0;
        int p = 0;
        // Any positive resource id gives the pill style: a rounded background in that colour,
        // white text, wrapped size and 1dp vertical padding. Zero or a negative id gives a
        // transparent, dark-text, full-width row with 5dp vertical padding.
        if (colorRes > 0) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(8);
            shape.setColor(this.getContext().getColor(colorRes));
            this.title.setTextColor(this.getContext().getColor(R.color.white));
            this.backgroundLayout.setBackground(shape);

            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            v = ScreenUtils.dpToPx(this.getContext(), 1);
            p = ScreenUtils.dpToPx(this.getContext(), 1);
        } else {
            this.title.setTextColor(this.getContext().getColor(R.color.v3_color_2C363D));
            this.backgroundLayout.setBackgroundResource(R.color.transparent);

            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            v = ScreenUtils.dpToPx(this.getContext(), 5);
            p = ScreenUtils.dpToPx(this.getContext(), 5);
        }

        // Only coloured headers after the first position get a 15dp gap above them; for example,
        // pos 2 with a colour gets 15dp, while pos 0 or any uncoloured header gets 0.
        if (pos == 0 || colorRes <= 0) {
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = 0;
            }
        } else {
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = ScreenUtils.dpToPx(this.getContext(), 15);
            }
        }

        // Reassigning the params makes the view apply the width, height and margin edits made
        // above.
        this.setLayoutParams(lp);
        this.backgroundLayout.setPadding(ScreenUtils.dpToPx(this.getContext(), 4), v, ScreenUtils.dpToPx(this.getContext(), 4), p);
    }

    public static void updateStyle(ListHeaderCell view, int colorRes, int pos) {
        view.applyStyle(colorRes, pos);
    }

    public static void bindTitle(ListHeaderCell view, String title) {
        if (title != null) {
            view.setTitle(title);
        }
    }

    private void setTitle(String title) {
        this.title.setText(title);
        AccessibilityUtils.setAccessibilityInfo(this, title, AccessibilityUtils.AccessibilityRole.LIST_HEADING,
                getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        title = findViewById(R.ViewIds.title);
        icon = findViewById(R.ViewIds.icon);
        backgroundLayout = findViewById(R.ViewIds.bg_ll);
    }
}
