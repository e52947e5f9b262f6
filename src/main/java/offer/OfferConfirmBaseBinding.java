/*
 * Declares the offer confirmation layout's views as public fields and holds the
 * NotificationToggleViewModel the layout binds to. The view model is set only through the abstract
 * setViewModel, so the subclass can mark it dirty and rebind. The constructor stores each view
 * once.
 */
package offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.viewmodel3.NotificationToggleViewModel;

public abstract class OfferConfirmBaseBinding extends ViewDataBinding {
  public final TextView btnConfirm;

  public final ImageView myImageView;

  public final LinearLayout rootLayout;

  public final RoundWrapperView roundWrapperView;

  public final TextView tvReceiveLatestOffers;

  public final TextView tvTitle;

  /**
   * Null until setViewModel is called; the subclass's binding pass and its tap callback both treat
   * null as having no view model.
   */
  protected NotificationToggleViewModel mViewModel;

  protected OfferConfirmBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, ImageView myImageView, LinearLayout rootLayout,
      RoundWrapperView roundWrapperView, TextView tvReceiveLatestOffers, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.myImageView = myImageView;
    this.rootLayout = rootLayout;
    this.roundWrapperView = roundWrapperView;
    this.tvReceiveLatestOffers = tvReceiveLatestOffers;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(NotificationToggleViewModel viewModel);
}
