/*
 * Holds the views of one child row in the expandable facility list, looked up once when the row is
 * inflated. bind fills the item name in English or Chinese according to MtrUtils.isEnglish and
 * sets accessibility labels on the name and the more-detail button. The adapter then attaches the
 * row's click listener through setOnClickListener.
 */
package com.fenbetec.mtrmobile.ExpandableList;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Disability_Type;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import utilV2.AccessibilityUtils;

class ChildViewHolder {
    private final LinearLayout background;
    private final TextView nameText;
    private final View itemView;

    ChildViewHolder(View itemView) {
        this.itemView = itemView;
        background = itemView.findViewById(R.ViewIds.ll_bg);
        nameText = itemView.findViewById(R.ViewIds.tv_item_name);
        // Storing the holder as the view's tag lets getTag return it later.
        itemView.setTag(this);
    }

    public void bind(Context ctx, Disability_Type disType) {
        nameText.setText(MtrUtils.isEnglish()?disType.getItem_en():disType.getItem_cn());
        AccessibilityUtils.setAccessibilityRole(nameText, nameText.getText().toString(),
                AccessibilityUtils.Role.NORMAL, ctx);
        // The more-detail button is not cached as a field; it is found on each bind and gets a
        // fixed localized talkback label instead of the item name.
        AccessibilityUtils.setAccessibilityRole(itemView.findViewById(R.ViewIds.more_detail_btn),
                ctx.getString(R.string.talkback_facility_type_list_more_detail), AccessibilityUtils.Role.NORMAL,
                ctx);
    }

    void setOnClickListener(View.OnClickListener onClickListener) {
        // The listener goes on the background layout, not on the text or the more-detail button.
        background.setOnClickListener(onClickListener);
    }
}
