/*
 * Shows four String LiveData values of ProfileEditViewModel in four TextViews, one way only:
 * birthMonth in firstText, firstName in secondText, lastName in thirdText and prefix in
 * fourthText. Each LiveData has its own observer slot and dirty bit, so a change to one value
 * rewrites only its view, while a new model or a full invalidate rewrites all four.
 * executeBindings takes the bits under the lock, re-reads and re-registers the affected LiveData,
 * then sets the texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.viewmodel4.ProfileEditViewModel;

public class ViewModelTextBinding2 extends ViewModelTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // No included layouts and no id lookups: mapBindings fills the five slots from the layout
        // alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit meanings: 0x1 is lastName (slot 0), 0x2 birthMonth (slot 1), 0x4 firstName (slot 2), 0x8
     * prefix (slot 3), 0x10 a new view model and 0x20 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public ViewModelTextBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewModelTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed out of slot order: slot 4 becomes firstText, slot 2 secondText,
        // slot 3 thirdText and slot 1 fourthText, with the root layout in slot 0.
        super(bindingComponent, root, 4
                , (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[1]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone lies inside all four masks (0x31, 0x32, 0x34 and 0x38), so a full
                // invalidate rebinds every text.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 205 is handled, routed to setViewModel; any other id returns false.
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
            // 0x10 also lies in all four masks, so a new model re-reads each LiveData and
            // registers the new model's field in each slot.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order follows the LiveData, not the views: slot 0 is lastName for thirdText, and
        // slots 1 to 3 are birthMonth, firstName and prefix. Only fieldId 0 marks a bit and
        // returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeThirdText((LiveData) object, fieldId);
            case 1 :
                return onChangeFirstText((LiveData) object, fieldId);
            case 2 :
                return onChangeSecondText((LiveData) object, fieldId);
            case 3 :
                return onChangeFourthText((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThirdText(LiveData ThirdText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstText(LiveData FirstText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondText(LiveData SecondText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthText(LiveData FourthText, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared together under the lock, so a value posted mid-pass
            // is kept for the next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> thirdTextViewModelLastName = null;
        java.lang.String androidxLifecycleLiveDataGetValueJavaLangCharSequenceViewModelLastName = null;
        app.viewmodel4.ProfileEditViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> firstTextViewModelBirthMonth = null;
        java.lang.String androidxLifecycleLiveDataGetValueJavaLangCharSequenceViewModelBirthMonth = null;
        androidx.lifecycle.LiveData<java.lang.String> secondTextViewModelFirstName = null;
        java.lang.String androidxLifecycleLiveDataGetValueJavaLangCharSequenceViewModelFirstName = null;
        androidx.lifecycle.LiveData<java.lang.String> fourthTextViewModelPrefix = null;
        java.lang.String androidxLifecycleLiveDataGetValueJavaLangCharSequenceViewModelPrefix = null;

        // 0x3f is the union of every bit. With none set the read stage is skipped, and since each
        // setText below sits under a narrower mask, nothing is written.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Worked example: lastName changing gives 0x1. 0x1 & 0x31 is nonzero, but 0x1 & 0x32,
            // 0x34 and 0x38 are all 0, so only lastName is re-read and only thirdText is set.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.lastName
                    thirdTextViewModelLastName = ((viewModel) != null) ? viewModel.lastName : null;
                    // With no model this registers null for slot 0, and the null value later goes
                    // to setText for thirdText.
                    updateLiveDataRegistration(0, thirdTextViewModelLastName);


                    if (thirdTextViewModelLastName != null) {
                        // read androidx.lifecycle.LiveData.getValue() viewModel.lastName
                        androidxLifecycleLiveDataGetValueJavaLangCharSequenceViewModelLastName = thirdTextViewModelLastName.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.birthMonth
                    firstTextViewModelBirthMonth = ((viewModel) != null) ? viewModel.birthMonth : null;
                    updateLiveDataRegistration(1, firstTextViewModelBirthMonth);


                    if (firstTextViewModelBirthMonth != null) {
                        // read androidx.lifecycle.LiveData.getValue() viewModel.birthMonth
                        androidxLifecycleLiveDataGetValueJavaLangCharSequenceViewModelBirthMonth = firstTextViewModelBirthMonth.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.firstName
                    secondTextViewModelFirstName = ((viewModel) != null) ? viewModel.firstName : null;
                    updateLiveDataRegistration(2, secondTextViewModelFirstName);


                    if (secondTextViewModelFirstName != null) {
                        // read androidx.lifecycle.LiveData.getValue() viewModel.firstName
                        androidxLifecycleLiveDataGetValueJavaLangCharSequenceViewModelFirstName = secondTextViewModelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.prefix
                    fourthTextViewModelPrefix = ((viewModel) != null) ? viewModel.prefix : null;
                    updateLiveDataRegistration(3, fourthTextViewModelPrefix);


                    if (fourthTextViewModelPrefix != null) {
                        // read androidx.lifecycle.LiveData.getValue() viewModel.prefix
                        androidxLifecycleLiveDataGetValueJavaLangCharSequenceViewModelPrefix = fourthTextViewModelPrefix.getValue();
                    }
            }
        }
        // Each setText uses the same mask as its read, so a view is written only in passes where
        // its value was just re-read.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, androidxLifecycleLiveDataGetValueJavaLangCharSequenceViewModelBirthMonth);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, androidxLifecycleLiveDataGetValueJavaLangCharSequenceViewModelFirstName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, androidxLifecycleLiveDataGetValueJavaLangCharSequenceViewModelLastName);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, androidxLifecycleLiveDataGetValueJavaLangCharSequenceViewModelPrefix);
        }
    }
}
