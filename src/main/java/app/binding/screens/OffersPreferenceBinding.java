/*
 * Base binding for a preferences layout that exposes a confirm button, a root frame and two text
 * views, keeps a bindable preference-toggle view model, and requires subclasses to supply
 * setViewModel. The constructor only stores the views it receives.
 */
package app.binding.screens;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel3.PreferenceToggleViewModel;

public abstract class OffersPreferenceBinding extends ViewDataBinding {

  @NonNull public final Button confirmButton;

  @NonNull public final FrameLayout container;

  @NonNull public final TextView offersText;

  @NonNull public final TextView tncText;

  /**
   * Protected so that subclasses can read it while binding; callers change it through
   * setViewModel.
   */
  @Bindable protected PreferenceToggleViewModel viewModel;

  protected OffersPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, FrameLayout container, TextView offersText, TextView tncText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.container = container;
    this.offersText = offersText;
    this.tncText = tncText;
  }

  /**
   * Declared nullable, so an implementation has to cope with the view model being cleared.
   */
  public abstract void setViewModel(@Nullable PreferenceToggleViewModel viewModel);
}
