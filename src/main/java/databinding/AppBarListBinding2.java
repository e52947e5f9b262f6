/*
 * Abstract binding that holds an app bar and a recycler view plus two variables. Subclasses
 * implement the setters by storing into the protected fields and scheduling a rebind.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.search.binding.LifestyleRecyclerAdapter;
import app.lifestyle.viewmodel2.PointEarningOffersViewModel;

public abstract class AppBarListBinding2 extends ViewDataBinding {

    public final LSAppBar appBar;
    public final RecyclerView recyclerView;

    protected LifestyleRecyclerAdapter pageViewModel;
    protected PointEarningOffersViewModel stateViewModel;

    /**
     * _localFieldCount is the number of LiveData slots the subclass observes;
     * AppBarErrorListBinding passes 2.
     */
    protected AppBarListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
    }
    /**
     * Implementations are expected to store the value and mark it dirty, not bind views directly.
     */
    public abstract void setPageViewModel(LifestyleRecyclerAdapter pageViewModel);

    public abstract void setStateViewModel(PointEarningOffersViewModel stateViewModel);
}
