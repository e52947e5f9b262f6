/*
 * Binds a layout with an app bar, tabs, an included header binding and a ViewPager, and keeps the
 * pager's page and a view-model integer LiveData in step both ways. executeBindings reads
 * getTabIndex(), registers it in slot 0 and moves the pager to its value. A listener installed
 * once writes the pager's current page back into the same LiveData. The adapter setter swaps the
 * pager adapter. The header binding is invalidated, given the lifecycle owner and executed
 * together with this one.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.viewpager.ViewPagerUtils;

import com.fenbetec.mtrmobile.R;

public class TransactionBindingImpl extends TransactionBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header include inside the slot 0 root gets binding slot 2, appBar and tabs are found
        // by id at slots 3 and 4, and the pager is slot 1, giving an array of 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0
            , new String[] {"v3_item_ticket_transaction_header"}
            , new int[] {2}
            , new int[] {com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.tabs, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener countListener = new InverseBindingListener() {
        // Called back through the listeners installed in executeBindings. It reads mViewModel and
        // viewPager at call time, so it serves whichever view model is set then, and it does
        // nothing if the view model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.getTabIndex()
            //         is viewModel.getTabIndex().setValue(callbackArg_0)
            boolean viewModelJavaLangObjectNull = false;
            int callbackArg_0 = ViewPagerUtils.getCurrentPage(viewPager);
            // localize variables for thread safety
            // viewModel.getTabIndex()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCount = null;
            // viewModel
            app.ticketpurchase.TicketDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull_ = false;



            viewModelJavaLangObjectNull_ = (viewModel) != (null);
            if (viewModelJavaLangObjectNull_) {


                viewModelCount = viewModel.getTabIndex();

                viewModelJavaLangObjectNull = (viewModelCount) != (null);
                if (viewModelJavaLangObjectNull) {




                    // When the LiveData is observed, this write notifies the slot 0 observer,
                    // which sets 0x1 and leads to a pass that hands the same page back to
                    // setCurrentPage.
                    viewModelCount.setValue(callbackArg_0);
                }
            }
        }
    };
    public TransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local slots: 0 for the tab-index LiveData and 1 for the header binding, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
            , (app.databinding6.TicketHeaderBinding) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager) bindings[1]
            );
        // Marks the header as contained, so its rebind requests run through this binding.
        setContainedBinding(this.headerBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the setup bit and it is in all three masks, so a full invalidation
                // rebinds the adapter, the page and the listener. The header is invalidated as
                // well.
                mDirtyFlags = 0x10L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because the header is executed from
        // this binding's pass.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setAdapter((lists.FreeTicketPagerAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((app.ticketpurchase.TicketDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable lists.FreeTicketPagerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x4 is in 0x14 only, so a new adapter resets the pager adapter but does not reapply
            // the page.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.ticketpurchase.TicketDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in 0x19, so a new view model rereads its tab index and moves the pager.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The header gets the same owner, so its LiveData is observed under the same lifecycle.
        headerBinding.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeHeaderBinding((app.databinding6.TicketHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBinding(app.databinding6.TicketHeaderBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.lang.Integer countGetValue = null;
        lists.FreeTicketPagerAdapter adapter = mAdapter;
        app.ticketpurchase.TicketDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCount = null;

        // 0x19 covers count, view model and setup. On each such pass the LiveData is re-registered
        // in slot 0, or cleared when the view model is null.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTabIndex()
                    viewModelCount = viewModel.getTabIndex();
                }
                updateLiveDataRegistration(0, viewModelCount);


                if (viewModelCount != null) {
                    // read viewModel.getTabIndex().getValue()
                    countGetValue = viewModelCount.getValue();
                }
        }
        // The adapter is set before setCurrentPage, so when both change in one pass the page is
        // applied to the adapter that is already in place.
        if ((dirtyFlags & 0x14L) != 0) {

            this.viewPager.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            app.viewpager.ViewPagerUtils.setCurrentPage(this.viewPager, countGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the last listener argument is used, and because only the setup bit gates this
            // call, the listener is not reinstalled on later passes.
            app.viewpager.ViewPagerUtils.setPageChangeListeners(this.viewPager, null, null, null, countListener);
        }
        // Runs the header's pending bindings after this binding's own, on every pass.
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): headerBinding
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
