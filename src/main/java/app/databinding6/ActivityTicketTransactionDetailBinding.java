/*
 * Wires a ticket transaction detail screen to an `LSTicketDetailViewModel` and an expanded flag,
 * and passes refresh work on to four included child bindings: the header, the detail and the two
 * route layouts. Setters and LiveData callbacks only set bits in `mDirtyFlags` and request a
 * rebind. Later, `executeBindings` takes and clears those bits under the lock and updates only the
 * views whose inputs changed. The view model's `ticketType` LiveData decides whether
 * `ticketInfoSection` is shown, and `expanded` is pushed into the detail child. LiveData changes
 * reach this binding only once `setLifecycleOwner` has supplied an owner, which is also handed to
 * every child.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class ActivityTicketTransactionDetailBinding extends TicketTransactionDetailBinding {

    /**
     * Records which child layouts are inflated inside which tagged parents. Slots 5 and 6 sit
     * inside the view at slot 1, slot 7 inside slot 2, and slot 8 inside slot 3. The 24 matches
     * the slot count passed to `mapBindings`.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(24);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, new String[] {"v3_item_ticket_transaction_header", "v3_item_ticket_transaction_detail_2"},
            new int[] {5, 6},
            new int[] {R.layout.v3_item_ticket_transaction_header, R.layout.v3_item_ticket_transaction_detail_2});
        sIncludes.setIncludes(2, new String[] {"item_ticket_detail_route_rj"},
            new int[] {7},
            new int[] {R.layout.item_ticket_detail_route_rj});
        sIncludes.setIncludes(3, new String[] {"item_ticket_detail_route_sj"},
            new int[] {8},
            new int[] {R.layout.item_ticket_detail_route_sj});
        // Views that have an id but no binding tag are found by id and stored in slots 9 to 23.
        // These come after the tagged slots 0 to 4 and the included slots 5 to 8.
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
    // views
    @NonNull
    private final LinearLayout mRoot;
    /**
     * Slot 1, the parent of the header and detail includes; it is held so that its binding tag can
     * be cleared in the constructor.
     */
    @NonNull
    private final LinearLayout mContentLayout;

    /**
     * `mapBindings` walks the inflated tree once and returns the 24-slot array that the private
     * constructor casts into typed fields.
     */
    public ActivityTicketTransactionDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityTicketTransactionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 tells the base class how many observable local fields this binding tracks; ids 0
        // to 4 match the cases in `onFieldChange`.
        super(bindingComponent, root, 5
            , (LSCollapsibleSection2) bindings[17]
            , (View) bindings[18]
            , (LSCollapsibleSection2) bindings[19]
            , (LSAppBar) bindings[9]
            , (LSFooterActionButton) bindings[23]
            , (View) bindings[21]
            , (V3ItemTicketTransactionDetail2Binding) bindings[6]
            , (V3ItemTicketTransactionHeaderBinding) bindings[5]
            , (SimpleJourneyPathLayout) bindings[15]
            , (LSCollapsibleSection2) bindings[2]
            , (LSCollapsibleSection2) bindings[3]
            , (ItemTicketDetailRouteRjBinding) bindings[7]
            , (ItemTicketDetailRouteSjBinding) bindings[8]
            , (View) bindings[10]
            , (View) bindings[14]
            , (View) bindings[16]
            , (LSCollapsibleSection2) bindings[4]
            , (LSCollapsibleSection2) bindings[11]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            );
        // Makes this binding the container of each include, so rebinds requested by a child are
        // handled in this binding's pass.
        setContainedBinding(this.includeDetail);
        setContainedBinding(this.includeHeader);
        // Tagged views have their binding tags cleared once `mapBindings` has located them, which
        // leaves the view tags free.
        this.routeRJSection.setTag(null);
        this.routeSJSection.setTag(null);
        setContainedBinding(this.layRouteRJ);
        setContainedBinding(this.layRouteSJ);
        this.ticketInfoSection.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContentLayout = (LinearLayout) bindings[1];
        this.mContentLayout.setTag(null);
        // `setRootTag` attaches this binding to the root view. `invalidateAll` comes last so the
        // first full bind is scheduled only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 rather than OR-ing it in; 0x80 is part of every mask tested in
     * `executeBindings`. Each child is invalidated too, and then a single rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        includeHeader.invalidateAll();
        includeDetail.invalidateAll();
        layRouteRJ.invalidateAll();
        layRouteSJ.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any of its four children has dirty bits, checking
     * its own flags under the lock first.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        if (includeDetail.hasPendingBindings()) {
            return true;
        }
        if (layRouteRJ.hasPendingBindings()) {
            return true;
        }
        if (layRouteSJ.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 70 goes to `setExpanded` and id 220 to `setViewModel`; any other id changes nothing and
     * returns false. A null value for id 70 fails when the cast `Boolean` is unboxed into the
     * primitive parameter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (70 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (220 == variableId) {
            setViewModel((LSTicketDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag and marks bit 0x20, which is only in mask 0xa0, so just the
     * `includeDetail.setExpanded` step reruns. It then notifies listeners of property 70 and
     * schedules a rebind.
     */
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    /**
     * Bit 0x40 feeds mask 0xd0, so a new view model re-reads `ticketType`, moves the LiveData
     * observer to it and recomputes the section visibility.
     */
    @Override
    public void setViewModel(@Nullable LSTicketDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    /**
     * Passes the owner to all four children after storing it here, so the whole tree observes
     * LiveData against one lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
        includeDetail.setLifecycleOwner(lifecycleOwner);
        layRouteRJ.setLifecycleOwner(lifecycleOwner);
        layRouteSJ.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps the local field id of a changed observable to its dirty bit. Ids 0 to 3 are the header,
     * detail, SJ route and RJ route includes (bits 0x1, 0x2, 0x4, 0x8), and id 4 is
     * `viewModel.ticketType` (bit 0x10). Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((V3ItemTicketTransactionHeaderBinding) object, fieldId);
            case 1 :
                return onChangeIncludeDetail((V3ItemTicketTransactionDetail2Binding) object, fieldId);
            case 2 :
                return onChangeLayRouteSJ((ItemTicketDetailRouteSjBinding) object, fieldId);
            case 3 :
                return onChangeLayRouteRJ((ItemTicketDetailRouteRjBinding) object, fieldId);
            case 4 :
                return onChangeViewModelTicketType((MutableLiveData<LSTicket.LSTicketType>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks a bit, here 0x2; any other field id is ignored and returns false. The
     * other change handlers share this shape, each with its own bit.
     */
    private boolean onChangeIncludeDetail(V3ItemTicketTransactionDetail2Binding IncludeDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHeader(V3ItemTicketTransactionHeaderBinding IncludeHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayRouteRJ(ItemTicketDetailRouteRjBinding LayRouteRJ, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayRouteSJ(ItemTicketDetailRouteSjBinding LayRouteSJ, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * When the `ticketType` value changes, bit 0x10 makes the next pass recompute visibility
     * through mask 0xd0.
     */
    private boolean onChangeViewModelTicketType(MutableLiveData<LSTicket.LSTicketType> ViewModelTicketType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a setter that runs during the pass marks
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = mExpanded;
        LSTicketDetailViewModel viewModel = mViewModel;
        // Zero is `View.VISIBLE`, so the section stays shown unless the ticket type equals
        // `LSTicketType.Alipay`.
        int viewModelTicketTypeAlipayViewGONEViewVISIBLE = 0;

        // Runs on a full refresh (0x80), a new view model (0x40) or a new `ticketType` value
        // (0x10). Example: with a null view model the LiveData is null and its value stays null.
        // `equals(null)` is then false, so the section ends up VISIBLE.
        if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<LSTicket.LSTicketType> viewModelTicketType = null;
                LSTicket.LSTicketType viewModelTicketTypeGetValue = null;

                if (viewModel != null) {
                    // read viewModel.ticketType
                    viewModelTicketType = viewModel.ticketType;
                }
            // Re-registers local field 4 on the current LiveData and drops the observer on any
            // previous one; passing null just clears the registration.
            updateLiveDataRegistration(4, viewModelTicketType);

                if (viewModelTicketType != null) {
                    // read viewModel.ticketType.getValue()
                    viewModelTicketTypeGetValue = viewModelTicketType.getValue();
                }

                // read LSTicketType.Alipay.equals(viewModel.ticketType.getValue())
                boolean viewModelTicketTypeIsAlipay = LSTicket.LSTicketType.Alipay.equals(viewModelTicketTypeGetValue);
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModelTicketTypeIsAlipay) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // Alipay tickets hide this section
                if (viewModelTicketTypeIsAlipay) {
                    viewModelTicketTypeAlipayViewGONEViewVISIBLE = View.GONE;
                }
        }
        // Pushes `expanded` into the detail child on a full refresh or after `setExpanded` (mask
        // 0xa0).
        if ((dirtyFlags & 0xa0L) != 0) {
            this.includeDetail.setExpanded(expanded);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.ticketInfoSection.setVisibility(viewModelTicketTypeAlipayViewGONEViewVISIBLE);
        }
        // Window insets are applied to the root together with the app bar only on a full refresh,
        // not on every property change.
        if ((dirtyFlags & 0x80L) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.mRoot, this.appBar, null);
        }
        // Children run their own pending bindings after this binding has pushed values into them,
        // so `includeDetail` sees the new `expanded` in the same pass.
        executeBindingsOn(includeHeader);
        executeBindingsOn(includeDetail);
        executeBindingsOn(layRouteRJ);
        executeBindingsOn(layRouteSJ);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
