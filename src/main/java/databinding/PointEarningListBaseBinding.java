/*
 * Declares the views and variables for a point earning list screen: an app bar, a content
 * LinearLayout and a RecyclerView. It also holds a mall shop view model and a section adapter,
 * whose setters a subclass provides.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.binding.PointEarningSectionAdapter;
import app.lifestyle.viewmodel2.MallShopViewModel;

public abstract class PointEarningListBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    // variables
    protected MallShopViewModel mViewModel;

    protected PointEarningSectionAdapter mPointEarningModel;
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;



    /**
     * Stores the three views; localFieldCount is forwarded unchanged and must cover every LiveData
     * slot a subclass registers.
     */
    protected PointEarningListBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
        @NonNull com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar,
        @NonNull LinearLayout contentLayout,
        @NonNull RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable MallShopViewModel viewModel);

    public abstract void setPointEarningModel(@Nullable PointEarningSectionAdapter pointEarningModel);
}
