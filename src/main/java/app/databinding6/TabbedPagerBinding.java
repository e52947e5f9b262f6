/*
 * Connects a tabbed pager screen to an `AlipayTicketViewModel` and an `AlipayDetailPagerAdapter`
 * in both directions. Setting `state` installs the adapter on the view pager, and the view model's
 * `tabIndex` LiveData selects the current page. Page changes on the pager are written back into
 * that LiveData by `mOnChangeCallback`. Dirty bits are 0x1 for a new `tabIndex` value, 0x2 for the
 * adapter, 0x4 for the view model and 0x8 for a full refresh. The page listener is attached only
 * on a full refresh.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

import lists.AlipayDetailPagerAdapter;
import app.ticketpurchase.AlipayTicketViewModel;
import app.viewpager.ViewPagerUtils;

public class TabbedPagerBinding extends TabPagerBinding {

    /**
     * Views with ids but no binding tag go into slots 2 to 10; slots 0 and 1 are the tagged root
     * and view pager.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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
    // views
    @NonNull
    private final LinearLayout mRoot;

    /**
     * `mapBindings` returns an 11-slot array covering the root, the view pager and the nine
     * id-only views.
     */
    public TabbedPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TabbedPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the `tabIndex` LiveData handled by case 0 in
        // `onFieldChange`.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager) bindings[1]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 is in every mask used in `executeBindings`, so a full refresh sets the adapter, the page
     * and the change listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Id 4 goes to `setState` and id 220 to `setPageModel`; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setState((AlipayDetailPagerAdapter) variable);
        }
        else if (220 == variableId) {
            setPageModel((AlipayTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is only in mask 0xa, so a new adapter reruns `setAdapter` and nothing else.
     */
    @Override
    public void setState(@Nullable AlipayDetailPagerAdapter State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x4 moves the LiveData registration to the new model's `tabIndex` and selects its page.
     */
    @Override
    public void setPageModel(@Nullable AlipayTicketViewModel PageModel) {
        this.pageModel = PageModel;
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
                return onChangeTabIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Fires when the observed `tabIndex` value changes, including values written by
     * `mOnChangeCallback`, and marks bit 0x1 so the page is set again.
     */
    private boolean onChangeTabIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> TabIndex, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer pageModelTabIndexGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> pageModelTabIndex = null;
        lists.AlipayDetailPagerAdapter state = this.state;
        app.ticketpurchase.AlipayTicketViewModel pageModel = this.pageModel;

        // Example: with `pageModel` null, the LiveData registration is cleared and
        // `setCurrentPage` receives null.
        if ((dirtyFlags & 0xdL) != 0) {

                if (pageModel != null) {
                    // read pageModel.tabIndex
                    pageModelTabIndex = pageModel.getTabIndex();
                }
            updateLiveDataRegistration(0, pageModelTabIndex);

                if (pageModelTabIndex != null) {
                    // read pageModel.tabIndex.getValue()
                    pageModelTabIndexGetValue = pageModelTabIndex.getValue();
                }
        }
        // The adapter is set before the page index, so a pass that changes both applies the index
        // to the new adapter.
        if ((dirtyFlags & 0xaL) != 0) {
            this.viewPager.setAdapter(state);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewPagerUtils.setCurrentPage(this.viewPager, pageModelTabIndexGetValue);
        }
        // The listener is attached once per full refresh, not on each adapter or page change.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewPagerUtils.setPageChangeListeners(this.viewPager, null, null, null, mOnChangeCallback);
        }
    }
    /**
     * The reverse direction of the two-way binding: it reads the pager's current page and stores
     * it in `pageModel.getTabIndex()`. It does nothing when the model or its LiveData is null.
     */
    private androidx.databinding.InverseBindingListener mOnChangeCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // ViewPagerUtils.getCurrentPage(viewPager)
            int viewPagerUtilsGetCurrentPage = ViewPagerUtils.getCurrentPage(viewPager);
            // pageModel != null
            boolean pageModelJavaLangObjectNull = false;
            // pageModel.tabIndex
            androidx.lifecycle.MutableLiveData<java.lang.Integer> pageModelTabIndex = null;
            // pageModel
            app.ticketpurchase.AlipayTicketViewModel pageModel = TabbedPagerBinding.this.pageModel;

            pageModelJavaLangObjectNull = (pageModel) != (null);
            if (pageModelJavaLangObjectNull) {

                pageModelTabIndex = pageModel.getTabIndex();

                if (pageModelTabIndex != null) {
                    // read pageModel.tabIndex.setValue(viewPagerUtilsGetCurrentPage)
                    pageModelTabIndex.setValue(viewPagerUtilsGetCurrentPage);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
