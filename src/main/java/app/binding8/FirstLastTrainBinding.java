package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout ptn_setting_cell_station: the views come from their
 * ids; a pass marks the days the view model has picked (local fields 0 to 6: frequencyMon..Sun's LiveData): selected,
 * on a solid background.
 */
public class FirstLastTrainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.frequency1Button, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.frequency2Button, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.frequency3Button, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.frequency4Button, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.frequency5Button, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.frequency6Button, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.frequency7Button, 7);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    public final View frequency1Button;
    @NonNull
    public final View frequency2Button;
    @NonNull
    public final View frequency3Button;
    @NonNull
    public final View frequency4Button;
    @NonNull
    public final View frequency5Button;
    @NonNull
    public final View frequency6Button;
    @NonNull
    public final View frequency7Button;

    public FirstLastTrainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FirstLastTrainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7);
        this.frequency1Button = (View) bindings[1];
        this.frequency2Button = (View) bindings[2];
        this.frequency3Button = (View) bindings[3];
        this.frequency4Button = (View) bindings[4];
        this.frequency5Button = (View) bindings[5];
        this.frequency6Button = (View) bindings[6];
        this.frequency7Button = (View) bindings[7];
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
        ptn.edit.PtnEditViewModel vm = mViewModel;
        markDay(0, frequency1Button, vm != null ? vm.frequencyMon : null);
        markDay(1, frequency2Button, vm != null ? vm.frequencyTue : null);
        markDay(2, frequency3Button, vm != null ? vm.frequencyWed : null);
        markDay(3, frequency4Button, vm != null ? vm.frequencyThu : null);
        markDay(4, frequency5Button, vm != null ? vm.frequencyFri : null);
        markDay(5, frequency6Button, vm != null ? vm.frequencySat : null);
        markDay(6, frequency7Button, vm != null ? vm.frequencySun : null);
    }

    private void markDay(int localFieldId, View day, @Nullable androidx.lifecycle.LiveData<Boolean> picked) {
        updateLiveDataRegistration(localFieldId, picked);
        boolean on = picked != null && Boolean.TRUE.equals(picked.getValue());
        day.setSelected(on);
        day.setBackgroundResource(on ? com.fenbetec.mtrmobile.R.drawable.v3_bg_ride_top_selector : 0);
    }
}
