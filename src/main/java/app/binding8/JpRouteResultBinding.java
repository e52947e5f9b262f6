/*
 * Binds a scrolling route-result layout that contains an included alighting-reminder layout, bound
 * as an ArrivalStatusBinding. The parent binds no expressions of its own. Its work is to keep the
 * included binding in step by forwarding invalidateAll, setLifecycleOwner, pending checks and
 * execution to it. The included binding is tracked as observed field 0, so its change events reach
 * onFieldChange and mark this binding dirty.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.MNestedScrollView;

public class JpRouteResultBinding extends MapInfoScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // 18 is the number of binding slots and matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // the view at index 1 includes the alighting reminder layout, bound at index 2
        sIncludes.setIncludes(1, new String[]{"v3_view_jp_alighting_reminder"}, new int[]{2}, new int[]{R.layout.v3_view_jp_alighting_reminder});
        // Slots 3 to 17 come from these ids; slots 0 and 1 are found by tags, and slot 2 by the
        // include entry above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.p2pjp_route_hr_list, 3);
        sViewsWithIds.put(R.id.timeFl, 4);
        sViewsWithIds.put(R.id.ll_ResultMainView, 5);
        sViewsWithIds.put(R.id.line_downLine1, 6);
        sViewsWithIds.put(R.id.rl_stationPoint, 7);
        sViewsWithIds.put(R.id.tvTimeLayout, 8);
        sViewsWithIds.put(R.id.tv_Time, 9);
        sViewsWithIds.put(R.id.waitTimeTv, 10);
        sViewsWithIds.put(R.id.last_train_ll, 11);
        sViewsWithIds.put(R.id.tvRemark, 12);
        sViewsWithIds.put(R.id.normalTipLl, 13);
        sViewsWithIds.put(R.id.airTipLl, 14);
        sViewsWithIds.put(R.id.airTipTv, 15);
        sViewsWithIds.put(R.id.taxiLl, 16);
        sViewsWithIds.put(R.id.rl_cell_ads, 17);
    }

    /**
     * -1 keeps this binding pending until invalidateAll sets 0x2; 0x1 is set when the included
     * binding reports a change.
     */
    private long mDirtyFlags = -1L;

    public JpRouteResultBinding(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private JpRouteResultBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // bindings: 0 = nestedScroll, 1 = sectionOne, 2 = alightingReminder, 3-17 = views with ids
        super(bindingComponent, root, 1,
                 (LinearLayout) bindings[14],
                 (TextView) bindings[15],
                 (ArrivalStatusBinding) bindings[2],
                 (LinearLayout) bindings[11],
                 (ImageView) bindings[6],
                 (LinearLayout) bindings[1],
                 (LinearLayout) bindings[5],
                 (LinearLayout) bindings[13],
                 (LinearLayout) bindings[3],
                 (RelativeLayout) bindings[17],
                 (FrameLayout) bindings[7],
                 (MNestedScrollView) bindings[0],
                 (LinearLayout) bindings[16],
                 (FrameLayout) bindings[4],
                 (TextView) bindings[12],
                 (TextView) bindings[9],
                 (LinearLayout) bindings[8],
                 (TextView) bindings[10]);
        // Registers the included binding under field 0 and links it to this parent, which is what
        // lets onIncludeChanged receive its events.
        setContainedBinding(this.alightingReminder);
        this.sectionOne.setTag(null);
        this.nestedScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The parent's flags are cleared without being read because none of its own views depend
        // on them.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(alightingReminder);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind refreshes both layouts.
        alightingReminder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (alightingReminder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, and no value is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so LiveData in the included layout is observed on the same
        // lifecycle.
        alightingReminder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludeChanged((ArrivalStatusBinding) object, fieldId);
        }
        return false;
    }

    private boolean onIncludeChanged(ArrivalStatusBinding alightingReminder, int fieldId) {
        // fieldId 0 means the included binding as a whole changed; returning true requests a
        // rebind of this parent.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
