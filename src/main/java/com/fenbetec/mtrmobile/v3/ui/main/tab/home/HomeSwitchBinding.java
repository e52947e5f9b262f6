/*
 * Declares a switch view and a title label plus two bindable values. In the subclass, setChecked
 * stores into mEnabled and setTitle into mText, and both values are read back when the views are
 * rebound.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeSwitchBinding extends ViewDataBinding {
  @NonNull
  public final View switchView;

  @NonNull
  public final TextView titleView;

  protected boolean mEnabled;

  protected String mText;

  protected HomeSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View switchView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
    this.titleView = titleView;
  }

  public abstract void setChecked(boolean enabled);

  public abstract void setTitle(@Nullable String text);
}
