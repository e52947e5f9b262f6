/*
 * Binds firstNameAlt2 and lastNameAlt2 to two text views each, in both directions. It swaps two
 * layouts on altTwoEmpty and hides the whole root unless both names are non-empty. dirtyFlags bits
 * are 1 for altTwoEmpty, 2 for lastNameAlt2, 4 for firstNameAlt2, 8 for a new view model and 16
 * for invalidateAll. Registration slot 1 is the last name and slot 2 the first name. Inverse
 * listeners write user edits back to the same LiveData.
 */
package app.databinding3;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel4.ProfileEditViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;

import adapters.TextBindingAdapter;

public class ThirdPersonNameBinding extends ThirdPersonNameBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 are the views whose layout tags the constructor clears; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_3rd_Person_First_Name_label, 7);
        sViewsWithIds.put(R.id.tv_3rd_Person_Last_Name_label, 8);
        sViewsWithIds.put(R.id.til_3rd_Person_First_Name, 9);
        sViewsWithIds.put(R.id.til_3rd_Person_Last_Name, 10);

    }

    private final LinearLayout rootLayout;
    private final LinearLayout firstNameLayout2;
    private final LinearLayout lastNameLayout2;
    /**
     * Edits in either firstNameEdit or firstNameValue go to firstNameAlt2. If the view model or
     * its LiveData is null, the edit is dropped.
     */
    private InverseBindingListener firstNameEditListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstName = TextBindingAdapter.getTextString(firstNameEdit);
            ProfileEditViewModel viewmodel = viewModel;
            if (viewmodel != null) {
                MutableLiveData<String> data = viewmodel.firstNameAlt2;
                if (data != null) {
                    data.setValue(firstName);
                }
            }
        }
    };
    /**
     * lastNameEdit and lastNameValue likewise both feed lastNameAlt2.
     */
    private InverseBindingListener lastNameEditListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastName = TextBindingAdapter.getTextString(lastNameEdit);
            ProfileEditViewModel viewmodel = viewModel;
            if (viewmodel != null) {
                MutableLiveData<String> data = viewmodel.lastNameAlt2;
                if (data != null) {
                    data.setValue(lastName);
                }
            }
        }
    };
    private InverseBindingListener firstNameValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstName = TextBindingAdapter.getTextString(firstNameValue);
            ProfileEditViewModel viewmodel = viewModel;
            if (viewmodel != null) {
                MutableLiveData<String> data = viewmodel.firstNameAlt2;
                if (data != null) {
                    data.setValue(firstName);
                }
            }
        }
    };
    private InverseBindingListener lastNameValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastName = TextBindingAdapter.getTextString(lastNameValue);
            ProfileEditViewModel viewmodel = viewModel;
            if (viewmodel != null) {
                MutableLiveData<String> data = viewmodel.lastNameAlt2;
                if (data != null) {
                    data.setValue(lastName);
                }
            }
        }
    };
    private long dirtyFlags = -1L;

    public ThirdPersonNameBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent, root, ViewDataBinding.mapBindings(
                        bindingComponent, root, 11, sIncludes, sViewsWithIds
                )
        );
    }

    private ThirdPersonNameBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // A count of 3 reserves slot 0 for altTwoEmpty, slot 1 for lastNameAlt2 and slot 2 for
        // firstNameAlt2. The firstNameLayout and lastNameLayout passed here are the text input
        // layouts at slots 9 and 10, separate from the LinearLayouts firstNameLayout2 and
        // lastNameLayout2.
        super(
                bindingComponent, root, 3, (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[6], (TextInputLayout) bindings[9],
                (TextInputLayout) bindings[10], (TextView) bindings[2], (TextView) bindings[7],
                (TextView) bindings[3], (TextView) bindings[8]
        );
        firstNameEdit.setTag(null);
        lastNameEdit.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        firstNameLayout2 = (LinearLayout) bindings[1];
        firstNameLayout2.setTag(null);
        lastNameLayout2 = (LinearLayout) bindings[4];
        lastNameLayout2.setTag(null);
        firstNameValue.setTag(null);
        lastNameValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeVisibilityFlag(ObservableBoolean flag, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeFirstNameData(MutableLiveData<String> data, int i) {
        if (i == 0) {
            synchronized (this) {
                // Bit 4 reruns the first-name text (mask 28) and the root visibility check (mask
                // 30).
                dirtyFlags |= 4;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeLastNameData(MutableLiveData<String> data, int i) {
        if (i == 0) {
            synchronized (this) {
                // Bit 2 reruns the last-name text (mask 26) and also the root visibility check
                // (mask 30), because hiding the root depends on both names.
                dirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are taken and cleared under the lock, so changes that arrive mid-pass set new
        // bits for another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int visibility1 = 0;
        int visibility2 = 0;
        boolean firstNameEmpty = false;
        boolean lastNameEmpty = false;
        String firstName = null;
        String lastName = null;
        int rootLayoutVisibility = 0;
        ProfileEditViewModel viewmodel = viewModel;
        String fetchedLastName = null;
        // Masks: 25 (bits 1, 8, 16) drives the layout swap, 26 (2, 8, 16) the last name, 28 (4, 8,
        // 16) the first-name text and 30 (2, 4, 8, 16) the root visibility. Example: flags of 2
        // pass 26 and 30 but not 28, so firstNameAlt2 is re-read for the visibility check while
        // its text views stay as they are.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                ObservableBoolean flag = null;
                if (viewmodel != null) {
                    flag = viewmodel.altTwoEmpty;
                }
                // Re-registering slot 0 follows the current view model's flag. With no view model
                // nothing is observed and the flag reads false.
                updateRegistration(0, flag);
                boolean data = false;
                if (flag != null) {
                    data = flag.get();
                }
                if ((dirtyFlags & 25) != 0) {
                    if (data) {
                        dirtyFlags |= 4352;
                    } else {
                        dirtyFlags |= 2176;
                    }
                }
                // If altTwoEmpty is true, firstNameLayout2 is hidden and lastNameLayout2 is shown;
                // false gives the reverse.
                visibility1 = data ? View.GONE : View.VISIBLE;
                visibility2 = data ? View.VISIBLE : View.GONE;
            }
            String lastNameCandidate = ((dirtyFlags & 26) == 0) ? null : null;
            if ((dirtyFlags & 26) != 0) {
                LiveData<String> data = null;
                if (viewmodel != null) {
                    data = viewmodel.lastNameAlt2;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    fetchedLastName = data.getValue();
                }
                lastNameCandidate = fetchedLastName;
            }
            String firstNameCandidate = ((dirtyFlags & 30) == 0) ? null : null;
            // The first name is read whenever either name, the model or the whole binding changed,
            // because the root visibility below needs it.
            if ((dirtyFlags & 30) != 0) {
                LiveData<String> data = null;
                if (viewmodel != null) {
                    data = viewmodel.firstNameAlt2;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    firstName = data.getValue();
                }
                firstNameCandidate = firstName;
                firstNameEmpty = TextUtils.isEmpty(firstNameCandidate);
                if ((dirtyFlags & 30) != 0) {
                    // Bit 64 marks an empty first name and bit 32 a non-empty one. Only bit 32 is
                    // tested below, to decide whether the last name must be checked.
                    if (firstNameEmpty) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
            }
            firstName = firstNameCandidate;
            lastName = lastNameCandidate;
        }
        // Reached only for a non-empty first name. The last name is read again here so its
        // emptiness is known even when only the first name changed and the last-name section above
        // was skipped.
        if ((dirtyFlags & 32) != 0) {
            LiveData<String> data = null;
            if (viewmodel != null) {
                data = viewmodel.lastNameAlt2;
            }
            updateLiveDataRegistration(1, data);
            if (data != null) {
                lastName = data.getValue();
            }
            lastNameEmpty = TextUtils.isEmpty(lastName);
        }
        if ((dirtyFlags & 30) != 0) {
            boolean data = false;
            // The root is hidden if either name is empty. With first "" it is GONE without
            // checking the last name. With first "Ann" and last "", the bit 32 path finds
            // lastNameEmpty true and it is GONE. TextUtils.isEmpty treats null as empty, so a
            // missing view model also hides it.
            if (firstNameEmpty) {
                data = firstNameEmpty;
            } else {
                data = lastNameEmpty;
            }
            if ((dirtyFlags & 30) != 0) {
                if (data) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            rootLayoutVisibility = data ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 28) != 0) {
            TextBindingAdapter.setTextString(firstNameEdit, firstName);
            TextBindingAdapter.setTextString(firstNameValue, firstName);
        }
        if ((dirtyFlags & 16) != 0) {
            // Attached only under bit 16, so a new view model does not attach them again. The
            // listeners read viewModel at each edit.
            TextBindingAdapter.setTextWatcher(firstNameEdit, null, null, null, firstNameEditListener);
            TextBindingAdapter.setTextWatcher(lastNameEdit, null, null, null, lastNameEditListener);
            TextBindingAdapter
                    .setTextWatcher(firstNameValue, null, null, null, firstNameValueListener);
            TextBindingAdapter
                    .setTextWatcher(lastNameValue, null, null, null, lastNameValueListener);
        }
        if ((dirtyFlags & 26) != 0) {
            TextBindingAdapter.setTextString(lastNameEdit, lastName);
            TextBindingAdapter.setTextString(lastNameValue, lastName);
        }
        if ((dirtyFlags & 30) != 0) {
            rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 25) != 0) {
            firstNameLayout2.setVisibility(visibility1);
            lastNameLayout2.setVisibility(visibility2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with bit 16 is enough, because 16 passes every section mask.
            this.dirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    public void setViewModel(ProfileEditViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 8 passes every section mask, so all three observables are re-read and
            // re-registered from the new model on the next pass.
            this.dirtyFlags |= 8L;
        }

        // Uses the same id that setVariable accepts, then schedules the pass.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases match the registration slots used in executeBindings: 1 is lastNameAlt2 and 2 is
        // firstNameAlt2.
        switch (localFieldId) {
            case 2:
                return this.onChangeFirstNameData((MutableLiveData<String>) object, fieldId);

            case 1:
                return this.onChangeLastNameData((MutableLiveData<String>) object, fieldId);

            case 0:
                return this.onChangeVisibilityFlag((ObservableBoolean) object, fieldId);
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 205 is applied; any other id returns false.
        if (205 == variableId) {
            setViewModel((ProfileEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
