/*
 * Binds the second person name fields of a profile edit form to a ProfileEditViewModel in both
 * directions. executeBindings observes five sources on the model: first and last name validation
 * errors, the first and last name values, and an ObservableBoolean altOneEmpty that switches the
 * title, hint and container visibility. Each source owns a dirty bit and a registration slot, and
 * a rebind pushes values only for groups whose bits are set. Text watchers attached after
 * invalidateAll run the inverse listeners. These write typed text back into firstNameAlt1 or
 * lastNameAlt1, which marks those groups dirty again.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel4.ProfileEditViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

import adapters.TextBindingAdapter;

public class SecondPersonNameBinding extends FormFieldsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_2nd_Person_First_Name_label, 9);
        sViewsWithIds.put(R.id.tv_2nd_Person_Last_Name_label, 10);
        sViewsWithIds.put(R.id.tv_2nd_Person_First_Name_error_message, 11);
        sViewsWithIds.put(R.id.tv_2nd_Person_Last_Name_error_message, 12);
        sViewsWithIds.put(R.id.tv_2nd_Person_Last_Name_remind, 13);
    }
    // views
    @NonNull
    private final LinearLayout personalInfoContainer;
    @NonNull
    private final TextView proNameTitle;
    @NonNull
    private final TextView proNameHint;
    @NonNull
    private final LinearLayout proNameContainer;
    @NonNull
    private final LinearLayout secondLastNameContainer;
    // listeners
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        // Runs when firstInput's text changes through its watcher and copies the text into
        // firstNameAlt1; it does nothing while no view model or field is present.
        @Override
        public void onChange() {
            String firstNameValue = TextBindingAdapter.getTextValue(firstInput);
            ProfileEditViewModel viewModel = SecondPersonNameBinding.this.viewModel;

            if (viewModel != null) {
                MutableLiveData<String> firstName = viewModel.firstNameAlt1;
                if (firstName != null) {
                    firstName.setValue(firstNameValue);
                }
            }
        }
    };
    /**
     * Same path as firstNameListener, but from secondInput into lastNameAlt1.
     */
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastNameValue = TextBindingAdapter.getTextValue(secondInput);
            ProfileEditViewModel viewModel = SecondPersonNameBinding.this.viewModel;

            if (viewModel != null) {
                MutableLiveData<String> lastName = viewModel.lastNameAlt1;
                if (lastName != null) {
                    lastName.setValue(lastNameValue);
                }
            }
        }
    };
    /**
     * Feeds firstLabel's text into the same firstNameAlt1 as firstNameListener, so either view can
     * change that one value.
     */
    private InverseBindingListener alternateFirstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstNameAlt1Value = TextBindingAdapter.getTextValue(firstLabel);
            ProfileEditViewModel viewModel2 = SecondPersonNameBinding.this.viewModel;

            if (viewModel2 != null) {
                MutableLiveData<String> firstNameAlt1 = viewModel2.firstNameAlt1;
                if (firstNameAlt1 != null) {
                    firstNameAlt1.setValue(firstNameAlt1Value);
                }
            }
        }
    };
    /**
     * Counterpart for fourthLabel, writing into lastNameAlt1 just as lastNameListener does.
     */
    private InverseBindingListener alternateLastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastNameAlt1Value = TextBindingAdapter.getTextValue(fourthLabel);
            ProfileEditViewModel viewModel2 = SecondPersonNameBinding.this.viewModel;

            if (viewModel2 != null) {
                MutableLiveData<String> lastNameAlt1 = viewModel2.lastNameAlt1;
                if (lastNameAlt1 != null) {
                    lastNameAlt1.setValue(lastNameAlt1Value);
                }
            }
        }
    };
    // flag
    private long dirtyFlags = -1;

    public SecondPersonNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root){
        // 14 slots: 0 to 8 are the views that receive bound values, and 9 to 13 come from
        // sViewsWithIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 14,sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // check flag
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change made during this pass sets bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // init local variable
        ProfileEditViewModel viewModel = this.viewModel;

        // init value
        Pair<Boolean, String> lastNameErrorGetValue = null;
        LiveData<Pair<Boolean, String>> lastNameError = null;
        int proNameContainerVisibility = 0;
        int proNameHintVisibility = 0;
        ObservableBoolean altOneEmpty = null;
        boolean altOneEmptyGet = false;
        String proNameTitleTextHeader = null;
        Pair<Boolean, String> firstNameErrorGetValue = null;
        LiveData<Pair<Boolean, String>> firstNameError = null;
        String alternateFirstName = null;
        LiveData<String> firstNameAlt1 = null;
        String lastNameAlt1Get= null;
        LiveData<String> lastNameAlt1 = null;

        // Bits: 0x1 last name error, 0x2 altOneEmpty, 0x4 first name error, 0x8 first name, 0x10
        // last name, 0x20 view model replaced, 0x40 invalidateAll. Each group mask is its own bit
        // plus 0x60, for example 0x68 for the first name. A new model or full invalidation
        // therefore recomputes all five groups, while a single change recomputes one.
        if((dirtyFlags & 0x7fL) != 0){
            if((dirtyFlags & 0x61L) != 0){
                if (viewModel != null) {
                    lastNameError = viewModel.lastNameError;
                }
                // Slot 0 now observes the current lastNameError; with no model, null is registered
                // and the error value stays null.
                updateLiveDataRegistration(0, lastNameError);

                if (lastNameError != null) {
                    lastNameErrorGetValue = lastNameError.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    altOneEmpty = viewModel.altOneEmpty;
                }
                // Uses updateRegistration because altOneEmpty is an ObservableBoolean rather than
                // LiveData; its callbacks arrive as slot 1.
                updateRegistration(1, altOneEmpty);

                if (altOneEmpty != null) {
                    // A missing model or field leaves altOneEmptyGet false, which selects the
                    // non-edit title and shows proNameContainer.
                    altOneEmptyGet = altOneEmpty.get();
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if(altOneEmptyGet) {
                        dirtyFlags |= 0x1500L;
                    } else {
                        dirtyFlags |= 0xa80L;
                    }
                }

                // Worked case: altOneEmpty true hides proNameContainer, shows proNameHint and
                // secondLastNameContainer, and uses pro_name_2_title. False reverses all three
                // visibilities and uses v3_pro_name_2_title_non_edit.
                proNameContainerVisibility = altOneEmptyGet ? View.GONE : View.VISIBLE;

                // The string comes from the title view's own resources, so it follows that view's
                // configuration, such as its locale.
                Resources resources = proNameTitle.getResources();
                proNameTitleTextHeader = resources.getString(altOneEmptyGet ? R.string.pro_name_2_title : R.string.v3_pro_name_2_title_non_edit);

                proNameHintVisibility = altOneEmptyGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    firstNameError = viewModel.firstNameError;
                }
                updateLiveDataRegistration(2, firstNameError);

                if (firstNameError != null) {
                    firstNameErrorGetValue = firstNameError.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    firstNameAlt1 = viewModel.firstNameAlt1;
                }
                // Slot 3; this is the same LiveData the two first name inverse listeners write
                // into.
                updateLiveDataRegistration(3, firstNameAlt1);

                if (firstNameAlt1 != null) {
                    alternateFirstName = firstNameAlt1.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    lastNameAlt1 = viewModel.lastNameAlt1;
                }
                updateLiveDataRegistration(4, lastNameAlt1);

                if (lastNameAlt1 != null) {
                    lastNameAlt1Get = lastNameAlt1.getValue();
                }
            }
        }
        // bind value into view

        if((dirtyFlags & 0x68L) != 0){
            // One first name value fills both firstInput and firstLabel, so text typed into one
            // reaches the other through firstNameAlt1 and this group.
            TextBindingAdapter.setTextValue(firstInput, alternateFirstName);

            TextBindingAdapter.setTextValue(firstLabel, alternateFirstName);
        }

        // Only invalidateAll sets 0x40, so error setup and watchers are attached on the first pass
        // after construction and not again when the model changes. The listeners read
        // this.viewModel each time they run, so they still reach a model set later.
        if((dirtyFlags & 0x40L) != 0){
            V3EditTextWithDelayedErrorState.setKeepErrorVisible(firstInput, true);

            // Links firstInput to its error message view; that id is in sViewsWithIds, so the view
            // belongs to this layout.
            V3EditTextWithDelayedErrorState.setErrorViewId(firstInput, R.id.tv_2nd_Person_First_Name_error_message);

            // Each view is paired with the inverse listener that reads that same view: firstInput,
            // secondInput, firstLabel and fourthLabel in turn.
            TextBindingAdapter.setTextWatcher(firstInput, null, null, null, firstNameListener);

            V3EditTextWithDelayedErrorState.setKeepErrorVisible(secondInput, true);

            V3EditTextWithDelayedErrorState.setErrorViewId(secondInput, R.id.tv_2nd_Person_Last_Name_error_message);

            TextBindingAdapter.setTextWatcher(secondInput, null, null, null, lastNameListener);
            TextBindingAdapter.setTextWatcher(firstLabel, null, null, null, alternateFirstNameListener);
            TextBindingAdapter.setTextWatcher(fourthLabel, null, null, null, alternateLastNameListener);
        }
        if((dirtyFlags & 0x64L) != 0){
            // The Pair from firstNameError goes straight to the input; it is null while no model
            // or value exists.
            firstInput.setValidationMessage(firstNameErrorGetValue);
        }
        if((dirtyFlags & 0x70L) != 0){
            // Last name counterpart of the first name group: one value fills both secondInput and
            // fourthLabel.
            TextBindingAdapter.setTextValue(secondInput, lastNameAlt1Get);

            TextBindingAdapter.setTextValue(fourthLabel, lastNameAlt1Get);
        }
        if((dirtyFlags & 0x61L) != 0){
            secondInput.setValidationMessage(lastNameErrorGetValue);
        }
        if((dirtyFlags & 0x62L) != 0){
            TextBindingAdapter.setTextValue(proNameTitle, proNameTitleTextHeader);

            this.proNameHint.setVisibility(proNameHintVisibility);

            this.proNameContainer.setVisibility(proNameContainerVisibility);

            // Reuses the hint visibility, so this container is shown exactly when proNameHint is.
            this.secondLastNameContainer.setVisibility(proNameHintVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll(){
        synchronized (this) {
            // 0x40 is in every group mask and alone guards the listener setup, so this is the only
            // call that re-attaches the watchers.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ProfileEditViewModel viewModel){
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 reruns all five value groups and re-registers the sources on the new model, but
            // not the 0x40 setup group.
            dirtyFlags |= 0x20L;
        }
        // 205 is the same variable id that setVariable accepts.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // localFieldId is the slot used in executeBindings: 0 last name error, 1 altOneEmpty, 2
        // first name error, 3 first name, 4 last name. An unknown slot returns false and triggers
        // no rebind.
        switch(localFieldId){
            case 0:
                return onLastNameValidationChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 1:
                return onEditableChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onFirstNameValidationChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 3:
                return onFirstNameChanged((MutableLiveData<String>) object, fieldId);
            case 4:
                return onLastNameChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, Object value){
        boolean variableSet = true;
        if(205 == variable){
            setViewModel((ProfileEditViewModel) value );
        }
        else{
            // Any other variable id returns false, so the caller knows it was not applied.
            variableSet = false;
        }
        return variableSet;
    }

    // Listeners
    // true if field value is updated
    private boolean onEditableChanged(@NonNull ObservableBoolean observableFields, int fieldId){
        // Marks only the altOneEmpty bit, so the next pass refreshes the title, the hint and both
        // containers.
        switch (fieldId){
            case 0:{
                synchronized(this){
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    // true if field value is updated
    private boolean onFirstNameValidationChanged(@NonNull LiveData<Pair<Boolean, String>> variable, int fieldId){
        switch (fieldId){
            case 0:{
                synchronized(this){
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    // true if field value is updated
    private boolean onLastNameValidationChanged(@NonNull LiveData<Pair<Boolean, String>> variable, int fieldId){
        switch (fieldId){
            case 0:{
                synchronized(this){
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    // true if field value is updated
    private boolean onFirstNameChanged(@NonNull MutableLiveData<String> targetData, int fieldId){
        switch (fieldId){
            case 0:{
                synchronized(this){
                    // Also set after typing, because the inverse listeners write into
                    // firstNameAlt1 and that write reports a change here.
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    // true if field value is updated
    private boolean onLastNameChanged(@NonNull MutableLiveData<String> targetData, int fieldId){
        switch (fieldId){
            case 0:{
                synchronized(this){
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private SecondPersonNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {

        // Local field count 5 matches the five registration slots. Slots 7 and 8 are the two
        // error-state inputs handed to the parent along with label and message views, and 9 to 13
        // come from the id table.
        super(bindingComponent, root, 5, (V3EditTextWithDelayedErrorState) bindings[7], (V3EditTextWithDelayedErrorState) bindings[8],
                (TextView)bindings[4], (TextView)bindings[11],
                (TextView)bindings[9], (TextView)bindings[5],
                (TextView)bindings[12], (TextView)bindings[10],
                (TextView)bindings[13] );
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        // Slots 0 to 3 and 6 hold views that only this class updates, so they are kept here rather
        // than in the parent.
        this.personalInfoContainer = (LinearLayout) bindings[0];
        this.personalInfoContainer.setTag(null);
        this.proNameTitle = (TextView) bindings[1];
        this.proNameTitle.setTag(null);
        this.proNameHint = (TextView) bindings[2];
        this.proNameHint.setTag(null);
        this.proNameContainer = (LinearLayout) bindings[3];
        this.proNameContainer.setTag(null);
        this.secondLastNameContainer = (LinearLayout) bindings[6];
        this.secondLastNameContainer.setTag(null);
        this.firstLabel.setTag(null);
        this.fourthLabel.setTag(null);
        setRootTag(root);
        // Queues the first pass with 0x40, which covers every group and attaches the watchers.
        invalidateAll();
    }
}
