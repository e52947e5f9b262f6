/*
 * Base for a binding that exposes two frames and two texts of a header-and-body layout, plus a
 * PtnEditViewModel item model. A concrete subclass supplies the views in constructor order and
 * implements setItemModel.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ptn.edit.PtnEditViewModel;

public abstract class FrameTextBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.FrameLayout bodyFrame;
  @NonNull
  public final android.widget.FrameLayout headerFrame;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.TextView titleText;
  // variables
  protected PtnEditViewModel mItemModel;

  /**
   * bodyFrame and headerFrame share a type, as do subtitleText and titleText, so only argument
   * order decides which field each view fills.
   */
  protected FrameTextBinding(Object bindingComponent, View root_, int localFieldCount
    , android.widget.FrameLayout bodyFrame
    , android.widget.FrameLayout headerFrame
    , android.widget.TextView subtitleText
    , android.widget.TextView titleText
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.bodyFrame = bodyFrame;
    this.headerFrame = headerFrame;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Implemented by the concrete binding, which decides how mItemModel is stored and refreshed;
   * null is accepted.
   */
  public abstract void setItemModel(@Nullable ptn.edit.PtnEditViewModel itemModel);
}
