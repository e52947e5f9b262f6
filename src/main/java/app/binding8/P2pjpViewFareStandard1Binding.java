package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout p2pjp_view_fare_standard1: the views come from their ids; the layout has no expressions of its own, so a pass only clears the dirty flag.
 */
public class P2pjpViewFareStandard1Binding extends ViewDataBinding {

    @NonNull
    public final com.lihang.ShadowLayout shadowLayout;
    @NonNull
    public final android.widget.LinearLayout leftContainer;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.LinearLayout rightContainer;
    @NonNull
    public final android.widget.TextView noteText;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.shadowLayout, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.leftContainer, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.titleText, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.valueText, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rightContainer, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.noteText, 6);
    }

    private long mDirtyFlags = -1L;

    public P2pjpViewFareStandard1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private P2pjpViewFareStandard1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.shadowLayout = (com.lihang.ShadowLayout) bindings[1];
        this.leftContainer = (android.widget.LinearLayout) bindings[2];
        this.titleText = (android.widget.TextView) bindings[3];
        this.valueText = (android.widget.TextView) bindings[4];
        this.rightContainer = (android.widget.LinearLayout) bindings[5];
        this.noteText = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
