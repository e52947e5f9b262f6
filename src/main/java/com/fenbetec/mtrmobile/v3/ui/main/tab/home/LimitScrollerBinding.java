/*
 * Abstract data-binding base for a traffic scroller card. It exposes the expanded root row, the
 * scrolling view, the collapsed wrapper and the traffic label. It declares two variables, an
 * expanded flag and label text, which subclasses apply on the next binding pass.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.LimitScrollerView;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class LimitScrollerBinding extends ViewDataBinding {
    public final LinearLayout root;
    /**
     * The last values given to setExpanded and setText; write them through those setters so a
     * rebind is requested.
     */
    protected boolean mExpanded;
    public final LimitScrollerView scroller;
    protected String mText;
    public final RoundWrapperView wrapper;
    public final TextView trafficLabel;

    protected LimitScrollerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, LimitScrollerView scroller, RoundWrapperView wrapper, TextView trafficLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.scroller = scroller;
        this.wrapper = wrapper;
        this.trafficLabel = trafficLabel;
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void setText(String text);
}
