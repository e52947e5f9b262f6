/*
 * Copies six digit LiveData values into the OTP boxes and uses three ObservableBoolean flags to
 * drive the label, the footer button, box editability and the progress and overlay visibility. Six
 * InverseBindingListener callbacks write typed text back into the view model. Every change path
 * meets in mDirtyFlags: observer callbacks, setViewModel and invalidateAll set bits under the lock
 * and request a rebind. executeBindings snapshots and clears the bits, re-registers the
 * observables whose bits are set, and updates only the matching views. Each observable owns one
 * slot (0 to 8) and one bit, and executeBindings fixes which getter each slot observes.
 */
package app.telnera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.telnera.TelneRaViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import adapters.TextBindingAdapter;

/**
 * Binds the six-box OTP screen to TelneRaViewModel. The digit boxes are two-way: the
 * callbacks below push typed text into the view model, and executeBindings pushes the view model's
 * values back into the boxes.
 */
public class TelneRaOtpBinding extends TelneRaOtpBindingBase {

    /**
     * There are no included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views take slots 11 to 22, after the bound views in slots 0 to 10; together they
     * make up the 23 entries mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rootLayout, 11);
        sViewsWithIds.put(R.id.appBar, 12);
        sViewsWithIds.put(R.id.telneRaFormHeader, 13);
        sViewsWithIds.put(R.id.llContent, 14);
        sViewsWithIds.put(R.id.clContent, 15);
        sViewsWithIds.put(R.id.sv_mainContent, 16);
        sViewsWithIds.put(R.id.ll_otp_layout, 17);
        sViewsWithIds.put(R.id.tv_header_title, 18);
        sViewsWithIds.put(R.id.tv_otp_sent_desc, 19);
        sViewsWithIds.put(R.id.ll_otp_input_layout, 20);
        sViewsWithIds.put(R.id.resend_otp_btn, 21);
        sViewsWithIds.put(R.id.ll_btn_container, 22);
    }

    @NonNull
    private final FrameLayout mboundView11;
    /**
     * Shown together with resendOverlay while getLoading is true, and made INVISIBLE otherwise.
     */
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final FrameLayout resendOverlay;
    /**
     * Copies the first box's text into getDigit1 when it changes. It does nothing when the view
     * model or LiveData is null, so text typed before setViewModel stays only in the box until the
     * next view-model bind writes the view model's value over it.
     */
    private final InverseBindingListener digitOneCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newText = TextBindingAdapter.getTextString(firstEditText);
            TelneRaViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> finalDigitOneLiveData = viewModel.getDigit1();
                if (finalDigitOneLiveData != null) {
                    finalDigitOneLiveData.setValue(newText);
                }
            }
        }
    };
    /**
     * Same pattern for the second box and getDigit2. Each callback reads mViewModel when it fires,
     * so replacing the view model redirects typing without reattaching the watchers.
     */
    private final InverseBindingListener digitTwoCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newText = TextBindingAdapter.getTextString(secondEditText);
            TelneRaViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> finalDigitTwoLiveData = viewModel.getDigit2();
                if (finalDigitTwoLiveData != null) {
                    finalDigitTwoLiveData.setValue(newText);
                }
            }
        }
    };
    private final InverseBindingListener digitThreeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newText = TextBindingAdapter.getTextString(thirdEditText);
            TelneRaViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> finalDigitThreeLiveData = viewModel.getDigit3();
                if (finalDigitThreeLiveData != null) {
                    finalDigitThreeLiveData.setValue(newText);
                }
            }
        }
    };
    private final InverseBindingListener digitFourCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newText = TextBindingAdapter.getTextString(fourthEditText);
            TelneRaViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> finalDigitFourLiveData = viewModel.getDigit4();
                if (finalDigitFourLiveData != null) {
                    finalDigitFourLiveData.setValue(newText);
                }
            }
        }
    };
    private final InverseBindingListener digitFiveCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newText = TextBindingAdapter.getTextString(fifthEditText);
            TelneRaViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> finalDigitFiveLiveData = viewModel.getDigit5();
                if (finalDigitFiveLiveData != null) {
                    finalDigitFiveLiveData.setValue(newText);
                }
            }
        }
    };
    /**
     * Sixth box into getDigit6. All six watchers are attached only during the invalidateAll
     * (0x400) pass of executeBindings.
     */
    private final InverseBindingListener digitSixCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newText = TextBindingAdapter.getTextString(sixthEditText);
            TelneRaViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> finalDigitSixLiveData = viewModel.getDigit6();
                if (finalDigitSixLiveData != null) {
                    finalDigitSixLiveData.setValue(newText);
                }
            }
        }
    };
    // Control Flags to Update UI
    private long mDirtyFlags = -1;

    /**
     * mapBindings returns one entry per slot, 0 to 22, which the private constructor casts by
     * position.
     */
    public TelneRaOtpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private TelneRaOtpBinding(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Nine observable slots, 0 to 8, the same numbers onFieldChange switches on and
        // executeBindings registers.
        super(bindingComponent, root, 9
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[12]
                , (LSFooterActionButton) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[6]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[17]
                , (com.fenbetec.mtrmobile.lifestyle.telnera.view.widget.LSTelneRaFormHeader) bindings[13]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ScrollView) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
        );
        // Tags on the bound views are cleared now that mapBindings has located them.
        this.footerButton.setTag(null);
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.thirdEditText.setTag(null);
        this.fourthEditText.setTag(null);
        this.fifthEditText.setTag(null);
        this.sixthEditText.setTag(null);
        this.mboundView11 = (FrameLayout) bindings[0];
        this.mboundView11.setTag(null);
        this.progressBar = (ProgressBar) bindings[10];
        this.progressBar.setTag(null);
        this.resendOverlay = (FrameLayout) bindings[9];
        this.resendOverlay.setTag(null);
        this.firstLabel.setTag(null);
        setRootTag(root);
        // Requests the first bind with only 0x400 set; that pass fills every view and attaches the
        // text watchers.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps the slot that fired to one dirty bit. Slot 0 (getClearEnabled) gives 0x1,
        // 1 (getDigit1) 0x2, 2 (getDigit3) 0x4, 3 (getDigit5) 0x8, 4 (getLoading) 0x10, 5
        // (getConfirmEnabled) 0x20, 6 (getDigit2) 0x40, 7 (getDigit4) 0x80, and 8 (getDigit6)
        // 0x100. The getter for each slot is the one executeBindings registers there.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeMessageLiveData((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeDigitOneLiveData((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeDigitTwoLiveData((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeResendFlag((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeDigitFiveLiveData((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeDigitSixLiveData((MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeDigitSevenLiveData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler accepts only fieldId 0 and ignores other property ids. Here bit 0x2 refreshes
     * the first box from getDigit1 (slot 1).
     */
    private boolean onChangeMessageLiveData(MutableLiveData<String> MessageLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Bit 0x40 refreshes the second box from getDigit2 (slot 6).
     */
    private boolean onChangeDigitFiveLiveData(MutableLiveData<String> DigitFiveLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Bit 0x4 belongs to slot 2, so it refreshes the third box from getDigit3.
     */
    private boolean onChangeDigitOneLiveData(MutableLiveData<String> DigitOneLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Bit 0x80 refreshes the fourth box from getDigit4 (slot 7).
     */
    private boolean onChangeDigitSixLiveData(MutableLiveData<String> DigitSixLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Bit 0x8 refreshes the fifth box from getDigit5 (slot 3).
     */
    private boolean onChangeDigitTwoLiveData(MutableLiveData<String> DigitTwoLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Bit 0x100 selects the sixth box's block, which reads getDigit6 from slot 8.
     */
    private boolean onChangeDigitSevenLiveData(MutableLiveData<String> DigitSevenLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Bit 0x1 re-reads getClearEnabled, which sets firstLabel's visibility.
     */
    private boolean onChangeLoadingFlag(ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Bit 0x10 re-reads getLoading, which sets box editability and the visibility of the progress
     * bar and overlay.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Bit 0x20 re-reads getConfirmEnabled, which enables or disables the footer button.
     */
    private boolean onChangeResendFlag(ObservableBoolean flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that lands during the bind sets new bits,
        // and its handler's true result schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String valueDigitOne = null;
        String valueDigitTwo = null;
        String valueDigitThree = null;
        String valueDigitFour = null;
        String valueDigitFive = null;
        String valueDigitSix = null;

        // isLoading is reused for all three ObservableBoolean flags, and each block assigns it
        // before reading it.
        ObservableBoolean isLoading = null;
        // enabledFlag first holds getClearEnabled, then is overwritten by getConfirmEnabled when
        // 0x620 is set. The footer reads it only under 0x620, so it always gets the confirm value.
        boolean enabledFlag = false;
        boolean confirmFlag = false;
        // Both visibility ints start at 0 (View.VISIBLE), but each is applied only under the same
        // mask that computes it.
        int labelContainerVisibility = 0;
        boolean isEditable = false;
        int loadingContainerVisibility = 0;

        TelneRaViewModel viewModel = mViewModel;

        // Binds the View Model Data
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Mask 0x601 means getClearEnabled changed, the view model was replaced (0x200), or
            // everything was invalidated (0x400). For example, get() true gives VISIBLE for
            // firstLabel; false or a null flag gives GONE.
            if ((dirtyFlags & 0x601L) != 0) {
                isLoading = viewModel != null ? viewModel.getClearEnabled() : null;
                // Re-registering slot 0 moves the observer to the current view model's flag, or
                // clears it when there is none; each later block does the same for its slot.
                updateRegistration(0, isLoading);

                if (isLoading != null) {
                    enabledFlag = isLoading.get();
                }
                if ((dirtyFlags & 0x601L) != 0) {
                    dirtyFlags |= enabledFlag ? 0x4000L : 0x2000L;
                }
                labelContainerVisibility = enabledFlag ? View.VISIBLE : View.GONE;
            }
            // Each digit block reads its LiveData value. A null view model or LiveData leaves the
            // value null, and that null is still passed to setText.
            if ((dirtyFlags & 0x602L) != 0) {
                // Getting individual OTP digit
                LiveData<String> DigitOneLiveData = viewModel != null ? viewModel.getDigit1() : null;
                updateLiveDataRegistration(1, DigitOneLiveData);

                if (DigitOneLiveData != null) {
                    valueDigitOne = DigitOneLiveData.getValue();
                }
            }
            // Slot 2 and bit 0x4 belong to getDigit3, the third box.
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData<String> DigitThreeLiveData = viewModel != null ? viewModel.getDigit3() : null;
                updateLiveDataRegistration(2, DigitThreeLiveData);
                if (DigitThreeLiveData != null) {
                    valueDigitThree = DigitThreeLiveData.getValue();
                }
            }
            // Slot 3 and bit 0x8 belong to getDigit5, the fifth box.
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData<String> DigitFiveLiveData = viewModel != null ? viewModel.getDigit5() : null;
                updateLiveDataRegistration(3, DigitFiveLiveData);
                if (DigitFiveLiveData != null) {
                    valueDigitFive = DigitFiveLiveData.getValue();
                }
            }

            // Mask 0x610 reads getLoading from slot 4. isEditable is its inverse, so a load in
            // progress locks all six boxes.
            if ((dirtyFlags & 0x610L) != 0) {
                // Set data binding observable for loading state
                isLoading = viewModel != null ? viewModel.getLoading() : null;
                updateRegistration(4, isLoading);

                if (isLoading != null) {
                    confirmFlag = isLoading.get();
                }
                if ((dirtyFlags & 0x610L) != 0) {
                    dirtyFlags |= confirmFlag ? 0x1000L : 0x800L;
                }
                isEditable = !confirmFlag;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                //enabling of confirm button field
                isLoading = viewModel != null ? viewModel.getConfirmEnabled() : null;
                updateRegistration(5, isLoading);
                // A null flag gives false here, which disables the footer button.
                if (isLoading != null) {
                    enabledFlag = isLoading.get();
                } else {
                    enabledFlag = false;
                }
            }
            // Slot 6 and bit 0x40 belong to getDigit2, the second box.
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<String> DigitTwoLiveData = viewModel != null ? viewModel.getDigit2() : null;
                updateLiveDataRegistration(6, DigitTwoLiveData);

                if (DigitTwoLiveData != null) {
                    valueDigitTwo = DigitTwoLiveData.getValue();
                }
            }
            // Slot 7 and bit 0x80 belong to getDigit4, the fourth box.
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<String> DigitFourLiveData = viewModel != null ? viewModel.getDigit4() : null;
                updateLiveDataRegistration(7, DigitFourLiveData);

                if (DigitFourLiveData != null) {
                    valueDigitFour = DigitFourLiveData.getValue();
                }
            }
            // Slot 8 and bit 0x100 belong to getDigit6, the sixth box.
            if ((dirtyFlags & 0x700L) != 0) {
                LiveData<String> DigitSixLiveData = viewModel != null ? viewModel.getDigit6() : null;
                updateLiveDataRegistration(8, DigitSixLiveData);

                if (DigitSixLiveData != null) {
                    valueDigitSix = DigitSixLiveData.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x610L) != 0) {
            if (confirmFlag) {
                confirmFlag = true;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                dirtyFlags |= confirmFlag ? 0x10000L : 0x8000L;
            }
            // Loading true makes the progress bar and overlay VISIBLE. False makes them INVISIBLE,
            // so they keep their layout space, unlike firstLabel, which uses GONE.
            loadingContainerVisibility = confirmFlag ? View.VISIBLE : View.INVISIBLE;
        }

        if ((dirtyFlags & 0x620L) != 0) {
            this.footerButton.setFooterButtonEnabled(enabledFlag);
        }

        //set view visibility
        if ((dirtyFlags & 0x610L) != 0) {
            this.firstEditText.setEnabled(isEditable);
            this.secondEditText.setEnabled(isEditable);
            this.thirdEditText.setEnabled(isEditable);
            this.fourthEditText.setEnabled(isEditable);
            this.fifthEditText.setEnabled(isEditable);
            this.sixthEditText.setEnabled(isEditable);

            this.progressBar.setVisibility(loadingContainerVisibility);
            this.resendOverlay.setVisibility(loadingContainerVisibility);
        }
        // Each box is written only when its own digit bit, 0x200 or 0x400 is set, so one digit
        // changing does not rewrite the other five.
        if ((dirtyFlags & 0x602L) != 0) {
            TextBindingAdapter.setText(this.firstEditText, valueDigitOne);
        }
        // Watchers are attached only on the 0x400 pass; setViewModel's 0x200 does not reattach
        // them.
        if ((dirtyFlags & 0x400L) != 0) {
            TextBindingAdapter.setTextWatcher(this.firstEditText, null, null, null, digitOneCallback);
            TextBindingAdapter.setTextWatcher(this.secondEditText, null, null, null, digitTwoCallback);
            TextBindingAdapter.setTextWatcher(this.thirdEditText, null, null, null, digitThreeCallback);
            TextBindingAdapter.setTextWatcher(this.fourthEditText, null, null, null, digitFourCallback);
            TextBindingAdapter.setTextWatcher(this.fifthEditText, null, null, null, digitFiveCallback);
            TextBindingAdapter.setTextWatcher(this.sixthEditText, null, null, null, digitSixCallback);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextBindingAdapter.setText(this.secondEditText, valueDigitTwo);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextBindingAdapter.setText(this.thirdEditText, valueDigitThree);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextBindingAdapter.setText(this.fourthEditText, valueDigitFour);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextBindingAdapter.setText(this.fifthEditText, valueDigitFive);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextBindingAdapter.setText(this.sixthEditText, valueDigitSix);
        }
        // Uses the visibility computed from getClearEnabled before enabledFlag was reused.
        if ((dirtyFlags & 0x601L) != 0) {
            this.firstLabel.setVisibility(labelContainerVisibility);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask in executeBindings includes 0x400, so
            // earlier bits are covered.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count; it has no included bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 205 is the only accepted variable id; any other id returns false and leaves mViewModel
        // unchanged.
        if (205 == variableId) {
            setViewModel((TelneRaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TelneRaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x200 is in every per-observable mask (0x601 to 0x700), so all nine slots are
            // re-registered against the new view model while the watchers from the first pass stay
            // attached.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();

    }

}
