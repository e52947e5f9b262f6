/*
 * Binds one promotion to a FrameLayout item holding an image and a text label. setPromotion and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object's lock and sends the title and photo URL to the views through
 * ViewBindings.loadImage and TextBindingAdapter.setText.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.TextBindingAdapter;
import barcode.ViewBindings;

public class CarparkPromotionItemBinding2 extends CarparkPromotionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout container;

    // runtime
    @Override
    protected void executeBindings() {
        // The bits are taken and zeroed in one locked step, so a setPromotion on another thread
        // during this pass sets a bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark.CarparkPromotion promotion = this.promotion;
        java.lang.String promotionTitle = null;
        java.lang.String promotionIconUrl = null;

        // 0x3 tests bit 0 (setPromotion) and bit 1 (invalidateAll), so either one refreshes both
        // views.
        if ((dirtyFlags & 0x3) != 0) {



                // A null promotion leaves both values null; a promotion with a null photo gives
                // its title and a null URL.
                if (promotion != null) {
                    // read promotion.title
                    promotionTitle = promotion.title;
                    // read promotion.photo
                    com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File promotionPhoto = promotion.photo;


                    if (promotionPhoto != null) {
                        // read promotion.photo.url
                        promotionIconUrl = promotionPhoto.url;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3) != 0) {

            ViewBindings.loadImage(this.icon, promotionIconUrl);
            TextBindingAdapter.setText(this.label, promotionTitle);
        }
    }
    // dirtyFlag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promotion
        flag 1 (0x2L): null
    flag mapping end*/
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
        // Only id 18, the id that setPromotion reports through notifyPropertyChanged, is accepted;
        // any other id stores nothing and returns false.
        if (18 == variableId) {
            setPromotion((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark.CarparkPromotion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromotion(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark.CarparkPromotion Promotion) {
        this.promotion = Promotion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public CarparkPromotionItemBinding2(
          @Nullable androidx.databinding.DataBindingComponent bindingComponent
        , @NonNull View root
    ) {
        // There are three slots: 0 container, 1 icon, 2 label. sViewsWithIds is null, so all three
        // are found by tag, and each tag is cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarparkPromotionItemBinding2(
          @Nullable androidx.databinding.DataBindingComponent bindingComponent
        , @NonNull View root
        , Object[] bindings
    ) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // This runs after every view is assigned. It replaces the all-ones initial mDirtyFlags
        // with 0x2, so the first pass fills both views.
        invalidateAll();
    }

}
