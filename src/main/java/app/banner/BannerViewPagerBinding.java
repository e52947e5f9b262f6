/*
 * Abstract data-binding class for the banner layout. It holds the page indicator and the view
 * pager found in that layout. Its static inflate methods build a concrete binding by inflating the
 * banner layout resource through the data binding library.
 */
package app.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;
import com.rd.PageIndicatorView;

public abstract class BannerViewPagerBinding extends ViewDataBinding {
  public final PageIndicatorView indicator;

  public final ViewPager viewPager;

  protected BannerViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageIndicatorView indicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  public static BannerViewPagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default binding component, so
    // callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerViewPagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout resource decides which binding subclass comes back. When attachToRoot is true,
    // the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ls_banner_view_pager, root, attachToRoot, component);
  }
}
