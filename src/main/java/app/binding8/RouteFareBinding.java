/*
 * Binds a route fare layout that has no variables and no observed data. Twelve child views are
 * located by resource id and passed to the base class together with the root layout. The only
 * binding work is applying window insets padding to the content view on a full rebind. That
 * happens once after construction and again after each invalidateAll.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.utils.ViewInsetsPadding;

public class RouteFareBinding extends RouteFareBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each index matches a cast in the constructor; index 0 is left for the root, which is
        // found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_Home, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.tvOrigin, 3);
        sViewsWithIds.put(R.id.crow, 4);
        sViewsWithIds.put(R.id.tvDestination, 5);
        sViewsWithIds.put(R.id.tvDestination1, 6);
        sViewsWithIds.put(R.id.fare_ll, 7);
        sViewsWithIds.put(R.id.tvMin1, 8);
        sViewsWithIds.put(R.id.tv_price, 9);
        sViewsWithIds.put(R.id.llBookmark, 10);
        sViewsWithIds.put(R.id.iv_AddBookmark, 11);
        sViewsWithIds.put(R.id.iv_Share, 12);
    }

    // dirty flags: 0x1 full rebind
    private long mDirtyFlags = -1L;

    public RouteFareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve id-located views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RouteFareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[11]
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[12]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            );
        this.content.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so no change report marks anything dirty.
        switch (localFieldId) {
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
        if ((dirtyFlags & 0x1L) != 0) {
            // This runs only when 0x1 is set, so the padding call repeats only after
            // invalidateAll.
            ViewInsetsPadding.applyInsetsPadding(this.content, true);
        }
    }
}
