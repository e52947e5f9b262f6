/*
 * Binds a point-earning section to the latest promotion cell. setPromotion records the section and
 * sets dirty bit 0x1. executeBindings then sets the title from the section's category title and
 * hands its promotions list to the pager adapter. Only the pager and the title are driven by data;
 * the category layout and see-all text are mapped by id for callers to use.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;

import java.util.List;

import app.model.loyalty.PointEarningSection;
import app.search.binding.PointEarningPagerAdapter;
import binding.TextBindingAdapter;

public class LatestPromotionBindingImpl extends LatestPromotionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These two views have ids but no binding expressions, so they are located through this table
    // at indexes 3 and 4.
    sViewsWithIds.put(R.id.ll_Category, 3);
    sViewsWithIds.put(R.id.tvBtnSeeAll, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  // 0x1: promotion changed, 0x2: full rebind
  private long dirtyFlags = -1;

  @Override
  public void setPromotion(@Nullable PointEarningSection promotion) {
    this.mPromotion = promotion;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Id 92 is the id that setVariable accepts for the promotion.
    notifyPropertyChanged(92);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Reading and clearing the flags together means a change that arrives mid-bind sets new bits
      // and triggers another pass rather than being lost.
      this.dirtyFlags = 0;
    }
    PointEarningSection promotion = mPromotion;
    String category = null;
    List<PointEarningOffer> promotions = null;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null section leaves both the title and the promotions list null, and the null list is
      // still passed to the pager adapter.
      if (promotion != null) {
        category = promotion.getCategoryTitle();
        promotions = promotion.promotions;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // binding
        PointEarningPagerAdapter.bindOffers(this.offersPager, null, promotions);
      TextBindingAdapter.setText(this.titleText, category);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (92 == variableId) {
        setPromotion((PointEarningSection) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public LatestPromotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 is the root, 1 the title, 2 the pager, and 3 and 4 are the two id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LatestPromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[3]
      , (androidx.viewpager.widget.ViewPager) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[1]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.offersPager.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
