/*
 * Binds two radio buttons both ways to ProfileEditViewModel. isTraditionalChinese drives
 * firstRadio, isEnglish drives secondRadio, and each button's listener writes its checked state
 * back into the same LiveData. Bits in mDirtyFlags record which LiveData changed, whether a new
 * model was set, and whether a full invalidate is due. executeBindings reads the matching
 * LiveData, re-registers its observer, and updates only the affected button. The listeners are
 * installed only on the full-invalidate pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import app.binding.checkbox.DrawableUtils;
import app.viewmodel4.ProfileEditViewModel;

import com.fenbetec.mtrmobile.R;

public class RadioGroupBinding2 extends RadioGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // No included layouts; only the radio group is looked up by id, into slot 3, while
        // mapBindings fills slots 0 to 2 from the layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put( R.id.rg_Language, 3 );
    }

    /**
     * Bit meanings: 0x1 is the isTraditionalChinese LiveData (slot 0), 0x2 is the isEnglish
     * LiveData (slot 1), 0x4 is a new view model and 0x8 is a full invalidate.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public RadioGroupBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RadioGroupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one per observed LiveData, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (RadioButton) bindings[1], (RadioButton) bindings[2], (RadioGroup) bindings[3]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 installs the listeners, and it also passes both masks 0xd and 0xe, so a
                // full invalidate refreshes both buttons and their wiring.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 205 is handled, routed to setViewModel; any other id is refused with false.
        if (205 == variableId) {
            setViewModel((ProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 lies inside both 0xd and 0xe, so a new model re-reads both LiveData fields and
            // resets both buttons. It leaves the listeners alone, since 0x4 & 0x8 is 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 marks 0x1 and slot 1 marks 0x2, each only for fieldId 0; the return value tells
        // the caller whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstRadio((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeSecondRadio((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstRadio(MutableLiveData firstRadio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondRadio(MutableLiveData secondRadio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a LiveData write made by a listener during
            // this pass lands in a fresh bit and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> firstRadioViewModelIsTraditionalChinese = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> secondRadioViewModelIsEnglish = null;
        app.viewmodel4.ProfileEditViewModel viewModel = this.viewModel;
        java.lang.Boolean firstRadioViewModelIsTraditionalChineseJavaLangBoolean = null;
        java.lang.Boolean secondRadioViewModelIsEnglishJavaLangBoolean = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Worked example: isEnglish changing alone gives 0x2. Since 0x2 & 0xd is 0,
            // isTraditionalChinese is neither re-read nor re-registered, and firstRadio keeps its
            // state.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.isTraditionalChinese
                    firstRadioViewModelIsTraditionalChinese = ((viewModel) != null) ? viewModel.isTraditionalChinese : null;
                    // With no model, or a model whose isTraditionalChinese is null, the value
                    // stays null, and null is what setCheckedSafely receives below.
                    updateLiveDataRegistration(0, firstRadioViewModelIsTraditionalChinese);


                    if (firstRadioViewModelIsTraditionalChinese != null) {
                        // read androidx.lifecycle.LiveData.getValue() viewModel.isTraditionalChinese
                        firstRadioViewModelIsTraditionalChineseJavaLangBoolean = firstRadioViewModelIsTraditionalChinese.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.isEnglish
                    secondRadioViewModelIsEnglish = ((viewModel) != null) ? viewModel.isEnglish : null;
                    updateLiveDataRegistration(1, secondRadioViewModelIsEnglish);


                    if (secondRadioViewModelIsEnglish != null) {
                        // read androidx.lifecycle.LiveData.getValue() viewModel.isEnglish
                        secondRadioViewModelIsEnglishJavaLangBoolean = secondRadioViewModelIsEnglish.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // firstRadio is set from isTraditionalChinese and secondRadio from isEnglish. The
            // listeners write back along the same pairing, so each button stays tied to one
            // LiveData in both directions.
            DrawableUtils.setCheckedSafely(this.secondRadio, secondRadioViewModelIsEnglishJavaLangBoolean);
        }
        // The listeners are wired between the two button updates, so on the first pass secondRadio
        // is set before any listener exists and firstRadio is set after.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstRadio, null, firstRadioListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondRadio, null, secondRadioListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            DrawableUtils.setCheckedSafely(this.firstRadio, firstRadioViewModelIsTraditionalChineseJavaLangBoolean);
        }
    }
    /**
     * Runs when secondRadio's checked state changes and copies that state into isEnglish.
     */
    private  androidx.databinding.InverseBindingListener secondRadioListener = new  androidx.databinding.InverseBindingListener() {
        public void onChange() {
            // Reads the button's state at the moment of the change and passes it to the
            // write-back, which goes through the model's current isEnglish.
            boolean callablecheckedN0 = RadioGroupBinding2.this.secondRadio.isChecked();
            actOnChecked0(callablecheckedN0);
        }
        private void actOnChecked0(boolean checked) {

            // Inverse of viewModel.isEnglish
            app.viewmodel4.ProfileEditViewModel viewModel0 = viewModel;
            // viewModel.isEnglish != null
            boolean viewModelIsEnglishJavaLangObjectNull1 = false;
            // viewModel != null ? viewModel.isEnglish
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEnglish2 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull3 = false;



            // When the model or its isEnglish is null the checked state is not stored, and the
            // button keeps the state the user gave it until the next bind.
            viewModelJavaLangObjectNull3 = (viewModel0) != (null);
            if (viewModelJavaLangObjectNull3) {


                viewModelIsEnglish2 = viewModel0.isEnglish;

                viewModelIsEnglishJavaLangObjectNull1 = (viewModelIsEnglish2) != (null);
            }
            if (viewModelIsEnglishJavaLangObjectNull1) {



                // MutableLiveData.setValue must run on the main thread. The write makes slot 1
                // mark 0x2 dirty, and the rebind then sets secondRadio to the same value.
                viewModelIsEnglish2.setValue(checked);
            }
        }
    };
    /**
     * Runs when firstRadio's checked state changes and copies that state into
     * isTraditionalChinese. Null guards match the listener above.
     */
    private  androidx.databinding.InverseBindingListener firstRadioListener = new  androidx.databinding.InverseBindingListener() {
        public void onChange() {
            // Same flow as secondRadioListener, but reading firstRadio and writing
            // isTraditionalChinese.
            boolean callablecheckedN0 = RadioGroupBinding2.this.firstRadio.isChecked();
            actOnChecked0(callablecheckedN0);
        }
        private void actOnChecked0(boolean checked) {

            // Inverse of viewModel.isTraditionalChinese
            app.viewmodel4.ProfileEditViewModel viewModel0 = viewModel;
            // viewModel.isTraditionalChinese != null
            boolean viewModelIsTraditionalChineseJavaLangObjectNull1 = false;
            // viewModel != null ? viewModel.isTraditionalChinese
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTraditionalChinese2 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull3 = false;



            viewModelJavaLangObjectNull3 = (viewModel0) != (null);
            if (viewModelJavaLangObjectNull3) {


                viewModelIsTraditionalChinese2 = viewModel0.isTraditionalChinese;

                viewModelIsTraditionalChineseJavaLangObjectNull1 = (viewModelIsTraditionalChinese2) != (null);
            }
            if (viewModelIsTraditionalChineseJavaLangObjectNull1) {



                // This write makes slot 0 set 0x1, so the next pass re-reads isTraditionalChinese
                // and sets firstRadio to the value just written.
                viewModelIsTraditionalChinese2.setValue(checked);
            }
        }
    };
}
