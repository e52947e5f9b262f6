/*
 * Fills the promotion cell from a WelraRiaOffer. setOffer records the offer and a dirty bit, then
 * asks for a rebind. executeBindings copies and clears the bits under the lock, then pushes the
 * offer's image URL and title into the image and title views through the shared binding adapters.
 * The constructor maps the inflated views, clears their tags and calls invalidateAll, so the first
 * pass always binds. mDirtyFlags is the only state shared between the setter and the binding pass,
 * and every access to it is guarded by synchronized(this).
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import binding.TextBindingAdapter;
import imaging.ImageBindingAdapter;

public class CellLsBookmarkShopPromotionListItemBindingImpl extends CellLsBookmarkShopPromotionListItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have ids but no binding expression; each number is the slot in the bindings array
   * that mapBindings fills for that id.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.row_delete, 3);
    sViewsWithIds.put(R.id.img_delete, 4);
    sViewsWithIds.put(R.id.fl_item, 5);
  }

  /**
   * Bit 0x1 marks a new offer and 0x2 forces a full rebind; starting at -1 sets every bit before
   * the constructor narrows it through invalidateAll.
   */
  private long mDirtyFlags = -1;

  public CellLsBookmarkShopPromotionListItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Six slots: the swipe layout root at 0, image and title at 1 and 2, and the three id-only
    // views at 3 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CellLsBookmarkShopPromotionListItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The local field count is 0 because this layout watches no observable fields, which is why
    // onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[5]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.image.setTag(null);
    this.swipeLayout.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs the full-rebind bit; since the binding masks test 0x3, a pending
      // offer bit is covered by the same pass anyway.
      mDirtyFlags = 0x2L;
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
    // Only the offer variable id is accepted; any other id returns false so the caller can tell
    // the variable does not belong to this layout.
    if (195 == variableId) {
      setOffer((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOffer(com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer Offer) {
    this.mOffer = Offer;
    synchronized(this) {
      // ORed in so a pending full-rebind bit set by invalidateAll is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(195);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer offer = mOffer;
    java.lang.String aImageURLOfferL = null;
    java.lang.String offerTitle = null;

    // 0x3 covers both the offer bit and the full-rebind bit, so either setOffer or invalidateAll
    // rebinds both views.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null offer the title and URL stay null, and those nulls are still passed to both
        // adapters below.
        if (offer != null) {
          // read offer.title
          offerTitle = offer.title;
          // read offer.getImageURL()
          aImageURLOfferL = offer.getImageURL();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ImageBindingAdapter.loadImageSimple(this.image, aImageURLOfferL);
      TextBindingAdapter.setText(this.title, offerTitle);
    }
  }
}
