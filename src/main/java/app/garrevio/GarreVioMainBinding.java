/*
 * Binds a tabbed screen layout. A static table maps view ids to slots in a bindings array, and the
 * public constructor has the data binding runtime fill that array from the root view. The private
 * constructor then casts each slot into the typed view fields of GarreVioTabsBinding. Both
 * variables it accepts are only stored, and executeBindings touches no views, so a rebind only
 * clears the dirty flags that invalidateAll set.
 */
package app.garrevio;

import com.fenbetec.mtrmobile.R;

public class GarreVioMainBinding extends GarreVioTabsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's value is its index in the array from mapBindings. Slot 0 is the root LinearLayout
     * and ids fill slots 1 to 8, so the array must hold 9 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_TopBar, 1);
        sViewsWithIds.put(R.id.topBarLeft, 2);
        sViewsWithIds.put(R.id.topTitle, 3);
        sViewsWithIds.put(R.id.topBarRight, 4);
        sViewsWithIds.put(R.id.iv_shop, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.layout_tab, 8);
    }

    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true until invalidateAll
     * replaces it during construction.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public GarreVioMainBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The count 9 covers slot 0 plus the eight ids mapped above; a smaller count would leave
        // mapped slots out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GarreVioMainBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable field is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            ,(android.widget.ImageView) bindings[5]
            ,(com.google.android.material.tabs.TabLayout) bindings[8]
            ,(android.widget.LinearLayout) bindings[1]
            ,(android.widget.ImageView) bindings[2]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            ,(android.widget.TextView) bindings[3]
            ,(android.widget.TextView) bindings[6]
            ,(com.fenbetec.mtrmobile.lifestyle.garreVio.uicomponents.SwipeLockableViewPager) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root view so the binding can be looked up from
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, the full-invalidation bit, and overwrites rather than ORs any
                // bits already pending.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // 28 and 220 are the variable ids for passModel and viewModel. Any other id returns false
        // so the caller knows the variable does not belong to this layout.
        if (28 == variableId) {
            setPassModel((app.format.NewsFeedUtils) variable);
        }
        else if (220 == variableId) {
            setViewModel((ticket.viewmodel.LSTicketPurchaseViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * These setters mark no dirty bit and request no rebind, since nothing in executeBindings
     * reads either variable.
     */
    public void setPassModel(@androidx.annotation.Nullable app.format.NewsFeedUtils PassModel) {
        this.passModel = PassModel;
    }
    public void setViewModel(@androidx.annotation.Nullable ticket.viewmodel.LSTicketPurchaseViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound here; resetting to 0 only makes hasPendingBindings return false
            // after the pass.
            mDirtyFlags = 0;
        }
    }
}
