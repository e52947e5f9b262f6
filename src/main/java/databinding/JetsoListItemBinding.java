/*
 * Binds one offer to a list cell. setOffer stores the offer, marks it dirty and asks for a rebind;
 * executeBindings later copies the offer's description, headline and shop name into the text views
 * and its two image URLs into the image views. A long bit set records what changed: bit 0x1 for a
 * new offer and bit 0x2 for a full refresh, and only a full refresh also turns on the header
 * image's badge. The flags are read and cleared under the object's lock, so a change made during a
 * rebind sets bits for the next pass.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import text.UIManager;
import app.common.time.ViewBindings;

import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView;

public class JetsoListItemBinding extends JetsoListItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // status bit
    private long mDirtyFlags = -1L;

    public JetsoListItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view tree into a six-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }
    private JetsoListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root LinearLayout, 1 header image, 2 shop name, 3 headline, 4 description,
        // 5 merchant icon. Zero observed fields are passed because the offer is read as a plain
        // object.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.descriptionView.setTag(null);
        this.headlineView.setTag(null);
        this.headerImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.merchantIcon.setTag(null);
        this.shopNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing them in: a full refresh makes a pending
                // 0x1 bit redundant, because mask 0x3 already covers both bits.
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
            // 93 is the variable id this layout gives to offer; any other id makes the method
            // return false.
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
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified under id 93 before the rebind is scheduled; requestRebind defers
        // the view updates instead of running them here.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer offer = mOffer;
        java.lang.String offerDescription = null;
        java.lang.String offerHeadline = null;
        java.lang.String offerHeaderImageURL = null;
        java.lang.String offerMerchantIconURL = null;
        java.lang.String offerShopName = null;

        // Either bit causes a reread. With a null offer, all five locals stay null, and null is
        // passed to every text and image setter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (offer != null) {
                    // read offer.description
                    offerDescription = offer.description;
                    // read offer.headline
                    offerHeadline = offer.headline;
                    // read offer.headerImageURL
                    offerHeaderImageURL = offer.getHeaderImageURL();
                    // read offer.merchantIconURL
                    offerMerchantIconURL = offer.getMerchantIconURL();
                    // read offer.shopName
                    offerShopName = offer.shopName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            UIManager.setText(this.descriptionView, offerDescription);
            UIManager.setText(this.headlineView, offerHeadline);
            ViewBindings.loadImageSimple(this.headerImage, offerHeaderImageURL);
            ViewBindings.loadImageSimple(this.merchantIcon, offerMerchantIconURL);
            UIManager.setText(this.shopNameView, offerShopName);
        }
        // Example: invalidateAll leaves 0x2, so 0x2 & 0x3 and 0x2 & 0x2 are both nonzero and
        // everything runs. A later setOffer leaves 0x1, which updates text and images but leaves
        // the badge untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            LSHeroOfferImageView.setShowBadge(this.headerImage, Boolean.TRUE);
        }
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
