/*
 * Holds typed references to the views of the offer detail screen, plus the view model variable
 * that drives them. These cover the title, subtitle, details and image, the bookmark, share and
 * footer action buttons, the link and action containers, and the app bar. The constructor only
 * stores the references passed up from the concrete binding. ContentWelraRiaOfferBindingImpl
 * decides which inflated view lands in each field and implements setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2;

import app.common.WelraRiaOfferViewModel;

public abstract class ContentWelraRiaOfferBinding extends ViewDataBinding {
  public final LinearLayout actionContainer;

  public final LSAppBar appBar;

  public final LSBookmarkButton2 bookmarkButton;

  public final TextView detailsView;

  public final ImageView imageView;

  public final LinearLayout linkContainer;

  public final LSFooterActionButton footerButton;

  public final LSShareButton2 shareButton;

  public final TextView subtitleView;

  public final TextView titleView;

  /**
   * Read on every binding pass; replacing it through setViewModel makes the next pass observe the
   * new model's LiveData fields instead of the old ones.
   */
  protected WelraRiaOfferViewModel mViewModel;

  protected ContentWelraRiaOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LSAppBar appBar, LSBookmarkButton2 bookmarkButton,
      LSFooterActionButton footerButton, TextView detailsView, LinearLayout linkContainer,
      ImageView imageView, LinearLayout actionContainer, LSShareButton2 shareButton,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.appBar = appBar;
    this.bookmarkButton = bookmarkButton;
    this.footerButton = footerButton;
    this.detailsView = detailsView;
    this.linkContainer = linkContainer;
    this.imageView = imageView;
    this.actionContainer = actionContainer;
    this.shareButton = shareButton;
    this.subtitleView = subtitleView;
  }

  /**
   * Implementations store the model and mark every LiveData-backed group for rebinding.
   */
  public abstract void setViewModel(WelraRiaOfferViewModel viewModel);
}
