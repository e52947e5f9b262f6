/*
 * Binds one ticket-details screen to an LSLRTicketDetailsViewModel by observing eleven LiveData
 * fields of that model and copying their values into TextViews and row visibilities. Each LiveData
 * and the view model itself own one bit in mDirtyFlags. setViewModel, invalidateAll and the change
 * handlers only set bits and request a rebind, and executeBindings later takes and clears the bits
 * under the lock and touches just the views whose masks match. The constructor maps the inflated
 * layout into a 23-slot array, hands eighteen slots to TicketDetailsBindingBase2, keeps five
 * itself, then asks for a full first bind.
 */
package app.databinding6;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketDetailsViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSLRTicketGetTicketByIDResponse;

public class TicketDetailsBinding2 extends TicketDetailsBindingBase2 {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id, each paired with the bindings slot it fills; together with the tagged
     * views these slots reach index 22, hence the array size of 23.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Keys are view ids and values are slots; the private constructor reads these slots back
        // as 22, 18, 17, 21, 19 and 20, so both places must change together.
        sViewsWithIds.put(R.id.ivQrCodeBg, 17);
        sViewsWithIds.put(R.id.ivQrCode, 18);
        sViewsWithIds.put(R.id.tvOrderRefIDTitle, 19);
        sViewsWithIds.put(R.id.tvStatusTitle, 20);
        sViewsWithIds.put(R.id.tvFareTitle, 21);
        sViewsWithIds.put(R.id.ivBtnInfo, 22);
    }
    /**
     * Kept here rather than in the base class: rootLayout is only tagged, the three rows follow
     * isAllCase, and orderRefText shows the ticket name.
     */
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout zoneRow;
    private final android.widget.LinearLayout stationRow;
    private final android.widget.LinearLayout validityRow;
    private final android.widget.TextView orderRefText;

    /**
     * Maps the root into 23 slots, one more than the largest index 22 read below, and passes the
     * array on.
     */
    public TicketDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private TicketDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of LiveData slots, matching registration ids 0 to 10 in
        // executeBindings; each cast assumes its slot holds that exact view type, so a mismatch
        // fails here with ClassCastException.
        super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[22]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Each view written by executeBindings has its tag cleared after mapBindings has located
        // it; the id-only views in slots 17 to 21 are left untouched.
        this.infoButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 11, 13 and 15 are the rows whose visibility follows isAllCase.
        this.zoneRow = (android.widget.LinearLayout) bindings[11];
        this.zoneRow.setTag(null);
        this.stationRow = (android.widget.LinearLayout) bindings[13];
        this.stationRow.setTag(null);
        this.validityRow = (android.widget.LinearLayout) bindings[15];
        this.validityRow.setTag(null);
        // executeBindings fills this view from ticketName; the order reference from ticketDetail
        // goes to orderRefIdText instead.
        this.orderRefText = (android.widget.TextView) bindings[2];
        this.orderRefText.setTag(null);
        this.currentTimeText.setTag(null);
        this.toStationNameText.setTag(null);
        this.toZoneText.setTag(null);
        this.ticketFareText.setTag(null);
        this.orderRefIdText.setTag(null);
        this.fromStationNameText.setTag(null);
        this.fromZoneText.setTag(null);
        this.validDateText.setTag(null);
        this.ticketStatusText.setTag(null);
        this.ticketIdText.setTag(null);
        this.validDateSecondText.setTag(null);
        // Tags the root with this binding, then invalidateAll asks for the first full pass, so
        // every view starts from the model's state, or from null values while no view model is
        // set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing: 0x1000 alone satisfies every mask in executeBindings, so any
        // other pending bit, including the all-ones starting value, would add nothing. Example:
        // 0x1000 & 0x1840 is nonzero, so the ticket-name text is rewritten too.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Called outside the lock; requestRebind asks for executeBindings to run rather than doing
        // the work inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; only executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 204, the same id setViewModel announces; any other id changes
     * nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (204 == variableId) {
            // A value of another type fails the cast with ClassCastException; null passes and
            // clears the view model.
            setViewModel((LSLRTicketDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first, then sets bit 0x800, which every mask in executeBindings includes,
     * so the next pass rereads all eleven LiveData fields and points each registration slot at the
     * new model's instance.
     */
    @Override
    public void setViewModel(LSLRTicketDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies listeners of this binding under the same id 204 that setVariable accepts.
        notifyPropertyChanged(204);
        // Requested after the bit is set, so the pass that follows already sees 0x800.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration, so case n must stay paired
     * with registration n and with bit 1 << n in its handler.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToZoneChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onIsAllCaseChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onToStationNameChanged((LiveData<String>) object, fieldId);
            case 3 :
                return onTicketFareChanged((LiveData<String>) object, fieldId);
            case 4 :
                // Slot 4 carries the whole ticket response, not a string; its bit 0x10 later
                // drives both orderRefIdText and ticketIdText.
                return onTicketDetailChanged((LiveData<LSLRTicketGetTicketByIDResponse>) object, fieldId);
            case 5 :
                return onFromZoneChanged((LiveData<String>) object, fieldId);
            case 6 :
                return onTicketNameChanged((LiveData<String>) object, fieldId);
            case 7 :
                return onFromStationNameChanged((LiveData<String>) object, fieldId);
            case 8 :
                return onTicketValidDateChanged((LiveData<String>) object, fieldId);
            case 9 :
                return onTicketStatusChanged((LiveData<String>) object, fieldId);
            case 10 :
                return onCurrentTimeChanged((LiveData<String>) object, fieldId);
        }
        // A slot outside 0 to 10 is never registered by this binding, so it is reported as
        // unhandled.
        return false;
    }
    /**
     * Each handler below sets only its own bit and returns true when fieldId is 0; any other
     * fieldId leaves the flags alone and returns false. Example: a change in slot 0 sets 0x1,
     * which matches only the 0x1fff and 0x1801 masks, so the next pass rewrites toZoneText alone.
     */
    private boolean onToZoneChanged(LiveData<String> ViewModelToZone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is the only one that changes visibility; it drives infoButton and the three rows
     * together.
     */
    private boolean onIsAllCaseChanged(LiveData<Boolean> ViewModelIsAllCase, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onToStationNameChanged(LiveData<String> ViewModelToStationName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTicketFareChanged(LiveData<String> ViewModelTicketFare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 covers the response object as a whole; a change to it rereads both fields taken
     * from it.
     */
    private boolean onTicketDetailChanged(LiveData<LSLRTicketGetTicketByIDResponse> ViewModelTicketDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFromZoneChanged(LiveData<String> ViewModelFromZone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onTicketNameChanged(LiveData<String> ViewModelTicketName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onFromStationNameChanged(LiveData<String> ViewModelFromStationName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onTicketValidDateChanged(LiveData<String> ViewModelTicketValidDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onTicketStatusChanged(LiveData<String> ViewModelTicketStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 pairs with mask 0x1c00, which covers only currentTimeText.
     */
    private boolean onCurrentTimeChanged(LiveData<String> ViewModelCurrentTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads only the LiveData whose bits are set and then writes only the views whose masks match,
     * so one LiveData change costs one read and one or two view updates.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock in one step; a change reported while this
        // pass runs sets a fresh bit that survives for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelToZoneGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelToStationNameGetValue = null;
        java.lang.String viewModelTicketFareGetValue = null;
        java.lang.String viewModelTicketDetailGetOrderRefId = null;
        java.lang.String viewModelTicketDetailGetTicketId = null;
        java.lang.String viewModelFromZoneGetValue = null;
        java.lang.String viewModelTicketNameGetValue = null;
        java.lang.String viewModelFromStationNameGetValue = null;
        java.lang.String viewModelTicketValidDateGetValue = null;
        java.lang.String viewModelTicketStatusGetValue = null;
        java.lang.String viewModelCurrentTimeGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValueViewGONEViewVISIBLE = 0;
        // Read once into a local so the whole pass uses one view model; when it is null every
        // LiveData below is null and every text receives null.
        LSLRTicketDetailsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<Boolean> viewModelIsAllCase = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValue = false;
        java.lang.Boolean viewModelIsAllCaseGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelToZone = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelToStationName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTicketFare = null;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSLRTicketGetTicketByIDResponse> viewModelTicketDetail = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSLRTicketGetTicketByIDResponse viewModelTicketDetailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFromZone = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTicketName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFromStationName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTicketValidDate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTicketStatus = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentTime = null;

        // 0x1fff covers all 13 tracked bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each mask is the field's own bit plus 0x800 for a new view model and 0x1000 for
            // invalidateAll; here 0x1 | 0x800 | 0x1000 = 0x1801, and the masks below follow the
            // same pattern.
            if ((dirtyFlags & 0x1801L) != 0) {
                    // read viewModel.toZone
                    viewModelToZone = viewModel != null ? viewModel.toZone : null;
                    // Registered even when null, so slot 0 follows the current model's toZone
                    // rather than an earlier model's instance.
                    updateLiveDataRegistration(0, viewModelToZone);


                    if (viewModelToZone != null) {
                        // read viewModel.toZone.getValue()
                        viewModelToZoneGetValue = viewModelToZone.getValue();
                    }
            }
            // The value is unboxed with safeUnbox, so a missing model, a null LiveData or a null
            // value all count as false.
            if ((dirtyFlags & 0x1802L) != 0) {
                    // read viewModel.isAllCase
                    viewModelIsAllCase = viewModel != null ? viewModel.isAllCase : null;
                    updateLiveDataRegistration(1, viewModelIsAllCase);


                    if (viewModelIsAllCase != null) {
                        // read viewModel.isAllCase.getValue()
                        viewModelIsAllCaseGetValue = viewModelIsAllCase.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAllCase.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAllCaseGetValue);
                // Records the branch taken in bits above 0x1000 of the local copy only;
                // mDirtyFlags is not affected.
                if((dirtyFlags & 0x1802L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValue) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAllCase.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAllCase.getValue()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValueViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Same steps for toStationName in slot 2 with bit 0x4; only toStationNameText depends
            // on it.
            if ((dirtyFlags & 0x1804L) != 0) {
                    // read viewModel.toStationName
                    viewModelToStationName = viewModel != null ? viewModel.toStationName : null;
                    updateLiveDataRegistration(2, viewModelToStationName);


                    if (viewModelToStationName != null) {
                        // read viewModel.toStationName.getValue()
                        viewModelToStationNameGetValue = viewModelToStationName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                    // read viewModel.ticketFare
                    viewModelTicketFare = viewModel != null ? viewModel.ticketFare : null;
                    updateLiveDataRegistration(3, viewModelTicketFare);


                    if (viewModelTicketFare != null) {
                        // read viewModel.ticketFare.getValue()
                        viewModelTicketFareGetValue = viewModelTicketFare.getValue();
                    }
            }
            // Yields two strings; both stay null when the LiveData or its current value is null,
            // so both ticket texts are then given null.
            if ((dirtyFlags & 0x1810L) != 0) {
                    // read viewModel.ticketDetail
                    viewModelTicketDetail = viewModel != null ? viewModel.ticketDetail : null;
                    updateLiveDataRegistration(4, viewModelTicketDetail);


                    if (viewModelTicketDetail != null) {
                        // read viewModel.ticketDetail.getValue()
                        viewModelTicketDetailGetValue = viewModelTicketDetail.getValue();
                    }


                    if (viewModelTicketDetailGetValue != null) {
                        // read viewModel.ticketDetail.getValue().order_ref_id
                        viewModelTicketDetailGetOrderRefId = viewModelTicketDetailGetValue.order_ref_id;
                        // read viewModel.ticketDetail.getValue().ticket_id
                        viewModelTicketDetailGetTicketId = viewModelTicketDetailGetValue.ticket_id;
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                    // read viewModel.fromZone
                    viewModelFromZone = viewModel != null ? viewModel.fromZone : null;
                    updateLiveDataRegistration(5, viewModelFromZone);


                    if (viewModelFromZone != null) {
                        // read viewModel.fromZone.getValue()
                        viewModelFromZoneGetValue = viewModelFromZone.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                    // read viewModel.ticketName
                    viewModelTicketName = viewModel != null ? viewModel.ticketName : null;
                    updateLiveDataRegistration(6, viewModelTicketName);


                    if (viewModelTicketName != null) {
                        // read viewModel.ticketName.getValue()
                        viewModelTicketNameGetValue = viewModelTicketName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                    // read viewModel.fromStationName
                    viewModelFromStationName = viewModel != null ? viewModel.fromStationName : null;
                    updateLiveDataRegistration(7, viewModelFromStationName);


                    if (viewModelFromStationName != null) {
                        // read viewModel.fromStationName.getValue()
                        viewModelFromStationNameGetValue = viewModelFromStationName.getValue();
                    }
            }
            // ticketValidDate in slot 8 with bit 0x100 feeds two text views below.
            if ((dirtyFlags & 0x1900L) != 0) {
                    // read viewModel.ticketValidDate
                    viewModelTicketValidDate = viewModel != null ? viewModel.ticketValidDate : null;
                    updateLiveDataRegistration(8, viewModelTicketValidDate);


                    if (viewModelTicketValidDate != null) {
                        // read viewModel.ticketValidDate.getValue()
                        viewModelTicketValidDateGetValue = viewModelTicketValidDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                    // read viewModel.ticketStatus
                    viewModelTicketStatus = viewModel != null ? viewModel.ticketStatus : null;
                    updateLiveDataRegistration(9, viewModelTicketStatus);


                    if (viewModelTicketStatus != null) {
                        // read viewModel.ticketStatus.getValue()
                        viewModelTicketStatusGetValue = viewModelTicketStatus.getValue();
                    }
            }
            // Refreshed only when the current-time bit, the model bit or the full-bind bit is set.
            if ((dirtyFlags & 0x1c00L) != 0) {
                    // read viewModel.currentTime
                    viewModelCurrentTime = viewModel != null ? viewModel.currentTime : null;
                    updateLiveDataRegistration(10, viewModelCurrentTime);


                    if (viewModelCurrentTime != null) {
                        // read viewModel.currentTime.getValue()
                        viewModelCurrentTimeGetValue = viewModelCurrentTime.getValue();
                    }
            }
        }
        // With isAllCase true the three rows are VISIBLE and infoButton is GONE; false or null
        // gives the reverse. Example: a null value unboxes to false, so infoButton shows while
        // zoneRow, stationRow and validityRow are removed from layout.
        if ((dirtyFlags & 0x1802L) != 0) {

            this.infoButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValueViewGONEViewVISIBLE);
            this.zoneRow.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValueViewVISIBLEViewGONE);
            this.stationRow.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValueViewVISIBLEViewGONE);
            this.validityRow.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCaseGetValueViewVISIBLEViewGONE);
        }
        // Every text write below goes through adapters.TextViewAdapter.setText with the value read
        // in this pass, which is null when the model or the LiveData is absent.
        if ((dirtyFlags & 0x1840L) != 0) {

            adapters.TextViewAdapter.setText(this.orderRefText, viewModelTicketNameGetValue);
        }
        // Mask 0x1c00 is 0x400 | 0x800 | 0x1000.
        if ((dirtyFlags & 0x1c00L) != 0) {

            adapters.TextViewAdapter.setText(this.currentTimeText, viewModelCurrentTimeGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            adapters.TextViewAdapter.setText(this.toStationNameText, viewModelToStationNameGetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            adapters.TextViewAdapter.setText(this.toZoneText, viewModelToZoneGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            adapters.TextViewAdapter.setText(this.ticketFareText, viewModelTicketFareGetValue);
        }
        // Both texts share bit 0x10, so a new ticket response rewrites the order reference and the
        // ticket id together.
        if ((dirtyFlags & 0x1810L) != 0) {

            adapters.TextViewAdapter.setText(this.orderRefIdText, viewModelTicketDetailGetOrderRefId);
            adapters.TextViewAdapter.setText(this.ticketIdText, viewModelTicketDetailGetTicketId);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            adapters.TextViewAdapter.setText(this.fromStationNameText, viewModelFromStationNameGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            adapters.TextViewAdapter.setText(this.fromZoneText, viewModelFromZoneGetValue);
        }
        // One value goes into two views, so both always show the same valid date after a pass.
        if ((dirtyFlags & 0x1900L) != 0) {

            adapters.TextViewAdapter.setText(this.validDateText, viewModelTicketValidDateGetValue);
            adapters.TextViewAdapter.setText(this.validDateSecondText, viewModelTicketValidDateGetValue);
        }
        // The order of these writes does not matter, because each reads only locals computed
        // earlier in the pass.
        if ((dirtyFlags & 0x1a00L) != 0) {

            adapters.TextViewAdapter.setText(this.ticketStatusText, viewModelTicketStatusGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.toZone
        flag 1 (0x2L): viewModel.isAllCase
        flag 2 (0x4L): viewModel.toStationName
        flag 3 (0x8L): viewModel.ticketFare
        flag 4 (0x10L): viewModel.ticketDetail
        flag 5 (0x20L): viewModel.fromZone
        flag 6 (0x40L): viewModel.ticketName
        flag 7 (0x80L): viewModel.fromStationName
        flag 8 (0x100L): viewModel.ticketValidDate
        flag 9 (0x200L): viewModel.ticketStatus
        flag 10 (0x400L): viewModel.currentTime
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
