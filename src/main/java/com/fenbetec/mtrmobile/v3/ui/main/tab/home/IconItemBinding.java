/*
 * Abstract data-binding base for an icon item layout. It exposes the wrapper, icon image, name
 * label and shadow views as public final fields and declares no bound variables, so callers set
 * content on these views directly.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class IconItemBinding extends ViewDataBinding {
    public final RoundWrapperView wrapper;
    public final ImageView icon;
    public final TextView name;
    public final ShadowLayout shadow;

    protected IconItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundWrapperView wrapper, ImageView icon, TextView name, ShadowLayout shadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wrapper = wrapper;
        this.icon = icon;
        this.name = name;
        this.shadow = shadow;
    }
}
