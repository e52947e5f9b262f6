package layoutbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds activity_ls_mall_shop_detail (root tag layout/activity_ls_mall_shop_detail_0): the views are found by id; the layout has no
 * expressions, so the variables are only kept and a pass clears the dirty flag.
 */
public class ShopDetailBindingImpl extends ShopDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mall_shop_app_bar, 1);
        sViewsWithIds.put(R.id.mall_shop_name, 2);
        sViewsWithIds.put(R.id.mall_shop_place, 3);
        sViewsWithIds.put(R.id.mall_shop_hours, 4);
        sViewsWithIds.put(R.id.mall_shop_phone, 5);
        sViewsWithIds.put(R.id.mall_shop_call_button, 6);
        sViewsWithIds.put(R.id.mall_shop_floor_plan_button, 7);
        sViewsWithIds.put(R.id.mall_shop_floor_plan_layout, 8);
        sViewsWithIds.put(R.id.mall_shop_floor_plan_view, 9);
    }

    private long mDirtyFlags = -1L;

    public ShopDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ShopDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[7]
                , (android.widget.FrameLayout) bindings[8]
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2.PinView) bindings[9]);
        ((View) bindings[0]).setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setShop(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop shop) {
        this.mShop = shop;
        if (shop != null) {
            nameText.setText(shop.name);
            placeText.setText(android.text.TextUtils.join(" ", new String[]{shop.floor_name != null ? shop.floor_name : "", shop.unit_name != null ? shop.unit_name : ""}).trim());
            hoursText.setText(shop.opening_hours);
            phoneText.setText(shop.contact_no);
            callButton.setVisibility(android.text.TextUtils.isEmpty(shop.contact_no) ? View.GONE : View.VISIBLE);
            floorPlanButton.setVisibility(shop.floor_plan != null && shop.floor_plan.href != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
