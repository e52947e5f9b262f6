/*
 * Holds the four views of a home icon item: an icon container, the icon, its name label and a
 * shadow stroke. It has no bindable values, and the constructor just stores the views it receives
 * and passes the rest to ViewDataBinding.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class HomeIconItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundWrapperView iconContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ShadowLayout strokeView;

  protected HomeIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundWrapperView iconContainer, ImageView iconView, TextView nameView,
      ShadowLayout strokeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconContainer = iconContainer;
    this.iconView = iconView;
    this.nameView = nameView;
    this.strokeView = strokeView;
  }
}
