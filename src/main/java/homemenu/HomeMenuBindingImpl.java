/*
 * Binds the home menu layout as a view-only binding. It looks up twelve id-named views plus the
 * root, registers no observables and has no values to bind, so executeBindings only clears the
 * pending mask.
 */
package homemenu;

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

public class HomeMenuBindingImpl extends HomeMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids map to bindings slots 1 to 12. Slot 0 is the root, which has no entry here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.btnHome, 2);
        sViewsWithIds.put(R.id.appBarTitle, 3);
        sViewsWithIds.put(R.id.btnTripPlanner, 4);
        sViewsWithIds.put(R.id.ivTripPlannerMap, 5);
        sViewsWithIds.put(R.id.menuList, 6);
        sViewsWithIds.put(R.id.menuTripPlanner, 7);
        sViewsWithIds.put(R.id.menuTakingMTR, 8);
        sViewsWithIds.put(R.id.menuTickets, 9);
        sViewsWithIds.put(R.id.menuAttractions, 10);
        sViewsWithIds.put(R.id.menuAboutHK, 11);
        sViewsWithIds.put(R.id.llAdsContainer, 12);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public HomeMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HomeMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing on this layout is observed. The slots then pass by
        // position to match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            );
        // The root LinearLayout is kept only in this class and is not exposed by the base.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial mask to 0x1, marking a single pending bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit only records that a bind is due; executeBindings tests no bits.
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
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Once this runs, hasPendingBindings returns false until invalidateAll is called again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
