/*
 * Binds a four-field SMS code entry screen to SmsVerificationViewModel in both directions.
 * Observable values on the view model are watched through nine numbered slots, and each change
 * lands in onFieldChange, which sets one bit in mDirtyFlags and lets the base class schedule a
 * rebind. executeBindings then takes a snapshot of the bits and reads only the values whose bits
 * are set. It pushes text, colors and enabled states onto the views. Typing in a digit field runs
 * the matching inverse listener, which copies the field's text back into that digit's LiveData.
 * While viewModel is null, digit and message text fall back to null and the submit button to
 * disabled.
 */
package app.verification;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import binding.TextBindingAdapter;
import verification.SmsVerificationViewModel;

/**
 * The superclass holds the viewModel field and most view fields; this class adds the root and
 * resend label views, the dirty bits and the rebinding logic.
 */
public class VerificationCodeBinding extends SubmitCodeBinding {

  /**
   * No included layouts are merged into this binding, so mapBindings receives null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression; each id is mapped to the slot of the bindings
   * array where mapBindings stores that view, here slots 9 to 13.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 9);
    sViewsWithIds.put(R.id.ivBack, 10);
    sViewsWithIds.put(R.id.ivTitle, 11);
    sViewsWithIds.put(R.id.llResend, 12);
    sViewsWithIds.put(R.id.bottom_section, 13);
  }
  // Inverse Binding Event Handlers
  private InverseBindingListener codeDigit1Callback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.digit1
        java.lang.String callbackArg_0 = TextBindingAdapter.getTextValue(codeDigit1);
        // localize variables for thread safety
        // viewModel
        SmsVerificationViewModel viewModel = VerificationCodeBinding.this.viewModel;
        // viewModel.digit1
        MutableLiveData<java.lang.String> viewModelDigit1 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.digit1 != null
        boolean viewModelDigit1JavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModelDigit1 = viewModel.digit1;

          viewModelDigit1JavaLangObjectNull = (viewModelDigit1) != (null);
          if (viewModelDigit1JavaLangObjectNull) {




            // setValue notifies the LiveData's observers, this binding's slot 2 among them, so the
            // field is marked dirty and later rebound with the text it already holds.
            viewModelDigit1.setValue(((java.lang.String) (callbackArg_0)));
          }
        }
      }
    };
  /**
   * Same path as the first listener, but for the second field and viewModel.digit2; null view
   * model or LiveData again means the text is dropped.
   */
  private InverseBindingListener codeDigit2Callback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.digit2
        java.lang.String callbackArg_0 = TextBindingAdapter.getTextValue(codeDigit2);
        // localize variables for thread safety
        // viewModel.digit2
        MutableLiveData<java.lang.String> viewModelDigit2 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SmsVerificationViewModel viewModel = VerificationCodeBinding.this.viewModel;
        // viewModel.digit2 != null
        boolean viewModelDigit2JavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModelDigit2 = viewModel.digit2;

