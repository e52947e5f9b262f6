/*
 * Holds the header include and RecyclerView of a list layout, plus two bindable variables: a
 * CarbonRewardAdapter item and a CarbonHistoryViewModel. Subclasses supply the views through the
 * constructor and decide what setViewModel does with the model.
 */
package app.carbon.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.carbon2.CarbonHistoryViewModel;
import app.carbon3.CarbonRewardAdapter;
import app.binding8.FrameImageBinding;

public abstract class BaseCarbonListBinding extends ViewDataBinding {
    public final FrameImageBinding carbonHeader;
    /**
     * Both variables are written only by subclass setters reached from setVariable.
     */
    protected CarbonRewardAdapter mItem;
    protected CarbonHistoryViewModel mViewModel;
    public final RecyclerView recyclerView;

    public abstract void setViewModel(CarbonHistoryViewModel viewModel);

    protected BaseCarbonListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameImageBinding carbonHeader, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carbonHeader = carbonHeader;
        this.recyclerView = recyclerView;
    }
}
