/*
 * Binds one JetsoOffer to a cell of five views: three text views, an offer image and a circular
 * avatar image. setOffer stores the offer, sets a dirty bit and schedules a rebind.
 * executeBindings later copies the offer's description, headline, shop name and two image URLs
 * into the views, and applies bottom cropping to the offer image only on a full rebind. The state
 * shared between these steps is mOffer and mDirtyFlags, and every method here that touches the
 * flags does so while holding a lock on this binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeroOfferBindingImpl extends HeroJetsoCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HeroOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array with the root in slot 0. Because sViewsWithIds is null,
        // every bound view is found by its binding tag rather than by its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HeroOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // These tags were only markers that mapBindings used to find the views, so they are
        // cleared here. setRootTag then tags the root with this binding.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.heroOfferImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // The first pass must bind everything, so invalidateAll replaces the all-ones initial
        // flags with the full-rebind bit.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it in, which drops a pending offer bit. The offer is still
     * rebound because the 0x3 mask in executeBindings includes 0x2.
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
        synchronized(this) {
            // Returns true from construction or a setOffer call until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 93, the same id that setOffer passes to notifyPropertyChanged, is accepted. Any
        // other id returns false.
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
            // Repeated calls before the next frame just OR in the same bit, so they collapse into
            // one pass that reads the latest mOffer. For example, after construction the flags are
            // 0x2 and a setOffer makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding about the new offer, then
        // schedules executeBindings.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. A setOffer that runs during
            // this pass sets its bit again and gets a pass of its own.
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

        // The 0x3 mask covers both an offer change and a full rebind. With a null offer all five
        // values stay null, and they are still handed to the view adapters below.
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
            app.common.time.ViewBindings.loadImageSimple(this.heroOfferImage, offerHeaderImageURL);
            app.common.time.ViewBindings.loadImageSimple(this.avatarImage, offerFooterImageURL);
            binding.TextBindingAdapter.setText(this.footerText, offerShopName);
        }
        // Runs only on a full rebind. For example, the first pass has flags 0x3 and runs both
        // blocks; a later setOffer alone gives 0x1, which updates the texts and images but skips
        // the crop call.
        if ((dirtyFlags & 0x2L) != 0) {

            com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView.bindBottomCrop(this.heroOfferImage, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offer
        flag 1 (0x2L): null
    flag mapping end*/
}