          viewModelDigit2JavaLangObjectNull = (viewModelDigit2) != (null);
          if (viewModelDigit2JavaLangObjectNull) {




            viewModelDigit2.setValue(((java.lang.String) (callbackArg_0)));
          }
        }
      }
    };
  /**
   * Same path for the third field and viewModel.digit3; note that digit3 uses observable slot 3
   * while digit2 uses slot 7.
   */
  private InverseBindingListener codeDigit3Callback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.digit3
        java.lang.String callbackArg_0 = TextBindingAdapter.getTextValue(codeDigit3);
        // localize variables for thread safety
        // viewModel
        SmsVerificationViewModel viewModel = VerificationCodeBinding.this.viewModel;
        // viewModel.digit3 != null
        boolean viewModelDigit3JavaLangObjectNull = false;
        // viewModel.digit3
        MutableLiveData<java.lang.String> viewModelDigit3 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModelDigit3 = viewModel.digit3;

          viewModelDigit3JavaLangObjectNull = (viewModelDigit3) != (null);
          if (viewModelDigit3JavaLangObjectNull) {




            viewModelDigit3.setValue(((java.lang.String) (callbackArg_0)));
          }
        }
      }
    };
  /**
   * Same path for the fourth field and viewModel.digit4, which is watched through slot 8.
   */
  private InverseBindingListener codeDigit4Callback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.digit4
        java.lang.String callbackArg_0 = TextBindingAdapter.getTextValue(codeDigit4);
        // localize variables for thread safety
        // viewModel
        SmsVerificationViewModel viewModel = VerificationCodeBinding.this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.digit4
        MutableLiveData<java.lang.String> viewModelDigit4 = null;
        // viewModel.digit4 != null
        boolean viewModelDigit4JavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModelDigit4 = viewModel.digit4;

          viewModelDigit4JavaLangObjectNull = (viewModelDigit4) != (null);
          if (viewModelDigit4JavaLangObjectNull) {




            viewModelDigit4.setValue(((java.lang.String) (callbackArg_0)));
          }
        }
      }
    };
  // Multi-Flag dirty field
  private long mDirtyFlags = -1;
  /**
   * Kept here rather than in the superclass; resendLabel's color follows the resend state.
   */
  private final LinearLayout rootLayout;
  private final TextView resendLabel;

  /**
   * mapBindings walks the root view and fills a 14-slot array with the bound and id-mapped views,
   * which the private constructor then hands out by index.
   */
  public VerificationCodeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private VerificationCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 9 is the number of observable slots this binding uses, matching localFieldId 0 to 8 in
    // onFieldChange.
    super(bindingComponent, root, 9
        , (ShadowLayout) bindings[13]
        , (LSFooterActionButton) bindings[8]
        , (EditText) bindings[2]
        , (EditText) bindings[3]
        , (EditText) bindings[4]
        , (EditText) bindings[5]
        , (ImageView) bindings[10]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        );
    // The tags that let mapBindings find the bound views are cleared once the views are held in
    // fields.
    this.footerButton.setTag(null);
    this.codeDigit1.setTag(null);
    this.codeDigit2.setTag(null);
    this.codeDigit3.setTag(null);
    this.codeDigit4.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.resendLabel = (TextView) bindings[7];
    this.resendLabel.setTag(null);
    this.hintText.setTag(null);
    this.errorText.setTag(null);
    // setRootTag links the root view to this binding; invalidateAll then schedules the first full
    // bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit map: 0x1 form validator, 0x2 resend state, 0x4 digit1, 0x8 digit3, 0x10 hint, 0x20
        // verifying, 0x40 expirySeconds, 0x80 digit2, 0x100 digit4, 0x200 viewModel variable,
        // 0x400 full rebind. Only 0x400 is set, yet every mask in executeBindings includes it, so
        // all views refresh and the text watchers, which test 0x400 alone, get attached. Assigning
        // instead of OR-ing drops other pending bits, which 0x400 covers anyway.
        mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True for any set bit, including one added after the last executeBindings pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateLiveDataRegistration or updateRegistration
    // in executeBindings, so each case's cast holds only while that slot keeps the same object
    // type. A true result tells the base class to schedule a rebind; unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSubmitButtonEnabled((FormValidator) object, fieldId);
      case 1 :
        return onChangeViewModelResendState((MutableLiveData<SmsVerificationViewModel.ResendState>) object, fieldId);
      case 2 :
        return onChangeViewModelCodeDigit1((MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelCodeDigit3((MutableLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelHint((MutableLiveData<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewModelIsVerifying((ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeViewModelExpireMessage((MutableLiveData<java.lang.String>) object, fieldId);
      case 7 :
        return onChangeViewModelCodeDigit2((MutableLiveData<java.lang.String>) object, fieldId);
      case 8 :
        return onChangeViewModelCodeDigit4((MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSubmitButtonEnabled(FormValidator ViewModelSubmitButtonEnabled, int fieldId) {
    // fieldId 0 means the whole observable changed, which is what a LiveData reports; any other id
    // is ignored and no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelResendState(MutableLiveData<SmsVerificationViewModel.ResendState> ViewModelResendState, int fieldId) {
    // Bit 0x2 drives both the resend label color and the hint text color.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCodeDigit1(MutableLiveData<java.lang.String> ViewModelCodeDigit1, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCodeDigit3(MutableLiveData<java.lang.String> ViewModelCodeDigit3, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4 holds viewModel.hint, and its bit 0x10 drives errorText, not hintText.
   */
  private boolean onChangeViewModelHint(MutableLiveData<java.lang.String> ViewModelHint, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5 is an ObservableBoolean; its bit 0x20 toggles the enabled state of all four digit
   * fields at once.
   */
  private boolean onChangeViewModelIsVerifying(ObservableBoolean ViewModelIsVerifying, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6 holds viewModel.expirySeconds; its bit 0x40 drives the formatted message shown in
   * hintText.
   */
  private boolean onChangeViewModelExpireMessage(MutableLiveData<java.lang.String> ViewModelExpireMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCodeDigit2(MutableLiveData<java.lang.String> ViewModelCodeDigit2, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCodeDigit4(MutableLiveData<java.lang.String> ViewModelCodeDigit4, int fieldId) {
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
    synchronized(this) {
      // The flags are read and cleared under the lock, so a change arriving during this pass sets
      // fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local copy so every branch below reads the same view model instance.
    SmsVerificationViewModel viewModel = this.viewModel;
    int hintTextColor;
    java.lang.String viewModelCodeDigit1Value;
    java.lang.String viewModelCodeDigit3Value;
    java.lang.String viewModelHintValue;
    boolean viewModelIsVerifyingGetViewModelIsVerifyingGetInv;
    java.lang.String expireMessageText;
    java.lang.String viewModelCodeDigit2Value;
    java.lang.String viewModelCodeDigit4Value;
    boolean submitButtonEnabled;
    int resendButtonForegroundColor;

    // 0x7ff covers every bit from 0x1 to 0x400; when none is set, all values take defaults and no
    // view is touched, because each setter below tests its own mask.
    if ((dirtyFlags & 0x7ffL) != 0) {
        // Each mask joins one field bit with 0x200 and 0x400, so a new view model or a full rebind
        // recomputes every value; for example digit1's mask is 0x604 = 0x400 | 0x200 | 0x4.
        if ((dirtyFlags & 0x601L) != 0) {
            FormValidator viewModelSubmitButtonEnabled = null;
            if (viewModel != null) {
                viewModelSubmitButtonEnabled = viewModel.formValidator;
            }
            // Points slot 0 at the current validator and drops the observer on any earlier one, so
            // later changes arrive as localFieldId 0.
            updateLiveDataRegistration(0, viewModelSubmitButtonEnabled);
            // safeUnbox turns a null value or a missing validator into false, leaving the submit
            // button disabled.
            submitButtonEnabled = ViewDataBinding.safeUnbox(viewModelSubmitButtonEnabled != null ? (Boolean) viewModelSubmitButtonEnabled.getValue() : null);
        } else {
            submitButtonEnabled = false;
        }
        if ((dirtyFlags & 0x602L) != 0) {
            MutableLiveData<SmsVerificationViewModel.ResendState> viewModelResendState = null;
            if (viewModel != null) {
                viewModelResendState = viewModel.resendState;
            }
            updateLiveDataRegistration(1, viewModelResendState);
            SmsVerificationViewModel.ResendState viewModelResendStateValue = null;
            if (viewModelResendState != null) {
                viewModelResendStateValue = viewModelResendState.getValue();
            }
            // Two separate comparisons: with a null state both are false, which selects the
            // non-countdown hint color and the non-resend label color.
            boolean viewModelResendStateValueComMtrMtrmobileVerificationSmsVerificationViewModelResendStateSMSCOUNTDOWNINPROGRESS = (viewModelResendStateValue) == (SmsVerificationViewModel.ResendState.SMS_COUNTDOWN_IN_PROGRESS);
            boolean viewModelResendStateValueComMtrMtrmobileVerificationSmsVerificationViewModelResendStateSMSCANRESEND = (viewModelResendStateValue) == (SmsVerificationViewModel.ResendState.SMS_CAN_RESEND);
            if ((dirtyFlags & 0x602L) != 0) {
                dirtyFlags |= viewModelResendStateValueComMtrMtrmobileVerificationSmsVerificationViewModelResendStateSMSCOUNTDOWNINPROGRESS ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                dirtyFlags |= viewModelResendStateValueComMtrMtrmobileVerificationSmsVerificationViewModelResendStateSMSCANRESEND ? 0x4000L : 0x2000L;
            }
            // The countdown state picks one color resource for hintText and every other state,
            // null included, picks the other; the label color follows SMS_CAN_RESEND the same way.
            hintTextColor = ViewDataBinding.getColorFromResource(hintText, viewModelResendStateValueComMtrMtrmobileVerificationSmsVerificationViewModelResendStateSMSCOUNTDOWNINPROGRESS ? R.color.v3_color_2C363D : R.color.v3_color_D5004E);
            resendButtonForegroundColor = ViewDataBinding.getColorFromResource(resendLabel, viewModelResendStateValueComMtrMtrmobileVerificationSmsVerificationViewModelResendStateSMSCANRESEND ? R.color.v3_color_2D70AD : R.color.v3_color_8C9FAD);
        } else {
            resendButtonForegroundColor = 0;
            hintTextColor = 0;
        }
        if ((dirtyFlags & 0x604L) != 0) {
            MutableLiveData<java.lang.String> viewModelCodeDigit1 = null;
            if (viewModel != null) {
                viewModelCodeDigit1 = viewModel.digit1;
            }
            // Re-registering on each pass keeps slot 2 tied to whichever digit1 instance the
            // current view model holds.
            updateLiveDataRegistration(2, viewModelCodeDigit1);
            viewModelCodeDigit1Value = viewModelCodeDigit1 != null ? viewModelCodeDigit1.getValue() : null;
        } else {
            viewModelCodeDigit1Value = null;
        }
        if ((dirtyFlags & 0x608L) != 0) {
            MutableLiveData<java.lang.String> viewModelCodeDigit3 = null;
            if (viewModel != null) {
                viewModelCodeDigit3 = viewModel.digit3;
            }
            updateLiveDataRegistration(3, viewModelCodeDigit3);
            viewModelCodeDigit3Value = viewModelCodeDigit3 != null ? viewModelCodeDigit3.getValue() : null;
        } else {
            viewModelCodeDigit3Value = null;
        }
        if ((dirtyFlags & 0x610L) != 0) {
            MutableLiveData<java.lang.String> viewModelHint = null;
            if (viewModel != null) {
                viewModelHint = viewModel.hint;
            }
            updateLiveDataRegistration(4, viewModelHint);
            viewModelHintValue = viewModelHint != null ? viewModelHint.getValue() : null;
        } else {
            viewModelHintValue = null;
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ObservableBoolean viewModelIsVerifying = null;
            if (viewModel != null) {
                viewModelIsVerifying = viewModel.verifying;
            }
            // updateRegistration is used here because an ObservableBoolean is an Observable rather
            // than a LiveData.
            updateRegistration(5, viewModelIsVerifying);
            // inputs stay editable only while no verification is running
            viewModelIsVerifyingGetViewModelIsVerifyingGetInv = !(viewModelIsVerifying != null ? viewModelIsVerifying.get() : false);
        } else {
            viewModelIsVerifyingGetViewModelIsVerifyingGetInv = false;
        }
        if ((dirtyFlags & 0x640L) != 0) {
            MutableLiveData<java.lang.String> viewModelExpireMessage = null;
            if (viewModel != null) {
                viewModelExpireMessage = viewModel.expirySeconds;
            }
            updateLiveDataRegistration(6, viewModelExpireMessage);
            java.lang.String viewModelExpireMessageValue = viewModelExpireMessage != null ? viewModelExpireMessage.getValue() : null;
            // The expirySeconds value is substituted into the string resource, taken from
            // hintText's resources because that view shows the result.
            expireMessageText = hintText.getResources().getString(R.string.fti_verification_expire_message, viewModelExpireMessageValue);
        } else {
            expireMessageText = null;
        }
        if ((dirtyFlags & 0x680L) != 0) {
            MutableLiveData<java.lang.String> viewModelCodeDigit2 = null;
            if (viewModel != null) {
                viewModelCodeDigit2 = viewModel.digit2;
            }
            updateLiveDataRegistration(7, viewModelCodeDigit2);
            viewModelCodeDigit2Value = viewModelCodeDigit2 != null ? viewModelCodeDigit2.getValue() : null;
        } else {
            viewModelCodeDigit2Value = null;
        }
        if ((dirtyFlags & 0x700L) != 0) {
            MutableLiveData<java.lang.String> viewModelCodeDigit4 = null;
            if (viewModel != null) {
                viewModelCodeDigit4 = viewModel.digit4;
            }
            updateLiveDataRegistration(8, viewModelCodeDigit4);
            viewModelCodeDigit4Value = viewModelCodeDigit4 != null ? viewModelCodeDigit4.getValue() : null;
        } else {
            viewModelCodeDigit4Value = null;
        }
    } else {
        resendButtonForegroundColor = 0;
        submitButtonEnabled = false;
        viewModelIsVerifyingGetViewModelIsVerifyingGetInv = false;
        hintTextColor = 0;
        viewModelCodeDigit4Value = null;
        viewModelCodeDigit1Value = null;
        viewModelCodeDigit3Value = null;
        expireMessageText = null;
        viewModelHintValue = null;
        viewModelCodeDigit2Value = null;
    }

    if((dirtyFlags & 0x601L) != 0) {
        // Runs only when the validator, the view model or a full rebind is dirty, so other changes
        // leave the button state alone.
        footerButton.setFooterButtonEnabled(submitButtonEnabled);
    }
    if((dirtyFlags & 0x620L) != 0) {
        // All four fields share one value, so they are enabled or disabled together.
        this.codeDigit1.setEnabled(viewModelIsVerifyingGetViewModelIsVerifyingGetInv);
        this.codeDigit2.setEnabled(viewModelIsVerifyingGetViewModelIsVerifyingGetInv);
        this.codeDigit3.setEnabled(viewModelIsVerifyingGetViewModelIsVerifyingGetInv);
        this.codeDigit4.setEnabled(viewModelIsVerifyingGetViewModelIsVerifyingGetInv);
    }
    if((dirtyFlags & 0x604L) != 0) {
        TextBindingAdapter.setText(this.codeDigit1, viewModelCodeDigit1Value);
    }
    // Watchers are attached only on a full rebind, after construction and after each
    // invalidateAll, not on a view model change; the listeners read the viewModel field at call
    // time, so they need no re-attachment.
    if((dirtyFlags & 0x400L) != 0) {
        TextBindingAdapter.setTextWatcher(this.codeDigit1, null, null, null, codeDigit1Callback);
        TextBindingAdapter.setTextWatcher(this.codeDigit2, null, null, null, codeDigit2Callback);
        TextBindingAdapter.setTextWatcher(this.codeDigit3, null, null, null, codeDigit3Callback);
        TextBindingAdapter.setTextWatcher(this.codeDigit4, null, null, null, codeDigit4Callback);
    }
    if((dirtyFlags & 0x680L) != 0) {
        TextBindingAdapter.setText(this.codeDigit2, viewModelCodeDigit2Value);
    }
    if((dirtyFlags & 0x608L) != 0) {
        TextBindingAdapter.setText(this.codeDigit3, viewModelCodeDigit3Value);
    }
    if((dirtyFlags & 0x700L) != 0) {
        TextBindingAdapter.setText(this.codeDigit4, viewModelCodeDigit4Value);
    }
    if((dirtyFlags & 0x602L) != 0) {
        // Both colors come from resendState, so they are pushed together under the same mask.
        this.resendLabel.setTextColor(resendButtonForegroundColor);
        this.hintText.setTextColor(hintTextColor);
    }
    if((dirtyFlags & 0x640L) != 0) {
        // hintText shows the formatted expiry message while errorText, below, shows
        // viewModel.hint.
        TextBindingAdapter.setText(this.hintText, expireMessageText);
    }
    if((dirtyFlags & 0x610L) != 0) {
        TextBindingAdapter.setText(this.errorText, viewModelHintValue);
    }
  }

    @Override
    public void setViewModel(SmsVerificationViewModel ViewModel) {
        // The field is stored before the flag is set, so the pass that the rebind request triggers
        // reads the new instance.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every mask, so the next pass re-reads every value and re-registers
            // all nine slots against the new view model.
            mDirtyFlags |= 0x200L;
        }
        // 220 is the same variable id that setVariable accepts.
        notifyPropertyChanged(220);
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes before the next pass share one rebind.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 220 returns false, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        switch(variableId) {

            case 220 : {
                setViewModel((SmsVerificationViewModel)variable);
                break;
            }
            default : {
                variableSet = false;
            }
        }
    return variableSet;
    }

}
