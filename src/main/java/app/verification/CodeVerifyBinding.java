/*
 * Binds the code verification screen to a VerificationCodeViewModel in both directions. Model
 * values arrive through LiveData and ObservableBoolean observers: each change callback sets one
 * bit in mDirtyFlags and asks for a rebind, and executeBindings later reads only the fields whose
 * bits are set and pushes them into the four digit inputs, the labels, their colors and the footer
 * button. Typed text goes back through four InverseBindingListeners that write the digit LiveData.
 * The constructor must end with invalidateAll, since those listeners are attached only in a pass
 * that sees the full-rebind bit.
 */
package app.verification;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import adapters.TextBindingAdapter;

import verification.VerificationCodeViewModel;

public class CodeVerifyBinding extends CodeVerifyBaseBinding {
  /**
   * No included layouts, so mapBindings has nothing extra to resolve.
   */
  private static final IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression, placed at slots 9 to 11 of the array
   * mapBindings fills; the casts in the private constructor rely on these slot numbers.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionBarContainer, 9);
    sViewsWithIds.put(R.id.llResend, 10);
    sViewsWithIds.put(R.id.bottom_section, 11);
  }

  /**
   * Slot 7, held only by this class rather than the base; its text color follows the resend state.
   */
  private final TextView resendButtonLabel;

  /**
   * Created once in the constructor and attached to its input only during a full rebind; the other
   * three watchers follow the same rule.
   */
  private InverseBindingListener firstInputWatcher;

  private InverseBindingListener secondInputWatcher;

  private InverseBindingListener thirdInputWatcher;

  private InverseBindingListener fourthInputWatcher;

  // One bit per observed field, 0x200 for the view model, 0x400 for a full rebind
  private long mDirtyFlags = -1L;

  public CodeVerifyBinding(DataBindingComponent bindingComponent, View root) {
    // Twelve slots: the root FrameLayout at 0, the eight views with bindings at 1 to 8 and the
    // three id-only views at 9 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private CodeVerifyBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Nine is the number of observed model fields, matching the local field ids 0 to 8 that
    // onFieldChange dispatches.
    super(bindingComponent, root, 9
        , (LinearLayout) bindings[9]
        , (ShadowLayout) bindings[11]
        , (LSFooterActionButton) bindings[8]
        , (EditText) bindings[2]
        , (EditText) bindings[3]
        , (EditText) bindings[4]
        , (EditText) bindings[5]
        , (LinearLayout) bindings[10]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        );
    // listeners
    firstInputWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.digit1.value
        //         is viewModel.digit1.setValue(text)
        String text = TextBindingAdapter.getTextString(firstInput);
        // When no view model is set, or its digit LiveData is null, the typed text is simply not
        // stored anywhere.
        VerificationCodeViewModel viewModel = CodeVerifyBinding.this.viewModel;
        if (viewModel != null) {
          MutableLiveData<String> viewModelDigit1 = viewModel.digit1;
          if (viewModelDigit1 != null) {
            viewModelDigit1.setValue(text);
          }
        }
      }
    };
    secondInputWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.digit2.value
        //         is viewModel.digit2.setValue(text)
        String text = TextBindingAdapter.getTextString(secondInput);
        VerificationCodeViewModel viewModel = CodeVerifyBinding.this.viewModel;
        if (viewModel != null) {
          MutableLiveData<String> viewModelDigit2 = viewModel.digit2;
          if (viewModelDigit2 != null) {
            viewModelDigit2.setValue(text);
          }
        }
      }
    };
    thirdInputWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.digit3.value
        //         is viewModel.digit3.setValue(text)
        String text = TextBindingAdapter.getTextString(thirdInput);
        VerificationCodeViewModel viewModel = CodeVerifyBinding.this.viewModel;
        if (viewModel != null) {
          MutableLiveData<String> viewModelDigit3 = viewModel.digit3;
          if (viewModelDigit3 != null) {
            viewModelDigit3.setValue(text);
          }
        }
      }
    };
    fourthInputWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.digit4.value
        //         is viewModel.digit4.setValue(text)
        String text = TextBindingAdapter.getTextString(fourthInput);
        VerificationCodeViewModel viewModel = CodeVerifyBinding.this.viewModel;
        if (viewModel != null) {
          MutableLiveData<String> viewModelDigit4 = viewModel.digit4;
          if (viewModelDigit4 != null) {
            viewModelDigit4.setValue(text);
          }
        }
      }
    };
    // Clears the tags mapBindings used to locate these views; setRootTag then ties the root view
    // to this binding.
    this.footerButton.setTag(null);
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.thirdInput.setTag(null);
    this.fourthInput.setTag(null);
    this.resendButtonLabel = (TextView) bindings[7];
    this.resendButtonLabel.setTag(null);
    this.contentFrame.setTag(null);
    this.expireLabel.setTag(null);
    this.resendLabel.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with just the full-rebind bit and schedules the first
    // executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1024 is 0x400; every mask tested in executeBindings includes it, so each section runs,
        // and it is the only bit that attaches the text watchers.
        mDirtyFlags = 1024L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, such as a field change not yet applied, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 205 is accepted, the same id setViewModel reports through
    // notifyPropertyChanged; any other id leaves the binding untouched and returns false.
    if (205 == variableId) {
      setViewModel((VerificationCodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(VerificationCodeViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x200 is part of every section mask, so the next pass re-reads every field from the
      // new model and moves each observer registration onto it; with a null model all
      // registrations are dropped, inputs get null text and stay enabled, and the footer button is
      // disabled.
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids map to bits as 0 validator 0x1, 1 resendState 0x2, 2 digit1 0x4, 3 digit3 0x8, 4
    // verifyCodePrefix 0x10, 5 isVerifying 0x20, 6 expirySeconds 0x40, 7 digit2 0x80, 8 digit4
    // 0x100. These are the ids passed to the registration calls in executeBindings; an unknown id
    // returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeValidator((FormValidator) object, fieldId);
      case 1 :
        return onChangeResendState((MutableLiveData) object, fieldId);
      case 2 :
        return onChangeFirstInput((MutableLiveData) object, fieldId);
      case 3 :
        return onChangeThirdInput((MutableLiveData) object, fieldId);
      case 4 :
        return onChangeResendText((MutableLiveData) object, fieldId);
      case 5 :
        return onChangeIsVerifying((ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeExpirySeconds((MutableLiveData) object, fieldId);
      case 7 :
        return onChangeSecondInput((MutableLiveData) object, fieldId);
      case 8 :
        return onChangeFourthInput((MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeValidator(FormValidator Validator, int fieldId) {
    // Field id 0 means the whole observable changed, the only case each handler here acts on;
    // returning true makes the superclass schedule a rebind, while any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeResendState(MutableLiveData ResendState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFirstInput(MutableLiveData FirstInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeThirdInput(MutableLiveData ThirdInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeResendText(MutableLiveData ResendText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsVerifying(ObservableBoolean IsVerifying, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeExpirySeconds(MutableLiveData ExpirySeconds, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondInput(MutableLiveData SecondInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFourthInput(MutableLiveData FourthInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the bits under the lock, so a change arriving during this pass sets fresh
    // bits and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so the whole pass works against one model; a setViewModel call
    // meanwhile sets 0x200 again and gets its own pass.
    VerificationCodeViewModel viewModel = this.viewModel;
    // Defaults for sections whose bits are clear; every write below is guarded by the same mask as
    // its read, so a default is never pushed to a view for a section that did not run.
    boolean viewModelValidatorValue = false;
    int expireLabelColor = 0;
    int resendButtonColor = 0;
    String viewModelDigit1Value = null;
    String viewModelSecondInputValue = null;
    String viewModelDigit3Value = null;
    String viewModelFourthInputValue = null;
    String viewModelResendTextValue = null;
    boolean inputsEnabled = false;
    String expireMessage = null;

    // 0x7ff covers all eleven bits. Each inner mask joins one field bit with 0x600, for example
    // 0x601 is 0x400, 0x200 and 0x1, so a new model or a full rebind re-reads that field too.
    if ((dirtyFlags & 0x7ffL) != 0) {
        if ((dirtyFlags & 0x601L) != 0) {
            LiveData<Boolean> viewModelValidator = null;
            if (viewModel != null) {
                viewModelValidator = viewModel.validator;
            }
            // Moves the observer from any previously registered validator to this one, or removes
            // it when the value is null.
            updateLiveDataRegistration(0, viewModelValidator);
            // read viewModel.validator.value
            viewModelValidatorValue = safeUnbox(viewModelValidator != null ? viewModelValidator.getValue() : null);
        }
        long resendStateFlags = dirtyFlags & 0x602L;
        if (resendStateFlags != 0) {
            LiveData<VerificationCodeViewModel.SmsState> viewModelResendState = null;
            if (viewModel != null) {
                viewModelResendState = viewModel.resendState;
            }
            updateLiveDataRegistration(1, viewModelResendState);
            VerificationCodeViewModel.SmsState viewModelResendStateValue = null;
            if (viewModelResendState != null) {
                // read viewModel.resendState.value
                viewModelResendStateValue = viewModelResendState.getValue();
            }
            // A null or any other state makes both comparisons false. SMS_COUNTDOWN_IN_PROGRESS
            // gives the expire label its first color and the resend label its second;
            // SMS_CAN_RESEND gives the expire label its second color and the resend label its
            // first.
            boolean countdownInProgress = viewModelResendStateValue == VerificationCodeViewModel.SmsState.SMS_COUNTDOWN_IN_PROGRESS;
            boolean canResend = viewModelResendStateValue == VerificationCodeViewModel.SmsState.SMS_CAN_RESEND;
            if (resendStateFlags != 0) {
                dirtyFlags |= countdownInProgress ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                dirtyFlags |= canResend ? 0x4000L : 0x2000L;
            }
            // Each color is resolved through the label it belongs to; both are applied in the
            // write phase below.
            expireLabelColor = getColorFromResource(this.expireLabel,
                countdownInProgress ? R.color.v3_color_2C363D : R.color.v3_color_D5004E);
            resendButtonColor = getColorFromResource(this.resendButtonLabel,
                canResend ? R.color.v3_color_2D70AD : R.color.v3_color_8C9FAD);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            LiveData<String> viewModelDigit1 = null;
            if (viewModel != null) {
                viewModelDigit1 = viewModel.digit1;
            }
            updateLiveDataRegistration(2, viewModelDigit1);
            if (viewModelDigit1 != null) {
                // read viewModel.digit1.value
                viewModelDigit1Value = viewModelDigit1.getValue();
            }
        }
        if ((dirtyFlags & 0x608L) != 0) {
            LiveData<String> viewModelThirdInput = null;
            if (viewModel != null) {
                viewModelThirdInput = viewModel.digit3;
            }
            updateLiveDataRegistration(3, viewModelThirdInput);
            if (viewModelThirdInput != null) {
                // read viewModel.digit3.value
                viewModelDigit3Value = viewModelThirdInput.getValue();
            }
        }
        if ((dirtyFlags & 0x610L) != 0) {
            LiveData<String> viewModelResendText = null;
            if (viewModel != null) {
                viewModelResendText = viewModel.verifyCodePrefix;
            }
            updateLiveDataRegistration(4, viewModelResendText);
            if (viewModelResendText != null) {
                // read viewModel.verifyCodePrefix.value
                viewModelResendTextValue = viewModelResendText.getValue();
            }
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ObservableBoolean viewModelIsVerifying = null;
            if (viewModel != null) {
                viewModelIsVerifying = viewModel.isVerifying;
            }
            // isVerifying is an ObservableBoolean rather than LiveData, so it is registered with
            // updateRegistration.
            updateRegistration(5, viewModelIsVerifying);
            boolean viewModelIsVerifyingGet = false;
            if (viewModelIsVerifying != null) {
                // read viewModel.isVerifying.get()
                viewModelIsVerifyingGet = viewModelIsVerifying.get();
            }
            // read !viewModel.isVerifying.get()
            inputsEnabled = !viewModelIsVerifyingGet;
        }
        if ((dirtyFlags & 0x640L) != 0) {
            LiveData<String> viewModelExpirySeconds = null;
            if (viewModel != null) {
                viewModelExpirySeconds = viewModel.expirySeconds;
            }
            updateLiveDataRegistration(6, viewModelExpirySeconds);
            String viewModelExpirySecondsValue = null;
            if (viewModelExpirySeconds != null) {
                // read viewModel.expirySeconds.value
                viewModelExpirySecondsValue = viewModelExpirySeconds.getValue();
            }
            // The seconds string is the format argument of the expiry message resource, so the
            // label shows one formatted sentence; a null value is passed through as is.
            expireMessage = this.expireLabel.getResources().getString(R.string.fti_verification_expire_message, viewModelExpirySecondsValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            LiveData<String> viewModelSecondInput = null;
            if (viewModel != null) {
                viewModelSecondInput = viewModel.digit2;
            }
            updateLiveDataRegistration(7, viewModelSecondInput);
            if (viewModelSecondInput != null) {
                // read viewModel.digit2.value
                viewModelSecondInputValue = viewModelSecondInput.getValue();
            }
        }
        if ((dirtyFlags & 0x700L) != 0) {
            LiveData<String> viewModelFourthInput = null;
            if (viewModel != null) {
                viewModelFourthInput = viewModel.digit4;
            }
            updateLiveDataRegistration(8, viewModelFourthInput);
            if (viewModelFourthInput != null) {
                // read viewModel.digit4.value
                viewModelFourthInputValue = viewModelFourthInput.getValue();
            }
        }
    }
    if ((dirtyFlags & 0x601L) != 0) {
        // Write phase: each block applies a value computed above under the same mask, so only
        // views whose sources changed are touched.
        this.footerButton.setFooterButtonEnabled(viewModelValidatorValue);
    }
    if ((dirtyFlags & 0x620L) != 0) {
        // All four inputs are disabled together while verification is in progress.
        this.firstInput.setEnabled(inputsEnabled);
        this.secondInput.setEnabled(inputsEnabled);
        this.thirdInput.setEnabled(inputsEnabled);
        this.fourthInput.setEnabled(inputsEnabled);
    }
    if ((dirtyFlags & 0x604L) != 0) {
        TextBindingAdapter.setText(this.firstInput, viewModelDigit1Value);
    }
    if ((dirtyFlags & 0x400L) != 0) {
        // Guarded by the full-rebind bit alone, so the watchers are attached once per full rebind
        // rather than on each digit change.
        TextBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstInputWatcher);
        TextBindingAdapter.setTextWatcher(this.secondInput, null, null, null, secondInputWatcher);
        TextBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, thirdInputWatcher);
        TextBindingAdapter.setTextWatcher(this.fourthInput, null, null, null, fourthInputWatcher);
    }
    if ((dirtyFlags & 0x680L) != 0) {
        TextBindingAdapter.setText(this.secondInput, viewModelSecondInputValue);
    }
    if ((dirtyFlags & 0x608L) != 0) {
        TextBindingAdapter.setText(this.thirdInput, viewModelDigit3Value);
    }
    if ((dirtyFlags & 0x700L) != 0) {
        TextBindingAdapter.setText(this.fourthInput, viewModelFourthInputValue);
    }
    if ((dirtyFlags & 0x602L) != 0) {
        // Both colors derive only from the resend state, so they share its mask.
        this.resendButtonLabel.setTextColor(resendButtonColor);
        this.expireLabel.setTextColor(expireLabelColor);
    }
    if ((dirtyFlags & 0x640L) != 0) {
        TextBindingAdapter.setText(this.expireLabel, expireMessage);
    }
    if ((dirtyFlags & 0x610L) != 0) {
        // The resend label is fed from verifyCodePrefix, local field id 4.
        TextBindingAdapter.setText(this.resendLabel, viewModelResendTextValue);
    }
  }
}
