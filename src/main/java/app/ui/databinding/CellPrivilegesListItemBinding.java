package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

import barcode.ViewBindings;
import bindingadapters.TextBindingAdapter;
import databinding.PrivilegeListItemBinding;

/**
 * The binding DataBinderMapperImpl builds for cell_privileges_list_item: the views come from their
 * binding_N tags; the promotion's image and name are bound, the pager adapter shows the overlays.
 * Bit 0x1 is the promotion variable, 0x2 a full rebind.
 */
public class CellPrivilegesListItemBinding extends PrivilegeListItemBinding {
    private long mDirtyFlags = -1L;

    public CellPrivilegesListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private CellPrivilegesListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[4],
                (LSImageViewWithBorder) bindings[1],
                (LinearLayout) bindings[3],
                (TextView) bindings[2]);
        for (int i = 0; i <= 4; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (131 == variableId) {
            setPrivilegePromotion((PrivilegePromotion) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPrivilegePromotion(@Nullable PrivilegePromotion privilegePromotion) {
        this.mPrivilegePromotion = privilegePromotion;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivilegePromotion promotion = mPrivilegePromotion;
        String name = null;
        String imageUrl = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (promotion != null) {
                name = promotion.name;
                imageUrl = promotion.getImageURL();
            }
            ViewBindings.loadImage(this.bannerImage, imageUrl);
            TextBindingAdapter.setText(this.detailsText, name);
        }
    }
}
