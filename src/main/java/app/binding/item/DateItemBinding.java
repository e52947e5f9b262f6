/*
 * Concrete binding for a date item whose root is a ShadowLayout; it fills the
 * RoundImageTextBinding views from a seven-slot array. It binds no variables and observes nothing.
 * Its only work is a rounded background on the title view, tinted from a color resource. That
 * background is applied when the constructor's invalidateAll sets bit 0x1 and executeBindings
 * consumes it.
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
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class DateItemBinding extends RoundImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the ids of untagged views and their slots 2 to 6; slot 0 is the tagged root and slot 1
     * the tagged title view.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.imageContainer, 2);
        sViewIdMap.put(R.id.imageV, 3);
        sViewIdMap.put(R.id.titleV, 4);
        sViewIdMap.put(R.id.dateIconV, 5);
        sViewIdMap.put(R.id.timeHintV, 6);
    }

    private final ShadowLayout shadowLayout;
    /**
     * Stays -1 until the constructor's invalidateAll sets 0x1, the only bit used.
     */
    private long mDirtyFlags = -1;

    public DateItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewIdMap));
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so an invalidateAll arriving during this pass
            // sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            TextView textView = this.titleView;
            // The color is resolved against the title view and a dimension resource is read in
            // pixels; the remaining literal arguments are passed to the extension as they stand.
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
        // No observable is registered (local field count 0), so every call returns false.
        return false;
    }

    private DateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match RoundImageTextBinding's parameter order; bindings[0], the root
        // ShadowLayout, stays in this class.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (RoundWrapperView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
        );
        this.shadowLayout = (ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        // Only the two tagged views, root and title, need their binding tags cleared.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
