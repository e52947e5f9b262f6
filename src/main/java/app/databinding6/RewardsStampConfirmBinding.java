/*
 * Binds a confirmation dialog layout to a stamp reward view model whose showType, period and
 * location values are LiveData. Either setViewModel or a LiveData change sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits under the lock and
 * re-reads only the inputs whose bits are set. It pushes the results into the views. showType
 * picks which of mboundView2 to mboundView5 are visible and which prompt string mboundView12
 * shows. period and location fill mboundView5 and mboundView3.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRewardConfirmViewModel;

public class RewardsStampConfirmBinding extends RewardsStampConfirmBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 6 to 13 of the 14-slot bindings array. The root and slots 1
        // to 5 are located through their binding tags.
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
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bits: 0x1 showType, 0x2 period, 0x4 location, 0x8 view model, 0x10 full refresh. Higher bits
     * exist only inside executeBindings. Starting at -1 keeps the binding pending until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RewardsStampConfirmBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a change that arrives mid-pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLocationLiveDataValue = null;
        java.lang.String viewModelPeriodLiveDataValue = null;
        java.lang.String viewModelShowTypeAskText = null;
        int viewModelShowTypeZeroVisibility = 0;
        int viewModelShowTypeLiveDataValue = 0;
        LSRewardsStampRewardConfirmViewModel viewModel = mViewModel;
        int viewModelShowTypeZeroOrFourVisibility = 0;
        boolean viewModelShowTypeEqualsZero = false;
        boolean viewModelShowTypeEqualsOne = false;
        boolean viewModelShowTypeEqualsFour = false;
        boolean viewModelShowTypeZeroOrFour = false;
        LiveData<java.lang.String> viewModelLocation = null;
        LiveData<java.lang.String> viewModelPeriod = null;
        LiveData<java.lang.Integer> viewModelShowType = null;

        // 0x1f means any of the five input bits. The inner masks pick what each value depends on:
        // 0x19 is showType, view model or full refresh, 0x1a is the same for period and 0x1c for
        // location.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showType
                        viewModelShowType = viewModel.showType;
                    }
                // Points local field 0 at the current showType LiveData and drops any earlier
                // registration. A null view model passes null, so nothing stays observed. LiveData
                // changes reach this binding only once a lifecycle owner is set.
                updateLiveDataRegistration(0, viewModelShowType);


                // read viewModel.showType.getValue(), null counts as 0
                viewModelShowTypeLiveDataValue = ViewDataBinding.safeUnbox((viewModelShowType != null) ? (viewModelShowType.getValue()) : (null));


                    // These two results drive both the visibility and the prompt choice below.
                    viewModelShowTypeEqualsZero = (viewModelShowTypeLiveDataValue == 0);
                    viewModelShowTypeEqualsOne = (viewModelShowTypeLiveDataValue == 1);
                if((dirtyFlags & 0x19L) != 0) {
                    // These bits record which branch was taken. Only 0x80, meaning showType is not
                    // 0, is read later, to decide whether to test the value against 4.
                    if(viewModelShowTypeEqualsZero) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelShowTypeEqualsOne) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                        // read viewModel.showType.getValue() == 0 ? 0 : 8
                        viewModelShowTypeZeroVisibility = ((viewModelShowTypeEqualsZero) ? (0) : (8));
                    // read viewModel.showType.getValue() == 1 ? @string/stamp_card_reward_confirm_ask : @string/stamp_card_reward_confirm_ask2
                    viewModelShowTypeAskText = this.mboundView12.getResources().getString((viewModelShowTypeEqualsOne) ? (R.string.stamp_card_reward_confirm_ask) : (R.string.stamp_card_reward_confirm_ask2));
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.period
                        viewModelPeriod = viewModel.period;
                    }
                // Local field 1 tracks period, so its changes arrive in onPeriodChanged.
                updateLiveDataRegistration(1, viewModelPeriod);


                // Without LiveData the value stays null, and setText below leaves mboundView5
                // empty.
                if (viewModelPeriod != null) {
                    // read viewModel.period.getValue()
                    viewModelPeriodLiveDataValue = viewModelPeriod.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.location
                        viewModelLocation = viewModel.location;
                    }
                // Local field 2 tracks location, and its changes arrive in onLocationChanged.
                updateLiveDataRegistration(2, viewModelLocation);


                if (viewModelLocation != null) {
                    // read viewModel.location.getValue()
                    viewModelLocationLiveDataValue = viewModelLocation.getValue();
                }
            }
        }
        // 0 already makes the zero-or-four case true, so 4 is only checked when showType is not 0.
        if ((dirtyFlags & 0x80L) != 0) {
            viewModelShowTypeEqualsFour = (viewModelShowTypeLiveDataValue == 4);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Worked cases: showType 0 shows mboundView2 to mboundView5. showType 4 hides 2 and 3
            // and shows 4 and 5. showType 1, 2 or any other value hides all four. Visibility 0 is
            // View.VISIBLE and 8 is View.GONE.
            viewModelShowTypeZeroOrFour = ((viewModelShowTypeEqualsZero) ? (true) : (viewModelShowTypeEqualsFour));
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelShowTypeZeroOrFour) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read (showType == 0 || showType == 4) ? 0 : 8
            viewModelShowTypeZeroOrFourVisibility = ((viewModelShowTypeZeroOrFour) ? (0) : (8));
        }
        // mboundView3 and mboundView5 get their visibility here but their text in the blocks
        // below. Those blocks run under their own masks, so a period-only change leaves visibility
        // untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView2.setVisibility(viewModelShowTypeZeroVisibility);
            this.mboundView3.setVisibility(viewModelShowTypeZeroVisibility);
            this.mboundView4.setVisibility(viewModelShowTypeZeroOrFourVisibility);
            this.mboundView5.setVisibility(viewModelShowTypeZeroOrFourVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelShowTypeAskText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Location text goes into mboundView3, which is visible only when showType is 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLocationLiveDataValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Period text goes into mboundView5, which is visible when showType is 0 or 4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPeriodLiveDataValue);
        }
    }

    public void setViewModel(LSRewardsStampRewardConfirmViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new view model makes the next pass re-read and
            // re-register every LiveData. 220 is the id setVariable maps here.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because 0x10 is in every mask, so one full pass
            // recomputes everything that was pending.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration slots in executeBindings: 0
        // showType, 1 period, 2 location. Unknown ids return false.
        switch(localFieldId) {
            case 0 :
                return onShowTypeChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onPeriodChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onLocationChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRewardConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onShowTypeChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelShowType, int fieldId) {
        // Only field id 0, the whole-value change a LiveData reports, sets bit 0x1. Returning true
        // lets the base class schedule a rebind, and any other id is ignored.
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
    private boolean onPeriodChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPeriod, int fieldId) {
        // Same pattern as onShowTypeChanged, using bit 0x2 for period.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLocationChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocation, int fieldId) {
        // Same pattern again, using bit 0x4 for location.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private RewardsStampConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of tracked LiveData fields. The casts must follow the base constructor's
        // parameter order, and each index must match sViewsWithIds or the layout's tags.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // These views carry bound expressions. Their lookup tags are cleared now that mapBindings
        // has found them.
        this.mboundView0.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView12.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x10 so the first pass binds every view.
        invalidateAll();
    }

}
