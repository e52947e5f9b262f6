/*
 * Two-way binds a third person's alternate first and last name on the profile edit form. The view
 * model's firstNameAlt2 and lastNameAlt2 LiveData are each shown in an edit field and a label
 * view. Text watchers write edits back into the same LiveData, and that change marks the binding
 * dirty and rewrites both views. The altName2Empty flag switches between the mobile and other-name
 * layouts, and the full-name layout shows only when both names are non-empty. Observers sit at
 * local fields 0 (flag), 1 (last name) and 2 (first name).
 */
package app.binding10;

import android.text.TextUtils;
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

import adapters.TextBindingAdapter;
import app.profile.viewmodel.EditProfileViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;

public class ThirdPersonNameBinding extends ContactFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Reads the first-name edit field's text and stores it in firstNameAlt2, doing nothing when
     * the view model or that LiveData is null. Storing the value fires onChangeFirstNameLiveData,
     * which queues a rebind.
     */
    private InverseBindingListener firstNameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextBindingAdapter.getTextString(ThirdPersonNameBinding.this.firstNameEdit);
            final EditProfileViewModel viewModel = ThirdPersonNameBinding.this.viewModel;
            if (viewModel != null) {
                final MutableLiveData<String> firstNameAlt2 = viewModel.firstNameAlt2;
                if (firstNameAlt2 != null) {
                    firstNameAlt2.setValue(text);
                }
            }
        }
    };
    /**
     * Same as the first-name listener, for lastNameEdit and lastNameAlt2.
     */
    private InverseBindingListener lastNameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextBindingAdapter.getTextString(ThirdPersonNameBinding.this.lastNameEdit);
            final EditProfileViewModel viewModel = ThirdPersonNameBinding.this.viewModel;
            if (viewModel != null) {
                final MutableLiveData<String> lastNameAlt2 = viewModel.lastNameAlt2;
                if (lastNameAlt2 != null) {
                    lastNameAlt2.setValue(text);
                }
            }
        }
    };
    /**
     * Writes firstNameLabel's text into the same LiveData as the edit field, so either view can
     * update the first name.
     */
    private InverseBindingListener secondFirstNameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextBindingAdapter.getTextString(ThirdPersonNameBinding.this.firstNameLabel);
            final EditProfileViewModel viewModel = ThirdPersonNameBinding.this.viewModel;
            if (viewModel != null) {
                final MutableLiveData<String> firstNameAlt2 = viewModel.firstNameAlt2;
                if (firstNameAlt2 != null) {
                    firstNameAlt2.setValue(text);
                }
            }
        }
    };
    /**
     * Mirror of that listener for lastNameLabel and lastNameAlt2.
     */
    private InverseBindingListener secondLastNameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextBindingAdapter.getTextString(ThirdPersonNameBinding.this.lastNameLabel);
            final EditProfileViewModel viewModel = ThirdPersonNameBinding.this.viewModel;
            if (viewModel != null) {
                final MutableLiveData<String> lastNameAlt2 = viewModel.lastNameAlt2;
                if (lastNameAlt2 != null) {
                    lastNameAlt2.setValue(text);
                }
            }
        }
    };
    /**
     * Slot 0; its visibility follows the check that both names are non-empty.
     */
    @NonNull
    private final LinearLayout fullNameLayout;
    /**
     * Slot 1, hidden when altName2Empty is true.
     */
    @NonNull
    private final LinearLayout mobileLayout;
    /**
     * Slot 4, shown only when altName2Empty is true.
     */
    @NonNull
    private final LinearLayout otherNameLayout;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 10; the tagged views fill slots 0 to 6, so mapBindings is asked for 11.
        ThirdPersonNameBinding.sViewsWithIds.put(R.id.tv_3rd_Person_First_Name_label, 7);
        ThirdPersonNameBinding.sViewsWithIds.put(R.id.tv_3rd_Person_Last_Name_label, 8);
        ThirdPersonNameBinding.sViewsWithIds.put(R.id.til_3rd_Person_First_Name, 9);
        ThirdPersonNameBinding.sViewsWithIds.put(R.id.til_3rd_Person_Last_Name, 10);
    }
    
    /**
     * Input bits: 0x1 altName2Empty, 0x2 last name LiveData, 0x4 first name LiveData, 0x8 view
     * model, 0x10 full rebind. Higher bits are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    
    public ThirdPersonNameBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, ThirdPersonNameBinding.sIncludes, ThirdPersonNameBinding.sViewsWithIds));
    }
    
    /**
     * Only field id 0, a change of the whole observable, marks the flag dirty. Other ids return
     * false and cause no rebind.
     */
    private boolean onChangeViewModelFlag(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeFirstNameLiveData(final MutableLiveData<String> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Local field 1 maps to bit 0x2, not 0x1, because bit 0x1 belongs to the flag at local field
     * 0.
     */
    private boolean onChangeLastNameLiveData(final MutableLiveData<String> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(@Nullable final EditProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(220);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final EditProfileViewModel viewModel = this.viewModel;
        // Starts true, so an empty or missing first name hides the full-name row without the last
        // name being checked.
        boolean hideFullName = true;
        int mobileVisibility;
        int otherNameVisibility;
        LiveData<String> lastNameLiveData;
        String firstName;
        boolean firstNameEmpty;
        String lastName;
        if ((mDirtyFlags & 0x1FL) != 0x0L) {
            // 0x19 covers the flag, the view model and a full rebind, the inputs the two layout
            // visibilities depend on.
            final long flagDirty = mDirtyFlags & 0x19L;
            if (flagDirty != 0x0L) {
                ObservableBoolean observableBoolean;
                if (viewModel != null) {
                    observableBoolean = viewModel.altName2Empty;
                }
                else {
                    observableBoolean = null;
                }
                // Registers the observable at local field 0, or drops the old one when null, so a
                // replaced view model's flag stops notifying.
                this.updateRegistration(0, observableBoolean);
                boolean flag;
                if (observableBoolean != null) {
                    flag = observableBoolean.get();
                }
                else {
                    // With no view model the flag reads false, which makes mobileLayout visible
                    // and otherNameLayout gone.
                    flag = false;
                }
                if (flagDirty != 0x0L) {
                    if (flag) {
                        // These bits record on the local copy which branch the flag took;
                        // this.mDirtyFlags was already cleared above.
                        mDirtyFlags |= 0x100L | 0x1000L;
                    }
                    else {
                        mDirtyFlags |= 0x80L | 0x800L;
                    }
                }
                // For example, flag true gives mobile GONE and other name VISIBLE.
                mobileVisibility = flag ? View.GONE : View.VISIBLE;
                otherNameVisibility = flag ? View.VISIBLE : View.GONE;
            }
            else {
                // 0 is View.VISIBLE, but these values are applied only under mask 0x19, which is
                // clear on this path.
                mobileVisibility = 0;
                otherNameVisibility = 0;
            }
            // 0x1A covers the last name, the view model and a full rebind.
            if ((mDirtyFlags & 0x1AL) != 0x0L) {
                if (viewModel != null) {
                    lastNameLiveData = viewModel.lastNameAlt2;
                }
                else {
                    lastNameLiveData = null;
                }
                this.updateLiveDataRegistration(1, lastNameLiveData);
                if (lastNameLiveData != null) {
                    lastName = lastNameLiveData.getValue();
                }
                else {
                    lastName = null;
                }
            }
            else {
                lastNameLiveData = null;
                lastName = null;
            }
            // 0x1E covers the first name, the last name, the view model and a full rebind. The
            // last-name bit is included because the full-name check needs both names.
            final long firstNameDirty = mDirtyFlags & 0x1EL;
            if (firstNameDirty != 0x0L) {
                LiveData<String> firstNameLiveData;
                if (viewModel != null) {
                    firstNameLiveData = viewModel.firstNameAlt2;
                }
                else {
                    firstNameLiveData = null;
                }
                this.updateLiveDataRegistration(2, firstNameLiveData);
                if (firstNameLiveData != null) {
                    firstName = firstNameLiveData.getValue();
                }
                else {
                    firstName = null;
                }
                firstNameEmpty = TextUtils.isEmpty(firstName);
                if (firstNameDirty != 0x0L) {
                    if (firstNameEmpty) {
                        mDirtyFlags |= 0x40L;
                    }
                    else {
                        // 0x20 means the first name is non-empty, the only case in which the last
                        // name is checked below.
                        mDirtyFlags |= 0x20L;
                    }
                }
            }
            else {
                // The false here is not consulted, because the full-name block below is gated by
                // the same 0x1E mask and is skipped.
                firstName = null;
                firstNameEmpty = false;
            }
        }
        else {
            firstName = null;
            lastNameLiveData = null;
            lastName = null;
            mobileVisibility = 0;
            firstNameEmpty = false;
            otherNameVisibility = 0;
        }
        boolean lastNameEmpty;
        // Reached only when the first name is non-empty, it re-reads lastNameAlt2 because the
        // earlier read ran only under 0x1A. For example, a first-name-only change (0x4) skipped
        // that read, so lastName was still null here.
        if ((mDirtyFlags & 0x20L) != 0x0L) {
            if (viewModel != null) {
                lastNameLiveData = viewModel.lastNameAlt2;
            }
            this.updateLiveDataRegistration(1, lastNameLiveData);
            if (lastNameLiveData != null) {
                lastName = lastNameLiveData.getValue();
            }
            lastNameEmpty = TextUtils.isEmpty(lastName);
        }
        else {
            lastNameEmpty = false;
        }
        final long fullNameDirty = mDirtyFlags & 0x1EL;
        int visibility;
        // Worked cases: first "Ann" and last "" gives GONE, first "Ann" and last "Lee" gives
        // VISIBLE, and a null first name gives GONE without a last-name read.
        if (fullNameDirty != 0x0L) {
            // The full name row is hidden when either name is empty
            if (!firstNameEmpty) {
                hideFullName = lastNameEmpty;
            }
            if (fullNameDirty != 0x0L) {
                mDirtyFlags |= hideFullName ? 0x400L : 0x200L;
            }
            visibility = hideFullName ? View.GONE : View.VISIBLE;
        }
        else {
            visibility = 0;
        }
        // 0x1C covers the first name, the view model and a full rebind; the edit field and the
        // label both receive the same value.
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            TextBindingAdapter.setText(this.firstNameEdit, firstName);
            TextBindingAdapter.setText(this.firstNameLabel, firstName);
        }
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            // The watchers are attached once per full rebind. Each later edit flows back through
            // the listeners above into the view model.
            TextBindingAdapter.setTextWatcher(this.firstNameEdit, null, null, null, this.firstNameChangeListener);
            TextBindingAdapter.setTextWatcher(this.lastNameEdit, null, null, null, this.lastNameChangeListener);
            TextBindingAdapter.setTextWatcher(this.firstNameLabel, null, null, null, this.secondFirstNameChangeListener);
            TextBindingAdapter.setTextWatcher(this.lastNameLabel, null, null, null, this.secondLastNameChangeListener);
        }
        // 0x1A: last name, view model or full rebind.
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            TextBindingAdapter.setText(this.lastNameEdit, lastName);
            TextBindingAdapter.setText(this.lastNameLabel, lastName);
        }
        if ((mDirtyFlags & 0x1EL) != 0x0L) {
            this.fullNameLayout.setVisibility(visibility);
        }
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            this.mobileLayout.setVisibility(mobileVisibility);
            this.otherNameLayout.setVisibility(otherNameVisibility);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeFirstNameLiveData((MutableLiveData<String>)object, fieldId);
            }
            case 1: {
                return this.onChangeLastNameLiveData((MutableLiveData<String>)object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelFlag((ObservableBoolean)object, fieldId);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (220 == variableId) {
            this.setViewModel((EditProfileViewModel)variable);
            return true;
        }
        return false;
    }
    
    private ThirdPersonNameBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, final Object[] array) {
        // 3 local fields hold the flag and the two name LiveData. Slots 5 and 6 are the edit
        // fields, 9 and 10 the input layouts from the id table, and 2, 7, 3 and 8 text views, all
        // in the base's parameter order.
        super(bindingComponent, view, 3, (TextInputEditText)array[5], (TextInputEditText)array[6], (TextInputLayout)array[9], (TextInputLayout)array[10], (TextView)array[2], (TextView)array[7], (TextView)array[3], (TextView)array[8]);
        firstNameEdit.setTag((Object)null);
        lastNameEdit.setTag((Object)null);
        this.fullNameLayout = (LinearLayout)array[0];
        this.fullNameLayout.setTag((Object)null);
        this.mobileLayout = (LinearLayout)array[1];
        this.mobileLayout.setTag((Object)null);
        this.otherNameLayout = (LinearLayout)array[4];
        this.otherNameLayout.setTag((Object)null);
        firstNameLabel.setTag((Object)null);
        lastNameLabel.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
