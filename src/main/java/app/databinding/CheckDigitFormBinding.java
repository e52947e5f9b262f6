/*
 * Binds a RegisterViewModel to a form with two EditTexts, a step label, an input container and an
 * error TextView. Text flows both ways: executeBindings copies viewModel.octopusNumberConfirm into
 * firstNameInput and viewModel.octopusNumber into lastNameInput, and two InverseBindingListeners
 * copy edits back. viewModel.step fills stepText, and viewModel.octopusLengthValid picks the
 * container background and the error visibility. Each change only sets a bit in mDirtyFlags under
 * a lock and requests a rebind. executeBindings later takes and clears those bits and refreshes
 * only the views they select.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.exitinfo.viewmodel.RegisterViewModel;

public class CheckDigitFormBinding extends SimpleFormBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives the ids of views without binding expressions slots 6 to 10 in the array that
        // mapBindings fills. The constructor casts these slots, so backButton becomes iconView,
        // progressV becomes wrapperView, stepTitle becomes checkDigitContainer, ll_CheckDigit
        // becomes contentLayout and btnNext becomes titleView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 6);
        sViewsWithIds.put(R.id.progressV, 7);
        sViewsWithIds.put(R.id.stepTitle, 8);
        sViewsWithIds.put(R.id.ll_CheckDigit, 9);
        sViewsWithIds.put(R.id.btnNext, 10);
    }

    /**
     * Taken from slot 1 of the bindings array instead of being passed to the base class; it shows
     * viewModel.step.
     */
    @NonNull
    private final TextView stepText;
    @NonNull
    private InverseBindingListener checkDigitWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String yourValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameInput);
            if (viewModel == null) return;
            final MutableLiveData octopusNumberConfirm = viewModel.octopusNumberConfirm;
            if (octopusNumberConfirm == null) return;
            octopusNumberConfirm.setValue(yourValue);
        }
    };
    @NonNull
    private InverseBindingListener lastNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String yourValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameInput);
            if (viewModel == null) return;
            final MutableLiveData octopusNumber = viewModel.octopusNumber;
            if (octopusNumber == null) return;
            octopusNumber.setValue(yourValue);
        }
    };

    // bits of the bindings waiting to be re-evaluated; all set until the first rebind
    private long mDirtyFlags = -1L;


    /**
     * mapBindings walks root and fills an 11-slot array, with tagged views at 0 to 5 and the ids
     * above at 6 to 10; the private constructor then unpacks it.
     */
    public CheckDigitFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CheckDigitFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root, @NonNull Object[] bindings) {
        // The 4 is the number of LiveData observer slots (0 to 3) used by
        // updateLiveDataRegistration and onFieldChange. Slots go to the base in its parameter
        // order: 6 iconView, 10 titleView, 4 firstNameInput, 3 lastNameInput, 9 contentLayout, 2
        // inputContainer, 7 wrapperView, 0 rootFrame, 8 checkDigitContainer, 5 errorView.
        super(bindingComponent, root, 4, (android.widget.ImageView) bindings[6],
            (android.widget.TextView) bindings[10], (android.widget.EditText) bindings[4],
            (android.widget.EditText) bindings[3], (android.widget.LinearLayout) bindings[9],
            (android.widget.LinearLayout) bindings[2], (RoundWrapperView) bindings[7],
            (android.widget.FrameLayout) bindings[0], (android.widget.LinearLayout) bindings[8],
            (android.widget.TextView) bindings[5]);
        // Clears the tags that mapBindings used to find the views with binding expressions.
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.inputContainer.setTag(null);
        this.stepText = (android.widget.TextView) bindings[1];
        this.stepText.setTag(null);
        this.rootFrame.setTag(null);
        this.errorView.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned; the pass it schedules attaches the
        // watchers and reads all four LiveData.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 lies in every group mask (0x61, 0x62, 0x64 and 0x68)
            // and also gates the text watchers, so the next pass redoes everything and older bits
            // would add nothing.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCheckDigit((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelFirstName((androidx.lifecycle.MutableLiveData) object, fieldId
                );
            case 2:
                return onChangeViewModelLastName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelError((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds viewModel.step, so bit 0x1 refreshes only stepText (mask 0x61). A LiveData
     * observer reports fieldId 0; any other id sets nothing and returns false.
     */
    private boolean onChangeViewModelCheckDigit(androidx.lifecycle.MutableLiveData liveData,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds viewModel.octopusNumberConfirm; bit 0x2 reapplies firstNameInput's text.
     */
    private boolean onChangeViewModelFirstName(androidx.lifecycle.MutableLiveData liveData,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds viewModel.octopusNumber; bit 0x4 reapplies lastNameInput's text.
     */
    private boolean onChangeViewModelLastName(androidx.lifecycle.MutableLiveData liveData,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds viewModel.octopusLengthValid; bit 0x8 refreshes the container background and
     * the errorView visibility.
     */
    private boolean onChangeViewModelError(androidx.lifecycle.MutableLiveData liveData,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is in all four group masks, so a new or null model moves every LiveData
     * registration and refreshes every bound view. The watchers are gated by 0x40 alone, so they
     * stay as attached. The 205 here is the same id that setVariable routes to this method.
     */
    @Override
    public void setViewModel(@Nullable RegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    /**
     * Stores the value without setting a dirty bit or requesting a rebind.
     */
    public void setStepIndex(@Nullable Integer StepIndex) {
        this.stepIndex = StepIndex;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (134 == variableId) {
            setStepIndex((Integer) value);
        } else if (205 == variableId) {
            setViewModel((RegisterViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bits: 0x1 step, 0x2 octopusNumberConfirm, 0x4 octopusNumber, 0x8 octopusLengthValid, 0x20
     * new view model, 0x40 full invalidation. Example: the user types in lastNameInput,
     * lastNameWatcher sets octopusNumber, slot 2 reports and 0x4 is set. This pass then reads only
     * octopusNumber and reapplies lastNameInput's text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock, so a change that arrives during the
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean getValue = false;
        androidx.lifecycle.LiveData octopusNumber = null;
        java.lang.String stringValueOctopusNumberConfirm = null;
        java.lang.String stringValuePersonName = null;
        android.graphics.drawable.Drawable drawableEditTextBackgroundInputContainerInputContainer = null;
        java.lang.String stringValueStep = null;
        int visibilityViewBindingUtilsGetInvisibleViewContainerC = 0;
        androidx.lifecycle.LiveData octopusNumberConfirm = null;
        java.lang.Boolean octopusLengthValid = null;
        androidx.lifecycle.LiveData octopusLengthValidResultViewModelOctopusLengthValid = null;
        androidx.lifecycle.LiveData alias = null;
        RegisterViewModel viewModel = this.viewModel;

        // 0x6f covers every bit; each block below reads its LiveData only when its own bit, 0x20
        // or 0x40 is set.
        if ((dirtyFlags & 0x6fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    // With no view model, alias stays null, so the registration below drops the
                    // old observer and stepText receives null text.
                    if (viewModel != null) {
                        // read viewModel.step
                        alias = viewModel.step;
                    }
                // Registers before reading, so the LiveData in slot 0 reports later changes to
                // onFieldChange case 0.
                updateLiveDataRegistration(0, alias);


                if (alias != null) {
                    // read viewModel.step.getValue()
                    stringValueStep = (java.lang.String) alias.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.octopusNumberConfirm
                        octopusNumberConfirm = viewModel.octopusNumberConfirm;
                    }
                updateLiveDataRegistration(1, octopusNumberConfirm);


                if (octopusNumberConfirm != null) {
                    // read viewModel.octopusNumberConfirm.getValue()
                    stringValueOctopusNumberConfirm = (java.lang.String) octopusNumberConfirm.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.octopusNumber
                        octopusNumber = viewModel.octopusNumber;
                    }
                updateLiveDataRegistration(2, octopusNumber);


                if (octopusNumber != null) {
                    // read viewModel.octopusNumber.getValue()
                    stringValuePersonName = (java.lang.String) octopusNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.octopusLengthValid
                        octopusLengthValidResultViewModelOctopusLengthValid = viewModel.octopusLengthValid;
                    }
                updateLiveDataRegistration(3, octopusLengthValidResultViewModelOctopusLengthValid);


                if (octopusLengthValidResultViewModelOctopusLengthValid != null) {
                    // read viewModel.octopusLengthValid.getValue()
                    octopusLengthValid = (java.lang.Boolean) octopusLengthValidResultViewModelOctopusLengthValid.getValue();
                }


                // TRUE selects the error background and shows the error text
                getValue = java.lang.Boolean.TRUE.equals(octopusLengthValid);
                if ((dirtyFlags & 0x68L) != 0) {
                    // flags of the chosen branch, kept as generated
                    dirtyFlags |= (getValue) ? 0x500L : 0x280L;
                }
                // A FALSE or null value, including when there is no view model, gives the normal
                // background and hides errorView (GONE), because TRUE.equals(null) is false.
                drawableEditTextBackgroundInputContainerInputContainer = androidx.appcompat.content.res.AppCompatResources.getDrawable(inputContainer.getContext(), ((getValue) ? R.drawable.v3_octopus_input_error_background : R.drawable.v3_octopus_input_background));
                visibilityViewBindingUtilsGetInvisibleViewContainerC = (getValue) ? View.VISIBLE : View.GONE;
            }
        }
        // The adapter skips text that already matches, so the value echoed back through
        // checkDigitWatcher does not rewrite the field while the user types.
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, stringValueOctopusNumberConfirm);
        }
        // Runs only on a full invalidation (0x40); the two listeners then serve any later view
        // model.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, checkDigitWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, lastNameWatcher);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, stringValuePersonName);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.inputContainer, drawableEditTextBackgroundInputContainerInputContainer);
            this.errorView.setVisibility(visibilityViewBindingUtilsGetInvisibleViewContainerC);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepText, stringValueStep);
        }
    }
}
