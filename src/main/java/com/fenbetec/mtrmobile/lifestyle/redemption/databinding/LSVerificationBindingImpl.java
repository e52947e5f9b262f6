/*
 * Keeps a four-digit passcode screen in sync with its view model in both directions. Values flow
 * from the view model into the edit texts and the footer button during executeBindings. Those
 * values are the four code-digit LiveData fields, the isVerifying flag and the submitButtonEnabled
 * validator. In the other direction, the four InverseBindingListener fields push typed text back
 * into the digit LiveData. Each source change first sets a bit in mDirtyFlags, through
 * setViewModel, invalidateAll or onFieldChange, and then requests a rebind; executeBindings later
 * reads and clears those bits and updates just the views tied to them.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPasscodeVerificationViewModel;

public class LSVerificationBindingImpl extends LSVerificationBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The app bar has an id but no bound expression, so it can only be found by id; this table
     * tells mapBindings to store it in slot 6 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 6);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener codeDigit1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the text of codeDigit1 back to viewModel.codeDigit1
            java.lang.String codeDigit1Text = TextViewBindingAdapter.getTextString(codeDigit1);
            // Reads mViewModel once into a local so the null check and the write use the same
            // object even if setViewModel runs in between.
            LSPasscodeVerificationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelCodeDigit1 = viewModel.codeDigit1;
                if (viewModelCodeDigit1 != null) {
                    viewModelCodeDigit1.setValue(codeDigit1Text);
                }
            }
        }
    };
    /**
     * Same as the first-digit listener, writing the second field into viewModel.codeDigit2.
     */
    private InverseBindingListener codeDigit2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the text of codeDigit2 back to viewModel.codeDigit2
            java.lang.String codeDigit2Text = TextViewBindingAdapter.getTextString(codeDigit2);
            LSPasscodeVerificationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelCodeDigit2 = viewModel.codeDigit2;
                if (viewModelCodeDigit2 != null) {
                    viewModelCodeDigit2.setValue(codeDigit2Text);
                }
            }
        }
    };
    /**
     * Same pattern for the third field and viewModel.codeDigit3.
     */
    private InverseBindingListener codeDigit3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the text of codeDigit3 back to viewModel.codeDigit3
            java.lang.String codeDigit3Text = TextViewBindingAdapter.getTextString(codeDigit3);
            LSPasscodeVerificationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelCodeDigit3 = viewModel.codeDigit3;
                if (viewModelCodeDigit3 != null) {
                    viewModelCodeDigit3.setValue(codeDigit3Text);
                }
            }
        }
    };
    /**
     * Same pattern for the fourth field and viewModel.codeDigit4.
     */
    private InverseBindingListener codeDigit4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the text of codeDigit4 back to viewModel.codeDigit4
            java.lang.String codeDigit4Text = TextViewBindingAdapter.getTextString(codeDigit4);
            LSPasscodeVerificationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelCodeDigit4 = viewModel.codeDigit4;
                if (viewModelCodeDigit4 != null) {
                    viewModelCodeDigit4.setValue(codeDigit4Text);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 7-slot array: the root layout in slot 0, the
     * digits in 1 to 4, the footer button in 5 and the app bar in 6.
     */
    public LSVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LSVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 given to the superclass is the number of observable slots this binding can
        // register, matching local ids 0 to 5 used in onFieldChange and executeBindings.
        super(bindingComponent, root, 6
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[6]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags mapBindings used to locate each bound view, so the views do not keep
        // them.
        this.btnFooterButton.setTag(null);
        this.codeDigit1.setTag(null);
        this.codeDigit2.setTag(null);
        this.codeDigit3.setTag(null);
        this.codeDigit4.setTag(null);
        this.rootLayout.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Starts with every view out of date, so the first executeBindings pass sets text, enabled
        // state, watchers and insets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every section in executeBindings tests 0x80, directly or through the masks 0xc1
                // to 0xe0. A full invalidate therefore refreshes all views and also reattaches the
                // text watchers and insets, which are handled under 0x80 alone.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x80 setup bit, means a change has not yet reached the views.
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
        // Only variable id 224 is handled, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false so the caller knows the variable does
        // not belong to this layout.
        if (224 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPasscodeVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPasscodeVerificationViewModel ViewModel) {
        // Bit 0x40 is in every mask from 0xc1 to 0xe0, so each view-model section reruns, while
        // the 0x80-only setup does not. For example, replacing the view model leaves dirtyFlags at
        // 0x40, and 0x40 & 0x80 is 0, so the text watchers attached at the first bind stay as they
        // are.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings. The slots do not follow digit order: 2 is codeDigit2, 3 codeDigit1, 4
        // codeDigit4 and 5 codeDigit3, so both places must change together.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubmitButtonEnabled((com.fenbetec.mtrmobile.common.formvalidation.FormValidator) object, fieldId);
            case 1 :
                return onChangeViewModelIsVerifying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCodeDigit2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelCodeDigit1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelCodeDigit4((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelCodeDigit3((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 for the submit-button flag; any other fieldId returns false and
     * leaves the flags alone.
     */
    private boolean onChangeViewModelSubmitButtonEnabled(com.fenbetec.mtrmobile.common.formvalidation.FormValidator ViewModelSubmitButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x2 for isVerifying.
     */
    private boolean onChangeViewModelIsVerifying(androidx.databinding.ObservableBoolean ViewModelIsVerifying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The four digit handlers follow the same rule, each setting its own bit: 0x4 for codeDigit2,
     * 0x8 for codeDigit1, 0x10 for codeDigit4 and 0x20 for codeDigit3.
     */
    private boolean onChangeViewModelCodeDigit2(androidx.lifecycle.MutableLiveData ViewModelCodeDigit2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeDigit1(androidx.lifecycle.MutableLiveData ViewModelCodeDigit1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeDigit4(androidx.lifecycle.MutableLiveData ViewModelCodeDigit4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeDigit3(androidx.lifecycle.MutableLiveData ViewModelCodeDigit3, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCodeDigit2Value = null;
        androidx.lifecycle.MutableLiveData viewModelCodeDigit2 = null;
        java.lang.String viewModelCodeDigit1Value = null;
        androidx.lifecycle.MutableLiveData viewModelCodeDigit1 = null;
        androidx.databinding.ObservableBoolean viewModelIsVerifying = null;
        boolean viewModelSubmitButtonEnabledValue = false;
        androidx.lifecycle.MutableLiveData viewModelCodeDigit4 = null;
        androidx.lifecycle.MutableLiveData viewModelCodeDigit3 = null;
        java.lang.String viewModelCodeDigit4Value = null;
        boolean viewModelIsVerifyingGet = false;
        com.fenbetec.mtrmobile.common.formvalidation.FormValidator viewModelSubmitButtonEnabled = null;
        com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPasscodeVerificationViewModel viewModel = mViewModel;
        java.lang.String viewModelCodeDigit3Value = null;

        // 0xff covers every defined bit; with none set, no view-model values are read.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 joins the submit-button bit with the view-model and full-invalidate bits.
            // The value is therefore reread when the validator changes, when a new view model is
            // set, or on invalidateAll; each mask below follows the same pattern for its own bit.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitButtonEnabled
                        viewModelSubmitButtonEnabled = viewModel.submitButtonEnabled;
                    }
                    // Moves slot 0's observer to the current validator and drops any observer on a
                    // previous one; with no view model, null is passed and slot 0 observes
                    // nothing.
                    updateLiveDataRegistration(0, viewModelSubmitButtonEnabled);


                    // A missing validator, or a null value unboxed by safeUnbox, leaves the flag
                    // false, so the footer button is disabled.
                    if (viewModelSubmitButtonEnabled != null) {
                        // read viewModel.submitButtonEnabled.getValue()
                        viewModelSubmitButtonEnabledValue = ViewDataBinding.safeUnbox(viewModelSubmitButtonEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVerifying
                        viewModelIsVerifying = viewModel.isVerifying;
                    }
                    // Registers the ObservableBoolean under slot 1 so later changes reach
                    // onChangeViewModelIsVerifying.
                    updateRegistration(1, viewModelIsVerifying);


                    // The flag is negated afterwards, so the digits are editable only while not
                    // verifying. For example, isVerifying true gives get() true, negated to false,
                    // and each EditText is disabled; with no view model the default false becomes
                    // true and the fields stay enabled.
                    if (viewModelIsVerifying != null) {
                        // read viewModel.isVerifying.get()
                        viewModelIsVerifyingGet = viewModelIsVerifying.get();
                    }


                    // read !viewModel.isVerifying.get()
                    viewModelIsVerifyingGet = !viewModelIsVerifyingGet;
            }
            // Each digit section rereads its LiveData and registers it under its own slot; a null
            // LiveData or a null value leaves the text null, and that is passed on to setText as
            // is.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeDigit2
                        viewModelCodeDigit2 = viewModel.codeDigit2;
                    }
                    updateLiveDataRegistration(2, viewModelCodeDigit2);


                    if (viewModelCodeDigit2 != null) {
                        // read viewModel.codeDigit2.getValue()
                        viewModelCodeDigit2Value = (java.lang.String) viewModelCodeDigit2.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeDigit1
                        viewModelCodeDigit1 = viewModel.codeDigit1;
                    }
                    updateLiveDataRegistration(3, viewModelCodeDigit1);


                    if (viewModelCodeDigit1 != null) {
                        // read viewModel.codeDigit1.getValue()
                        viewModelCodeDigit1Value = (java.lang.String) viewModelCodeDigit1.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeDigit4
                        viewModelCodeDigit4 = viewModel.codeDigit4;
                    }
                    updateLiveDataRegistration(4, viewModelCodeDigit4);


                    if (viewModelCodeDigit4 != null) {
                        // read viewModel.codeDigit4.getValue()
                        viewModelCodeDigit4Value = (java.lang.String) viewModelCodeDigit4.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeDigit3
                        viewModelCodeDigit3 = viewModel.codeDigit3;
                    }
                    updateLiveDataRegistration(5, viewModelCodeDigit3);


                    if (viewModelCodeDigit3 != null) {
                        // read viewModel.codeDigit3.getValue()
                        viewModelCodeDigit3Value = (java.lang.String) viewModelCodeDigit3.getValue();
                    }
            }
        }
        // The write phase uses the same masks as the read phase, so a view is only touched when
        // the value computed for it above was refreshed in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.btnFooterButton.setFooterButtonEnabled(viewModelSubmitButtonEnabledValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // One shared enabled state is applied to all four digit fields.
            this.codeDigit1.setEnabled(viewModelIsVerifyingGet);
            this.codeDigit2.setEnabled(viewModelIsVerifyingGet);
            this.codeDigit3.setEnabled(viewModelIsVerifyingGet);
            this.codeDigit4.setEnabled(viewModelIsVerifyingGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its text already matches.
            // Text just written back by the inverse listener therefore is not set again.
            TextViewBindingAdapter.setText(this.codeDigit1, viewModelCodeDigit1Value);
        }
        // Value changes never set 0x80, so the watchers and insets are attached on the first pass
        // and after a later invalidateAll, not on ordinary updates.
        if ((dirtyFlags & 0x80L) != 0) {

            // Each watcher feeds its field's edits to the matching inverse listener; the three
            // nulls leave the before, on and after text-change callbacks unset.
            TextViewBindingAdapter.setTextWatcher(this.codeDigit1, null, null, null, codeDigit1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeDigit2, null, null, null, codeDigit2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeDigit3, null, null, null, codeDigit3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeDigit4, null, null, null, codeDigit4androidTextAttrChanged);
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyTopBarInsets(this.rootLayout, this.appBar, null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.codeDigit2, viewModelCodeDigit2Value);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.codeDigit3, viewModelCodeDigit3Value);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.codeDigit4, viewModelCodeDigit4Value);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.submitButtonEnabled
        flag 1 (0x2L): viewModel.isVerifying
        flag 2 (0x4L): viewModel.codeDigit2
        flag 3 (0x8L): viewModel.codeDigit1
        flag 4 (0x10L): viewModel.codeDigit4
        flag 5 (0x20L): viewModel.codeDigit3
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
