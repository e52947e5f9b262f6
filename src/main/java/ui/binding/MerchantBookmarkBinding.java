/*
 * Binds a bookmarked merchant offers layout to three LiveData fields of BookmarkViewModel. Setters
 * and LiveData callbacks OR bits into mDirtyFlags; executeBindings snapshots and clears them,
 * re-reads only the sources whose masks match, and pushes the results into the recycler and error
 * overlay. combinedResource, hasNoMerchantOffers and bookmarkedMerchantOffers are observed in
 * slots 0, 1 and 2 and re-registered whenever the view model or initial-bind bit is set. The
 * merged status drives recycler visibility and overlay state, and the offer list goes with the
 * adapter to MallOffersAdapter.bindMallOffers.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import app.bookmark.BookmarkViewModel;
import app.bookmark.history.MallOffersAdapter;
import drawable.DrawableUtils;
import app.common.time.ViewBindings;

import java.util.List;

public class MerchantBookmarkBinding extends MerchantOffersBaseBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the ad container is found by id (slot 3); the root, overlay and recycler fill slots 0
     * to 2 without id entries, and the constructor clears their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llAdsContainer, 3);
    }
    // Dirty bits: 0x1 combinedResource, 0x2 hasNoMerchantOffers, 0x4 merchant offers,
    // 0x8 offerState, 0x10 viewModel, 0x20 initial bind.
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    public MerchantBookmarkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MerchantBookmarkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count because executeBindings registers LiveData in slots 0,
        // 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.errorOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, but 0x20 falls inside every mask used by
                // executeBindings (0x3c, 0x33, 0x31), so the next pass re-reads and re-applies
                // everything, including the constant empty-state drawable and text.
                mDirtyFlags = 0x20L;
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

    // Variable ids: 4 = offerState, 220 = viewModel.
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setOfferState((MallOffersAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((BookmarkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOfferState(MallOffersAdapter OfferState) {
        this.offerState = OfferState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(BookmarkViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number says which registered LiveData fired; a true return makes the base class
        // schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOfferState((com.fenbetec.mtrmobile.common.network.resource.MergedResource) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeOffers((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.Resource<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOfferState(com.fenbetec.mtrmobile.common.network.resource.MergedResource ObOfferState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ObLoading, int fieldId) {
        // Raises 0x2, which only the 0x33 mask covers, so a change here re-reads the status and
        // flag and rebinds the overlay but not recycler visibility or the offers.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOffers(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.Resource<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer>>> ObOffers, int fieldId) {
        // Raises 0x4, which only the 0x3c mask covers, so the list is re-read and handed to
        // bindMallOffers.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshotting and zeroing under one lock means a change arriving while views are
            // being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MallOffersAdapter offerState = this.offerState;
        BookmarkViewModel viewModel = this.viewModel;
        long offersDirty = 0x3cL & dirtyFlags;
        boolean hasNoMerchantOffersValue = false;
        List offersData = null;
        MergedResource.MergedState resourceStatus = null;
        if ((0x3fL & dirtyFlags) != 0L) {
            // 0x33 groups combinedResource 0x1, hasNoMerchantOffers 0x2, viewModel 0x10 and
            // initial bind 0x20; for example a lone 0x4 change skips this block and leaves
            // resourceStatus null.
            if ((dirtyFlags & 0x33L) != 0L) {
                LiveData combinedResource;
                LiveData<Boolean> hasNoMerchantOffers;
                if (viewModel != null) {
                    combinedResource = viewModel.combinedResource;
                    hasNoMerchantOffers = viewModel.hasNoMerchantOffers;
                } else {
                    combinedResource = null;
                    hasNoMerchantOffers = null;
                }
                updateLiveDataRegistration(0, combinedResource);
                updateLiveDataRegistration(1, hasNoMerchantOffers);
                resourceStatus = combinedResource != null ? (MergedResource.MergedState) combinedResource.getValue() : null;
                // safeUnbox turns a missing Boolean into false, so an unset flag makes bindState
                // receive null rows.
                hasNoMerchantOffersValue = ViewDataBinding.safeUnbox(hasNoMerchantOffers != null ? hasNoMerchantOffers.getValue() : null);
            } else {
                resourceStatus = null;
            }
            if (offersDirty != 0L) {
                LiveData<Resource2<List<MTRMallMerchantOffer>>> bookmarkedMerchantOffers;
                if (viewModel != null) {
                    bookmarkedMerchantOffers = viewModel.bookmarkedMerchantOffers;
                } else {
                    bookmarkedMerchantOffers = null;
                }
                updateLiveDataRegistration(2, bookmarkedMerchantOffers);
                Resource2 offersGetValue;
                if (bookmarkedMerchantOffers != null) {
                    offersGetValue = bookmarkedMerchantOffers.getValue();
                } else {
                    offersGetValue = null;
                }
                // A resource with no value leaves offersData null, and a resource whose data is
                // null passes null through as well.
                if (offersGetValue != null) {
                    offersData = (List) offersGetValue.data;
                }
            }
        } else {
            offersData = null;
        }
        // 0x31 omits hasNoMerchantOffers 0x2: visibility follows only the merged status, which is
        // freshly read here because 0x31 lies within 0x33.
        if ((0x31L & dirtyFlags) != 0L) {
            ViewBindings.updateRecyclerVisibility(this.recyclerView, resourceStatus);
        }
        if (offersDirty != 0L) {
            MallOffersAdapter.bindMallOffers(this.recyclerView, offerState, offersData);
        }
        if ((0x20L & dirtyFlags) != 0L) {
            // Runs only on the initial-bind bit, since the drawable and text are constant
            // resources.
            this.errorOverlay.setNoResultsDrawable(DrawableUtils.getDrawable(this.errorOverlay.getContext(), R.drawable.graphic_empty_case_no_bookmark));
            this.errorOverlay.setNoResultsText(this.errorOverlay.getResources().getString(R.string.ec_bookmark_no_record));
        }
        if ((dirtyFlags & 0x33L) != 0L) {
            // This guard equals the 0x33 mask above, so the status and flag passed here are always
            // freshly read, never the null/false defaults.
            // An empty list tells the overlay there are no rows; null leaves the rows unknown.
            LSErrorReloadOverlay.bindState(this.errorOverlay, resourceStatus, hasNoMerchantOffersValue ? java.util.Collections.emptyList() : null);
        }
    }
}
