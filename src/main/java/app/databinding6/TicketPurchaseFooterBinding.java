/*
 * Concrete binding for a footer made of a shadow layout, a footer action button and a subtotal
 * text, where the button's enabled state follows the view model's canSubmit LiveData. Setting the
 * view model marks a dirty bit and requests a rebind. executeBindings then reads canSubmit,
 * registers it as observed local field 0, and passes its unboxed value to setFooterButtonEnabled.
 * When that LiveData later changes, onFieldChange marks another dirty bit, so the next rebind
 * repeats the same read.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSHRTicketPurchaseViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class TicketPurchaseFooterBinding extends TicketPurchaseBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the subtotal text is found by id. Slots 0 and 1, the shadow layout root and the
        // footer button, are located through their binding tags, which are cleared below.
        sViewsWithIds.put(R.id.tvSubtotal, 2);
    }

    public TicketPurchaseFooterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TicketPurchaseFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observed slot that canSubmit uses.
        super(bindingComponent, root, 1
            , (ShadowLayout) bindings[0]
            , (LSFooterActionButton) bindings[1]
            , (TextView) bindings[2]
            );
        this.shadowLayout.setTag(null);
        this.footerButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidateAll bit in the flag mapping below. It falls inside the 0x7
                // mask, so the next executeBindings rereads canSubmit.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 220 is the only id accepted, and the value is cast to LSHRTicketPurchaseViewModel, so
        // another type under that id throws ClassCastException. Other ids return false.
        if (220 == variableId) {
            setViewModel((LSHRTicketPurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LSHRTicketPurchaseViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x2 marks the view model as changed. notifyPropertyChanged tells listeners on this
        // binding about id 220, and requestRebind schedules executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is always the canSubmit LiveData registered in executeBindings,
                // which is why the unchecked cast is used.
                return onChangeCanSubmit((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCanSubmit(LiveData<Boolean> CanSubmit, int fieldId) {
        // fieldId 0 is the whole-object change reported for LiveData. Returning true tells the
        // base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so changes that arrive during binding set
        // fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> canSubmit = null;
        boolean canSubmitGetValue = false;
        Boolean canSubmitGetValueJavaLangObjectNull = null;
        LSHRTicketPurchaseViewModel viewModel = this.viewModel;

        // Any of the three bits triggers the same read, because canSubmit depends on the view
        // model. For example, after setViewModel the flags are 0x2, and 0x2 & 0x7 is 2, so
        // canSubmit is read and registered again.
        if ((dirtyFlags & 0x7L) != 0) {
                    // read viewModel.canSubmit
                    canSubmit = (viewModel != null) ? viewModel.canSubmit : null;
                    // Registering again replaces whatever was observed in slot 0, so a replaced
                    // view model's old LiveData no longer drives this footer. Passing null leaves
                    // the slot unobserved.
                    updateLiveDataRegistration(0, canSubmit);

                    // read viewModel.canSubmit.getValue()
                    canSubmitGetValueJavaLangObjectNull = (canSubmit != null) ? canSubmit.getValue() : null;

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canSubmit.getValue())
                    canSubmitGetValue = ViewDataBinding.safeUnbox(canSubmitGetValueJavaLangObjectNull);
        }
        // safeUnbox turns a null view model, LiveData or value into false, so the button stays
        // disabled until canSubmit holds true.
        if ((dirtyFlags & 0x7L) != 0) {
            this.footerButton.setFooterButtonEnabled(canSubmitGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canSubmit
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
