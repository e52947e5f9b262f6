package app.databinding3;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.config2.LocalizedData;
import app.viewmodel4.ProfileMobileViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;

/**
 * Binds the layout view_ls_edit_mobile_form_mobile, the mobile form that EditMobileFormBinding includes: the area code
 * select and the number field both ways with viewModel.countryCodeInput and viewModel.mobileInput, their checks'
 * messages from countryCodeError and mobileError.
 * Dirty bits: 0x1 countryCodeInput, 0x2 mobileInput, 0x4 countryCodeError, 0x8 mobileError, 0x10 view model,
 * 0x20 full rebind.
 */
public class ViewLsEditMobileFormMobileBinding extends MobileFormBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_Area_Code, 3);
        sViewsWithIds.put(R.id.til_Mobile, 4);
    }

    /** The area code picked in the select, into viewModel.countryCodeInput. */
    private final InverseBindingListener areaCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            ProfileMobileViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.countryCodeInput != null) {
                viewModel.countryCodeInput.setValue(mobileEditText.getSelectedItem());
            }
        }
    };

    /** The number typed, into viewModel.mobileInput. */
    private final InverseBindingListener mobileListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            ProfileMobileViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.mobileInput != null) {
                viewModel.mobileInput.setValue(TextViewBindingAdapter.getTextString(delayedErrorEditText));
            }
        }
    };

    private long mDirtyFlags = -1L;

    public ViewLsEditMobileFormMobileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewLsEditMobileFormMobileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (EditTextWithSelect) bindings[1]
                , (EditTextWithDelayedErrorState) bindings[2]
                , (TextInputLayout) bindings[4]
                , (TextInputLayout) bindings[3]);
        mobileEditText.setTag(null);
        delayedErrorEditText.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (205 == variableId) {
            setViewModel((ProfileMobileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProfileMobileViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) return false;
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileMobileViewModel viewModel = mViewModel;
        MutableLiveData<String> countryCode = viewModel != null ? viewModel.countryCodeInput : null;
        MutableLiveData<String> mobile = viewModel != null ? viewModel.mobileInput : null;
        LiveData<Pair<Boolean, String>> countryCodeError = viewModel != null ? viewModel.countryCodeError : null;
        LiveData<Pair<Boolean, String>> mobileError = viewModel != null ? viewModel.mobileError : null;
        updateLiveDataRegistration(0, countryCode);
        updateLiveDataRegistration(1, mobile);
        updateLiveDataRegistration(2, countryCodeError);
        updateLiveDataRegistration(3, mobileError);

        if ((dirtyFlags & 0x20L) != 0) {
            // the select lists the area codes (shown by their code) before its value is set below
            mobileEditText.setIsAreaCode(Boolean.TRUE);
            mobileEditText.setSelectionListener(areaCodeListener);
            mobileEditText.setSelectList(LocalizedData.getAreaCodes());
            mobileEditText.setTitle(mobileEditText.getResources().getString(R.string.fti_area_code));
            TextViewBindingAdapter.setTextWatcher(delayedErrorEditText, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mobileListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            mobileEditText.setSelectedItem(countryCode != null ? countryCode.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when it already shows the value (the user's typing)
            TextViewBindingAdapter.setText(delayedErrorEditText, mobile != null ? mobile.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            mobileEditText.setValidationMessage(countryCodeError != null ? countryCodeError.getValue() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            delayedErrorEditText.setValidationMessage(mobileError != null ? mobileError.getValue() : null);
        }
    }
}
