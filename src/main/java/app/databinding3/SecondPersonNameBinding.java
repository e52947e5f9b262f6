/*
 * Binds a first-name and last-name pair to a profile-edit view model in both directions.
 * executeBindings pushes firstNameAlt1 and lastNameAlt1 into two text views each, and shows one of
 * two layouts depending on altOneEmpty. Four inverse listeners write user edits in those same
 * views back to the LiveData. Changes are tracked as bits in dirtyFlags: 1 for altOneEmpty, 2 for
 * firstNameAlt1, 4 for lastNameAlt1, 8 for a new view model and 16 for invalidateAll. Each section
 * of executeBindings runs only when a bit it depends on is set.
 */
package app.databinding3;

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

public class SecondPersonNameBinding extends InputFormBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 are not listed because they are the views whose tags the constructor
        // clears; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_2nd_Person_First_Name_label, 7);
        sViewsWithIds.put(R.id.tv_2nd_Person_Last_Name_label, 8);
        sViewsWithIds.put(R.id.til_2nd_Person_First_Name, 9);
        sViewsWithIds.put(R.id.til_2nd_Person_Last_Name, 10);

    }

    private final LinearLayout rootLayout;
    private final LinearLayout firstNameLayout;
    private final LinearLayout lastNameLayout;
    /**
     * Copies text typed into inputFirst back into firstNameAlt1. If the view model or its LiveData
     * is null, the edit is dropped.
     */
    private InverseBindingListener firstNameEditListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstName = TextBindingAdapter.getTextString(inputFirst);
            ProfileEditViewModel viewmodel = viewModel;
            if (viewmodel != null) {
                MutableLiveData<String> data = viewmodel.firstNameAlt1;
                if (data != null) {
                    data.setValue(firstName);
                }
            }
        }
    };
    private InverseBindingListener lastNameEditListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastName = TextBindingAdapter.getTextString(inputSecond);
            ProfileEditViewModel viewmodel = viewModel;
            if (viewmodel != null) {
                MutableLiveData<String> data = viewmodel.lastNameAlt1;
                if (data != null) {
                    data.setValue(lastName);
                }
            }
        }
    };
    /**
     * labelFirst feeds the same LiveData as inputFirst, so an edit in either view replaces the
     * first name that both views show after the next rebind. errorText is paired with inputSecond
     * on lastNameAlt1 in the same way.
     */
    private InverseBindingListener firstNameValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstName = TextBindingAdapter.getTextString(labelFirst);
            ProfileEditViewModel viewmodel = viewModel;
            if (viewmodel != null) {
                MutableLiveData<String> data = viewmodel.firstNameAlt1;
                if (data != null) {
                    data.setValue(firstName);
                }
            }
        }
    };
    private InverseBindingListener lastNameValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastName = TextBindingAdapter.getTextString(errorText);
            ProfileEditViewModel viewmodel = viewModel;
            if (viewmodel != null) {
                MutableLiveData<String> data = viewmodel.lastNameAlt1;
                if (data != null) {
                    data.setValue(lastName);
                }
            }
        }
    };
    /**
     * Starts with all bits set, so a binding is pending before the constructor's invalidateAll
     * narrows the flags to bit 16.
     */
    private long dirtyFlags = -1L;

    public SecondPersonNameBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent, root, ViewDataBinding.mapBindings(
                        bindingComponent, root, 11, sIncludes, sViewsWithIds
                )
        );
    }

    private SecondPersonNameBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // A local field count of 3 reserves registration slots 0, 1 and 2 for altOneEmpty,
        // firstNameAlt1 and lastNameAlt1, matching the ids that onFieldChange switches on.
        super(
                bindingComponent, root, 3, (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[6], (TextInputLayout) bindings[9],
                (TextInputLayout) bindings[10], (TextView) bindings[2], (TextView) bindings[7],
                (TextView) bindings[3], (TextView) bindings[8]
        );
        inputFirst.setTag(null);
        inputSecond.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        firstNameLayout = (LinearLayout) bindings[1];
        firstNameLayout.setTag(null);
        lastNameLayout = (LinearLayout) bindings[4];
        lastNameLayout.setTag(null);
        labelFirst.setTag(null);
        errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeVisibilityFlag(ObservableBoolean flag, int i) {
        // Field id 0 is what these observables report when their whole value changes. Other ids
        // return false, so no rebind follows. Bits 2 and 4 in the handlers below work the same way
        // for the two names.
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
                dirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeLastNameData(MutableLiveData<String> data, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int visibility1 = 0;
        int visibility2 = 0;
        String lastName = null;
        String firstName = null;
        ProfileEditViewModel viewmodel = viewModel;
        String fetchedFirstName = null;
        // Mask 31 covers all five bits. The inner masks are 25 (bits 1, 8, 16) for visibility, 26
        // (2, 8, 16) for the first name and 28 (4, 8, 16) for the last name. Example: if only
        // firstNameAlt1 changed, the flags are 2, so 2 & 25 is 0 and visibility is left alone,
        // while 2 & 26 rebinds the first name.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                ObservableBoolean flag = null;
                if (viewmodel != null) {
                    flag = viewmodel.altOneEmpty;
                }
                // Re-registering in slot 0 moves the listener to the current view model's flag. A
                // missing flag is left unobserved and reads as false.
                updateRegistration(0, flag);
                boolean data = false;
                if (flag != null) {
                    data = flag.get();
                }
                if ((dirtyFlags & 25) != 0) {
                    if (data) {
                        dirtyFlags |= 320;
                    } else {
                        dirtyFlags |= 160;
                    }
                }
                // If altOneEmpty is true, firstNameLayout is hidden and lastNameLayout is shown;
                // false, or no view model, gives the reverse.
                visibility1 = data ? View.GONE : View.VISIBLE;
                visibility2 = data ? View.VISIBLE : View.GONE;
            }
            String firstNameCandidate = ((dirtyFlags & 26) == 0) ? null : null;
            if ((dirtyFlags & 26) != 0) {
                LiveData<String> data = null;
                if (viewmodel != null) {
                    data = viewmodel.firstNameAlt1;
                }
                // LiveData changes reach onFieldChange through this registration only once a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    fetchedFirstName = data.getValue();
                }
                firstNameCandidate = fetchedFirstName;
            }
            String lastNameCandidate = ((dirtyFlags & 28) == 0) ? null : null;
            if ((dirtyFlags & 28) != 0) {
                LiveData<String> data = null;
                if (viewmodel != null) {
                    data = viewmodel.lastNameAlt1;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    lastName = data.getValue();
                }
                lastNameCandidate = lastName;
            }
            lastName = lastNameCandidate;
            firstName = firstNameCandidate;
        }
        if ((dirtyFlags & 26) != 0) {
            TextBindingAdapter.setTextString(inputFirst, firstName);
            TextBindingAdapter.setTextString(labelFirst, firstName);
        }
        if ((dirtyFlags & 16) != 0) {
            // Watchers are attached only under bit 16, so setting a new view model does not attach
            // them again. The listeners read viewModel at each edit, so they follow whichever
            // model is current.
            TextBindingAdapter.setTextWatcher(inputFirst, null, null, null, firstNameEditListener);
            TextBindingAdapter.setTextWatcher(inputSecond, null, null, null, lastNameEditListener);
            TextBindingAdapter.setTextWatcher(labelFirst, null, null, null, firstNameValueListener);
            TextBindingAdapter.setTextWatcher(errorText, null, null, null, lastNameValueListener);
        }
        if ((dirtyFlags & 28) != 0) {
            TextBindingAdapter.setTextString(inputSecond, lastName);
            TextBindingAdapter.setTextString(errorText, lastName);
        }
        if ((dirtyFlags & 25) != 0) {
            firstNameLayout.setVisibility(visibility1);
            lastNameLayout.setVisibility(visibility2);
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
            // Replaces the flags rather than ORing into them, because bit 16 alone passes every
            // mask in executeBindings.
            this.dirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    public void setViewModel(ProfileEditViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 8 passes every section mask, so the next pass re-reads and re-registers all
            // three observables from the new model.
            this.dirtyFlags |= 8L;
        }

        // Notifies observers of the binding under the same id that setVariable accepts, then
        // schedules the pass.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the registration slots given to updateRegistration and
        // updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 2:
                return this.onChangeLastNameData((MutableLiveData<String>) object, fieldId);

            case 1:
                return this.onChangeFirstNameData((MutableLiveData<String>) object, fieldId);

            case 0:
                return this.onChangeVisibilityFlag((ObservableBoolean) object, fieldId);
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (205 == variableId) {
            setViewModel((ProfileEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
