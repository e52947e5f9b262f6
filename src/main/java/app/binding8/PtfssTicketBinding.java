/*
 * Binds a ticket view-model onto a ticket detail layout with an expandable body and an action
 * area. Three LiveData from the model are watched in observer slots 0 to 2. canSubmit drives
 * bodyLayout visibility and the logoImage arrow, and actionExpanded drives actionLayout and the
 * arrowIcon arrow. ticketDetail fills the issue date, the ticket and sales ids, the remaining-ride
 * text and the registration time and card id. Each source has its own dirty bit, so
 * executeBindings refreshes only the views tied to changed sources, while a new model or a full
 * rebind refreshes all three groups.
 */
package app.binding8;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import binding.ImageBindingAdapter;
import binding.TextBindingAdapter;
import app.search3.TicketPurchaseViewModel2;
import app.ticket.detail.AlipayDetailView;
import app.binding.checkbox.DrawableUtils;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.PTFSSRegistrationDetails;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;

import java.util.Date;

public class PtfssTicketBinding extends TransportDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 11 to 35 hold views looked up by id, slots 1 to 10 are the bound views found by
        // binding tags, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView4, 11);
        sViewsWithIds.put(R.id.textView8, 12);
        sViewsWithIds.put(R.id.textView6, 13);
        sViewsWithIds.put(R.id.clRemainRides, 14);
        sViewsWithIds.put(R.id.tvRemainRide, 15);
        sViewsWithIds.put(R.id.clRemainRidesLine, 16);
        sViewsWithIds.put(R.id.cl_internal_qr_code, 17);
        sViewsWithIds.put(R.id.top2, 18);
        sViewsWithIds.put(R.id.llRemarkImage, 19);
        sViewsWithIds.put(R.id.textView2, 20);
        sViewsWithIds.put(R.id.qrcode, 21);
        sViewsWithIds.put(R.id.remarks, 22);
        sViewsWithIds.put(R.id.cl_internal_qr_code_line, 23);
        sViewsWithIds.put(R.id.top3, 24);
        sViewsWithIds.put(R.id.llRuleImage2, 25);
        sViewsWithIds.put(R.id.tvRuleTip, 26);
        sViewsWithIds.put(R.id.rule, 27);
        sViewsWithIds.put(R.id.llPtfssContainer, 28);
        sViewsWithIds.put(R.id.llPtfssContent, 29);
        sViewsWithIds.put(R.id.tv_ptfss_date_time, 30);
        sViewsWithIds.put(R.id.tv_ptfss_octopus_num, 31);
        sViewsWithIds.put(R.id.llPtfssDisableContent, 32);
        sViewsWithIds.put(R.id.tv_ptfss_disable_remark, 33);
        sViewsWithIds.put(R.id.bottomView, 34);
        sViewsWithIds.put(R.id.submitBtn, 35);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bound views kept only in this binding, not as fields of the base class; they receive the
     * registration card id and time.
     */
    private final android.widget.TextView ptfssDateTimeView;
    private final android.widget.TextView ptfssOctopusNumView;
    /**
     * Bits 0x1, 0x2 and 0x4 mark changes in observer slots 0, 1 and 2, 0x8 marks a new model and
     * 0x10 a full rebind. Higher bits are only set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PtfssTicketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirty-six slots: the root plus 35 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private PtfssTicketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots, one for each LiveData read from the model in executeBindings.
        super(bindingComponent, root, 3
            , (com.lihang.ShadowLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[35]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            );
        // Clears the binding tags on the ten bound views, including the two kept in local fields,
        // before setRootTag and invalidateAll schedule the first full bind.
        this.titleText.setTag(null);
        this.logoImage.setTag(null);
        this.arrowIcon.setTag(null);
        this.bodyLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ptfssDateTimeView = (android.widget.TextView) bindings[10];
        this.ptfssDateTimeView.setTag(null);
        this.ptfssOctopusNumView = (android.widget.TextView) bindings[9];
        this.ptfssOctopusNumView.setTag(null);
        this.noteText.setTag(null);
        this.fareText.setTag(null);
        this.labelFive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside all three group masks, 0x19, 0x1a and 0x1c, so a full rebind
                // recomputes every view.
                mDirtyFlags = 0x10L;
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
        // Only id 205 is accepted, and the cast throws ClassCastException if the value is not a
        // TicketPurchaseViewModel2.
        if (205 == variableId) {
            setModel((app.search3.TicketPurchaseViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(app.search3.TicketPurchaseViewModel2 Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is in every group mask, so a new model re-reads all three LiveData and moves the
            // observers to the new instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: slot 0 is canSubmit, slot 1 is
        // actionExpanded and slot 2 is ticketDetail. Each handler sets the bit of its own slot.
        switch (localFieldId) {
            case 0 :
                return onChangeRemainRidesLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeTicketLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangePtfssLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRemainRidesLiveData(androidx.lifecycle.LiveData ModelRemainRidesLiveData, int fieldId) {
        // Only fieldId 0, the LiveData value change, sets bit 0x1. Returning true makes the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTicketLiveData(androidx.lifecycle.LiveData ModelTicketDetail, int fieldId) {
        // Same pattern for slot 1, setting bit 0x2 so only the actionExpanded group is redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePtfssLiveData(androidx.lifecycle.LiveData ModelCanSubmit, int fieldId) {
        // Slot 2 sets bit 0x4, which only the 0x1c ticket-detail group tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so updates that arrive while views are
            // being written set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketPurchaseViewModel2 model = this.mModel;
        Date modelTicketDetailIssueTime = null;
        String remainRidesText = null;
        Drawable logoImageDrawable = null;
        int bodyLayoutVisibility = 0;
        String modelTicketDetailSalesId = null;
        String ptfssOctopusCardId = null;
        String modelTicketDetailTicketId = null;
        Drawable arrowIconDrawable = null;
        String ptfssTime = null;
        int actionLayoutVisibility = 0;

        // 0x1f is the union of the three group masks below, so all the reads are skipped when
        // nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Group for slot 0: its own bit 0x1 plus 0x8 and 0x10.
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.LiveData modelCanSubmit = null;
                if (model != null) {
                    // read model.canSubmit
                    modelCanSubmit = model.getCanSubmit();
                }
                // Registering even a null LiveData keeps slot 0 in step with the current model.
                // The registered object's updates then reach onFieldChange.
                updateLiveDataRegistration(0, modelCanSubmit);

                // read model.canSubmit.getValue(), null counts as false
                boolean modelCanSubmitValue = ViewDataBinding.safeUnbox(modelCanSubmit != null ? (Boolean) modelCanSubmit.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (modelCanSubmitValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }
                // Example: canSubmit true gives VISIBLE and the up arrow, while false or a null
                // value gives GONE and the down arrow.
                bodyLayoutVisibility = modelCanSubmitValue ? View.VISIBLE : View.GONE;
                logoImageDrawable = modelCanSubmitValue ? DrawableUtils.getDrawable(logoImage.getContext(), R.drawable.v3_icon_arrow_up) : DrawableUtils.getDrawable(logoImage.getContext(), R.drawable.v3_icon_arrow_down);
            }

            // Group for slot 1, tested with 0x1a, which is 0x2 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.LiveData modelActionExpanded = null;
                if (model != null) {
                    // read model.actionExpanded
                    modelActionExpanded = model.getActionExpanded();
                }
                updateLiveDataRegistration(1, modelActionExpanded);

                // read model.actionExpanded.getValue(), null counts as false
                boolean modelActionExpandedValue = ViewDataBinding.safeUnbox(modelActionExpanded != null ? (Boolean) modelActionExpanded.getValue() : null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (modelActionExpandedValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // Same mapping as the canSubmit group: true shows actionLayout with the up arrow,
                // and false or a null value hides it with the down arrow.
                actionLayoutVisibility = modelActionExpandedValue ? View.VISIBLE : View.GONE;
                arrowIconDrawable = modelActionExpandedValue ? DrawableUtils.getDrawable(arrowIcon.getContext(), R.drawable.v3_icon_arrow_up) : DrawableUtils.getDrawable(arrowIcon.getContext(), R.drawable.v3_icon_arrow_down);
            }

            // Group for slot 2, tested with 0x1c, which is 0x4 | 0x8 | 0x10. When the ticket or
            // its registration details are null, the text fields stay null and the adapters
            // receive null.
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.lifecycle.LiveData modelTicketDetail = null;
                if (model != null) {
                    // read model.ticketDetail
                    modelTicketDetail = model.getTicketDetail();
                }
                updateLiveDataRegistration(2, modelTicketDetail);

                TPQRTicket modelTicketDetailValue = null;
                if (modelTicketDetail != null) {
                    // read model.ticketDetail.getValue()
                    modelTicketDetailValue = (TPQRTicket) modelTicketDetail.getValue();
                }

                Integer modelTicketDetailRemainRides = null;
                PTFSSRegistrationDetails modelTicketDetailPtfss = null;
                // Every field read from the ticket stays null when the ticket value is null.
                if (modelTicketDetailValue != null) {
                    modelTicketDetailSalesId = modelTicketDetailValue.getSalesId();
                    modelTicketDetailIssueTime = modelTicketDetailValue.getIssueTime();
                    modelTicketDetailRemainRides = modelTicketDetailValue.getRemainRides();
                    modelTicketDetailPtfss = modelTicketDetailValue.getPtfssRegistrationDetails();
                    modelTicketDetailTicketId = modelTicketDetailValue.getTicketId();
                }

                // null remaining rides are shown as 0
                int remainRidesCount = ViewDataBinding.safeUnbox(modelTicketDetailRemainRides);

                // Registration details are optional; without them, the time and card id stay null.
                if (modelTicketDetailPtfss != null) {
                    ptfssTime = modelTicketDetailPtfss.getPtffsTime();
                    ptfssOctopusCardId = modelTicketDetailPtfss.getOctopusCardId();
                }
                // Example: 5 remaining rides gives "5" followed by the unit string, and a null
                // count gives "0" plus the unit.
                remainRidesText = String.valueOf(remainRidesCount) + labelFive.getResources().getString(R.string.v3_city_saver_detail_page_remain_ride_unit);
            }
        }
        // View writes happen outside the lock and only for the groups whose bits were set, so an
        // unrelated LiveData update does not touch the ticket texts.
        if ((dirtyFlags & 0x1cL) != 0) {
            AlipayDetailView.bindDate(this.titleText, modelTicketDetailIssueTime);
            TextBindingAdapter.setText(this.ptfssDateTimeView, ptfssOctopusCardId);
            TextBindingAdapter.setText(this.ptfssOctopusNumView, ptfssTime);
            TextBindingAdapter.setText(this.noteText, modelTicketDetailTicketId);
            TextBindingAdapter.setText(this.fareText, modelTicketDetailSalesId);
            TextBindingAdapter.setText(this.labelFive, remainRidesText);
        }
        // Writes for the canSubmit group, which run only when its bits were set.
        if ((dirtyFlags & 0x19L) != 0) {
            ImageBindingAdapter.setImage(this.logoImage, logoImageDrawable);
            this.bodyLayout.setVisibility(bodyLayoutVisibility);
        }
        // Writes for the actionExpanded group, which run only when its bits were set.
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageBindingAdapter.setImage(this.arrowIcon, arrowIconDrawable);
            this.actionLayout.setVisibility(actionLayoutVisibility);
        }
    }
}
