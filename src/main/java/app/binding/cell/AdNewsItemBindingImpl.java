/*
 * Concrete binding for the ad news cell. It finds the views of the inflated tree and passes them
 * to its parent's constructor, then binds nothing further, because the layout declares no
 * variables or expressions. The static table maps view ids to slots in the array that mapBindings
 * fills, and the private constructor casts each slot to the type the parent field expects. The
 * dirty-flag methods only set and clear one bit, so a rebind request completes without touching
 * any view.
 */
package app.binding.cell;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class AdNewsItemBindingImpl extends AdNewsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 come from view ids. Slot 0 is left for the root, which is found by its
        // binding tag rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ls_news_feed_link, 1);
        sViewsWithIds.put(R.id.ls_news_feed_content, 2);
        sViewsWithIds.put(R.id.ls_binding, 3);
        sViewsWithIds.put(R.id.ls_news_feed_category, 4);
        sViewsWithIds.put(R.id.ls_news_feed_title, 5);
        sViewsWithIds.put(R.id.ls_news_feed_subtitle, 6);
        sViewsWithIds.put(R.id.adMainImageV, 7);
        sViewsWithIds.put(R.id.item_detail, 8);
        sViewsWithIds.put(R.id.ls_news_feed_video_content, 9);
        sViewsWithIds.put(R.id.ls_news_feed_actions_separator, 10);
        sViewsWithIds.put(R.id.ls_news_feed_actions, 11);
        sViewsWithIds.put(R.id.shareBtn, 12);
        sViewsWithIds.put(R.id.ls_news_feed_actions_separator2, 13);
    }

    public AdNewsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, one more than the highest index in sViewsWithIds, so slot 0 (the
        // root) fits alongside the 13 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AdNewsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the base class watches no observable objects, which is
        // why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2) bindings[12]
            , (com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItem) bindings[0]
            );
        // Clearing the root's tag removes the binding marker that mapBindings used to locate it.
        this.newsFeedItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value becomes a single bit.
                // requestRebind then schedules executeBindings, which resets the flags to 0.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
