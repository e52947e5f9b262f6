/*
 * Maps the tab bar layout onto the view fields of MapTabBarBinding and has no data to bind. The
 * constructor lets mapBindings fill ten slots, passes them to the base class in its parameter
 * order, and then invalidates. executeBindings only clears the dirty flag, so hasPendingBindings
 * is true from construction until the first pass.
 */
package app.databinding;

import android.view.View;

/**
 * MapTabBarにデータを連結したクラス
 */
public class MapTabBarBindingImpl extends MapTabBarBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots come in groups of three per tab, in the order layout, icon, title: 1–3, 4–6 and
        // 7–9. Slot 0 is the root, which becomes tabContainer.
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivIconHr, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvTitleHr, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivIconLr, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvTitleLr, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivIconGm, 8);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvTitleGm, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rlTabHr, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rlTabLr, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rlTabGm, 7);
    }
    // 0x1: invalidate all
    private long mDirtyFlags = -1L;

    public MapTabBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MapTabBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order, so the icons are
        // slots 8, 2, 5 and the titles 9, 3, 6. Changing one side requires changing the other.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.tabContainer.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        // Holds no variables and returns true for each id without storing anything.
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
}
