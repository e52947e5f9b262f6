/*
 * Binding for a layout whose root and two named frames are all WindowInsetsFrameLayout and which
 * has no binding expressions. It maps the views, stores a PageNavigationViewModel, and its bind
 * pass only clears the dirty flags.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.PageNavigationViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public class MenuFormBinding extends BaseWindowInsetsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // flMenu and flForm fill slots 1 and 2; slot 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flMenu, 1);
        sViewsWithIds.put(R.id.flForm, 2);
    }
    @NonNull
    private final WindowInsetsFrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MenuFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two id-mapped frames.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MenuFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WindowInsetsFrameLayout) bindings[2]
            , (WindowInsetsFrameLayout) bindings[1]
            );
        // The root is kept in this class's own field; its binding tag is cleared before the root
        // tag is set.
        this.rootLayout = (WindowInsetsFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x2 is used; it keeps hasPendingBindings true until executeBindings
                // clears it.
                mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((PageNavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PageNavigationViewModel ViewModel) {
        // Only stores the reference: no dirty bit, notification or rebind follows, because
        // executeBindings reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (local field count 0), so every change is reported as
        // unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
