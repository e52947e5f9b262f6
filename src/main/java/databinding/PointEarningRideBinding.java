/*
 * Abstract base for the point-earning ride screen binding. It holds the app bar, bottom area,
 * content layout and recycler view, along with a recycler adapter and a PointEarningViewModel.
 * Static inflate methods create it from the activity_ls_point_earning_ride layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

@SuppressWarnings("all")
public abstract class PointEarningRideBinding extends ViewDataBinding {
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    public final RelativeLayout bottomView;
    public final LinearLayout contentLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * The recycler adapter, which executeBindings passes to the recycler together with the offer
     * list.
     */
    protected app.search.binding.PointEarningRecyclerAdapter mViewModel;
    protected app.lifestyle.viewmodel2.PointEarningViewModel mPageViewModel;
    protected PointEarningRideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , RelativeLayout bottomView
        , LinearLayout contentLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomView = bottomView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(app.search.binding.PointEarningRecyclerAdapter viewModel);
    public abstract void setPageViewModel(app.lifestyle.viewmodel2.PointEarningViewModel pageViewModel);
    /**
     * Inflates with the default binding component set through DataBindingUtil.
     */
    public static PointEarningRideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointEarningRideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding the framework creates for
        // it, cast to this type.
        return (PointEarningRideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_point_earning_ride, root, attachToRoot, component);
    }
}
