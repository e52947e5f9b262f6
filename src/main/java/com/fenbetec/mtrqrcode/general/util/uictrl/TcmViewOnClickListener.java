/*
 * An OnClickListener base that drops clicks TcmUtil.isFastClick flags, passing the rest to
 * onActionClick, which does nothing unless overridden.
 */
package com.fenbetec.mtrqrcode.general.util.uictrl;

import android.view.View;

import tcm.util.TcmUtil;

public class TcmViewOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (TcmUtil.isFastClick()) {// 缓解按钮被疯狂点击导致事件被重复触发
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
