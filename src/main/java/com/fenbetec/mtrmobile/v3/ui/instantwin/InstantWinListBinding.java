/*
 * Declares an overlay root that wraps a recycler view, plus the list view model whose UI state the
 * concrete binding feeds into the overlay.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget;
import com.fenbetec.mtrmobile.v3.ui.instantwin.viewmodel.InstantWinListViewModel;

public abstract class InstantWinListBinding extends ViewDataBinding {
  @NonNull
  public final OverlayWidget overlay;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set through setViewModel and may be null, in which case the overlay receives a null state.
   */
  protected InstantWinListViewModel viewModel;

  protected InstantWinListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OverlayWidget overlay, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlay = overlay;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable InstantWinListViewModel viewModel);
}
