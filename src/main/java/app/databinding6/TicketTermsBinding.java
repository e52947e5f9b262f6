/*
 * Shows the value of the view model's ticket id LiveData in one text view of a LinearLayout root.
 * The other mapped views are only passed to the superclass. setViewModel stores the model, sets
 * bit 0x2 and requests a rebind. executeBindings gets the LiveData through getTicketId(),
 * registers it as observed slot 0 and writes its value into invoiceNumber. When the value later
 * changes, onChangeTicketId sets bit 0x1 and the same path runs again. invalidateAll's bit 0x4
 * completes the mask 0x7.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;

public class TicketTermsBinding extends TicketTermsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll sets the value to exactly 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.IdResources.ticket_detail_invoice_number_title, 2);
        sViewsWithIds.put(R.IdResources.aboutSignleJourneyTicket, 3);
        sViewsWithIds.put(R.IdResources.ll_terms_and_conditions, 4);
        sViewsWithIds.put(R.IdResources.tv_tnc_detail, 5);
    }

    public TicketTermsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 counts as a change of the ticket id's value; it sets bit 0x1 and returns true
     * so a rebind is scheduled.
     */
    private boolean onChangeTicketId(MutableLiveData<String> TicketId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new model sets bit 0x2 so the next pass reads the ticket id from it.
     */
    @Override
    public void setViewModel(@Nullable app.ticketpurchase.TicketDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners that variable id 221 changed before the rebind is scheduled.
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change during the pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTicketId = null;
        java.lang.String viewModelTicketIdGetValue = null;
        app.ticketpurchase.TicketDetailViewModel viewModel = this.viewModel;

        // Runs on any of the three bits: the value changed (0x1), a model was set (0x2) or a full
        // refresh was requested (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTicketId()
                    viewModelTicketId = viewModel.getTicketId();
                }
                // Registers slot 0 even with null, so a previous model's LiveData stops being
                // observed when the model is replaced or cleared.
                updateLiveDataRegistration(0, viewModelTicketId);


                if (viewModelTicketId != null) {
                    // read viewModel.getTicketId().getValue()
                    viewModelTicketIdGetValue = viewModelTicketId.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, a null LiveData or a null value all pass null as the text.
            binding.TextBindingAdapter.setText(this.invoiceNumber, viewModelTicketIdGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is part of the 0x7 mask, so it alone makes the pass rewrite invoiceNumber.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTicketId((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 221 is the only variable accepted; any other id returns false.
        if (221 == variableId) {
            setViewModel((app.ticketpurchase.TicketDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private TicketTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots, used only by the ticket id LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // invoiceNumber sits at slot 1, which is absent from sViewsWithIds; its tag is cleared
        // once mapping has found it.
        this.invoiceNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
