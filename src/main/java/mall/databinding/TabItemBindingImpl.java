/*
 * Binds one tab item. Each of the three boolean setters stores its value, sets its own dirty bit
 * and requests a rebind, and executeBindings then applies only the parts whose bits are set. The
 * selected flag drives the shadow layout's selected state and the tint of both icons, while the
 * two show flags toggle icon visibility. Nothing is observed, so updates arrive only through the
 * setters or setVariable.
 */
package mall.databinding;

import android.view.View;

import com.fenbetec.mtrmobile.R;

import adapters.ColorBindingAdapter;
import app.ui.view.ViewExtensionsKt;

public class TabItemBindingImpl extends TabItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the text view is found by id, in slot 3. Slots 0 to 2 hold the shadow layout root
        // and the two icons.
        sViewsWithIds.put(R.id.textV, 3);
    }
    // views
    private final com.lihang.ShadowLayout shadowLayout;
    private final android.widget.ImageView primaryIcon;
    private final android.widget.ImageView secondaryIcon;

    public TabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Allocates four slots, 0 to 3, matching the indices the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero local field slots because this binding observes nothing, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.shadowLayout = (com.lihang.ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.primaryIcon = (android.widget.ImageView) bindings[1];
        this.primaryIcon.setTag(null);
        this.secondaryIcon = (android.widget.ImageView) bindings[2];
        this.secondaryIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is part of every mask tested in executeBindings
                // (0x9, 0xa and 0xc), so a full refresh reapplies everything.
                mDirtyFlags = 0x8L;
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
        // Ids 69, 65 and 73 map to the secondary icon, primary icon and selected setters, and any
        // other id returns false. Passing null throws NullPointerException when the Boolean is
        // unboxed.
        boolean variableSet = true;
        if (69 == variableId) {
            setShowSecondaryIcon((Boolean) variable);
        }
        else if (65 == variableId) {
            setShowPrimaryIcon((Boolean) variable);
        }
        else if (73 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowSecondaryIcon(boolean ShowSecondaryIcon) {
        this.showSecondaryIcon = ShowSecondaryIcon;
        // Bit 0x4 feeds only the 0xc test, so this change touches only the secondary icon's
        // visibility.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setShowPrimaryIcon(boolean ShowPrimaryIcon) {
        this.showPrimaryIcon = ShowPrimaryIcon;
        synchronized(this) {
            // Bit 0x2 feeds only the 0xa test, which limits the update to the primary icon's
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Bit 0x1 feeds the 0x9 test, which refreshes the shadow layout state and both icon
            // tints but not the visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a setter call that races with this
        // pass leaves fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean safeUnboxSelected = false;
        int colorFromResourceColorV3Color417FBFColorV3Color6F8799 = 0;
        int colorFromResourceColorV3Color417FBFColorV3Color6F87992 = 0;
        boolean selected = this.selected;
        boolean showPrimaryIcon = this.showPrimaryIcon;
        boolean showSecondaryIcon = this.showSecondaryIcon;

        // Both icons get the same colour: v3_color_417FBF when selected and v3_color_6F8799
        // otherwise, each resolved against its own icon.
        if ((dirtyFlags & 0x9L) != 0) {

                safeUnboxSelected = selected;
            if((dirtyFlags & 0x9L) != 0) {
                if(safeUnboxSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read selected ? @color/v3_color_417FBF : @color/v3_color_6F8799
                colorFromResourceColorV3Color417FBFColorV3Color6F8799 = safeUnboxSelected ? androidx.databinding.ViewDataBinding.getColorFromResource(primaryIcon, R.color.v3_color_417FBF) : androidx.databinding.ViewDataBinding.getColorFromResource(primaryIcon, R.color.v3_color_6F8799);
                // read selected ? @color/v3_color_417FBF : @color/v3_color_6F8799
                colorFromResourceColorV3Color417FBFColorV3Color6F87992 = safeUnboxSelected ? androidx.databinding.ViewDataBinding.getColorFromResource(secondaryIcon, R.color.v3_color_417FBF) : androidx.databinding.ViewDataBinding.getColorFromResource(secondaryIcon, R.color.v3_color_6F8799);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.shadowLayout.setSelected(safeUnboxSelected);
            // setImageTintList exists from API 21, so on older builds the icons keep their default
            // tint while the shadow layout still toggles its selected state.
            if (getBuildSdkInt() >= 21) {
                this.primaryIcon.setImageTintList(ColorBindingAdapter.toColorStateList(colorFromResourceColorV3Color417FBFColorV3Color6F8799));
                this.secondaryIcon.setImageTintList(ColorBindingAdapter.toColorStateList(colorFromResourceColorV3Color417FBFColorV3Color6F87992));
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // For example, setShowPrimaryIcon(false) leaves flags at 0x2, which passes 0xa but
            // fails 0x9 and 0xc, so only this call runs.
            ViewExtensionsKt.setViewVisible(this.primaryIcon, showPrimaryIcon);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewExtensionsKt.setViewVisible(this.secondaryIcon, showSecondaryIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
