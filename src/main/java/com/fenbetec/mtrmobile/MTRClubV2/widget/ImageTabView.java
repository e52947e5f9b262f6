package com.fenbetec.mtrmobile.MTRClubV2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One tab of a bottom tab bar: an icon and a label laid out by the screen's layout. The current
 * tab is shown through the selected state, which reaches the icon and label (state-list
 * drawables and colours) of the tab.
 */
public class ImageTabView extends LinearLayout {

    public ImageTabView(Context context) {
        super(context);
    }

    public ImageTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Marks this tab as the current one. */
    public void setEnable() {
        setSelected(true);
    }

    /** Shows this tab as not current. */
    public void setDisable() {
        setSelected(false);
    }
}
