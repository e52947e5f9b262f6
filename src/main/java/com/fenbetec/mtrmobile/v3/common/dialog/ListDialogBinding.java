/*
 * Declares the view fields and title variable of a list dialog binding. A subclass implements
 * setTitleText to store the text and schedule a rebind of titleLabel.
 */
package com.fenbetec.mtrmobile.v3.common.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListDialogBinding extends ViewDataBinding {
  public final ImageView icon;

  public final RecyclerView recyclerView;

  public final TextView titleLabel;

  public final FrameLayout titleWrapper;

  /**
   * Holds the last value passed to setTitleText. A subclass reads it during binding.
   */
  protected CharSequence mTitleText;

  protected ListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RecyclerView recyclerView, TextView titleLabel, FrameLayout titleWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.titleLabel = titleLabel;
    this.titleWrapper = titleWrapper;
  }

  /**
   * Implementations must store the text and request a rebind so that titleLabel picks it up.
   */
  public abstract void setTitleText(CharSequence titleText);
}
