/*
 * Keeps two radio buttons in two-way sync with the Boolean LiveData isTraditionalChinese and
 * isEnglish of a ProfileEditViewModel. Changes arrive as dirty bits. setViewModel, LiveData
 * updates routed by onFieldChange and invalidateAll each set a bit and request a rebind.
 * executeBindings then takes and clears the bits under the lock and refreshes only the views whose
 * mask they hit. In the other direction, the two InverseBindingListener fields copy each button's
 * checked state back into its LiveData. The constructor must end with invalidateAll so the first
 * pass reads both values and attaches the listeners.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapters.CompoundButtonBindings;
import app.binding.checkbox.DrawableUtils;
import app.viewmodel4.ProfileEditViewModel;

import com.fenbetec.mtrmobile.R;

public class LanguageBinding extends LanguageBaseBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The RadioGroup is found by id and fills slot 3 of the array mapBindings builds; slots 0
        // to 2 hold the root and the two radio buttons.
        viewIds.put(R.id.rg_Language, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Copies radioFirst's checked state into isTraditionalChinese; with no model or a null
     * LiveData the change goes nowhere.
     */
    private InverseBindingListener checkedListenerA = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isTraditionalChinese.getValue()
            boolean tempVar = radioFirst.isChecked();
            ProfileEditViewModel viewModel = LanguageBinding.this.viewModel;
            if (viewModel != null) {
                // viewModel.isTraditionalChinese
                MutableLiveData<Boolean> isTraditionalChinese = viewModel.isTraditionalChinese;
                if (isTraditionalChinese != null) {
                    isTraditionalChinese.setValue(tempVar);
                }
            }
        }
    };
    /**
     * Does the same for radioSecond and isEnglish, with the same null guards.
     */
    private InverseBindingListener checkedListenerB = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isEnglish.getValue()
            boolean tempVar = radioSecond.isChecked();
            ProfileEditViewModel viewModel = LanguageBinding.this.viewModel;
            if (viewModel != null) {
                // viewModel.isEnglish
                MutableLiveData<Boolean> isEnglish = viewModel.isEnglish;
                if (isEnglish != null) {
                    isEnglish.setValue(tempVar);
                }
            }
        }
    };

    public LanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private LanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots, 0 for isEnglish and 1 for
        // isTraditionalChinese; note that bindings[2] becomes radioFirst and bindings[1] becomes
        // radioSecond.
        super(bindingComponent, root, 2
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[1]
            , (RadioGroup) bindings[3]
            );
        this.radioFirst.setTag(null);
        this.radioSecond.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone hits every mask in executeBindings (0xf, 0xd,
                // 0xe), so one pass rereads both values and attaches the listeners.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Only id 205 is accepted, and it is routed to setViewModel; any other id returns false.
        if (205 == variableId) {
            setViewModel((ProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in masks 0xd and 0xe, so a new model makes the next pass re-register both
            // LiveData slots and drop the observers on the old model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Each handler marks its bit
        // only for fieldId 0; any other id returns false, which asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onOptionBChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onOptionAChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onOptionBChanged(MutableLiveData<Boolean> OptionB, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onOptionAChanged(MutableLiveData<Boolean> OptionA, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step lets changes that arrive mid-pass set bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean optionBGetValue = null;
        LiveData<java.lang.Boolean> optionA = null;
        java.lang.Boolean isTraditionalChinese = null;
        LiveData<java.lang.Boolean> optionB = null;
        ProfileEditViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is isEnglish 0x1, model 0x4 and invalidateAll 0x8. Example: only isEnglish
            // changes, so dirtyFlags is 0x1. 0x1 & 0xd is nonzero but 0x1 & 0xe is zero, so only
            // radioSecond is touched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnglish
                        optionB = viewModel.isEnglish;
                    }
                    // This is called even with a null model, so the slot stops observing the
                    // previous model's LiveData.
                    updateLiveDataRegistration(0, optionB);


                    if (optionB != null) {
                        // read viewModel.isEnglish.getValue()
                        optionBGetValue = optionB.getValue();
                    }
            }
            // 0xe is isTraditionalChinese 0x2, model 0x4 and invalidateAll 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTraditionalChinese
                        optionA = viewModel.isTraditionalChinese;
                    }
                    updateLiveDataRegistration(1, optionA);


                    if (optionA != null) {
                        // read viewModel.isTraditionalChinese.getValue()
                        isTraditionalChinese = optionA.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            DrawableUtils.setCheckedSafely(this.radioFirst, isTraditionalChinese);
        }
        // 0x8 comes only from invalidateAll, so the listeners are attached at construction and on
        // full invalidations, not on each value change.
        if ((dirtyFlags & 0x8L) != 0) {
            CompoundButtonBindings.setListeners(this.radioFirst, null, checkedListenerA);
            CompoundButtonBindings.setListeners(this.radioSecond, null, checkedListenerB);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            DrawableUtils.setCheckedSafely(this.radioSecond, optionBGetValue);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll overwrites it with 0x8 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEnglish
        flag 1 (0x2L): viewModel.isTraditionalChinese
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
