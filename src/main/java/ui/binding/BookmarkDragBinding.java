/*
 * Binds the drag-list bookmark layout: mapBindings walks the inflated tree into a 12-slot array,
 * the private constructor casts each slot into the base class's view fields, and the dirty-flag
 * methods follow the data binding rebind cycle. No binding expression reads the view model, so a
 * rebind only clears the pending flag and setViewModel just stores its argument.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import app.bookmark.BookmarkViewModel;

public class BookmarkDragBinding extends BookmarkDragBaseBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to array slots for mapBindings; slot 0 is the root, so R.id.top lands
     * in bindings[1] and R.id.llAdsContainer in bindings[11].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.switchContainer, 2);
        sViewsWithIds.put(R.id.bookmarkTabButton, 3);
        sViewsWithIds.put(R.id.historyTabButton, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.lv_bookmark, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.noBookmarkView, 8);
        sViewsWithIds.put(R.id.noHistoryView, 9);
        sViewsWithIds.put(R.id.llAdsContainer_empty, 10);
        sViewsWithIds.put(R.id.llAdsContainer, 11);
    }
    /**
     * The -1 seed is replaced by invalidateAll in the constructor, leaving only bit 0x2 pending
     * before the first bind.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    public BookmarkDragBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BookmarkDragBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: llAdsContainer takes slot
        // 11 before llAdsContainerEmpty's slot 10, and bookmarkTab comes from
        // R.id.bookmarkTabButton. A local field count of 0 means nothing is observed, which is why
        // onFieldChange just returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.mobeta.android.dslv.DragSortListView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view so it can
        // be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    // Variable id 220 = viewModel.
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((BookmarkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BookmarkViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false until invalidateAll raises
        // 0x2 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
