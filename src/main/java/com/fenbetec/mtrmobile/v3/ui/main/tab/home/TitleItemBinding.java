/*
 * Abstract data-binding base for a title row with a label and a dot view. It holds two variables,
 * text and visible. The getters return the last values given to the setters, which subclasses
 * apply on the next binding pass.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleItemBinding extends ViewDataBinding {
    public final View dotView;
    public final TextView label;
    protected String mText;
    protected boolean mVisible;

    protected TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View dotView, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotView = dotView;
        this.label = label;
    }

    public abstract void setVisible(boolean visible);

    public abstract void setText(String text);

    public String getText() {
        return mText;
    }

    public boolean getVisible() {
        return mVisible;
    }
}
