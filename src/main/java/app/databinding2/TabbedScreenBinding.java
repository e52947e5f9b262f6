/*
 * Declares the binding for a tabbed screen with an app bar, a tab layout holding two tab items,
 * two labels, and a scroll view wrapping a container. It also holds a ShopCategoryFilterViewModel
 * variable. The constructor only stores the view references passed up by the concrete binding, so
 * each field holds whichever view that binding supplies for it.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.common.ShopCategoryFilterViewModel;

public abstract class TabbedScreenBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final ScrollView scrollView;

  public final LinearLayout container;

  public final TabItem tabFirst;

  public final TabItem tabSecond;

  public final TabLayout tabLayout;

  public final TextView labelFirst;

  public final TextView labelSecond;

  /**
   * Set through setViewModel and read by the concrete binding's binding pass.
   */
  protected ShopCategoryFilterViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding watches; the remaining
   * arguments are the views it resolved.
   */
  protected TabbedScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ScrollView scrollView, LinearLayout container, TabItem tabFirst,
      TabItem tabSecond, TabLayout tabLayout, TextView labelFirst, TextView labelSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.scrollView = scrollView;
    this.container = container;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.tabLayout = tabLayout;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }

  /**
   * Implementations store the model and request a rebind.
   */
  public abstract void setViewModel(ShopCategoryFilterViewModel viewModel);
}
