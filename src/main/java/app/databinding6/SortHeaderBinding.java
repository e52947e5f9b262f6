/*
 * Binds a sort header to the base class, with no variables. The layout is a FrameLayout root
 * holding a TextView label, a LinearLayout with id btnSort, an ImageView and a plain View.
 * mapBindings fills five slots: the root at 0 and the four ids at 1 to 4. The root stays in this
 * class's own field. The dirty flags only record whether a rebind is pending.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class SortHeaderBinding extends SortBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.btnSort, 2);
        // This id comes from a library R class rather than the app's. The layout must use that
        // same id for mapBindings to place the view in slot 3.
        sViewsWithIds.put(com.airbnb.lottie.R.id.image, 3);
        sViewsWithIds.put(R.id.line, 4);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SortHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SortHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 2, 3, 1, 4 in the base class's order. Slot 4 is cast only to View, so any
        // view type in the layout satisfies that cast.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[4]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
    }
}
