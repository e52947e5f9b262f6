/*
 * Binds a mall list item whose divider and station icon appear only while the item is selected.
 * setSelected and invalidateAll set bits in dirtyFlags under the object's lock and request a
 * rebind; executeBindings then copies and clears those bits and updates only the views that the
 * set bits concern. Bit 0x1 means the selected flag changed and bit 0x2 means a full rebind, which
 * is the only case that also redraws the divider's gradient background.
 */
package app.mtr;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.common.view.ViewExtensionsKt;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class MallBinding extends AbstractItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Slots 3, 4 and 5 are found by view id; slots 0 to 2 are found through their binding tags
        // by mapBindings.
        VIEWS_WITH_IDS.put(R.id.covertV, 3);
        VIEWS_WITH_IDS.put(R.id.mallNameV, 4);
        VIEWS_WITH_IDS.put(R.id.stationNameV, 5);
    }
    // views
    private final ShadowLayout mboundView0;

    private long dirtyFlags = -1L;
    public MallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, VIEWS_WITH_IDS));
    }
    private MallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed to the superclass: 3 cover image, 4 mall name, 2 divider, 5 station
        // name, 1 station icon.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[2]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dividerView.setTag(null);
        this.stationIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2 so the next bind refreshes visibility and the
                // background together.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 162 is handled, and the value is unboxed from Boolean, so it must be a non-null
        // Boolean.
        if (162 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        // Runs on either a selection change or a full rebind; both views simply mirror the flag,
        // so selected true shows them and false hides them.
        if ((dirtyFlags & 0x3L) != 0) {

                ViewExtensionsKt.setVisible(this.dividerView, selected);

                ViewExtensionsKt.setVisible(this.stationIcon, selected);
        }
        // The gradient does not depend on the selected flag, so it is drawn only on a full rebind
        // rather than on every selection toggle.
        if ((dirtyFlags & 0x2L) != 0) {

                ViewExtensionsKt.setGradientBackgroundDip(this.dividerView, 0, 0, 0, false, false, ViewDataBinding.getColorFromResource(dividerView, R.color.v3_color_417FBF), 2f, true, 6f, true, false, false, false, false);
        }
    }
}
