/*
 * Binds the landing screen to a TelneRaLandingViewModel. The terms span goes to continueButton,
 * the status goes to an error overlay, and the view model is forwarded to the included
 * LandingInfoBinding. Dirty bits are 0x1 for the terms LiveData, 0x2 for the landingInfo slot, 0x4
 * for a replaced view model and 0x8 for a full rebind. The child binding takes part at every
 * stage: invalidateAll, hasPendingBindings and setLifecycleOwner pass through to it, and
 * executeBindings hands it the view model and then runs its pass.
 */
package app.telnera.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

import adapters.TextBindingAdapter;

public class TelneRaLandingBinding extends TelneRaBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots in all. setIncludes says that the view in slot 3, the ScrollView,
        // holds one include whose binding lands in slot 5 and becomes landingInfo.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3
            , new String[] {"view_ls_point_conversion_landing_info"}
            , new int[] {5}
            , new int[] {R.layout.view_ls_point_conversion_landing_info});
        // Views with ids but no expressions go to slots 6 to 8: the app bar, the button container
        // and the footer button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar1, 6);
        sViewsWithIds.put(R.id.ll_btn_container, 7);
        sViewsWithIds.put(R.id.btnContinue, 8);
    }
    // views
    @NonNull
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay errorOverlay;
    // variables
    private long mDirtyFlags = -1L;

    public TelneRaLandingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TelneRaLandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots: 0 for the terms LiveData and 1 for landingInfo, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[6]
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[8]
                , (LandingInfoBinding) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (WindowInsetsFrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ScrollView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        // Makes landingInfo a child of this binding, so it is driven from here rather than on its
        // own.
        setContainedBinding(this.landingInfo);
        // Slot 2 is held only by this class and receives the status on each view model or full
        // rebind.
        this.errorOverlay = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[2];
        this.errorOverlay.setTag(null);
        this.insetsContainer.setTag(null);
        this.contentContainer.setTag(null);
        this.scrollView.setTag(null);
        this.continueButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x8 and also invalidates landingInfo, so a full rebind covers both bindings. Bit
     * 0x8 lies in both masks 0xd and 0xc.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        landingInfo.invalidateAll();
        requestRebind();
    }

    /**
     * This binding counts as pending if its own flags are set or if the child still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (landingInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same id 220 as the form binding, but here the cast is to TelneRaLandingViewModel,
     * and a mismatched object throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaLandingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in masks 0xd and 0xc, so a new model re-reads the terms and the status and is
     * passed on to landingInfo.
     */
    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaLandingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    /**
     * Passes the owner to landingInfo as well, so the child's LiveData registrations can observe
     * with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        landingInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the terms LiveData registered in executeBindings. Any other id returns false, and
     * no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<android.text.SpannableString>) object, fieldId);
            case 1 :
                return onChangeLandingInfoViewModel((LandingInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 sets 0x1. That reruns the terms read and continueButton's text, but not
     * the status or the child.
     */
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<android.text.SpannableString> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLandingInfoViewModel(LandingInfoBinding LandingInfoViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, after the terms text changes the flags are 0x1. Then 0x1 AND 0xd is nonzero, so
     * the terms are re-read and set. But 0x1 AND 0xc is 0, so the status, the overlay and
     * landingInfo's view model keep their earlier values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<android.text.SpannableString> viewModelMessage = null;
        android.text.SpannableString viewModelMessageGetValue = null;
        com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaLandingViewModel viewModel = mViewModel;
        Resource.Status viewModelStatus = null;


        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.termsSpan
                    viewModelMessage = viewModel.getTermsSpan();
                }
                // This runs even with null, so slot 0 stops tracking the terms LiveData of a
                // previous model.
                updateLiveDataRegistration(0, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.termsSpan.getValue()
                    viewModelMessageGetValue = viewModelMessage.getValue();
                }
            // The status comes from getStatus as a plain value, not an observed one, so it changes
            // on screen only after a new view model or a full rebind.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getStatus();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // landingInfo receives the same view model reference, null included.
            this.landingInfo.setViewModel(viewModel);
            this.errorOverlay.setDisplayState(viewModelStatus);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Here the insets are applied to contentContainer, not to the root insetsContainer,
            // and only on a full rebind.
            WindowInsetsFrameLayout.applyAppBarInsets((this.contentContainer), this.appBar, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // continueButton shows the terms span. Its text is null when there is no view model or
            // the LiveData holds no value.
            TextBindingAdapter.setText(this.continueButton, viewModelMessageGetValue);
        }
        // The child's pending bindings run last, after the child has received the view model above
        // in this same pass.
        executeBindingsOn(landingInfo);
    }
}
