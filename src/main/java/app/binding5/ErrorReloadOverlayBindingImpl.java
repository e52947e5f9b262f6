/*
 * Binds an LSErrorReloadOverlay root and its RecyclerView to a CouponListViewModel, an adapter and
 * a list of coupon gift items. Each setter, and any change in the observed LiveData, sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes those bits and updates only the
 * views whose mask matches. Bit 0x1 is the LiveData value, 0x2 the adapter, 0x4 the view model and
 * 0x8 the list. Bit 0x10 is a full refresh that also sets the fixed empty-state drawable, the text
 * and the divider.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

import app.reward.CouponListViewModel;
import adapter.WalletCouponAdapter;

public class ErrorReloadOverlayBindingImpl extends ListOverlayBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LSErrorReloadOverlay mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x10, which
     * lies inside all three masks checked in executeBindings, so the first pass binds everything.
     */
    private long mDirtyFlags = -1;

    public ErrorReloadOverlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's two tagged views: index 0 is the root overlay and
        // index 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ErrorReloadOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The only one is the view model's LiveData,
        // registered as field 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LSErrorReloadOverlay) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone already triggers every binding
                // block.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Each id matches the one its setter passes to notifyPropertyChanged. A value of the
            // wrong type throws ClassCastException at the cast. An unknown id returns false and
            // stores nothing.
            if (4 == variableId) {
                setAdapter((WalletCouponAdapter) variable);
            }
            else if (220 == variableId) {
                setViewModel((CouponListViewModel) variable);
            }
            else if (100 == variableId) {
                setList((List<CouponListViewModel.CouponGiftItem>) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable WalletCouponAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x1a, so a new adapter rebinds the RecyclerView but not
            // the overlay state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CouponListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0x1d. A new view model re-registers its LiveData and
            // rebinds the overlay, but leaves the RecyclerView adapter untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    @Override
    public void setList(@Nullable List<CouponListViewModel.CouponGiftItem> List) {
        this.mList = List;
        synchronized(this) {
            // Bit 0x8 is in both 0x1d and 0x1a, so a new list updates both the overlay state and
            // the adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData passed to updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MergedResource) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MergedResource ViewModelState, int fieldId) {
        // fieldId 0 marks a change of the whole value. Returning true makes the base class
        // schedule a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits. It then gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelState = null;
        MergedResource.MergedState viewModelStateGetValue = null;
        WalletCouponAdapter Adapter = mAdapter;
        CouponListViewModel ViewModel = mViewModel;
        java.util.List List = mList;

        if ((dirtyFlags & 0x1dL) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.state
                    viewModelState = ViewModel.combinedSource;
                }
                // When the view model is null, this passes null, which drops the observer from any
                // earlier LiveData so the old source stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read ViewModel.state.getValue()
                    viewModelStateGetValue = (MergedResource.MergedState) viewModelState.getValue();
                }
        }

        // This block runs only for 0x10, that is after invalidateAll, since these values never
        // change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setNoResultsDrawable(app.binding.checkbox.DrawableUtils.getDrawable(
            this.mboundView0.getContext(),
            R.drawable.graphic_empty_case_no_record));
            this.mboundView0.setNoResultsText(this.mboundView0.getResources().getString(R.string.ec_reward_no_record));

            InsetDividerDecoration.setInsetDecoration( this.recyclerView, true);
        }
        // Example: setList alone leaves the flags at 0x8. Both 0x8 & 0x1d and 0x8 & 0x1a are
        // non-zero, so the overlay state and the adapter are rebound while the 0x10 block is
        // skipped. With no view model or no value, the overlay receives a null state.
        if ((dirtyFlags & 0x1dL) != 0) {


            LSErrorReloadOverlay.bindState(
                this.mboundView0, viewModelStateGetValue, List);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            MultiBindingAdapter.setAdapter(this.recyclerView, Adapter, List);
        }
    }
}
