package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout ptn_setting_cell_time_slot: the views come from their
 * ids; a pass shows the view model's picked From and To names (local fields 0 and 1: their LiveData).
 */
public class PtnSettingCellTimeSlotBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View fromStationView;
    @NonNull
    public final android.view.View toStationView;
    @NonNull
    public final android.view.View swapStationsButton;
    @NonNull
    public final android.view.View routeSectionView;
    @NonNull
    public final android.widget.LinearLayout lineRowsContainer;
    @NonNull
    public final android.widget.LinearLayout stationRowsContainer;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.fromStationView, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.toStationView, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.swapStationsButton, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.routeSectionView, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.lineRowsContainer, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.stationRowsContainer, 6);
    }

    private long mDirtyFlags = -1L;

    public PtnSettingCellTimeSlotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PtnSettingCellTimeSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.fromStationView = (android.view.View) bindings[1];
        this.toStationView = (android.view.View) bindings[2];
        this.swapStationsButton = (android.view.View) bindings[3];
        this.routeSectionView = (android.view.View) bindings[4];
        this.lineRowsContainer = (android.widget.LinearLayout) bindings[5];
        this.stationRowsContainer = (android.widget.LinearLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /** The PTN edit screen's view model, handed down by the including binding. */
    @Nullable
    private ptn.edit.PtnEditViewModel mViewModel;

    public void setViewModel(@Nullable ptn.edit.PtnEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        updateLiveDataRegistration(0, mViewModel != null ? mViewModel.fromStationName : null);
        updateLiveDataRegistration(1, mViewModel != null ? mViewModel.toStationName : null);
        ((android.widget.TextView) fromStationView).setText(mViewModel != null ? mViewModel.fromStationName.getValue() : null);
        ((android.widget.TextView) toStationView).setText(mViewModel != null ? mViewModel.toStationName.getValue() : null);
    }
}
