/*
 * Base binding for a dialog layout that exposes a confirm button and a root frame as public views
 * and keeps one bindable notification-toggle view model for a subclass to read when it binds. The
 * constructor only stores the views it is handed.
 */
package app.binding.screens;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel3.NotificationToggleViewModel;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

  @NonNull public final Button confirmButton;

  @NonNull public final FrameLayout container;

  @Bindable protected NotificationToggleViewModel viewModel;

  protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.container = container;
  }
}
