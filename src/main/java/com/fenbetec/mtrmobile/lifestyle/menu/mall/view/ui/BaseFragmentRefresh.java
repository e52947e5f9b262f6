/*
 * Gives pager pages one pull-to-refresh contract. The host registers a callback with
 * setRefreshCallback and then calls onRefresh, which forwards to that callback. checkCanDoRefresh
 * lets a page refuse a pull through refreshEnabled.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrHandler;

/**
 * Base class for the pages of the mall car park screen that can be pulled to refresh.
 */
public abstract class BaseFragmentRefresh extends LifeStyleBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, PtrHandler {


    /**
     * Returned as is by checkCanDoRefresh; when false, this page refuses a pull even if its
     * content could scroll down.
     */
    public boolean refreshEnabled = true;

    private SwipeRefreshLayout.OnRefreshListener refreshCallback;

    public BaseFragmentRefresh() {
    }


    @Override
    public void onRefresh() {
        // With no callback registered, onRefresh does nothing, so the host sets the callback
        // before each call.
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return refreshEnabled;
    }

    public void setRefreshCallback(SwipeRefreshLayout.OnRefreshListener callback) {
        refreshCallback = callback;
    }

}
