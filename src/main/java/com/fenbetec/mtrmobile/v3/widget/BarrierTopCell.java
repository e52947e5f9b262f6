/*
 * Row view that inflates a layout with a title, an icon and a content container into itself, then
 * restyles them. updateState maps state codes 0 to 3 to a selected or normal icon pair. It also
 * switches the content background and the title colour by selection. The two setters assign
 * caller-given resources directly, and a later updateState call overrides the icon for known
 * codes.
 */
package com.fenbetec.mtrmobile.v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class BarrierTopCell extends LinearLayout {
    private TextView titleView;
    private ImageView iconView;
    private LinearLayout contentView;

    public BarrierTopCell(Context context) {
        super(context);
        initView(context);
    }

    public BarrierTopCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BarrierTopCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.v3_barrie_top_item, this, true);
        titleView = findViewById(R.id.name);
        iconView = findViewById(R.id.icon);
        contentView = findViewById(R.id.content);
    }

    public void updateState(int stateCode, boolean isSelected) {
        // Any code outside 0 to 3 leaves the icon as it was, but the background and title colour
        // below still change.
        switch (stateCode) {
            case 0:
                iconView.setBackgroundResource(isSelected ?
                        R.drawable.v3_barrier_icon1_select :
                        R.drawable.v3_barrier_icon1_normal);
                break;
            case 1:
                iconView.setBackgroundResource(isSelected ?
                        R.drawable.v3_barrier_icon2_select :
                        R.drawable.v3_barrier_icon2_normal);
                break;
            case 2:
                iconView.setBackgroundResource(isSelected ?
                        R.drawable.v3_barrier_icon3_select :
                        R.drawable.v3_barrier_icon3_normal);
                break;
            case 3:
                iconView.setBackgroundResource(isSelected ?
                        R.drawable.v3_barrier_icon4_select :
                        R.drawable.v3_barrier_icon4_normal);
                break;
        }
        contentView.setBackgroundResource(isSelected ?
                R.drawable.v3_barrie_top_item_select_bg:
                R.drawable.v3_barrie_top_item_nomal_bg);

        // Context.getColor(int) requires API level 23 or later.
        titleView.setTextColor(isSelected ? getContext().getColor(R.color.v3_color_003562) : getContext().getColor(R.color.v3_color_2C363D));
    }

    /**
     * Sets the icon directly; a later updateState with codes 0 to 3 replaces it.
     */
    public void setTitleAndIcon(int titleResId, int iconResId) {
        titleView.setText(titleResId);
        iconView.setBackgroundResource(iconResId);
    }

    /**
     * Like setTitleAndIcon but also sets the content background, which updateState later
     * overwrites with the selected or normal background.
     */
    public void setTitleIconAndBackground(int titleResId, int iconResId,
                                          int backgroundResId) {
        titleView.setText(titleResId);
        iconView.setBackgroundResource(iconResId);
        contentView.setBackgroundResource(backgroundResId);
    }
}
