/*
 * Concrete binding for the promotion cell. It captures the frame root, image and title, and on
 * each pass loads the offer's image URL into the image and sets the offer title. setOffer and
 * invalidateAll raise dirty bits under the object lock and request a rebind. executeBindings
 * consumes the bits and updates both views together.
 */
package app.binding.main;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;

public class PromotionListItemBindingImpl extends PromotionListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id. All three slots (0 frame, 1 image, 2 title) come from tags, so a
     * null map is passed.
     */
    private static final SparseIntArray viewIds2 = null;
    // views
    @androidx.annotation.NonNull
    private final FrameLayout container;

    public PromotionListItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, viewIds2));
    }
    private PromotionListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on all three views are cleared after capture. invalidateAll then schedules the
        // first full bind, so the cell is bound even before setOffer.
        this.image.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setOffer(@Nullable MTRMallOffer offer) {
        // Bit 0x1 marks the offer as changed and id 115 is announced; the view update waits for
        // the scheduled pass.
        this.offer = offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-bind bit 0x2 replaces any pending bits, which mask 0x3 would cover
                // anyway.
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
        // Only id 115 is accepted; others return false.
        if (115 == variableId) {
            setOffer((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so an offer set mid-pass is bound in the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String offerImageURLGetImageURL = null;
        java.lang.String offerTitle = null;
        // field com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer offer
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer offer = this.offer;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null offer, both the URL and the title stay null and are still handed to
                // the views. Example: setOffer(null) sets 0x1, which passes mask 0x3.
                if (offer != null) {
                    // read offer.getImageURL()
                    offerImageURLGetImageURL = offer.getImageURL();
                    // read offer.title
                    offerTitle = offer.title;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Image and title update under the same mask, so they always come from the same offer.
            app.common.time.ViewBindings.loadImageSimple(this.image, offerImageURLGetImageURL);
            binding.TextBindingAdapter.setText(this.titleView, offerTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offer
        flag 1 (0x2L): null
    flag mapping end*/
}
