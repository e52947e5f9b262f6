/*
 * Binds an earn-point view model and a pager adapter to the tabbed pager, and keeps the pager's
 * page and the view model's tabIndex in step in both directions. Setters and observed-field
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and touches only the views whose inputs changed. Page changes go the other way
 * through tabChangeListener, which writes into tabIndex, whose observer then marks it dirty again.
 * The bits are 0x1 tabIndex, 0x2 adapter, 0x4 viewModel and 0x8 full invalidation.
 */
package app.ui.earnpoints;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager;

import app.earnpoint.EarnPointPagerAdapter;
import earnpoint.EarnPointViewModel;
import app.viewpager.ViewPagerUtils;

public class AppBarTabsBindingImpl extends AppBarTabsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the app bar and tab layout ids to binding slots 2 and 3; the container and pager have
     * no entry here and fill slots 0 and 1 through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.tabs, 3);
    }
    // Writes the pager's current page back into viewModel.tabIndex
    private InverseBindingListener tabChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int tabIndexGet = ViewPagerUtils.getCurrentPage(AppBarTabsBindingImpl.this.viewPager);
            // localize variables for thread safety
            EarnPointViewModel viewModel = AppBarTabsBindingImpl.this.viewModel;
            // If the view model or its tabIndex is null, the page change is dropped rather than
            // stored.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<Integer> viewModelTabIndex = viewModel.tabIndex;
                boolean viewModelTabIndexJavaLangObjectNull = (viewModelTabIndex) != (null);
                if (viewModelTabIndexJavaLangObjectNull) {
                    viewModelTabIndex.setValue(tabIndexGet);
                }
            }
        }
    };
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x8 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public AppBarTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppBarTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because the only observed slot, id 0, is
        // viewModel.tabIndex.
        super(bindingComponent, root, 1
            , (LSAppBar) bindings[2]
            , (LinearLayout) bindings[0]
            , (TabLayout) bindings[3]
            , (LSObserveTabChangeViewPager) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views, which are found by tag
        // rather than by id.
        this.container.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because every mask in executeBindings includes 0x8 and
                // this bit alone refreshes everything.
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
        // Variable id 4 routes to setAdapter and 220 to setViewModel; any other id returns false,
        // so the caller knows this layout does not hold that variable.
        if (4 == variableId) {
            setAdapter((EarnPointPagerAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((EarnPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(EarnPointPagerAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(EarnPointViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabIndex((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabIndex(MutableLiveData<Integer> ViewModelTabIndex, int fieldId) {
        // Only a change reported with field id 0 marks tabIndex dirty; other ids return false and
        // schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so changes that arrive while
            // bindings run set fresh bits and cause another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EarnPointPagerAdapter adapter = this.adapter;
        MutableLiveData<Integer> ViewModelTabIndex = null;
        EarnPointViewModel viewModel = this.viewModel;
        Integer viewModelTabIndexGet = null;

        // Mask 0xd covers a tabIndex change, a new view model or full invalidation; an
        // adapter-only change (0x2) skips reading the view model.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.tabIndex
                    ViewModelTabIndex = viewModel.tabIndex;
                }
                // Registering null when the view model is missing drops observation of any earlier
                // tabIndex, so a replaced view model stops driving this pager.
                updateLiveDataRegistration(0, ViewModelTabIndex);

                if (ViewModelTabIndex != null) {
                    // read viewModel.tabIndex.getValue()
                    viewModelTabIndexGet = ViewModelTabIndex.getValue();
                }
        }
        // Insets and the page-change listener are set up only on full invalidation, which happens
        // once after construction unless invalidateAll is called again.
        if ((dirtyFlags & 0x8L) != 0) {
            WindowInsetsFrameLayout.applyInsets(this.container, this.appBar, null);
            ViewPagerUtils.setPageChangeListeners(this.viewPager, null, null, null, this.tabChangeListener);
        }
        // Mask 0xa covers an adapter change or full invalidation. For example, setAdapter sets
        // 0x2: 0x2 & 0xa is nonzero, so the pager gets the new adapter, while 0x2 & 0xd is 0, so
        // the current page is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            this.viewPager.setAdapter(adapter);
        }
        // Runs after the adapter assignment in the same pass, so on a full rebind the page is
        // chosen once the adapter is in place; a null view model or tabIndex passes null here.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewPagerUtils.setCurrentPage(this.viewPager, viewModelTabIndexGet);
        }
    }

}
