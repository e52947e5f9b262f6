package app.binding.rewards;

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
 * Binds the layout v3_fragment_rewards_wallet: the rewards wallet page: tabs, pager, filter button and the login prompt.
 */
public class FragmentRewardsWalletBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wallet_content, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.filter_button, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.login_prompt, 5);
        sViewsWithIds.put(R.id.login_button, 6);
    }

    @NonNull
    public final android.widget.LinearLayout walletContent;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.ImageView filterButton;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final android.widget.LinearLayout loginPrompt;
    @NonNull
    public final android.widget.Button loginButton;

    @Nullable
    protected Object mViewModel;
    @Nullable
    protected androidx.viewpager.widget.PagerAdapter mAdapter;

    private long mDirtyFlags = -1L;

    public FragmentRewardsWalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentRewardsWalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.walletContent = (android.widget.LinearLayout) bindings[1];
        this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[2];
        this.filterButton = (android.widget.ImageView) bindings[3];
        this.viewPager = (androidx.viewpager.widget.ViewPager) bindings[4];
        this.loginPrompt = (android.widget.LinearLayout) bindings[5];
        this.loginButton = (android.widget.Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentRewardsWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRewardsWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.v3_fragment_rewards_wallet, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentRewardsWalletBinding bind(@NonNull View view) {
        return new FragmentRewardsWalletBinding(DataBindingUtil.getDefaultComponent(), view);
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

    public void setAdapter(@Nullable androidx.viewpager.widget.PagerAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public androidx.viewpager.widget.PagerAdapter getAdapter() {
        return mAdapter;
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
        if ((mAdapter != null) && (viewPager.getAdapter() != mAdapter)) {
            viewPager.setAdapter(mAdapter);
        }
    }
}
