/*
 * Carries the app bar, a divider, an icon, a content layout and three text views of a detail
 * screen, plus a bindable view-model slot. A subclass passes the views in once. It also implements
 * setViewModel to accept the model.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSInstantWinCampaignDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class InstantWinDetailBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Starts null and stays null until setViewModel is called.
   */
  @Bindable
  protected LSInstantWinCampaignDetailViewModel viewModel;

  /**
   * Three TextViews follow one another, so their order decides which becomes the title, the
   * subtitle and the description.
   */
  protected InstantWinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, View divider, ImageView iconImage, LinearLayout contentLayout,
      TextView titleText, TextView subtitleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.divider = divider;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
  }

  /**
   * The subclass owns the mapping from the model onto these views.
   */
  public abstract void setViewModel(
      @Nullable LSInstantWinCampaignDetailViewModel viewModel);
}
