/*
 * Connects a fixed layout to typed view fields, with no variables and no observed data, so a
 * binding pass only clears a dirty flag. The public constructor finds 21 views through the
 * id-to-slot table and passes them, cast, to the base constructor in a fixed order. The private
 * constructor then tags the root and asks for a first pass. invalidateAll, hasPendingBindings and
 * executeBindings all share one flag word, guarded by the instance lock.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class BusListBinding extends BusListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivCloseButton, 3);
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.sv_main, 5);
        sViewsWithIds.put(R.id.mtr_bus_iv, 6);
        sViewsWithIds.put(R.id.mtr_bus_tv_zh, 7);
        sViewsWithIds.put(R.id.mtr_bus_tv_en, 8);
        sViewsWithIds.put(R.id.kowloon_bus_iv, 9);
        sViewsWithIds.put(R.id.kowloon_bus_tv_zh, 10);
        sViewsWithIds.put(R.id.kowloon_bus_tv, 11);
        sViewsWithIds.put(R.id.citybus_iv, 12);
        sViewsWithIds.put(R.id.citybus_tv_zh, 13);
        sViewsWithIds.put(R.id.citybus_tv, 14);
        sViewsWithIds.put(R.id.new_lantao_bus_iv, 15);
        sViewsWithIds.put(R.id.new_lantao_bus_tv_zh, 16);
        sViewsWithIds.put(R.id.mtr_bus_iv_zh8, 17);
        sViewsWithIds.put(R.id.green_minibus_iv, 18);
        sViewsWithIds.put(R.id.green_minibus_tv_zh, 19);
        sViewsWithIds.put(R.id.green_minibus_tv, 20);
    }

    // dirty flags of the bindings still to be executed
    private long mUnboundDirtyFlags = 0xffffffffffffffffL;

    public BusListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the slot array: the root in slot 0 plus the 20 views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BusListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says there are no observed fields, which fits onFieldChange returning false for
        // every slot. Each cast index selects the view whose id maps to it in sViewsWithIds; for
        // example, bindings[3] is ivCloseButton and bindings[1] is llHeader. The cast order has to
        // match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.lihang.ShadowLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The root view's tag is cleared once mapBindings has found the views. setRootTag then
        // tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first invalidateAll replaces the all-ones start value with 0x1 and requests a
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, because no view has a bound value. Any non-zero value
                // keeps hasPendingBindings returning true.
                mUnboundDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use when
            // they write them.
            if (mUnboundDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view is written. After this,
            // hasPendingBindings returns false until invalidateAll runs again.
            mUnboundDirtyFlags = 0;
        }
    }
}
