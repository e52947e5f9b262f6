/*
 * Binds the carbon info screen's views to a CarbonInfoViewModel and shows tvBanner only when
 * neither the view model's mobile update flag nor its octopus update flag is 1. The constructor
 * maps the inflated tree into a 51-slot array, hands the slots to the parent constructor by
 * position, and marks everything dirty. Setters and LiveData callbacks OR bits into mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits,
 * re-reads the two LiveData values, re-registers their observers, sets the banner's visibility and
 * then runs both included bindings.
 */
package app.carbon.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;

public class CarbonInfoLayoutBindingImpl extends CarbonInfoLayoutBinding {

    /**
     * Both tables are built once when the class loads and are shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // 51 is the size of the binding array, covering slots 0 to 50. The same count is passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        // The view in slot 0 (the root) contains item_carbon_header, whose binding goes to slot 3.
        // The view in slot 1 (layoutOuter) contains item_carbon_donut_chart_view, whose binding
        // goes to slot 4.
        sIncludes.setIncludes(0, new String[] {"item_carbon_header"}, new int[] {3},
                new int[] {R.layout.item_carbon_header});
        sIncludes.setIncludes(1, new String[] {"item_carbon_donut_chart_view"}, new int[] {4},
                new int[] {R.layout.item_carbon_donut_chart_view});
        // Maps view ids to slots 5 to 50. Slots 0, 1 and 2 are not listed here; they are found
        // through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.view_main, 6);
        sViewsWithIds.put(R.id.view_temp, 7);
        sViewsWithIds.put(R.id.view_road_header, 8);
        sViewsWithIds.put(R.id.tv_header, 9);
        sViewsWithIds.put(R.id.tv_campaign, 10);
        sViewsWithIds.put(R.id.img_co2, 11);
        sViewsWithIds.put(R.id.tv_summary_info, 12);
        sViewsWithIds.put(R.id.tv_day_tip, 13);
        sViewsWithIds.put(R.id.btn_get_reward, 14);
        sViewsWithIds.put(R.id.iv_dot, 15);
        sViewsWithIds.put(R.id.btn_see_challenge, 16);
        sViewsWithIds.put(R.id.tv_tnc, 17);
        sViewsWithIds.put(R.id.iv_down, 18);
        sViewsWithIds.put(R.id.view_road_header_bg, 19);
        sViewsWithIds.put(R.id.iv_train, 20);
        sViewsWithIds.put(R.id.lay1, 21);
        sViewsWithIds.put(R.id.iv_road, 22);
        sViewsWithIds.put(R.id.iv_open, 23);
        sViewsWithIds.put(R.id.iv_close, 24);
        sViewsWithIds.put(R.id.iv_co_1, 25);
        sViewsWithIds.put(R.id.lay2, 26);
        sViewsWithIds.put(R.id.iv_road2, 27);
        sViewsWithIds.put(R.id.iv_co_2, 28);
        sViewsWithIds.put(R.id.iv_cycle, 29);
        sViewsWithIds.put(R.id.lay3, 30);
        sViewsWithIds.put(R.id.iv_road3, 31);
        sViewsWithIds.put(R.id.iv_co_3, 32);
        sViewsWithIds.put(R.id.guide_fan_y, 33);
        sViewsWithIds.put(R.id.iv_fan, 34);
        sViewsWithIds.put(R.id.iv_fan2, 35);
        sViewsWithIds.put(R.id.lay4, 36);
        sViewsWithIds.put(R.id.iv_road4, 37);
        sViewsWithIds.put(R.id.iv_co_4, 38);
        sViewsWithIds.put(R.id.guide_bird_x, 39);
        sViewsWithIds.put(R.id.guide_bird_y, 40);
        sViewsWithIds.put(R.id.iv_bird, 41);
        sViewsWithIds.put(R.id.guide_boat_y, 42);
        sViewsWithIds.put(R.id.guide_boat_x, 43);
        sViewsWithIds.put(R.id.iv_boat, 44);
        sViewsWithIds.put(R.id.lay5, 45);
        sViewsWithIds.put(R.id.iv_road5, 46);
        sViewsWithIds.put(R.id.iv_co_5, 47);
        sViewsWithIds.put(R.id.guide_y, 48);
        sViewsWithIds.put(R.id.guide_x, 49);
        sViewsWithIds.put(R.id.iv_flag, 50);
    }

    public CarbonInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 51-entry array filled according to the
        // two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private CarbonInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching onFieldChange cases 0 to 3. Each slot
        // is cast to the type the parent expects at that position; for example, slot 14 holds the
        // btn_get_reward view and becomes btnGetReward.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (app.binding8.FrameImageBinding) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (com.fenbetec.mtrmobile.carbonInfo.view.ObservableScrollView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (app.binding8.BaseDonutChartBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[7]
            );
        // Makes this binding the container of the included header binding. The donut chart include
        // is attached the same way below.
        setContainedBinding(this.carbonHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Slots 0, 1 and 2 were found by their tags, so those tags are cleared once the references
        // are held.
        this.mboundView0.setTag(null);
        this.tvBanner.setTag(null);
        setContainedBinding(this.donutChart);
        this.layoutOuter.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass sets tvBanner's visibility even if no view
        // model is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and lies inside the 0x39 mask that executeBindings
                // checks. Assigning rather than OR-ing replaces the all-ones starting value of the
                // field.
                mDirtyFlags = 0x20L;
        }
        // Both includes are refreshed as well, then one rebind is requested.
        carbonHeader.invalidateAll();
        donutChart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then each include. Pending work in
        // any of the three returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (carbonHeader.hasPendingBindings()) {
            return true;
        }
        if (donutChart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 205 is the id of the view model variable
        if (205 == variableId) {
            // A non-null value of another type fails this cast with ClassCastException; null is
            // accepted.
            setViewModel((app.carbon2.CarbonInfoViewModel) variable);
        }
        else {
            // Any other id is ignored and reported back as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.carbon2.CarbonInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is the view-model bit inside the 0x39 mask, so the next pass re-reads both
            // flags from the new model.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding that variable 205 changed, before the rebind is
        // requested.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to both includes so any LiveData they bind is observed under the same
        // lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        carbonHeader.setLifecycleOwner(lifecycleOwner);
        donutChart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots used with updateLiveDataRegistration: 0 is the mobile
        // update flag and 3 is the octopus update flag, while 1 and 2 take the included bindings.
        // Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstState((LiveData) object, fieldId);
            case 1 :
                return onChangeHeader((app.binding8.FrameImageBinding) object, fieldId);
            case 2 :
                return onChangeDonutChart((app.binding8.BaseDonutChartBinding) object, fieldId);
            case 3 :
                return onChangeSecondState((LiveData) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole object
    private boolean onChangeFirstState(LiveData FirstState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is inside the 0x39 mask, so a new mobile flag value re-runs the banner
                    // logic.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(app.binding8.FrameImageBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is outside the 0x39 mask, so this bit alone leaves tvBanner untouched.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDonutChart(app.binding8.BaseDonutChartBinding DonutChart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is also outside the 0x39 mask and does not change tvBanner on its own.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondState(LiveData SecondState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 is inside the mask, so an octopus flag change re-runs the banner logic
                    // as well.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a change that arrives during this
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.carbon2.CarbonInfoViewModel viewModel = mViewModel;
        // 0x39 combines 0x1 (mobile flag), 0x8 (octopus flag), 0x10 (view model) and 0x20 (full
        // refresh).
        long viewModelDirtyFlags = dirtyFlags & 0x39L;
        boolean bannerShown = true;
        int bannerVisibility = View.VISIBLE;
        boolean mobileNotUpdated;

        if (viewModelDirtyFlags != 0) {
            LiveData mobileUpdateFlag = null;
            // With no view model, both flags stay null.
            if (viewModel != null) {
                // read viewModel.mobileUpdateFlag
                mobileUpdateFlag = viewModel.getMobileUpdateFlag();
            }
            // Points slot 0 at the current LiveData, or clears it when null, so that later value
            // changes arrive through onFieldChange case 0.
            updateLiveDataRegistration(0, mobileUpdateFlag);

            // read !(safeUnbox(viewModel.mobileUpdateFlag.getValue()) == 1)
            mobileNotUpdated = androidx.databinding.ViewDataBinding.safeUnbox(
                    mobileUpdateFlag != null ? (Integer) mobileUpdateFlag.getValue() : null) != 1;
            if (mobileNotUpdated) {
                // 0x80 and 0x40 only steer this pass. They live in the local copy, not in
                // mDirtyFlags.
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        else {
            // Without any watched bit set, tvBanner is not touched below, so this value never
            // reaches the view.
            mobileNotUpdated = false;
        }
        // the octopus flag is only read while the mobile flag is not 1
        if ((dirtyFlags & 0x80L) != 0) {
            LiveData octopusUpdateFlag = null;
            if (viewModel != null) {
                // read viewModel.octopusUpdateFlag
                octopusUpdateFlag = viewModel.getOctopusUpdateFlag();
            }
            // Slot 3 is re-registered only on this branch. When the mobile flag is 1, slot 3 keeps
            // whatever it last observed.
            updateLiveDataRegistration(3, octopusUpdateFlag);

            // Worked cases: mobile 0 with octopus 0 leaves bannerShown true, so VISIBLE. Mobile 0
            // with octopus 1 gives GONE. Mobile 1 gives GONE without reading the octopus flag. A
            // null view model reads 0 and 0, so VISIBLE.
            if (androidx.databinding.ViewDataBinding.safeUnbox(
                    octopusUpdateFlag != null ? (Integer) octopusUpdateFlag.getValue() : null) == 1) {
                bannerShown = false;
            }
        }
        else {
            // Also reached when no watched bit is set; in that case the visibility is not applied.
            bannerShown = false;
        }
        if (viewModelDirtyFlags != 0) {
            // Reapplies the mobile-flag rule so the outcome holds whichever branch above ran.
            if (!mobileNotUpdated) {
                bannerShown = false;
            }
            dirtyFlags |= bannerShown ? 0x200L : 0x100L;
            if (!bannerShown) {
                bannerVisibility = View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x39L) != 0) {
            // Applied only when a watched bit was set, so the VISIBLE default never overwrites the
            // view on an unrelated pass.
            this.tvBanner.setVisibility(bannerVisibility);
        }
        // The includes run after this binding's own views, within the same pass.
        executeBindingsOn(carbonHeader);
        executeBindingsOn(donutChart);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
