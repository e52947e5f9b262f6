/*
 * Base binding for a layout with an icon, top and bottom linear layouts, a frame, two rounded
 * wrapper views and title and subtitle texts. One bindable view model is kept in the protected
 * field and set through the abstract setter that a subclass implements. The views are fixed at
 * construction.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.campaign.RoundWrapperViewModel;

public abstract class RoundWrapperBinding extends ViewDataBinding {

  // sub views
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The first and second wrappers are two separate views of the same custom type.
   */
  @NonNull
  public final RoundWrapperView roundWrapperFirst;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RoundWrapperView roundWrapperSecond;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;
  // variables
  @Bindable
  protected RoundWrapperViewModel viewModel;

  protected RoundWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayout topLayout, FrameLayout frameLayout,
      RoundWrapperView roundWrapperFirst, LinearLayout bottomLayout,
      RoundWrapperView roundWrapperSecond, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.topLayout = topLayout;
    this.frameLayout = frameLayout;
    this.roundWrapperFirst = roundWrapperFirst;
    this.bottomLayout = bottomLayout;
    this.roundWrapperSecond = roundWrapperSecond;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Null is allowed by the annotation; the subclass decides how the model's values reach the
   * views.
   */
  public abstract void setViewModel(
      @Nullable RoundWrapperViewModel viewModel);

}
