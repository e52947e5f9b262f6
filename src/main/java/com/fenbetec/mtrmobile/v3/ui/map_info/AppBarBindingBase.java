/*
 * Declares what an app bar binding exposes: the bindable title and the back button, info button
 * and title views, which the constructor stores once in final fields.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarBindingBase extends ViewDataBinding {

    @Bindable
    protected String mTitle;

    public final ImageView appBarBtnBack;

    public final ImageView appBarBtnInfo;

    public final TextView appBarTitle;

    protected AppBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView appBarBtnBack, ImageView appBarBtnInfo, TextView appBarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarBtnBack = appBarBtnBack;
        this.appBarBtnInfo = appBarBtnInfo;
        this.appBarTitle = appBarTitle;
    }

    /**
     * Abstract so code holding this base type can change the title without knowing the concrete
     * subclass.
     */
    public abstract void setTitle(@Nullable String title);
}
