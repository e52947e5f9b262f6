/*
 * Binds a ticket detail layout to a ZalveLorViewModel: three LiveData values from it drive the
 * ticket text fields and two collapsible sections' arrow icons and visibility. Setting the view
 * model or a LiveData change only ORs bits into mDirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears the flags and re-reads only the LiveData whose group mask is hit. It
 * then re-registers observers for that data and writes only the views of that group. The getBusy
 * value drives the boardUnderstanding section and getDialogVisible drives the bottomDetail
 * section; each shows its section with an up arrow when true.
 */
package app.databinding6;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.PTFSSRegistrationDetails;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.AlipayDetailViewHolder;

import adapters.ImageViewAdapter;
import adapters.TextViewAdapter;
import app.binding.checkbox.DrawableUtils;

import app.ticketpurchase.ZalveLorViewModel;

import java.util.Date;

/**
 * Binds three LiveData values of a ZalveLorViewModel. Bits: 0x1 loading state, 0x2 expanded
 * state, 0x4 ticket, 0x8 view model replaced, 0x10 full invalidation. Group masks: 0x19 =
 * 0x1|0x8|0x10, 0x1a = 0x2|0x8|0x10, 0x1c = 0x4|0x8|0x10.
 */
public class TicketQrBinding extends ZalveLorDetailRightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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
    private final ConstraintLayout rootLayout;
    private final TextView tvCardId;
    private final TextView tvPtfssTime;
    // pending binding flags
    private long mDirtyFlags = -1;

    public TicketQrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private TicketQrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots: 0 for loading, 1 for expanded and 2 for
        // ticket, matching the onFieldChange switch.
        super(bindingComponent, root, 3
            , (ShadowLayout) bindings[34]
            , (ConstraintLayout) bindings[17]
            , (View) bindings[23]
            , (ConstraintLayout) bindings[14]
            , (View) bindings[16]
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[25]
            , (ImageView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[27]
            , (TextView) bindings[3]
            , (Button) bindings[35]
            , (TextView) bindings[20]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[24]
            , (TextView) bindings[30]
            , (TextView) bindings[33]
            , (TextView) bindings[31]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[26]
            );
        // Clears the binding tags that mapBindings used to locate the views bound in
        // executeBindings.
        this.bottomRemarkTv.setTag(null);
        this.boardUnderstandingImage.setTag(null);
        this.bottomDetailImage.setTag(null);
        this.boardUnderstandingLayout.setTag(null);
        this.bottomDetailLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These two text views are held here rather than in the superclass and receive the PTFSS
        // card id and time.
        this.tvCardId = (TextView) bindings[10];
        this.tvCardId.setTag(null);
        this.tvPtfssTime = (TextView) bindings[9];
        this.tvPtfssTime.setTag(null);
        this.tvTicketId.setTag(null);
        this.tvSalesId.setTag(null);
        this.tvRemainRidesCount.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so every section reflects the view model state.
        invalidateAll();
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
        synchronized(this) {
            // 0x10 is in every group mask, so the next pass re-reads all three LiveData values and
            // rewrites every bound view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 220 is the only variable id this layout accepts; any other id returns false.
        if (220 == variableId) {
            setTicketViewModel((ZalveLorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicketViewModel(@Nullable ZalveLorViewModel ticketViewModel) {
        this.ticketViewModel = ticketViewModel;
        synchronized(this) {
            // 0x8 is in every group mask, so a new view model has all three of its LiveData
            // fetched and observed in place of the old ones.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by the LiveData's local slot as registered in
        // executeBindings. A true return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeExpandedState((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeTicketState((androidx.lifecycle.LiveData<TPQRTicket>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.LiveData<Boolean> loadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // LiveData changes arrive with fieldId 0. Setting only 0x1 limits the next
                    // pass to the loading section and its two views.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeExpandedState(androidx.lifecycle.LiveData<Boolean> expandedState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Sets only 0x2, so the next pass rewrites just the bottomDetail section.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTicketState(androidx.lifecycle.LiveData<TPQRTicket> ticketState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Sets only 0x4, so the next pass rewrites just the ticket text fields.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing together under the lock lets a change during this pass set
            // new bits and trigger another rebind.
            mDirtyFlags = 0;
        }
        ZalveLorViewModel ticketViewModel = this.ticketViewModel;
        Drawable loadingStateDrawable;
        Drawable expandedStateDrawable;
        String salesId;
        String octopusCardId;
        String ticketId;
        int expandedStateVisibility;
        String ptffsTime;
        int loadingStateVisibility;
        String remainRidesText;
        Date issueTime;

        // 0x1f is the union of all five request bits. When none is set, every value keeps its
        // default and all setters below are skipped.
        if((dirtyFlags & 0x1fL) != 0) {
            long loadingFlags = dirtyFlags & 0x19L;
            if (loadingFlags != 0) {
                LiveData<Boolean> loadingState;
                if(ticketViewModel != null) {
                    loadingState = ticketViewModel.getBusy();
                }
                else {
                    loadingState = null;
                }
                // Registering a null LiveData drops the observer on slot 0, so a missing view
                // model stops driving this section.
                updateLiveDataRegistration(0, loadingState);
                // safeUnbox turns a null LiveData, or one with no value yet, into false, so the
                // section is then hidden with a down arrow.
                boolean loadingStateValue = ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null);
                if(loadingFlags != 0) {
                    if(loadingStateValue) {
                        // These bits record the branch taken in the local copy only; mDirtyFlags
                        // itself is not changed.
                        dirtyFlags |= 0x100L | 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x80L | 0x800L;
                    }
                }
                // true gives VISIBLE with the up arrow and false gives GONE with the down arrow,
                // each loaded from the image view's own context.
                loadingStateVisibility = loadingStateValue ? View.VISIBLE : View.GONE;
                loadingStateDrawable = loadingStateValue
                        ? DrawableUtils.getDrawable(boardUnderstandingImage.getContext(), R.drawable.v3_icon_arrow_up)
                        : DrawableUtils.getDrawable(boardUnderstandingImage.getContext(), R.drawable.v3_icon_arrow_down);
            }
            else {
                // These defaults never reach a view because the setters for this section use the
                // same 0x19 mask. For example, a ticket-only change gives 0x4 & 0x19 = 0, so this
                // branch runs and those setters are skipped.
                loadingStateVisibility = 0;
                loadingStateDrawable = null;
            }
            long expandedFlags = dirtyFlags & 0x1aL;
            if (expandedFlags != 0) {
                LiveData<Boolean> expandedState;
                if(ticketViewModel != null) {
                    expandedState = ticketViewModel.getDialogVisible();
                }
                else {
                    expandedState = null;
                }
                // Slot 1 follows the same rule: a null LiveData unregisters it, and a missing
                // value unboxes to false.
                updateLiveDataRegistration(1, expandedState);
                boolean expandedStateValue = ViewDataBinding.safeUnbox(expandedState != null ? expandedState.getValue() : null);
                if(expandedFlags != 0) {
                    if(expandedStateValue) {
                        dirtyFlags |= 0x40L | 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x20L | 0x200L;
                    }
                }
                expandedStateVisibility = expandedStateValue ? View.VISIBLE : View.GONE;
                expandedStateDrawable = expandedStateValue
                        ? DrawableUtils.getDrawable(bottomDetailImage.getContext(), R.drawable.v3_icon_arrow_up)
                        : DrawableUtils.getDrawable(bottomDetailImage.getContext(), R.drawable.v3_icon_arrow_down);
            }
            else {
                // Unused defaults, because the bottomDetail setters share the 0x1a mask.
                expandedStateDrawable = null;
                expandedStateVisibility = 0;
            }
            // Reached on bit 0x4, 0x8 or 0x10. A loading-only change (0x1) gives 0x1 & 0x1c = 0
            // and leaves the ticket text untouched.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<TPQRTicket> ticketData;
                if(ticketViewModel != null) {
                    ticketData = ticketViewModel.getTicket();
                }
                else {
                    ticketData = null;
                }
                updateLiveDataRegistration(2, ticketData);
                TPQRTicket ticket;
                // A null ticket, whether from no view model or no value yet, leaves every ticket
                // field null.
                if (ticketData != null) {
                    ticket = ticketData.getValue();
                }
                else {
                    ticket = null;
                }
                Integer ticketRemainRides;
                PTFSSRegistrationDetails ptfssRegistrationDetails;
                if (ticket != null) {
                    salesId = ticket.getSalesId();
                    issueTime = ticket.getIssueTime();
                    ticketRemainRides = ticket.getRemainRides();
                    ptfssRegistrationDetails = ticket.getPtfssRegistrationDetails();
                    ticketId = ticket.getTicketId();
                }
                else {
                    ticketId = null;
                    salesId = null;
                    issueTime = null;
                    ticketRemainRides = null;
                    ptfssRegistrationDetails = null;
                }
                // A missing remaining-ride count unboxes to 0, so the text then reads 0 followed
                // by the unit string.
                int remainRides = ViewDataBinding.safeUnbox(ticketRemainRides);
                // PTFSS details can be absent even when a ticket exists; both card id and time are
                // then null.
                if (ptfssRegistrationDetails != null) {
                    ptffsTime = ptfssRegistrationDetails.getPtffsTime();
                    octopusCardId = ptfssRegistrationDetails.getOctopusCardId();
                }
                else {
                    octopusCardId = null;
                    ptffsTime = null;
                }
                // For example, 3 rides yields "3" immediately followed by the unit text, with no
                // space added here. The unit comes from the count view's resources.
                remainRidesText = String.valueOf(remainRides)
                        + tvRemainRidesCount.getResources().getString(R.string.v3_city_saver_detail_page_remain_ride_unit);
            }
            else {
                ptffsTime = null;
                ticketId = null;
                salesId = null;
                issueTime = null;
                octopusCardId = null;
                remainRidesText = null;
            }
        }
        else {
            // None of these defaults is written, since every setter mask lies inside 0x1f.
            expandedStateVisibility = 0;
            ptffsTime = null;
            ticketId = null;
            remainRidesText = null;
            expandedStateDrawable = null;
            salesId = null;
            loadingStateDrawable = null;
            loadingStateVisibility = 0;
            issueTime = null;
            octopusCardId = null;
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            // Each text setter receives null when the ticket or its PTFSS details are missing.
            // issueTime goes through AlipayDetailViewHolder.setFormattedDate instead of a plain
            // text setter.
            AlipayDetailViewHolder.setFormattedDate(bottomRemarkTv, issueTime);
            TextViewAdapter.setText(tvCardId, octopusCardId);
            TextViewAdapter.setText(tvPtfssTime, ptffsTime);
            TextViewAdapter.setText(tvTicketId, ticketId);
            TextViewAdapter.setText(tvSalesId, salesId);
            TextViewAdapter.setText(tvRemainRidesCount, remainRidesText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ImageViewAdapter.setImageDrawable(boardUnderstandingImage, loadingStateDrawable);
            // Visibility applies to the whole section layout, while the drawable goes on its arrow
            // image.
            this.boardUnderstandingLayout.setVisibility(loadingStateVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageViewAdapter.setImageDrawable(bottomDetailImage, expandedStateDrawable);
            bottomDetailLayout.setVisibility(expandedStateVisibility);
        }
    }
}
