/*
 * Connects a search screen layout to a StringStateViewModel so that the search box shows its clear
 * icon only while the view model's observed search text is non-empty. Setters and observer
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates the view. Bit 0x1 marks a change of the observed
 * text, 0x4 a new view model and 0x8 a full invalidation, and the mask 0xd covers all three. The
 * handler variable is stored but never read when binding.
 */
package app.databinding6;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;

import app.transit.eta.TransitFilterPagerAdapter;
import app.minolix.StringStateViewModel;

public class BusStopSearchBinding extends SearchTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slots in the bindings array. Slots 0 and 1 (the root and the
     * search box) are not listed here and are found through their binding tags, giving eight slots
     * in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_wrapper, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.vpg_bus_stop, 4);
        sViewsWithIds.put(R.id.searchNoResultV, 5);
        sViewsWithIds.put(R.id.tvNoItems, 6);
        sViewsWithIds.put(R.id.llAdsContainer, 7);
    }
    private final RelativeLayout root;
    // pending binding flags
    private long mDirtyFlags = -1;

    public BusStopSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BusStopSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the search text ObservableField
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (SearchBox) bindings[1]
            , (LinearLayout) bindings[5]
            , (TabLayout) bindings[3]
            , (TextView) bindings[6]
            , (ViewPager) bindings[4]
            );
        this.root = (RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these views.
        this.root.setTag(null);
        this.searchBox.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the clear icon matches the initial state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether text change, new model or invalidation, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x8 alone falls inside the 0xd mask and forces the text
            // field to be fetched and registered again.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 220 are the generated variable ids for handler and searchViewModel. Any other
        // id returns false, so the caller knows this layout has no such variable.
        if (4 == variableId) {
            setHandler((TransitFilterPagerAdapter) variable);
        }
        else if (220 == variableId) {
            setSearchViewModel((StringStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler without marking a flag or requesting a rebind, since executeBindings
     * never reads it.
     */
    public void setHandler(@Nullable TransitFilterPagerAdapter handler) {
        this.handler = handler;
    }
    public void setSearchViewModel(@Nullable StringStateViewModel searchViewModel) {
        this.mPagerViewModel = searchViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings fetch the new model's text field and move the
            // observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchText(ObservableField<String> searchText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // fieldId 0 is what ObservableField.set reports for a whole-value change.
                    // Other ids are ignored and return false, so no rebind follows.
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
            // Snapshotting and clearing under the lock means a change arriving during this pass
            // sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StringStateViewModel searchViewModel = this.mPagerViewModel;
        long value = dirtyFlags & 0xdL;
        boolean searchTextNotEmpty = false;

        if(value != 0) {
            ObservableField<String> searchText;
            if(searchViewModel != null) {
                searchText = searchViewModel.BoardUnderstanding;
            }
            else {
                searchText = null;
            }
            // Moves observer slot 0 to the current field and drops the old model's field. With a
            // null view model, nothing stays observed.
            updateRegistration(0, searchText);
            // A null model, null field, null value or "" all hide the icon; a value such as "a"
            // shows it.
            searchTextNotEmpty = !TextUtils.isEmpty(searchText != null ? searchText.get() : null);
        }
        if (value != 0) {
            this.searchBox.setClearIconVisibility(searchTextNotEmpty);
        }
    }
}
