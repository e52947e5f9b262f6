/*
 * Declares the ten view references and three variables that a mall menu binding exposes, and
 * leaves the setters abstract. The constructor hands the root and the local field count to
 * ViewDataBinding and stores each view once in a final field. A subclass decides how setMenuData,
 * setMenuViewModel and setAdapter store their value and trigger a rebind.
 */
package app.binding12;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSSingleCardViewNestedScrollView;

import home.HomeViewModel;

import app.binding8.ModelLinearTextBinding;

import shop.menu.adapter.ShopMenuAdapter;

import app.priredor.WelraRiaListViewModel;

import utilV2.SpecialImageView;

public abstract class MallMenuBindingBase extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final FrameLayout contentFrame;

  public final SpecialImageView headerImage;

  public final LinearLayout menuContainer;

  public final LSMembershipTopBar topBar;

  /**
   * Two separate bindings of the same included layout type, one for each include, so each can be
   * bound and invalidated on its own.
   */
  public final ModelLinearTextBinding includedHeaderTop;

  public final ModelLinearTextBinding includedHeaderBottom;

  public final RecyclerView recyclerView;

  public final CoordinatorLayout coordinatorLayout;

  public final LSSingleCardViewNestedScrollView scrollView;

  /**
   * Protected so that a subclass's setters and its binding pass can read and replace these values.
   */
  protected HomeViewModel mMenuData;

  protected WelraRiaListViewModel mMenuViewModel;

  protected ShopMenuAdapter mAdapter;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, where it sizes the table of observed
   * fields. It must therefore cover every local field id that a subclass registers.
   */
  protected MallMenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout contentFrame, SpecialImageView headerImage,
      LinearLayout menuContainer, LSMembershipTopBar topBar,
      ModelLinearTextBinding includedHeaderTop, ModelLinearTextBinding includedHeaderBottom,
      RecyclerView recyclerView, CoordinatorLayout coordinatorLayout,
      LSSingleCardViewNestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentFrame = contentFrame;
    this.headerImage = headerImage;
    this.menuContainer = menuContainer;
    this.topBar = topBar;
    this.includedHeaderTop = includedHeaderTop;
    this.includedHeaderBottom = includedHeaderBottom;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
  }

  public abstract void setMenuData(HomeViewModel menuData);

  public abstract void setMenuViewModel(WelraRiaListViewModel menuViewModel);

  public abstract void setAdapter(ShopMenuAdapter adapter);
}
