/*
 * Binds one text view to the view model's email LiveData. The public constructor maps the inflated
 * layout into a slot array. The private constructor casts the slots, clears their lookup tags and
 * calls invalidateAll, so the first scheduled pass refreshes the view. setViewModel and email
 * emissions only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the instance lock, re-registers the observer on the current email
 * LiveData and writes its value into the text view.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class AccountInfoBinding extends AccountInfoBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;

    public AccountInfoBinding(DataBindingComponent bindingComponent, View root) {

        // Slot count 2: index 0 is the root container and index 1 is the text view, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AccountInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, id 0, which executeBindings uses to observe viewModel.email.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with only the initial-binding bit 0x4
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Called when the observed email LiveData emits. Setting bit 0x1 makes the next
     * executeBindings re-read the value, and returning true tells the framework to schedule that
     * rebind; a fieldId other than 0 is ignored.
     */
    private boolean onChangeLiveData(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 220 is the binding id of the viewModel variable
        if (220 == variableId) {
            setViewModel((app.profile.viewmodel.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.profile.viewmodel.EditProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        app.profile.viewmodel.EditProfileViewModel viewModel = this.viewModel;
        java.lang.String viewModelEmailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmail = null;

        // Mask 0x7 covers all three bits, so any of them re-reads the email. For example, a new
        // view model leaves dirtyFlags at 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                // Registering null when there is no view model drops any observer left on a
                // previous email LiveData; the text view then receives null.
                updateLiveDataRegistration(0, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelEmailGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.email
        0x2L: viewModel
        0x4L: initial binding
    */
}
