/*
 * Binds the all-offers bookmark layout to seven LiveData sources of BookmarkViewModel: a merged
 * status, a no-offers flag and five bookmarked offer lists (point-earning, WelraRia, mall, taxi
 * and ride). Setters and LiveData callbacks OR bits into mDirtyFlags, and executeBindings
 * snapshots the bits, re-reads the groups whose masks match, then updates recycler visibility,
 * hands all five lists with the adapter to AllOffersAdapter.bindAllOffers, and sets the error
 * overlay's state. The empty-state drawable and text are set only when the initial-bind bit is
 * present.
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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import app.bookmark.BookmarkViewModel;
import app.bookmark.history.AllOffersAdapter;
import drawable.DrawableUtils;
import app.common.time.ViewBindings;

import java.util.List;

public class OffersBinding extends OffersBaseBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the ad container has an id entry (slot 3); the root, overlay and recycler fill slots 0
     * to 2 without id entries, and the constructor clears their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llAdsContainer, 3);
    }
    // Dirty bits: 0x1 combinedResource, 0x2 point offers, 0x4 station shop offers, 0x8 hasNoOffers,
    // 0x10 mall offers, 0x20 taxi offers, 0x40 ride offers, 0x80 offerState, 0x100 viewModel, 0x200 initial bind.
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    public OffersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 sizes the observer table for LiveData slots 0 to 6 registered in executeBindings; each
        // slot's handler in onFieldChange raises the bit listed above.
        super(bindingComponent, root, 7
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
                // Assigns 0x200 and drops any other pending bits, which loses nothing because
                // 0x200 is in every mask (0x3f6, 0x309, 0x301), so the next pass rebuilds
                // everything.
                mDirtyFlags = 0x200L;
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
        // Any other id returns false; a value of the wrong type for id 4 or 220 throws
        // ClassCastException at the cast.
        if (4 == variableId) {
            setOfferState((AllOffersAdapter) variable);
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
    public void setOfferState(AllOffersAdapter OfferState) {
        this.offerState = OfferState;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(BookmarkViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case is a LiveData slot from executeBindings: 0 combinedResource, 1 point-earning,
        // 2 WelraRia, 3 formValidator, 4 mall, 5 taxi, 6 ride. A true return makes the base class
        // schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOfferState((com.fenbetec.mtrmobile.common.network.resource.MergedResource) object, fieldId);
            case 1 :
                return onChangePointOffers((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.Resource<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer>>>) object, fieldId);
            case 2 :
                return onChangeWelraRiaOffers((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.Resource<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer>>>) object, fieldId);
            case 3 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeMallOffers((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.Resource<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer>>>) object, fieldId);
            case 5 :
                return onChangeTaxiOffers((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.Resource<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer>>>) object, fieldId);
            case 6 :
                return onChangeRideOffers((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.Resource<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOfferState(com.fenbetec.mtrmobile.common.network.resource.MergedResource ObOfferState, int fieldId) {
        // Only a change reported with field id 0 marks the bit; every handler below follows the
        // same rule with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointOffers(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.Resource<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer>>> ObPointOffers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWelraRiaOffers(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.Resource<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer>>> ObWelraRiaOffers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ObLoading, int fieldId) {
        // Slot 3 holds viewModel.formValidator; its bit 0x8 sits under 0x309 only, so a change
        // refreshes the overlay state without touching recycler visibility or the offer lists.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMallOffers(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.Resource<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer>>> ObMallOffers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaxiOffers(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.Resource<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer>>> ObTaxiOffers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideOffers(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.Resource<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer>>> ObRideOffers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step lets changes that arrive mid-bind
            // set new bits for the next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AllOffersAdapter offerState = this.offerState;
        BookmarkViewModel viewModel = this.viewModel;
        // 0x3f6 is every bit except combinedResource 0x1 and formValidator 0x8: the five list
        // bits, offerState, viewModel and initial bind. For example a lone taxi change 0x20 gives
        // 0x20 here, so all five lists are re-read and rebound together because bindAllOffers
        // takes them in one call.
        long offersDirty = 0x3f6L & dirtyFlags;
        boolean hasNoOffersValue = false;
        // These locals have no initializer, so every branch below assigns each of them to satisfy
        // definite assignment.
        List rideOffersData;
        MergedResource.MergedState resourceStatus;
        List pointOffersData;
        List welraRiaOffersData;
        List taxiOffersData;
        List mallOffersData;
        if ((0x3ffL & dirtyFlags) != 0L) {
            // 0x309 groups combinedResource 0x1, formValidator 0x8, viewModel 0x100 and initial
            // bind 0x200; the taxi-only case misses it and leaves resourceStatus null.
            if ((dirtyFlags & 0x309L) != 0L) {
                LiveData combinedResource;
                LiveData<Boolean> hasNoOffers;
                if (viewModel != null) {
                    combinedResource = viewModel.combinedResource;
                    hasNoOffers = viewModel.formValidator;
                } else {
                    combinedResource = null;
                    hasNoOffers = null;
                }
                updateLiveDataRegistration(0, combinedResource);
                updateLiveDataRegistration(3, hasNoOffers);
                if (combinedResource != null) {
                    resourceStatus = (MergedResource.MergedState) combinedResource.getValue();
                } else {
                    resourceStatus = null;
                }
                // safeUnbox turns a null Boolean into false, so an absent flag makes bindState
                // receive null rows.
                hasNoOffersValue = ViewDataBinding.safeUnbox(hasNoOffers != null ? hasNoOffers.getValue() : null);
            } else {
                resourceStatus = null;
            }
            if (offersDirty != 0L) {
                LiveData<Resource2<List<PointEarningOffer>>> pointOffers;
                LiveData<Resource2<List<WelraRiaOffer>>> welraRiaOffers;
                LiveData<Resource2<List<MTRMallOffer>>> mallOffers;
                LiveData<Resource2<List<TaxiOffer>>> taxiOffers;
                LiveData<Resource2<List<RideOffer>>> rideOffers;
                if (viewModel != null) {
                    pointOffers = viewModel.bookmarkedPointEarningOffers;
                    welraRiaOffers = viewModel.bookmarkedWelraRiaOffers;
                    mallOffers = viewModel.bookmarkedMallOffers;
                    taxiOffers = viewModel.bookmarkedTaxiOffers;
                    rideOffers = viewModel.bookmarkedRideOffers;
                } else {
                    rideOffers = null;
                    taxiOffers = null;
                    pointOffers = null;
                    welraRiaOffers = null;
                    mallOffers = null;
                }
                // All five are re-registered together even when only one changed, since one mask
                // guards the whole group; a null model unregisters each slot.
                updateLiveDataRegistration(1, pointOffers);
                updateLiveDataRegistration(2, welraRiaOffers);
                updateLiveDataRegistration(4, mallOffers);
                updateLiveDataRegistration(5, taxiOffers);
                updateLiveDataRegistration(6, rideOffers);
                Resource2 pointOffersValue;
                if (pointOffers != null) {
                    pointOffersValue = pointOffers.getValue();
                } else {
                    pointOffersValue = null;
                }
                Resource2 welraRiaOffersValue;
                if (welraRiaOffers != null) {
                    welraRiaOffersValue = welraRiaOffers.getValue();
                } else {
                    welraRiaOffersValue = null;
                }
                Resource2 mallOffersValue;
                if (mallOffers != null) {
                    mallOffersValue = mallOffers.getValue();
                } else {
                    mallOffersValue = null;
                }
                Resource2 taxiOffersValue;
                if (taxiOffers != null) {
                    taxiOffersValue = taxiOffers.getValue();
                } else {
                    taxiOffersValue = null;
                }
                Resource2 rideOffersValue;
                if (rideOffers != null) {
                    rideOffersValue = rideOffers.getValue();
                } else {
                    rideOffersValue = null;
                }
                // A missing resource and a resource with null data both yield a null list for that
                // offer type.
                if (pointOffersValue != null) {
                    pointOffersData = (List) pointOffersValue.data;
                } else {
                    pointOffersData = null;
                }
                if (welraRiaOffersValue != null) {
                    welraRiaOffersData = (List) welraRiaOffersValue.data;
                } else {
                    welraRiaOffersData = null;
                }
                if (mallOffersValue != null) {
                    mallOffersData = (List) mallOffersValue.data;
                } else {
                    mallOffersData = null;
                }
                if (taxiOffersValue != null) {
                    taxiOffersData = (List) taxiOffersValue.data;
                } else {
                    taxiOffersData = null;
                }
                if (rideOffersValue != null) {
                    rideOffersData = (List) rideOffersValue.data;
                } else {
                    rideOffersData = null;
                }
            } else {
                // These nulls are never passed on: the bindAllOffers call below uses the same
                // offersDirty guard that skipped this branch.
                pointOffersData = null;
                rideOffersData = null;
                mallOffersData = null;
                welraRiaOffersData = null;
                taxiOffersData = null;
            }
        } else {
            // Reached only when no handled bit is set, so every guard below is false and these
            // defaults go unused.
            hasNoOffersValue = false;
            pointOffersData = null;
            rideOffersData = null;
            mallOffersData = null;
            welraRiaOffersData = null;
            taxiOffersData = null;
            resourceStatus = null;
        }
        // 0x301 leaves out formValidator 0x8, so recycler visibility depends only on the merged
        // status, which was just read because 0x301 lies within 0x309.
        if ((0x301L & dirtyFlags) != 0L) {
            ViewBindings.updateRecyclerVisibility(this.recyclerView, resourceStatus);
        }
        if (offersDirty != 0L) {
            // Argument order is point, ride, mall, WelraRia, taxi, which differs from the
            // registration slot order, so a new offer type must match bindAllOffers's parameter
            // order rather than its slot number.
            AllOffersAdapter.bindAllOffers(this.recyclerView, offerState, pointOffersData, rideOffersData, mallOffersData, welraRiaOffersData, taxiOffersData);
        }
        // Constant resources, so they are applied only when invalidateAll has set the initial-bind
        // bit 0x200.
        if ((0x200L & dirtyFlags) != 0L) {
            this.errorOverlay.setNoResultsDrawable(DrawableUtils.getDrawable(this.errorOverlay.getContext(), R.drawable.graphic_empty_case_no_bookmark));
            this.errorOverlay.setNoResultsText(this.errorOverlay.getResources().getString(R.string.ec_bookmark_no_record));
        }
        if ((dirtyFlags & 0x309L) != 0L) {
            // This uses the same mask as the block that reads both values, so neither default is
            // ever passed here.
            // An empty list tells the overlay there are no rows; null leaves the rows unknown.
            LSErrorReloadOverlay.bindState(this.errorOverlay, resourceStatus, hasNoOffersValue ? java.util.Collections.emptyList() : null);
        }
    }
}
