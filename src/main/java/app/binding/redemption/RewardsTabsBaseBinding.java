/*
 * Declares the shared shape of the rewards tabs page as public final fields: the app bar, five
 * badge images each inside its own ShadowLayout container, the badge grid and cells, three ad
 * containers, and the page and root layouts. A concrete subclass such as BadgesPageBinding maps
 * the layout, casts each slot and passes the views to this constructor in a fixed parameter order.
 * The view model lives in a protected field and is set through the abstract setViewModel.
 */
package app.binding.redemption;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsTabsViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class RewardsTabsBaseBinding extends ViewDataBinding {
  /**
   * Unlike every other view field this one is marked nullable, so code using the app bar must
   * check for null.
   */
  @Nullable
  public final LSAppBar appBar;
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final ImageView badgeImage1;
  @NonNull
  public final ImageView badgeImage2;
  @NonNull
  public final ImageView badgeImage3;
  @NonNull
  public final ImageView badgeImage4;
  @NonNull
  public final ImageView badgeImage5;
  @NonNull
  public final ShadowLayout badgeImageContainer1;
  @NonNull
  public final ShadowLayout badgeImageContainer2;
  @NonNull
  public final ShadowLayout badgeImageContainer3;
  @NonNull
  public final ShadowLayout badgeImageContainer4;
  @NonNull
  public final ShadowLayout badgeImageContainer5;
  @NonNull
  public final LinearLayout badgePageCell;
  @NonNull
  public final LinearLayout badgesGridLayout;
  @NonNull
  public final FrameLayout pageFrame;
  @NonNull
  public final LinearLayout adsActiveContainer;
  @NonNull
  public final LinearLayout adsCollectedContainer;
  @NonNull
  public final LinearLayout adsExpiredContainer;
  @NonNull
  public final FrameLayout badgeCellFrame;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final RelativeLayout rootLayout;
  /**
   * Written by the subclass setter; BadgesPageBinding stores it here but binds nothing from it.
   */
  protected LSRewardsTabsViewModel viewModel;

  /**
   * Parameter order must match the argument order subclasses pass. Views of the same type, such as
   * the five ImageViews or the many LinearLayouts, would be silently swapped if the orders drifted
   * apart, since the casts would still succeed.
   */
  protected RewardsTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, AppBarLayout appBarLayout, ImageView badgeImage1, ImageView badgeImage2,
      ImageView badgeImage3, ImageView badgeImage4, ImageView badgeImage5,
      ShadowLayout badgeImageContainer1, ShadowLayout badgeImageContainer2,
      ShadowLayout badgeImageContainer3, ShadowLayout badgeImageContainer4,
      ShadowLayout badgeImageContainer5, LinearLayout badgePageCell, LinearLayout badgesGridLayout,
      FrameLayout pageFrame, LinearLayout adsActiveContainer, LinearLayout adsCollectedContainer,
      LinearLayout adsExpiredContainer, FrameLayout badgeCellFrame, LinearLayout contentLayout,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appBarLayout = appBarLayout;
    this.badgeImage1 = badgeImage1;
    this.badgeImage2 = badgeImage2;
    this.badgeImage3 = badgeImage3;
    this.badgeImage4 = badgeImage4;
    this.badgeImage5 = badgeImage5;
    this.badgeImageContainer1 = badgeImageContainer1;
    this.badgeImageContainer2 = badgeImageContainer2;
    this.badgeImageContainer3 = badgeImageContainer3;
    this.badgeImageContainer4 = badgeImageContainer4;
    this.badgeImageContainer5 = badgeImageContainer5;
    this.badgePageCell = badgePageCell;
    this.badgesGridLayout = badgesGridLayout;
    this.pageFrame = pageFrame;
    this.adsActiveContainer = adsActiveContainer;
    this.adsCollectedContainer = adsCollectedContainer;
    this.adsExpiredContainer = adsExpiredContainer;
    this.badgeCellFrame = badgeCellFrame;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Each subclass decides whether setting the view model triggers a rebind; BadgesPageBinding only
   * stores it.
   */
  public abstract void setViewModel(
      @Nullable LSRewardsTabsViewModel viewModel);
}
