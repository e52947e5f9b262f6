/*
 * Holds one facility row inside a category. bind fills in the name in the app's current language
 * and sets spoken text for the name and the more-detail button. The adapter attaches the click
 * action through setOnClickListener.
 */
package com.fenbetec.mtrmobile.ExpandableList;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Disability_Type;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import ui.ViewUtils;

import utilV2.AccessibilityUtils;

/**
 * This is a ViewHolder to hold the view and data for an item within a group.
 *
 */
class LorveLiaItemHolder {
    private final View itemView;
    private final LinearLayout layoutBg;
    private final TextView itemNameView;

    LorveLiaItemHolder(View v) {
        this.itemView = v;
        layoutBg = v.findViewById(R.id.ll_bg);
        itemNameView = v.findViewById(R.id.tv_item_name);

        itemView.setTag(this);
    }

    public void bind(Context context, Disability_Type type) {
        // data
        itemNameView.setText(AppUtils.isEnglish() ? type.getItem_en() : type.getItem_cn());
        // The Chinese name is used whenever AppUtils.isEnglish returns false. The name just set is
        // then reused as its spoken description.
        AccessibilityUtils.setTalkback(itemNameView, itemNameView.getText().toString(), AccessibilityUtils.TextStyle.NORMAL, context);
        AccessibilityUtils.setTalkback(itemView.findViewById(R.id.more_detail_btn), context.getString(R.string.talkback_facility_type_list_more_detail), AccessibilityUtils.TextStyle.NORMAL, context);
    }

    void setOnClickListener(View.OnClickListener listener) {
        // The listener goes on the background layout ll_bg rather than on the name text view.
        ViewUtils.setOnClickListener(layoutBg, listener);
    }
}
