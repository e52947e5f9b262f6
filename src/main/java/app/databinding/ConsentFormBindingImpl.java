/*
 * Binds a consent step of the registration form to a RegisterViewModel: LiveData values fill a
 * title, an optional section and three checkboxes, and checkbox toggles go back into the view
 * model. Changes travel through mDirtyFlags. setViewModel, invalidateAll and onFieldChange set
 * bits, the base class schedules a rebind, and executeBindings takes and clears the bits. It then
 * re-reads only the LiveData whose bits are set, re-registers their observers and updates the
 * matching views. Bit 0x100 marks a full pass, which also attaches the checkbox listeners that
 * report back through _internalCallbackOnCheckedChanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.exitinfo.viewmodel.RegisterViewModel;
import callback.CheckedChangeListener;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;

/**
 * Implements CheckedChangeCallback so the three listeners built in the constructor can call back
 * into _internalCallbackOnCheckedChanged with their own source id.
 */
public class ConsentFormBindingImpl extends FormScreenBinding implements CheckedChangeListener.CheckedChangeCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slots in the bindings array:
     * slots 7 to 10 come from here, and mapBindings finds the rest.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    // Local Fields
    private long mDirtyFlags = -1L;

    /**
     * Local-only view at slot 1 that receives the step text.
     */
    private final android.widget.TextView titleText;

    /**
     * Slots 3 to 5 hold marketingCheckbox, emailCheckbox and smsCheckbox; each shows one Boolean
     * LiveData and writes back through its own listener.
     */
    private final androidx.appcompat.widget.AppCompatCheckBox emailCheckbox;
    /**
     * Slot 2; its visibility follows the submitting LiveData.
     */
    private final com.fenbetec.mtrmobile.v3.widget.RoundWrapperView optionalSection;
    private final androidx.appcompat.widget.AppCompatCheckBox marketingCheckbox;
    private final androidx.appcompat.widget.AppCompatCheckBox smsCheckbox;

    static {
        final SparseIntArray viewIds = sViewsWithIds = new SparseIntArray();
        viewIds.put(R.id.backButton, 7);
        viewIds.put(R.id.progressV, 8);
        viewIds.put(R.id.stepTitle, 9);
        viewIds.put(R.id.tv_receiveLatestOffers, 10);
    }

    /**
     * mapBindings walks the inflated view into an 11-slot array, indexes 0 to 10, which the
     * private constructor unpacks by index.
     */
    public ConsentFormBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view,
                androidx.databinding.ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    private ConsentFormBindingImpl(final androidx.databinding.DataBindingComponent component, final View root, final Object[] bindings) {
        // Six local field slots, ids 0 to 5, match the slots given to updateLiveDataRegistration
        // in executeBindings and the cases of onFieldChange; slot 0 of the bindings array is the
        // root FrameLayout, passed as contentFrame.
        super(component, root, 6
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[8]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        // Clearing the tags drops the markers mapBindings used to locate these views.
        this.stepTitle.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.optionalSection = (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[2];
        this.optionalSection.setTag(null);
        this.marketingCheckbox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[3];
        this.marketingCheckbox.setTag(null);
        this.emailCheckbox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.emailCheckbox.setTag(null);
        this.smsCheckbox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[5];
        this.smsCheckbox.setTag(null);
        this.contentFrame.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new CheckedChangeListener(this, 3);
        // Source ids 1, 2 and 3 tell _internalCallbackOnCheckedChanged which checkbox fired; the
        // listeners are built here but attached only during a full pass of executeBindings.
        mCallback3 = new CheckedChangeListener(this, 2);
        mCallback2 = new CheckedChangeListener(this, 1);
        // Called last so the first scheduled pass finds every view and listener assigned; its
        // 0x100 bit makes that pass bind everything.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts at -1, every bit set, and this overwrites rather than ORs: 0x100 alone
     * selects every update block, because each mask in executeBindings contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit is waiting for executeBindings; this binding has no included child
     * bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes generic variable ids: 134 goes to setTitleRes and 205 to setViewModel. Any other id
     * returns false so the caller knows nothing was applied, and a value of the wrong type makes
     * the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setTitleRes((Integer) variable);
        } else if (205 == variableId) {
            setViewModel((RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings here
     * never reads titleRes.
     */
    public void setTitleRes(Integer TitleRes) {
        this.titleRes = TitleRes;
    }

    /**
     * Bit 0x80 is in every read mask, so the next pass re-reads all six LiveData from the new
     * model and moves each observer. A null model leaves null text, false checks, a visible
     * optional section and a hidden stepTitle. The id 205 sent to notifyPropertyChanged is the
     * same id setVariable maps to the view model.
     */
    @Override
    public void setViewModel(RegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 step, 1 marketingAccepted,
     * 2 submitting, 3 notificationAccepted, 4 pdpaAccepted, 5 passwordForm. A true result makes
     * the base class schedule a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((MutableLiveData) object, fieldId);
            case 1 :
                return onMarketingOptInChanged((MutableLiveData) object, fieldId);
            case 2 :
                return onNoticeChanged((MutableLiveData) object, fieldId);
            case 3 :
                return onEmailOptInChanged((MutableLiveData) object, fieldId);
            case 4 :
                return onSmsOptInChanged((MutableLiveData) object, fieldId);
            case 5 :
                return onValidationChanged((FormValidator) object, fieldId);
        }
        return false;
    }

    /**
     * LiveData changes arrive with fieldId 0; any other id sets nothing and returns false. Bit 0x1
     * re-reads step and resets titleText.
     */
    private boolean onTitleChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 re-reads marketingAccepted and re-checks marketingCheckbox.
     */
    private boolean onMarketingOptInChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is submitting; bit 0x4 re-reads it and resets optionalSection visibility.
     */
    private boolean onNoticeChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is notificationAccepted; bit 0x8 re-reads it for smsCheckbox.
     */
    private boolean onEmailOptInChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is pdpaAccepted; bit 0x10 re-reads it for emailCheckbox.
     */
    private boolean onSmsOptInChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is passwordForm; bit 0x20 re-reads it and resets stepTitle visibility.
     */
    private boolean onValidationChanged(FormValidator formValidator, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    // dispatches the checked state of a checkbox by its listener id
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        // Source id 1 comes from mCallback2 on marketingCheckbox, 2 from mCallback3 on
        // emailCheckbox and 3 from mCallback4 on smsCheckbox. Without a view model the toggle is
        // dropped; setViewModel later sets 0x80, and the next pass re-checks each box from the
        // model's LiveData.
        if (sourceId == 1) {
            RegisterViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.setMarketingAccepted(checked);
            }
        } else if (sourceId == 2) {
            RegisterViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.setPdpaAccepted(checked);
            }
        } else if (sourceId == 3) {
            RegisterViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.setNotificationAccepted(checked);
            }
        }
    }

    /**
     * Bits: 0x1 step, 0x2 marketingAccepted, 0x4 submitting, 0x8 notificationAccepted, 0x10
     * pdpaAccepted, 0x20 passwordForm, 0x80 view model, 0x100 full pass. Each read block below
     * re-registers one slot, and each update block repeats its read mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits and starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element
        java.lang.String stepValue = null;
        boolean marketingAcceptedValue = false;
        boolean submittingValue = false;
        int submittingVisibility = 0;
        int passwordFormVisibility = 0;
        boolean pdpaAcceptedValue = false;
        boolean notificationAcceptedValue = false;
        // view model
        RegisterViewModel viewModel = this.viewModel;
        // observable data
        LiveData marketingAcceptedLiveData = null;
        LiveData passwordFormLiveData = null;
        LiveData submittingLiveData = null;
        LiveData pdpaAcceptedLiveData = null;
        LiveData notificationAcceptedLiveData = null;
        LiveData stepLiveData = null;

        // 0x1bf is the union of every read mask below, so when none of those bits is set all the
        // reads are skipped.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // Worked mask: 0x181 is step 0x1, plus view model 0x80, plus full pass 0x100, so a
            // step change, a new model or invalidateAll each re-read the title.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.step
                        stepLiveData = viewModel.step;
                    }
                // Registration moves the observer to the current LiveData, or drops it when the
                // model or the field is null, so later changes come back to onFieldChange as slot
                // 0.
                updateLiveDataRegistration(0, stepLiveData);
                if (stepLiveData != null) {
                    stepValue = (java.lang.String) stepLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.marketingAccepted
                        marketingAcceptedLiveData = viewModel.marketingAccepted;
                    }
                updateLiveDataRegistration(1, marketingAcceptedLiveData);
                java.lang.Boolean marketingAcceptedLiveDataGetValue = null;
                if (marketingAcceptedLiveData != null) {
                    marketingAcceptedLiveDataGetValue = (java.lang.Boolean) marketingAcceptedLiveData.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // leaves marketingCheckbox unchecked.
                marketingAcceptedValue = androidx.databinding.ViewDataBinding.safeUnbox(marketingAcceptedLiveDataGetValue);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitting
                        submittingLiveData = viewModel.submitting;
                    }
                updateLiveDataRegistration(2, submittingLiveData);
                java.lang.Boolean submittingLiveDataGetValue = null;
                if (submittingLiveData != null) {
                    submittingLiveDataGetValue = (java.lang.Boolean) submittingLiveData.getValue();
                }

                // Example: submitting true gives GONE for optionalSection; false, or null unboxed
                // to false, gives VISIBLE.
                submittingValue = androidx.databinding.ViewDataBinding.safeUnbox(submittingLiveDataGetValue);
            if ((dirtyFlags & 0x184L) != 0) {
                if(submittingValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // the optional section is hidden while submitting
                submittingVisibility = ((submittingValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notificationAccepted
                        notificationAcceptedLiveData = viewModel.notificationAccepted;
                    }
                // Slot 3 holds notificationAccepted; its change sets 0x8 through
                // onEmailOptInChanged.
                updateLiveDataRegistration(3, notificationAcceptedLiveData);
                java.lang.Boolean notificationAcceptedLiveDataGetValue = null;
                if (notificationAcceptedLiveData != null) {
                    notificationAcceptedLiveDataGetValue = (java.lang.Boolean) notificationAcceptedLiveData.getValue();
                }

                notificationAcceptedValue = androidx.databinding.ViewDataBinding.safeUnbox(notificationAcceptedLiveDataGetValue);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pdpaAccepted
                        pdpaAcceptedLiveData = viewModel.pdpaAccepted;
                    }
                // Slot 4 holds pdpaAccepted; its change sets 0x10 through onSmsOptInChanged.
                updateLiveDataRegistration(4, pdpaAcceptedLiveData);
                java.lang.Boolean pdpaAcceptedLiveDataGetValue = null;
                if (pdpaAcceptedLiveData != null) {
                    pdpaAcceptedLiveDataGetValue = (java.lang.Boolean) pdpaAcceptedLiveData.getValue();
                }

                pdpaAcceptedValue = androidx.databinding.ViewDataBinding.safeUnbox(pdpaAcceptedLiveDataGetValue);
            }


            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordForm
                        passwordFormLiveData = viewModel.passwordForm;
                    }
                updateLiveDataRegistration(5, passwordFormLiveData);
                java.lang.Boolean passwordFormLiveDataGetValue = null;
                if (passwordFormLiveData != null) {
                    passwordFormLiveDataGetValue = (java.lang.Boolean) passwordFormLiveData.getValue();
                }

                boolean passwordFormViewDataBindingSafeUnboxPasswordFormLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(passwordFormLiveDataGetValue);
                // Example: passwordForm true gives VISIBLE and false or null gives GONE; the
                // result goes to stepTitle below.
                passwordFormVisibility = ((passwordFormViewDataBindingSafeUnboxPasswordFormLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x1a0L) != 0) {
                if(passwordFormViewDataBindingSafeUnboxPasswordFormLiveDataGetValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x1a0L) != 0) {
            // stepTitle (the Next button) is shown while the password form is valid.
            this.stepTitle.setVisibility(passwordFormVisibility);
        }
        // The updates run only after all the reads and use the same masks, so a view is touched
        // only when one of its inputs, the model or a full pass was flagged; a null step clears
        // the title.
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stepValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.optionalSection.setVisibility(submittingVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.marketingCheckbox, marketingAcceptedValue);
        }
        // Listeners are attached only on a full pass, which invalidateAll sets, so a new model
        // does not reattach them; the null third argument leaves the inverse checked listener
        // unset.
        if ((dirtyFlags & 0x100L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.marketingCheckbox, mCallback2, null);
            CompoundButtonBindingAdapter.setListeners(this.emailCheckbox, mCallback3, null);
            CompoundButtonBindingAdapter.setListeners(this.smsCheckbox, mCallback4, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // emailCheckbox shows pdpaAccepted and smsCheckbox shows notificationAccepted, the
            // same values their listeners write through setPdpaAccepted and
            // setNotificationAccepted.
            CompoundButtonBindingAdapter.setChecked(this.emailCheckbox, pdpaAcceptedValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.smsCheckbox, notificationAcceptedValue);
        }
    }
    /**
     * Built in the constructor: mCallback2 reports source id 1, mCallback3 id 2 and mCallback4 id
     * 3.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback4;
    private final CompoundButton.OnCheckedChangeListener mCallback3;
    private final CompoundButton.OnCheckedChangeListener mCallback2;
}
