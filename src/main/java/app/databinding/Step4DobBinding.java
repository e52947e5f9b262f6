/*
 * Binds the date-of-birth registration step to a RegisterViewModel: two radio buttons mirror
 * isChinese and isEnglish, a select field holds birthMonth and a text field octopusNumberInput.
 * Eight LiveData slots each own dirty bit 1 << n, a new view model sets 0x200 and invalidateAll
 * sets 0x400. executeBindings snapshots the bits, re-reads and re-registers only the LiveData
 * whose bits are set, then updates the matching views. Four inverse listeners write radio state,
 * month and text back to the view model, whose LiveData then marks its slot dirty and triggers the
 * next pass.
 */
package app.databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapters.CompoundButtonBindings;
import binding.TextBindingAdapter;
import app.binding.checkbox.DrawableUtils;
import app.config2.LocalizedData;
import app.exitinfo.viewmodel.RegisterViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithSelect;

public class Step4DobBinding extends SelectFormBinding 
{

  // region Properties

  // region Included Layouts

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Gives indexes 7 to 13 of the mapBindings array by view id; indexes 0 to 6 are the seven views
   * whose tags the private constructor clears.
   */
  private static final SparseIntArray sViewsWithIds;
    
  static
  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backButton, 7);
    sViewsWithIds.put(R.id.progressV, 8);
    sViewsWithIds.put(R.id.stepTitle, 9);
    sViewsWithIds.put(R.id.language_rg, 10);
    sViewsWithIds.put(R.id.tilFirstPersonBirthdayMonth, 11);
    sViewsWithIds.put(R.id.tv_dob_error_message, 12);
    sViewsWithIds.put(R.id.tv_referral_code_error_message, 13);
  }

  // endregion

  // region Fields

  private final TextView titleView;
  /**
   * Bits 0x1 to 0x80 are the eight LiveData slots, 0x200 a new view model and 0x400 a full
   * refresh; the constructor's invalidateAll replaces the initial -1 with 0x400.
   */
  private long mDirtyFlags = -1;

  // endregion

  // endregion

  // region Actions

  public Step4DobBinding(DataBindingComponent bindingComponent, View root) 
  {
    // 14 entries cover index 13, the highest index in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() 
  {
    long dirtyFlags = 0;
    // Taking and clearing under the lock keeps bits set during the view updates for a later pass.
    synchronized(this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RegisterViewModel viewModel = this.viewModel;
    String stepValue = null;
    Pair confirmEmailValidationValue = null;
    String octopusNumberInputValue = null;
    String birthMonth = null;
    Boolean liveisEnglishValue = null;
    Boolean liveisChineseValue = null;
    Pair birthMonthValidationValue = null;
    
    // 0x6FF is 0x400, 0x200 and all eight slot bits; each block tests its own slot bit plus 0x600.
    // Example: if only isChinese changes, flags are 0x40, just the 0x640 block reads, and only
    // setCheckedSafely on maleOption runs afterwards.
    if(((0x6FFL & dirtyFlags) != 0))
    {
      if( (dirtyFlags & 0x601L) != 0 )
      {
        LiveData step = null;
        if(viewModel != null)
        {
          step = viewModel.step;
        }
        // Slot numbers must match the cases in onFieldChange, since changes are reported by slot:
        // 0 step, 6 isChinese, and so on.
        updateLiveDataRegistration(0, step);
        if(step != null)
        {
          stepValue = (String)step.getValue();
        }
      }
      if( (dirtyFlags & 0x602L) != 0 )
      {
        LiveData confirmEmailValidation = null;
        if(viewModel != null)
        {
          confirmEmailValidation = viewModel.confirmEmailValidation;
        }
        updateLiveDataRegistration(1, confirmEmailValidation);
        if(confirmEmailValidation != null)
        {
          confirmEmailValidationValue = (Pair)confirmEmailValidation.getValue();
        }
      }
      if(((dirtyFlags & 0x604L) != 0))
      {
        LiveData formValidator = null;
        if(viewModel != null)
        {
          formValidator = viewModel.registerForm;
        }
        updateLiveDataRegistration(2, formValidator);
        // safeUnbox turns a missing or null form state into false.
        boolean formValid = ViewDataBinding.safeUnbox(formValidator != null ? (Boolean)formValidator.getValue() : null);
        if(((dirtyFlags & 0x604L) != 0))
        {
          dirtyFlags |= formValid ? 0x1000L : 0x0800L;
        }
      }
      if( (dirtyFlags & 0x608L) != 0 )
      {
        LiveData octopusNumberInput = null;
        if(viewModel != null)
        {
          octopusNumberInput = viewModel.octopusNumberInput;
        }
        updateLiveDataRegistration(3, octopusNumberInput);
        if(octopusNumberInput != null)
        {
          octopusNumberInputValue = (String)octopusNumberInput.getValue();
        }
      }
      if( (dirtyFlags & 0x610L) != 0 )
      {
        LiveData birthMonthData = null;
        if(viewModel != null)
        {
          birthMonthData = viewModel.birthMonth;
        }
        updateLiveDataRegistration(4, birthMonthData);

        if(birthMonthData != null)
        {
          // A null view model or LiveData leaves birthMonth null, and setSelectedItem later
          // receives that null.
          birthMonth = (String)birthMonthData.getValue();
        }
      }
      if( (dirtyFlags & 0x620L) != 0 )
      {
        LiveData isEnglish = null;
        if(viewModel != null)
        {
          isEnglish = viewModel.isEnglish;
        }
        updateLiveDataRegistration(5, isEnglish);

        if(isEnglish != null)
        {
          liveisEnglishValue = (Boolean)isEnglish.getValue();
        }
      }
      if( (dirtyFlags & 0x640L) != 0 )
      {
        LiveData isChinese = null;
        if(viewModel != null)
        {
          isChinese = viewModel.isChinese;
        }
        updateLiveDataRegistration(6, isChinese);

        if(isChinese != null)
        {
          liveisChineseValue = (Boolean)isChinese.getValue();
        }
      }
      if( (dirtyFlags & 0x680L) != 0 )
      {
        LiveData birthMonthValidation = null;
        if(viewModel != null)
        {
          birthMonthValidation = viewModel.birthMonthValidation;
        }
        updateLiveDataRegistration(7, birthMonthValidation);

        if(birthMonthValidation != null)
        {
          birthMonthValidationValue = (Pair)birthMonthValidation.getValue();
        }
      }
    }
    if(((dirtyFlags & 0x604L) != 0))
    {
      // Runs on form state, new view model or full refresh, and sets VISIBLE whatever the form
      // state holds.
      stepTitle.setVisibility(View.VISIBLE);
    }
    if(((dirtyFlags & 0x640L) != 0))
    {
      // maleOption shows isChinese and femaleOption below shows isEnglish; the Boolean stays null
      // when there is no view model or value.
      DrawableUtils.setCheckedSafely(maleOption, liveisChineseValue);
    }
    // One-time wiring, run only after invalidateAll; bit 0x200 alone does not repeat it. It
    // attaches radio and month listeners, loads the localized month list and title, routes errors
    // to the two error views and adds the text watcher.
    if(((dirtyFlags & 0x400L)) != 0)
    {
            CompoundButtonBindings.setListeners(this.maleOption, null, this.genderMaleListener);
            CompoundButtonBindings.setListeners(this.femaleOption, null, this.genderFemaleListener);
            V3EditTextWithDelayedErrorState.setKeepBackground(this.selectField, true);
            V3EditTextWithDelayedErrorState.setKeepErrorVisible(this.selectField, true);
            this.selectField.setIsUseSystemLayout(false);
            this.selectField.setSelectionListener(this.monthSelectedListener);

            this.selectField.setSelectList(LocalizedData.getV3MonthNames());
            this.selectField.setTitle(this.selectField.getResources().getString(R.string.v3_registration_step4_dob));

            // Month errors go to the view at index 12; referral errors below go to index 13.
            V3EditTextWithDelayedErrorState.setErrorViewId(this.selectField, R.id.tv_dob_error_message);
            
            V3EditTextWithDelayedErrorState.setNoCjkFilter(this.inputField, true);
            V3EditTextWithDelayedErrorState.setErrorViewId(this.inputField, R.id.tv_referral_code_error_message);

            TextBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.referralCodeListener);
    }
    if(((dirtyFlags & 0x620L) != 0))
    {
      DrawableUtils.setCheckedSafely(femaleOption, liveisEnglishValue);
    }
    if(((dirtyFlags & 0x610L) != 0))
    {
      selectField.setSelectedItem(birthMonth);
    }
    if(((dirtyFlags & 0x680L) != 0))
    {
      selectField.setValidationMessage(birthMonthValidationValue);
    }
    if(((dirtyFlags & 0x608L) != 0))
    {
      TextBindingAdapter.setText(inputField, octopusNumberInputValue);
    }
    if( (dirtyFlags & 0x602L) != 0 )
    {
      // The text field shows the confirmEmailValidation pair read from slot 1.
      inputField.setValidationMessage(confirmEmailValidationValue);
    }
    if(((dirtyFlags & 0x601L) != 0))
    {
      // titleView, the view at index 1, shows the step string.
      TextBindingAdapter.setText(titleView, stepValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the 0x400 left by the constructor, counts as pending.
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment of 0x400 alone matches every block mask and the wiring block, so the next pass
      // redoes everything.
      mDirtyFlags = 1024L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(RegisterViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x200 re-reads all eight LiveData from the new model and moves each registration to
      // it, but skips the wiring block.
      mDirtyFlags |= 512L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case n matches slot n: 0 step, 1 confirmEmailValidation, 2 registerForm, 3
    // octopusNumberInput, 4 birthMonth, 5 isEnglish, 6 isChinese, 7 birthMonthValidation. Go by
    // the bit each handler sets.
    switch (localFieldId) {
      case 0 :
        return onGenderMaleChanged((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onLanguageChanged((LiveData<Pair>) object, fieldId);
      case 2 :
        return onFormStateChanged((FormValidator) object, fieldId);
      case 3 :
        return onGenderFemaleChanged((MutableLiveData<String>) object, fieldId);
      case 4 :
        return onMonthChanged((MutableLiveData<String>) object, fieldId);
      case 5 :
        return onReferralCodeChanged((MutableLiveData<Boolean>) object, fieldId);
      case 6 :
        return onDobChanged((MutableLiveData<Boolean>) object, fieldId);
      case 7 :
        return onReferralChanged((LiveData<Pair>) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0 sets the slot's bit and returns true, asking for a rebind; the seven handlers
   * below do the same with bits 0x2 to 0x80.
   */
  private boolean onGenderMaleChanged(MutableLiveData<String> liveData, int fieldId) {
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
  private boolean onLanguageChanged(LiveData<Pair> liveData, int fieldId) {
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

  private boolean onFormStateChanged(FormValidator object, int fieldId) {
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
  private boolean onGenderFemaleChanged(MutableLiveData<String> liveData, int fieldId) {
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

  private boolean onMonthChanged(MutableLiveData<String> liveData, int fieldId) {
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

  private boolean onReferralCodeChanged(MutableLiveData<Boolean> liveData, int fieldId) {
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

  private boolean onDobChanged(MutableLiveData<Boolean> liveData, int fieldId) {
    switch (fieldId) {
      case 0 :
        {
          synchronized(this) {
            mDirtyFlags |= 0x40L;
          }
          return true;
        }
    }
    return false;
  }

  private boolean onReferralChanged(LiveData<Pair> object, int fieldId) {
    switch (fieldId) {
      case 0 :
        {
          synchronized(this) {
            mDirtyFlags |= 0x80L;
          }
          return true;
        }
    }
    return false;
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

  /**
   * Stores the value only; no dirty bit is set and no rebind is requested.
   */
  public void setStepIndex(Integer titleRes) {
    this.titleRes = titleRes;
  }

  // endregion

  // region Private Methods

  private Step4DobBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) 
  {
    // Eight local field slots, one per LiveData registration in executeBindings; the thirteen
    // views go to the base constructor in its parameter order.
    super(bindingComponent, root, 8
                                  , (ImageView) bindings[7]
                                  , (TextView) bindings[6]
                                  , (RadioButton) bindings[2]
                                  , (RadioButton) bindings[3]
                                  , (V3EditTextWithSelect) bindings[4]
                                  , (V3EditTextWithDelayedErrorState) bindings[5]
                                  , (RadioGroup) bindings[10]
                                  , (RoundWrapperView) bindings[8]
                                  , (FrameLayout) bindings[0]
                                  , (LinearLayout) bindings[9]
                                  , (TextInputLayout) bindings[11]
                                  , (TextView) bindings[12]
                                  , (TextView) bindings[13]
                                  );
    // Clears the binding tags mapBindings used to locate these seven views; setRootTag then marks
    // the root with this binding.
    this.stepTitle.setTag(null);
    this.maleOption.setTag(null);
    this.femaleOption.setTag(null);
    this.selectField.setTag(null);
    this.inputField.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.contentFrame.setTag(null);
    setRootTag(root);
    // Runs last so the first pass finds every view field set.
    invalidateAll();
  }

  /**
   * Writes maleOption's checked state into isChinese; that marks slot 6 dirty and the next pass
   * sets the same state back. With no view model or LiveData the change is dropped.
   */
  private InverseBindingListener genderMaleListener = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {

      RegisterViewModel viewModel = Step4DobBinding.this.viewModel;
      boolean maleOptionChecked = Step4DobBinding.this.maleOption.isChecked();
      if(viewModel != null)
      {
        MutableLiveData liveString = viewModel.isChinese;
        if(liveString != null)
        {
          liveString.setValue(maleOptionChecked);
        }
      }
    }
  };

  /**
   * Same for femaleOption and isEnglish, slot 5.
   */
  private InverseBindingListener genderFemaleListener = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {

      RegisterViewModel viewModel = Step4DobBinding.this.viewModel;
      boolean femaleOptionChecked = Step4DobBinding.this.femaleOption.isChecked();
      if(viewModel != null)
      {
        MutableLiveData liveString = viewModel.isEnglish;
        if(liveString != null)
        {
          liveString.setValue(femaleOptionChecked);
        }
      }
    }
  };

  /**
   * Writes the selected month into birthMonth, marking slot 4 dirty so setSelectedItem gets it
   * back.
   */
  private InverseBindingListener monthSelectedListener = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {

      RegisterViewModel viewModel = Step4DobBinding.this.viewModel;
      String month = Step4DobBinding.this.selectField.getSelectedItem();
      if(viewModel != null)
      {
        MutableLiveData liveString = viewModel.birthMonth;
        if(liveString != null)
        {
          liveString.setValue(month);
        }
      }
    }
  };

  /**
   * Writes the typed text into octopusNumberInput, marking slot 3 dirty, which feeds the text back
   * through setText.
   */
  private InverseBindingListener referralCodeListener = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {

      RegisterViewModel viewModel = Step4DobBinding.this.viewModel;
      String octopusNumber = TextBindingAdapter.getTextString(Step4DobBinding.this.inputField);
      if(viewModel != null)
      {
        MutableLiveData liveString = viewModel.octopusNumberInput;
        if(liveString != null)
        {
          liveString.setValue(octopusNumber);
        }
      }
    }
  };

  // endregion

} // Step4DobBinding class members
