/*
 * Binds the page layout to its view model. The quota shows or hides the list container, the footer
 * button and a remark view, and fills the remark text; the loading flag enables the footer button;
 * the item list and the presenter feed the recycler view. Setters and observed-field callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose bits are set, using the bit meanings listed
 * at the end of the class.
 */
package app.lifestyle.binding;

import android.view.View;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorViewModel;

import com.fenbetec.mtrmobile.v3.ui.zalvelor.adapter.ZalveLorAdapter;

public class ZalveLorPageBindingImpl extends ZalveLorPageBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expression to their slots in the bindings array,
     * after slots 0 to 5 used by the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 7);
        sViewsWithIds.put(R.id.iv_gift_image, 8);
    }
    // views
    private final android.widget.TextView mboundView5;

    public ZalveLorPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots cover indices 0 through 8, matching the highest slot used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ZalveLorPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observed fields: loading, quota and items, with ids 0 to 2.
        super(bindingComponent, root, 3
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.fenbetec.mtrmobile.lifestyle.zalvelor.view.widget.FitContentRecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[7]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        this.quotaContainer.setTag(null);
        this.footerButton.setTag(null);
        this.remarkText.setTag(null);
        setRootTag(root);
        // Schedules the first binding so every view gets its values before it is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only flag 5 set. Every mask in
                // executeBindings includes that bit, so a full invalidation refreshes all views
                // and also applies window insets, which only this bit triggers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable 4: presenter, variable 220: viewModel
        if (4 == variableId) {
            setPresenter((ZalveLorAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((ZalveLorViewModel) variable);
        }
        else {
            // Unknown ids are reported as not set, for the caller to handle.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(ZalveLorAdapter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Presenter bit 0x8 appears only in the 0x3c mask, so a new presenter rebinds the
            // recycler view alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ZalveLorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // View model bit 0x10 appears in masks 0x31, 0x32 and 0x3c, so a new view model
            // re-reads loading, quota and items and re-registers observers on them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots used in executeBindings: 0 is loading, 1 is
        // quota and 2 is items; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelQuota((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<ZalveLorViewModel.ZalveLorEntryViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only field id 0, the whole value, marks the view dirty; other property ids return false
        // and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelQuota(androidx.databinding.ObservableInt ViewModelQuota, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<ZalveLorViewModel.ZalveLorEntryViewModel>> ViewModelItems, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while views are being
            // updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.util.List<ZalveLorViewModel.ZalveLorEntryViewModel> viewModelItemsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<ZalveLorViewModel.ZalveLorEntryViewModel>> viewModelItems = null;
        ZalveLorAdapter presenter = mPresenter;
        int viewModelShowRemarkInt20 = 0;
        androidx.databinding.ObservableInt viewModelQuota = null;
        int viewModelQuotaGetValueInt0 = 0;
        int viewModelShowRemarkInt0 = 0;
        ZalveLorViewModel viewModel = mViewModel;
        java.lang.String remarkTextViewModelQuotaGetJavaLangObjectViewModelQuotaGetJavaLangObject = null;
        boolean viewModelShowRemark = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    // Registering under slot 0 moves observation to the current loading LiveData,
                    // or drops it when there is no view model.
                    updateLiveDataRegistration(0, viewModelLoading);


                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quota
                        viewModelQuota = viewModel.quota;
                    }
                    // Quota is an ObservableInt, so it uses the observable registration rather
                    // than the LiveData one.
                    updateRegistration(1, viewModelQuota);


                    // read viewModel.quota.get()
                    viewModelQuotaGetValueInt0 = viewModelQuota != null ? viewModelQuota.get() : 0;


                    // read remarkText.getResources().getString(R.string.e1_city_saver_page_quota_remarks) + viewModelQuotaGetValueInt0
                    remarkTextViewModelQuotaGetJavaLangObjectViewModelQuotaGetJavaLangObject = remarkText.getResources().getString(R.string.e1_city_saver_page_quota_remarks) + viewModelQuotaGetValueInt0;
                    // read viewModel.quota.get() == 0
                    viewModelShowRemark = ((viewModelQuotaGetValueInt0) == (0)) ? true : false;
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelShowRemark) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.quota.get() == 0 ? 0 : 8
                    viewModelShowRemarkInt0 = ((viewModelShowRemark) ? (0) : (8));
                    // read viewModel.quota.get() == 0 ? 8 : 0
                    viewModelShowRemarkInt20 = ((viewModelShowRemark) ? (8) : (0));
            }
            if ((dirtyFlags & 0x3cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.items;
                    }
                    updateLiveDataRegistration(2, viewModelItems);


                    // With no view model the list stays null when it is passed to the adapter.
                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The container and footer share one visibility, always the opposite of the remark
            // view's.
            this.container.setVisibility(viewModelShowRemarkInt20);
            this.mboundView5.setVisibility(viewModelShowRemarkInt0);
            this.footerButton.setVisibility(viewModelShowRemarkInt20);
            TextBindingAdapter.setText(this.remarkText, remarkTextViewModelQuotaGetJavaLangObjectViewModelQuotaGetJavaLangObject);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // Runs on a change of presenter, view model or items, or on full invalidation, since
            // all three feed the adapter.
            com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.setAdapter(this.recyclerView, presenter, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Insets are applied to the quota container relative to the app bar only on full
            // invalidation, not on data changes.
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.quotaContainer, appBar, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The enabled state follows the loading value directly: true enables the button, false
            // or missing disables it.
            this.footerButton.setFooterButtonEnabled(viewModelLoadingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.quota
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): presenter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
