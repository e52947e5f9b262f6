/*
 * Concrete binding for the banner layout, with no bound variables. The public constructor resolves
 * the layout's views into an array, hands the pager and indicator to the parent, and marks
 * everything dirty. Nothing is observed or set, so each rebind only clears the dirty flags.
 */
package app.banner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;
import com.rd.PageIndicatorView;

public class BannerViewPagerBindingImpl extends BannerViewPagerBinding {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view IDs to slots in the array that mapBindings fills. Slot 0 is the root, the pager
    // takes slot 1 and the indicator slot 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ride_banner, 1);
    sViewsWithIds.put(R.id.banner_indicator, 2);
  }
  private long mDirtyFlags = -1L;
  // views
  private final FrameLayout rootLayout;

  public BannerViewPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 3 covers the root plus the two views found by ID.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private BannerViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (PageIndicatorView) bindings[2]
        , (ViewPager) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tag the layout used to locate the root during mapping, before setRootTag records
    // this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Bit 0x1 is the only flag this binding sets, and it stands for a full rebind.
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so executing only resets the flags, and
      // hasPendingBindings returns false afterward.
      mDirtyFlags = 0;
    }
  }
}
