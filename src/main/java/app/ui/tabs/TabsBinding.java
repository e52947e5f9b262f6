/*
 * Abstract base holding the four tabs-layout views as public final fields assigned once in the
 * constructor; subclasses supply them from their mapped view array along with the local field
 * count passed to ViewDataBinding.
 */
package app.ui.tabs;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class TabsBinding extends ViewDataBinding {

  public final MTRActionBar actionBar;

  public final View lineV;

  public final TabLayout tabContainer;

  public final ViewPager2 viewPager;

  protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, View lineV, TabLayout tabContainer, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.lineV = lineV;
    this.tabContainer = tabContainer;
    this.viewPager = viewPager;
  }
}
