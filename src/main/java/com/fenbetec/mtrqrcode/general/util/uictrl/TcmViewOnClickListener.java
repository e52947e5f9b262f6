package com.fenbetec.mtrqrcode.general.util.uictrl;

import android.view.View;

import dateutil.DateUtils2;

/**
 * Base click listener; subclasses override onActionClick, not onClick, so the fast-click filter
 * stays in place.
 */
public class TcmViewOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (DateUtils2.isFastClick()) {// 缓解按钮被疯狂点击导致事件被重复触发
            return;
        }
        onActionClick(v);
    }

    /**
     * on TC click
     *
     * @param v View
     */
    public void onActionClick(View v) {

    }

}
