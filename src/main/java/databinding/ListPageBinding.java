package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the point-earning list page binding (PointEarningBindingImpl): app bar and list; variables
 * pageViewModel and listViewModel.
 */
public abstract class ListPageBinding extends ViewDataBinding {
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Nullable
    protected app.search.binding.BannerBinderAdapter mPageViewModel;

    @Nullable
    protected app.lifestyle.viewmodel2.LatestPromotionViewModel mListViewModel;

    protected ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setPageViewModel(@Nullable app.search.binding.BannerBinderAdapter mPageViewModel);

    @Nullable
    public app.search.binding.BannerBinderAdapter getPageViewModel() {
        return mPageViewModel;
    }

    public abstract void setListViewModel(@Nullable app.lifestyle.viewmodel2.LatestPromotionViewModel mListViewModel);

    @Nullable
    public app.lifestyle.viewmodel2.LatestPromotionViewModel getListViewModel() {
        return mListViewModel;
    }
}
