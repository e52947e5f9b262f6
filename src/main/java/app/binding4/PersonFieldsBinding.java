/*
 * Shows four view model LiveData strings in four text views: birthMonth in titleView, firstName in
 * subtitleView, lastName in valueView and prefix in detailView. Each LiveData has its own local
 * field slot and dirty bit, so one emission re-reads and re-sets only its own view. A new view
 * model or the first pass refreshes all four. Changes only set bits in mDirtyFlags and request a
 * rebind; executeBindings reads and clears the bits under the instance lock and does the work.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class PersonFieldsBinding extends PersonFieldsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;

    public PersonFieldsBinding(DataBindingComponent bindingComponent, View root) {

        // Five slots: 0 is the container, 1 detailView, 2 subtitleView, 3 valueView and 4
        // titleView, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PersonFieldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one per observed LiveData: 0 lastName, 1 birthMonth, 2
        // firstName, 3 prefix.
        super(bindingComponent, root, 4
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x20 set. Every mask in executeBindings includes that bit, so the first
        // pass fills all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; there are no child bindings to consult.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the bit: 0 sets 0x1, 1 sets 0x2, 2 sets 0x4 and 3 sets 0x8. Any
        // other slot, or a nonzero fieldId, returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLastName((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeBirthMonth((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeFirstName((LiveData<String>) object, fieldId);
            case 3 :
                return onChangePrefix((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLastName(LiveData<String> LastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBirthMonth(LiveData<String> BirthMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstName(LiveData<String> FirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrefix(LiveData<String> Prefix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Bit 0x10 is in all four masks, so a new view model re-registers all four LiveData
            // fields and refreshes every view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock keeps emissions that arrive during this
            // pass, because they set new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFirstNameGetValue = null;
        java.lang.String viewModelLastNameGetValue = null;
        java.lang.String viewModelPrefixGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLastName = null;
        app.profile.viewmodel.EditProfileViewModel viewModel = this.viewModel;
        java.lang.String viewModelBirthMonthGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFirstName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPrefix = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBirthMonth = null;

        // Each block below tests its own bit plus 0x10 and 0x20. For example, a firstName emission
        // leaves dirtyFlags at 0x4, so only 0x4 & 0x34 is nonzero and only subtitleView is
        // rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastName
                        viewModelLastName = viewModel.lastName;
                    }
                    // Registering null, when there is no view model or no lastName LiveData, drops
                    // the old observer and leaves the value null.
                    updateLiveDataRegistration(0, viewModelLastName);


                    if (viewModelLastName != null) {
                        // read viewModel.lastName.getValue()
                        viewModelLastNameGetValue = viewModelLastName.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.birthMonth
                        viewModelBirthMonth = viewModel.birthMonth;
                    }
                    // Slot 1 must match onFieldChange case 1, which sets 0x2, the bit that both
                    // this block and the titleView update test.
                    updateLiveDataRegistration(1, viewModelBirthMonth);


                    if (viewModelBirthMonth != null) {
                        // read viewModel.birthMonth.getValue()
                        viewModelBirthMonthGetValue = viewModelBirthMonth.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName = viewModel.firstName;
                    }
                    // Slot 2 pairs with bit 0x4 in onFieldChange and feeds subtitleView.
                    updateLiveDataRegistration(2, viewModelFirstName);


                    if (viewModelFirstName != null) {
                        // read viewModel.firstName.getValue()
                        viewModelFirstNameGetValue = viewModelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.prefix
                        viewModelPrefix = viewModel.prefix;
                    }
                    // Slot 3 pairs with bit 0x8 in onFieldChange and feeds detailView.
                    updateLiveDataRegistration(3, viewModelPrefix);


                    if (viewModelPrefix != null) {
                        // read viewModel.prefix.getValue()
                        viewModelPrefixGetValue = viewModelPrefix.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // A null value is passed to setText as it is. It comes from a missing view model, a
            // missing LiveData, or a LiveData with no value set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelBirthMonthGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelLastNameGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, viewModelPrefixGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.lastName
        0x2L: viewModel.birthMonth
        0x4L: viewModel.firstName
        0x8L: viewModel.prefix
        0x10L: viewModel
        0x20L: initial binding
    */
}
