/*
 * Typed view holder for the promotional news layout, exposing its image and its frame container.
 * The static inflate methods pass the layout resource to the data binding library, which builds
 * the concrete subclass and fills both fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class PromotionalNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final FrameLayout newsContainer;

  /**
   * Protected, so only a subclass that has already found both views can construct one.
   */
  protected PromotionalNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView newsImage, FrameLayout newsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsImage = newsImage;
    this.newsContainer = newsContainer;
  }

  @NonNull
  public static PromotionalNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Same as the four-argument inflate with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static PromotionalNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromotionalNewsBinding>inflateInternal(inflater, R.layout.rttp_view_promotional_news, root, attachToRoot, component);
  }
}
