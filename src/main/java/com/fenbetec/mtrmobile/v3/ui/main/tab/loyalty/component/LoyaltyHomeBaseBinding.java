/*
 * Holds the RecyclerView of the loyalty home layout as a public final field, which subclasses
 * supply through the protected constructor; the other arguments go to ViewDataBinding.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoyaltyHomeBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected LoyaltyHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
