/*
 * Declares the view holder for the rttp_view_promotional_news layout, holding a FrameLayout
 * container and an ImageView banner as final fields. The static inflate overloads run the layout
 * through ViewDataBinding.inflateInternal with the default or a given component. Subclasses supply
 * the views through the protected constructor.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class PromoNewsBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ImageView statusBanner;

  /**
   * The argument order differs from the field order: statusBanner comes before container, so
   * subclasses pass slot 1 and then slot 0.
   */
  protected PromoNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusBanner, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBanner = statusBanner;
    this.container = container;
  }

  public static PromoNewsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromoNewsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((PromoNewsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rttp_view_promotional_news, root, attachToRoot, component));
  }
}
