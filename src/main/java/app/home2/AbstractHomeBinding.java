/*
 * Base binding for a screen layout that exposes its views as public final fields and holds no
 * variables. The subclass constructor passes fourteen views in parameter order. Three further
 * fields are filled here by findViewById under the root rather than from those arguments. They are
 * assigned right after the super call, before the passed views, and do not use the id table of the
 * subclass.
 */
package app.home2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.widget.NoScrollViewPager;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class AbstractHomeBinding extends ViewDataBinding {
    /** Found by id under the root (null where the layout has no such view). */
    public final android.widget.LinearLayout llSubCategoryContainer;
    public final android.widget.LinearLayout llSubCategory;
    public final android.widget.TextView tvSubCategory;
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final NoScrollViewPager listViewPager;

  /**
   * HomeBindingImpl supplies this from slot 11 of its id table, apart from llSubCategory, which
   * this constructor looks up through R.id.llSubCategory.
   */
  @NonNull
  public final LinearLayout ll_sub_category;

  @NonNull
  public final LinearLayout ll_sub_category_container;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RoundWrapperView promotionContainer;

  @NonNull
  public final ShadowLayout slideContainer;

  @NonNull
  public final TabLayout tabDots;

  /**
   * Typed as a plain View, so the cast in the subclass accepts any view class in slot 8.
   */
  @NonNull
  public final View topRectangleV;

  @NonNull
  public final TextView tv_sub_category;

  /**
   * The parameter order must match the call in HomeBindingImpl. Several parameters share
   * LinearLayout, so a swap compiles but binds the wrong view.
   */
  protected AbstractHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, FrameLayout adContainer, ViewPager2 bannerViewPager,
      CoordinatorLayout coordinatorLayout, LinearLayout filterContainer,
      NoScrollViewPager listViewPager, LinearLayout ll_sub_category,
      LinearLayout ll_sub_category_container, ConstraintLayout mainContainer,
      RoundWrapperView promotionContainer, ShadowLayout slideContainer, TabLayout tabDots,
      View topRectangleV, TextView tv_sub_category) {
    super(_bindingComponent, _root, _localFieldCount);
        // The lookup runs once, during construction, so views added to or removed from the tree
        // later are not reflected in these fields.
        this.llSubCategoryContainer = (android.widget.LinearLayout) _root.findViewById(com.fenbetec.mtrmobile.R.id.llSubCategoryContainer);
        this.llSubCategory = (android.widget.LinearLayout) _root.findViewById(com.fenbetec.mtrmobile.R.id.llSubCategory);
        this.tvSubCategory = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.tvSubCategory);
    this.actionBar = actionBar;
    this.adContainer = adContainer;
    this.bannerViewPager = bannerViewPager;
    this.coordinatorLayout = coordinatorLayout;
    this.filterContainer = filterContainer;
    this.listViewPager = listViewPager;
    this.ll_sub_category = ll_sub_category;
    this.ll_sub_category_container = ll_sub_category_container;
    this.mainContainer = mainContainer;
    this.promotionContainer = promotionContainer;
    this.slideContainer = slideContainer;
    this.tabDots = tabDots;
    this.topRectangleV = topRectangleV;
    this.tv_sub_category = tv_sub_category;
  }
}
