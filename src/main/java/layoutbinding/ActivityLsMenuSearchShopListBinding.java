package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the shop search result page (activity_ls_menu_search_shop_list): the app bar, the title bar under it and the result list.
 */
public abstract class ActivityLsMenuSearchShopListBinding extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultList;

    @NonNull
    public final TitleBar titleBar;

    @Nullable
    protected app.station2.TripPlannerViewModel mViewModel;

    /** The views of the titleBar part of the layout. */
    public static class TitleBar {
        @NonNull
        public final android.widget.LinearLayout titleContainer;
        @NonNull
        public final android.widget.TextView titleText;

        public TitleBar(android.widget.LinearLayout titleContainer, android.widget.TextView titleText) {
            this.titleContainer = titleContainer;
            this.titleText = titleText;
        }

        /** The title bar itself (its container, which holds the title text). */
        public android.view.View getRoot() {
            return titleContainer;
        }
    }

    protected ActivityLsMenuSearchShopListBinding(Object bindingComponent, View root, int localFieldCount,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar,
            androidx.recyclerview.widget.RecyclerView resultList,
            TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.resultList = resultList;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable app.station2.TripPlannerViewModel viewModel);

    @Nullable
    public app.station2.TripPlannerViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLsMenuSearchShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityLsMenuSearchShopListBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_menu_search_shop_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLsMenuSearchShopListBinding inflate(@NonNull LayoutInflater inflater) {
        return (ActivityLsMenuSearchShopListBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_menu_search_shop_list, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLsMenuSearchShopListBinding bind(@NonNull View view) {
        return (ActivityLsMenuSearchShopListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.activity_ls_menu_search_shop_list);
    }
}
