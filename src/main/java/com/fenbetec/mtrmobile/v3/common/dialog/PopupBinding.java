/*
 * Declares a popup binding with a divider, a title view and a subtitle view, plus three protected
 * values for a subclass to hold. The constructor only stores the three view references.
 */
package com.fenbetec.mtrmobile.v3.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PopupBinding extends ViewDataBinding {
  public final View dividerView;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * Hint text, action text and the max line count have no setters or getters here, so only
   * subclasses can read or write them.
   */
  protected String mHintText;

  protected String mActionText;

  protected int mMaxLines;

  protected PopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
