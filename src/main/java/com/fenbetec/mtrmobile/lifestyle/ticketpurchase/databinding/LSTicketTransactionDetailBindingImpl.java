/*
 * Concrete binding for the ticket transaction detail screen. The constructor maps the inflated
 * tree into a 22-slot array, registers seven included bindings as children and marks everything
 * dirty. setViewModel and changes to the view model's ticketType LiveData set dirty bits, and
 * executeBindings turns them into visibility. When the type equals LSTicketType.Alipay, the Alipay
 * header is shown and the plain header, terms section and two unnamed views are hidden; otherwise
 * the reverse. Each rebind also runs the included bindings, and invalidateAll, hasPendingBindings
 * and setLifecycleOwner fan out to them.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.R.ViewIds;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;

import app.binding8.ItemTicketDetailRouteRjBinding;
import app.databinding6.ItemTicketDetailRouteSjBinding;
import bindings.ItemTicketTransactionDetail2Binding;
import bindings.ItemTicketTransactionDetailBinding;
import bindings.ItemTicketTransactionHeaderAlipayBinding;
import bindings.ItemTicketTransactionHeaderBinding;
import bindings.ItemTicketTransactionStatusBinding;

public class LSTicketTransactionDetailBindingImpl extends LSTicketTransactionDetailBinding {

    /**
     * Bits 0x1 to 0x40 are set by the seven included bindings, one each; 0x80 by a ticketType
     * change, 0x100 by setViewModel and 0x200 by invalidateAll. The initial -1 is replaced with
     * 0x200 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot layout: 0 is the root, 1 to 6 are tagged views, 7 to 13 are included layouts and 14
        // to 21 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The view in slot 1 includes five item layouts, put in slots 7 to 11 in the listed order;
        // the private constructor's casts must follow the same order.
        sIncludes.setIncludes(1
                , new String[] {"item_ticket_transaction_header", "item_ticket_transaction_header_alipay", "item_ticket_transaction_status", "item_ticket_transaction_detail_2", "item_ticket_transaction_detail"}
                , new int[] {7, 8, 9, 10, 11}
                , new int[] {R.layout.item_ticket_transaction_header, R.layout.item_ticket_transaction_header_alipay, R.layout.item_ticket_transaction_status, R.layout.item_ticket_transaction_detail_2, R.layout.item_ticket_transaction_detail});
        // The two route layouts are included inside slots 4 and 5, the layJourneyPathRJ and
        // layJourneyPathSJ sections.
        sIncludes.setIncludes(4
                , new String[] {"item_ticket_detail_route_rj"}
                , new int[] {12}
                , new int[] {R.layout.item_ticket_detail_route_rj});
        sIncludes.setIncludes(5
                , new String[] {"item_ticket_detail_route_sj"}
                , new int[] {13}
                , new int[] {R.layout.item_ticket_detail_route_sj});
        // Views reached by id rather than by tag; slot numbers here must match the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.appBar, 14);
        sViewsWithIds.put(ViewIds.lineStatus, 15);
        sViewsWithIds.put(ViewIds.journeyPathLayout, 16);
        sViewsWithIds.put(ViewIds.about_signle_journey_ticket, 17);
        sViewsWithIds.put(ViewIds.tv_about_sj_detail, 18);
        sViewsWithIds.put(ViewIds.expandLine, 19);
        sViewsWithIds.put(ViewIds.tv_tnc_detail, 20);
        sViewsWithIds.put(ViewIds.btn_view, 21);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 contains the five included item layouts and has no public field.
     */
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView2 and mboundView3 have no public field; executeBindings hides them for Alipay
     * tickets.
     */
    private final android.view.View mboundView2;
    private final android.view.View mboundView3;

    public LSTicketTransactionDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22,
        sIncludes, sViewsWithIds));
    }

    private LSTicketTransactionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local slots: 0 to 6 for the included bindings and 7 for the ticketType LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 8
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2) bindings[17]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[14]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[21]
            , (android.view.View) bindings[19]
            , (ItemTicketTransactionDetail2Binding) bindings[10]
            , (ItemTicketTransactionDetailBinding) bindings[11]
            , (ItemTicketTransactionHeaderBinding) bindings[7]
            , (ItemTicketTransactionHeaderAlipayBinding) bindings[8]
            , (ItemTicketTransactionStatusBinding) bindings[9]
            , (com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout) bindings[16]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2) bindings[4]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2) bindings[5]
            , (ItemTicketDetailRouteRjBinding) bindings[12]
            , (ItemTicketDetailRouteSjBinding) bindings[13]
            , (android.view.View) bindings[15]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            );
        // Makes each include a child of this binding so its pending work is driven from this one.
        setContainedBinding(this.icDetail);
        setContainedBinding(this.icDetailAlipay);
        setContainedBinding(this.icHeader);
        setContainedBinding(this.icHeaderAlipay);
        setContainedBinding(this.icStatus);
        // Clears the tags mapBindings used to locate the bound views that keep a reference here.
        this.layJourneyPathRJ.setTag(null);
        this.layJourneyPathSJ.setTag(null);
        setContainedBinding(this.layRouteRJ);
        setContainedBinding(this.layRouteSJ);
        this.llTermsAndConditions.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so bind(view) returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x200, which lies inside masks 0x380, 0x300 and 0x200, so
                // the next executeBindings runs every step; each include is invalidated too so it
                // redoes its own bindings.
                mDirtyFlags = 0x200L;
        }
        icHeader.invalidateAll();
        icHeaderAlipay.invalidateAll();
        icStatus.invalidateAll();
        icDetail.invalidateAll();
        icDetailAlipay.invalidateAll();
        layRouteRJ.invalidateAll();
        layRouteSJ.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags first, then each include in turn; the first one with work
        // makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (icHeader.hasPendingBindings()) {
            return true;
        }
        if (icHeaderAlipay.hasPendingBindings()) {
            return true;
        }
        if (icStatus.hasPendingBindings()) {
            return true;
        }
        if (icDetail.hasPendingBindings()) {
            return true;
        }
        if (icDetailAlipay.hasPendingBindings()) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 222 is the id this class also passes to notifyPropertyChanged in setViewModel; any other
        // id returns false to show the variable was not taken.
        if (222 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies property listeners of id 222, then schedules executeBindings.
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        icHeader.setLifecycleOwner(lifecycleOwner);
        icHeaderAlipay.setLifecycleOwner(lifecycleOwner);
        icStatus.setLifecycleOwner(lifecycleOwner);
        icDetail.setLifecycleOwner(lifecycleOwner);
        icDetailAlipay.setLifecycleOwner(lifecycleOwner);
        layRouteRJ.setLifecycleOwner(lifecycleOwner);
        layRouteSJ.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIcStatus((ItemTicketTransactionStatusBinding) object, fieldId);
            case 1 :
                return onChangeIcHeaderAlipay((ItemTicketTransactionHeaderAlipayBinding) object, fieldId);
            case 2 :
                return onChangeIcHeader((ItemTicketTransactionHeaderBinding) object, fieldId);
            case 3 :
                return onChangeIcDetail((ItemTicketTransactionDetail2Binding) object, fieldId);
            case 4 :
                return onChangeIcDetailAlipay((ItemTicketTransactionDetailBinding) object, fieldId);
            case 5 :
                return onChangeLayRouteSJ((ItemTicketDetailRouteSjBinding) object, fieldId);
            case 6 :
                return onChangeLayRouteRJ((ItemTicketDetailRouteRjBinding) object, fieldId);
            case 7 :
                return onChangeViewModelTicketType((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket.LSTicketType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcStatus(ItemTicketTransactionStatusBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcHeaderAlipay(ItemTicketTransactionHeaderAlipayBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcHeader(ItemTicketTransactionHeaderBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcDetail(ItemTicketTransactionDetail2Binding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcDetailAlipay(ItemTicketTransactionDetailBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayRouteSJ(ItemTicketDetailRouteSjBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayRouteRJ(ItemTicketDetailRouteRjBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new LiveData value arrives as fieldId 0; bit 0x80 lies in mask 0x380 but not in 0x300, so
     * only the visibility step reruns.
     */
    private boolean onChangeViewModelTicketType(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket.LSTicketType> ViewModel, int fieldId) {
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
        // Snapshots and clears the flags under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTicketTypeViewVISIBLEViewGONE = 0;
        int viewModelTicketTypeViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket.LSTicketType> ViewModelTicketType = null;
        boolean jdkJavaLangObjectEqualsViewModelTickettypeLSTicketTypeAlipay = false;
        com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel ViewModel = mViewModel;
        com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket.LSTicketType jdkJavaLangObjectEqualsViewModelTickettypeLSTicketType = null;

        // Mask 0x380 covers invalidateAll, setViewModel and a ticketType change.
        if ((dirtyFlags & 0x380L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.ticketType
                    ViewModelTicketType = ViewModel.ticketType;
                }
                // Moves the slot-7 observer to the current model's ticketType LiveData, dropping
                // the one on any previous model; with a null model it passes null and observation
                // stops.
                updateLiveDataRegistration(7, ViewModelTicketType);

                if (ViewModelTicketType != null) {
                    // read ViewModel.ticketType.getValue()
                    jdkJavaLangObjectEqualsViewModelTickettypeLSTicketType = ViewModelTicketType.getValue();
                }

                // read LSTicketType.Alipay.equals(ViewModel.ticketType.getValue())
                jdkJavaLangObjectEqualsViewModelTickettypeLSTicketTypeAlipay = LSTicket.LSTicketType.Alipay.equals(jdkJavaLangObjectEqualsViewModelTickettypeLSTicketType);
            if((dirtyFlags & 0x380L) != 0) {
                // Records which branch was taken in the local copy only; mDirtyFlags is not
                // changed.
                if(jdkJavaLangObjectEqualsViewModelTickettypeLSTicketTypeAlipay) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
                // Example: value Alipay gives true, so the Alipay header is VISIBLE and the others
                // GONE; a null model or null value gives Alipay.equals(null), false, so the plain
                // header, terms and both unnamed views are VISIBLE.
                viewModelTicketTypeViewVISIBLEViewGONE = ((jdkJavaLangObjectEqualsViewModelTickettypeLSTicketTypeAlipay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelTicketTypeViewGONEViewVISIBLE = ((jdkJavaLangObjectEqualsViewModelTickettypeLSTicketTypeAlipay) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The plain header, terms section, mboundView2 and mboundView3 share one value; the Alipay
        // header takes the opposite.
        if ((dirtyFlags & 0x380L) != 0) {
            this.icHeader.getRoot().setVisibility(viewModelTicketTypeViewGONEViewVISIBLE);
            this.icHeaderAlipay.getRoot().setVisibility(viewModelTicketTypeViewVISIBLEViewGONE);
            this.llTermsAndConditions.setVisibility(viewModelTicketTypeViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelTicketTypeViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelTicketTypeViewGONEViewVISIBLE);
        }
        // Mask 0x300 covers only a new model or invalidateAll, since the headers take the whole
        // model and a ticketType change alone does not require passing it again.
        if ((dirtyFlags & 0x300L) != 0) {

                this.icHeader.setViewModel(ViewModel);
                this.icHeaderAlipay.setViewModel(ViewModel);
        }
        // Only invalidateAll sets 0x200, so the insets call runs on the first pass after
        // construction and after each invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {
                com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.mboundView0, this.appBar, null);
        }
        // Runs the includes after this binding's own updates, so both headers bind with the model
        // set above in the same pass.
        executeBindingsOn(icHeader);
        executeBindingsOn(icHeaderAlipay);
        executeBindingsOn(icStatus);
        executeBindingsOn(icDetail);
        executeBindingsOn(icDetailAlipay);
        executeBindingsOn(layRouteRJ);
        executeBindingsOn(layRouteSJ);
    }
}
