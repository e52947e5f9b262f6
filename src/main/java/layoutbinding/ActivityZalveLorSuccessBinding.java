package layoutbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.redemption.RewardsTabsHeaderBinding;
import com.fenbetec.mtrmobile.v3.ui.redemption.RewardsTabsHeaderBindingImpl;

/**
 * Binds the layout activity_ls_city_saver_success: the header (back button and title, the
 * included v3_layout_rewards_tabs_header) and the footer button. No expressions.
 */
public class ActivityZalveLorSuccessBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.footerView, 2);
    }

    @NonNull
    public final RewardsTabsHeaderBinding header;
    @NonNull
    public final LSFooterActionButton footerView;

    private long mDirtyFlags = -1L;

    public ActivityZalveLorSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityZalveLorSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.header = new RewardsTabsHeaderBindingImpl(bindingComponent, (View) bindings[1]);
        this.footerView = (LSFooterActionButton) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return header.hasPendingBindings();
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
        executeBindingsOn(header);
    }
}
