package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampHistoryAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import java.util.List;
import textbinding.TextBindingAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that LsRewardsStampHistoryBinding binds; LsRewardsStampHistoryBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseLsRewardsStampHistoryBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @Nullable
    protected LSRewardsStampHistoryAdapter adapter;

    @Nullable
    protected LSRewardsStampHistoryModel viewModel;

    @Nullable
    protected List<StampCardHistory> list;

    protected BaseLsRewardsStampHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
    }

    public abstract void setAdapter(@Nullable LSRewardsStampHistoryAdapter adapter);

    @Nullable
    public LSRewardsStampHistoryAdapter getAdapter() {
        return adapter;
    }

    public abstract void setViewModel(@Nullable LSRewardsStampHistoryModel viewModel);

    @Nullable
    public LSRewardsStampHistoryModel getViewModel() {
        return viewModel;
    }

    public abstract void setList(@Nullable List<StampCardHistory> list);

    @Nullable
    public List<StampCardHistory> getList() {
        return list;
    }

}
