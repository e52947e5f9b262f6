/*
 * Binds a RetrieveTicketViewModel to a screen rooted in a FrameLayout. The title LiveData drives
 * descriptionText, and the image URL LiveData drives ticketImage through ViewBindings.loadImage
 * with a default purchase drawable. Updates flow one way: setViewModel or an observed LiveData
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads and clears the bits
 * under the lock and refreshes only the views whose mask the bits hit.
 */
package app.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.time.ViewBindings;
import binding.TextBindingAdapter;
import resources.DrawableUtils;
import com.fenbetec.mtrmobile.R;
import ticket4.RetrieveTicketViewModel;

public class RetrieveTicketBindingImpl extends RetrieveTicketBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Supplies slots 3 to 11. Slots 1 and 2 (ticketImage and descriptionText) carry tags instead,
     * which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_retrieve_purchased_ticket_ll, 3);
        sViewsWithIds.put(R.id.llAdsContainer, 4);
        sViewsWithIds.put(R.id.layout_retrieve_purchased_ticket, 5);
        sViewsWithIds.put(R.id.icon_retrieve_purchased_ticket, 6);
        sViewsWithIds.put(R.id.text_retrieve_purchased_ticket_description, 7);
        sViewsWithIds.put(R.id.layout_divider, 8);
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 9);
        sViewsWithIds.put(R.id.layout_login_register, 10);
        sViewsWithIds.put(R.id.layout_airport_express_list, 11);
    }

    private final FrameLayout mRoot;
    /**
     * All bits are set at first, so hasPendingBindings is true even before invalidateAll narrows
     * the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public RetrieveTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root at index 0 and eleven child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RetrieveTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 gives the title LiveData slot 0 and the image URL slot 1. This numbering
        // must match onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2, (ImageView) bindings[6], (ImageView) bindings[1], (RecyclerView) bindings[11], (View) bindings[8], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (NestedScrollView) bindings[9], (TextView) bindings[2], (TextView) bindings[7]);
        this.ticketImage.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Placed last, so the first pass sees a fully built object.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero from construction or any change until executeBindings resets the field.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside both 0xd and 0xe, so a full invalidation reloads both the image and
            // the description, whatever bits were set before.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one handed to updateLiveDataRegistration; unmatched slots return
        // false.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onImageUrlChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> ViewModelPTitle, int fieldId) {
        // A fieldId of 0 signals the LiveData's value changed; any other id is not treated as a
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onImageUrlChanged(MutableLiveData<String> ViewModelPImageUrl, int fieldId) {
        // Sets 0x2, which only the 0xe mask includes, so only ticketImage is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 220 is the only one routed to setViewModel; false tells the caller any other
        // id was not handled.
        if (220 == variableId) {
            setViewModel((RetrieveTicketViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RetrieveTicketViewModel viewModel) {
        // The model is assigned before the flag and the rebind request, so the pass reads the new
        // model. Flag 0x4 falls in both masks.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing inside the same lock as the read keeps a change made during the pass from
            // being wiped before it is handled.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPTitleGet = null;
        String viewModelPImageUrlGet = null;
        RetrieveTicketViewModel viewModel = this.viewModel;

        // Example: after invalidateAll the flags are 0x8. 0x8 & 0xd is 8 and 0x8 & 0xe is 8, so
        // title and image are both refetched.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelPTitle = null;
                if (viewModel != null) {
                    viewModelPTitle = viewModel.getTitle();
                }
                // Called even with null, which stops slot 0 from observing the previous model's
                // title.
                updateLiveDataRegistration(0, viewModelPTitle);

                if (viewModelPTitle != null) {
                    viewModelPTitleGet = viewModelPTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> viewModelPImageUrl = null;
                if (viewModel != null) {
                    viewModelPImageUrl = viewModel.getImageUrl();
                }
                // Slot 1 does the same for the image URL LiveData.
                updateLiveDataRegistration(1, viewModelPImageUrl);

                if (viewModelPImageUrl != null) {
                    viewModelPImageUrlGet = viewModelPImageUrl.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // ticket_purchase_default is loaded twice per pass and fills both drawable arguments.
            // The URL may be null when the model or its LiveData is null.
            ViewBindings.loadImage(this.ticketImage, viewModelPImageUrlGet, DrawableUtils.getDrawable(ticketImage.getContext(), R.drawable.ticket_purchase_default),DrawableUtils.getDrawable(ticketImage.getContext(), R.drawable.ticket_purchase_default));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives the title value read at the start of this pass, or null.
            TextBindingAdapter.setText(this.descriptionText, viewModelPTitleGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.getTitle()
        flag 1 (0x2L): viewModel.getImageUrl()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
