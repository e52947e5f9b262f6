/*
 * Binds the two language radio buttons to two Boolean LiveData fields of EditProfileViewModel in
 * both directions. setViewModel and LiveData changes set bits in dirtyFlags and request a rebind;
 * executeBindings takes and clears those bits, re-registers the observed LiveData and writes the
 * values into the buttons. In the other direction, the inverse listeners copy each button's
 * checked state back into its LiveData, which in turn marks that field dirty. The flags are shared
 * state, so every read or write of them is synchronized on the binding.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;

import app.format.ViewUtils;
import app.profile.viewmodel.EditProfileViewModel;

public class LanguageBindingImpl extends LanguageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the group is looked up by id, landing in slot 3 of the four-slot array that mapBindings
    // fills; the root and the two buttons take slots 0 to 2 from the tags on bound views.
    sViewsWithIds.put(R.id.rg_Language, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Runs when radioFirst's checked state changes and stores it in isTraditionalChinese; with no
   * view model or a null LiveData the change is dropped.
   */
  private InverseBindingListener radioFirstListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.isTraditionalChinese.getValue()
      boolean callbackArg_0 = radioFirst.isChecked();
      // viewmodel != null
      boolean viewmodelJavaLangObjectNull = false;
      // viewmodel.isTraditionalChinese != null
      boolean viewmodelIsTraditionalChineseJavaLangObjectNull = false;
      // viewmodel.isTraditionalChinese
      MutableLiveData<Boolean> viewmodelIsTraditionalChinese = null;
      // viewmodel
      EditProfileViewModel viewmodel = viewModel;

      viewmodelJavaLangObjectNull = (viewmodel) != (null);
      if (viewmodelJavaLangObjectNull) {
        viewmodelIsTraditionalChineseJavaLangObjectNull = (viewmodel.isTraditionalChinese) != (null);
        if (viewmodelIsTraditionalChineseJavaLangObjectNull) {
          viewmodelIsTraditionalChinese = viewmodel.isTraditionalChinese;
          viewmodelIsTraditionalChinese.setValue(callbackArg_0);
        }
      }
    }
  };
  /**
   * Runs when radioSecond's checked state changes and stores it in isEnglish, with the same drop
   * on a missing view model or LiveData.
   */
  private InverseBindingListener radioSecondListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.isEnglish.getValue()
      boolean callbackArg_0 = radioSecond.isChecked();
      // viewmodel != null
      boolean viewmodelJavaLangObjectNull = false;
      // viewmodel.isEnglish != null
      boolean viewmodelIsEnglishJavaLangObjectNull = false;
      // viewmodel
      EditProfileViewModel viewmodel = viewModel;
      // viewmodel.isEnglish
      MutableLiveData<Boolean> viewmodelIsEnglish = null;

      viewmodelJavaLangObjectNull = (viewmodel) != (null);
      if (viewmodelJavaLangObjectNull) {
        viewmodelIsEnglishJavaLangObjectNull = (viewmodel.isEnglish) != (null);
        if (viewmodelIsEnglishJavaLangObjectNull) {
          viewmodelIsEnglish = viewmodel.isEnglish;
          viewmodelIsEnglish.setValue(callbackArg_0);
        }
      }
    }
  };
  // Dirty Flag
  private long dirtyFlags = -1L;
  public LanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are reserved, one per LiveData observer registered in executeBindings; note
    // that slot 2 becomes radioFirst and slot 1 radioSecond.
    super(bindingComponent, root, 2
        , (RadioButton) bindings[2]
        , (RadioButton) bindings[1]
        , (RadioGroup) bindings[3]
        );
    // Clears the tags that were used to find these views.
    this.radioFirst.setTag(null);
    this.radioSecond.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, which is also the pass that attaches the inverse listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces every bit with 0x8 alone; the other bits are 0x1 for isEnglish, 0x2 for
        // isTraditionalChinese and 0x4 for a new view model.
        dirtyFlags = 0x8L;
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
    // Only variable id 220 is accepted; any other id returns false and leaves the binding
    // unchanged. A value of another type throws ClassCastException in the cast below.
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
      // Bit 0x4 falls in both masks 0xe and 0xd, so a new view model re-reads and re-registers
      // both LiveData fields.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the isEnglish LiveData and 1 is isTraditionalChinese, matching the slots
    // passed to updateLiveDataRegistration; returning true tells the base class to rebind.
    switch (localFieldId) {
      case 0 :
        return onFirstLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onSecondLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onFirstLiveDataChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      // Only field id 0 is acted on; it sets 0x1 so the next bind refreshes radioSecond.
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onSecondLiveDataChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      // Sets 0x2 so the next bind refreshes radioFirst.
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the shared flags in one locked step, so a change arriving mid-bind sets
    // fresh bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // viewModel.isTraditionalChinese.getValue()
    Boolean secondGetValue = null;
    // viewModel.isEnglish.getValue()
    Boolean firstGetValue1 = null;
    // viewModel.isEnglish
    MutableLiveData<Boolean> secondViewModelIsEnglish = null;
    // viewModel.isTraditionalChinese
    MutableLiveData<Boolean> secondViewModelIsTraditionalChinese = null;
    // viewModel
    EditProfileViewModel viewModel = this.viewModel;

    // Mask 0xe = 0x2 | 0x4 | 0x8: isTraditionalChinese changed, a new view model, or a full
    // invalidation. After setViewModel alone the flags are 0x4, which passes both this test and
    // the 0xd test below.
    if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
            // read viewModel.isTraditionalChinese
            secondViewModelIsTraditionalChinese = viewModel.isTraditionalChinese;
        }
        // Called even with null so that a previous LiveData is unregistered from slot 1 once the
        // view model is gone.
        updateLiveDataRegistration(1, secondViewModelIsTraditionalChinese);

        if (secondViewModelIsTraditionalChinese != null) {
            // read viewModel.isTraditionalChinese.getValue()
            secondGetValue = secondViewModelIsTraditionalChinese.getValue();
        }
    }
    // Mask 0xd = 0x1 | 0x4 | 0x8 for the isEnglish path; a change of only isTraditionalChinese
    // (0x2) skips it.
    if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
            // read viewModel.isEnglish
            secondViewModelIsEnglish = viewModel.isEnglish;
        }
        updateLiveDataRegistration(0, secondViewModelIsEnglish);

        if (secondViewModelIsEnglish != null) {
            // read viewModel.isEnglish.getValue()
            firstGetValue1 = secondViewModelIsEnglish.getValue();
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // radioFirst shows isTraditionalChinese; the value is null when there is no view model, no
        // LiveData or no value yet.
        ViewUtils.setCheckedSafe(this.radioFirst, secondGetValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Listeners are attached only under 0x8, that is on the bind after construction or
        // invalidateAll, not on each data change.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioFirst, null, radioFirstListener);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioSecond, null, radioSecondListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // radioSecond shows isEnglish, under the same mask that computed the value above.
        ViewUtils.setCheckedSafe(this.radioSecond, firstGetValue1);
    }
  }
}
