/*
 * Binding for a root frame holding two frames, with no bound expressions. It stores the
 * EditPageViewModel but never observes it or reads it in executeBindings. Its only dirty state is
 * the full-rebind bit, which construction sets and the first pass clears.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel4.EditPageViewModel;
import com.fenbetec.mtrmobile.R;

public class MenuFormBinding extends MenuFormBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The frames carry no binding tag, so they are found by view id and placed at slots 1 and
        // 2; slot 0 is the root.
        viewIdMap.put(R.id.flMenu, 1);
        viewIdMap.put(R.id.flForm, 2);
    }
    private final FrameLayout mboundView0;
    // bit 1: full rebind; the view model is not observed
    private long mDirtyFlags = -1L;
    public MenuFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private MenuFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the full-rebind bit schedules a pass whose sole effect is clearing
                // that bit.
                mDirtyFlags = 0x2L;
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
        if (205 == variableId) {
            setViewModel((EditPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model is only stored: no dirty bit, property notice or rebind request follows, so
     * setting it changes no view.
     */
    public void setViewModel(EditPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only clears the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
