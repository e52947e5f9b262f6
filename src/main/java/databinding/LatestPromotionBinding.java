/*
 * Base binding for the latest promotion cell. It keeps references to the category layout, offers
 * pager, see-all text and title text, plus the point-earning section variable. Callers inflate it
 * and then pass a section through setPromotion; the subclass fills the title and the pager from
 * that section.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;

import app.model.loyalty.PointEarningSection;

public abstract class LatestPromotionBinding extends ViewDataBinding {
  /**
   * Protected so the subclass can read it during binding; no getter exists here.
   */
  protected PointEarningSection mPromotion;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final ViewPager offersPager;

  @NonNull
  public final TextView seeAllText;

  @NonNull
  public final TextView titleText;

  /**
   * The views arrive already located and stay fixed for the life of the binding.
   */
  protected LatestPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout categoryLayout, ViewPager offersPager, TextView seeAllText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryLayout = categoryLayout;
    this.offersPager = offersPager;
    this.seeAllText = seeAllText;
    this.titleText = titleText;
  }

  public abstract void setPromotion(@Nullable PointEarningSection promotion);

  @NonNull
  public static LatestPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LatestPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LatestPromotionBinding>inflateInternal(inflater, R.layout.view_ls_latest_promotion_cell, root, attachToRoot, component);
  }

}
