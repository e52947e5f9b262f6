/*
 * Concrete binding for the hero offer list item. It finds the root, the offer image and three text
 * views, and on a full rebind applies bottom cropping to the image. setHotOffer only keeps the
 * offer for getHotOffer, and executeBindings writes none of the text views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeroOfferItemBindingImpl extends HeroOfferItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The type, title and detail views are looked up by resource id into slots 2, 3 and 4. The
        // root and the image have no entry here, so they are found by binding tag.
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.type, 2);
        sViewsWithIds.put(com.parse.R.id.title, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.detail, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HeroOfferItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root in 0, image in 1, and the three id-mapped text views in 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeroOfferItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only views that were located by tag carry a binding tag to clear, so the id-mapped text
        // views are left alone.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding ever uses.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only between construction or invalidateAll and the next binding pass,
            // since no other method sets a flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 52 is routed to setHotOffer; any other id returns false.
        if (52 == variableId) {
            setHotOffer((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse.HotOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHotOffer(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse.HotOffer HotOffer) {
        // Keeps the value for getHotOffer without setting a flag or requesting a rebind.
        this.mHotOffer = HotOffer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so an invalidateAll that runs concurrently
            // schedules a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs once after construction or invalidateAll. Because the flags were cleared above,
            // a later pass with no invalidation does nothing.
            com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView.bindBottomCrop(this.image, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
