/*
 * Binds a dialog layout of 37 views to a PageStateViewModel and turns three integer LiveData
 * values on it (isLoading, errorMessage and successEvent) into the visibility of nine icons. The
 * static table and the constructor sort the inflated views into fixed slots. Views with ids go to
 * the superclass, and the root frame plus nine icons fill slots 0 to 9 here. setViewModel,
 * invalidateAll and the LiveData callbacks in onFieldChange record what changed as bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * recomputes only the icons they affect. Icons 1 and 2 follow isLoading, 7 to 9 follow
 * errorMessage, and 3 to 6 switch between errorMessage and successEvent depending on isLoading.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.PageStateViewModel;

/**
 * Only executeBindings reads the nine icons and the root frame, so they stay private here, while
 * the views listed in the id table are handed to the superclass.
 */
public class FareTypeDialogBinding extends HeaderSectionBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings resolves every slot inside
     * this one view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the 37-entry array built by mapBindings: slots 10 to 36
        // are named views, leaving 0 to 9 for the root frame and the nine icons. The constructor's
        // casts read these same indices, so renumbering an entry here means changing the matching
        // cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.scrim, 10);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rootLayout, 11);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ll_SectionHeader, 12);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.closeBtn, 13);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llTicketType, 14);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llOctopus, 15);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llSingleRideTicket, 16);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ll_FareType, 17);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llAdult, 18);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_adult, 19);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llChild, 20);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_spChild, 21);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llElderlyCon, 22);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_ElderlyCon, 23);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.driverElderly, 24);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llElderly, 25);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_spElderly, 26);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llJoyYouCard, 27);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_spJoyYou, 28);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.driverJYC, 29);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llPwd, 30);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_spPwd, 31);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.driverPwd, 32);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llStu, 33);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_spStud, 34);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.driverStu, 35);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.confirmBtn, 36);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.ImageView ticketIcon1;
    @NonNull
    private final android.widget.ImageView ticketIcon2;
    @NonNull
    private final android.widget.ImageView ticketIcon3;
    @NonNull
    private final android.widget.ImageView ticketIcon4;
    @NonNull
    private final android.widget.ImageView ticketIcon5;
    @NonNull
    private final android.widget.ImageView ticketIcon6;
    @NonNull
    private final android.widget.ImageView ticketIcon7;
    @NonNull
    private final android.widget.ImageView ticketIcon8;
    @NonNull
    private final android.widget.ImageView ticketIcon9;

    public FareTypeDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array once, sized 37 to cover indices 0 to 36, and hands it to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FareTypeDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 gives one observer slot each to isLoading, errorMessage and
        // successEvent, matching ids 0, 1 and 2 in updateLiveDataRegistration and onFieldChange.
        // Each index here must be the one given in the static table, for example closeBtn at 13
        // cast to ImageView and confirmBtn at 36 cast to TextView.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[35]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[14]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            );
        // Each setTag(null) clears the tag mapBindings used to locate that view.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.ticketIcon1 = (android.widget.ImageView) bindings[1];
        this.ticketIcon1.setTag(null);
        this.ticketIcon2 = (android.widget.ImageView) bindings[2];
        this.ticketIcon2.setTag(null);
        this.ticketIcon3 = (android.widget.ImageView) bindings[3];
        this.ticketIcon3.setTag(null);
        this.ticketIcon4 = (android.widget.ImageView) bindings[4];
        this.ticketIcon4.setTag(null);
        this.ticketIcon5 = (android.widget.ImageView) bindings[5];
        this.ticketIcon5.setTag(null);
        this.ticketIcon6 = (android.widget.ImageView) bindings[6];
        this.ticketIcon6.setTag(null);
        this.ticketIcon7 = (android.widget.ImageView) bindings[7];
        this.ticketIcon7.setTag(null);
        this.ticketIcon8 = (android.widget.ImageView) bindings[8];
        this.ticketIcon8.setTag(null);
        this.ticketIcon9 = (android.widget.ImageView) bindings[9];
        this.ticketIcon9.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full pass so every icon receives a visibility.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x10, a bit contained in every guard
                // mask used by executeBindings (0x1f, 0x19, 0x1a), so the next pass recomputes all
                // nine icons.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit still waits for executeBindings to clear it. The read takes
        // the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x1 means isLoading changed, 0x2 errorMessage, 0x4 successEvent, 0x8 view model replaced
     * and 0x10 full rebind. Higher bits are only set on the local copy inside executeBindings to
     * steer sub-branches. The all-ones start is replaced by 0x10 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 205 is accepted and routed to setViewModel. Any other id changes
        // nothing and returns false, so the caller can tell it was not bound.
        if (205 == variableId) {
            setViewModel((PageStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(@Nullable PageStateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 lies in the 0x1f, 0x19 and 0x1a guards, so a new view model rereads all
            // three LiveData fields and moves the observers to them. A null view model is allowed,
            // and every value then reads as 0 through safeUnbox.
            mDirtyFlags |= 0x8L;
        }
        // Listeners for property 205 hear of the change at once, but the icons update only when
        // the scheduled executeBindings runs.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData emits. localFieldId is the slot given to
        // updateLiveDataRegistration: 0 for isLoading, 1 for errorMessage and 2 for successEvent.
        // Unknown slots return false, which asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onFlagZeroChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onFlagOneChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onFlagTwoChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onFlagZeroChanged(androidx.lifecycle.LiveData viewModelFlag0, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true so a rebind follows. Other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagOneChanged(androidx.lifecycle.LiveData viewModelFlag1, int fieldId) {
        // Same rule as for slot 0, marking bit 0x2 for errorMessage.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagTwoChanged(androidx.lifecycle.LiveData viewModelFlag2, int fieldId) {
        // Same rule again, marking bit 0x4 for successEvent.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change arriving while views
        // are being written sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageStateViewModel viewModel = this.mViewModel;
        // The zero defaults equal View.VISIBLE. A guard below skips computing a value only when
        // the write of that value is skipped too, so no default reaches a view.
        boolean isLoadingZero = false;
        int isLoadingZeroVisibility = 0;
        int isLoadingOneVisibility = 0;
        androidx.lifecycle.LiveData viewModelErrorMessage = null;
        java.lang.Integer viewModelErrorMessageGetValue = null;
        int errorMessageThreeVisibility = 0;
        int errorMessageFourVisibility = 0;
        int errorMessageFiveVisibility = 0;
        int errorMessageZeroVisibility = 0;
        int errorMessageOneVisibility = 0;
        int errorMessageTwoVisibility = 0;
        int errorMessageSixVisibility = 0;
        int successEventZeroVisibility = 0;
        int successEventOneVisibility = 0;
        int successEventTwoVisibility = 0;
        int successEventSixVisibility = 0;
        int ticketIcon3Visibility = 0;
        int ticketIcon4Visibility = 0;
        int ticketIcon5Visibility = 0;
        int ticketIcon6Visibility = 0;

        // Any of the five low bits rereads isLoading, because icons 3 to 6 depend on it even when
        // only errorMessage or successEvent changed. Example: successEvent alone changes (0x4).
        // Then 0x19 and 0x1a stay clear, so icons 1, 2 and 7 to 9 keep their state while icons 3
        // to 6 are recomputed.
        if ((dirtyFlags & 0x1fL) != 0) {
            androidx.lifecycle.LiveData viewModelIsLoading = null;
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading;
            }
            // Registering slot 0 on every pass points the observer at the current LiveData, or at
            // nothing when the view model is null.
            updateLiveDataRegistration(0, viewModelIsLoading);
            // safeUnbox turns a missing value into 0, so a null view model or unset isLoading
            // counts as 0 and selects the errorMessage side.
            int isLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (java.lang.Integer) viewModelIsLoading.getValue() : null);
            isLoadingZero = isLoadingValue == 0;
            if ((dirtyFlags & 0x19L) != 0) {
                dirtyFlags |= isLoadingZero ? 0x40L : 0x20L;
            }
            // icons 3 to 6 follow errorMessage while isLoading is 0, else successEvent
            if (isLoadingZero) {
                // 0x100000, 0x4000000000, 0x40000000 and 0x1000000 request the errorMessage checks
                // for 0, 1, 2 and 6 further down.
                dirtyFlags |= 0x4041100000L;
            }
            else {
                // 0x80000, 0x2000000000, 0x800000 and 0x20000000 request the successEvent checks
                // for 0, 1, 6 and 2 instead.
                dirtyFlags |= 0x2020880000L;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                isLoadingZeroVisibility = isLoadingZero ? android.view.View.VISIBLE : android.view.View.GONE;
                // isLoading 0 shows icon 1 and 1 shows icon 2. Any other value, for example 2,
                // hides both.
                boolean isLoadingOne = isLoadingValue == 1;
                dirtyFlags |= isLoadingOne ? 0x1000L : 0x800L;
                isLoadingOneVisibility = isLoadingOne ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // errorMessage 3, 4 and 5 drive icons 7, 8 and 9 whatever isLoading holds, so this
            // part runs only for errorMessage, view model or full-rebind changes.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.errorMessage;
                }
                // Slot 1 registration, matching case 1 in onFieldChange.
                updateLiveDataRegistration(1, viewModelErrorMessage);
                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.getValue()
                    viewModelErrorMessageGetValue = (java.lang.Integer) viewModelErrorMessage.getValue();
                }
                int errorMessageValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorMessageGetValue);
                boolean errorMessageFour = errorMessageValue == 4;
                boolean errorMessageFive = errorMessageValue == 5;
                boolean errorMessageThree = errorMessageValue == 3;
                dirtyFlags |= errorMessageFour ? 0x40000L : 0x20000L;
                dirtyFlags |= errorMessageFive ? 0x1000000000L : 0x800000000L;
                dirtyFlags |= errorMessageThree ? 0x400000L : 0x200000L;
                errorMessageFourVisibility = errorMessageFour ? android.view.View.VISIBLE : android.view.View.GONE;
                errorMessageFiveVisibility = errorMessageFive ? android.view.View.VISIBLE : android.view.View.GONE;
                errorMessageThreeVisibility = errorMessageThree ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Reached only when isLoading is 0. errorMessage is read again because the block above is
        // skipped when, for example, only isLoading or successEvent changed.
        if ((dirtyFlags & 0x4041100000L) != 0) {
            if (viewModel != null) {
                // read viewModel.errorMessage
                viewModelErrorMessage = viewModel.errorMessage;
            }
            updateLiveDataRegistration(1, viewModelErrorMessage);
            // A null LiveData falls back to the earlier read, which is then null as well, so the
            // value is 0. Example: isLoading 0 and no errorMessage give icon 3 VISIBLE and icons 4
            // to 6 GONE.
            int errorMessageValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorMessage != null ? (java.lang.Integer) viewModelErrorMessage.getValue() : viewModelErrorMessageGetValue);
            if ((dirtyFlags & 0x100000L) != 0) {
                boolean errorMessageZero = errorMessageValue == 0;
                dirtyFlags |= errorMessageZero ? 0x100L : 0x80L;
                errorMessageZeroVisibility = errorMessageZero ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x4000000000L) != 0) {
                boolean errorMessageOne = errorMessageValue == 1;
                dirtyFlags |= errorMessageOne ? 0x10000000L : 0x8000000L;
                errorMessageOneVisibility = errorMessageOne ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x40000000L) != 0) {
                boolean errorMessageTwo = errorMessageValue == 2;
                dirtyFlags |= errorMessageTwo ? 0x4000000L : 0x2000000L;
                errorMessageTwoVisibility = errorMessageTwo ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                boolean errorMessageSix = errorMessageValue == 6;
                dirtyFlags |= errorMessageSix ? 0x100000000L : 0x80000000L;
                errorMessageSixVisibility = errorMessageSix ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Mirror of the error branch for a non-zero isLoading: successEvent values 0, 1, 6 and 2
        // feed icons 3, 4, 5 and 6, and a null successEvent reads as 0, showing icon 3.
        if ((dirtyFlags & 0x2020880000L) != 0) {
            androidx.lifecycle.LiveData viewModelSuccessEvent = null;
            if (viewModel != null) {
                // read viewModel.successEvent
                viewModelSuccessEvent = viewModel.successEvent;
            }
            // Slot 2 registration, matching case 2 in onFieldChange.
            updateLiveDataRegistration(2, viewModelSuccessEvent);
            int successEventValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSuccessEvent != null ? (java.lang.Integer) viewModelSuccessEvent.getValue() : null);
            if ((dirtyFlags & 0x2000000000L) != 0) {
                boolean successEventOne = successEventValue == 1;
                dirtyFlags |= successEventOne ? 0x10000L : 0x8000L;
                successEventOneVisibility = successEventOne ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                boolean successEventSix = successEventValue == 6;
                dirtyFlags |= successEventSix ? 0x400000000L : 0x200000000L;
                successEventSixVisibility = successEventSix ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                boolean successEventTwo = successEventValue == 2;
                dirtyFlags |= successEventTwo ? 0x4000L : 0x2000L;
                successEventTwoVisibility = successEventTwo ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                boolean successEventZero = successEventValue == 0;
                dirtyFlags |= successEventZero ? 0x400L : 0x200L;
                successEventZeroVisibility = successEventZero ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // The same isLoadingZero that set the steering bits chooses the side here, so each
            // icon takes a value that was actually computed in this pass.
            ticketIcon3Visibility = isLoadingZero ? errorMessageZeroVisibility : successEventZeroVisibility;
            ticketIcon4Visibility = isLoadingZero ? errorMessageOneVisibility : successEventOneVisibility;
            ticketIcon5Visibility = isLoadingZero ? errorMessageSixVisibility : successEventSixVisibility;
            ticketIcon6Visibility = isLoadingZero ? errorMessageTwoVisibility : successEventTwoVisibility;
        }
        // Views are written only under the guard that computed their value, so a pass caused by
        // one LiveData leaves unrelated icons untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            this.ticketIcon1.setVisibility(isLoadingZeroVisibility);
            this.ticketIcon2.setVisibility(isLoadingOneVisibility);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            this.ticketIcon3.setVisibility(ticketIcon3Visibility);
            this.ticketIcon4.setVisibility(ticketIcon4Visibility);
            this.ticketIcon5.setVisibility(ticketIcon5Visibility);
            this.ticketIcon6.setVisibility(ticketIcon6Visibility);
        }
        // Icons 7 to 9 change only on errorMessage, view model or full-rebind bits, independent of
        // isLoading.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.ticketIcon7.setVisibility(errorMessageThreeVisibility);
            this.ticketIcon8.setVisibility(errorMessageFourVisibility);
            this.ticketIcon9.setVisibility(errorMessageFiveVisibility);
        }
    }
}
