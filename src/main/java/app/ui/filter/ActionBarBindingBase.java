/*
 * Holds the action bar, two shadow-layout wrappers and a title text view as public final fields.
 * The Impl subclass fills them once from its slot array, so callers reach the views without
 * looking them up.
 */
package app.ui.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class ActionBarBindingBase extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final ShadowLayout shadowLeft;

  @NonNull
  public final ShadowLayout shadowRight;

  @NonNull
  public final TextView titleView;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl subclass passes 0 because it
   * observes no fields.
   */
  protected ActionBarBindingBase(@Nullable final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount, @NonNull final MTRActionBar actionBar,
      @NonNull final ShadowLayout shadowLeft, @NonNull final ShadowLayout shadowRight,
      @NonNull final TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.shadowLeft = shadowLeft;
    this.shadowRight = shadowRight;
    this.titleView = titleView;
  }
}
