/*
 * Fills a five-view cell from one JetsoOffer: title, subtitle and footer text views, an offer
 * image, and a circular avatar image. setOffer records the offer, sets bit 0x1 and schedules a
 * pass. executeBindings turns the offer's description, headline, image URLs and shop name into
 * view updates, and crops the offer image from the bottom only when the full-rebind bit 0x2 is
 * set. Every method here that touches mDirtyFlags does so while holding a lock on this binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MiddleOfferBindingImpl extends MiddleJetsoCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MiddleOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has six slots with the LinearLayout root in slot 0. With no id map,
        // each view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MiddleOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSMiddleOfferImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // These views were located through their tags, so clearing the tags leaves no binding
        // markers on them. setRootTag then ties the root to this binding.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.middleOfferImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass runs both the offer
        // block and the crop block.
        invalidateAll();
    }

    /**
     * The assignment discards any pending 0x1 bit. That does no harm, because the offer block's
     * 0x3 mask also matches 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or a setOffer call until the next executeBindings resets
        // the flags to 0.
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
        // Returns false for every id except 93, which setOffer also uses for its change
        // notification.
        if (93 == variableId) {
            setOffer((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffer(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            // Several setOffer calls within one frame merge into a single pass that reads the
            // newest offer. For example, flags go from 0x2 after construction to 0x3 after this
            // line.
            mDirtyFlags |= 0x1L;
        }
        // Informs callbacks registered on this binding and then schedules executeBindings.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so returning false means field changes never
        // schedule a pass.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a setOffer made while this pass
            // runs leaves a new bit behind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String offerFooterImageURL = null;
        java.lang.String offerTitle = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer offer = mOffer;
        java.lang.String offerSubTitle = null;
        java.lang.String offerHeaderImageURL = null;
        java.lang.String offerShopName = null;

        // Matches an offer change (0x1) or a full rebind (0x2). A null offer leaves all five
        // values null, and those nulls are still passed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (offer != null) {
                    // read offer.description
                    offerTitle = offer.description;
                    // read offer.headline
                    offerSubTitle = offer.headline;
                    // read offer.getHeaderImageURL()
                    offerHeaderImageURL = offer.getHeaderImageURL();
                    // read offer.getMerchantIconURL()
                    offerFooterImageURL = offer.getMerchantIconURL();
                    // read offer.shopName
                    offerShopName = offer.shopName;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            binding.TextBindingAdapter.setText(this.titleText, offerTitle);
            binding.TextBindingAdapter.setText(this.subtitleText, offerSubTitle);
            app.common.time.ViewBindings.loadImageSimple(this.middleOfferImage, offerHeaderImageURL);
            app.common.time.ViewBindings.loadImageSimple(this.avatarImage, offerFooterImageURL);
            binding.TextBindingAdapter.setText(this.footerText, offerShopName);
        }
        // For example, with flags 0x1 after a later setOffer, 0x1 & 0x2 is 0, so the texts and
        // images refresh but the crop call is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSMiddleOfferImageView.bindBottomCrop(this.middleOfferImage, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offer
        flag 1 (0x2L): null
    flag mapping end*/
}
