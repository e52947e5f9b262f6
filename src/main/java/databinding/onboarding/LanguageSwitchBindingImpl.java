/*
 * Maps an eleven-slot layout with no includes into the base class fields and keeps only a dirty
 * flag. invalidateAll sets a bit and schedules a rebind, and executeBindings just clears it,
 * reading nothing from the view model, so a rebind changes no view.
 */
package databinding.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LanguageSwitchBindingImpl extends LanguageSwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings fills slots only from the root and the ids listed
        // below.
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.language_wrapper_view, 1);
        sViewsWithIds.put(R.id.btnSwitchTc, 2);
        sViewsWithIds.put(R.id.tvSwitchTc, 3);
        sViewsWithIds.put(R.id.btnSwitchEn, 4);
        sViewsWithIds.put(R.id.tvSwitchEn, 5);
        sViewsWithIds.put(R.id.tv_tncTitle, 6);
        sViewsWithIds.put(R.id.tv_tncMsg, 7);
        sViewsWithIds.put(R.id.roundWrapperView, 8);
        sViewsWithIds.put(R.id.btn_start, 9);
        sViewsWithIds.put(R.id.tv_tnc, 10);
    }

    public LanguageSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten id-mapped views at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LanguageSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no observed local fields, which matches an onFieldChange that
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[4]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[2]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The root's tag is cleared and setRootTag ties the root to this binding before the first
        // invalidation.
        this.languageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding sets; any nonzero value counts as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 220 sets the view model; every other id returns false.
        if (220 == variableId) {
            setViewModel((app.home.MenuFlagsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.home.MenuFlagsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without touching any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
