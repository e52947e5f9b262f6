/*
 * Concrete train info binding with no variables. mapBindings fills 17 slots from the root: the
 * root layout and an image view at 0 and 1, both reached through binding tags, and fifteen views
 * found by id at 2 to 16. The constructor passes those fifteen to the base class in name order.
 * The single dirty bit drives one binding step, a padding call on the image view.
 */
package app.databinding.traininfo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.view.ViewExtensionsKt;

import com.fenbetec.mtrmobile.R;

public class TrainInfoBindingImpl extends TrainInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the constructor, for example id close goes to
        // slot 3, which becomes closeLayout, and hr_content_root_view to slot 14, which becomes
        // hrContentLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_info, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.tabbarContainer, 4);
        sViewsWithIds.put(R.id.tabMtr, 5);
        sViewsWithIds.put(R.id.tvMtr, 6);
        sViewsWithIds.put(R.id.hr_line, 7);
        sViewsWithIds.put(R.id.tabLr, 8);
        sViewsWithIds.put(R.id.tvLr, 9);
        sViewsWithIds.put(R.id.lr_line, 10);
        sViewsWithIds.put(R.id.hr_scroll, 11);
        sViewsWithIds.put(R.id.train_info_tip, 12);
        sViewsWithIds.put(R.id.tip_content, 13);
        sViewsWithIds.put(R.id.hr_content_root_view, 14);
        sViewsWithIds.put(R.id.lr_scroll, 15);
        sViewsWithIds.put(R.id.lr_content_root_view, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final ImageView imageView;

    public TrainInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TrainInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observed fields, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[7]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[10]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Kept private because only executeBindings uses it.
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it makes the next pass repeat the padding call.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, and the view work runs outside it using
        // the copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first bind, since both the initial all-ones mask and the constructor's
        // invalidateAll set bit 0, and afterwards only after another invalidateAll, the sole
        // setter of that bit.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewExtensionsKt.setPaddingResource(this.imageView, 10);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
