/*
 * Shows one car park promotion as an image and a title: setPromotion stores the promotion and
 * flags it dirty, and executeBindings later reads its photo URL and title and pushes them to the
 * image loader and the text adapter. Two dirty bits are kept, one for the promotion and one for a
 * full rebind, and either one redraws both views. A null promotion or photo leaves the URL and
 * title null, and these nulls are still passed on rather than skipped.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

import adapters.TextBindingAdapter;
import app.common.time.ViewBindings;

public class CarparkPromotionItemBinding2 extends CarparkPromotionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is needed: the image and text views sit in slots 1 and 2 through the layout's
     * binding tags, so mapBindings is asked for 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mRootLayout;

    public CarparkPromotionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarparkPromotionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags once their views are mapped.
        this.promotionImage.setTag(null);
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.promotionText.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 20 is the only variable this layout accepts; any other id is left unset and returns
        // false.
        if (20 == variableId) {
            setPromotion((MTRMallCarpark.CarparkPromotion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPromotion(MTRMallCarpark.CarparkPromotion Promotion) {
        this.promotion = Promotion;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MTRMallCarpark.CarparkPromotion promotion = this.promotion;
        File promotionPhoto = null;
        java.lang.String promotionTitle = null;
        java.lang.String promotionPhotoUrl = null;

        // 0x3 covers both bits: after setPromotion (0x1) or invalidateAll (0x2) the whole block
        // runs; with neither bit set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                if (promotion != null) {
                        // read promotion.photo
                        promotionPhoto = promotion.photo;
                        // read promotion.title
                        promotionTitle = promotion.title;
                }

                if ((promotionPhoto) != (null)) {
                        // read promotion.photo.url
                        promotionPhotoUrl = promotionPhoto.url;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.loadImageSimple(this.promotionImage, promotionPhotoUrl);
            TextBindingAdapter.setText(this.promotionText, promotionTitle);
        }
    }
    // dirty flags: 0x1 promotion, 0x2 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
