/*
 * Binds one RideOffer to a list cell. setOffer stores the offer and sets bit 0x1, invalidateAll
 * sets 0x2, and executeBindings copies the offer's title, short description and image URL into two
 * text views and an image loader. No LiveData is observed, so changes to the offer's own fields
 * show only after setOffer or invalidateAll is called again.
 */
package app.databinding.rideoffer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;

import binding.TextBindingAdapter;
import app.common.time.ViewBindings;

public class RideOfferListItemBinding extends RidePromotionListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    /**
     * Holds 0x1 for a new offer and 0x2 for a full invalidation; the constructor's invalidateAll
     * replaces the initial all-ones value with 0x2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public RideOfferListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots with no id map: 0 root layout, 1 banner image, 2 title, 3 description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private RideOfferListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull final Object[] bindings) {
        // Zero observed LiveData slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
        this.descriptionText.setTag(null);
        this.bannerImage.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (155 == variableId) {
            setOffer((RideOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffer(@Nullable RideOffer Offer) {
        this.offer = Offer;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so an offer set during binding triggers a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RideOffer offer = this.offer;
        String offerGetImageURL = null;
        String offerShortDescription = null;
        String offerTitle = null;

        // A null offer leaves all three strings null, and the views below are still bound, with
        // those null values.
        if ((dirtyFlags & 0x3L) != 0 && offer != null) {



                    // read offer.shortDescription
                    offerShortDescription = offer.shortDescription;

                    // read offer.getImageURL()
                    offerGetImageURL = offer.getImageURL();

                    // read offer.title
                    offerTitle = offer.title;
        }
        // Both bits share one mask, so any change rebinds all three views together.
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.descriptionText, offerShortDescription);
            ViewBindings.loadImageSimple(this.bannerImage, offerGetImageURL);
            TextBindingAdapter.setText(this.titleText, offerTitle);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
