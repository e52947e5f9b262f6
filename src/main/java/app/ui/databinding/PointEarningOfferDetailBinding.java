/*
 * Shows one PointEarningOffer in a FrameLayout that holds a title, an image and a short
 * description. setOffer, or setVariable with id 126, stores the offer, sets bit 0x1 and requests a
 * rebind, and invalidateAll from the constructor sets bit 0x2. executeBindings takes the flags and
 * clears them under the lock, reads title, getImageURL() and shortDescription from the offer, and
 * passes them to TextBindingAdapter.setText and ViewBindings.loadImage. No observable is watched,
 * so a change inside an offer that is already set shows only after another setOffer or
 * invalidateAll.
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

public class PointEarningOfferDetailBinding extends PointEarningOfferDetailBaseBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout container;

    private long mDirtyFlags = -1;

    public PointEarningOfferDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: container 0, image 1, short description 2, title 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PointEarningOfferDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,  0
            , (TextView) bindings[3]
            , (LSImageViewWithBorder) bindings[1]
            , (TextView) bindings[2]
        );
        // Each bound view's tag is cleared once it has been captured into its field.
        this.title.setTag(null);
        this.image.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.shortDescription.setTag(null);
        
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
            // Ids other than 126 are rejected and leave offer unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOffer(@Nullable PointEarningOffer offer) {
        this.offer = offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that property 126 changed; the rebind request
        // follows.
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting drops a pending 0x1, but both bits trigger the same bind, so no
                // update is lost.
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
            mDirtyFlags = 0;
        }
        // batch variable bind expressions
        String androidXViewModelPointEarningOfferShortDescription = null;
        // These stay null when the offer is null, so every view then receives null.
        String androidXViewModelPointEarningOfferTitle = null;
        String androidXViewModelPointEarningOfferGetImageURL = null;
        PointEarningOffer androidXViewModelPointEarningOffer = offer;

        // Mask 0x3 covers the offer bit and the full-invalidation bit. Flags 0x1 or 0x2 read the
        // offer, and flags 0 leave every view untouched.
        if ((dirtyFlags & 0x3L) != 0) {
                if (androidXViewModelPointEarningOffer != null) {
                    // read androidXViewModelPointEarningOffer.title
                    androidXViewModelPointEarningOfferTitle = androidXViewModelPointEarningOffer.title;
                    // read androidXViewModelPointEarningOffer.getImageURL()
                    androidXViewModelPointEarningOfferGetImageURL = androidXViewModelPointEarningOffer.getImageURL();
                    // read androidXViewModelPointEarningOffer.shortDescription
                    androidXViewModelPointEarningOfferShortDescription = androidXViewModelPointEarningOffer.shortDescription;
                }
        }
        // batch value bind expressions
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.title, androidXViewModelPointEarningOfferTitle);
            // The URL goes to loadImage exactly as getImageURL returned it, or as null when there
            // is no offer.
            ViewBindings.loadImage(this.image, androidXViewModelPointEarningOfferGetImageURL);
            TextBindingAdapter.setText(this.shortDescription, androidXViewModelPointEarningOfferShortDescription);
        }
    }
}
