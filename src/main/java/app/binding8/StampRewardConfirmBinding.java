/*
 * Binds the stamp reward confirmation dialog to its view model by observing three LiveData values:
 * show type, period and location. A LiveData change or a new model sets a dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the lock, re-registers the affected
 * LiveData and updates only the views that depend on them. Show type picks the title and which
 * rows are visible, while period and location fill their value texts.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRewardConfirmViewModel;

public class StampRewardConfirmBinding extends StampRewardConfirmBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Slots 6 to 13 of the mapped bindings array are views found by id. Slots 0 to 5 are not
     * listed here, so mapBindings finds those views by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    // 0x1 showType, 0x2 period, 0x4 location, 0x8 model, 0x10 full rebind
    private long dirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_RedeemDialogView, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_name_v, 8);
        sViewsWithIds.put(R.id.driver, 9);
        sViewsWithIds.put(R.id.guide_y1, 10);
        sViewsWithIds.put(R.id.guide_y2, 11);
        sViewsWithIds.put(R.id.btn_cancel, 12);
        sViewsWithIds.put(R.id.btn_confirm, 13);
    }

    public StampRewardConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private StampRewardConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching local ids 0, 1 and 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (Button) bindings[12]
                , (Button) bindings[13]
                , (View) bindings[9]
                , (Guideline) bindings[10]
                , (Guideline) bindings[11]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The binding tags used to locate these views are cleared once mapping is done.
        this.rootLayout.setTag(null);
        this.locationLabelText.setTag(null);
        this.locationValueText.setTag(null);
        this.periodLabelText.setTag(null);
        this.periodValueText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first pass fills every view even before any model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            {
                return dirtyFlags != 0;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is assignment, not OR: pending bits are replaced by 0x10. Every mask in
                // executeBindings includes 0x10, so all branches run on the next pass.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowTypeChanged((LiveData) object, fieldId);
            case 1 :
                return onPeriodChanged((LiveData) object, fieldId);
            case 2 :
                return onLocationChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onShowTypeChanged(LiveData ShowType, int fieldId) {
        // LiveData changes arrive with field id 0. Returning true makes the base class schedule a
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPeriodChanged(LiveData Period, int fieldId) {
        // Sets bit 0x2 under the same rule as the show-type handler.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLocationChanged(LiveData Location, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Because the bits are taken and cleared inside the lock, a change that arrives while
        // views update sets fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int modelShowTypeValue = 0;
        boolean modelShowTypeIsZero = false;
        int modelShowTypeIsZeroVisibility = 0;
        java.lang.String titleString = null;
        java.lang.String mModelPeriodGetValue = null;
        java.lang.String mModelLocationGetValue = null;
        LSRewardsStampRewardConfirmViewModel model = this.model;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x10 | 0x8 | 0x1: a full rebind, a new model or a show-type change. The
            // masks 0x1a and 0x1c below use 0x2 and 0x4 in place of 0x1.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<java.lang.Integer> modelShowType = null;
                if (model != null) {
                    // read model.showType
                    modelShowType = model.showType;
                }
                // Observes the current show-type LiveData under slot 0, replacing any earlier one.
                // With a null model, nothing is observed.
                updateLiveDataRegistration(0, modelShowType);

                // safeUnbox gives 0 for null, so a missing model or an unset value behaves like
                // show type 0.
                modelShowTypeValue = ViewDataBinding.safeUnbox(
                        modelShowType != null ? modelShowType.getValue() : null);
                modelShowTypeIsZero = modelShowTypeValue == 0;
                boolean modelShowTypeIsOne = modelShowTypeValue == 1;

                // These bits record the branch taken, in the local copy only; they never reach the
                // field.
                dirtyFlags |= modelShowTypeIsZero ? 0x500L : 0x280L;
                dirtyFlags |= modelShowTypeIsOne ? 0x1000L : 0x800L;

                modelShowTypeIsZeroVisibility = modelShowTypeIsZero ? View.VISIBLE : View.GONE;
                // Show type 1 picks stamp_card_reward_confirm_ask, and every other value,
                // including 0 and 4, picks the ask2 string.
                titleString = this.titleText.getResources().getString(modelShowTypeIsOne
                        ? R.string.stamp_card_reward_confirm_ask
                        : R.string.stamp_card_reward_confirm_ask2);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<java.lang.String> modelPeriod = null;
                if (model != null) {
                    // read model.period
                    modelPeriod = model.period;
                }
                // Period and location are observed under slots 1 and 2. Their text stays null when
                // the model or the LiveData is null.
                updateLiveDataRegistration(1, modelPeriod);

                if (modelPeriod != null) {
                    // read model.period.getValue()
                    mModelPeriodGetValue = modelPeriod.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<java.lang.String> modelLocation = null;
                if (model != null) {
                    // read model.location
                    modelLocation = model.location;
                }
                updateLiveDataRegistration(2, modelLocation);

                if (modelLocation != null) {
                    // read model.location.getValue()
                    mModelLocationGetValue = modelLocation.getValue();
                }
            }
        }
        // 0x80 is only set above when the show type is not zero
        boolean modelShowTypeIsFour = (dirtyFlags & 0x80L) != 0 && modelShowTypeValue == 4;
        // Worked cases: show type 0 shows both the location and period rows, type 4 shows only the
        // period row, and type 1 or any other value hides both.
        int periodVisibility = 0;
        if ((dirtyFlags & 0x19L) != 0) {
            boolean showPeriod = modelShowTypeIsZero || modelShowTypeIsFour;
            dirtyFlags |= showPeriod ? 0x40L : 0x20L;
            periodVisibility = showPeriod ? View.VISIBLE : View.GONE;
        }

        // Visibility and title change only on show-type, model or full-rebind passes, so a period
        // or location change on its own leaves them as they are.
        if ((dirtyFlags & 0x19L) != 0) {
            this.locationLabelText.setVisibility(modelShowTypeIsZeroVisibility);
            this.locationValueText.setVisibility(modelShowTypeIsZeroVisibility);
            this.periodLabelText.setVisibility(periodVisibility);
            this.periodValueText.setVisibility(periodVisibility);
            BindingAdapters.setText(this.titleText, titleString);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setText(this.locationValueText, mModelLocationGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setText(this.periodValueText, mModelPeriodGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the model id returns true; any other variable is ignored.
        boolean variableSet = true;
        // 205 is the binding id of the model variable
        if (205 == variableId) {
            setModel((LSRewardsStampRewardConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable LSRewardsStampRewardConfirmViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // 0x8 is in all three masks, so the next pass re-reads every LiveData from the new
            // model and moves the observers to it.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
}
