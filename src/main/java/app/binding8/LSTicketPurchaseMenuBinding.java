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
 * Binds the layout activity_ls_ticket_purchase_menu: the ticket purchase menu: alert banner pager and its tabs, the
 * menu list from the view model's tickMenu LiveData, promotions and the option checkbox.
 */
public class LSTicketPurchaseMenuBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_container, 1);
        sViewsWithIds.put(R.id.alert_banner, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.checkbox, 4);
        sViewsWithIds.put(R.id.ll_promotions, 5);
        sViewsWithIds.put(R.id.rv_promotions, 6);
        sViewsWithIds.put(R.id.ticket_menu_recycler, 7);
    }

    @NonNull
    public final android.widget.LinearLayout bannerContainer;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 alertBanner;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.CheckBox checkbox;
    @NonNull
    public final android.widget.LinearLayout llPromotions;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPromotions;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView ticketMenuRecycler;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseMenuViewModel mViewModel;
    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter mAdapter;

    private long mDirtyFlags = -1L;

    public LSTicketPurchaseMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LSTicketPurchaseMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.bannerContainer = (android.widget.LinearLayout) bindings[1];
        this.alertBanner = (androidx.viewpager2.widget.ViewPager2) bindings[2];
        this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[3];
        this.checkbox = (android.widget.CheckBox) bindings[4];
        this.llPromotions = (android.widget.LinearLayout) bindings[5];
        this.rvPromotions = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.ticketMenuRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LSTicketPurchaseMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LSTicketPurchaseMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_ls_ticket_purchase_menu, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LSTicketPurchaseMenuBinding bind(@NonNull View view) {
        return new LSTicketPurchaseMenuBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseMenuViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseMenuViewModel getViewModel() {
        return mViewModel;
    }

    public void setAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter getAdapter() {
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
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu>> tickMenu =
                mViewModel == null ? null : mViewModel.tickMenu;
        updateLiveDataRegistration(0, tickMenu);
        com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter.setTickMenuData(ticketMenuRecycler, mAdapter,
                tickMenu == null ? null : tickMenu.getValue());
    }
}
