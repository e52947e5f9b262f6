/*
 * Connects an EditTextWithSelect field and its input layout to three LiveData fields of a mall
 * preference view model. mallError feeds the field's validation message, mallOptions feeds its
 * option list and the layout's visibility, and selectedMall feeds its selected item. Each source
 * has a dirty bit (0x1, 0x2, 0x4), with 0x8 for a new view model and 0x10 for a full rebind.
 * executeBindings snapshots and clears the bits and refreshes only what they cover. The selection
 * travels back the other way through spinnerListener, which writes the field's chosen item into
 * selectedMall.
 */
package app.binding.screens;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class SpinnerDialogBindingImpl extends SpinnerDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_confirm, 3);
        // Two views are found by id and go into slots 3 and 4; slots 0 to 2 hold the root frame,
        // the input layout and the selectable field, found by their binding tags.
        sViewsWithIds.put(R.id.btn_cancel, 4);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener spinnerListener = new androidx.databinding.InverseBindingListener() {
        // Registered on the field during a full rebind. It reads the field's current item and
        // stores it as the new selectedMall value; while selectedMall is observed, that sets bit
        // 0x4, and the next pass pushes the same value back to the field.
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedMall.getValue()
            //         is viewModel.selectedMall.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = spinner.getSelectedItem();
            // localize variables for thread safety
            // viewModel.selectedMall
            androidx.lifecycle.MutableLiveData viewModelSelectedMall = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            app.viewmodel3.MallPreferenceViewModel viewModel = SpinnerDialogBindingImpl.this.viewModel;
            // viewModel.selectedMall != null
            boolean viewModelSelectedMallJavaLangObjectNull = false;



            // A null view model, or a view model whose selectedMall is null, drops the selection
            // silently.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSelectedMall = viewModel.selectedMall;

                viewModelSelectedMallJavaLangObjectNull = (viewModelSelectedMall) != (null);
                if (viewModelSelectedMallJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, so this callback has to fire
                    // there.
                    viewModelSelectedMall.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;
    public SpinnerDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one per view that the private constructor casts out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SpinnerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 covers ids 0 to 2: mallError, mallOptions and selectedMall.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (com.fenbetec.mtrmobile.common.widget.EditTextWithSelect) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.spinner.setTag(null);
        this.container.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        // Called last so the first pass sees every view already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes every mask in executeBindings, including the 0x10-only block that
                // attaches the selection listener and sets the title.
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
        // Only binding id 205 is taken; any other id returns false and is not stored.
        boolean variableSet = true;
        // 205 is the binding id of viewModel
        if (205 == variableId) {
            setViewModel((app.viewmodel3.MallPreferenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel3.MallPreferenceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in all three source masks, so a new view model re-reads and re-registers
            // mallError, mallOptions and selectedMall.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registration order in executeBindings; an unknown id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMallError((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelMallOptions((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedMall((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMallError(androidx.lifecycle.LiveData ViewModelMallError, int fieldId) {
        // Field id 0 is what a LiveData change reports; only that id sets bit 0x1 for the error.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMallOptions(androidx.lifecycle.MutableLiveData ViewModelMallOptions, int fieldId) {
        // Same rule for the option list, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedMall(androidx.lifecycle.MutableLiveData ViewModelSelectedMall, int fieldId) {
        // Same rule for the selection, using bit 0x4, which is also set when spinnerListener
        // writes a value the binding is observing.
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
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so changes during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedMallGetValue = null;
        android.util.Pair viewModelMallErrorGetValue = null;
        androidx.lifecycle.LiveData viewModelMallError = null;
        androidx.lifecycle.LiveData viewModelSelectedMall = null;
        int viewModelMallOptionsGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData viewModelMallOptions = null;
        java.util.List viewModelMallOptionsGetValue = null;
        app.viewmodel3.MallPreferenceViewModel viewModel = this.viewModel;
        boolean viewModelMallOptionsGetValueJavaLangObjectNull = false;

        // 0x1f covers every input bit, and the later masks are subsets of it, so with none set
        // nothing is read or changed.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the error bit (0x1) plus the view model and full-rebind bits.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mallError
                        viewModelMallError = viewModel.mallError;
                    }
                    // Observes mallError as field 0; a null from a missing view model drops the
                    // registration.
                    updateLiveDataRegistration(0, viewModelMallError);


                    // The value is cast to Pair, so mallError must hold a Pair or null; any other
                    // type throws ClassCastException here.
                    if (viewModelMallError != null) {
                        // read viewModel.mallError.getValue()
                        viewModelMallErrorGetValue = (android.util.Pair) viewModelMallError.getValue();
                    }
            }
            // 0x1a is the options bit (0x2) plus the view model and full-rebind bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mallOptions
                        viewModelMallOptions = viewModel.mallOptions;
                    }
                    updateLiveDataRegistration(1, viewModelMallOptions);


                    // An empty list is still non-null and shows the input layout; only a null
                    // list, a null LiveData or a missing view model gives GONE.
                    if (viewModelMallOptions != null) {
                        // read viewModel.mallOptions.getValue()
                        viewModelMallOptionsGetValue = (java.util.List) viewModelMallOptions.getValue();
                    }


                    // read viewModel.mallOptions.getValue() != null
                    viewModelMallOptionsGetValueJavaLangObjectNull = (viewModelMallOptionsGetValue) != (null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelMallOptionsGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.mallOptions.getValue() != null ? View.VISIBLE : View.GONE
                    viewModelMallOptionsGetValueViewVISIBLEViewGONE = ((viewModelMallOptionsGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c is the selection bit (0x4) plus the view model and full-rebind bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedMall
                        viewModelSelectedMall = viewModel.selectedMall;
                    }
                    updateLiveDataRegistration(2, viewModelSelectedMall);


                    // The value is cast to String; with no view model or LiveData it stays null
                    // and the field is given null.
                    if (viewModelSelectedMall != null) {
                        // read viewModel.selectedMall.getValue()
                        viewModelSelectedMallGetValue = (java.lang.String) viewModelSelectedMall.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Skipped when only the error or option bits are dirty, for example 0x1 & 0x1c is 0.
            this.spinner.setSelectedItem(viewModelSelectedMallGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener and the title are set only on a full rebind, since neither the view
            // model bit nor any value bit includes 0x10.
            this.spinner.setSelectionListener(spinnerListener);
            // The title text is loaded through the field's own resources.
            this.spinner.setTitle(spinner.getResources().getString(com.fenbetec.mtrmobile.R.string.pro_mall_perference_header));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The option list and the input layout's visibility change together, from the same
            // read of mallOptions.
            this.spinner.setSelectList(viewModelMallOptionsGetValue);
            this.inputLayout.setVisibility(viewModelMallOptionsGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The error pair, or null, goes to the field's validation message whenever the error,
            // the view model or a full rebind is dirty.
            this.spinner.setValidationMessage(viewModelMallErrorGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mallError
        flag 1 (0x2L): viewModel.mallOptions
        flag 2 (0x4L): viewModel.selectedMall
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.mallOptions.getValue() != null ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.mallOptions.getValue() != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
