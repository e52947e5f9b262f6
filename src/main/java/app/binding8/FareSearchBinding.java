/*
 * Binds a screen that has an included action bar layout and an included tab bar layout, plus a
 * list, a suggestion area, an ads container and loading and error overlays. The constructor
 * resolves 16 slots and passes most of them to the superclass. It then registers the two included
 * bindings as children. Invalidation, pending checks, lifecycle owner changes and rebinds all run
 * on this binding and are forwarded to both children. A change reported by either child sets its
 * own dirty bit.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.LoadingOverlay;
import app.databinding.ActionBarBinding;

public class FareSearchBinding extends OverlayLayoutBinding {

    /**
     * Slot 1 holds this LinearLayout, which is the parent of the included action bar.
     */
    private final LinearLayout mboundView1;

    public FareSearchBinding(DataBindingComponent bindingComponent, View root) {
        // The static includes and viewIdsMap are declared at the bottom of the class but are
        // filled when the class is initialised, so they are ready before any constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIdsMap));
    }

    private FareSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two observed child bindings, and onFieldChange
        // uses their field ids: 0 for the tab bar and 1 for the action bar.
        super(bindingComponent, root, 2, (LinearLayout) bindings[7], (FrameLayout) bindings[5], (View) bindings[8], (LinearLayout) bindings[13], (LinearLayout) bindings[10], (LinearLayout) bindings[2], (ErrorReloadOverlay) bindings[15], (LoadingOverlay) bindings[14], (RecyclerView) bindings[9], (ActionBarBinding) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[11], (TextView) bindings[12], (ShadowLayout) bindings[6], (ThreeRowLayoutBinding) bindings[4]);

        middleLayout.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        // Registers the included binding as a child so that its changes reach this binding's
        // onFieldChange.
        setContainedBinding(header);
        relativeLayout.setTag(null);
        setContainedBinding(tabBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone marks the full rebind and clears the child-change bits 0 and 1.
            mDirtyFlags = 0x4L;
        }
        // Children are invalidated as well, so one call rebinds the whole screen, includes and
        // all.
        header.invalidateAll();
        tabBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The screen counts as pending while any child still has work, even when this binding's
        // own flags are 0.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (tabBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so LiveData in the included layouts follows the
        // screen's lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
        tabBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 or 1 is ignored and reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeFareTabbar((ThreeRowLayoutBinding) object, fieldId);
            case 1:
                return onChangeExitInfoActionbar((ActionBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, which means the whole child changed, sets a bit; any other property change
     * returns false and schedules nothing.
     */
    private boolean onChangeFareTabbar(ThreeRowLayoutBinding threeRow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // For example, a tab bar change moves the flags from 0 to 0x1, so
                // hasPendingBindings returns true until the next executeBindings call.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExitInfoActionbar(ActionBarBinding actionBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The flags are reset before the children are bound, and each child then runs only the
        // bindings it still has pending.
        ViewDataBinding.executeBindingsOn(header);
        ViewDataBinding.executeBindingsOn(tabBar);
    }
    // bit 0: fare tab bar changed, bit 1: action bar changed, bit 2: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdsMap;

    static {
        // The array needs 16 slots, matching the count the constructor passes to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(16);
        // The LinearLayout in slot 1 contains the action bar include, which is bound into slot 3.
        includes.setIncludes(1, new String[]{"v3_activity_exit_info_actionbar"}, new int[]{3}, new int[]{R.layout.v3_activity_exit_info_actionbar});
        // The layout in slot 2 contains the tab bar include, which is bound into slot 4.
        includes.setIncludes(2, new String[]{"v3_fare_tabbar"}, new int[]{4}, new int[]{R.layout.v3_fare_tabbar});
        viewIdsMap = new SparseIntArray();
        // Plain views with ids take slots 5 to 15; slot 0 is the root and slots 1 and 2 are found
        // through their tags.
        viewIdsMap.put(R.id.container, 5);
        viewIdsMap.put(R.id.slideContainer, 6);
        viewIdsMap.put(R.id.bottomView, 7);
        viewIdsMap.put(R.id.cubeV, 8);
        viewIdsMap.put(R.id.recyclerView, 9);
        viewIdsMap.put(R.id.ll_suggestion, 10);
        viewIdsMap.put(R.id.sg_des, 11);
        viewIdsMap.put(R.id.sg_title, 12);
        viewIdsMap.put(R.id.llAdsContainer, 13);
        viewIdsMap.put(R.id.p2pjp_fare_progress, 14);
        viewIdsMap.put(R.id.p2pjp_connection_error, 15);
    }
}
