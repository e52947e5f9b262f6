/*
 * Binds a list layout made of an app bar, an ads container and a RecyclerView. Its only variable
 * is a StickerPackListAdapter, which executeBindings hands to the RecyclerView. Bit 0x1 means the
 * adapter changed and 0x2 means full invalidation. Window insets are applied on 0x2 only; the
 * adapter is applied on either bit.
 */
package app.stickers2;

import com.fenbetec.mtrmobile.R;

public class AdsRecyclerBinding extends AppBarRecyclerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root RelativeLayout and slot 1 the RecyclerView; these ids fill slots 2 and 3
     * of the four-slot array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.llAdsContainer, 3);
    }

    /**
     * -1 keeps hasPendingBindings true until invalidateAll sets 0x2 during construction.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;

    public AdsRecyclerBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdsRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            ,(com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
            ,(android.widget.LinearLayout) bindings[3]
            ,(androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone triggers both blocks in executeBindings, because the 0x3 mask includes
                // it.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id for adapter; any other id returns false.
        if (4 == variableId) {
            setAdapter((sticker.StickerPackListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@androidx.annotation.Nullable sticker.StickerPackListAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // 0x1 makes only the adapter block run again, leaving insets untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
        sticker.StickerPackListAdapter adapter = this.adapter;

        if ((dirtyFlags & 0x2L) != 0) {

            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.rootLayout, appBar, null);
        }
        // Example: right after construction the flags are 0x2, so insets are applied and a
        // still-null adapter is set. A later setAdapter leaves 0x1, which only re-sets the
        // adapter; a null adapter is passed to the RecyclerView as is.
        if ((dirtyFlags & 0x3L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
    }
}
