/*
 * Feeds four LiveData streams of a CarparkViewModel (availability response, carparks, promotions
 * and parking fees) and a CarParkInfoAdapter into one RecyclerView. Each LiveData owns a local
 * field slot from 0 to 3, and its callback sets one dirty bit; the two setters set bits for the
 * adapter and the view model. executeBindings clears the bits, re-registers all four observers,
 * reads their current values and calls CarParkInfoAdapter.bindData once with all of them. A change
 * in any single stream therefore redraws the whole list.
 */
package app.binding.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.mall.CarparkViewModel;

import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarParkInfoAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;

import java.util.List;

public class CarparkOverviewBinding extends MallListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit layout: 0x1 response, 0x2 carparks, 0x4 promotions, 0x8 parking fees, 0x10 adapter, 0x20
     * view model, 0x40 full invalidation. The 0x7f mask covers all seven bits.
     */
    private long mDirtyFlags = -1;

    public CarparkOverviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CarparkOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one per observed LiveData. Their indexes must match those used
        // in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4, (RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 selects the adapter and id 220 the view model. Any other id returns false.
        if (4 == variableId) {
            setAdapter((CarParkInfoAdapter) variable);
        } else if (220 == variableId) {
            setViewModel((CarparkViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(CarParkInfoAdapter adapter) {
        // mAdapter and mViewModel are not declared here but inherited from MallListBinding.
        // executeBindings reads them back on the next pass.
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CarparkViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which LiveData fired: 0 availability, 1 carparks, 2 promotions, 3
        // parking fees. This matches the registration order in executeBindings.
        switch (localFieldId) {
            case 0:
                return onResponseChanged((LiveData<LSCMSMTRMallCarParkAvailabilityResponse>) object, fieldId);
            case 1:
                return onCarparksChanged((LiveData<List<MTRMallCarpark.Carpark>>) object, fieldId);
            case 2:
                return onPromotionsChanged((LiveData<List<MTRMallCarpark.CarparkPromotion>>) object, fieldId);
            case 3:
                return onParkingFeeChanged((LiveData<List<MTRMallCarpark.ParkingFee>>) object, fieldId);
        }
        return false;
    }

    private boolean onResponseChanged(LiveData<LSCMSMTRMallCarParkAvailabilityResponse> ResponseVariable, int fieldId) {
        // Only fieldId 0 marks the bit. The three handlers below repeat the pattern with bits 0x2,
        // 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCarparksChanged(LiveData<List<MTRMallCarpark.Carpark>> CarparksVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPromotionsChanged(LiveData<List<MTRMallCarpark.CarparkPromotion>> PromotionsVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onParkingFeeChanged(LiveData<List<MTRMallCarpark.ParkingFee>> ParkingFeeVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being bound sets new bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarParkInfoAdapter adapter = mAdapter;
        LSCMSMTRMallCarParkAvailabilityResponse response = null;
        CarparkViewModel viewModel = mViewModel;
        java.util.List<MTRMallCarpark.Carpark> carparks = null;
        java.util.List<MTRMallCarpark.CarparkPromotion> promotions = null;
        java.util.List<MTRMallCarpark.ParkingFee> parkingFee = null;

        // Example: a carparks update sets only 0x2. Since 0x2 & 0x7f is non-zero, all four values
        // are re-read, not just carparks, before bindData runs.
        if ((dirtyFlags & 0x7fL) != 0) {
            LiveData<LSCMSMTRMallCarParkAvailabilityResponse> carparkAvailability = null;
            LiveData<List<MTRMallCarpark.Carpark>> carparksData = null;
            LiveData<List<MTRMallCarpark.CarparkPromotion>> promotionsData = null;
            LiveData<List<MTRMallCarpark.ParkingFee>> parkingFeeData = null;

            // With no view model all four LiveData stay null. Registering null detaches any
            // previous observer, and every value passed to bindData is null.
            if (viewModel != null) {
                carparkAvailability = viewModel.carparkAvailability;
                carparksData = viewModel.carparks;
                promotionsData = viewModel.carparkPromotions;
                parkingFeeData = viewModel.parkingFees;
            }
            updateLiveDataRegistration(0, carparkAvailability);
            updateLiveDataRegistration(1, carparksData);
            updateLiveDataRegistration(2, promotionsData);
            updateLiveDataRegistration(3, parkingFeeData);

            // getValue returns null for a LiveData that has never been set, so bindData can
            // receive null in any of its data arguments.
            if (carparkAvailability != null) {
                response = carparkAvailability.getValue();
            }
            if (carparksData != null) {
                carparks = carparksData.getValue();
            }
            if (promotionsData != null) {
                promotions = promotionsData.getValue();
            }
            if (parkingFeeData != null) {
                parkingFee = parkingFeeData.getValue();
            }
        }
        if ((dirtyFlags & 0x7fL) != 0) {
            // The arguments go in the order carparks, promotions, parkingFee, response, which
            // differs from the slot order.
            CarParkInfoAdapter.bindData(recyclerView, adapter, carparks, promotions, parkingFee, response);
        }
    }
}
