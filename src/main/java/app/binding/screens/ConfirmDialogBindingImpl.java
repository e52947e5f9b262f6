/*
 * Keeps a check box in step with a view model's alertsEnabled LiveData in both directions. Setting
 * the view model or a change in that LiveData sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads alertsEnabled,
 * re-registers the observer and sets the box's checked state. In the other direction, the check
 * box's change listener reaches onCheckedChanged, which calls setAlertsEnabled on the current view
 * model. The bits are 0x1 for the LiveData value, 0x2 for the view model and 0x4 for a full rebind
 * that also installs the listener.
 */
package app.binding.screens;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.adapters.CompoundButtonBindings;
import app.callback.CheckedChangeCallback;

import com.fenbetec.mtrmobile.R;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding implements CheckedChangeCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the confirm button is looked up by id, and it lands in slot 2 of the bindings
        // array; the root frame (slot 0) and the check box (slot 1) are found by their binding
        // tags.
        sViewsWithIds.put(R.id.btnConfirm, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedListener;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public ConfirmDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, one per view this layout touches, indexed the way the private constructor
        // reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the single observed field, id 0 for alertsEnabled,
        // which updateLiveDataRegistration and onFieldChange both use.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.checkBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[1];
        // Clears the binding tags that mapBindings used to locate these views.
        this.checkBox.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        checkedListener = new CheckedChangeCallback(this, 1);
        // Must come after the fields are assigned, because it schedules the first executeBindings,
        // which reads checkBox and checkedListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already passes every mask in executeBindings
                // (0x7 and 0x4), so the other bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 205, so the caller can tell that the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 205 is the binding id of viewModel
        if (205 == variableId) {
            setViewModel((app.viewmodel3.NotificationToggleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.viewmodel3.NotificationToggleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read alertsEnabled from the new view model
            // and move the observer to its LiveData.
            mDirtyFlags |= 0x2L;
        }
        // Fires the change for property 205, the same id that setVariable accepts.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the alertsEnabled LiveData registered in executeBindings.
                // Returning true asks for a rebind, and any other id returns false and leaves the
                // view alone.
                return onChangeViewModelAlertsEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAlertsEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAlertsEnabled, int fieldId) {
        // Only field id 0, which a LiveData change reports, marks the value dirty; other ids
        // return false.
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
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelAlertsEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAlertsEnabled = null;
        app.viewmodel3.NotificationToggleViewModel viewModel = this.viewModel;
        boolean safeUnboxViewModelAlertsEnabledGetValue = false;

        // 0x7 is the union of all three bits, so any change re-reads the value. For example, a
        // LiveData update sets 0x1, 0x1 & 0x7 is nonzero, and the box is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alertsEnabled
                        viewModelAlertsEnabled = viewModel.alertsEnabled;
                    }
                    // Registers the observer on the current LiveData as local field 0, replacing
                    // any earlier one; with no view model it passes null, which drops the old
                    // registration.
                    updateLiveDataRegistration(0, viewModelAlertsEnabled);


                    // If the view model or its LiveData is null, or the LiveData holds null,
                    // safeUnbox turns the missing Boolean into false, so the box ends up
                    // unchecked.
                    if (viewModelAlertsEnabled != null) {
                        // read viewModel.alertsEnabled.getValue()
                        viewModelAlertsEnabledGetValue = viewModelAlertsEnabled.getValue();
                    }


                    // read safeUnbox(viewModel.alertsEnabled.getValue())
                    safeUnboxViewModelAlertsEnabledGetValue = safeUnbox(viewModelAlertsEnabledGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindings.setChecked(this.checkBox, safeUnboxViewModelAlertsEnabledGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on 0x4, so the listener is attached on the first pass and after
            // invalidateAll, not on every value change.
            CompoundButtonBindings.setListeners(this.checkBox, checkedListener, null);
        }
    }
    @Override
    public final void onCheckedChanged(int callbackId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        app.viewmodel3.NotificationToggleViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // With no view model set, the toggle is dropped and nothing is written back; the box keeps
        // the state the user gave it.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {





            // Writes the user's choice back. If setAlertsEnabled updates the alertsEnabled
            // LiveData, its observer sets 0x1 and the box is rebound to the same value.
            viewModel.setAlertsEnabled(callbackArg_1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.alertsEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
