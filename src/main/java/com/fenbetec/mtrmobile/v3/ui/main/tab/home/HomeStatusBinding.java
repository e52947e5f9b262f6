package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.homepage.card.OblaLioData;

/**
 * Binding for the home status row. mItem holds the last OblaLioData given to setItem and may
 * be null.
 */
public abstract class HomeStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusText;

  @NonNull
  public final RoundWrapperView statusWrapper;

  protected OblaLioData mItem;

  protected HomeStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText, RoundWrapperView statusWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.statusWrapper = statusWrapper;
  }

  /**
   * Implementations store the item and schedule a rebind. Null is allowed.
   */
  public abstract void setItem(@Nullable OblaLioData item);
}
