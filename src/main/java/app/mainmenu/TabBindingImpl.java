/*
 * Renders one main menu tab from four values: selected, icon, visible and label. Each setter
 * stores its value in the base class field, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later clears the bits and updates only the views tied to the bits that were set.
 * A full invalidation sets 0x10, which every branch also accepts, so the first pass after
 * construction draws everything, including the badge background.
 */
package app.mainmenu;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ImageBindingAdapter;
import adapters.TextBindingAdapter;
import app.common.view.ViewExtensionsKt;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class TabBindingImpl extends TabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id table, mapBindings finds the views by their binding tags. The
        // slots are 0 wrapper, 1 selection, 2 icon, 3 label and 4 badge.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final RoundWrapperView wrapperView;
    @NonNull
    private final TextView labelView;

    /**
     * The initial -1 is replaced with 0x10 by the constructor's invalidateAll before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public TabBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, so nothing is watched for changes and onFieldChange just
        // returns false.
        super(_bindingComponent, root, 0
            , (View) bindings[4]
            , (ImageView) bindings[2]
            , (View) bindings[1]
            );
        this.badgeView.setTag(null);
        this.iconView.setTag(null);
        this.wrapperView = (RoundWrapperView) bindings[0];
        this.wrapperView.setTag(null);
        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        this.selectionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false, so the caller can tell this layout has no such variable. The
        // Boolean casts unbox, so null for the selected or visible id throws NullPointerException,
        // while a null icon or label is passed on.
        if (81 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (55 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (84 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (200 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views change only when executeBindings runs, so several setters called in a row are drawn by
     * one pass. The bit set here picks the branches that pass takes.
     */
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the fields are read, so a setter called after this point sets a
        // fresh bit and is drawn by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        Drawable Icon = this.icon;
        boolean visible = this.visible;
        String Label = this.label;
        int labelViewTextColor = 0;
        int drawableBackgroundColorSelectionViewV3Color003562SelectionViewV3ColorDBF4FFSelectionViewTransparent = 0;

        // 0x1 = selected, 0x2 = icon, 0x4 = visible, 0x8 = label, 0x10 = full rebind
        if ((dirtyFlags & 0x11L) != 0) {
                if ((dirtyFlags & 0x11L) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // Both colors follow selected. For example, setSelected(true) alone gives flags
                // 0x1, so the label uses v3_color_003562 and the selection view v3_color_DBF4FF.
                // With false they are v3_color_2C363D and transparent.
                labelViewTextColor = getColorFromResource(labelView, selected ? R.color.v3_color_003562 : R.color.v3_color_2C363D);
                drawableBackgroundColorSelectionViewV3Color003562SelectionViewV3ColorDBF4FFSelectionViewTransparent = getColorFromResource(selectionView, selected ? R.color.v3_color_DBF4FF : R.color.transparent);
        }
        // 0x14 means visible or full rebind, and only the badge's visibility follows visible.
        if ((dirtyFlags & 0x14L) != 0) {
                ViewExtensionsKt.setVisible(this.badgeView, visible);
        }
        // The badge color is fixed, so its rounded background is drawn only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
                ViewExtensionsKt.setGradientBackgroundDip(this.badgeView, getColorFromResource(badgeView, R.color.v3_color_D9052D), 0, 0, false, false, 0, 0f, false, 20f, false, false, false, false, false);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                ImageBindingAdapter.setImageDrawable(this.iconView, Icon);
        }
        // For example, setLabel alone leaves flags at 0x8, so only this branch runs, and the icon,
        // badge and colors stay as they were.
        if ((dirtyFlags & 0x18L) != 0) {
                TextBindingAdapter.setText(this.labelView, Label);
        }
        // Tests the same 0x11 mask as the first branch, so the two colors used here were always
        // computed in this pass, never left at 0.
        if ((dirtyFlags & 0x11L) != 0) {
                this.labelView.setTextColor(labelViewTextColor);
                ViewExtensionsKt.setGradientBackgroundDip(this.selectionView, drawableBackgroundColorSelectionViewV3Color003562SelectionViewV3ColorDBF4FFSelectionViewTransparent, 0, 0, false, false, 0, 0f, false, 4f, true, false, false, false, false);
        }
    }
}
