package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

/**
 * Binds a ticket detail screen built from collapsible sections, views found by id and four
 * included sub-layouts. Two variables drive it: expanded, pushed into the pathInfo include, and an
 * LSTicketDetailViewModel whose ticketType LiveData controls section3's visibility. Five observed
 * slots (the four includes and the ticketType LiveData), the two setters and full invalidation
 * each own one dirty bit, from 1 through 128. invalidateAll, setLifecycleOwner, hasPendingBindings
 * and executeBindings all fan out to the four included bindings, so they refresh and observe
 * together with this one.
 */
public class TicketDetailBinding3 extends TicketDetailBinding2 {

    /**
     * Slot 0, the layout root.
     */
    private final LinearLayout ticketContainer;
    /**
     * Slot 1, the parent whose include list places the transaction header and detail layouts in
     * slots 5 and 6.
     */
    private final LinearLayout detailContainer;
    /**
     * Bits: 1 header, 2 detail, 4 route sj, 8 route rj, 16 ticketType LiveData, 32 expanded, 64
     * view model, 128 full refresh.
     */
    private long mDirtyFlags = -1L;

    public TicketDetailBinding3(DataBindingComponent bindingComponent, View root) {
        // The include and id tables are declared at the end of the class. They are still filled
        // here, because Java runs static initializers before any instance is built.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private TicketDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observed slots handled by onFieldChange. The included bindings arrive
        // in slots 5 to 8, where the include table assigns them, and the argument order must match
        // the parent constructor.
        super(bindingComponent, root, 5, (LSCollapsibleSection2) bindings[17], (View) bindings[18], (LSCollapsibleSection2) bindings[19],
                (LSAppBar) bindings[9], (LSFooterActionButton) bindings[23], (View) bindings[21], (DetailRowBinding) bindings[6], (LargeDetailBinding) bindings[5],
                (SimpleJourneyPathLayout) bindings[15], (LSCollapsibleSection2) bindings[2], (LSCollapsibleSection2) bindings[3],
                (ConstraintPanelBinding) bindings[7], (FourColumnBinding) bindings[8], (View) bindings[10], (View) bindings[14], (View) bindings[16], (LSCollapsibleSection2) bindings[4],
                (LSCollapsibleSection2) bindings[11], (ImageView) bindings[13], (LinearLayout) bindings[12], (TextView) bindings[20], (TextView) bindings[22]);
        // setContainedBinding makes this binding the container of each include, so their rebind
        // requests are routed through this one.
        setContainedBinding(pathInfo);
        setContainedBinding(this.pathDetail);
        this.section1.setTag(null);
        this.section2.setTag(null);
        setContainedBinding(this.includeA);
        setContainedBinding(this.includeB);
        this.section3.setTag(null);
        this.ticketContainer = (LinearLayout) bindings[0];
        this.ticketContainer.setTag(null);
        this.detailContainer = (LinearLayout) bindings[1];
        this.detailContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 lies in both 0xd0 and 0xa0, so one full pass reapplies section3's visibility and
            // expanded. The includes keep their own flags, so each is invalidated separately.
            mDirtyFlags = 128L;
        }
        pathDetail.invalidateAll();
        pathInfo.invalidateAll();
        includeA.invalidateAll();
        includeB.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include needs the same owner, or LiveData used inside its bindings is not observed.
        pathDetail.setLifecycleOwner(lifecycleOwner);
        pathInfo.setLifecycleOwner(lifecycleOwner);
        includeA.setLifecycleOwner(lifecycleOwner);
        includeB.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending here, since executeBindings flushes the
        // includes too.
        if (pathDetail.hasPendingBindings()) {
            return true;
        }
        if (pathInfo.hasPendingBindings()) {
            return true;
        }
        if (includeA.hasPendingBindings()) {
            return true;
        }
        if (includeB.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (64 == variableId) {
            // Id 64 feeds setExpanded, which takes a primitive boolean, so the value must be a
            // non-null Boolean; id 205 feeds the view model.
            setExpanded((Boolean) variable);
        } else if (205 == variableId) {
            setTicketViewModel((LSTicketDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setTicketViewModel(LSTicketDetailViewModel Value) {
        this.ticketViewModel = Value;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slots 0 to 3 are the includes registered at construction; slot 4 is the ticketType
            // LiveData registered in executeBindings.
            case 0:
                return onTransactionHeaderChange((LargeDetailBinding) object, fieldId);
            case 1:
                return onTransactionDetailChange((DetailRowBinding) object, fieldId);
            case 2:
                return onRouteSjChange((FourColumnBinding) object, fieldId);
            case 3:
                return onRouteRjChange((ConstraintPanelBinding) object, fieldId);
            case 4:
                return onTicketTypeChange((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0, the catch-all id, marks the binding dirty; a change to any other single
     * property of the include returns false. The other handlers below follow the same rule with
     * their own bit.
     */
    private boolean onTransactionHeaderChange(LargeDetailBinding TransactionHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTicketTypeChange(MutableLiveData TicketType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTransactionDetailChange(DetailRowBinding TransactionDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onRouteSjChange(FourColumnBinding RouteSj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onRouteRjChange(ConstraintPanelBinding RouteRj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        LSTicketDetailViewModel ticketViewModel = this.ticketViewModel;
        LiveData<LSTicket.LSTicketType> ticketTypeLSTicketType = null;
        LSTicket.LSTicketType ticketTypeLSTicketType1 = null;
        boolean ticketTypeAlipay = false;
        int ticketTypeAlipayViewGONEViewVISIBLE = 0;

        // 0xd0 covers the ticketType LiveData, the view model and full refresh; any of them
        // re-reads the current ticket type.
        if ((dirtyFlags & 0xd0L) != 0) {

            if (ticketViewModel != null) {
                ticketTypeLSTicketType = ticketViewModel.ticketType;
            }
            // Moves the slot-4 observer to the current LiveData and drops it from any earlier one.
            // With a null view model the slot is cleared, so only the live instance can raise bit
            // 16.
            updateLiveDataRegistration(4, ticketTypeLSTicketType);

            if (ticketTypeLSTicketType != null) {
                ticketTypeLSTicketType1 = ticketTypeLSTicketType.getValue();
            }
            // equals is called on the constant, so a null or missing value yields false and the
            // section stays visible.
            ticketTypeAlipay = LSTicket.LSTicketType.Alipay.equals(ticketTypeLSTicketType1);

            if ((dirtyFlags & 0xd0L) != 0) {
                if (ticketTypeAlipay) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // Alipay tickets hide the section (View.GONE)
            if (ticketTypeAlipay) {
                ticketTypeAlipayViewGONEViewVISIBLE = 8;
            }
        }
        // 0xa0 is expanded or full refresh; the ticket type never touches pathInfo.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.pathInfo.setExpanded(expanded);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.section3.setVisibility(ticketTypeAlipayViewGONEViewVISIBLE);
        }
        // Flushes each include's pending bindings in the same pass, after this binding's own view
        // updates.
        executeBindingsOn(pathDetail);
        executeBindingsOn(pathInfo);
        executeBindingsOn(includeA);
        executeBindingsOn(includeB);
    }

    private static final IncludedLayouts sIncludes = new IncludedLayouts(24);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Arguments are parent slot, layout names, child slots and layout ids. Slot 1 holds the
        // header and detail includes at 5 and 6, slot 2 the rj route at 7, and slot 3 the sj route
        // at 8.
        sIncludes.setIncludes(1, new String[]{"v3_item_ticket_transaction_header", "v3_item_ticket_transaction_detail_2"},
                new int[]{5, 6}, new int[]{R.layout.v3_item_ticket_transaction_header, R.layout.v3_item_ticket_transaction_detail_2});
        sIncludes.setIncludes(2, new String[]{"item_ticket_detail_route_rj"}, new int[]{7}, new int[]{R.layout.item_ticket_detail_route_rj});
        sIncludes.setIncludes(3, new String[]{"item_ticket_detail_route_sj"}, new int[]{8}, new int[]{R.layout.item_ticket_detail_route_sj});
        // Views found by id take slots 9 to 23, after the tagged views and the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(R.id.lineStatus, 10);
        sViewsWithIds.put(R.id.qrCode, 11);
        sViewsWithIds.put(R.id.qrcode_wrapper, 12);
        sViewsWithIds.put(R.id.qrcode, 13);
        sViewsWithIds.put(R.id.llInteriorQRView, 14);
        sViewsWithIds.put(R.id.journeyPathLayout, 15);
        sViewsWithIds.put(R.id.llJourneyPathView, 16);
        sViewsWithIds.put(R.id.aboutLL, 17);
        sViewsWithIds.put(R.id.aboutLLView, 18);
        sViewsWithIds.put(R.id.about_signle_journey_ticket, 19);
        sViewsWithIds.put(R.id.tv_about_sj_detail, 20);
        sViewsWithIds.put(R.id.expandLine, 21);
        sViewsWithIds.put(R.id.tv_tnc_detail, 22);
        sViewsWithIds.put(R.id.btn_view, 23);
    }
}
