/*
 * Exposes the single RecyclerView of the promotion list layout as a final field, set once by the
 * constructor from the view the subclass passes in.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PromotionListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected PromotionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
