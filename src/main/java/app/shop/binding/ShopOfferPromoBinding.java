/*
 * Fills a promotion cell from one WelraRiaOffer: setOffer or invalidateAll mark the dirty word and
 * request a rebind, and executeBindings snapshots and clears it, then loads the offer's image URL
 * into mImage and sets its title on mTitle. The dirty word is the only state shared between the
 * setters and that pass, and it is guarded by synchronizing on this.
 */
package app.shop.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;

import adapters.TextBindingAdapter;
import binding.ImageBindingAdapter;

/**
 * Binds one WelraRiaOffer to a promotion cell. Bit 1 marks a new offer and bit 2 a full
 * invalidation. This layout has no one-time setup, so both bits lead to the same rebind.
 */
public class ShopOfferPromoBinding extends ShopOfferItemBinding {
    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mRootContainer;

    public ShopOfferPromoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, with index 0 the root FrameLayout, 1 the image and 2 the title, found
        // without any id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ShopOfferPromoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.mImage.setTag((Object) null);
        this.mRootContainer = (FrameLayout) bindings[0];
        this.mRootContainer.setTag((Object) null);
        this.mTitle.setTag((Object) null);
        setRootTag(root);
        // Runs last, so a first pass happens even before any offer is set and writes a null image
        // URL and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1 harmlessly, since both bits lead to the same work.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the id that setOffer reports is handled; other ids return false, and a value that
        // is not a WelraRiaOffer throws ClassCastException at the cast.
        if (182 != variableId) {
            return false;
        }
        setOffer((WelraRiaOffer) variable);
        return true;
    }

    @Override
    public void setOffer(WelraRiaOffer Offer) {
        this.mOffer = Offer;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String dataTitle;
        String dataGetImageURL;
        synchronized (this) {
            // Clearing under the lock lets a setOffer made during this pass schedule its own
            // rebind instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WelraRiaOffer mOffer2 = this.mOffer;
        // A null offer leaves both values null, so nulls are passed to the views rather than the
        // previous offer's values being kept.
        if ((dirtyFlags & 3) != 0 && mOffer2 != null) {
            dataTitle = mOffer2.title;
            dataGetImageURL = mOffer2.getImageURL();
        } else {
            dataTitle = null;
            dataGetImageURL = null;
        }
        // Image and title are always written together whenever either bit was set.
        if ((dirtyFlags & 3) != 0) {
            ImageBindingAdapter.loadImage(this.mImage, dataGetImageURL);
            TextBindingAdapter.setText(this.mTitle, dataTitle);
        }
    }
}
