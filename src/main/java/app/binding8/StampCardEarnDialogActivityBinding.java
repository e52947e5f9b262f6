package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;


/**
 * Binds the layout v3_activity_stamp_card_earn_dialog as the RewardsCardBinding its dialog
 * (LSStampEarnDialog) reads: the cards, containers, icon and texts come from their binding_N tags;
 * the layout has no expressions of its own, so the texts are only kept and a pass only clears the dirty flag.
 */
public class StampCardEarnDialogActivityBinding extends RewardsCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public StampCardEarnDialogActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StampCardEarnDialogActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShadowLayout) bindings[1], (ShadowLayout) bindings[2], (ShadowLayout) bindings[3],
                (RelativeLayout) bindings[4], (ImageView) bindings[5], (RelativeLayout) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
        for (int i = 1; i < bindings.length; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHeading(@Nullable String heading) {
        this.heading = heading;
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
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
