package app.binding.mall;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

/**
 * Binds the layout cell_ls_bookmark_mall_promotion_list_item to the views of BookmarkPromotionListItemBinding: the views come from their
 * binding_N tags; the layout has no expressions of its own, so a pass only clears the dirty flag.
 */
public class CellLsBookmarkMallPromotionListItemBinding extends app.binding.main.BookmarkPromotionListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public CellLsBookmarkMallPromotionListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CellLsBookmarkMallPromotionListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (LSImageViewWithBorder) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (SwipeRevealLayout) bindings[5]
            , (TextView) bindings[6]);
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
    public void setOffer(@Nullable MTRMallOffer offer) {
        this.offer = offer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
