/*
 * Keeps a password change screen in step with a ChangePasswordViewModel. setViewModel and each
 * observed LiveData or ObservableBoolean set bits in mDirtyFlags. executeBindings copies and
 * clears those bits under the lock, re-reads only the model values whose bits are set,
 * re-registers observers on them and pushes the results into the views. Text typed into the two
 * inputs goes back the other way, through two InverseBindingListeners that write to the model's
 * passwordText and passwordInput. Insets, input filters and text watchers are installed only after
 * invalidateAll.
 */
package app.passwordform;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.format.ViewUtils;
import app.torbevia.ValidationGroupLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import password.ChangePasswordViewModel;

public class PasswordChangeBindingImpl extends PasswordChangeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views found by id fill array slots 9 to 14; slots 0 to 8 are views located through their
    // binding tags.
    sViewsWithIds.put(R.id.appBar1, 9);
    sViewsWithIds.put(R.id.tv_title, 10);
    sViewsWithIds.put(R.id.til_Password, 11);
    sViewsWithIds.put(R.id.tv_pw_strength, 12);
    sViewsWithIds.put(R.id.til_Confirm_Password, 13);
    sViewsWithIds.put(R.id.appBar2, 14);
  }

  // writes the text of passwordInput back to viewModel.passwordText
  private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the input's current text as a String. Nothing is stored while the view model or its
      // passwordText is null, so text typed before setViewModel is not kept.
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
      ChangePasswordViewModel viewModel = PasswordChangeBindingImpl.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<java.lang.String> viewModelPasswordText = viewModel.passwordText;
        if (viewModelPasswordText != null) {
          viewModelPasswordText.setValue(callbackArg_0);
        }
      }
    }
  };
  // writes the text of confirmInput back to viewModel.passwordInput
  private InverseBindingListener confirmInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Follows the same null rules as the listener above: with no view model, or no passwordInput
      // LiveData, the typed text is not stored.
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmInput);
      ChangePasswordViewModel viewModel = PasswordChangeBindingImpl.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<java.lang.String> viewModelPasswordInput = viewModel.passwordInput;
        if (viewModelPasswordInput != null) {
          viewModelPasswordInput.setValue(callbackArg_0);
        }
      }
    }
  };
  // views
  @NonNull
  private final WindowInsetsFrameLayout insetsLayout;
  @NonNull
  private final TextView passwordHint;
  @NonNull
  private final TextView confirmHint;

  public PasswordChangeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 is the size of the view array, covering slots 0 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private PasswordChangeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 8 is the number of observed model fields, matching local field ids 0 to 7 in onFieldChange.
    super(bindingComponent, root, 8
        , (LSAppBar) bindings[9]
        , (LSAppBar) bindings[14]
        , (LSFooterActionButton) bindings[7]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[1]
        , (FrameLayout) bindings[8]
        , (EditTextWithDelayedErrorState) bindings[6]
        , (EditTextWithDelayedErrorState) bindings[2]
        , (TextInputLayout) bindings[13]
        , (TextInputLayout) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[10]
        );
    // The tags used to locate these views are cleared once the views are mapped.
    this.footerButton.setTag(null);
    this.passwordLayoutContainer.setTag(null);
    this.insetsLayout = (WindowInsetsFrameLayout) bindings[0];
    this.insetsLayout.setTag(null);
    this.passwordHint = (TextView) bindings[4];
    this.passwordHint.setTag(null);
    this.confirmHint = (TextView) bindings[5];
    this.confirmHint.setTag(null);
    this.confirmLayoutContainer.setTag(null);
    this.frame.setTag(null);
    this.passwordInput.setTag(null);
    this.confirmInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with only 0x200. Every block mask in executeBindings includes
      // that bit, so the next pass re-reads every model value and also reinstalls insets, filters
      // and watchers.
      mDirtyFlags = 0x200L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 220 is handled and other ids return false; a value that is not a
    // ChangePasswordViewModel throws ClassCastException at the cast.
    if (220 == variableId) {
      setViewModel((ChangePasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x100, which every property mask in executeBindings includes. A new model, or null,
   * therefore makes the next pass re-read all eight values and move the observers to the new
   * model's fields, without repeating the 0x200 work.
   */
  public void setViewModel(@Nullable ChangePasswordViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    // Tells anything observing this binding that the view model property changed.
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each id is the slot passed to updateLiveDataRegistration or updateRegistration in
    // executeBindings; an unknown id returns false and schedules no rebind.
    switch (localFieldId) {
      case 0 :
        return onPasswordInputChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onPasswordVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onPasswordEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onStrengthChanged((ValidationGroupLiveData) object, fieldId);
      case 4 :
        return onPasswordTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 5 :
        return onConfirmValidationChanged((FormValidator) object, fieldId);
      case 6 :
        return onConfirmEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 7 :
        return onValidationMessageChanged((androidx.lifecycle.LiveData<android.util.Pair<java.lang.Boolean, java.lang.String>>) object, fieldId);
    }
    return false;
  }
  private boolean onPasswordInputChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPasswordInput, int fieldId) {
    // Only a whole-value change (fieldId 0) sets bit 0x1; returning true tells the base class to
    // schedule a rebind. The seven handlers below follow the same pattern, each with its own bit
    // from 0x2 to 0x80.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onPasswordVisibleChanged(androidx.databinding.ObservableBoolean ViewModelIsSuccess, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onPasswordEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsStrengthValid, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onStrengthChanged(ValidationGroupLiveData ViewModelStrength, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onPasswordTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPasswordText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onConfirmValidationChanged(FormValidator ViewModelConfirmValidation, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onConfirmEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLengthValid, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onValidationMessageChanged(androidx.lifecycle.LiveData<android.util.Pair<java.lang.Boolean, java.lang.String>> ViewModelPasswordsMatch, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and then clears under the lock, so a change that arrives during this pass sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so the whole pass works from the same model, even if setViewModel
    // runs meanwhile.
    ChangePasswordViewModel viewModel = this.viewModel;
    java.lang.Boolean strengthIsValidGetValue = null;
    java.lang.String viewModelPasswordInputGetValue = null;
    Pair<java.lang.Boolean, java.lang.String> viewModelPasswordsMatchValidation = null;
    java.lang.String viewModelPasswordTextGetValue = null;
    MutableLiveData<java.lang.String> viewModelPasswordInput = null;
    java.lang.Boolean passwordEnabledGetValue = null;
    MutableLiveData<java.lang.String> viewModelPasswordText = null;
    LiveData<java.lang.Boolean> confirmEnabledLiveData = null;
    ValidationGroupLiveData strength = null;
    Pair<java.lang.Boolean, java.lang.String> strengthGetValue = null;
    ObservableBoolean viewModelIsSuccess = null;
    boolean isSuccessGet = false;
    LiveData<java.lang.Boolean> passwordEnabled = null;
    LiveData<java.lang.Boolean> strengthIsValid = null;
    FormValidator confirmEnabled = null;
    boolean viewModelPasswordInputValueLengthInt1Empty = false;
    int viewModelPasswordInputValueLengthInt1ViewGoneViewVisible = 0;
    boolean isSuccessGetBoolean = false;
    int viewModelIsSuccessSafeUnboxIsSuccessGetViewGoneViewVisible = 0;
    int viewModelIsSuccessViewVisibleViewGone = 0;
    LiveData<Pair<java.lang.Boolean, java.lang.String>> viewModelPasswordsMatch = null;
    boolean viewModelConfirmEnabledGetValue = false;

    // 0x3ff covers the eight field bits plus 0x100 and 0x200. Each block below joins its own field
    // bit with 0x300; for example, 0x301 runs when passwordInput changed, the model was replaced
    // or everything was invalidated.
    if ((dirtyFlags & 0x3ffL) != 0) {

        if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.passwordInput
                    viewModelPasswordInput = viewModel.passwordInput;
                }
                // Registering even when the LiveData is null removes the observer left on a
                // previous model's LiveData; a non-null value ties later changes to local field 0.
                updateLiveDataRegistration(0, viewModelPasswordInput);


                if (viewModelPasswordInput != null) {
                    // read viewModel.passwordInput.getValue()
                    viewModelPasswordInputGetValue = viewModelPasswordInput.getValue();
                }


                // a missing value counts as empty
                viewModelPasswordInputValueLengthInt1Empty = (viewModelPasswordInputGetValue != null ? viewModelPasswordInputGetValue.length() : 0) == 0;
            // Records which branch was taken as bit 0x8000 or 0x4000 in the local copy, following
            // the flag mapping below.
            if((dirtyFlags & 0x301L) != 0) {
                if(viewModelPasswordInputValueLengthInt1Empty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read viewModel.passwordInput.getValue().length() == 0 ? View.GONE : View.VISIBLE
                viewModelPasswordInputValueLengthInt1ViewGoneViewVisible = viewModelPasswordInputValueLengthInt1Empty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read ObservableBoolean viewModel.isSuccess
                    viewModelIsSuccess = viewModel.isSuccess;
                }
                // isSuccess is an ObservableBoolean, so it goes through updateRegistration rather
                // than the LiveData variant, as local field 1.
                updateRegistration(1, viewModelIsSuccess);


                // With no model or no isSuccess, isSuccessGet stays false, so the frame is hidden
                // and confirmLayoutContainer is shown.
                if (viewModelIsSuccess != null) {
                    // read viewModel.isSuccess.get()
                    isSuccessGet = viewModelIsSuccess.get();
                }
            if((dirtyFlags & 0x302L) != 0) {
                if(isSuccessGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read viewModel.isSuccess.get() ? View.VISIBLE : View.GONE
                viewModelIsSuccessViewVisibleViewGone = isSuccessGet ? View.VISIBLE : View.GONE;

                // Boxing and then safeUnbox returns the same value as isSuccessGet, so the two
                // visibilities below are always opposites.
                isSuccessGetBoolean = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(isSuccessGet));
            if((dirtyFlags & 0x302L) != 0) {
                if(isSuccessGetBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.isSuccess.get() ? View.GONE : View.VISIBLE
                viewModelIsSuccessSafeUnboxIsSuccessGetViewGoneViewVisible = isSuccessGetBoolean ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read LiveData<Boolean> viewModel.isStrengthValid
                    strengthIsValid = viewModel.isStrengthValid;
                }
                // isStrengthValid becomes local field 2; its value stays null when the model or
                // the LiveData is missing.
                updateLiveDataRegistration(2, strengthIsValid);


                if (strengthIsValid != null) {
                    // read viewModel.isStrengthValid.getValue()
                    strengthIsValidGetValue = strengthIsValid.getValue();
                }
        }

        if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.strength
                    strength = viewModel.strength;
                }
                // strength is a ValidationGroupLiveData registered as local field 3.
                updateLiveDataRegistration(3, strength);


                if (strength != null) {
                    // read viewModel.strength.getValue()
                    strengthGetValue = (Pair<java.lang.Boolean, java.lang.String>) strength.getValue();
                }
        }

        if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read LiveData<String> viewModel.passwordText
                    viewModelPasswordText = viewModel.passwordText;
                }
                // passwordText is registered as local field 4, the same LiveData that
                // passwordInputandroidTextAttrChanged writes to.
                updateLiveDataRegistration(4, viewModelPasswordText);


                if (viewModelPasswordText != null) {
                    // read viewModel.passwordText.getValue()
                    viewModelPasswordTextGetValue = viewModelPasswordText.getValue();
                }
        }

        if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmEnabled
                    confirmEnabled = viewModel.confirmEnabled;
                }
                // The FormValidator is registered through the LiveData path. A null validator or a
                // null value unboxes to false, which disables the footer button.
                updateLiveDataRegistration(5, confirmEnabled);


                // read viewModel.confirmEnabled.getValue()
                viewModelConfirmEnabledGetValue = ViewDataBinding.safeUnbox(confirmEnabled != null ? (java.lang.Boolean) confirmEnabled.getValue() : null);
        }

        if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read LiveData<Boolean> viewModel.isLengthValid
                    passwordEnabled = viewModel.isLengthValid;
                }
                // isLengthValid is registered as local field 6; its value, possibly null, decides
                // the icon on passwordHint.
                updateLiveDataRegistration(6, passwordEnabled);


                if (passwordEnabled != null) {
                    // read viewModel.isLengthValid.getValue()
                    passwordEnabledGetValue = passwordEnabled.getValue();
                }
        }

        if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read LiveData<Pair<Boolean, String>> viewModel.passwordsMatch
                    viewModelPasswordsMatch = viewModel.passwordsMatch;
                }
                // passwordsMatch is registered as local field 7; its Pair, possibly null, becomes
                // passwordInput's validation message.
                updateLiveDataRegistration(7, viewModelPasswordsMatch);


                if (viewModelPasswordsMatch != null) {
                    // read viewModel.passwordsMatch.getValue()
                    viewModelPasswordsMatchValidation = viewModelPasswordsMatch.getValue();
                }
        }
    }
    // Updates are grouped by mask, so a change to one field touches only the views it feeds; a
    // change in passwordsMatch (0x80), for example, updates only passwordInput's validation
    // message.
    if ((dirtyFlags & 0x320L) != 0) {

        this.footerButton.setFooterButtonEnabled(viewModelConfirmEnabledGetValue);
    }
    if ((dirtyFlags & 0x301L) != 0) {

        // GONE when passwordInput's value is null or empty and VISIBLE otherwise; a value of "ab"
        // makes it visible.
        this.passwordLayoutContainer.setVisibility(viewModelPasswordInputValueLengthInt1ViewGoneViewVisible);

        // confirmInput shows the same LiveData that its inverse listener writes.
        // TextViewBindingAdapter.setText skips text that is unchanged, which stops this two-way
        // loop from repeating.
        TextViewBindingAdapter.setText(this.confirmInput, viewModelPasswordInputGetValue);
    }
    if ((dirtyFlags & 0x340L) != 0) {

        // The Boolean is passed on as is, including null when the model or its isLengthValid is
        // missing.
        ViewUtils.setTouchIdIcon(this.passwordHint, passwordEnabledGetValue);
    }
    if ((dirtyFlags & 0x304L) != 0) {

        // Passes isStrengthValid through unchanged, null included.
        ViewUtils.setTouchIdIcon(this.confirmHint, strengthIsValidGetValue);
    }
    if ((dirtyFlags & 0x302L) != 0) {

          // read viewModel.isSuccess.get() ? View.GONE : View.VISIBLE
        this.confirmLayoutContainer.setVisibility(viewModelIsSuccessSafeUnboxIsSuccessGetViewGoneViewVisible);
          // read viewModel.isSuccess.get() ? View.VISIBLE : View.GONE
        this.frame.setVisibility(viewModelIsSuccessViewVisibleViewGone);
    }
    // Runs only after invalidateAll, including the one made by the constructor, and not on later
    // model changes.
    if ((dirtyFlags & 0x200L) != 0) {

        // Each content area is inset relative to the app bar that sits above it.
        WindowInsetsFrameLayout.applyInsets(this.confirmLayoutContainer, this.appBar1, null);
        WindowInsetsFrameLayout.applyInsets(this.frame, this.appBar2, null);
                EditTextWithDelayedErrorState.applyInputFilters(this.passwordInput, true);
        // The watcher carries only the inverse listener, so every text change in passwordInput is
        // written back to passwordText.
        TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);

                EditTextWithDelayedErrorState.applyInputFilters(this.confirmInput, true);
        // Likewise, every change in confirmInput is written back to the model's passwordInput.
        TextViewBindingAdapter.setTextWatcher(this.confirmInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmInputandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x310L) != 0) {

        // passwordInput mirrors passwordText, which its own inverse listener writes; setText's
        // check for unchanged text stops this round trip from looping.
        TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordTextGetValue);
    }
    if ((dirtyFlags & 0x380L) != 0) {

        this.passwordInput.setValidationMessage(viewModelPasswordsMatchValidation);
    }
    if ((dirtyFlags & 0x308L) != 0) {

        // confirmInput takes strength's Pair, while passwordInput above takes passwordsMatch's;
        // either may be null.
        this.confirmInput.setValidationMessage(strengthGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.passwordInput
      flag 1 (0x2L): viewModel.isSuccess
      flag 2 (0x4L): viewModel.isStrengthValid
      flag 3 (0x8L): viewModel.strength
      flag 4 (0x10L): viewModel.passwordText
      flag 5 (0x20L): viewModel.confirmEnabled
      flag 6 (0x40L): viewModel.isLengthValid
      flag 7 (0x80L): viewModel.passwordsMatch
      flag 8 (0x100L): viewModel
      flag 9 (0x200L): set by invalidateAll
      flag 10 (0x400L): isSuccess.get() false
      flag 11 (0x800L): isSuccess.get() true
      flag 12 (0x1000L): safeUnbox(isSuccess.get()) false
      flag 13 (0x2000L): safeUnbox(isSuccess.get()) true
      flag 14 (0x4000L): viewModel.passwordInput.getValue().length() == 0 false
      flag 15 (0x8000L): viewModel.passwordInput.getValue().length() == 0 true
    flag mapping end*/
}
