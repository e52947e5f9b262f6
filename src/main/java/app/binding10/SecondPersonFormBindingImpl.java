/*
 * Keeps the second person's name views in step with EditProfileViewModel both ways.
 * executeBindings pushes firstNameAlt1 into the first-name edit box and label, lastNameAlt1 into
 * the last-name pair, and uses altName1Empty to choose which of two rows is visible. Four inverse
 * listeners, attached on a full bind, write text from the edit boxes and labels back into the
 * matching LiveData. Model changes reach the views through onFieldChange, which sets a bit in the
 * shared dirtyFlags that executeBindings later reads and clears under the binding's lock.
 */
package app.binding10;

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
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;

import app.profile.viewmodel.EditProfileViewModel;

public class SecondPersonFormBindingImpl extends SecondPersonFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_2nd_Person_First_Name_label, 7);
    sViewsWithIds.put(R.id.tv_2nd_Person_Last_Name_label, 8);
    sViewsWithIds.put(R.id.til_2nd_Person_First_Name, 9);
    // Slots 7 to 10 are found by id; mapBindings fills slots 0 to 6 from the tags on bound views,
    // for 11 slots in all.
    sViewsWithIds.put(R.id.til_2nd_Person_Last_Name, 10);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final LinearLayout firstNameRow;

  @NonNull
  private final LinearLayout lastNameRow;

  /**
   * Fires on each text change of firstNameEdit; nothing is written when the view model or its
   * firstNameAlt1 is null.
   */
  private InverseBindingListener firstNameEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the text of firstNameEdit back to viewModel.firstNameAlt1
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameEdit);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.firstNameAlt1 != null
      boolean viewModelFirstNameAlt1JavaLangObjectNull = false;
      // viewModel
      EditProfileViewModel viewModel = SecondPersonFormBindingImpl.this.viewModel;
      // viewModel.firstNameAlt1
      MutableLiveData<String> viewModelFirstNameAlt1 = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelFirstNameAlt1JavaLangObjectNull = (viewModel.firstNameAlt1) != (null);
        if (viewModelFirstNameAlt1JavaLangObjectNull) {
          viewModelFirstNameAlt1 = viewModel.firstNameAlt1;
          viewModelFirstNameAlt1.setValue(callbackArg_0);
        }
      }
    }
  };
  /**
   * Same guard as above: a missing view model or lastNameAlt1 drops the edit.
   */
  private InverseBindingListener lastNameEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the text of lastNameEdit back to viewModel.lastNameAlt1
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameEdit);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.lastNameAlt1
      MutableLiveData<String> viewModelLastNameAlt1 = null;
      // viewModel.lastNameAlt1 != null
      boolean viewModelLastNameAlt1JavaLangObjectNull = false;
      // viewModel
      EditProfileViewModel viewModel = SecondPersonFormBindingImpl.this.viewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelLastNameAlt1JavaLangObjectNull = (viewModel.lastNameAlt1) != (null);
        if (viewModelLastNameAlt1JavaLangObjectNull) {
          viewModelLastNameAlt1 = viewModel.lastNameAlt1;
          viewModelLastNameAlt1.setValue(callbackArg_0);
        }
      }
    }
  };
  /**
   * firstNameLabel shares firstNameAlt1 with firstNameEdit, so text set on the label also lands in
   * that LiveData, which marks field 1 dirty and rewrites both views on the next bind.
   */
  private InverseBindingListener firstNameLabelandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the text of firstNameLabel back to viewModel.firstNameAlt1
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameLabel);
      // viewModel.firstNameAlt1 != null
      boolean viewModelFirstNameAlt1JavaLangObjectNull = false;
      // viewModel
      EditProfileViewModel viewModel = SecondPersonFormBindingImpl.this.viewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.firstNameAlt1
      MutableLiveData<String> viewModelFirstNameAlt1 = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelFirstNameAlt1JavaLangObjectNull = (viewModel.firstNameAlt1) != (null);
        if (viewModelFirstNameAlt1JavaLangObjectNull) {
          viewModelFirstNameAlt1 = viewModel.firstNameAlt1;
          viewModelFirstNameAlt1.setValue(callbackArg_0);
        }
      }
    }
  };
  /**
   * lastNameLabel writes into the same lastNameAlt1 as lastNameEdit.
   */
  private InverseBindingListener lastNameLabelandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the text of lastNameLabel back to viewModel.lastNameAlt1
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameLabel);
      // viewModel.lastNameAlt1
      MutableLiveData<String> viewModelLastNameAlt1 = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      EditProfileViewModel viewModel = SecondPersonFormBindingImpl.this.viewModel;
      // viewModel.lastNameAlt1 != null
      boolean viewModelLastNameAlt1JavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelLastNameAlt1JavaLangObjectNull = (viewModel.lastNameAlt1) != (null);
        if (viewModelLastNameAlt1JavaLangObjectNull) {
          viewModelLastNameAlt1 = viewModel.lastNameAlt1;
          viewModelLastNameAlt1.setValue(callbackArg_0);
        }
      }
    }
  };
  // Dirty Flag
  private long dirtyFlags = -1L;
  public SecondPersonFormBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private SecondPersonFormBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local fields back the observers: 0 altName1Empty, 1 firstNameAlt1, 2 lastNameAlt1.
    // Slots 5 and 6 become the edit boxes, 9 and 10 the input layouts, 2 and 3 the label fields
    // and 7 and 8 the hint fields.
    super(bindingComponent, root, 3
        , (TextInputEditText) bindings[5]
        , (TextInputEditText) bindings[6]
        , (TextInputLayout) bindings[9]
        , (TextInputLayout) bindings[10]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        );
    // Clears the lookup tags on each view that was found by tag.
    this.firstNameEdit.setTag(null);
    this.lastNameEdit.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstNameRow = (LinearLayout) bindings[1];
    this.firstNameRow.setTag(null);
    this.lastNameRow = (LinearLayout) bindings[4];
    this.lastNameRow.setTag(null);
    this.firstNameLabel.setTag(null);
    this.lastNameLabel.setTag(null);
    setRootTag(root);
    // invalidateAll leaves only 0x10 set, which passes every mask, so the first bind reads each
    // field once and attaches the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit map: 0x1 altName1Empty, 0x2 firstNameAlt1, 0x4 lastNameAlt1, 0x8 new view model,
        // 0x10 full invalidation.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only variable id 220; any other id returns false.
    if (220 == variableId) {
      setViewModel((EditProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable EditProfileViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 lies in all three masks 0x19, 0x1a and 0x1c, so a new view model refreshes the row
      // visibility and both names.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the slots given to updateRegistration and updateLiveDataRegistration
    // in executeBindings; an unknown id returns false and no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onRowVisibilityChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onFirstNameChanged((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onLastNameChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onRowVisibilityChanged(ObservableBoolean ObservableField,
      int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks the row visibility dirty; any other id is ignored and returns false.
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFirstNameChanged(MutableLiveData<String> LiveData,
      int fieldId) {
    switch (fieldId) {
      // Sets 0x2, which the 0x1a mask turns into a refresh of firstNameEdit and firstNameLabel.
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onLastNameChanged(MutableLiveData<String> LiveData,
      int fieldId) {
    switch (fieldId) {
      // Sets 0x4, read by the 0x1c mask for lastNameEdit and lastNameLabel.
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reads and clears the shared flags in one locked step; bits set by a later change survive for
    // the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelFirstNameAlt1GetValue = null;
    // viewModel.altName1Empty.get()
    boolean viewModelAltName1EmptyGet = false;
    MutableLiveData<String> viewModelFirstNameAlt1 = null;
    MutableLiveData<String> viewModelLastNameAlt1 = null;
    // viewModel.altName1Empty
    ObservableBoolean viewModelAltName1Empty = null;
    // viewModel
    EditProfileViewModel viewModel = this.viewModel;
    String viewModelLastNameAlt1GetValue = null;
    // visibility of firstNameRow
    int rowVisibleRowGone = 0;
    // visibility of lastNameRow
    int rowVisibleRowGone1 = 0;

    // 0x1f covers every bit, so this block is skipped only when nothing is dirty.
    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x19 = 0x1 | 0x8 | 0x10: altName1Empty changed, the view model changed, or a full bind.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.altName1Empty
                viewModelAltName1Empty = viewModel.altName1Empty;
            }
            // Registering null drops any earlier observable from slot 0 when there is no view
            // model.
            updateRegistration(0, viewModelAltName1Empty);

            // With no view model or observable the flag stays false, so firstNameRow shows and
            // lastNameRow hides.
            if (viewModelAltName1Empty != null) {
                // read viewModel.altName1Empty.get()
                viewModelAltName1EmptyGet = viewModelAltName1Empty.get();
            }

            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelAltName1EmptyGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

            // firstNameRow is hidden and lastNameRow shown while altName1Empty is set
            rowVisibleRowGone = ((viewModelAltName1EmptyGet) ? (View.GONE) : (View.VISIBLE));
            rowVisibleRowGone1 = ((viewModelAltName1EmptyGet) ? (View.VISIBLE) : (View.GONE));
        }

        // 0x1c = 0x4 | 0x8 | 0x10. A lastNameAlt1 change alone (0x4) passes here but fails 0x1a
        // and 0x19, so only the last-name views are touched.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                // read viewModel.lastNameAlt1
                viewModelLastNameAlt1 = viewModel.lastNameAlt1;
            }
            // The slot 2 observer follows whichever lastNameAlt1 object is current, replacing any
            // earlier one.
            updateLiveDataRegistration(2, viewModelLastNameAlt1);

            if (viewModelLastNameAlt1 != null) {
                // read viewModel.lastNameAlt1.getValue()
                viewModelLastNameAlt1GetValue = viewModelLastNameAlt1.getValue();
            }
        }

        // 0x1a = 0x2 | 0x8 | 0x10 for the first-name LiveData, registered in slot 1.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.firstNameAlt1
                viewModelFirstNameAlt1 = viewModel.firstNameAlt1;
            }
            updateLiveDataRegistration(1, viewModelFirstNameAlt1);

            if (viewModelFirstNameAlt1 != null) {
                // read viewModel.firstNameAlt1.getValue()
                viewModelFirstNameAlt1GetValue = viewModelFirstNameAlt1.getValue();
            }
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // The same value goes to the edit box and the label; it is null when there is no view
        // model, no LiveData or no value.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEdit, viewModelFirstNameAlt1GetValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameLabel, viewModelFirstNameAlt1GetValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Attached only under 0x10, once per full invalidation; the three null arguments leave out
        // the before, on and after text callbacks, so each view reports changes only through its
        // inverse listener.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEdit, null, null, null, firstNameEditandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEdit, null, null, null, lastNameEditandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameLabel, null, null, null, firstNameLabelandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameLabel, null, null, null, lastNameLabelandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEdit, viewModelLastNameAlt1GetValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameLabel, viewModelLastNameAlt1GetValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // Uses the values computed in the 0x19 block above; this branch tests the same mask, so it
        // never runs with the default of 0 left in place.
        this.firstNameRow.setVisibility(rowVisibleRowGone);
        this.lastNameRow.setVisibility(rowVisibleRowGone1);
    }
  }
}
