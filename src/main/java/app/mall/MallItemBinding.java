/*
 * Binds a selected flag onto a mall list item: while the flag is true the highlight view and check
 * icon are visible, and otherwise they are hidden. The highlight view's rounded background is
 * drawn only on a full invalidation. setSelected sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings copies and clears the bits under the lock before acting on them. Views with IDs
 * go to slots 3 to 5, and tagged views go to slots 0 to 2.
 */
package app.mall;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.view.ViewExtensionsKt;
import com.fenbetec.mtrmobile.R;

public class MallItemBinding extends MallItemBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.covertV, 3);
        sViewsWithIds.put(R.id.mallNameV, 4);
        sViewsWithIds.put(R.id.stationNameV, 5);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout shadowLayout;

    public MallItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MallItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        this.shadowLayout = (com.lihang.ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.highlightView.setTag(null);
        this.checkIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending 0x1 bit, which is safe because the visibility update
                // also runs on 0x2.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (150 == variableId) {
            // The variable is unboxed, so passing null for id 150 throws NullPointerException.
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(150);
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
        boolean selected = mSelected;
        // Visibility is updated on either a selection change or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewExtensionsKt.setViewVisible(this.highlightView, selected);
            ViewExtensionsKt.setViewVisible(this.checkIcon, selected);
        }
        // The background is rebuilt only on 0x2, so toggling selection does not redraw it; after
        // invalidateAll both blocks run.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewExtensionsKt.setRoundedBackgroundDp(this.highlightView, 0, 0, 0, false, false, getColorFromResource(highlightView, R.color.v3_color_417FBF), 2f, true, 6f, true, false, false, false, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
