/*
 * Shows one PointEarningOffer as an image with a title inside a FrameLayout. setOffer, or
 * setVariable with id 126, stores the offer, sets bit 0x1 and requests a rebind; the constructor
 * calls invalidateAll, which sets bit 0x2. On the next bind pass, executeBindings takes the flags
 * and clears them under the lock, and if either bit is set it reads the offer's title and
 * getImageURL() and passes them to ViewBindings.loadImage and TextBindingAdapter.setText. A null
 * offer sends null to both views.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

import barcode.ViewBindings;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public class PointEarningOfferImageBinding extends PointEarningOfferBaseBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are reached without an id lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout container;

    private long mDirtyFlags = -1;

    public PointEarningOfferImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: container 0, image 1, title 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PointEarningOfferImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,  0
            , (LSImageViewWithBorder) bindings[1]
            , (TextView) bindings[2]
        );
        this.image.setTag(null);
        // The container is not part of the base class, so only this class keeps it.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (126 == variableId) {
            setOffer((PointEarningOffer) variable);
        }
        else {
            // Ids other than 126 are rejected and offer is left as it was.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOffer(@Nullable PointEarningOffer offer) {
        this.offer = offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about property 126 before the rebind is requested.
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because 0x1 and 0x2 lead to the same work.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen in one locked step, so a setOffer that arrives during the pass
            // sets a new bit for the following pass.
            mDirtyFlags = 0;
        }
        // batch variable bind expressions
        String androidXViewModelPointEarningOfferTitle = null;
        // Both stay null when offer is null, for example before the first setOffer.
        String androidXViewModelPointEarningOfferGetImageURL = null;
        PointEarningOffer androidXViewModelPointEarningOffer = offer;

        // Either bit in 0x3 causes a read; flags 0 read nothing and skip the view updates below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (androidXViewModelPointEarningOffer != null) {
                    // read androidXViewModelPointEarningOffer.title
                    androidXViewModelPointEarningOfferTitle = androidXViewModelPointEarningOffer.title;
                    // read androidXViewModelPointEarningOffer.getImageURL()
                    androidXViewModelPointEarningOfferGetImageURL = androidXViewModelPointEarningOffer.getImageURL();
                }
        }
        // batch value bind expressions
        if ((dirtyFlags & 0x3L) != 0) {
            // The image is loaded before the title is set, and both use values read in the same
            // pass.
            ViewBindings.loadImage(this.image, androidXViewModelPointEarningOfferGetImageURL);
            TextBindingAdapter.setText(this.title, androidXViewModelPointEarningOfferTitle);
        }
    }
}
