/*
 * Keeps six single-digit EditText fields, a loading overlay, an SMS container and a footer button
 * in step with a TelneRaViewModel through Android data binding. Model changes reach onFieldChange,
 * which sets one bit in mDirtyFlags and requests a rebind. In executeBindings, only the blocks
 * whose mask shares a bit with the pending flags re-read the view model and push values to views.
 * Edits flow the other way through six InverseBindingListeners, which write each field's text into
 * the matching MutableLiveData. The constructor ends with invalidateAll, so the first pass
 * attaches those watchers and the insets handling under bit 0x400.
 */
package app.telnera.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

import adapters.TextBindingAdapter;

/**
 * Binds the six-digit code form to a TelneRaViewModel. The digit fields bind both ways;
 * loading, footer and visibility state bind one way. Dirty bits are 0x1 progressVisible, 0x2
 * digit1, 0x4 digit3, 0x8 digit5, 0x10 loadingState, 0x20 submitEnabled, 0x40 digit2, 0x80 digit4,
 * 0x100 digit6, 0x200 view model replaced and 0x400 full rebind.
 */
public class TelneRaFormBinding extends TelneRaFormBaseBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so no nested binding is created and hasPendingBindings
        // needs to check only this binding's own flags.
        sIncludes = null;
        // Maps the layout ids of views that carry no binding expression to fixed slots 12 to 22 of
        // the array built by mapBindings. Slots 0 to 11 hold the views that do carry bindings.
        // These indices must stay in step with the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 12);
        sViewsWithIds.put(R.id.telneRaFormHeader, 13);
        sViewsWithIds.put(R.id.llContent, 14);
        sViewsWithIds.put(R.id.clContent, 15);
        sViewsWithIds.put(R.id.sv_mainContent, 16);
        sViewsWithIds.put(R.id.ll_otp_layout, 17);
        sViewsWithIds.put(R.id.tv_header_title, 18);
        sViewsWithIds.put(R.id.tv_otp_sent_desc, 19);
        sViewsWithIds.put(R.id.ll_otp_input_layout, 20);
        sViewsWithIds.put(R.id.resend_otp_btn, 21);
        sViewsWithIds.put(R.id.ll_btn_container, 22);
    }
    // views
    @NonNull
    private final FrameLayout frameContainer;
    /**
     * Slot 10. This view and progressBar get the same visibility from loadingState. When loading
     * is false they become INVISIBLE, not GONE, so they keep their layout space.
     */
    @NonNull
    private final FrameLayout loadingContainer;
    @NonNull
    private final ProgressBar progressBar;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * Runs when the first digit field's text changes. It reads mViewModel at that moment, so it
     * follows whichever model is current. If there is no view model, or getDigit1 returns null,
     * the edit is dropped and the text stays only in the EditText.
     */
    private InverseBindingListener digitWatcher1_of_TelneRaFormBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.getDigit1()
            String callbackArg_0 = TextBindingAdapter.getTextString(digit1);
            // viewModel
            com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel viewModel = mViewModel;
            // viewModel.getDigit1() != null
            boolean viewModelDigit1JavaLangObjectNull = false;
            // viewModel.getDigit1()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit1 = null;



            // The same boolean is reused for both checks: first the view model, then its LiveData.
            // Both must pass before setValue runs.
            viewModelDigit1JavaLangObjectNull = (viewModel) != (null);
            if (viewModelDigit1JavaLangObjectNull) {


                viewModelDigit1 = viewModel.getDigit1();
                viewModelDigit1JavaLangObjectNull = (viewModelDigit1) != (null);
                if (viewModelDigit1JavaLangObjectNull) {

                    // MutableLiveData.setValue must run on the main thread, which holds here
                    // because text change callbacks arrive on the UI thread.
                    viewModelDigit1.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Write-back for digit2, with the same null handling as digit1. The value lands in getDigit2,
     * which slot 6 observes in executeBindings.
     */
    private InverseBindingListener digitWatcher2_of_TelneRaFormBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.getDigit2()
            String callbackArg_0 = TextBindingAdapter.getTextString(digit2);
            // viewModel
            com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel viewModel = mViewModel;
            // viewModel.getDigit2() != null
            boolean viewModelDigit2JavaLangObjectNull = false;
            // viewModel.getDigit2()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit2GetDigit2 = null;



            viewModelDigit2JavaLangObjectNull = (viewModel) != (null);
            if (viewModelDigit2JavaLangObjectNull) {


                viewModelDigit2GetDigit2 = viewModel.getDigit2();
                viewModelDigit2JavaLangObjectNull = (viewModelDigit2GetDigit2) != (null);
                if (viewModelDigit2JavaLangObjectNull) {




                    viewModelDigit2GetDigit2.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Write-back for digit3. Unlike the others, this watcher copies the LiveData into a second
     * local before setValue; both locals refer to the same object.
     */
    private InverseBindingListener digitWatcher3_of_TelneRaFormBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.getDigit3()
            String callbackArg_0 = TextBindingAdapter.getTextString(digit3);
            // viewModel.getDigit3()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit3 = null;
            // viewModel
            com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getDigit3()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit3GetDigit3 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelDigit3 = viewModel.getDigit3();

                viewModelJavaLangObjectNull = (viewModelDigit3) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelDigit3GetDigit3 = viewModelDigit3;
                    viewModelDigit3GetDigit3.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Write-back for digit4 into getDigit4, observed on slot 7. A null model or a null LiveData
     * drops the edit.
     */
    private InverseBindingListener digitWatcher4_of_TelneRaFormBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.getDigit4()
            String callbackArg_0 = TextBindingAdapter.getTextString(digit4);
            // viewModel.getDigit4() != null
            boolean viewModelDigit4JavaLangObjectNull = false;
            // viewModel
            com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel viewModel = mViewModel;
            // viewModel.getDigit4()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit4 = null;



            viewModelDigit4JavaLangObjectNull = (viewModel) != (null);
            if (viewModelDigit4JavaLangObjectNull) {


                viewModelDigit4 = viewModel.getDigit4();
                viewModelDigit4JavaLangObjectNull = (viewModelDigit4) != (null);
                if (viewModelDigit4JavaLangObjectNull) {

                    viewModelDigit4.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Write-back for digit5 into getDigit5, which is observed on slot 3 and marks bit 0x8.
     */
    private InverseBindingListener digitWatcher5_of_TelneRaFormBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.getDigit5()
            String callbackArg_0 = TextBindingAdapter.getTextString(digit5);
            // viewModel
            com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel viewModel = mViewModel;
            // viewModel.getDigit5() != null
            boolean viewModelDigit5JavaLangObjectNull = false;
            // viewModel.getDigit5()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit5 = null;



            viewModelDigit5JavaLangObjectNull = (viewModel) != (null);
            if (viewModelDigit5JavaLangObjectNull) {


                viewModelDigit5 = viewModel.getDigit5();
                viewModelDigit5JavaLangObjectNull = (viewModelDigit5) != (null);
                if (viewModelDigit5JavaLangObjectNull) {

                    viewModelDigit5.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Write-back for digit6 into getDigit6, observed on slot 8. It follows the same two-step null
     * check as the other five watchers.
     */
    private InverseBindingListener digitWatcher6_of_TelneRaFormBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.getDigit6()
            String callbackArg_0 = TextBindingAdapter.getTextString(digit6);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel viewModel = mViewModel;
            // viewModel.getDigit6() != null
            boolean viewModelDigit6JavaLangObjectNull = false;
            // viewModel.getDigit6()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit6 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDigit6 = viewModel.getDigit6();
                viewModelDigit6JavaLangObjectNull = (viewModelDigit6) != (null);
                if (viewModelDigit6JavaLangObjectNull) {

                    viewModelDigit6.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills a 23-slot array, using sIncludes and
     * sViewsWithIds. The private constructor then casts those slots into fields.
     */
    public TelneRaFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private TelneRaFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 9 matches localFieldIds 0 to 8 in onFieldChange and the registration ids used
        // in executeBindings. A new registration id would need this count raised.
        super(bindingComponent, root, 9
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[12]
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[17]
                , (com.fenbetec.mtrmobile.lifestyle.telnera.view.widget.LSTelneRaFormHeader) bindings[13]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ScrollView) bindings[16]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
        );
        // Each view that mapBindings found by its binding tag has that tag cleared once its
        // reference is stored, leaving the tag free.
        this.footerButton.setTag(null);
        this.digit1.setTag(null);
        this.digit2.setTag(null);
        this.digit3.setTag(null);
        this.digit4.setTag(null);
        this.digit5.setTag(null);
        this.digit6.setTag(null);
        // Slots 0, 10 and 11 are kept only by this class, as private fields.
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.loadingContainer = (android.widget.FrameLayout) bindings[10];
        this.loadingContainer.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[11];
        this.progressBar.setTag(null);
        this.insetsContainer.setTag(null);
        this.smsContainer.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then queues the first full
        // pass, which must run before any watcher is attached.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x400 alone. Every read block's mask includes 0x400, so the
     * next pass re-reads every value, re-registers every slot, and attaches the watchers and
     * insets.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Flags start at -1 and then become 0x400, so this returns true from construction until the
     * first executeBindings zeroes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 220 maps to a variable, and it is the same id that setViewModel notifies. The cast
     * throws ClassCastException for an object that is not a TelneRaViewModel. Any other id returns
     * false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored before 0x200 is set, so the queued pass reads the new model. Bit
     * 0x200 is in every read block's mask, so all nine slots are re-registered against the new
     * model's observables. It is not in the 0x400-only block, so the watchers are not attached
     * twice.
     */
    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    /**
     * localFieldId is the id given to updateRegistration or updateLiveDataRegistration in
     * executeBindings, so each case must match that registration. A true result tells the
     * framework to request a rebind. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCodeDigit1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCodeDigit3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCodeSent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelFooterEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelCodeDigit2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCodeDigit4((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCodeStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets one dirty bit only when fieldId is 0, meaning the whole value
     * changed; any other fieldId returns false and no rebind follows. For example, digit4's
     * LiveData getting a new value arrives as localFieldId 7 and sets 0x80, so the next pass runs
     * only the 0x680 read block and digit4's setText.
     */
    private boolean onChangeViewModelProgressVisible(androidx.databinding.ObservableBoolean ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeDigit1(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeDigit1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeDigit3(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeDigit3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered with getDigit5 in executeBindings, so bit 0x8 from this handler drives
     * the digit5 read and setText blocks.
     */
    private boolean onChangeViewModelCodeSent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeSent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getLoadingState. Bit 0x10 drives input enabling and the loading overlay's
     * visibility.
     */
    private boolean onChangeViewModelButtonEnabled(androidx.databinding.ObservableBoolean ViewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds getSubmitEnabled. Bit 0x20 drives only the footer button's enabled state.
     */
    private boolean onChangeViewModelFooterEnabled(androidx.databinding.ObservableBoolean ViewModelFooterEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeDigit2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeDigit2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeDigit4(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeDigit4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds getDigit6, and bit 0x100 drives only digit6's text.
     */
    private boolean onChangeViewModelCodeStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The pending flags are taken and zeroed under the lock, so a change that arrives mid-pass
     * sets fresh bits for a later pass instead of being lost. The pass then runs in two phases.
     * Read blocks fetch observables from the view model, re-register them and read their current
     * values. Apply blocks then push those values to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or an observable is null. The digits get null
        // text, the footer is disabled, the inputs stay enabled, the loading views are INVISIBLE
        // and smsContainer is GONE.
        java.lang.String viewModelCodeDigit1GetValue = null;
        java.lang.String viewModelCodeDigit2GetValue = null;
        java.lang.String viewModelCodeDigit3GetValue = null;
        java.lang.String viewModelCodeDigit4GetValue = null;
        java.lang.String viewModelCodeDigit5GetValue = null;
        java.lang.String viewModelCodeDigit6GetValue = null;
        boolean viewModelProgressVisibleGet = false;
        boolean viewModelButtonEnabled = false;
        boolean viewModelInputEnabled = false;
        boolean viewModelFooterEnabled = false;
        int viewModelProgressVisibleViewVISIBLEViewGONE = 0;
        int viewModelButtonEnabledFooterButtonE = 0;
        androidx.databinding.ObservableBoolean viewModelProgressVisible = null;
        androidx.databinding.ObservableBoolean viewModelButtonEnabled1 = null;
        androidx.databinding.ObservableBoolean viewModelFooterEnabled1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeDigit1AndroidxLifecycleMutableLiveDataJavaLangString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeDigit2AndroidxLifecycleMutableLiveDataJavaLangString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeDigit3AndroidxLifecycleMutableLiveDataJavaLangString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeDigit4AndroidxLifecycleMutableLiveDataJavaLangString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeDigit5AndroidxLifecycleMutableLiveDataJavaLangString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeDigit6AndroidxLifecycleMutableLiveDataJavaLangString = null;
        com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel viewModel = mViewModel;

        // Mask 0x601 means a full rebind, a new view model, or a progressVisible change. For
        // example, flags of 0x40 (digit2 only) AND 0x601 give 0, so this block is skipped.
        if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressVisible
                    viewModelProgressVisible = viewModel.getProgressVisible();
                }
                // This runs even when the observable is null, so slot 0 stops tracking an
                // observable left from a previous model.
                updateRegistration(0, viewModelProgressVisible);


                if (viewModelProgressVisible != null) {
                    // read viewModel.progressVisible.get()
                    viewModelProgressVisibleGet = viewModelProgressVisible.get();
                }
                dirtyFlags |= viewModelProgressVisibleGet ? 0x4000L : 0x2000L;
                //   viewModel.progressVisible ? View.VISIBLE : View.GONE
                viewModelProgressVisibleViewVISIBLEViewGONE = ((viewModelProgressVisibleGet)) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read viewModel.codeDigit1
                    viewModelCodeDigit1AndroidxLifecycleMutableLiveDataJavaLangString = viewModel.getDigit1();
                }
                // LiveData slots need a lifecycle owner set on the binding to receive updates;
                // without one, changes reach the views only on full or view model rebinds.
                updateLiveDataRegistration(1, viewModelCodeDigit1AndroidxLifecycleMutableLiveDataJavaLangString);


                if (viewModelCodeDigit1AndroidxLifecycleMutableLiveDataJavaLangString != null) {
                    // read viewModel.codeDigit1.getValue()
                    viewModelCodeDigit1GetValue = viewModelCodeDigit1AndroidxLifecycleMutableLiveDataJavaLangString.getValue();
                }
        }
        // Digit3 uses slot 2 and bit 0x4, so its mask is 0x604.
        if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.codeDigit3
                    viewModelCodeDigit3AndroidxLifecycleMutableLiveDataJavaLangString = viewModel.getDigit3();
                }
                updateLiveDataRegistration(2, viewModelCodeDigit3AndroidxLifecycleMutableLiveDataJavaLangString);


                if (viewModelCodeDigit3AndroidxLifecycleMutableLiveDataJavaLangString != null) {
                    // read viewModel.codeDigit3.getValue()
                    viewModelCodeDigit3GetValue = viewModelCodeDigit3AndroidxLifecycleMutableLiveDataJavaLangString.getValue();
                }
        }
        // Digit5 uses slot 3 and bit 0x8, so its mask is 0x608.
        if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.codeDigit5
                    viewModelCodeDigit5AndroidxLifecycleMutableLiveDataJavaLangString = viewModel.getDigit5();
                }
                updateLiveDataRegistration(3, viewModelCodeDigit5AndroidxLifecycleMutableLiveDataJavaLangString);


                if (viewModelCodeDigit5AndroidxLifecycleMutableLiveDataJavaLangString != null) {
                    // read viewModel.codeDigit5.getValue()
                    viewModelCodeDigit5GetValue = viewModelCodeDigit5AndroidxLifecycleMutableLiveDataJavaLangString.getValue();
                }
        }
        // loadingState gives two derived values: inputs are enabled only when it is false, and the
        // overlay is VISIBLE only when it is true. For example, loadingState true gives six
        // disabled digit fields with loadingContainer and progressBar both VISIBLE; false gives
        // enabled fields with both INVISIBLE.
        if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelButtonEnabled1 = viewModel.getLoadingState();
                }
                updateRegistration(4, viewModelButtonEnabled1);


                if (viewModelButtonEnabled1 != null) {
                    // read viewModel.loadingState.get()
                    viewModelButtonEnabled = viewModelButtonEnabled1.get();
                }

            if ((dirtyFlags & 0x610L) != 0) {
                if(viewModelButtonEnabled){
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // inputs are disabled while loading
            viewModelInputEnabled = !(viewModelButtonEnabled);
            dirtyFlags |= viewModelButtonEnabled ? 0x10000L : 0x8000L;
            //   viewModel.loadingState ? View.VISIBLE : View.INVISIBLE
            viewModelButtonEnabledFooterButtonE = ((viewModelButtonEnabled)) ? (View.VISIBLE) : (View.INVISIBLE);


        }
        // The submit state is read here and applied only to footerButton, independent of
        // loadingState.
        if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.footerEnabled
                    viewModelFooterEnabled1 = viewModel.getSubmitEnabled();
                }
                updateRegistration(5, viewModelFooterEnabled1);


                if (viewModelFooterEnabled1 != null) {
                    // read viewModel.footerEnabled.get()
                    viewModelFooterEnabled = viewModelFooterEnabled1.get();
                }
        }
        // Digit2 uses slot 6 and bit 0x40, so its mask is 0x640.
        if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read viewModel.codeDigit2
                    viewModelCodeDigit2AndroidxLifecycleMutableLiveDataJavaLangString = viewModel.getDigit2();
                }
                updateLiveDataRegistration(6, viewModelCodeDigit2AndroidxLifecycleMutableLiveDataJavaLangString);


                if (viewModelCodeDigit2AndroidxLifecycleMutableLiveDataJavaLangString != null) {
                    // read viewModel.codeDigit2.getValue()
                    viewModelCodeDigit2GetValue = viewModelCodeDigit2AndroidxLifecycleMutableLiveDataJavaLangString.getValue();
                }
        }
        // Digit4 uses slot 7 and bit 0x80, so its mask is 0x680.
        if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.codeDigit4
                    viewModelCodeDigit4AndroidxLifecycleMutableLiveDataJavaLangString = viewModel.getDigit4();
                }
                updateLiveDataRegistration(7, viewModelCodeDigit4AndroidxLifecycleMutableLiveDataJavaLangString);


                if (viewModelCodeDigit4AndroidxLifecycleMutableLiveDataJavaLangString != null) {
                    // read viewModel.codeDigit4.getValue()
                    viewModelCodeDigit4GetValue = viewModelCodeDigit4AndroidxLifecycleMutableLiveDataJavaLangString.getValue();
                }
        }
        // Digit6 uses slot 8 and bit 0x100, so its mask is 0x700.
        if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.codeDigit6
                    viewModelCodeDigit6AndroidxLifecycleMutableLiveDataJavaLangString = viewModel.getDigit6();
                }
                updateLiveDataRegistration(8, viewModelCodeDigit6AndroidxLifecycleMutableLiveDataJavaLangString);


                if (viewModelCodeDigit6AndroidxLifecycleMutableLiveDataJavaLangString != null) {
                    // read viewModel.codeDigit6.getValue()
                    viewModelCodeDigit6GetValue = viewModelCodeDigit6AndroidxLifecycleMutableLiveDataJavaLangString.getValue();
                }
        }
        // The apply phase starts here. Each apply block uses the same mask as its read block, so
        // the value it sets was read in this same pass.
        if ((dirtyFlags & 0x620L) != 0) {

            this.footerButton.setFooterButtonEnabled(viewModelFooterEnabled);
        }
        // All six digit fields share one enabled value, so none of them can be edited while
        // loadingState is true.
        if ((dirtyFlags & 0x610L) != 0) {

            this.digit1.setEnabled(viewModelInputEnabled);
            this.digit2.setEnabled(viewModelInputEnabled);
            this.digit3.setEnabled(viewModelInputEnabled);
            this.digit4.setEnabled(viewModelInputEnabled);
            this.digit5.setEnabled(viewModelInputEnabled);
            this.digit6.setEnabled(viewModelInputEnabled);
            this.loadingContainer.setVisibility(viewModelButtonEnabledFooterButtonE);
            this.progressBar.setVisibility(viewModelButtonEnabledFooterButtonE);
        }
        // Text is pushed only when digit1's bit, 0x200 or 0x400 is pending, so edits in the other
        // fields leave digit1's text alone.
        if ((dirtyFlags & 0x602L) != 0) {

            TextBindingAdapter.setText(this.digit1, viewModelCodeDigit1GetValue);
        }
        // on a full rebind, attach the text watchers and the insets handling once
        if ((dirtyFlags & 0x400L) != 0) {

            // Watchers are attached only under 0x400, not 0x200, so replacing the view model keeps
            // the same listeners. They read mViewModel on each change and so write to the new
            // model.
            TextBindingAdapter.setTextWatcher(this.digit1, null, null, null, digitWatcher1_of_TelneRaFormBinding);
            TextBindingAdapter.setTextWatcher(this.digit2, null, null, null, digitWatcher2_of_TelneRaFormBinding);
            TextBindingAdapter.setTextWatcher(this.digit3, null, null, null, digitWatcher3_of_TelneRaFormBinding);
            TextBindingAdapter.setTextWatcher(this.digit4, null, null, null, digitWatcher4_of_TelneRaFormBinding);
            TextBindingAdapter.setTextWatcher(this.digit5, null, null, null, digitWatcher5_of_TelneRaFormBinding);
            TextBindingAdapter.setTextWatcher(this.digit6, null, null, null, digitWatcher6_of_TelneRaFormBinding);

            // Insets handling is given insetsContainer and appBar and, like the watchers, is set
            // up only on a full rebind.
            WindowInsetsFrameLayout.applyAppBarInsets((this.insetsContainer), this.appBar, null);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            TextBindingAdapter.setText(this.digit2, viewModelCodeDigit2GetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextBindingAdapter.setText(this.digit3, viewModelCodeDigit3GetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            TextBindingAdapter.setText(this.digit4, viewModelCodeDigit4GetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            TextBindingAdapter.setText(this.digit5, viewModelCodeDigit5GetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            TextBindingAdapter.setText(this.digit6, viewModelCodeDigit6GetValue);
        }
        // smsContainer's visibility follows progressVisible: true shows it, and false removes it
        // from the layout with GONE.
        if ((dirtyFlags & 0x601L) != 0) {

            this.smsContainer.setVisibility(viewModelProgressVisibleViewVISIBLEViewGONE);
        }
    }
}
