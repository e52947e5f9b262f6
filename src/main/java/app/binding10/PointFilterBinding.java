/*
 * Binds the point filter screen. The views are mapped once in the constructor, and the only
 * binding work is applying window insets to the root layout relative to the app bar after a full
 * invalidate. setViewModel only stores the FilterViewModel in the base class field.
 */
package app.binding10;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.profile.viewmodel.FilterViewModel;

import com.fenbetec.mtrmobile.R;

public class PointFilterBinding extends BasePointFilterBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 are found by resource id; slot 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.rl_PointFilterScroll, 2);
        sViewsWithIds.put(R.id.rl_PointFilter, 3);
        sViewsWithIds.put(R.id.tv_reset, 4);
        sViewsWithIds.put(R.id.tv_done, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public PointFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PointFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, so onFieldChange has nothing to handle. Slot 3 (rl_PointFilter)
        // becomes contentLayout, slot 2 scrollView, slot 5 (tv_done) subtitleText and slot 4
        // (tv_reset) titleText.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 220 is the id of the viewModel variable
        if (220 == variableId) {
            setViewModel((FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FilterViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, so assigning a model changes nothing on screen
        // by itself.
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
        // Runs after invalidateAll, which the constructor calls once.
        if ((dirtyFlags & 0x2L) != 0) {
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
