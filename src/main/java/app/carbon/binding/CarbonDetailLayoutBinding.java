/*
 * Abstract data-binding base that holds the views of a carbon detail layout and the
 * CarbonSummaryViewModel bound to it. A subclass passes every view to the constructor, which
 * stores each one in a public final field. Binding the model is left to the subclass's
 * setViewModel.
 */
package app.carbon.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding8.FrameImageBinding;
import app.carbon2.CarbonSummaryViewModel;

public abstract class CarbonDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * This is the binding of an included layout rather than a plain view, so the views inside it are
   * reached through this object.
   */
  @NonNull
  public final FrameImageBinding headerInclude;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View bottomView;

  /**
   * The base class never assigns or reads this field; subclasses keep the bound model here.
   */
  protected CarbonSummaryViewModel mViewModel;

  protected CarbonDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, FrameImageBinding headerInclude,
      ImageView imageView, TextView titleText, TextView subtitleText, TextView valueText,
      TextView footerText, View dividerView, View bottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.headerInclude = headerInclude;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
    this.dividerView = dividerView;
    this.bottomView = bottomView;
  }

  public abstract void setViewModel(@Nullable CarbonSummaryViewModel viewModel);
}
