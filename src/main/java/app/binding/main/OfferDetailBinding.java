/*
 * Binds a MallOfferViewModel to an offer detail screen and watches three LiveData values:
 * offerEnabled, offer and bookmarkStatus, in observer slots 0, 1 and 2. Each LiveData change sets
 * its own bit (0x1, 0x2, 0x4), setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings
 * combines each LiveData bit with 0x8 and 0x10 into its own mask, so a single emission rebinds
 * only the views that depend on it. The session login check, which decides whether the bookmark
 * button shows, runs only on full invalidation.
 */
package app.binding.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.cms.link.CallToActionLink;
import app.mall.MallOfferViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import java.util.List;

public class OfferDetailBinding extends MallDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The app bar, footer and share button carry no binding expressions and are found by id in
        // slots 8 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.footer, 9);
        sViewsWithIds.put(R.id.shareBtn, 10);
    }
    private final android.widget.TextView tvOfferHint;

    private long mDirtyFlags = -1L;

    public OfferDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 to 7 come from tags and 8 to 10 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OfferDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots, one for each watched LiveData.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[8]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2) bindings[7]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.titleView.setTag(null);
        this.bookmarkButton.setTag(null);
        this.footerButton.setTag(null);
        this.priceView.setTag(null);
        this.image.setTag(null);
        // The hint view is held privately because only its visibility is bound here.
        this.tvOfferHint = (android.widget.TextView) bindings[4];
        this.tvOfferHint.setTag(null);
        this.contentLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask in executeBindings (0x19, 0x1a, 0x1c and 0x10), so
                // it refreshes everything, including the login check.
                mDirtyFlags = 0x10L;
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
        if (220 == variableId) {
            setViewModel((app.mall.MallOfferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.mall.MallOfferViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in 0x19, 0x1a and 0x1c but not in 0x10. A new view model therefore rebinds
            // all three LiveData groups but keeps the last bookmark-button visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 for
        // offerEnabled, 1 for offer and 2 for bookmarkStatus.
        switch (localFieldId) {
            case 0 :
                return onChangeOfferEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeOffer((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer>) object, fieldId);
            case 2 :
                return onChangeBookmarkStatus((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager.BookmarkStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOfferEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelofferEnabled, int fieldId) {
        // Only field id 0 counts. Returning true asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOffer(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer> ViewModelofferValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookmarkStatus(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager.BookmarkStatus> ViewModelbookmarkStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps a change made during this pass from being
            // lost, because it sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MallOfferViewModel viewModel = this.viewModel;
        // The login state is read only under 0x10. For example, after setViewModel alone dirty is
        // 0x8, and 0x8 & 0x10 = 0, so the button visibility stays as last set.
        long sessionDirtyFlags = dirtyFlags & 0x10L;
        int offerHintVISIBLEGONE = 0;
        int bookmarkButtonVISIBLEGONE = 0;
        String vmOfferTermsAndConditionsStr = null;
        List<LinkConfig> vmOfferLinkConfigs = null;
        MTRMallOffer vmOfferValue = null;
        String vmOfferBannerImage = null;
        CallToActionLink vmOfferCallToActionConfig = null;
        String vmOfferTitle = null;
        String vmOfferPromotionDetailsStr = null;
        LSCMSContentTypeManager.BookmarkStatus vmBookmarkStatusValue = null;

        if (sessionDirtyFlags != 0) {
            boolean loggedIn = SessionManager.getInstance().isLoggedIn();
            if (sessionDirtyFlags != 0) {
                // Branch bits go only into the local copy: 0x40 when logged in, 0x20 when not.
                dirtyFlags |= loggedIn ? 0x40L : 0x20L;
            }
            bookmarkButtonVISIBLEGONE = loggedIn ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = 0x10 | 0x8 | 0x1, which covers invalidation, a new view model or an
            // offerEnabled emission.
            long offerEnabledDirtyFlags = dirtyFlags & 0x19L;
            if (offerEnabledDirtyFlags != 0) {
                LiveData vmOfferEnabled1 = null;
                if (viewModel != null) {
                    vmOfferEnabled1 = viewModel.offerEnabled;
                }
                updateLiveDataRegistration(0, vmOfferEnabled1);
                Boolean vmOfferEnabled = vmOfferEnabled1 != null ? (Boolean) vmOfferEnabled1.getValue() : null;
                // A null LiveData or a null value counts as false, which hides the hint.
                boolean offerEnabled = Boolean.TRUE.equals(vmOfferEnabled);
                if (offerEnabledDirtyFlags != 0) {
                    dirtyFlags |= offerEnabled ? 0x100L : 0x80L;
                }
                offerHintVISIBLEGONE = offerEnabled ? View.VISIBLE : View.GONE;
            }
            // 0x1a adds the offer bit 0x2. For example, an offer emission alone gives dirty 0x2,
            // which passes here but fails 0x19 and 0x1c, so only the offer views are rebound.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData vmOffer = null;
                if (viewModel != null) {
                    vmOffer = viewModel.offer;
                }
                updateLiveDataRegistration(1, vmOffer);
                if (vmOffer != null) {
                    vmOfferValue = (MTRMallOffer) vmOffer.getValue();
                }
                if (vmOfferValue != null) {
                    vmOfferCallToActionConfig = vmOfferValue.getCallToActionConfig();
                    vmOfferTermsAndConditionsStr = vmOfferValue.termsAndConditions;
                    vmOfferTitle = vmOfferValue.title;
                    vmOfferLinkConfigs = vmOfferValue.linkConfigs;
                    vmOfferBannerImage = vmOfferValue.getImageURL();
                    vmOfferPromotionDetailsStr = vmOfferValue.promotionDetails;
                }
            }
            // 0x1c = 0x10 | 0x8 | 0x4, adding the bookmark status bit.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<LSCMSContentTypeManager.BookmarkStatus> vmOfferBookmarkStatus = null;
                if (viewModel != null) {
                    vmOfferBookmarkStatus = viewModel.bookmarkStatus;
                }
                updateLiveDataRegistration(2, vmOfferBookmarkStatus);
                if (vmOfferBookmarkStatus != null) {
                    vmBookmarkStatusValue = vmOfferBookmarkStatus.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            // Both rich-text views share the offer's link configs, and the bookmark button
            // receives the whole offer value, which is null when nothing has been emitted.
            com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator.bindLinkConfig(this.titleView, vmOfferTermsAndConditionsStr, vmOfferLinkConfigs);
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2.bindBookmarkItem(this.bookmarkButton, vmOfferValue);
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton.bindAction(this.footerButton, vmOfferCallToActionConfig);
            com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator.bindLinkConfig(this.priceView, vmOfferPromotionDetailsStr, vmOfferLinkConfigs);
            app.common.time.ViewBindings.loadImageWhenLaidOut(this.image, vmOfferBannerImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, vmOfferTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Uses the visibility computed only in the 0x10 branch, so this guard must stay the
            // same as that branch's guard.
            this.bookmarkButton.setVisibility(bookmarkButtonVISIBLEGONE);
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.contentLayout, this.appBar, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Bound apart from the offer item, so a bookmark status emission (0x4) does not rebind
            // the offer views.
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2.bindBookmarkStatus(this.bookmarkButton, vmBookmarkStatusValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Guarded by the same 0x19 mask that computed offerHintVISIBLEGONE. Without that
            // guard, it would apply the default 0, which is View.VISIBLE.
            this.tvOfferHint.setVisibility(offerHintVISIBLEGONE);
        }
    }
}
