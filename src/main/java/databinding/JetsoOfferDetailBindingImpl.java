/*
 * Fills the offer detail screen from one JetsoOffer: headline and shop name text, the header image
 * URL loaded into two hero image views, the merchant icon, and the footer button's call-to-action.
 * Bit 0x1 marks a new offer and bit 0x2 a full invalidate. Either bit refreshes the offer-derived
 * views, and only 0x2 runs the one-time layout setup. executeBindings snapshots and clears the
 * bits under the object's lock before it reads the offer.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

@SuppressWarnings("all")
public class JetsoOfferDetailBindingImpl extends JetsoOfferDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions go in slots 7 to 11, after the tagged views in slots 0
        // to 6.
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.nestedScrollView, 9);
        sViewsWithIds.put(R.id.theCard, 10);
        sViewsWithIds.put(R.id.rvDescription, 11);
    }

    public JetsoOfferDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 12 slots, 0 to 11, covering every view passed to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, sViewsWithIds));
    }
    private JetsoOfferDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because the offer is a plain object whose fields are read, not
        // observed.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[6]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView) bindings[1]
            , (com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView) bindings[2]
            , (com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardViewNestedScrollView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView) bindings[10]
            );
        // Only the tagged views from slots 0 to 6 have binding tags to clear; views found by id
        // keep theirs.
        this.footerButton.setTag(null);
        this.headlineView.setTag(null);
        this.headerImage.setTag(null);
        this.headerImageLarge.setTag(null);
        this.merchantIcon.setTag(null);
        this.windowInsetsLayout.setTag(null);
        this.shopNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits with 0x2 alone. That still refreshes the offer views through
                // mask 0x3 and also triggers the one-time setup block.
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
        // 93 is the variable id of the offer; any other id returns false.
        if (93 == variableId) {
            setJetsoOffer((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJetsoOffer(com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer JetsoOffer) {
        this.mJetsoOffer = JetsoOffer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of id 93, then schedules the rebind.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a setJetsoOffer call
            // during binding leaves a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer jetsoOffer = mJetsoOffer;
        java.lang.String jetsoOfferHeadline = null;
        java.lang.String jetsoOfferHeaderImageURL = null;
        java.lang.String jetsoOfferMerchantIconURL = null;
        app.cms.link.CallToActionLink jetsoOfferCallToActionConfig = null;
        java.lang.String jetsoOfferShopName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null offer leaves all five values null, and those nulls are still pushed to
                // the views below.
                if (jetsoOffer != null) {
                    // read jetsoOffer.headline
                    jetsoOfferHeadline = jetsoOffer.headline;
                    // read jetsoOffer.getHeaderImageURL()
                    jetsoOfferHeaderImageURL = jetsoOffer.getHeaderImageURL();
                    // read jetsoOffer.getMerchantIconURL()
                    jetsoOfferMerchantIconURL = jetsoOffer.getMerchantIconURL();
                    // read jetsoOffer.getCallToActionConfig()
                    jetsoOfferCallToActionConfig = jetsoOffer.getCallToActionConfig();
                    // read jetsoOffer.shopName
                    jetsoOfferShopName = jetsoOffer.shopName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The footer button is bound from the offer's call-to-action config, or from null when
            // there is no offer.
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton.bindAction(this.footerButton, jetsoOfferCallToActionConfig);
            binding.TextBindingAdapter.setText(this.headlineView, jetsoOfferHeadline);
            // The same header URL feeds both the normal and the large hero image.
            app.common.time.ViewBindings.loadImageSimple(this.headerImage, jetsoOfferHeaderImageURL);
            app.common.time.ViewBindings.loadImageSimple(this.headerImageLarge, jetsoOfferHeaderImageURL);
            app.common.time.ViewBindings.loadImageSimple(this.merchantIcon, jetsoOfferMerchantIconURL);
            binding.TextBindingAdapter.setText(this.shopNameView, jetsoOfferShopName);
        }
        // Runs only when 0x2 is set, so on construction or invalidateAll. Bottom crop, detail
        // mode and insets are not reapplied when the offer changes.
        if ((dirtyFlags & 0x2L) != 0) {

            com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView.bindBottomCrop(this.headerImage, true);
            com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView.bindBottomCrop(this.headerImageLarge, true);
            this.headerImageLarge.setForJetsoDetail(true);
            WindowInsetsFrameLayout.applyInsets(this.windowInsetsLayout, this.appBar, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jetsoOffer
        flag 1 (0x2L): null
    flag mapping end*/
}
