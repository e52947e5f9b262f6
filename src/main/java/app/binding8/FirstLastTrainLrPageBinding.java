/*
 * Holds the views of a first/last train page rooted in a LinearLayout. One included header layout
 * is bound as its own LinearTextBinding, and the page itself has no variables to bind.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also act on that nested infoSection
 * binding, and executeBindings clears this binding's flags and then runs the nested binding's
 * pass, so the header stays in step with the page. The nested binding is also observed as field 0,
 * so a change there marks this binding dirty.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirstLastTrainLrPageBinding extends app.binding8.MapInfoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots. setIncludes(0, ...) states that the view in slot 0 (the root) holds one
        // include tagged v3_pop_header, whose binding goes into slot 1 and is inflated from
        // R.layout.v3_pop_header.
        sIncludes = new IncludedLayouts(17);
        sIncludes.setIncludes(0
            , new String[] {"v3_pop_header"}
            , new int[] {1}
            , new int[] {
                com.fenbetec.mtrmobile.R.layout.v3_pop_header});
        // Plain views with no expressions, placed by id into slots 2 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvOrigin, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.crowImage, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvDestination, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.p2pjp_flt_first_train_path, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.layoutFirstTrainTime, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_FirstTrain_Text, 7);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.p2pjp_flt_first_train_time, 8);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.p2pjp_flt_last_train_path, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.layoutLastTrainTime, 10);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_LastTrain_Text, 11);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.p2pjp_flt_last_train_time, 12);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.viewDiv, 13);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.layoutRemark, 14);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.leftIcon, 15);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_Remark_text, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FirstLastTrainLrPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FirstLastTrainLrPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observable field, the included binding. Slot 1 is cast to
        // LinearTextBinding because mapBindings stores the nested binding object there, not a
        // View.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (app.binding8.LinearTextBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.fenbetec.mtrmobile.v3.ui.map_info.widget.NoSpaceTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.fenbetec.mtrmobile.v3.ui.map_info.widget.NoSpaceTextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[13]
            );
        // Makes this binding the container of infoSection, so rebind requests from the include go
        // through this binding.
        setContainedBinding(this.infoSection);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. The nested binding is invalidated too, since
                // clearing this binding's flags does nothing to the header's own state.
                mDirtyFlags = 0x2L;
        }
        infoSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has bits set or the included header still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as the page.
        infoSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variables: every id is reported as handled and nothing is
            // stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onInfoSectionChanged((app.binding8.LinearTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onInfoSectionChanged(app.binding8.LinearTextBinding InfoSection, int fieldId) {
        // fieldId 0 from infoSection, local field 0, marks bit 0x1 so that a rebind is scheduled.
        // Other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no views of its own to set, so the pass only clears the flags.
        // executeBindingsOn then brings the included header up to date in the same pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(infoSection);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoSection
        flag 1 (0x2L): null
    flag mapping end*/
}
