/*
 * Abstract binding for an operate card that exposes a shadow container, an icon image, a name text
 * view and an operate image button as public final fields; the constructor assigns each once from
 * views a subclass has located, and it holds no binding logic.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class OperateCardBaseBinding extends ViewDataBinding {

    public final ShadowLayout iconContainer;
    public final ImageView iconView;
    public final TextView nameView;
    public final ImageView operateButton;
    /**
     * Contains all fields
     */
    protected OperateCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout iconContainer, ImageView iconView, TextView nameView, ImageView operateButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconContainer = iconContainer;
        this.iconView = iconView;
        this.nameView = nameView;
        this.operateButton = operateButton;
    }
}
