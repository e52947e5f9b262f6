package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import lists.AlipayDetailPagerAdapter;
import binding.viewpager.ViewPagerBindings;
import app.search3.TicketCountViewModel;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager;

/**
 * Binds a tabbed journey screen. A pager adapter variable is installed on viewPager, and a
 * TicketCountViewModel's count LiveData selects the pager's page in both directions.
 * executeBindings feeds the LiveData's value to setPage, while mTabChangeCallback, attached on
 * full refresh, writes page changes back into that LiveData. Because the LiveData is observed in
 * slot 0, such a write marks bit 1 and schedules another rebind. Dirty bits are 1 for the
 * LiveData, 2 for the adapter, 4 for the tab view model and 8 for full refresh.
 */
public class TicketJourneyBinding extends TabPagerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 2 to 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.imageView12, 3);
        sViewsWithIds.put(R.id.linearLayout3, 4);
        sViewsWithIds.put(R.id.linearLayout4, 5);
        sViewsWithIds.put(R.id.hk, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.fromStation, 8);
        sViewsWithIds.put(R.id.toStation, 9);
        sViewsWithIds.put(R.id.tabs, 10);
    }

    private final LinearLayout rootLayout;
    // writes the pager's current page back into the tab view model
    private InverseBindingListener mTabChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            int value = ViewPagerBindings.currentPageOf(viewPager);
            // tabViewModel is read when the callback fires, so a later setTabViewModel redirects
            // the writes. A null view model or a null LiveData drops the page.
            TicketCountViewModel viewModel = tabViewModel;
            {
                {
                    if (viewModel != null) {
                        MutableLiveData<Integer> countValue = viewModel.getCountLiveData();

                        if (countValue != null) {
                            countValue.setValue(Integer.valueOf(value));
                        }
                    }
                }
            }
        }
    };
    private long mDirtyFlags = -1L;

    public TicketJourneyBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 is the root, 1 is viewPager located by tag, and 2 to 10 come from the id
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TicketJourneyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for the count LiveData.
        super(bindingComponent, root, 1, (LSAppBar) bindings[2], (TextView) bindings[8], (TextView) bindings[6], (ImageView) bindings[3],
                (ConstraintLayout) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[7], (TabLayout) bindings[10], (TextView) bindings[9],
                (LSObserveTabChangeViewPager) bindings[1]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.viewPager.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone passes all three masks, so the first pass installs the adapter, sets the
            // page and attaches the page listener.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 takes the adapter and 205 the tab view model; a value of another type throws
        // ClassCastException at the cast.
        if (4 == variableId) {
            setMainViewModel((AlipayDetailPagerAdapter) variable);
        } else if (205 == variableId) {
            setTabViewModel((TicketCountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainViewModel(AlipayDetailPagerAdapter ViewModel) {
        // The value is a pager adapter, installed on viewPager when 0xa is dirty.
        this.mainViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setTabViewModel(TicketCountViewModel ViewModel) {
        this.tabViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSelectedTabChange((MutableLiveData<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0, a whole-value change of the LiveData, marks bit 1.
     */
    private boolean onSelectedTabChange(MutableLiveData<Integer> SelectedTab, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a setter during the bind survive for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlipayDetailPagerAdapter mainViewModel = this.mainViewModel;
        TicketCountViewModel tabViewModel = this.tabViewModel;
        LiveData<Integer> selectedTab = null;
        Integer viewModelSelectedTab = null;

        // 0xd means the LiveData changed, the tab view model changed, or a full refresh was
        // requested.
        if ((dirtyFlags & 0xdL) != 0) {

            if (tabViewModel != null) {
                selectedTab = tabViewModel.getCountLiveData();
            }
            // Moves the slot-0 observer to the current LiveData; a null clears the slot, so
            // swapping view models stops updates from the old one.
            updateLiveDataRegistration(0, selectedTab);


            // With no view model or no LiveData, setPage receives null.
            if (selectedTab != null) {
                viewModelSelectedTab = selectedTab.getValue();
            }
        }
        // The adapter is set before the page, so when both change in one pass the page index
        // applies to the new adapter.
        if ((dirtyFlags & 0xaL) != 0) {
            this.viewPager.setAdapter(mainViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewPagerBindings.setPage(this.viewPager, viewModelSelectedTab);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Bit 8 is set only by invalidateAll, so the listener is attached on full refresh
            // rather than on every variable change; the other three arguments are passed as null.
            ViewPagerBindings.bindPageListener(this.viewPager, null, null, null, mTabChangeCallback);
        }
    }

}
