/*
 * Binds the mobile number step's views to a RegisterViewModel in both directions. Changes to six
 * observed LiveData fields arrive through onFieldChange, which sets one bit each in mDirtyFlags,
 * while setViewModel and invalidateAll set higher bits. executeBindings then takes a snapshot of
 * the flags, re-reads only the groups whose bits are set and pushes their values into the views.
 * Two InverseBindingListener objects run the other way, copying the area code selection and the
 * typed mobile number back into the view model. Every read and write of mDirtyFlags happens under
 * the instance lock.
 */
package app.ui.binding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common2.ResourceCache;
import app.lifestyle.viewmodel.RegisterViewModel;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

public class MobileNumberBindingImpl extends AbstractMobileNumberBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and stored at slots 5 to 10 of the
        // array built by mapBindings; slots 0 to 4 hold the root and the views that have
        // expressions, as the private constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 5);
        sViewsWithIds.put(R.id.progressV, 6);
        sViewsWithIds.put(R.id.stepTitle, 7);
        sViewsWithIds.put(R.id.til_Mobile, 8);
        sViewsWithIds.put(R.id.til_Area_Code, 9);
        sViewsWithIds.put(R.id.tv_mobile_number_error_message, 10);
    }
    // views
    private final TextView mboundView1;
    // listeners
    private InverseBindingListener areaCodeFieldandroidSelectedItemAttrChanged = new InverseBindingListener() {
        // Copies the area code picker's selected item into viewModel.i; it is attached to the
        // picker in the one-time setup block of executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.i.getValue()
            //         is viewModel.i.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = areaCodeField.getSelectedItem();
            // viewModel.i
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelI = null;
            // viewModel
            app.lifestyle.viewmodel.RegisterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.i != null
            boolean viewModelIJavaLangObjectNull = false;



            // When there is no view model, or its i field is null, the selection is dropped rather
            // than stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelI = viewModel.i;

                viewModelIJavaLangObjectNull = (viewModelI) != (null);
                if (viewModelIJavaLangObjectNull) {




                    // Setting i notifies its observers, and this binding observes it as local
                    // field 5, so the next pass writes the same value back to the picker through
                    // setSelectedItem.
                    viewModelI.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern as the area code listener, but it reads the text through TextBindingAdapter and
     * writes it to viewModel.j, which is observed as local field 4.
     */
    private InverseBindingListener mobileFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.j.getValue()
            //         is viewModel.j.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextBindingAdapter.getText(mobileField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.j
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelJ = null;
            // viewModel
            app.lifestyle.viewmodel.RegisterViewModel viewModel = mViewModel;
            // viewModel.j != null
            boolean viewModelJJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelJ = viewModel.j;

                viewModelJJavaLangObjectNull = (viewModelJ) != (null);
                if (viewModelJJavaLangObjectNull) {




                    viewModelJ.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // Field variables.
    private long mDirtyFlags = -1L;

    public MobileNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the five views with expressions plus the six id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MobileNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed on is the number of observed local fields, matching cases 0 to 5 of
        // onFieldChange; each array index in the casts must match the slot numbers in
        // sViewsWithIds.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.fenbetec.mtrmobile.v3.widget.V3EditTextWithSelect) bindings[3]
            , (com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState) bindings[2]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags removes the markers that let mapBindings find these views; the root
        // then gets the binding's own tag through setRootTag.
        this.areaCodeField.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mobileField.setTag(null);
        this.rootContainer.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the one-time setup and every bound value are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x100 alone makes every group mask in
                // executeBindings match, because each mask contains 0x100, and it is the only bit
                // that selects the one-time setup block.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including one set only by setViewModel, is still waiting for
            // executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only these two variable ids are accepted; any other id returns false, so the caller
        // knows the variable was not used here.
        if (143 == variableId) {
            setStepIndex((java.lang.Integer) variable);
        }
        else if (220 == variableId) {
            setViewModel((app.lifestyle.viewmodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStepIndex(java.lang.Integer StepIndex) {
        // The value is only stored: no dirty bit is set and executeBindings never reads it, so no
        // view updates from it.
        this.stepIndex = StepIndex;
    }
    @Override
    public void setViewModel(RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 forces every view-model group to be read again, because each group mask
            // includes it; with a new or null view model, all six LiveData registrations are
            // replaced on the next pass.
            mDirtyFlags |= 0x80L;
        }
        // Uses the same property id that setVariable uses for the view model.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // Q, 1 is c, 2 is P, 3 is g0, 4 is j and 5 is i, and each helper sets that slot's bit,
        // from 0x1 up to 0x20.
        switch (localFieldId) {
            case 0 :
                return markBusyDirty((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 1 :
                return markAreaCodeDirty((MutableLiveData<String>) object, fieldId);
            case 2 :
                return markErrorDirty((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 3 :
                return markValidationDirty((FormValidator) object, fieldId);
            case 4 :
                return markPhoneDirty((MutableLiveData<String>) object, fieldId);
            case 5 :
                return markSelectedItemDirty((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean markBusyDirty(LiveData<Pair<Boolean, String>> object, int fieldId) {
        // fieldId 0 means the observed object itself changed; any other id leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean markAreaCodeDirty(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markErrorDirty(LiveData<Pair<Boolean, String>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean markValidationDirty(FormValidator object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean markPhoneDirty(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean markSelectedItemDirty(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a bit set after this point stays in
        // mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.Q
        LiveData<Pair<Boolean, String>> viewModelQ = null;
        // viewModel.Q.getValue()
        Pair<Boolean, String> viewModelQGetValue = null;
        // viewModel.P
        LiveData<Pair<Boolean, String>> viewModelP = null;
        // viewModel.P.getValue()
        Pair<Boolean, String> viewModelPGetValue = null;
        // viewModel.i
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelI = null;
        // viewModel
        RegisterViewModel viewModel = mViewModel;
        // viewModel.i.getValue()
        java.lang.String viewModelIGetValue = null;
        // viewModel.j.getValue()
        java.lang.String viewModelJGetValue = null;
        // viewModel.c
        androidx.lifecycle.LiveData<java.lang.String> viewModelC = null;
        // viewModel.g0
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelG0 = null;
        // viewModel.c.getValue()
        java.lang.String viewModelCGetValue = null;
        // viewModel.j
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelJ = null;
        // viewModel.g0.getValue()
        java.lang.Boolean viewModelG0GetValue = null;
        // ViewDataBinding.safeUnbox(viewModel.g0.getValue())
        boolean viewModelG0SafeUnbox = false;

        // 0x1bf is the union of the six field bits with 0x80 and 0x100; when none of them is set,
        // all view-model reads are skipped.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Each group mask is its field bit plus 0x180. For example, if only j changes, the
            // snapshot is 0x10, so only the 0x190 group reads j and only the mobile field's text
            // is set.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Q
                        viewModelQ = viewModel.Q;
                    }
                    // Passing null, when there is no view model or no Q, removes the observer from
                    // whatever LiveData was previously registered in slot 0.
                    updateLiveDataRegistration(0, viewModelQ);


                    if (viewModelQ != null) {
                        // read viewModel.Q.getValue()
                        viewModelQGetValue = viewModelQ.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.c
                        viewModelC = viewModel.c;
                    }
                    updateLiveDataRegistration(1, viewModelC);


                    if (viewModelC != null) {
                        // read viewModel.c.getValue()
                        viewModelCGetValue = viewModelC.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.P
                        viewModelP = viewModel.P;
                    }
                    updateLiveDataRegistration(2, viewModelP);


                    if (viewModelP != null) {
                        // read viewModel.P.getValue()
                        viewModelPGetValue = viewModelP.getValue();
                    }
            }
            // safeUnbox turns a null g0 value into false, so the title is hidden both when g0 is
            // false and when it has no value.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.g0
                        viewModelG0 = viewModel.g0;
                    }
                    updateLiveDataRegistration(3, viewModelG0);


                    if (viewModelG0 != null) {
                        // read viewModel.g0.getValue()
                        viewModelG0GetValue = viewModelG0.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.g0.getValue())
                    viewModelG0SafeUnbox = ViewDataBinding.safeUnbox(viewModelG0GetValue);
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelG0SafeUnbox) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.j
                        viewModelJ = viewModel.j;
                    }
                    updateLiveDataRegistration(4, viewModelJ);


                    if (viewModelJ != null) {
                        // read viewModel.j.getValue()
                        viewModelJGetValue = viewModelJ.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.i
                        viewModelI = viewModel.i;
                    }
                    updateLiveDataRegistration(5, viewModelI);


                    if (viewModelI != null) {
                        // read viewModel.i.getValue()
                        viewModelIGetValue = viewModelI.getValue();
                    }
            }
        }
        // Runs on any 0x188 change: VISIBLE when g0 is true, GONE otherwise.
        if ((dirtyFlags & 0x188L) != 0) {
            this.title.setVisibility(viewModelG0SafeUnbox ? View.VISIBLE : View.GONE);
        }
        // Runs only after a full invalidation, never on a view-model or field change alone: it
        // wires both inverse listeners, loads the dial codes, and sets the picker title and the
        // mobile field's error view once.
        if ((dirtyFlags & 0x100L) != 0) {
            V3EditTextWithDelayedErrorState.setDelayedErrorEnabled(this.areaCodeField, true);
            this.areaCodeField.setIsAreaCode(true);
            this.areaCodeField.setSelectionListener(areaCodeFieldandroidSelectedItemAttrChanged);
            this.areaCodeField.setSelectList(ResourceCache.getDialCodes());
            this.areaCodeField.setTitle(this.areaCodeField.getResources().getString(R.string.rev_area_code));
            V3EditTextWithDelayedErrorState.setErrorViewId(this.mobileField, R.id.tv_mobile_number_error_message);
            TextBindingAdapter.setTextWatcher(this.mobileField, null, null, null, mobileFieldandroidTextAttrChanged);
        }
        // All writes come after all reads, so each uses a value read in this same pass; with a
        // null view model, every value passed to the views is null.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.areaCodeField.setSelectedItem(viewModelIGetValue);
        }
        // The Pair from P goes to the area code field and the Pair from Q to the mobile field,
        // each passed on unchanged.
        if ((dirtyFlags & 0x184L) != 0) {
            this.areaCodeField.setValidationMessage(viewModelPGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextBindingAdapter.setText(this.mobileField, viewModelJGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.mobileField.setValidationMessage(viewModelQGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The value of c is shown in the text view at slot 1, which has no public field.
            TextBindingAdapter.setText(this.mboundView1, viewModelCGetValue);
        }
    }
}
