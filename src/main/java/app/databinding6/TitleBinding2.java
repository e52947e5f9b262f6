/*
 * Binds a layout with a `ConstraintLayout` root and one `TextView` found by the id `title`,
 * exposing that text view through the superclass. There are no variables and no values to bind, so
 * a pass only clears the dirty flag.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.parse.R;

public class TitleBinding2 extends EarnPointOnboardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * The title view has an id but no binding tag, so it is looked up by id into slot 1; slot 0 is
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * `mapBindings` fills a two-slot array with the root at 0 and the title at 1.
     */
    public TitleBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Zero observable fields. The root's tag is cleared after lookup, and `invalidateAll`
     * schedules a first pass.
     */
    private TitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag set by `invalidateAll`; with nothing bound, a pass has no other effect.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
