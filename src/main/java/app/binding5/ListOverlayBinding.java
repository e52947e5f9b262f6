package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import java.util.List;
import app.reward.CouponListViewModel;
import adapter.WalletCouponAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that ErrorReloadOverlayBindingImpl binds; ErrorReloadOverlayBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ListOverlayBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected WalletCouponAdapter mAdapter;

    @Nullable
    protected CouponListViewModel mViewModel;

    @Nullable
    protected List<CouponListViewModel.CouponGiftItem> mList;

    protected ListOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(@Nullable WalletCouponAdapter adapter);

    @Nullable
    public WalletCouponAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setViewModel(@Nullable CouponListViewModel viewModel);

    @Nullable
    public CouponListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setList(@Nullable List<CouponListViewModel.CouponGiftItem> list);

    @Nullable
    public List<CouponListViewModel.CouponGiftItem> getList() {
        return mList;
    }

    @NonNull
    public static ListOverlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListOverlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates the wallet tab layout (overlay root around one RecyclerView).
        return ViewDataBinding.<ListOverlayBinding>inflateInternal(inflater, R.layout.fragment_ls_tml_wallet_tab, parent, attachToParent, component);
    }

}
