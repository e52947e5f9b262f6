package pagebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds activity_ls_profile_inbox (root tag layout/activity_ls_profile_inbox_0): the views are found by id; the layout has no
 * expressions, so the variables are only kept and a pass clears the dirty flag.
 */
public class ProfileInboxBindingImpl extends ProfileInboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inbox_list, 1);
        sViewsWithIds.put(R.id.inbox_ad_container, 2);
        sViewsWithIds.put(R.id.inbox_app_bar_back, 3);
        sViewsWithIds.put(R.id.inbox_app_bar_title, 4);
    }

    private long mDirtyFlags = -1L;

    public ProfileInboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProfileInboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , new AppBar((android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4]));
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
    public void setInboxAdapter(@Nullable profile.InboxAdapter inboxAdapter) {
        this.mInboxAdapter = inboxAdapter;
        inboxList.setAdapter(inboxAdapter);
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel4.InboxViewModel viewModel) {
        this.mViewModel = viewModel;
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
