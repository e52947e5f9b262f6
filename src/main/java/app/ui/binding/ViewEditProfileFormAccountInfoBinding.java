package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.viewmodel4.ProfileEditViewModel;

/**
 * Binds viewModel.email to the account-info text view of the edit-profile form. The e-mail
 * LiveData is the only observable, registered as local field 0.
 */
public class ViewEditProfileFormAccountInfoBinding extends ContainedFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;

    public ViewEditProfileFormAccountInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewEditProfileFormAccountInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.emailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 205 is the viewModel variable id, as in the other includes of this form.
        if (205 == variableId) {
            setViewModel((ProfileEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileEditViewModel viewModel = this.viewModel;
        String email = null;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> viewModelEmail = viewModel != null ? viewModel.email : null;
            updateLiveDataRegistration(0, viewModelEmail);
            if (viewModelEmail != null) {
                email = viewModelEmail.getValue();
            }
            TextViewBindingAdapter.setText(this.emailText, email);
        }
    }

    // 0x1: viewModel.email, 0x2: viewModel, 0x4: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
}
