/*
 * Binds one TaxiOffer to an image and a title inside a FrameLayout root. setTaxiOffer stores the
 * offer, marks bit 0x1 and queues a rebind. executeBindings reads the title and the image URL when
 * that bit or the initial-bind bit 0x2 is set, and passes both to the binding adapters, or null
 * when no offer is held.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;

public class TaxiOfferItemBinding extends TaxiPromotionItemBinding {
    @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
  private static final SparseIntArray sViewsWithIds = null;

    @NonNull
  private final FrameLayout frameLayout;
    private long mDirtyFlags = -1L;

  public TaxiOfferItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void setTaxiOffer(TaxiOffer taxiOffer) {
    this.mTaxiOffer = taxiOffer;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(202);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String titleTextViewText = null;
    TaxiOffer taxiOffer = this.mTaxiOffer;
    String imageViewImageUrl = null;
    // 0x3 means the offer bit or the initial bit. For example, setTaxiOffer(null) sets 0x1, the
    // reads are skipped, and both the image loader and the title receive null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (taxiOffer != null) {
            // read taxiOffer.title
            titleTextViewText = taxiOffer.title;
            // read taxiOffer.getImageURL()
            imageViewImageUrl = taxiOffer.getImageURL();
        }
    }
    // Same mask as the reads, so the image and the text always update together.
    if ((dirtyFlags & 0x3L) != 0) {

            app.common.time.ViewBindings.loadImageSimple(this.iconImage, imageViewImageUrl);
            binding.TextBindingAdapter.setText(this.titleText, titleTextViewText);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks the initial pass only.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default :
          return false;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (202 == variableId) {
      setTaxiOffer((TaxiOffer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private TaxiOfferItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: the offer is read only when a rebind runs, such as after setTaxiOffer or
    // invalidateAll.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.iconImage.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
