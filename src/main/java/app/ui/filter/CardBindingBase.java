/*
 * Exposes six views of the card layout as public final fields: an icon, a title, a divider, a
 * hint, a frame container and an action text. The Impl subclass assigns them once in its
 * constructor from the slot array that mapBindings builds.
 */
package app.ui.filter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CardBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView actionView;

  /**
   * Parameter order fixes which slot lands in which field, so reordering here must be matched in
   * the subclass's super call.
   */
  protected CardBindingBase(@Nullable final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final ImageView icon, @NonNull final TextView titleView,
      @NonNull final View divider, @NonNull final TextView hintView,
      @NonNull final FrameLayout containerLayout, @NonNull final TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleView = titleView;
    this.divider = divider;
    this.hintView = hintView;
    this.containerLayout = containerLayout;
    this.actionView = actionView;
  }
}
