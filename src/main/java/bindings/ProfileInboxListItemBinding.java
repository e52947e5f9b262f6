package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;

/**
 * Binds v3_cell_profile_inbox_list_item: one inbox row; the swipe layout holds the action behind the row
 * (child 0) and the row itself (child 1). The message variable sets the title.
 */
public class ProfileInboxListItemBinding extends app.binding8.ProfileInboxItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leadingIcon, 1);
        sViewsWithIds.put(R.id.trailingIcon, 2);
        sViewsWithIds.put(R.id.contentContainer, 3);
        sViewsWithIds.put(R.id.swipeActionContainer, 4);
        sViewsWithIds.put(R.id.relativeTime, 5);
        sViewsWithIds.put(R.id.titleText, 6);
    }

    private long mDirtyFlags = -1L;

    public ProfileInboxListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProfileInboxListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout) bindings[0]
                , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView) bindings[5]
                , (android.widget.TextView) bindings[6]);
        this.swipeLayout.setTag(null);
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
    public void setMessage(@Nullable LSCRMGetInboxListResponse.MessageList message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The row's title is the message's title. */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, message != null ? message.inboxMessageTitle : null);
        }
    }
}
