package app.receipt.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the layout v3_fragment_self_earn_form_use_photo to MellaViaFormPhotoBinding: the views come from their ids, the included layouts from their bindings;
 * the layout has no expressions of its own, so the variables are kept for the screen and a pass runs the included bindings.
 */
public class MellaViaFormUsePhotoBindingImpl extends MellaViaFormPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"v3_activity_exit_info_actionbar"}, new int[] {1},
                new int[] {com.fenbetec.mtrmobile.R.layout.v3_activity_exit_info_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.editorContainer, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.zoomButton, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.undoButton, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.uploadButton, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.retakeButton, 6);
    }

    private long mDirtyFlags = -1L;

    public MellaViaFormUsePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MellaViaFormUsePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (app.databinding.ActionBarBinding) bindings[1],
                (android.widget.FrameLayout) bindings[2],
                (android.view.View) bindings[3],
                (android.view.View) bindings[4],
                (android.view.View) bindings[5],
                (android.view.View) bindings[6]);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setViewModel(app.receipt.MediaPickerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
