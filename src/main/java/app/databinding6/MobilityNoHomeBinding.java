/*
 * Binds the v3_item_mobility_no_home layout, storing two CardViews, two ImageViews and two
 * TextViews as final fields. Instances come from the static inflate methods. The three-argument
 * form supplies DataBindingUtil's default component and passes the call on to the four-argument
 * form, which does the inflation.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class MobilityNoHomeBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView imageView;

  public final ImageView badgeImage;

  public final CardView secondCard;

  public final TextView titleText;

  public final TextView subtitleText;

  protected MobilityNoHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageView, ImageView badgeImage, CardView secondCard,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.badgeImage = badgeImage;
    this.secondCard = secondCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static MobilityNoHomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Lets callers without a custom DataBindingComponent avoid calling the deprecated overload
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MobilityNoHomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout is attached to root only when attachToRoot is true, and the result is cast to
    // MobilityNoHomeBinding.
    return ViewDataBinding.<MobilityNoHomeBinding>inflateInternal(inflater, R.layout.v3_item_mobility_no_home, root, attachToRoot, component);
  }
}
