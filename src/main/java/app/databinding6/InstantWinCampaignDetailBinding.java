/*
 * Abstract data binding base for a campaign detail screen. It holds final references to an app
 * bar, a divider, an image, a content layout and three text views. It also has a protected view
 * model slot that a concrete subclass fills through setViewModel.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSInstantWinCampaignDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class InstantWinCampaignDetailBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final View divider;

  public final ImageView image;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView descText;

  /**
   * Protected so concrete subclasses can read it while binding; it starts as null.
   */
  protected LSInstantWinCampaignDetailViewModel mViewModel;

  protected InstantWinCampaignDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LSAppBar appBar, View divider, ImageView image,
      LinearLayout contentLayout, TextView titleText, TextView subtitleText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.divider = divider;
    this.image = image;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descText = descText;
  }

  /**
   * No body here, so each concrete binding decides how storing the view model updates its views.
   */
  public abstract void setViewModel(LSInstantWinCampaignDetailViewModel viewModel);
}
