/*
 * Declares typed view references for the ride offer detail screen and the RideOfferDetailViewModel
 * variable that feeds them. The protected constructor only stores the views handed in by a
 * subclass. setViewModel is left abstract so the subclass can store the model, mark it dirty and
 * schedule a rebind.
 */
package app.databinding.rideoffer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2;

import viewmodel2.RideOfferDetailViewModel;

public abstract class RideOfferDetailBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LSBookmarkButton2 bookmarkButton;

  public final LSFooterActionButton footerButton;

  public final TextView details;

  public final LinearLayout footer;

  public final ImageView image;

  public final LinearLayout rideOfferContent;

  public final LinearLayout contentLayout;

  public final LSShareButton2 shareButton;

  public final TextView title;

  public final TextView termsAndConditions;

  public final TextView validDate;

  public final TextView validDateLabel;

  /**
   * Read by the subclass's bindings pass; stays null until setViewModel is called, and a null
   * model makes that pass use null for every LiveData and its value.
   */
  protected RideOfferDetailViewModel mViewModel;

  protected RideOfferDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSBookmarkButton2 bookmarkButton, LSFooterActionButton footerButton,
      TextView details, LinearLayout footer, ImageView image, LinearLayout rideOfferContent,
      LinearLayout contentLayout, LSShareButton2 shareButton, TextView title,
      TextView termsAndConditions, TextView validDate, TextView validDateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bookmarkButton = bookmarkButton;
    this.footerButton = footerButton;
    this.details = details;
    this.footer = footer;
    this.image = image;
    this.rideOfferContent = rideOfferContent;
    this.contentLayout = contentLayout;
    this.shareButton = shareButton;
    this.title = title;
    this.termsAndConditions = termsAndConditions;
    this.validDate = validDate;
    this.validDateLabel = validDateLabel;
  }

  /**
   * Implementations apply the new model on the next bindings pass, not during this call, so the
   * views reflect it only after that pass runs.
   */
  public abstract void setViewModel(RideOfferDetailViewModel viewModel);
}
