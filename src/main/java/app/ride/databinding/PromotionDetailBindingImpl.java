/*
 * Binds the promotion detail screen. It locates nineteen named views plus the root, passes them to
 * PromotionDetailBinding, and applies window insets from the root to the app bar. There is no
 * variable or observed field, so the inset call is the only work that runs, and only when
 * invalidateAll has set the dirty flag.
 */
package app.ride.databinding;

import com.fenbetec.mtrmobile.R;

/**
 * Data binding implementation for promotion detail
 */
public class PromotionDetailBindingImpl extends PromotionDetailBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Fills slots 1 to 19; slot 0 is the root.
   */
  private static final android.util.SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.appBar, 1);
    viewsWithIds.put(R.id.bottomBar, 2);
    viewsWithIds.put(R.id.done, 3);
    viewsWithIds.put(com.airbnb.lottie.R.id.image, 4);
    viewsWithIds.put(R.id.progress_background, 5);
    viewsWithIds.put(R.id.pin, 6);
    viewsWithIds.put(R.id.redeem_button, 7);
    viewsWithIds.put(R.id.redeem_background, 8);
    viewsWithIds.put(R.id.redeem_text, 9);
    viewsWithIds.put(R.id.redeem, 10);
    viewsWithIds.put(R.id.progressView, 11);
    viewsWithIds.put(com.parse.R.id.title, 12);
    viewsWithIds.put(R.id.description, 13);
    viewsWithIds.put(R.id.promotion_period_title, 14);
    viewsWithIds.put(R.id.promotion_period, 15);
    viewsWithIds.put(R.id.check_point, 16);
    viewsWithIds.put(R.id.check_point_image, 17);
    viewsWithIds.put(R.id.check_point_list, 18);
    viewsWithIds.put(R.id.tnc, 19);
  }

  private long mDirtyFlags = -1L;

  /**
   * constructor
   *
   * @param bindingComponent bind component
   * @param root view
   */
  public PromotionDetailBindingImpl(
          androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    // The 20-slot array holds the root plus the nineteen mapped views.
    this(
            bindingComponent,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(
                    bindingComponent, root, 20, includes, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, and the work uses the copy. An invalidation
    // that lands during the work is therefore kept for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Bit 1 is set only by invalidateAll, so insets are reapplied on each full invalidation. The
    // third view argument is null here, whereas ShopListBindingImpl passes its list.
    if ((dirtyFlags & 1L) != 0) {
      com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.root, appBar, null);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(
          int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  private PromotionDetailBindingImpl(
          androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, so slots are read out of order; for
    // example, the check point views come from slots 16 to 18, ahead of the description in slot
    // 13.
    super(
            bindingComponent,
            root,
            0,
            (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1],
            (android.widget.LinearLayout) bindings[2],
            (android.widget.TextView) bindings[16],
            (android.widget.ImageView) bindings[17],
            (androidx.recyclerview.widget.RecyclerView) bindings[18],
            (android.widget.TextView) bindings[13],
            (android.widget.Button) bindings[3],
            (android.widget.ImageView) bindings[4],
            (android.widget.ImageView) bindings[6],
            (android.widget.RelativeLayout) bindings[5],
            (com.fenbetec.mtrmobile.lifestyle.nsl.view.widget.LSNSLProgressView) bindings[11],
            (android.widget.TextView) bindings[15],
            (android.widget.TextView) bindings[14],
            (android.widget.ImageView) bindings[10],
            (android.widget.RelativeLayout) bindings[8],
            (android.widget.RelativeLayout) bindings[7],
            (android.widget.TextView) bindings[9],
            (android.widget.RelativeLayout) bindings[0],
            (android.widget.TextView) bindings[12],
            (android.widget.TextView) bindings[19]);
    // Clears the root's layout tag and lets setRootTag store this binding on it. invalidateAll
    // then schedules the first pass, which applies the insets.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
