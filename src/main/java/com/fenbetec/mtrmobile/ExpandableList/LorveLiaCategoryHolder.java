/*
 * Binds one barrier-free category group row. The constructor caches the row's child views and tags
 * the row with this holder, so the adapter can recognise the row and reuse it. bind maps a
 * category id to its icon, label and spoken description, and setExpanded switches the row between
 * its open and closed look. The three lookup methods share the same four ids, so adding a category
 * means adding a case to each of them.
 */
package com.fenbetec.mtrmobile.ExpandableList;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import utilV2.AccessibilityUtils;

/**
 * This is a ViewHolder for a barrier-free category group row.
 */
class LorveLiaCategoryHolder {
    private final View itemView;
    private final LinearLayout layoutBg;
    private final ImageView typeIcon;
    private final TextView nameView;
    private final ImageView arrowIcon;

    LorveLiaCategoryHolder(View v) {
        // The tag is how the adapter tells a reusable group row apart from a child row, which
        // carries a different holder type.
        v.setTag(this);
        itemView = v;

        layoutBg = v.findViewById(R.id.ll_bg);
        typeIcon = v.findViewById(R.id.iv_BF_Type);
        nameView = v.findViewById(R.id.tv_item_name);
        arrowIcon = v.findViewById(R.id.iv_Arrow);
    }

    void setExpanded(boolean isExpanded) {
        // Both branches set all three properties (background, arrow and separator), because a
        // reused row would otherwise keep the look of the group it showed before.
        if (isExpanded) {
            this.layoutBg.setBackgroundResource(R.color.expandable_item_expanded_background);
            this.arrowIcon.setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
            itemView.findViewById(R.id.v_line_sp).setVisibility(View.GONE);
        } else {
            this.layoutBg.setBackgroundResource(R.color.white);
            this.arrowIcon.setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
            itemView.findViewById(R.id.v_line_sp).setVisibility(View.VISIBLE);
        }
    }

    void bind(Context context, String categoryId) {
        typeIcon.setImageResource(getIconResId(categoryId));
        nameView.setText(getLabelResId(categoryId));
        // A result of 0 means there is no dedicated spoken text for this id.
        int resId = getTalkbackResId(categoryId);
        // In this fallback the visible label is read out in button style. Ids with a dedicated
        // string, such as "VJ", are read with that string in normal style instead.
        if (resId == 0) {
            AccessibilityUtils.setTalkback(nameView, nameView.getText().toString(), AccessibilityUtils.TextStyle.BUTTON, context);
        } else {
            AccessibilityUtils.setTalkback(nameView, context.getString(resId), AccessibilityUtils.TextStyle.NORMAL, context);
        }
    }

    /**
     * Any id outside the four known ones returns 0, which bind treats as having no dedicated text.
     */
    private int getTalkbackResId(String categoryId) {
        switch (categoryId) {
            case "AJ":
                return R.string.talkback_Barrier_free_detail_sa;
            case "VJ":
                return R.string.talkback_Barrier_free_detail_fvip;
            case "HJ":
                return R.string.talkback_Barrier_free_detail_fhip;
            case "MJ":
                return R.string.talkback_Barrier_free_detail_fmip;
            default:
                return 0;
        }
    }

    private int getIconResId(String categoryId) {
        switch (categoryId) {
            case "AJ":
                return R.drawable.lorvelia_cat_sa;
            case "VJ":
                return R.drawable.lorvelia_cat_vi;
            case "HJ":
                return R.drawable.lorvelia_cat_hi;
            case "MJ":
                return R.drawable.lorvelia_cat_mi;
            default:
                return 0;
        }
    }

    private int getLabelResId(String categoryId) {
        switch (categoryId) {
            case "AJ":
                return R.string.Label_facility_type_for_sys_accessibility;
            case "VJ":
                return R.string.Label_facility_type_for_VI;
            case "HJ":
                return R.string.Label_facility_type_for_HI;
            case "MJ":
                return R.string.Label_facility_type_for_MI;
            default:
                return 0;
        }
    }
}
