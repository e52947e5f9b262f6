/*
 * Binds a menu layout whose five LSMenuItem views and a LinearLayout are located once and passed
 * to the parent. There are no variables, so executeBindings only clears the dirty state and no
 * view is written after construction.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LSMenuItem;

public class MenuBinding extends LifestyleMenuBinding {


    private static final ViewDataBinding.IncludedLayouts includes;


    private static final SparseIntArray viewIds;


    private
    long mDirtyFlags = -1;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Slots 1 to 5 hold the five menu entries. The private constructor casts each of these
        // slots to LSMenuItem, so the indices must stay in step with its argument list.
        viewIds.put(R.id.menu_shopping_directory, 1);
        viewIds.put(R.id.menu_dining_directory, 2);
        viewIds.put(R.id.menu_parking, 3);
        viewIds.put(R.id.menu_offers, 4);
        viewIds.put(R.id.menu_about_us, 5);
    }


    public MenuBinding(@NonNull
                       DataBindingComponent bindingComponent, @NonNull
                       View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }


    @Override
    protected void executeBindings() {
        // Nothing is bound here. Clearing the flags is what makes hasPendingBindings return false
        // after the first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value works, because executeBindings never tests individual bits.
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        // The class holds no variable fields, so the value is dropped and true is returned for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }


    private
    MenuBinding(@NonNull
                DataBindingComponent bindingComponent, @NonNull
                View root, Object[] bindings) {
        // Slot 0 is the only slot not set through viewIds, and it is cast to LinearLayout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (LSMenuItem) bindings[5], (LSMenuItem) bindings[2], (LSMenuItem) bindings[4], (LSMenuItem) bindings[3], (LSMenuItem) bindings[1]);
        this.menuContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
