/*
 * Declares a binding class that exposes four views of an app bar and view pager layout as final
 * fields: an LSAppBar, the root RelativeLayout, a TabLayout and a ViewPager. A subclass finds
 * these views and passes them to the constructor, and the constructor passes the binding
 * component, root and field count on to ViewDataBinding.
 */
package app.binding.link;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AppBarViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ViewPager viewPager;

  protected AppBarViewPagerBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, LSAppBar appBar, RelativeLayout rootLayout, TabLayout tabDots,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.rootLayout = rootLayout;
    this.tabDots = tabDots;
    this.viewPager = viewPager;
  }
}
