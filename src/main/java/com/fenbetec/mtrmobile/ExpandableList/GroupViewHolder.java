/*
 * Holds the views of one category header row and sets itself as the view's tag so the adapter can
 * reuse it. bind maps a category code such as "HJ" to an icon, a visible label and a talkback
 * label through three parallel switches over the same four codes. setExpanded then swaps the
 * background colour, the arrow image and the separator line's visibility. The adapter calls bind
 * and then setExpanded each time it draws a header.
 */
package com.fenbetec.mtrmobile.ExpandableList;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import utilV2.AccessibilityUtils;

class GroupViewHolder {
    private final LinearLayout background;
    private final ImageView icon;
    private final TextView nameText;
    private final ImageView arrow;
    private final View itemView;

    GroupViewHolder(View itemView) {
        itemView.setTag(this);
        this.itemView = itemView;
        background = itemView.findViewById(R.ViewIds.ll_bg);
        icon = itemView.findViewById(R.ViewIds.iv_BF_Type);
        nameText = itemView.findViewById(R.ViewIds.tv_item_name);
        arrow = itemView.findViewById(R.ViewIds.iv_Arrow);
    }

    /**
     * Talkback label for the code; 0 for an unknown code, which bind treats as having no talkback
     * string.
     */
    private int getNameResId(String categoryId) {
        switch (categoryId) {
            case "HJ":
                return R.string.talkback_Barrier_free_detail_fhip;
            case "MJ":
                return R.string.talkback_Barrier_free_detail_fmip;
            case "VJ":
                return R.string.talkback_Barrier_free_detail_fvip;
            case "AJ":
                return R.string.talkback_Barrier_free_detail_sa;
            default:
                return 0;
        }
    }

    /**
     * Category icon drawable; 0 for an unknown code.
     */
    private int getIconResId(String categoryId) {
        switch (categoryId) {
            case "HJ":
                return R.drawable.lorvelia_cat_hi;
            case "MJ":
                return R.drawable.lorvelia_cat_mi;
            case "VJ":
                return R.drawable.lorvelia_cat_vi;
            case "AJ":
                return R.drawable.lorvelia_cat_sa;
            default:
                return 0;
        }
    }

    /**
     * Visible header label; 0 for an unknown code.
     */
    private int getDescResId(String categoryId) {
        switch (categoryId) {
            case "HJ":
                return R.string.Label_facility_type_for_HI;
            case "MJ":
                return R.string.Label_facility_type_for_MI;
            case "VJ":
                return R.string.Label_facility_type_for_VI;
            case "AJ":
                return R.string.Label_facility_type_for_sys_accessibility;
            default:
                return 0;
        }
    }

    /**
     * Expanded headers take the expanded background colour and hide the separator; collapsed ones
     * return to white and show it.
     */
    void setExpanded(boolean expanded) {
        if (expanded) {
            background.setBackgroundResource(R.color.expandable_item_expanded_background);
            arrow.setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
            // The separator is found on each call rather than kept as a field.
            itemView.findViewById(R.ViewIds.v_line_sp).setVisibility(View.GONE);
        } else {
            background.setBackgroundResource(R.color.white);
            arrow.setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
            itemView.findViewById(R.ViewIds.v_line_sp).setVisibility(View.VISIBLE);
        }
    }

    void bind(Context ctx, String facility_cat_id) {
        icon.setImageResource(getIconResId(facility_cat_id));
        nameText.setText(getDescResId(facility_cat_id));
        int nameResId = getNameResId(facility_cat_id);
        // With no talkback string, the visible label is announced with BUTTON role; known codes
        // use their talkback string with NORMAL role.
        if (nameResId == 0) {
            AccessibilityUtils.setAccessibilityRole(nameText, nameText.getText().toString(),
                    AccessibilityUtils.Role.BUTTON, ctx);
        } else {
            AccessibilityUtils.setAccessibilityRole(nameText, ctx.getString(nameResId),
                    AccessibilityUtils.Role.NORMAL, ctx);
        }
    }
}
