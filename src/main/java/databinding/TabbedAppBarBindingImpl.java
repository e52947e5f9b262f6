/*
 * Connects a promotion view model and a pager adapter to a view pager and keeps the selected page
 * in step in both directions. The setters and the page LiveData set dirty bits and schedule
 * executeBindings. On a full rebind it applies window insets and installs pageChangeListener; in
 * every pass that needs them it then sets the adapter and finally moves the pager to the value of
 * viewModel.page. When the pager's page changes, the listener writes it into that LiveData, and
 * the change comes back through onIndexChanged as another rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewpager.ViewPagerUtils;

/**
 * Two-way binds viewModel.page (observed as field 0, flag 0x1) to the pager page. adapter is 0x2,
 * viewModel is 0x4, and 0x8 is a full rebind.
 */
public class TabbedAppBarBindingImpl extends TabbedAppBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // appBar and tabs are located by id. The container (the root, slot 0) and viewPager (slot
        // 1) are located by binding tag, which is why only those two have their tags cleared
        // below.
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tabs, 3);
    }

    public TabbedAppBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TabbedAppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager) bindings[1]
            );
        this.container.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Field initializers, including pageChangeListener, have already run by this point, so the
        // first pass can install the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial flags. Because 0x8 lies inside the 0xa and 0xd
                // masks, the first pass also sets the adapter and the page.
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
        // Id 4 routes to setAdapter and id 220 to setViewModel; other ids return false.
        if (4 == variableId) {
            setAdapter((app.search.binding.HomeTabPagerAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((app.lifestyle.viewmodel2.PromotionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable app.search.binding.HomeTabPagerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The adapter bit lies only inside the 0xa mask, so changing the adapter does not
            // reapply the page.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Not declared in TabbedAppBarBinding, so code that holds only the base type reaches it
     * through setVariable.
     */
    public void setViewModel(@Nullable app.lifestyle.viewmodel2.PromotionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside the 0xd mask, so a new view model re-registers its page LiveData and
            // reapplies the page without touching the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is viewModel.page, registered in executeBindings.
                return onIndexChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onIndexChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Index, int fieldId) {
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
            // Snapshot then clear, so a page write from pageChangeListener during this pass
            // produces a fresh flag and another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIndex = null;
        app.search.binding.HomeTabPagerAdapter adapter = mAdapter;
        app.lifestyle.viewmodel2.PromotionViewModel viewModel = mViewModel;
        java.lang.Integer viewModelIndexGetValue = null;

        // 0xd is 0x1 | 0x4 | 0x8. If viewModel or its page LiveData is null, the registration is
        // removed and a null page is passed on.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.page
                    viewModelIndex = viewModel.page;
                }
                // Registering before reading means later setValue calls, including the listener's
                // own, arrive at onIndexChanged. LiveData is observed only after a lifecycle owner
                // has been set on the binding.
                updateLiveDataRegistration(0, viewModelIndex);


                if (viewModelIndex != null) {
                    // read viewModel.page.getValue()
                    viewModelIndexGetValue = viewModelIndex.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Insets and the page listener are applied only in a pass that carries the full-rebind
            // bit 0x8.
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.container, this.appBar, null);

            app.viewpager.ViewPagerUtils.setPageChangeListeners(this.viewPager, null, null, null, pageChangeListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // In each pass the adapter is set before the page. On the first pass, where 0x8
            // matches both 0xa and 0xd, the page is therefore applied to a pager that already has
            // its adapter.
            this.viewPager.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // For example, if the page LiveData changes from 0 to 2, the flags become 0x1. Since
            // 0x1 & 0x8 and 0x1 & 0xa are both 0, only this call runs, with 2. A null value is
            // passed through as it is.
            app.viewpager.ViewPagerUtils.setCurrentPage(this.viewPager, viewModelIndexGetValue);
        }
    }
    // writes the pager's current page back into viewModel.page
    private androidx.databinding.InverseBindingListener pageChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the page the pager shows at the moment the change is reported.
            int callbackArg_0 = ViewPagerUtils.getCurrentPage(viewPager);
            // localize variables for thread safety

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.page
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIndex = null;
            // viewModel.page != null
            boolean viewModelIndexJavaLangObjectNull = false;
            // viewModel
            app.lifestyle.viewmodel2.PromotionViewModel viewModel = mViewModel;



            // If viewModel or its page LiveData is missing, the pager's page is not written
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIndex = viewModel.page;

                viewModelIndexJavaLangObjectNull = (viewModelIndex) != (null);
                if (viewModelIndexJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread. The change re-enters through
                    // onIndexChanged and reapplies the same page to the pager.
                    viewModelIndex.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.page
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
