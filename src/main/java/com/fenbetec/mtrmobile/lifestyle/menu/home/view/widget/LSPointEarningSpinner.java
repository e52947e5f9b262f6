/*
 * Makes a read-only text field act as a picker trigger: gaining focus or a click calls the
 * registered SelectListener. A click is routed through the focus listener with hasFocus true, so a
 * field that already has focus still reaches onSelect.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenbetec.mtrmobile.common.widget.ReadOnlyEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSPointEarningSpinner extends ReadOnlyEditText {
    public LSPointEarningSpinner(Context context) {
        super(context);
        init();
    }

    public LSPointEarningSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnFocusChangeListener(this::handleFocusChange);
        setOnClickListener(LSPointEarningSpinner::handleClick);
    }

    private void handleFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // With no listener set, focus changes do nothing.
            if(selectListener != null){
                selectListener.onSelect();
            }
        }
    }

    private static void handleClick(View view) {
        // Calls whatever focus listener the view holds now. A different listener would change what
        // a click does, and a null one throws NullPointerException.
        view.getOnFocusChangeListener().onFocusChange(view, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener{
        void onSelect();
    }

}
