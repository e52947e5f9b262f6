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
import wallet.rewards.CouponListAdapter;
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
    protected CouponListAdapter mAdapter;

    @Nullable
    protected CouponListViewModel mViewModel;

    @Nullable
    protected List<CouponListViewModel.CouponGiftItem> mList;

    protected ListOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(@Nullable CouponListAdapter adapter);

    @Nullable
    public CouponListAdapter getAdapter() {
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

}
