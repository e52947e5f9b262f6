/*
 * Holds a layout of 16 indexed views with two included layouts and no variables of its own. It
 * binds nothing itself: invalidation, pending checks, the lifecycle owner and each pass are
 * forwarded to the two included bindings. Its own dirty flags only record that something changed.
 * Slots 0 and 1 carry change notices from the included bindings.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class TripPlannerBindingImpl extends TripPlannerBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include inside view 1, the header layout, gets slot 3, and the include inside view 2
        // gets slot 4; the ids fill slots 5 to 15.
        sIncludes.setIncludes(
            1
            , new String[] {"v3_activity_exit_info_actionbar"}
            , new int[] {3}
            , new int[] {com.fenbetec.mtrmobile.R.layout.v3_activity_exit_info_actionbar});
        sIncludes.setIncludes(
            2
            , new String[] {"v3_fare_tabbar"}
            , new int[] {4}
            , new int[] {com.fenbetec.mtrmobile.R.layout.v3_fare_tabbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.slideContainer, 6);
        sViewsWithIds.put(R.id.bottomView, 7);
        sViewsWithIds.put(R.id.cubeV, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.ll_suggestion, 10);
        sViewsWithIds.put(R.id.sg_des, 11);
        sViewsWithIds.put(R.id.sg_title, 12);
        sViewsWithIds.put(R.id.llAdsContainer, 13);
        sViewsWithIds.put(R.id.p2pjp_fare_progress, 14);
        sViewsWithIds.put(R.id.p2pjp_connection_error, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout headerLayout;

    public TripPlannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot, 15, and slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TripPlannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local slots, matching the two included bindings handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay) bindings[15]
            , (com.fenbetec.mtrmobile.tripPlanner.common.widget.LoadingOverlay) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (app.databinding6.ImageButtonBarBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.lihang.ShadowLayout) bindings[6]
            , (app.databinding6.MultiSectionBinding) bindings[4]
            );
        // Clears the tag that mapBindings used to find this view.
        this.tabBarContainer.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        // Each included binding is marked as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(this.actionBarBinding);
        this.rootLayout.setTag(null);
        setContainedBinding(this.fareTabBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidation sets only 0x4. No block reads it, so it only keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated as well, so a full invalidation rebinds them too.
        actionBarBinding.invalidateAll();
        fareTabBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include makes this binding report pending work.
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        if (fareTabBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist, so every id is accepted and the value is dropped.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Both includes get the owner, so any LiveData they bind is observed under this lifecycle.
        actionBarBinding.setLifecycleOwner(owner);
        fareTabBinding.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries MultiSectionBinding changes and slot 1 carries ImageButtonBarBinding
        // changes; each sets its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeFareViewModel((app.databinding6.MultiSectionBinding) object, fieldId);
            case 1 :
                return onChangeBottomViewModel((app.databinding6.ImageButtonBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFareViewModel(app.databinding6.MultiSectionBinding FareViewModel, int fieldId) {
        // Only a fieldId of 0 sets the bit. Returning true has the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomViewModel(app.databinding6.ImageButtonBarBinding BottomViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being read, because no view here depends on them; the pass
        // only runs the included bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // actionBarBinding runs before fareTabBinding on every pass.
        ViewDataBinding.executeBindingsOn(actionBarBinding);
        ViewDataBinding.executeBindingsOn(fareTabBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fareViewModel
        flag 1 (0x2L): bottomViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
