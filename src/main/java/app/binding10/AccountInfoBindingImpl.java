/*
 * Binds an EditProfileViewModel to four text views. The model's lastName, birthMonth, firstName
 * and prefix LiveData are each observed in their own slot, and a change to one of them sets one
 * dirty bit that refreshes one view. setViewModel and invalidateAll set bits that lie in every
 * mask, so they refresh all four views. The runtime calls onFieldChange on a value change and
 * later calls executeBindings, which reads and writes only what the mask selects.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import binding.TextBindingAdapter;
import app.profile.viewmodel.EditProfileViewModel;

public class AccountInfoBindingImpl extends AccountInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has no includes and no views looked up by id, so
        // all five views are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AccountInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AccountInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 gives one observer slot per LiveData, slots 0 to 3. The view slots are
        // passed out of order: slot 4 becomes firstValue, 2 fourthValue, 3 secondValue and 1
        // thirdValue.
        super(bindingComponent, root, 4
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondValue.setTag(null);
        this.thirdValue.setTag(null);
        this.firstValue.setTag(null);
        this.fourthValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask used by executeBindings (0x31, 0x32, 0x34, 0x38), so a
                // full invalidation refreshes all four views. It also overwrites the initial -1 of
                // mDirtyFlags.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // 220 is the variable id taken for the model. Any other id returns false and leaves
            // the model as it was, and a value of another type throws ClassCastException.
            if (220 == variableId) {
                setViewModel((EditProfileViewModel) variable);
            }
            else {
                variableSet = false;
            }
        
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four masks, so a new model, or null, re-reads every LiveData and
            // moves each observer to the new fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 lastName, 1 birthMonth,
        // 2 firstName, 3 prefix. An unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstValue((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeSecondValue((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeThirdValue((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeFourthValue((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstValue(LiveData<String> ViewModelLastName, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the bit and returns true to ask for a
        // rebind. The next three handlers follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondValue(LiveData<String> ViewModelBirthMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdValue(LiveData<String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthValue(LiveData<String> ViewModelPrefix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLastNameGet = null;
        String viewModelBirthMonthGet = null;
        String viewModelPrefixGet = null;
        EditProfileViewModel viewModel = mViewModel;
        String viewModelFirstNameGet = null;
        LiveData<String> viewModelLastName = null;
        LiveData<String> viewModelBirthMonth = null;
        LiveData<String> viewModelFirstName = null;
        LiveData<String> viewModelPrefix = null;

        // Each mask is one field bit plus 0x10 and 0x20. Example: only lastName changed, so the
        // flags are 0x1. 0x1 & 0x31 is nonzero while 0x32, 0x34 and 0x38 give zero, so only
        // secondValue is rewritten.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.lastName
                    viewModelLastName = viewModel.lastName;
                }
                // Registration runs even when the model is null, so slot 0 follows the current
                // LiveData and an earlier model's field stops causing rebinds.
                updateLiveDataRegistration(0, viewModelLastName);
                if (viewModelLastName != null) {
                    viewModelLastNameGet = viewModelLastName.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.birthMonth
                    viewModelBirthMonth = viewModel.birthMonth;
                }
                updateLiveDataRegistration(1, viewModelBirthMonth);
                if (viewModelBirthMonth != null) {
                    viewModelBirthMonthGet = viewModelBirthMonth.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.firstName
                    viewModelFirstName = viewModel.firstName;
                }
                updateLiveDataRegistration(2, viewModelFirstName);
                if (viewModelFirstName != null) {
                    viewModelFirstNameGet = viewModelFirstName.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.prefix
                    viewModelPrefix = viewModel.prefix;
                }
                updateLiveDataRegistration(3, viewModelPrefix);
                if (viewModelPrefix != null) {
                    viewModelPrefixGet = viewModelPrefix.getValue();
                }
        }
        // Writes use the same masks as the reads, so a null local left by a skipped field never
        // reaches a view. The pairing is birthMonth to firstValue, firstName to fourthValue,
        // lastName to secondValue and prefix to thirdValue.
        if ((dirtyFlags & 0x32L) != 0) {
            TextBindingAdapter.setText(this.firstValue, viewModelBirthMonthGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextBindingAdapter.setText(this.fourthValue, viewModelFirstNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextBindingAdapter.setText(this.secondValue, viewModelLastNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextBindingAdapter.setText(this.thirdValue, viewModelPrefixGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
