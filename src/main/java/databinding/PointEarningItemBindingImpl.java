/*
 * Binds a point-earning item to three LiveData values of a PointEarningViewModel: an image URL, a
 * title and an offer list. Bits 0x1, 0x2 and 0x4 mark a change in each LiveData, 0x8 a new view
 * model and 0x10 a full invalidate. Each output is refreshed through its own mask: 0x19 for the
 * icon, 0x1a for the offers container and 0x1c for the title. executeBindings re-registers each
 * LiveData under its local id, so later emissions return through onFieldChange and set the
 * matching bit. Bits 0x20 and above are set only on the local copy of the flags, to record which
 * branch a condition took.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;

import java.util.List;

import app.common.time.ViewBindings;
import app.lifestyle.viewmodel2.PointEarningViewModel;
import binding.TextBindingAdapter;

@SuppressWarnings("all")
public class PointEarningItemBindingImpl extends PointEarningItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Ids in this map get slots 4 and 5. Slots 0 to 3 hold the root, the action text, the icon
        // and a FrameLayout.
        sViewsWithIds.put(R.id.detail, 4);
        sViewsWithIds.put(R.id.btnSeeAll, 5);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.FrameLayout mboundView3;

    public PointEarningItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }
    private PointEarningItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 gives one observable slot to each LiveData. The superclass receives
        // slots 5, 4, 2 and 1 as title, subtitle, icon and action views.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10. That bit is included in the 0x19, 0x1a and 0x1c masks, so all
                // three outputs are refreshed.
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
        // 220 is the variable id of the page view model; any other id returns false.
        if (220 == variableId) {
            setPageViewModel((app.lifestyle.viewmodel2.PointEarningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageViewModel(app.lifestyle.viewmodel2.PointEarningViewModel PageViewModel) {
        this.mPageViewModel = PageViewModel;
        synchronized(this) {
            // Bit 0x8 is in every output mask, so a new view model re-reads and re-registers all
            // three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id passed to updateLiveDataRegistration: 0 for the image, 1 for
        // offers and 2 for the title. Returning true makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePageViewModelImageLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePageViewModelOffers((androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer>>) object, fieldId);
            case 2 :
                return onChangePageViewModelTitleLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageViewModelImageLiveData(androidx.lifecycle.LiveData<java.lang.String> PageViewModelImageLiveData, int fieldId) {
        // fieldId 0 is the notification for a whole new LiveData value; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageViewModelOffers(androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer>> PageViewModelOffers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageViewModelTitleLiveData(androidx.lifecycle.LiveData<java.lang.String> PageViewModelTitleLiveData, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointEarningViewModel pageViewModel = mPageViewModel;
        String pageViewModelTitleLiveDataGetValue = null;
        List<PointEarningOffer> pageViewModelOffersGetValue = null;
        String pageViewModelImageLiveDataGetValue = null;
        int iconViewVisibility = 0;
        boolean pageViewModelOffersGetValueNotNull = false;
        int mboundView3Visibility = 0;
        LiveData<String> pageViewModelImageLiveData = null;
        LiveData<List<PointEarningOffer>> pageViewModelOffers = null;
        LiveData<String> pageViewModelTitleLiveData = null;

        // 0x1f is the union of the five input bits, so nothing is read when no input changed.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (pageViewModel != null) {
                    // read pageViewModel.imageLiveData
                    pageViewModelImageLiveData = pageViewModel.imageLiveData;
                }
                // Passing null here, when there is no view model, drops the observer for local id
                // 0.
                updateLiveDataRegistration(0, pageViewModelImageLiveData);

                if (pageViewModelImageLiveData != null) {
                    // read pageViewModel.imageLiveData.getValue()
                    pageViewModelImageLiveDataGetValue = pageViewModelImageLiveData.getValue();
                }

                // read pageViewModel.imageLiveData.getValue() != null
                boolean pageViewModelImageLiveDataGetValueNotNull = pageViewModelImageLiveDataGetValue != null;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (pageViewModelImageLiveDataGetValueNotNull) {
                            // Records the branch in the local flags only; mDirtyFlags is not
                            // touched.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read pageViewModel.imageLiveData.getValue() != null ? VISIBLE : GONE
                iconViewVisibility = pageViewModelImageLiveDataGetValueNotNull ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (pageViewModel != null) {
                    // read pageViewModel.offers
                    pageViewModelOffers = pageViewModel.offers;
                }
                // Re-registers the offers LiveData under local id 1 so that a new list sets bit
                // 0x2.
                updateLiveDataRegistration(1, pageViewModelOffers);

                if (pageViewModelOffers != null) {
                    // read pageViewModel.offers.getValue()
                    pageViewModelOffersGetValue = pageViewModelOffers.getValue();
                }

                // read pageViewModel.offers.getValue() != null
                pageViewModelOffersGetValueNotNull = pageViewModelOffersGetValue != null;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (pageViewModelOffersGetValueNotNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (pageViewModel != null) {
                    // read pageViewModel.titleLiveData
                    pageViewModelTitleLiveData = pageViewModel.titleLiveData;
                }
                // Re-registers the title LiveData under local id 2 so that a new title sets bit
                // 0x4.
                updateLiveDataRegistration(2, pageViewModelTitleLiveData);

                if (pageViewModelTitleLiveData != null) {
                    // read pageViewModel.titleLiveData.getValue()
                    pageViewModelTitleLiveDataGetValue = pageViewModelTitleLiveData.getValue();
                }
            }
        }

        // read pageViewModel.offers.getValue().size() > 0
        boolean pageViewModelOffersNotEmpty = (dirtyFlags & 0x40L) != 0
                && (pageViewModelOffersGetValue != null ? pageViewModelOffersGetValue.size() : 0) > 0;
        if ((dirtyFlags & 0x1aL) != 0) {
            // the container is shown only for a present and non-empty offer list
            if (!pageViewModelOffersGetValueNotNull) {
                // Covers the case where the offers were not read in this pass: the null check
                // result stays false, which forces the container hidden.
                pageViewModelOffersNotEmpty = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (pageViewModelOffersNotEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Worked cases: a list of 2 offers sets 0x40, size 2 is greater than 0, so the
            // container is VISIBLE. An empty list sets 0x40, size 0 gives GONE. A null list sets
            // 0x20 and also gives GONE.
            mboundView3Visibility = pageViewModelOffersNotEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.iconView.setVisibility(iconViewVisibility);
            // The loader is called even when the URL is null and the icon is GONE.
            ViewBindings.loadImageFit(this.iconView, pageViewModelImageLiveDataGetValue, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView3.setVisibility(mboundView3Visibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The title LiveData value goes into the action view in slot 1.
            TextBindingAdapter.setText(this.actionView, pageViewModelTitleLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageViewModel.imageLiveData
        flag 1 (0x2L): pageViewModel.offers
        flag 2 (0x4L): pageViewModel.titleLiveData
        flag 3 (0x8L): pageViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): pageViewModel.offers.getValue() != null is false
        flag 6 (0x40L): pageViewModel.offers.getValue() != null is true
        flag 7 (0x80L): pageViewModel.imageLiveData.getValue() != null is false
        flag 8 (0x100L): pageViewModel.imageLiveData.getValue() != null is true
        flag 9 (0x200L): offers present and not empty is false
        flag 10 (0x400L): offers present and not empty is true
    flag mapping end*/
}
