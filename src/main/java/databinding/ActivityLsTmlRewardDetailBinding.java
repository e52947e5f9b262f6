package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import viewmodel.LSTMLWalletRewardDetailViewModel;

/**
 * Binds activity_ls_tml_reward_detail (the reserved reward's header (back button, title) and the
 * footer button that starts the redemption). The views are found by id; a pass puts the gift's name in
 * the title, the page handles the rest.
 */
public class ActivityLsTmlRewardDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final Header toolbar;
    public final LSFooterActionButton footer;
    protected LSTMLWalletRewardDetailViewModel mViewModel;

    private long mDirtyFlags = -1L;

    /** The page's toolbar: back button and title. */
    public static final class Header {
        public final View backButton;
        public final TextView title;

        Header(View root) {
            this.backButton = root.findViewById(R.id.backButton);
            this.title = root.findViewById(R.id.title);
        }
    }

    public ActivityLsTmlRewardDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityLsTmlRewardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = new Header(root);
        this.footer = root.findViewById(R.id.footer);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable LSTMLWalletRewardDetailViewModel viewModel) {
        this.mViewModel = viewModel;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        if (mViewModel != null && mViewModel.gift != null) {
            toolbar.title.setText(mViewModel.gift.name);
        }
    }
}
