/*
 * Two-way binds the edit field to an EmailViewModel. The email LiveData fills the field,
 * emailValid sets its validation message, and inputWatcher copies typed text back into email.
 * Dirty bits are 0x1 email, 0x2 emailValid, 0x4 new view model and 0x8 full invalidate; observers
 * and setters set them, and executeBindings re-reads only the LiveData whose bits are dirty. The
 * constructor ends with invalidateAll so the first pass installs the filter and the text watcher,
 * which only 0x8 triggers.
 */
package app.binding.form;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

import binding.TextBindingAdapter;
import app.viewmodel2.EmailViewModel;

public class InputFieldBindingImpl extends InputFieldBindingBase {

    // include layout
    private static final ViewDataBinding.IncludedLayouts includes = null;


    // views with ids
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 2–5 of the mapBindings array. Slot 0 is the root and slot 1 is the bound
        // edit field, giving six slots.
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivTitle, 4);
        sViewsWithIds.put(R.id.btnSubmit, 5);
    }


    // root view
    private final LinearLayout rootLayout2;

    // dirty flags of the bindings
    private long mDirtyFlags = -1L;



    // ----------------------------------------------------------------+
    // |                                                                |
    // |                          Constructor                           |
    // |                                                                |
    // +----------------------------------------------------------------+
    public InputFieldBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, includes, sViewsWithIds));
    }

    private InputFieldBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Local field count 2 reserves LiveData slot 0 for email and slot 1 for emailValid,
        // matching the ids used in updateLiveDataRegistration and onFieldChange.
        super(_bindingComponent, _root, 2, (TextView) _bindings[5]
            , (V3EditTextWithDelayedErrorState) _bindings[1], (ImageView) _bindings[3], (TextView) _bindings[4]
            , (LinearLayout) _bindings[2]);

        // bound views
        this.inputField.setTag(null);
        this.rootLayout2 = ((LinearLayout) _bindings[0]);
        this.rootLayout2.setTag(null);


        // set total layout
        this.setRootTag(_root);

        // mark all bindings dirty
        this.invalidateAll();
    }



    // +----------------------------------------------------------------+
    // |                                                                |
    // |                            Execution                           |
    // |                                                                |
    // +----------------------------------------------------------------+
    @Override
    protected void executeBindings() {
        // data value
        long dirtyFlags = 0L;
        // Flags are copied and cleared under the same lock the setters use. A change that lands
        // while views are being updated therefore sets a fresh bit and schedules another pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // value
        EmailViewModel emailViewModelTemp = viewModel;

        // view value
        String emailValue = null;
        Pair emailValidValue = null;

        // live data
        LiveData emailLive = null;
        LiveData emailValidLive = null;

        // data set
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xe is emailValid (0x2), view model (0x4) and invalidate (0x8). For example, a
            // keystroke sets only 0x1: 0x1 & 0xe is 0, so the message is left alone, while 0x1 &
            // 0xd is non-zero, so the text is refreshed.
            if ((dirtyFlags & 0xeL) != 0) {
                if (emailViewModelTemp != null) {
                    emailValidLive = emailViewModelTemp.emailValid;
                }

                // Registration runs even for a null LiveData, which drops any observer a previous
                // view model left in slot 1.
                updateLiveDataRegistration(1, emailValidLive);
                if (emailValidLive != null) {
                    emailValidValue = (Pair) emailValidLive.getValue();
                }
            }
            // 0xd is email (0x1), view model and invalidate. With no view model or a null
            // LiveData, the field receives null.
            if ((dirtyFlags & 0xdL) != 0) {
                if (emailViewModelTemp != null) {
                    emailLive = emailViewModelTemp.email;
                }

                updateLiveDataRegistration(0, emailLive);
                if (emailLive != null) {
                    emailValue = (String) emailLive.getValue();
                }
            }
        }

        // bind views
        if ((dirtyFlags & 0xdL) != 0) {
            TextBindingAdapter.setTextIfChanged(this.inputField, emailValue);
        }
        // Runs only under 0x8, so ordinary data changes never repeat the filter call or the
        // addTextWatcher call.
        if ((dirtyFlags & 0x8L) != 0) {
            V3EditTextWithDelayedErrorState.setNoCjkFilter(this.inputField, true);
            TextBindingAdapter.addTextWatcher(this.inputField, null,
                null,
                null,
                inputWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.inputField.setValidationMessage(emailValidValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // change data model handle
        switch (localFieldId) {
            case 1 :
                // Slot ids match the registrations: 1 is emailValid and 0 is email. Any other slot
                // returns false.
                return onChangeMessage((LiveData<?>) object, fieldId);
            case 0 :
                return onChangeText((MutableLiveData<?>) object, fieldId);
        }

        // no handle
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (205 == variableId) {
            setViewModel((EmailViewModel) variable);
            return variableSet;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(EmailViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            // 0x4 lies in both the 0xd and 0xe masks, so the next pass re-registers both LiveData
            // of the new model and refreshes text and message. It skips the one-time setup, which
            // needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }



    // +----------------------------------------------------------------+
    // |                                                                |
    // |                               Tool                             |
    // |                                                                |
    // +----------------------------------------------------------------+
    @Override
    public boolean hasPendingBindings() {
        // data value
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The bit is assigned rather than ORed. 0x8 is inside every mask in executeBindings,
            // so it alone forces a complete pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }



    // inverse binding listener
    private InverseBindingListener inputWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // writes the field text back to viewModel.email
            String inputFieldTextString = TextBindingAdapter.getTextString(inputField);

            // The view model is read into a local once so the null check and the write see the
            // same object. With no view model or no email LiveData, the typed text is not stored.
            EmailViewModel viewModelTemp = viewModel;
            if (viewModelTemp != null) {
                MutableLiveData viewModelEmail = viewModelTemp.email;
                if (viewModelEmail != null) {
                    // setValue must run on the main thread. The resulting change reaches slot 0
                    // and sets 0x1, which brings the text back through setTextIfChanged.
                    viewModelEmail.setValue(inputFieldTextString);
                }
            }
        }
    };

    // +----------------------------------------------------------------+
    // |                                                                |
    // |                           LiveData                             |
    // |                                                                |
    // +----------------------------------------------------------------+
    private boolean onChangeText(MutableLiveData<?> text, int fieldId) {
        // LiveData changes arrive with fieldId 0. Returning true makes ViewDataBinding schedule a
        // rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessage(LiveData<?> message, int fieldId) {
        // Same rule for emailValid, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
