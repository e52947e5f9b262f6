/*
 * Binds two check boxes to three Boolean LiveData fields of a preference view model:
 * offersCheckBox follows emailEnabled, while tncCheckBox follows smsEnabled and is shown or hidden
 * by pushEnabled. Each source has its own dirty bit (0x1 sms, 0x2 email, 0x4 push), plus 0x8 for a
 * new view model and 0x10 for a full rebind. executeBindings snapshots and clears these bits and
 * re-reads only the sources whose masks they hit. User taps flow back through onCheckedChanged,
 * which writes emailEnabled or smsEnabled on the current view model.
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

public class OffersPreferenceBindingImpl extends OffersPreferenceBinding implements CheckedChangeCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two text views and the confirm button are found by id and go into slots 3, 4 and 5;
        // slots 0 to 2 hold the root frame and the two check boxes, found by their binding tags.
        sViewsWithIds.put(R.id.tv_receiveLatestOffers, 3);
        sViewsWithIds.put(R.id.tv_Tnc, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox offersCheckBox;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox tncCheckBox;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener offersListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener tncListener;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public OffersPreferenceBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one per view that the private constructor casts out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OffersPreferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches ids 0, 1 and 2, the sms, email and push LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.offersCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[1];
        this.offersCheckBox.setTag(null);
        this.tncCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[2];
        // Clears the binding tags that mapBindings used to find these views.
        this.tncCheckBox.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        offersListener = new CheckedChangeCallback(this, 1);
        // Ids 1 and 2 select the matching case in onCheckedChanged, so each box writes its own
        // preference.
        tncListener = new CheckedChangeCallback(this, 2);
        // Runs last because the first pass reads both check boxes and both listeners, which must
        // already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings (0x19, 0x1a, 0x1c and 0x10), so
                // a full rebind refreshes every view and reattaches both listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means at least one change has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only binding id 205 is accepted; any other id returns false and the variable is ignored.
        boolean variableSet = true;
        // 205 is the binding id of viewModel
        if (205 == variableId) {
            setViewModel((app.viewmodel3.PreferenceToggleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel3.PreferenceToggleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three source masks, so a new view model re-reads sms, email and
            // push together and re-registers all three observers.
            mDirtyFlags |= 0x8L;
        }
        // Fires property 205, the id that setVariable maps to this view model.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 for sms, 1 for email, 2
        // for push. An unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmsEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPushEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSmsEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSmsEnabled, int fieldId) {
        // A LiveData change reports field id 0, and only that sets bit 0x1, so an sms update
        // re-reads sms alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmailEnabled, int fieldId) {
        // Same rule for email, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPushEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPushEnabled, int fieldId) {
        // Same rule for push, using bit 0x4.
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
            // Taking and clearing the bits under the lock lets changes that arrive mid-pass set
            // new bits for a later pass, instead of being wiped before they are seen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPushEnabledGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmailEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPushEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSmsEnabled = null;
        app.viewmodel3.PreferenceToggleViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelSmsEnabledGetValue = null;
        java.lang.Boolean viewModelEmailEnabledGetValue = null;
        java.lang.Boolean viewModelPushEnabledGetValue = null;
        boolean safeUnboxViewModelSmsEnabledGetValue = false;
        boolean safeUnboxViewModelEmailEnabledGetValue = false;
        boolean safeUnboxViewModelPushEnabledGetValue = false;

        // 0x1f covers every input bit, and every later mask is a subset of it, so with no bit set
        // no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is sms (0x1) plus the view model bit (0x8) plus the full-rebind bit (0x10). For
            // example, a dirty value of 0x2 from an email change gives 0x2 & 0x19 = 0, so sms is
            // neither re-read nor re-registered.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsEnabled
                        viewModelSmsEnabled = viewModel.smsEnabled;
                    }
                    // Registers the sms observer as field 0, replacing any earlier LiveData; a
                    // null from a missing view model drops the registration.
                    updateLiveDataRegistration(0, viewModelSmsEnabled);


                    // A null LiveData or a null value makes safeUnbox yield false, which unchecks
                    // tncCheckBox.
                    if (viewModelSmsEnabled != null) {
                        // read viewModel.smsEnabled.getValue()
                        viewModelSmsEnabledGetValue = viewModelSmsEnabled.getValue();
                    }


                    // read safeUnbox(viewModel.smsEnabled.getValue())
                    safeUnboxViewModelSmsEnabledGetValue = safeUnbox(viewModelSmsEnabledGetValue);
            }
            // 0x1a is email (0x2) together with the view model and full-rebind bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailEnabled
                        viewModelEmailEnabled = viewModel.emailEnabled;
                    }
                    // Email is observed as field 1, the id that onFieldChange routes to
                    // onChangeViewModelEmailEnabled.
                    updateLiveDataRegistration(1, viewModelEmailEnabled);


                    if (viewModelEmailEnabled != null) {
                        // read viewModel.emailEnabled.getValue()
                        viewModelEmailEnabledGetValue = viewModelEmailEnabled.getValue();
                    }


                    // read safeUnbox(viewModel.emailEnabled.getValue())
                    safeUnboxViewModelEmailEnabledGetValue = safeUnbox(viewModelEmailEnabledGetValue);
            }
            // 0x1c is push (0x4) together with the view model and full-rebind bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pushEnabled
                        viewModelPushEnabled = viewModel.pushEnabled;
                    }
                    // Push is observed as field 2, the id that onFieldChange routes to
                    // onChangeViewModelPushEnabled.
                    updateLiveDataRegistration(2, viewModelPushEnabled);


                    // A missing or null push value unboxes to false, which makes the T&C box GONE;
                    // true makes it VISIBLE.
                    if (viewModelPushEnabled != null) {
                        // read viewModel.pushEnabled.getValue()
                        viewModelPushEnabledGetValue = viewModelPushEnabled.getValue();
                    }


                    // read safeUnbox(viewModel.pushEnabled.getValue())
                    safeUnboxViewModelPushEnabledGetValue = safeUnbox(viewModelPushEnabledGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(safeUnboxViewModelPushEnabledGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.pushEnabled.getValue() ? View.VISIBLE : View.GONE
                    viewModelPushEnabledGetValueViewVISIBLEViewGONE = ((safeUnboxViewModelPushEnabledGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // The offers box reflects emailEnabled. A dirty value of 0x2 reaches this line because
            // 0x2 & 0x1a is nonzero.
            CompoundButtonBindings.setChecked(this.offersCheckBox, safeUnboxViewModelEmailEnabledGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full rebind, not when values change.
            CompoundButtonBindings.setListeners(this.offersCheckBox, offersListener, null);
            CompoundButtonBindings.setListeners(this.tncCheckBox, tncListener, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The T&C box's checked state comes from smsEnabled.
            CompoundButtonBindings.setChecked(this.tncCheckBox, safeUnboxViewModelSmsEnabledGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Visibility is applied only when push, the view model or a full rebind is dirty.
            this.tncCheckBox.setVisibility(viewModelPushEnabledGetValueViewVISIBLEViewGONE);
        }
    }
    // callback 1 is the offers check box, callback 2 the T&C check box
    @Override
    public final void onCheckedChanged(int callbackId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Ids come from the two callbacks built in the constructor; any other id does nothing.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                app.viewmodel3.PreferenceToggleViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // With no view model, the tap is dropped and the box keeps whatever state the user
                // gave it.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    // The offers box writes emailEnabled, the same field it reads in
                    // executeBindings.
                    viewModel.setEmailEnabled(callbackArg_1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                app.viewmodel3.PreferenceToggleViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    // The T&C box writes smsEnabled, matching its binding in executeBindings.
                    viewModel.setSmsEnabled(callbackArg_1);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.smsEnabled
        flag 1 (0x2L): viewModel.emailEnabled
        flag 2 (0x4L): viewModel.pushEnabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.pushEnabled.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.pushEnabled.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
