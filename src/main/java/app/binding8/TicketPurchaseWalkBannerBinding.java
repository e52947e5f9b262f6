package app.binding8;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout v3_cell_ticket_purchase_jpath_walk_interchaneg_banner: the walk/interchange alert banner: shadow container, left icon, label and right arrow.
 */
public class TicketPurchaseWalkBannerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadow_container, 1);
        sViewsWithIds.put(R.id.icon_left, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.iv_right_view, 4);
    }

    @NonNull
    public final com.lihang.ShadowLayout shadowContainer;
    @NonNull
    public final android.widget.ImageView iconLeft;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.ImageView ivRightView;
    /** The top banner adapter reads the label and the shadow container under these names. */
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final com.lihang.ShadowLayout shadowLayout;

    private long mDirtyFlags = -1L;

    public TicketPurchaseWalkBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TicketPurchaseWalkBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.shadowContainer = (com.lihang.ShadowLayout) bindings[1];
        this.iconLeft = (android.widget.ImageView) bindings[2];
        this.label = (android.widget.TextView) bindings[3];
        this.ivRightView = (android.widget.ImageView) bindings[4];
        this.labelText = this.label;
        this.shadowLayout = this.shadowContainer;
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TicketPurchaseWalkBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketPurchaseWalkBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.v3_cell_ticket_purchase_jpath_walk_interchaneg_banner, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TicketPurchaseWalkBannerBinding bind(@NonNull View view) {
        return new TicketPurchaseWalkBannerBinding(DataBindingUtil.getDefaultComponent(), view);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
