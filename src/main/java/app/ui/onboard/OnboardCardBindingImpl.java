/*
 * Binds a LoginViewModel to the onboarding card layout and drives the visibility of the card, a
 * SpecialLinearLayout and a progress bar. Three observables on the model are registered in slots 0
 * to 2. A change to any of them, a new model, or a full invalidation sets bits in mDirtyFlags.
 * executeBindings takes a snapshot of those bits and clears them, then re-reads only the
 * observables whose mask matches. It sets each view to VISIBLE when its flag is true and INVISIBLE
 * otherwise. Bits: 0x1 card, 0x2 special, 0x4 loading, 0x8 model, 0x10 everything.
 */
package app.ui.onboard;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.login.viewmodel.LoginViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.view.uicomponents.SpecialLinearLayout;

public class OnboardCardBindingImpl extends OnboardCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Back button and WebView sit at slots 4 and 5. The root is slot 0, and the three untagged
        // bound views are slots 1 to 3.
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.wvLogin, 5);
    }
    @NonNull
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSOnboardCard mboundView1;
    @NonNull
    private final SpecialLinearLayout mboundView2;
    @NonNull
    private final ProgressBar mboundView3;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x10.
     */
    private long mDirtyFlags = -1;

    public OnboardCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, three bound views and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OnboardCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed-field slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.webkit.WebView) bindings[5]
            );
        this.mboundView1 = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSOnboardCard) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SpecialLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of all three masks, 0x19, 0x1a and 0x1c, so a full invalidation
                // re-evaluates every view.
                mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 220 is the binding variable id of the view model
        if (220 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            // Any other variable id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is also in every mask, so the next pass re-reads all three observables from the new
     * model and re-points their registrations. For example, 0x10 still pending plus 0x8 gives
     * 0x18, which refreshes all views.
     */
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 card, 1 special, 2
        // loading.
        switch (localFieldId) {
            case 0 :
                return onChangeCardVisibilityFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSpecialVisibilityFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStatusLiveData((LoginViewModel.LoadingFlags) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardVisibilityFlag(androidx.databinding.ObservableBoolean CardVisibilityFlag, int fieldId) {
        // fieldId 0 is the whole-object change id. Only that id dirties bit 0x1 and returns true
        // to trigger a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialVisibilityFlag(androidx.databinding.ObservableBoolean SpecialVisibilityFlag, int fieldId) {
        // Same rule as for the card flag, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusLiveData(LoginViewModel.LoadingFlags statusLiveData, int fieldId) {
        // Same rule for the loading value, marking bit 0x4.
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
        // Bits are copied and cleared under the lock, so changes that arrive during this pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean cardVisibilityFlagGet = false;
        boolean specialVisibilityFlagGet = false;
        boolean statusLiveDataValue = false;
        ObservableBoolean cardVisibilityFlag = null;
        ObservableBoolean specialVisibilityFlag = null;
        LiveData<java.lang.Boolean> statusLiveData = null;
        int cardVisibility = 0;
        int specialVisibility = 0;
        int progressVisibility = 0;
        // Local copy, so one pass reads every observable from the same model even if setViewModel
        // runs meanwhile.
        LoginViewModel viewModel = this.viewModel;

        // 0x1f is the union of all five input bits; with none set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0x1fL) != 0) {
                // Card inputs: 0x10 everything, 0x8 model, 0x1 card flag.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cardVisibilityFlag
                            cardVisibilityFlag = viewModel.cardVisibilityFlag;
                        }
                        // Re-points slot 0 at the current observable, so later changes arrive as
                        // onFieldChange with localFieldId 0. Null clears the slot.
                        updateRegistration(0, cardVisibilityFlag);

                        if (cardVisibilityFlag != null) {
                            // read viewModel.cardVisibilityFlag.get()
                            cardVisibilityFlagGet = cardVisibilityFlag.get();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(cardVisibilityFlagGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                        // A null model or flag leaves the value false, giving INVISIBLE. INVISIBLE
                        // keeps the card's layout space, unlike GONE.
                        cardVisibility = ((cardVisibilityFlagGet) ? (View.VISIBLE) : (View.INVISIBLE));
                }
                // Special-layout inputs: 0x10, 0x8 and the special flag 0x2.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.specialVisibilityFlag
                            specialVisibilityFlag = viewModel.specialVisibilityFlag;
                        }
                        // Slot 1 follows the current special flag, as slot 0 does for the card.
                        updateRegistration(1, specialVisibilityFlag);

                        if (specialVisibilityFlag != null) {
                            // read viewModel.specialVisibilityFlag.get()
                            specialVisibilityFlagGet = specialVisibilityFlag.get();
                        }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(specialVisibilityFlagGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                        specialVisibility = ((specialVisibilityFlagGet) ? (View.VISIBLE) : (View.INVISIBLE));
                }
                // Progress inputs: 0x10, 0x8 and the loading bit 0x4.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loadingFlags
                            statusLiveData = viewModel.loadingFlags;
                        }
                        // LiveData in slot 2 only delivers updates once the binding has a
                        // lifecycle owner.
                        updateLiveDataRegistration(2, statusLiveData);

                        // read viewModel.loadingFlags.getValue()
                        statusLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(statusLiveData != null ? statusLiveData.getValue() : null);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(statusLiveDataValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // safeUnbox turns a null LiveData or a null value into false, so the
                        // progress bar stays INVISIBLE until loading is true.
                        progressVisibility = ((statusLiveDataValue) ? (View.VISIBLE) : (View.INVISIBLE));
                }
        }
        // Only views whose inputs changed are updated: a card change alone, 0x1, leaves the other
        // two views' visibility untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView1.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView2.setVisibility(specialVisibility);
        }
        // The progress bar is set only when the loading value, the model or everything was dirty.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView3.setVisibility(progressVisibility);
        }
    }

}
