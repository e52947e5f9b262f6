/*
 * Binds a single string, the title, into the action bar's titleView. setTitle, called directly or
 * through setVariable with id 6, stores the value, marks it dirty and asks for a rebind.
 * executeBindings later takes and clears the dirty bits under the lock and passes the stored title
 * to the text adapter. The constructor calls invalidateAll, so the first pass always writes the
 * title, even while it is still null.
 */
package app.databinding;

import android.view.View;

/**
 * アクションバーにデータを連結したクラス
 */
public class ActionBarBindingImpl extends ActionBarBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 2 is filled by id here. Of the three slots mapBindings fills, slot 0 becomes
        // rootLayout, slot 1 titleView and slot 2 icon.
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBarBtnInfo, 2);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    // 0x1: title, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    public ActionBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.titleView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (6 == variableId) {
                setTitle((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Sets the title bit under the same lock that executeBindings uses to read and reset
            // the flags, so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Mask 0x3 covers both a new title (0x1) and a full invalidation (0x2). For example, after
        // setTitle alone the flags are 0x1, 0x1 & 0x3 is non-zero, and the text is set.
        if ((dirtyFlags & 0x3L) != 0) {

            binding.TextBindingAdapter.setText(this.titleView, title);
        }
    }
}
