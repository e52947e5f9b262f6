/*
 * Abstract view binding for a stamp reward confirmation layout: a shadow container, two rounded
 * wrapper views, a stamp image, a divider and eight text views, all handed in by a subclass and
 * stored as final fields. Data enters through one view model, which setViewModel is declared to
 * receive and mViewModel holds.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRewardConfirmViewModel;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import androidx.databinding.ViewDataBinding;

public abstract class RewardStampConfirmBinding extends ViewDataBinding {
  public final ShadowLayout shadowLayout;

  public final RoundWrapperView confirmWrapper;

  public final ImageView stampImage;

  public final TextView titleText;

  public final RoundWrapperView cancelWrapper;

  public final View divider;

  public final TextView subtitleText;

  public final TextView pointsText;

  public final TextView dateText;

  public final TextView stampCountText;

  public final TextView descriptionText;

  public final TextView footerText;

  public final TextView actionText;

  /**
   * It is protected so subclasses can read it while binding. The constructor leaves it null.
   */
  protected LSRewardsStampRewardConfirmViewModel mViewModel;

  protected RewardStampConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout shadowLayout, RoundWrapperView confirmWrapper, ImageView stampImage,
      TextView titleText, RoundWrapperView cancelWrapper, View divider, TextView subtitleText,
      TextView pointsText, TextView dateText, TextView stampCountText, TextView descriptionText,
      TextView footerText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowLayout = shadowLayout;
    this.confirmWrapper = confirmWrapper;
    this.stampImage = stampImage;
    this.titleText = titleText;
    this.cancelWrapper = cancelWrapper;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.pointsText = pointsText;
    this.dateText = dateText;
    this.stampCountText = stampCountText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  /**
   * This is abstract, so each concrete subclass decides how the view model is stored and what
   * rebinding it triggers.
   */
  public abstract void setViewModel(LSRewardsStampRewardConfirmViewModel viewModel);
}
