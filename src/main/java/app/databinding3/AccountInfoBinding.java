/*
 * Binds a ProfileEditViewModel's email LiveData to the title text under a linear-layout root.
 * Setters and change callbacks only OR bits into mDirtyFlags under the instance lock and ask for a
 * rebind. executeBindings later takes those bits, re-registers the email observer and pushes the
 * current value into titleText. The constructor ends with invalidateAll, so the first pass is
 * always a full rebind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.viewmodel4.ProfileEditViewModel;
import bindingadapter.TextBindingAdapter;

public class AccountInfoBinding extends AccountInfoBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    private final LinearLayout mboundView0;
    // bit 0: viewModel.email, bit 1: view model, bit 2: full rebind
    private long mDirtyFlags = -1L;
    public AccountInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills two slots: slot 0 holds the root layout and slot 1 the title text, as
        // the casts below expect.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }
    private AccountInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the email LiveData at index 0, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any partial bits with the full-rebind bit
                // 0x4, which the 0x7 mask in executeBindings includes.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 205 is the only variable id accepted; any other id returns false and changes nothing.
        if (205 == variableId) {
            setViewModel((ProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProfileEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.LiveData<java.lang.String> ViewModelEmail, int fieldId) {
        // Only field id 0, the whole-object change notice, marks the email bit; returning true
        // tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailText = null;
        app.viewmodel4.ProfileEditViewModel viewModel = mViewModel;

        // Mask 0x7 covers email, view-model and full-rebind bits, so any pending change re-reads
        // the email; for example, a new view model (0x2) re-registers on its email LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
            // Runs even when viewModelEmail is null, so clearing the view model also drops the
            // observer on the old email LiveData.
            updateLiveDataRegistration(0, viewModelEmail);

                if (viewModelEmail != null) {
                    // read viewModel.email.value
                    viewModelEmailText = viewModelEmail.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no email value, null is passed to the text adapter.
            TextBindingAdapter.setText(this.titleText, viewModelEmailText);
        }
    }
}
