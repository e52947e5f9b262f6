/*
 * Binds an EnquiryTicketViewModel to a screen rooted in a RelativeLayout: the title LiveData feeds
 * titleText and the image URL LiveData feeds imageView. Changes come in through setViewModel, or
 * through onFieldChange when an observed LiveData fires. Each sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the bits under the object lock,
 * refetches only the LiveData whose mask matches, re-registers the observers and pushes the values
 * into the views.
 */
package app.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.airbnb.lottie.R;
import ticket4.EnquiryTicketViewModel;

public class EnquiryTicketBindingImpl extends EnquiryTicketBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 3 to 10 of the bindings array. Slots 1 and 2 are not listed here; they are
     * imageView and titleText, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.layout_login_register, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.layout_monthly_pass_list, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.layout_enquiry_ticket, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.icon_enquiry_ticket, 7);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.text_enquiry_ticket_description, 8);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.layout_divider, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llAdsContainer, 10);
    }

    private final RelativeLayout mRoot;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public EnquiryTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: index 0 is the root, and the rest are the child views handed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private EnquiryTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two LiveData observer slots: 0 for the title and 1 for the image URL, the
        // same numbers onFieldChange switches on.
        super(bindingComponent, root, 2, (ImageView) bindings[7], (ImageView) bindings[1], (View) bindings[9], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[4], (RecyclerView) bindings[5], (LinearLayout) bindings[10], (NestedScrollView) bindings[3], (TextView) bindings[8], (TextView) bindings[2]);
        this.imageView.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // This comes last, so the first pass runs only after every view field has been assigned.
        invalidateAll();
    }

    /**
     * True from construction, or from any change, until executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x8 falls inside both the 0xd and 0xe masks, so the
            // next pass refreshes both title and image.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateLiveDataRegistration; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onImageUrlChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> ViewModelPTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty; any other id returns false and leaves the flags as
        // they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onImageUrlChanged(MutableLiveData<String> ViewModelPImageUrl, int fieldId) {
        // Marks 0x2, which only the 0xe mask tests, so an image URL change does not refetch the
        // title.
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
        // Only variable id 220 is recognised; any other id returns false to tell the caller the
        // variable was not taken.
        if (220 == variableId) {
            setViewModel((EnquiryTicketViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EnquiryTicketViewModel viewModel) {
        // The model is stored before 0x4 is set, so the pass scheduled by requestRebind reads the
        // new model. 0x4 lies in both masks, so the observers move to the new model's LiveData.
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
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPTitleGet = null;
        String viewModelPImageUrlGet = null;
        EnquiryTicketViewModel viewModel = this.viewModel;

        // Example: a title change leaves 0x1. 0x1 & 0xd is 1 and 0x1 & 0xe is 0, so only the title
        // is read and set.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelPTitle = null;
                if (viewModel != null) {
                    viewModelPTitle = viewModel.getTitle();
                }
                // The registration runs even when viewModelPTitle is null, so the slot stops
                // following the LiveData of an earlier model.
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
                // Slot 1 is re-registered in the same way for the image URL.
                updateLiveDataRegistration(1, viewModelPImageUrl);

                if (viewModelPImageUrl != null) {
                    viewModelPImageUrlGet = viewModelPImageUrl.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // This gets null when the model or its LiveData is null; what imageView then shows
            // depends on ViewBindings.loadImageSimple.
            ViewBindings.loadImageSimple(this.imageView, viewModelPImageUrlGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The title value is read once above, so the text set here matches the LiveData as it
            // was at the start of the pass.
            TextBindingAdapter.setText(this.titleText, viewModelPTitleGet);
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
