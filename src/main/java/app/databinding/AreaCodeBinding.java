/*
 * Binds the area-code and mobile-number registration layout to a RegisterViewModel in both
 * directions. Each LiveData the view model exposes is watched in one numbered slot, and
 * onFieldChange turns a change in slot n into dirty bit 1 << n. setViewModel raises bit 0x80 and
 * invalidateAll sets bit 0x100. executeBindings snapshots and clears those bits, re-reads and
 * re-registers only the LiveData whose bits are set, then pushes the values into the widgets. Two
 * inverse listeners carry edits back, writing the chosen area code and the typed number into the
 * view model, which marks their slots dirty again.
 */
package app.databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.TextBindingAdapter;
import app.config2.LocalizedData;
import app.exitinfo.viewmodel.RegisterViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithSelect;

public class AreaCodeBinding extends RegistrationFormBinding 
{

  // region Properties

  // region Included Layouts

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to indexes of the array mapBindings returns; indexes 5 to 10 are found this way,
   * while 0 to 4 are the five views whose tags the private constructor clears.
   */
  private static final SparseIntArray sViewsWithIds;
    
  static
  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backButton, 5);
    sViewsWithIds.put(R.id.progressV, 6);
    sViewsWithIds.put(R.id.stepTitle, 7);
    sViewsWithIds.put(R.id.til_Mobile, 8);
    sViewsWithIds.put(R.id.til_Area_Code, 9);
    sViewsWithIds.put(R.id.tv_mobile_number_error_message, 10);
  }

  // endregion

  // region Fields

  private final TextView errorMessageView;
  /**
   * Bits 0x1 to 0x20 are the six LiveData slots, 0x80 a new view model and 0x100 a full refresh;
   * the constructor's invalidateAll replaces the initial -1 with 0x100.
   */
  private long mDirtyFlags = -1;

  // endregion

  // endregion

  // region Actions

  public AreaCodeBinding(DataBindingComponent bindingComponent, View root) 
  {
    // 11 entries cover index 10, the highest index in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() 
  {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so a change arriving while views update sets new
    // bits for a later pass instead of being wiped.
    synchronized(this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String mobileNumberValue = null;
    Pair mobileValidationValue = null;
    String areaCodeValue = null;
    String stepValue = null;
    RegisterViewModel viewModel = this.viewModel;
    Pair areaCodeValidationValue = null;
    
    // 447 is 0x1BF, the six slot bits plus 0x80 and 0x100. Each block tests its own slot bit
    // together with 0x180, so a new view model or full refresh re-reads everything. Example: if
    // only areaCode changed, flags are 0x20; only the 0x1A0 block reads, and later only
    // setSelectedItem runs.
    if(((447L & dirtyFlags) != 0))
    {
      if( (dirtyFlags & 0x181L) != 0 )
      {
        LiveData mobileValidation = null;
        if(viewModel != null)
        {
          mobileValidation = viewModel.mobileValidation;
        }
        // The slot number must match the case in onFieldChange; with no view model, passing null
        // drops the slot's earlier registration.
        updateLiveDataRegistration(0, mobileValidation);
        if(mobileValidation != null)
        {
          mobileValidationValue = (Pair)mobileValidation.getValue();
        }
      }
      if( (dirtyFlags & 0x182L) != 0 )
      {
        LiveData step = null;
        if(viewModel != null)
        {
          step = viewModel.step;
        }
        updateLiveDataRegistration(1, step);
        if(step != null)
        {
          stepValue = (String)step.getValue();
        }
      }
      if( (dirtyFlags & 0x184L) != 0 )
      {
        LiveData areaCodeValidation = null;
        if(viewModel != null)
        {
          areaCodeValidation = viewModel.areaCodeValidation;
        }
        updateLiveDataRegistration(2, areaCodeValidation);
        if(areaCodeValidation != null)
        {
          areaCodeValidationValue = (Pair)areaCodeValidation.getValue();
        }
      }
      if(((dirtyFlags & 0x188L) != 0))
      {
        LiveData formValidator = null;
        if(viewModel != null)
        {
          formValidator = viewModel.registerForm;
        }
        updateLiveDataRegistration(3, formValidator);
        // safeUnbox turns a missing or null form state into false.
        boolean formValid = ViewDataBinding.safeUnbox(formValidator != null ? (Boolean)formValidator.getValue() : null);
        if(((dirtyFlags & 0x188L) != 0))
        {
          dirtyFlags |= formValid ? 0x400L : 0x200L;
        }
      }
      if( (dirtyFlags & 0x190L) != 0 )
      {
        LiveData mobileNumber = null;
        if(viewModel != null)
        {
          mobileNumber = viewModel.mobileNumber;
        }
        updateLiveDataRegistration(4, mobileNumber);
        if(mobileNumber != null)
        {
          mobileNumberValue = (String)mobileNumber.getValue();
        }
      }
      if( (dirtyFlags & 0x1A0L) != 0 )
      {
        LiveData areaCode = null;
        if(viewModel != null)
        {
          areaCode = viewModel.areaCode;
        }
        updateLiveDataRegistration(5, areaCode);
        if(areaCode != null)
        {
          areaCodeValue = (String)areaCode.getValue();
        }
      }
    }
    // Runs on form state, new view model or full refresh, and sets VISIBLE whatever the form state
    // holds.
    if(((dirtyFlags & 0x188L) != 0))
    {
      progressText.setVisibility(View.VISIBLE);
    }
    // One-time wiring, run only after invalidateAll; bit 0x80 alone does not repeat it. It
    // installs the area-code list, title, selection listener and mobile text watcher.
    if(((dirtyFlags & 0x100L)) != 0)
    {
      V3EditTextWithDelayedErrorState.setKeepBackground(this.genderMaleRadio, true);
      this.genderMaleRadio.setIsAreaCode(true);
      this.genderMaleRadio.setSelectionListener(this.areaCodeSelectListener);
      this.genderMaleRadio.setSelectList(LocalizedData.getAreaCodes());
      this.genderMaleRadio.setTitle(this.genderMaleRadio.getResources().getString(R.string.rev_area_code));

      // Mobile errors go to the view at index 10, mapped from tv_mobile_number_error_message.
      V3EditTextWithDelayedErrorState.setErrorViewId(this.genderFemaleRadio, R.id.tv_mobile_number_error_message);
      TextBindingAdapter.setTextWatcher(this.genderFemaleRadio, null, null, null, this.mobileTextListener);
    }
    if(((dirtyFlags & 0x1A0L) != 0))
    {
      // Values stay null when the view model or LiveData is null, and the setters receive that
      // null.
      genderMaleRadio.setSelectedItem(areaCodeValue);
    }
    if( (dirtyFlags & 0x184L) != 0 )
    {
      genderMaleRadio.setValidationMessage(areaCodeValidationValue);
    }
    if(((dirtyFlags & 0x190L) != 0))
    {
      TextBindingAdapter.setText(genderFemaleRadio, mobileNumberValue);
    }
    if( (dirtyFlags & 0x181L) != 0 )
    {
      genderFemaleRadio.setValidationMessage(mobileValidationValue);
    }
    if(((dirtyFlags & 0x182L) != 0))
    {
      // The step string goes to errorMessageView, the view at index 1.
      TextBindingAdapter.setText(errorMessageView, stepValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment, not OR: 0x100 alone matches every block mask, so the next pass re-reads
      // everything and reruns the wiring.
      mDirtyFlags = 256L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(RegisterViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x80 makes each block read from the new model and move its registration there.
      mDirtyFlags |= 128L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case n matches slot n: 0 mobileValidation, 1 step, 2 areaCodeValidation, 3 registerForm, 4
    // mobileNumber, 5 areaCode. Returning true asks for a rebind.
    switch (localFieldId) {
      case 0 :
        return onMobileNumberChanged((LiveData<Pair>) object, fieldId);
      case 1 :
        return onAreaCodeValueChanged((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onSelectedCodeChanged((LiveData<Pair>) object, fieldId);
      case 3 :
        return onFormStateChanged((FormValidator) object, fieldId);
      case 4 :
        return onAreaCodeChanged((MutableLiveData<String>) object, fieldId);
      case 5 :
        return onValidationChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0 sets the slot's bit; the handlers below do the same with bits 0x2 to 0x20.
   */
  private boolean onMobileNumberChanged(LiveData<Pair> liveData, int fieldId) {
    switch (fieldId) {
      case 0 :
        {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
    }
    return false;
  }
  private boolean onAreaCodeValueChanged(MutableLiveData<String> liveData, int fieldId) {
    switch (fieldId) {
      case 0 :
        {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
    }
    return false;
  }

  private boolean onSelectedCodeChanged(LiveData<Pair> liveData, int fieldId) {
    switch (fieldId) {
      case 0 :
        {
          synchronized(this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
    }
    return false;
  }

  private boolean onFormStateChanged(FormValidator object, int fieldId) {
    switch (fieldId) {
      case 0 :
        {
          synchronized(this) {
            mDirtyFlags |= 0x8L;
          }
          return true;
        }
    }
    return false;
  }

  private boolean onAreaCodeChanged(MutableLiveData<String> liveData, int fieldId) {
    switch (fieldId) {
      case 0 :
        {
          synchronized(this) {
            mDirtyFlags |= 0x10L;
          }
          return true;
        }
    }
    return false;
  }

  private boolean onValidationChanged(MutableLiveData<String> liveData, int fieldId) {
    switch (fieldId) {
      case 0 :
        {
          synchronized(this) {
            mDirtyFlags |= 0x20L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Stores the value only: no dirty bit, no rebind, and executeBindings never reads stepIndex.
   */
  public void setStepIndex(Integer titleRes) {
    this.stepIndex = titleRes;
  }

  // 205 is the view model variable id, 134 the step index variable id
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // False tells the caller the id belongs to no variable of this layout.
    boolean variableSet = true;
    if (134 == variableId) {
      setStepIndex((Integer) variable);
    }
    else if (205 == variableId) {
      setViewModel((RegisterViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  // endregion

  // region Private Methods

  private AreaCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) 
  {
    // Six local field slots, one per LiveData registration; index 6 fills both monthSelector and
    // progressV in the base class.
    super(bindingComponent, root, 6
                                  , (ImageView) bindings[5]
                                  , (TextView) bindings[4]
                                  , (V3EditTextWithSelect) bindings[3]
                                  , (V3EditTextWithDelayedErrorState) bindings[2]
                                  , (RoundWrapperView) bindings[6]
                                  , (FrameLayout) bindings[0]
                                  , (LinearLayout) bindings[7]
                                  , (TextInputLayout) bindings[9]
                                  , (TextInputLayout) bindings[8]
                                  , (TextView) bindings[10]
                                  );
    // Clears the binding tags mapBindings used to find these views; setRootTag then marks the root
    // with this binding.
    this.progressText.setTag(null);
    this.genderMaleRadio.setTag(null);
    this.genderFemaleRadio.setTag(null);
    this.errorMessageView = (TextView) bindings[1];
    this.errorMessageView.setTag(null);
    this.referralCodeContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Writes the selected item into viewModel.areaCode; that marks slot 5 dirty and the next pass
   * feeds it back through setSelectedItem. With no view model or LiveData the selection is
   * dropped.
   */
  private InverseBindingListener areaCodeSelectListener = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {

      RegisterViewModel viewModel = AreaCodeBinding.this.viewModel;
      String selectedItem = AreaCodeBinding.this.genderMaleRadio.getSelectedItem();
      if(viewModel != null)
      {
        MutableLiveData liveString = viewModel.areaCode;
        if(liveString != null)
        {
          liveString.setValue(selectedItem);
        }
      }
    }
  };

  /**
   * Same for the mobile field: the text goes into viewModel.mobileNumber, marking slot 4 dirty.
   */
  private InverseBindingListener mobileTextListener = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {

      RegisterViewModel viewModel = AreaCodeBinding.this.viewModel;
      String mobileNumber = TextBindingAdapter.getTextString(AreaCodeBinding.this.genderFemaleRadio);
      if(viewModel != null)
      {
        MutableLiveData liveString = viewModel.mobileNumber;
        if(liveString != null)
        {
          liveString.setValue(mobileNumber);
        }
      }
    }
  };

  // endregion

} // AreaCodeBinding class members
