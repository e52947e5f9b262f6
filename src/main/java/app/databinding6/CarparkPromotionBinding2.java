/*
 * Binds a StationCarparkPromotion to a card showing a photo and a title. setPromotion, or
 * setVariable with id 38, stores the promotion, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits under the lock, reads
 * the title and photo URL without failing on nulls, and passes them to the image and text adapters
 * whenever either bit is set.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CarparkPromotionBinding2 extends app.databinding6.CarparkPromotionBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id: all three slots, the card root at 0, the image at 1 and the
        // title at 2, are found through the binding tags in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public CarparkPromotionBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarparkPromotionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each mapped view has the tag that mapBindings used to find it cleared.
        this.photoView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is accepted; any other id returns false, which tells the caller the variable
        // does not belong to this layout.
        if (38 == variableId) {
            setPromotion((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromotion(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion Promotion) {
        this.promotion = Promotion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 38 are notified before the rebind is scheduled; the views
        // themselves change only in the next executeBindings.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String promotionTitle = null;
        java.lang.String promotionPhotoUrl = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion promotion = this.promotion;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.Photo promotionPhoto = null;

        // Mask 0x3 covers both the promotion bit and the invalidateAll bit. Example: right after
        // construction the flags are 0x2, setPromotion makes them 0x3, and one pass then applies
        // the new title and URL.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null promotion or a null photo leaves the matching value null, and that null
                // is still passed to the adapters below rather than the call being skipped.
                if (promotion != null) {
                    // read promotion.title
                    promotionTitle = promotion.title;
                    // read promotion.photo
                    promotionPhoto = promotion.photo;
                }


                if (promotionPhoto != null) {
                    // read promotion.photo.url
                    promotionPhotoUrl = promotionPhoto.url;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.common.time.ViewBindings.loadImageSimple(this.photoView, promotionPhotoUrl);
            binding.TextBindingAdapter.setText(this.titleView, promotionTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
