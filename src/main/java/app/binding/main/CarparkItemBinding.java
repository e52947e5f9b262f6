/*
 * Binds one RecyclerView to a CarparkViewModel and a CarparkPromotionAdapter through AndroidX data
 * binding. The setters and the LiveData callback only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, re-registers the observer on
 * viewModel.carpark in slot 0, and passes the adapter and the current carpark to
 * CarparkPromotionAdapter.attach. Every flag falls inside the 0xf mask, so any change, even a lone
 * adapter swap, repeats the whole attach call.
 */
package app.binding.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.mall.CarparkViewModel;

import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarparkPromotionAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;

public class CarparkItemBinding extends CarparkListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit layout: 0x1 means the carpark LiveData changed, 0x2 the adapter was set, 0x4 the view
     * model was set, and 0x8 a full invalidation. The field is guarded by this, and the
     * constructor's invalidateAll replaces the initial -1.
     */
    private long mDirtyFlags = -1;

    public CarparkItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CarparkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the single observed LiveData. bindings[0] is the
        // root view itself, cast to RecyclerView.
        super(bindingComponent, root, 1, (RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits are replaced by 0x8. The 0xf mask in
            // executeBindings still treats 0x8 as rebind everything.
            mDirtyFlags = 0x8L;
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
        // Id 4 routes to setAdapter and id 220 to setViewModel. Any other id leaves state
        // untouched and returns false, which tells the caller the variable does not belong to this
        // layout.
        if (4 == variableId) {
            setAdapter((CarparkPromotionAdapter) variable);
        } else if (220 == variableId) {
            setViewModel((CarparkViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(CarparkPromotionAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id as setVariable, so property-change listeners on this binding see the
        // adapter change.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CarparkViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the one registered with viewModel.carpark in executeBindings. Unknown
                // slots return false and cause no rebind.
                return onCarparkChanged((LiveData<MTRMallCarpark>) object, fieldId);
        }
        return false;
    }

    private boolean onCarparkChanged(LiveData<MTRMallCarpark> CarparkVariable, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter that runs during binding
            // therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarparkPromotionAdapter adapter = this.adapter;
        MTRMallCarpark carpark = null;
        CarparkViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<MTRMallCarpark> carparkData = null;

            // A null view model leaves carparkData null. Registering null detaches slot 0, and
            // carpark stays null.
            if (viewModel != null) {
                carparkData = viewModel.carpark;
            }
            // Registration is repeated on every pass, so the observer follows the LiveData of a
            // replaced view model.
            updateLiveDataRegistration(0, carparkData);

            if (carparkData != null) {
                carpark = carparkData.getValue();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // attach can receive a null adapter or a null carpark, for example before the view
            // model is set or before its LiveData holds a value.
            CarparkPromotionAdapter.attach(this.recyclerView, adapter, carpark);
        }
    }
}
