/*
 * Declares the view fields and bound variables of the shop menu layout and leaves the binding
 * logic to a subclass. The protected constructor receives views already found in the inflated
 * layout, including two nested bindings for included header layouts. It passes the binding
 * component, root view and observed-field count to ViewDataBinding. The abstract setters name the
 * three variables a subclass must accept, and the protected fields hold them for its binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSSingleCardViewNestedScrollView;

import app.common.WelraRiaViewModel2;
import app.databinding6.ShopMenuHeaderBinding;
import app.home.HomeViewModel;
import lifestyle.adapters.ShopMenuAdapter;
import utilV2.SpecialImageView;

public abstract class ShopMenuBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SpecialImageView contentImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LSMembershipTopBar header;

  /**
   * Two inclusions of the same header layout, held as bindings rather than views, so each carries
   * its own variable and pending state.
   */
  @NonNull
  public final ShopMenuHeaderBinding headerShopMenuFirst;

  @NonNull
  public final ShopMenuHeaderBinding headerShopMenuSecond;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LSSingleCardViewNestedScrollView scrollView;

  /**
   * Bound variables read during the binding pass; each may be null.
   */
  protected HomeViewModel stationViewModel;

  protected ShopMenuAdapter menuViewModel;

  protected WelraRiaViewModel2 shopViewModel;

  protected ShopMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout contentFrame, SpecialImageView contentImage,
      LinearLayout contentLayout, LSMembershipTopBar header,
      ShopMenuHeaderBinding headerShopMenuFirst, ShopMenuHeaderBinding headerShopMenuSecond,
      RecyclerView recyclerView, CoordinatorLayout rootLayout,
      LSSingleCardViewNestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentFrame = contentFrame;
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
    this.header = header;
    this.headerShopMenuFirst = headerShopMenuFirst;
    this.headerShopMenuSecond = headerShopMenuSecond;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }

  /**
   * In ShopMenuBinding each setter also marks a dirty bit and requests a rebind, which a direct
   * field write would skip.
   */
  public abstract void setStationViewModel(@Nullable HomeViewModel stationViewModel);

  public abstract void setMenuViewModel(@Nullable ShopMenuAdapter menuViewModel);

  public abstract void setShopViewModel(@Nullable WelraRiaViewModel2 shopViewModel);
}
