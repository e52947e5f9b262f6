/*
 * Binds the appbar layout's views and switches their visibility between a search mode and a title
 * mode from one ObservableBoolean. The constructor maps the inflated views into a 19-slot array,
 * hands them to the base class and marks everything dirty. setSearchVisible and changes of the
 * observable set bits in mDirtyFlags and request a rebind; executeBindings later reads and clears
 * those bits and applies the visibility. Every access to the flag word happens inside a
 * synchronized block on this.
 */
package app.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class ViewLsAppbarBindingImpl extends ViewLsAppbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slots 0 to 3 are absent
     * from this table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.ivClose, 7);
        sViewsWithIds.put(R.id.ivHome, 8);
        sViewsWithIds.put(R.id.ivSearch, 9);
        sViewsWithIds.put(R.id.ivHistory, 10);
        sViewsWithIds.put(R.id.ivHelp, 11);
        sViewsWithIds.put(R.id.ivDelete, 12);
        sViewsWithIds.put(R.id.ivFilter, 13);
        sViewsWithIds.put(R.id.filterImage, 14);
        sViewsWithIds.put(R.id.filterNum, 15);
        sViewsWithIds.put(R.id.ivPTN, 16);
        sViewsWithIds.put(R.id.ivShare, 17);
        sViewsWithIds.put(R.id.ivInfo, 18);
    }

    /**
     * Bit 0x1 marks a change of the search flag and 0x2 a full invalidation. Starting at -1 sets
     * every bit until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;

    public ViewLsAppbarBindingImpl(DataBindingComponent bindingComponent, View[] bindings) {
        this(bindingComponent, bindings, ViewDataBinding.mapBindings(bindingComponent, bindings, 19, sIncludes, sViewsWithIds));
    }

    private ViewLsAppbarBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 1
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // These four views are the ones whose visibility executeBindings changes; their tags are
        // cleared once mapping is done.
        this.layoutHistory.setTag(null);
        this.layoutHelp.setTag(null);
        this.layoutFilter.setTag(null);
        this.tvTitle.setTag(null);

        setRootTag(root);
        // Forces a first executeBindings pass even if setSearchVisible is never called; with
        // mShowSearch still null, the search flag reads as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only variable id 160 is handled; any other id returns false, so the caller knows nothing
        // was set.
        if (160 == variableId) {
            setSearchVisible((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchVisible(ObservableBoolean ShowSearch) {
        // Registers the observable as local field 0, which matches the single field given to the
        // base constructor, so its later changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ShowSearch);
        this.mShowSearch = ShowSearch;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onShowSearchChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onShowSearchChanged(ObservableBoolean ShowSearch, int fieldId) {
        // Only fieldId 0 marks the flag dirty and returns true to ask for a rebind; other ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showSearchGet = false;
        boolean showSearchGetInverse = false;
        int showSearchViewVISIBLEViewGONE = 0;
        int showSearchViewVISIBLEViewGONE1 = 0;
        ObservableBoolean ShowSearch = mShowSearch;

        // Either 0x1 or 0x2 means the visibility must be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


            if (ShowSearch != null) {

                // A null observable leaves showSearchGet false, which selects title mode.
                showSearchGet = ShowSearch.get();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showSearchGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read !ShowSearch.get()
            showSearchGetInverse = !showSearchGet;
            if ((dirtyFlags & 0x3L) != 0) {
                if (showSearchGetInverse) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // For example, true gives VISIBLE here and GONE for the inverse, so layoutFilter shows
            // while layoutHistory, layoutHelp and tvTitle are hidden; false swaps the two groups.
            showSearchViewVISIBLEViewGONE = (showSearchGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            showSearchViewVISIBLEViewGONE1 = (showSearchGetInverse) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutHistory.setVisibility(showSearchViewVISIBLEViewGONE1);
            this.layoutHelp.setVisibility(showSearchViewVISIBLEViewGONE1);
            this.layoutFilter.setVisibility(showSearchViewVISIBLEViewGONE);
            this.tvTitle.setVisibility(showSearchViewVISIBLEViewGONE1);
        }
    }
}
