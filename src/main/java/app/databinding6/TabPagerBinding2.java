/*
 * Gives direct access to a layout's icon, a TabLayout and a ViewPager; linking the tabs with the
 * pager is left to the code that uses these fields.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding2 extends ViewDataBinding {
  public final ImageView icon;

  public final TabLayout tabs;

  public final ViewPager pager;

  protected TabPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TabLayout tabs, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tabs = tabs;
    this.pager = pager;
  }
}
