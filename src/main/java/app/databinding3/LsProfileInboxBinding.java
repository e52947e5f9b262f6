package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel4.InboxViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;

import java.util.List;

import profile.InboxAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout activity_ls_profile_inbox: the views come from their
 * binding_N tags; the layout has no expressions of its own, so a pass only clears the dirty flag.
 */
public class LsProfileInboxBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    /** The inbox page's views, found by id: app bar (back button, title), message list, banner ad slot. */
    public final AppBar appBar;
    public final RecyclerView inboxList;
    public final ViewGroup adContainer;
    protected InboxAdapter mInboxAdapter;
    protected InboxViewModel mViewModel;

    public static final class AppBar {
        public final View btnBack;
        public final TextView tvTitle;

        AppBar(View root) {
            this.btnBack = root.findViewById(R.id.btnBack);
            this.tvTitle = root.findViewById(R.id.tvTitle);
        }
    }

    public LsProfileInboxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LsProfileInboxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.appBar = new AppBar(root);
        this.inboxList = root.findViewById(R.id.inboxList);
        this.adContainer = root.findViewById(R.id.adContainer);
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

    /** The list's adapter; the view model's inboxMessages fill it. */
    public void setInboxAdapter(@Nullable InboxAdapter inboxAdapter) {
        this.mInboxAdapter = inboxAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable InboxViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0: the view model's inboxMessages changed.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        LiveData messages = mViewModel != null ? mViewModel.inboxMessages : null;
        updateLiveDataRegistration(0, messages);
        List items = messages != null ? (List) messages.getValue() : null;
        if (inboxList != null) {
            BindingAdapter.setAdapter(inboxList, mInboxAdapter, items);
        }
    }
}
