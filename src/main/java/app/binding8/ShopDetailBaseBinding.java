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
 * Binds the layout v3_activity_zalve_lor_ride_record: a ride record: tap times, ticket and sales ids, stations.
 */
public class ShopDetailBaseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_row, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.contact_text, 3);
        sViewsWithIds.put(R.id.privilege_icon, 4);
        sViewsWithIds.put(R.id.evoucher_icon, 5);
        sViewsWithIds.put(R.id.shop_name_text, 6);
        sViewsWithIds.put(R.id.points_text, 7);
    }

    @NonNull
    public final android.widget.TextView contactRow;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView contactText;
    @NonNull
    public final android.widget.TextView privilegeIcon;
    @NonNull
    public final android.widget.TextView evoucherIcon;
    @NonNull
    public final android.widget.TextView shopNameText;
    @NonNull
    public final android.widget.TextView pointsText;

    @Nullable
    protected Object mViewModel;

    private long mDirtyFlags = -1L;

    public ShopDetailBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ShopDetailBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contactRow = (android.widget.TextView) bindings[1];
        this.nameText = (android.widget.TextView) bindings[2];
        this.contactText = (android.widget.TextView) bindings[3];
        this.privilegeIcon = (android.widget.TextView) bindings[4];
        this.evoucherIcon = (android.widget.TextView) bindings[5];
        this.shopNameText = (android.widget.TextView) bindings[6];
        this.pointsText = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ShopDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.v3_activity_zalve_lor_ride_record, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ShopDetailBaseBinding bind(@NonNull View view) {
        return new ShopDetailBaseBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getViewModel() {
        return mViewModel;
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
