/*
 * Concrete binding for a ticket detail layout. The id table pairs each row layout with a text
 * view, for items such as transaction records, ticket type, travel class, entry and exit times,
 * transaction numbers, invoice number, purchase time and ticket id. mapBindings fills a 23-slot
 * array, and the private constructor passes each slot, cast to its view type, to
 * TicketDetailBaseBinding2. A view model can be set by id or through setViewModel, but
 * executeBindings writes nothing to the views and only clears the dirty flags.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;

public class TicketDetailBinding4 extends TicketDetailBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Odd slots 1 to 21 hold the row layouts and even slots 2 to 22 hold their text views. Slot 0
     * is the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_transactions_records, 1);
        sViewsWithIds.put(R.id.tv_transactions_records, 2);
        sViewsWithIds.put(R.id.ll_ticket_type, 3);
        sViewsWithIds.put(R.id.tv_ticket_type, 4);
        sViewsWithIds.put(R.id.ll_travel_class, 5);
        sViewsWithIds.put(R.id.tv_travel_class, 6);
        sViewsWithIds.put(R.id.ll_entry_time, 7);
        sViewsWithIds.put(R.id.tv_enpty_time, 8);
        sViewsWithIds.put(R.id.ll_exit_time, 9);
        sViewsWithIds.put(R.id.tv_exit_time, 10);
        sViewsWithIds.put(R.id.ll_transaction_time, 11);
        sViewsWithIds.put(R.id.tv_transaction_time, 12);
        sViewsWithIds.put(R.id.ll_alipay_transaction_num, 13);
        sViewsWithIds.put(R.id.tv_transaction_num, 14);
        sViewsWithIds.put(R.id.ll_mtr_journey_transaction_num, 15);
        sViewsWithIds.put(R.id.tv_mtr_journey_transaction_num, 16);
        sViewsWithIds.put(R.id.ll_invoice_no, 17);
        sViewsWithIds.put(R.id.tv_invoice_no, 18);
        sViewsWithIds.put(R.id.ll_purchase_on, 19);
        sViewsWithIds.put(R.id.tv_purchase_on, 20);
        sViewsWithIds.put(R.id.ll_ticket_id, 21);
        sViewsWithIds.put(R.id.tv_ticket_id, 22);
    }

    public TicketDetailBinding4(DataBindingComponent bindingComponent, View root) {
        // 23 is the size of the array, covering slots 0 through 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private TicketDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parameter order of TicketDetailBaseBinding2, not in numeric
        // order; for example, slot 13 comes second and slot 7 third. Reordering these arguments
        // would hand views to the wrong fields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        // rootLayout is the field set from slot 0. Its tag is cleared once mapping is done, and
        // setRootTag links this binding to root before invalidateAll schedules the first bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is used here, as the full-rebind marker. Any non-zero value keeps
                // hasPendingBindings returning true.
                mDirtyFlags = 0x2L;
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
        // 220 is the only variable id this binding accepts. The value is cast, so any other type
        // under that id throws ClassCastException. All other ids return false.
        if (220 == variableId) {
            setViewModel((LSTicketDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(LSTicketDetailViewModel ViewModel) {
        // Only stores the reference; it neither sets a dirty flag nor requests a rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flags without touching any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
