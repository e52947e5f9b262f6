package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.homecards.OblaLioData;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

/**
 * Binding that renders one OblaLioData. mItem is read only during executeBindings, so set it
 * through setItem to trigger a rebind.
 */
public abstract class StrokeTextBinding extends ViewDataBinding {
    protected OblaLioData mItem;
    public final TextView title;
    public final RoundWrapperView strokeView;

    protected StrokeTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, RoundWrapperView strokeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.strokeView = strokeView;
    }

    public abstract void setItem(OblaLioData oblaLioData);
}
