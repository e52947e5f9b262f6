/*
 * Binds a list page: an app bar showing the list view model's page title, and a RecyclerView fed
 * from that view model's offers LiveData through the page view model. Setting either view model
 * sets its own flag and schedules a rebind. The offers LiveData is observed as local field 0, so
 * each new list value reaches onOffersChanged, sets 0x1 and triggers another pass. On every pass
 * executeBindings re-registers the LiveData and rereads the list, because the 0xf mask covers all
 * flags; the title and insets are refreshed only under narrower masks.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PointEarningBindingImpl extends ListPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PointEarningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by binding tag: root layout in 0, app bar in 1, recycler view in
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PointEarningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for the offers
        // LiveData.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.appBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone selects the insets call, and it also lies inside the 0xc and 0xf
                // masks, so the first pass binds the title and the list too.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 goes to setPageViewModel and id 220 to setListViewModel; any other id returns
        // false.
        if (4 == variableId) {
            setPageViewModel((app.search.binding.BannerBinderAdapter) variable);
        }
        else if (220 == variableId) {
            setListViewModel((app.lifestyle.viewmodel2.LatestPromotionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageViewModel(@Nullable app.search.binding.BannerBinderAdapter PageViewModel) {
        this.mPageViewModel = PageViewModel;
        synchronized(this) {
            // Bit 0x2 lies only inside the 0xf mask, so a new page view model rebuilds the
            // recycler adapter but leaves the title as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setListViewModel(@Nullable app.lifestyle.viewmodel2.LatestPromotionViewModel ListViewModel) {
        this.mListViewModel = ListViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside both 0xc and 0xf, so a new list view model refreshes the title,
            // the offers registration and the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 holds the offers LiveData registered in executeBindings.
            case 0 :
                return onOffersChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer>>) object, fieldId);
        }
        return false;
    }
    private boolean onOffersChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer>> Offers, int fieldId) {
        switch (fieldId) {
            // LiveData reports whole-value changes with fieldId 0. Returning true makes the base
            // class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // The snapshot is cleared under the lock, so an offers emission that arrives during
            // this pass sets 0x1 again and gets its own pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer>> listViewModelOffers = null;
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer> listViewModelOffersGetValue = null;
        app.search.binding.BannerBinderAdapter pageViewModel = mPageViewModel;
        app.lifestyle.viewmodel2.LatestPromotionViewModel listViewModel = mListViewModel;
        java.lang.String pageTitle = null;

        // If the list view model or its offers is null, the registration below is dropped and the
        // list passed to the adapter is null.
        if ((dirtyFlags & 0xfL) != 0) {


                if (listViewModel != null) {
                    // read listViewModel.offers
                    listViewModelOffers = listViewModel.offers;
                }
                // Registering before getValue makes later emissions of this LiveData reach
                // onOffersChanged. LiveData updates are observed only after a lifecycle owner has
                // been set on the binding.
                updateLiveDataRegistration(0, listViewModelOffers);


                if (listViewModelOffers != null) {
                    // read listViewModel.offers.getValue()
                    listViewModelOffersGetValue = listViewModelOffers.getValue();
                }
        }
        // The title depends only on the list view model (0x4) or a full rebind (0x8), not on an
        // offers change.
        if ((dirtyFlags & 0xcL) != 0) {



                if (listViewModel != null) {
                    // read listViewModel.getPageTitle()
                    pageTitle = listViewModel.getPageTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            this.appBar.setText(pageTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Applies window insets to the root and app bar, only on a full rebind.
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.mboundView0, this.appBar, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // For example, an offers emission gives flags 0x1: 0x1 & 0xc is 0, so the title is
            // skipped, while 0x1 & 0xf is nonzero, so the adapter receives the new list. A null
            // page view model or list is passed on unchanged.
            com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.setAdapter(this.recyclerView, pageViewModel, listViewModelOffersGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listViewModel.offers
        flag 1 (0x2L): pageViewModel
        flag 2 (0x4L): listViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
