/*
 * Binds the home layout to a page index. The constructor takes views from the slots mapBindings
 * fills, passes them to ShopListBaseBinding and starts a full rebind. setPageIndex stores the
 * index in selectedIndex and marks it dirty. Each bind pass then shows filterLayout from page 1 up
 * and tabLayout from page 2 up. The bits in mDirtyFlags are read and cleared under the object's
 * lock, which setPageIndex and invalidateAll also take.
 */
package app.welraria;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.view.ViewExtensionsKt;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public class WelraRiaHomeBinding extends ShopListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings fills. Slots 0 to 2 are left for
        // views found without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.bannerViewPager, 5);
        sViewsWithIds.put(R.id.spaceV, 6);
        sViewsWithIds.put(R.id.coverV, 7);
        sViewsWithIds.put(R.id.selectedStationBtn, 8);
        sViewsWithIds.put(R.id.selectedStationNameV, 9);
        sViewsWithIds.put(R.id.toolsRv, 10);
        sViewsWithIds.put(R.id.allStationBtn, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // state
    private long mDirtyFlags = -1L;

    public WelraRiaHomeBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // 12 slots cover the highest index, 11, in sViewsWithIds, and sIncludes is null because
        // there are no included layouts.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, sIncludes, sViewsWithIds));
    }

    private WelraRiaHomeBinding(@NonNull DataBindingComponent component, @NonNull View view,
                                   @NonNull Object[] bindings) {
        super(component, view, 0, ((MTRActionBar) bindings[3]), ((TextView) bindings[11]), ((ViewPager2) bindings[5]), ((ImageView) bindings[7]), ((NestedScrollView) bindings[4]), ((LinearLayout) bindings[1]), ((ShadowLayout) bindings[8]), ((TextView) bindings[9]), ((View) bindings[6]), ((TabLayout) bindings[2]), ((RecyclerView) bindings[10]));
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Views found without an id entry have their tags cleared after mapping, and setRootTag
        // marks the root with this binding.
        this.rootLayout.setTag(null);
        this.filterLayout.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(view);
        // The field starts at -1, and this replaces it with 0x2, so the first pass applies
        // visibility.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean hasFirst = false;
        boolean hasSecond = false;
        // Flags are copied and cleared under the lock, so a setPageIndex during the pass sets a
        // new bit instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int pageIndex = this.selectedIndex;
        // 0x3 covers both a page index change and a full invalidation. For example, index 1 shows
        // filterLayout and hides tabLayout, 2 or more shows both, and 0 or less hides both.
        if ((dirtyFlags & 0x3L) != 0) {
            hasFirst = pageIndex > 0;
            hasSecond = pageIndex > 1;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setViewVisible(this.filterLayout, hasFirst);
            ViewExtensionsKt.setViewVisible(this.tabLayout, hasSecond);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x2 left by invalidateAll, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 136 is accepted. Any other id returns false, so the caller knows the
        // variable is not part of this layout.
        if (136 == variableId) {
            setPageIndex((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPageIndex(int PageIndex) {
        // Stores the index, marks bit 0x1, notifies property 136 observers and requests a rebind,
        // so visibility follows on the next pass.
        this.selectedIndex = PageIndex;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change asks for a rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): pageIndex
        flag 1 (0x2L): null
    flag mapping end*/
}
