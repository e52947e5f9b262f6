/*
 * Binds the filter layout, which nests three included layouts: a search input and a search result
 * inside the ConstraintLayout, and a sort widget inside the RelativeLayout. The constructor maps
 * eleven slots and registers the three child bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each fan out to the three children. Child change callbacks set dirty bits 0x1
 * to 0x4, and invalidateAll sets 0x8. executeBindings applies the 0x8 work itself and then always
 * runs each child's pending bindings.
 */
package com.fenbetec.mtrmobile.v3.common.dialog;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import component.FooterBinding;
import component.HeaderBinding;
import component.SearchInputBinding;

public class FilterLayoutBindingImpl extends FilterLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Include table for 11 slots. Each setIncludes call names the parent slot and, for each
        // included layout, its layout name, target slot and layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The ConstraintLayout in slot 1 includes the search input into slot 4 and the search
        // result into slot 6.
        sIncludes.setIncludes(1, new String[]{"v3_component_filter_search_input", "v3_component_filter_search_result"},
                        new int[]{4, 6},
                        new int[]{com.fenbetec.mtrmobile.R.layout.v3_component_filter_search_input,
                                com.fenbetec.mtrmobile.R.layout.v3_component_filter_search_result});
        // The RelativeLayout in slot 3 includes the sort widget into slot 5.
        sIncludes.setIncludes(3, new String[]{"v3_component_filter_sort_widget"},
                        new int[]{5},
                        new int[]{com.fenbetec.mtrmobile.R.layout.v3_component_filter_sort_widget});
        // Plain id-found views use slots 7 to 10, after the four tagged slots and the three
        // include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.titleWrapper, 7);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.title, 8);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.lineV, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.stationRv, 10);
    }
    private final RoundWrapperView wrapper;
    private final ConstraintLayout container;

    public FilterLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FilterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 3, one for each child binding, and these match localFieldId 0
        // to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[9]
            , (SearchInputBinding) bindings[4]
            , (HeaderBinding) bindings[6]
            , (FooterBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.wrapper = (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[0];
        this.wrapper.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.container.setTag(null);
        // Registers each child so that changes inside it reach onFieldChange. This must follow the
        // super call, which is what assigns the child fields.
        setContainedBinding(this.searchInput);
        setContainedBinding(this.searchResult);
        setContainedBinding(this.sortWidget);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8 and then invalidates each child, so the children rebind fully
                // on the same pass.
                mDirtyFlags = 0x8L;
        }
        searchInput.invalidateAll();
        sortWidget.invalidateAll();
        searchResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding reports pending work if it or any child has unbound changes, checked in the
        // order its own flags, searchInput, sortWidget, searchResult.
        if (searchInput.hasPendingBindings()) {
            return true;
        }
        if (sortWidget.hasPendingBindings()) {
            return true;
        }
        if (searchResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner so that any LiveData they bind follows this binding's
        // lifecycle.
        searchInput.setLifecycleOwner(lifecycleOwner);
        sortWidget.setLifecycleOwner(lifecycleOwner);
        searchResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child: 0 is sortWidget, 1 is searchInput and 2 is searchResult.
        // Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onSortWidgetChanged((FooterBinding) object, fieldId);
            case 1 :
                return onSearchInputChanged((SearchInputBinding) object, fieldId);
            case 2 :
                return onSearchResultChanged((HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSortWidgetChanged(FooterBinding SortWidget, int fieldId) {
        // fieldId 0 means the whole child object changed. It marks bit 0x1 and returns true, and
        // any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchInputChanged(SearchInputBinding SearchInput, int fieldId) {
        // fieldId 0 marks bit 0x2 for searchInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchResultChanged(HeaderBinding SearchResult, int fieldId) {
        // fieldId 0 marks bit 0x4 for searchResult.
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
        // Snapshots and clears the flags under the lock, as the setters and invalidateAll take the
        // same lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x8 has work here. Bits 0x1 to 0x4 can make a pass happen but change nothing at
        // this level.
        if ((dirtyFlags & 0x8L) != 0) {
            extension.LViewExtKt.setTint(this.iconView, 10);
            // Marks the search input active on each full pass, which includes the first pass after
            // construction.
            this.searchInput.setActive(true);
        }
        // Runs outside any flag check, so each pass also flushes whatever the children have
        // pending.
        executeBindingsOn(searchInput);
        executeBindingsOn(sortWidget);
        executeBindingsOn(searchResult);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sortWidget
        flag 1 (0x2L): searchInput
        flag 2 (0x4L): searchResult
        flag 3 (0x8L): null
    flag mapping end*/
}
