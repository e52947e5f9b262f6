package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout v3_activity_pay_error (the payment error page: its message, the home and retry buttons and the
 * footer with the done button); the views come by id; the layout has no expressions of its own, so a pass only
 * clears the dirty flag.
 */
public class PayErrorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.messageText, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.homeButton, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.retryButton, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.footer, 4);
    }

    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.Button homeButton;
    @NonNull
    public final android.widget.Button retryButton;
    @NonNull
    public final PayErrorFooterBinding footer;

    private long mDirtyFlags = -1L;

    public PayErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PayErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.messageText = (android.widget.TextView) bindings[1];
        this.homeButton = (android.widget.Button) bindings[2];
        this.retryButton = (android.widget.Button) bindings[3];
        this.footer = new PayErrorFooterBinding(bindingComponent, (View) bindings[4]);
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
