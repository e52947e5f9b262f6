/*
 * Binds a GarreVioViewModel to the enquiry ticket layout: the banner LiveData's value goes into
 * tvTitle, and the headerImage LiveData's value is passed on for ivBanner. The constructor maps
 * the inflated views into an array and marks everything dirty. setViewModel and the LiveData
 * change callbacks set bits in mDirtyFlags. executeBindings takes and clears those bits under the
 * lock, re-subscribes to each LiveData it reads and updates only the views whose masks match. Slot
 * 0 observes banner and slot 1 observes headerImage, which is why the local field count passed to
 * the superclass is 2.
 */
package app.ticket;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapter;
import app.pass.GarreVioViewModel;
import barcode.ViewBindings;

import com.fenbetec.mtrmobile.R;

public class EnquiryTicketBindingImpl extends EnquiryTicketBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. Indices 0 to 2 are left out because they
        // hold the tagged views that carry bindings: the root, ivBanner and tvTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_wrapper, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        // Slot 5 is passed on as llContainer; several field names here differ from their ids, so
        // go by slot number when tracing a view.
        sViewsWithIds.put(R.id.layout_login_register, 5);
        sViewsWithIds.put(R.id.left_icon, 6);
        sViewsWithIds.put(R.id.tv_btn_image, 7);
        sViewsWithIds.put(R.id.layout_monthly_pass_list, 8);
        sViewsWithIds.put(R.id.layout_enquiry_ticket, 9);
        sViewsWithIds.put(R.id.icon_enquiry_ticket, 10);
        sViewsWithIds.put(R.id.rightBtn, 11);
        sViewsWithIds.put(R.id.text_enquiry_ticket_description, 12);
        sViewsWithIds.put(R.id.llAdsContainer, 13);
    }
    // views
    private final android.widget.RelativeLayout rootRelativeLayout;

    public EnquiryTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 14 slots, one more than the highest index used (13), so every mapped view
        // has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private EnquiryTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two LiveData slots used by
        // updateLiveDataRegistration. Each cast hands one array entry to the matching superclass
        // parameter; for example, bindings[1] becomes ivBanner, bindings[2] becomes tvTitle and
        // bindings[11] becomes llRight.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to locate this bound view.
        this.ivBanner.setTag(null);
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        this.tvTitle.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues the first full pass; hasPendingBindings reports true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 3 (0x8) lies in both the 0xd and 0xe masks, so the
                // next pass refreshes both the title and the image; any bits it replaces are
                // covered by it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value.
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
            setViewModel((GarreVioViewModel) variable);
        }
        else {
            // Any other id is reported as not set and leaves the current model unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(GarreVioViewModel ViewModel) {
        // A null model is accepted; the next pass then unregisters both LiveData slots and passes
        // null to both view updates.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 2 lies in both masks (0x4 & 0xd = 0x4 and 0x4 & 0xe = 0x4), so a new model
            // causes both banner and headerImage to be read again.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 205 changed, the same id that setVariable
        // accepts.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for banner, 1 for
        // headerImage. Returning true makes the superclass request a rebind; an unknown slot
        // returns false and the event is ignored.
        switch (localFieldId) {
            case 0 :
                return onTitleLiveDataChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onHeaderImageLiveDataChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles slot 0, the banner LiveData. fieldId 0 means its value changed, which sets flag 0,
     * so only the 0xd branch, the title, runs again.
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
     * Handles slot 1, headerImage. Flag 1 (0x2) matches only the 0xe mask, because 0x2 & 0xd = 0,
     * so only the image is reloaded.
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
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelHeaderImage = null;
        app.pass.GarreVioViewModel viewModel = this.viewModel;

        // 0xf covers all four flags, so nothing is read when no flag is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is flags 0, 2 and 3: the banner changed, the model was replaced, or everything
            // was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.banner
                        androidx.lifecycle.LiveData<java.lang.String> viewModelBanner = null;
                    if (viewModel != null) {
                        // read viewModel.banner
                        viewModelBanner = viewModel.getBanner();
                    }
                    // Points slot 0 at the LiveData just read, dropping the observer on any
                    // earlier one, so callbacks follow the current model; null removes the
                    // observer. Observing LiveData through a binding also requires a lifecycle
                    // owner on the binding.
                    updateLiveDataRegistration(0, viewModelBanner);
                    
                    // getValue can still be null when the LiveData has no value yet; the title
                    // binding then receives null.
                    if (viewModelBanner != null) {
                        // read viewModel.banner.getValue()
                        viewModelTitle = viewModelBanner.getValue();
                    }
            }
            // 0xe is flags 1, 2 and 3: headerImage changed, the model was replaced, or everything
            // was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.headerImage
                        androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderImage_1 = null;
                    if (viewModel != null) {
                        // read viewModel.headerImage
                        viewModelHeaderImage_1 = viewModel.getHeaderImage();
                    }
                    // Slot 1 follows headerImage in the same way slot 0 follows banner.
                    updateLiveDataRegistration(1, viewModelHeaderImage_1);
                    
                    if (viewModelHeaderImage_1 != null) {
                        // read viewModel.headerImage.getValue()
                        viewModelHeaderImage = viewModelHeaderImage_1.getValue();
                    }
            }

        }
        // This uses the same mask as the read block, so the image call only runs with a freshly
        // read value and never with the unread null default.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindings.loadImage(this.ivBanner, viewModelHeaderImage);
        }
        // Example: after a banner change the flags are 0x1; 0x1 & 0xe = 0 skips the image, and 0x1
        // & 0xd = 1 rebinds the title.
        if ((dirtyFlags & 0xdL) != 0) {

            TextBindingAdapter.bindText(this.tvTitle, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.banner
        flag 1 (0x2L): viewModel.headerImage
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
