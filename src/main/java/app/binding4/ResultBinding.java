/*
 * Binds a result page that has no observable data. Its only work is a one-time inset adjustment of
 * the root layout against the app bar, which runs on the first pass after invalidateAll. It
 * accepts a TicketPaymentViewModel through setVariable or setViewModel and stores it in the base
 * field. Storing the view model does not mark anything dirty, and executeBindings does not read
 * it.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ResultBinding extends PageBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // Fills slots 1 to 7 of the 8-entry bindings array. Slot 0 is the root layout, found by
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.has_result, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.maximum_desc, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.token_list, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.remarks, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.no_result, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.empty_icon, 7);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ResultBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests.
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
        // Id 220 is the only accepted variable. Any other id returns false.
        if (220 == variableId) {
            setViewModel((app.profile.viewmodel.TicketPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable app.profile.viewmodel.TicketPaymentViewModel ViewModel) {
        // Only stores the view model. No flag is set and no rebind is requested, so setting it has
        // no effect on the views.
        this.mViewModel = ViewModel;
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
        // Applies the insets once per invalidate rather than on every pass.
        if ((dirtyFlags & 0x2L) != 0) {

            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.rootLayout, appBar, null);
        }
    }
}
