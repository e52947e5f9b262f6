/*
 * Binds an OtherTicketViewModel to a screen rooted in a FrameLayout. The title LiveData feeds
 * descriptionText and the image URL LiveData feeds icon, with a default ticket drawable passed
 * alongside the URL. setViewModel and the LiveData callbacks in onFieldChange only set bits in
 * mDirtyFlags and request a rebind. executeBindings then clears the bits under the lock and redoes
 * only the parts whose mask matches.
 */
package app.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.time.ViewBindings;
import binding.TextBindingAdapter;
import resources.DrawableUtils;
import com.fenbetec.mtrmobile.R;
import ticket4.OtherTicketViewModel;

public class OtherTicketBindingImpl extends OtherTicketBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives table slots 3 to 5. Slots 1 and 2, icon and descriptionText, are found without an id
     * entry and have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_login_register, 3);
        sViewsWithIds.put(R.id.layout_other_ticket_list, 4);
        sViewsWithIds.put(R.id.llAdsContainer, 5);
    }

    private final FrameLayout mRoot;
    /**
     * Left at all bits set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public OtherTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OtherTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots, numbered as onFieldChange reads them: 0 is the title and 1 is the
        // image URL.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (ConstraintLayout) bindings[3], (RecyclerView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[2]);
        this.icon.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Called after all fields are set, because it can lead to executeBindings reading them.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a pass has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is caught by both the 0xd and 0xe masks, so this forces the description and the
            // icon to reload on the next pass.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots other than 0 and 1 are not observed, so they return false.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onImageUrlChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> ViewModelPTitle, int fieldId) {
        // Changes with a fieldId other than 0 are ignored and do not request work.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onImageUrlChanged(MutableLiveData<String> ViewModelPImageUrl, int fieldId) {
        // Sets 0x2, which only the 0xe test sees, so only the icon reloads.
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
        // Any variable id other than 220 is rejected with false.
        if (220 == variableId) {
            setViewModel((OtherTicketViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OtherTicketViewModel viewModel) {
        // 0x4 hits both masks, so replacing the model, even with null, re-reads both LiveData and
        // moves both observers to it.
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
            // Taking and zeroing the flags together under the lock means that bits set during the
            // pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPTitleGet = null;
        String viewModelPImageUrlGet = null;
        OtherTicketViewModel viewModel = this.viewModel;

        // Example: a view model swap leaves 0x4. 0x4 & 0xd is 4 and 0x4 & 0xe is 4, so both
        // branches run.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelPTitle = null;
                if (viewModel != null) {
                    viewModelPTitle = viewModel.getTitle();
                }
                // With a null LiveData this drops the observer that slot 0 held for a previous
                // model.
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
                // Slot 1 follows the same rule for the image URL.
                updateLiveDataRegistration(1, viewModelPImageUrl);

                if (viewModelPImageUrl != null) {
                    viewModelPImageUrlGet = viewModelPImageUrl.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The drawables are fetched on every pass that touches the image. The same
            // ticket_tourist_default drawable fills both drawable arguments, and a null URL is
            // passed through as is.
            ViewBindings.loadImage(this.icon, viewModelPImageUrlGet, DrawableUtils.getDrawable(icon.getContext(), R.drawable.ticket_tourist_default), DrawableUtils.getDrawable(icon.getContext(), R.drawable.ticket_tourist_default));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // descriptionText shows the title value; it receives null when the model or the title
            // LiveData is null.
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
