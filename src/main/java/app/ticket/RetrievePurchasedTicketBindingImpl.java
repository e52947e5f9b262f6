/*
 * Binds an AirportExpressTicketViewModel to the retrieve purchased ticket layout. The banner
 * LiveData's value goes into tvRetrieveLabel, and the headerImageUrl LiveData's value is passed on
 * for ivBackground, with the ticket_purchase_default drawable given for both drawable arguments.
 * setViewModel and the two LiveData change callbacks set bits in mDirtyFlags. executeBindings
 * takes and clears those bits under the lock, re-subscribes to each LiveData it reads and updates
 * only the views whose masks match. Slot 0 observes banner and slot 1 observes headerImageUrl, the
 * two local fields declared to the superclass.
 */
package app.ticket;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapter;
import app.pass.AirportExpressTicketViewModel;
import barcode.ViewBindings;
import resources.DrawableUtils;

import com.fenbetec.mtrmobile.R;

public class RetrievePurchasedTicketBindingImpl extends RetrievePurchasedTicketBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 3 to 11 come from view ids. Indices 0 (the root FrameLayout), 1 (ivBackground)
        // and 2 (tvRetrieveLabel) are the tagged views that carry bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_retrieve_purchased_ticket_ll, 3);
        sViewsWithIds.put(R.id.llAdsContainer, 4);
        sViewsWithIds.put(R.id.layout_retrieve_purchased_ticket, 5);
        sViewsWithIds.put(R.id.icon_retrieve_purchased_ticket, 6);
        sViewsWithIds.put(R.id.text_retrieve_purchased_ticket_description, 7);
        sViewsWithIds.put(R.id.layout_divider, 8);
        sViewsWithIds.put(R.id.layout_login_register, 9);
        sViewsWithIds.put(R.id.tvRemark, 10);
        // Slot 11 is passed on as the RecyclerView rvAirportExpressList.
        sViewsWithIds.put(R.id.layout_airport_express_list, 11);
    }
    // views
    private final android.widget.FrameLayout rootFrame;

    public RetrievePurchasedTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RetrievePurchasedTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two LiveData slots. For example, bindings[6]
        // becomes ivRetrieveIcon, bindings[1] becomes ivBackground and bindings[10] becomes
        // tvRemark.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag that mapBindings used to find this bound view.
        this.ivBackground.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tvRetrieveLabel.setTag(null);
        setRootTag(root);
        // Starts with flag 3 set, so the first pass binds both the label and the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is in both 0xd and 0xe, so a full invalidation refreshes both the
                // label and the background.
                mDirtyFlags = 0x8L;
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
        // 205 is the binding variable id of the view model
        if (205 == variableId) {
            setViewModel((AirportExpressTicketViewModel) variable);
        }
        else {
            // Only id 205 is accepted; any other id returns false and leaves the model unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AirportExpressTicketViewModel ViewModel) {
        // A null model is allowed; on the next pass both LiveData slots are unregistered and both
        // views receive null.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 2: both 0x4 & 0xd and 0x4 & 0xe are non-zero, so both properties are read
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls below. Returning true makes the
        // superclass request a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleLiveDataChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onHeaderImageLiveDataChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * A change in slot 0 (banner) sets flag 0, so only the 0xd branch, the label, runs again.
     */
    private boolean onTitleLiveDataChanged(LiveData<String> TitleLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A change in slot 1 (headerImageUrl) sets flag 1 (0x2); because 0x2 & 0xd = 0, the label is
     * left alone.
     */
    private boolean onHeaderImageLiveDataChanged(LiveData<String> HeaderImageLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets under the lock, so a change that arrives mid-pass sets new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelHeaderImageUrl = null;
        app.pass.AirportExpressTicketViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is flags 0, 2 and 3: the banner changed, the model was replaced, or a full
            // invalidation happened.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.banner
                        androidx.lifecycle.LiveData<java.lang.String> viewModelBanner = null;
                    if (viewModel != null) {
                        // read viewModel.banner
                        viewModelBanner = viewModel.getBanner();
                    }
                    // Moves slot 0's observer onto the banner LiveData just read; null unregisters
                    // it. Updates only arrive while the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelBanner);
                    
                    if (viewModelBanner != null) {
                        // read viewModel.banner.getValue()
                        viewModelTitle = viewModelBanner.getValue();
                    }
            }
            // 0xe is flags 1, 2 and 3: headerImageUrl changed, the model was replaced, or a full
            // invalidation happened.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.headerImageUrl
                        androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderImageUrl_1 = null;
                    if (viewModel != null) {
                        // read viewModel.headerImageUrl
                        viewModelHeaderImageUrl_1 = viewModel.getHeaderImageUrl();
                    }
                    // Slot 1 tracks headerImageUrl in the same way slot 0 tracks banner.
                    updateLiveDataRegistration(1, viewModelHeaderImageUrl_1);
                    
                    if (viewModelHeaderImageUrl_1 != null) {
                        // read viewModel.headerImageUrl.getValue()
                        viewModelHeaderImageUrl = viewModelHeaderImageUrl_1.getValue();
                    }
            }

        }
        // Example: flags of 0x2 pass this 0xe check. The URL may be null when the LiveData has no
        // value, and both drawable arguments come from the ticket_purchase_default resource.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindings.loadImageWithFallback(this.ivBackground, viewModelHeaderImageUrl, DrawableUtils.getDrawable(ivBackground.getContext(), R.drawable.ticket_purchase_default), DrawableUtils.getDrawable(ivBackground.getContext(), R.drawable.ticket_purchase_default));
        }
        // This check matches the read block, so the label is never set to the unread null default.
        if ((dirtyFlags & 0xdL) != 0) {

            TextBindingAdapter.bindText(this.tvRetrieveLabel, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.banner
        flag 1 (0x2L): viewModel.headerImageUrl
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
