/*
 * Concrete image-and-text binding whose root is a ShadowLayout, built from a four-slot view array.
 * It has no variables and no observed data. The constructor clears tags and calls invalidateAll,
 * and the next executeBindings gives the title view a rounded, tinted background, the only binding
 * work it does.
 */
package app.binding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.extension.KotlinViewExtensionKt;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class ShadowImageTextBinding extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The imageV and titleV ids are untagged and land in slots 2 and 3, after the tagged root (0)
     * and tagged view (1).
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.imageV, 2);
        sViewIdMap.put(R.id.titleV, 3);
    }

    private final ShadowLayout shadowLayout;
    private long mDirtyFlags = -1;

    public ShadowImageTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIdMap));
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the background is applied on the first pass and
        // again only after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            TextView textView = this.titleView;
            // The color comes from a resource resolved against the title view, and a dimension
            // resource is read in pixels; the other literals go to the extension unchanged.
            KotlinViewExtensionKt.setRoundedBackgroundDp(textView, ViewDataBinding.getColorFromResource(textView, R.color.v3_color_ECF0F3), 0, 0, false, false, 0, 0.0F, false, this.titleView.getResources().getDimension(R.dimen._4dp), false, false, false, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ShadowImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root ShadowLayout, stays in this class; the others fill the
        // ImageTextBinding parameters in its order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.shadowLayout = (ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
