/*
 * Two-way binds the two radio buttons to the view model's Boolean LiveData fields: firstOption to
 * isTraditionalChinese and secondOption to isEnglish. executeBindings observes both LiveData
 * fields and pushes their values into the buttons. On the first pass it also attaches listeners
 * that write each button's checked state back through setValue. A user tap therefore goes from
 * button to listener to LiveData, then to onFieldChange, a dirty bit and executeBindings, which
 * writes the value back into the button. Every state change only sets bits in mDirtyFlags, which
 * executeBindings reads and clears under the instance lock.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.binding.checkbox.DrawableUtils;

import com.fenbetec.mtrmobile.R;

public class LanguageBinding extends LanguageBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The radio group has no binding tag, so it is found by its view id and stored in slot 3.
        sViewsWithIds.put(R.id.rg_Language, 3);
    }
    // views
    private final LinearLayout container;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstCheckListener = new InverseBindingListener() {
        // Invoked through the checked-change listener installed on firstOption. If the view model
        // or its isTraditionalChinese LiveData is null, the new checked state is dropped.
        @Override
        public void onChange() {
            // Writes the checked state of firstOption back to viewModel.isTraditionalChinese
            boolean firstCheckIsChecked = firstOption.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            app.profile.viewmodel.EditProfileViewModel viewModel = LanguageBinding.this.viewModel;
            // viewModel.isTraditionalChinese
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTraditionalChinese = null;
            // viewModel.isTraditionalChinese != null
            boolean viewModelIsTraditionalChineseJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsTraditionalChinese = viewModel.isTraditionalChinese;

                viewModelIsTraditionalChineseJavaLangObjectNull = (viewModelIsTraditionalChinese) != (null);
                if (viewModelIsTraditionalChineseJavaLangObjectNull) {




                    // setValue is the main-thread setter, which fits because this runs from the
                    // button's checked-change callback. The observer registered in local field
                    // slot 1 then marks bit 0x2 and schedules a rebind.
                    viewModelIsTraditionalChinese.setValue(firstCheckIsChecked);
                }
            }
        }
    };
    /**
     * Mirrors firstCheckListener for secondOption and viewModel.isEnglish, whose observer sits in
     * slot 0 and marks bit 0x1.
     */
    private InverseBindingListener secondCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checked state of secondOption back to viewModel.isEnglish
            boolean secondCheckIsChecked = secondOption.isChecked();
            // viewModel.isEnglish != null
            boolean viewModelIsEnglishJavaLangObjectNull = false;
            // viewModel
            app.profile.viewmodel.EditProfileViewModel viewModel = LanguageBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isEnglish
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEnglish = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsEnglish = viewModel.isEnglish;

                viewModelIsEnglishJavaLangObjectNull = (viewModelIsEnglish) != (null);
                if (viewModelIsEnglishJavaLangObjectNull) {




                    viewModelIsEnglish.setValue(secondCheckIsChecked);
                }
            }
        }
    };

    public LanguageBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: executeBindings registers isEnglish in slot 0 and
        // isTraditionalChinese in slot 1.
        super(bindingComponent, root, 2
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioGroup) bindings[3]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x8 set, so the first pass reads both LiveData fields and installs the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 0x1 and slot 1 sets bit 0x2, the same bits the masks in executeBindings
        // test. Only a fieldId of 0 counts as a change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstOption((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondOption((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstOption(MutableLiveData<Boolean> FirstOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondOption(MutableLiveData<Boolean> SecondOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // Bit 0x4 is in both 0xd and 0xe, so a new view model re-reads and re-registers both
        // LiveData fields.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEnglish = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTraditionalChinese = null;
        app.profile.viewmodel.EditProfileViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelIsTraditionalChineseGetValue = null;
        java.lang.Boolean viewModelIsEnglishGetValue = null;

        // A null view model or null LiveData leaves the value null, and that null is what
        // setCheckedSafely receives.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines isEnglish (0x1), the view model (0x4) and the initial bit (0x8). For
            // example, an isEnglish emission gives dirtyFlags 0x1, which passes this mask but not
            // 0xe, so only secondOption is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnglish
                        viewModelIsEnglish = viewModel.isEnglish;
                    }
                    // Registering null unregisters the previous LiveData, so an old view model's
                    // field stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelIsEnglish);


                    if (viewModelIsEnglish != null) {
                        // read viewModel.isEnglish.getValue()
                        viewModelIsEnglishGetValue = viewModelIsEnglish.getValue();
                    }
            }
            // 0xe combines isTraditionalChinese (0x2) with the view model and initial bits, and
            // its value feeds firstOption.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTraditionalChinese
                        viewModelIsTraditionalChinese = viewModel.isTraditionalChinese;
                    }
                    updateLiveDataRegistration(1, viewModelIsTraditionalChinese);


                    if (viewModelIsTraditionalChinese != null) {
                        // read viewModel.isTraditionalChinese.getValue()
                        viewModelIsTraditionalChineseGetValue = viewModelIsTraditionalChinese.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            DrawableUtils.setCheckedSafely(this.firstOption, viewModelIsTraditionalChineseGetValue);
        }
        // The listeners are attached only on the initial pass. They read the view model each time
        // they fire, so a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstOption, (android.widget.CompoundButton.OnCheckedChangeListener)null, firstCheckListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondOption, (android.widget.CompoundButton.OnCheckedChangeListener)null, secondCheckListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            DrawableUtils.setCheckedSafely(this.secondOption, viewModelIsEnglishGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.isEnglish
        0x2L: viewModel.isTraditionalChinese
        0x4L: viewModel
        0x8L: initial binding
    */
}
