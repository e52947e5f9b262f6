/*
 * Implements the form binding: the public constructor maps the inflated layout into a 19-slot
 * array, hands named views to the parent binding, and keeps two frames and a progress bar itself.
 * Changes arrive through setViewModel, invalidateAll and onFieldChange, each of which sets bits in
 * mDirtyFlags under this object's lock and asks for a rebind. executeBindings later takes and
 * clears those bits, re-reads only the view model fields whose bits are set, re-registers
 * observation of them, and writes the values to views. Text typed into etAmount flows back the
 * other way, through inputChangeCallback into the view model's sessionToken.
 */
package app.telnera.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.telnera.TelneRaViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.lifestyle.telnera.view.widget.LSTelneRaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import adapters.TextBindingAdapter;

/**
 * Binds the views of the point conversion form to TelneRaViewModel. Each observed field
 * owns one bit in mDirtyFlags, so a change rebinds only the views that depend on that field.
 */
public class TelneRaFormBindingImpl2 extends TelneRaInputBinding  {

    /**
     * Null because this layout includes no other binding layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 8 to 18 of the bindings array, while slots 0 to 7 are located
     * by mapBindings through the views' layout tags, which is why those views get setTag(null) in
     * the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 8);
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(R.id.telneRaFormHeader, 10);
        sViewsWithIds.put(R.id.llContent, 11);
        sViewsWithIds.put(R.id.clContent, 12);
        sViewsWithIds.put(R.id.sv_mainContent, 13);
        sViewsWithIds.put(R.id.tv_header_title, 14);
        sViewsWithIds.put(R.id.tilCitibankCardNumber, 15);
        sViewsWithIds.put(R.id.tilAreaCode, 16);
        sViewsWithIds.put(R.id.tilMobile, 17);
        sViewsWithIds.put(R.id.ll_btn_container, 18);
    }
    // views
    @NonNull
    private final FrameLayout contentFrame;
    /**
     * Kept in this class rather than the parent, and executeBindings sets its visibility together
     * with progressBar from viewModel.loading.
     */
    @NonNull
    private final FrameLayout loadingFrame;
    @NonNull
    private final ProgressBar progressBar;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputChangeCallback = new InverseBindingListener() {
        // Copies the current etAmount text into viewModel.sessionToken, and when either the model
        // or that LiveData is null the text is dropped without error; an observed sessionToken
        // then reports back through onFieldChange case 3, which sets bit 0x8 so etAmount is
        // rebound from the stored value.
        @Override
        public void onChange() {
            // Inverse of viewModel.sessionToken
            String callbackArg_0 = TextBindingAdapter.getTextString(etAmount);
            // localize variables for thread safety
            TelneRaViewModel viewModel = TelneRaFormBindingImpl2.this.mViewModel;

            if ((viewModel) != (null)) {
                // viewModel.sessionToken
                MutableLiveData viewModelSessionToken = viewModel.getSessionToken();

                if ((viewModelSessionToken) != (null)) {
                    // viewModel.sessionToken.setValue(callbackArg_0)
                    viewModelSessionToken.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts as -1L with every bit set, but the constructor's invalidateAll overwrites it with
     * 0x80 before any binding runs, and every write takes the lock on this so bits set from
     * another thread are not lost between the read and the clear in executeBindings.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public TelneRaFormBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 19 slots, one for each index from 0 to 18 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private TelneRaFormBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable fields, matching localFieldId cases 0 to 5 in
        // onFieldChange and the registration indices used in executeBindings.
        super(bindingComponent, root, 6
            , (LSAppBar) bindings[9]
            , (LSFooterActionButton) bindings[5]
            , (ConstraintLayout) bindings[12]
            , (EditTextWithDelayedErrorState) bindings[2]
            , (EditTextWithDelayedErrorState) bindings[1]
            , (EditTextWithDelayedErrorState) bindings[3]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[11]
            , (LSTelneRaFormHeader) bindings[10]
            , (LinearLayout) bindings[8]
            , (ScrollView) bindings[13]
            , (TextInputLayout) bindings[16]
            , (TextInputLayout) bindings[15]
            , (TextInputLayout) bindings[17]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            );
        // Clears the tags mapBindings used to find these views, so none of them keeps its layout
        // tag afterward.
        this.btnContinue.setTag(null);
        this.etPoints.setTag(null);
        this.etAmount.setTag(null);
        this.etReference.setTag(null);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.loadingFrame = (FrameLayout) bindings[6];
        this.loadingFrame.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.tvSubtitle.setTag(null);
        // Marks the root view with this binding, and invalidateAll then schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x80 alone is enough because every section mask in
                // executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) contains 0x80; it also
                // turns on the one-time etAmount setup block.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the 0x80 left by the constructor until
            // the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 205 is the binding id of the view model variable
        if (205 == variableId) {
            setViewModel((TelneRaViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false, so the caller knows the
            // variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TelneRaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every section mask, so the next pass re-reads all six fields from the
            // new model and moves each registration onto it; 0x80 is not set here, so the etAmount
            // filters and watcher are not attached again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings (0 loading, 1 faqSpan, 2 formattedMobile, 3 sessionToken, 4
        // submitEnabled, 5 countryCode), so the case method names do not match the fields they
        // serve, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCardFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAreaCodeText((LiveData) object, fieldId);
            case 2 :
                return onChangeCitibankText((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeMobileText((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeFooterEnabledFlag((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeHeaderText((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardFlag(ObservableBoolean CardFlag, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the field dirty, and a change
        // reported for any other property id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAreaCodeText(LiveData AreaCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCitibankText(MutableLiveData CitibankText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMobileText(MutableLiveData MobileText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects only the 0xd0 section, which re-reads submitEnabled and updates just
     * btnContinue's enabled state.
     */
    private boolean onChangeFooterEnabledFlag(ObservableBoolean FooterEnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 selects only the 0xe0 section, so a change here rewrites etPoints from countryCode
     * and touches no other view.
     */
    private boolean onChangeHeaderText(MutableLiveData HeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a field that changes while views are being written
        // sets a fresh bit and asks for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TelneRaViewModel viewModel = mViewModel;
        // These defaults only matter when a section is skipped, and each view below is written
        // under the same mask as the read that feeds it, so a skipped default never reaches a
        // view.
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        CharSequence viewModelFaqSpanGetValueNullEmptyVi = null;
        String viewModelFormattedMobileGetValue = null;
        String viewModelSessionTokenGetValue = null;
        boolean viewModelSubmitEnabledGet = false;
        String viewModelCountryCodeGetValue = null;

        // 0xff covers the eight source bits, and bits above it are only set later inside this
        // method on the local copy.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: loading changes, onFieldChange sets 0x1, and 0x1 & 0xc1 is nonzero, so only
            // this section and the matching visibility writes at the end run.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel.loading
                    ObservableBoolean viewModelLoading = null;
                    // read viewModel.loading.get()
                    boolean viewModelLoadingGet = false;

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Re-registering on each pass keeps local field 0 attached to the current
                    // model's observable, and with a null model null is registered, so nothing is
                    // watched for that field.
                    updateRegistration(0, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelLoadingGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // read viewModel.loading.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelLoadingViewVISIBLEViewINVISIBLE = ((viewModelLoadingGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel.faqSpan
                    LiveData viewModelFaqSpan = null;
                    // read viewModel.faqSpan.getValue()
                    SpannableString viewModelFaqSpanGetValue = null;
                    // read viewModel.faqSpan.getValue() == null
                    boolean viewModelFaqSpanGetValueNull = false;

                    if (viewModel != null) {
                        // read viewModel.faqSpan
                        viewModelFaqSpan = viewModel.getFaqSpan();
                    }
                    updateLiveDataRegistration(1, viewModelFaqSpan);

                    if (viewModelFaqSpan != null) {
                        // read viewModel.faqSpan.getValue()
                        viewModelFaqSpanGetValue = (SpannableString) viewModelFaqSpan.getValue();
                    }

                    // A null span becomes an empty string, so tvSubtitle is cleared rather than
                    // handed null.
                    viewModelFaqSpanGetValueNull = (viewModelFaqSpanGetValue) == (null);
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(viewModelFaqSpanGetValueNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // read viewModel.faqSpan.getValue() == null ? "" : viewModel.faqSpan.getValue()
                    viewModelFaqSpanGetValueNullEmptyVi = ((viewModelFaqSpanGetValueNull) ? ("") : (viewModelFaqSpanGetValue));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel.formattedMobile
                    LiveData viewModelFormattedMobile = null;

                    if (viewModel != null) {
                        // read viewModel.formattedMobile
                        viewModelFormattedMobile = viewModel.getFormattedMobile();
                    }
                    updateLiveDataRegistration(2, viewModelFormattedMobile);

                    if (viewModelFormattedMobile != null) {
                        // read viewModel.formattedMobile.getValue()
                        viewModelFormattedMobileGetValue = (String) viewModelFormattedMobile.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel.sessionToken
                    LiveData viewModelSessionToken = null;

                    if (viewModel != null) {
                        // read viewModel.sessionToken
                        viewModelSessionToken = viewModel.getSessionToken();
                    }
                    updateLiveDataRegistration(3, viewModelSessionToken);

                    if (viewModelSessionToken != null) {
                        // read viewModel.sessionToken.getValue()
                        viewModelSessionTokenGetValue = (String) viewModelSessionToken.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel.submitEnabled
                    ObservableBoolean viewModelSubmitEnabled = null;

                    // The value stays false when the model or its submitEnabled is null, so the
                    // footer button is disabled in that case.
                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
                    updateRegistration(4, viewModelSubmitEnabled);

                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.submitEnabled.get()
                        viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read viewModel.countryCode
                    LiveData viewModelCountryCode = null;

                    if (viewModel != null) {
                        // read viewModel.countryCode
                        viewModelCountryCode = viewModel.getCountryCode();
                    }
                    updateLiveDataRegistration(5, viewModelCountryCode);

                    // With a null model or LiveData the value stays null, which TextView.setText
                    // shows as empty text in etPoints.
                    if (viewModelCountryCode != null) {
                        // read viewModel.countryCode.getValue()
                        viewModelCountryCodeGetValue = (String) viewModelCountryCode.getValue();
                    }
            }
        }
        // View writes follow all reads, each guarded by the mask of its read, so a view is touched
        // only when its source changed, the model was replaced, or a full rebind was requested.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.btnContinue.setFooterButtonEnabled(viewModelSubmitEnabledGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Set directly on the view, whereas etAmount, etReference and tvSubtitle go through
            // TextBindingAdapter.setText.
            this.etPoints.setText(viewModelCountryCodeGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextBindingAdapter.setText(this.etAmount, viewModelSessionTokenGetValue);
        }
        // 0x80 is set only by invalidateAll, so the input filters and the watcher that drives
        // inputChangeCallback are installed on full rebinds, first on the constructor's pass, and
        // in that pass etAmount's text has already been set above, before the watcher is attached.
        if ((dirtyFlags & 0x80L) != 0) {

            EditTextWithDelayedErrorState.applyInputFilters(this.etAmount, true);
            TextBindingAdapter.setTextWatcher(this.etAmount, null, null, null, inputChangeCallback);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextBindingAdapter.setText(this.etReference, viewModelFormattedMobileGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.loadingFrame.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
        }
        // Runs on faqSpan changes and model changes, giving the subtitle the span or the empty
        // string chosen above.
        if ((dirtyFlags & 0xc2L) != 0) {

            TextBindingAdapter.setText(this.tvSubtitle, viewModelFaqSpanGetValueNullEmptyVi);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.faqSpan
        flag 2 (0x4L): viewModel.formattedMobile
        flag 3 (0x8L): viewModel.sessionToken
        flag 4 (0x10L): viewModel.submitEnabled
        flag 5 (0x20L): viewModel.countryCode
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.faqSpan.getValue() != null
        flag 9 (0x200L): viewModel.faqSpan.getValue() == null
        flag 10 (0x400L): !viewModel.loading.get()
        flag 11 (0x800L): viewModel.loading.get()
    flag mapping end*/
}
