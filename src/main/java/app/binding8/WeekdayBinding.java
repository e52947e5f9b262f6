package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout ptn_setting_cell_frequency: the views come from their
 * ids and binding_N tags; a pass shows the view model's start and end times after their labels (local fields 0
 * and 1: their LiveData).
 */
public class WeekdayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.startTimeView, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.endTimeView, 2);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    public final View startTimeView;
    @NonNull
    public final View endTimeView;
    private final android.widget.TextView startTimeText;
    private final android.widget.TextView endTimeText;

    public WeekdayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WeekdayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.startTimeView = (View) bindings[1];
        this.endTimeView = (View) bindings[2];
        this.startTimeText = (android.widget.TextView) bindings[3];
        this.endTimeText = (android.widget.TextView) bindings[4];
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
        updateLiveDataRegistration(0, mViewModel != null ? mViewModel.startTime : null);
        updateLiveDataRegistration(1, mViewModel != null ? mViewModel.finishTime : null);
        startTimeText.setText(mViewModel != null ? mViewModel.startTime.getValue() : null);
        endTimeText.setText(mViewModel != null ? mViewModel.finishTime.getValue() : null);
    }
}
