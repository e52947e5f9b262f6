/*
 * Concrete binding for the start page. The constructor asks ViewDataBinding.mapBindings to collect
 * ten views from the inflated root, using sViewIds to put id-matched views at fixed array slots,
 * then hands them by position to StartPageBinding. No variables or observable fields are bound, so
 * a rebind pass only clears the dirty flags.
 */
package app.ui.language;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class StartPageBindingImpl extends StartPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();
    static {
        sViewIds.put(R.id.bgImageV, 1);
        sViewIds.put(R.id.language_wrapper_view, 2);
        sViewIds.put(R.id.btnSwitchTc, 3);
        sViewIds.put(R.id.tvSwitchTc, 4);
        sViewIds.put(R.id.btnSwitchEn, 5);
        sViewIds.put(R.id.tvSwitchEn, 6);
        sViewIds.put(R.id.roundWrapperView, 7);
        sViewIds.put(R.id.btnStart, 8);
        sViewIds.put(R.id.tv_tnc, 9);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Returns true for any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public StartPageBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewIds));
    }
    private StartPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[5]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[3]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tag that mapBindings used to find this view. setRootTag then links
        // the binding to the root before invalidateAll schedules the first pass.
        this.languageWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
