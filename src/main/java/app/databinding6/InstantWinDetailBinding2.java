/*
 * Holds the views of an instant win detail layout (an LSAppBar, an image, a container and a title)
 * and keeps the LSInstantWinDetailMoreViewModel in a protected field.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSInstantWinDetailMoreViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class InstantWinDetailBinding2 extends ViewDataBinding {
  public final LSAppBar appBar;

  public final ImageView imageView;

  public final LinearLayout container;

  public final TextView titleText;

  protected LSInstantWinDetailMoreViewModel viewModel;

  protected InstantWinDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ImageView imageView, LinearLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imageView = imageView;
    this.container = container;
    this.titleText = titleText;
  }

  /**
   * Abstract, so the concrete subclass decides how a new view model is stored and when the views
   * are refreshed from it.
   */
  public abstract void setViewModel(LSInstantWinDetailMoreViewModel viewModel);
}
