/*
 * Abstract base for a point-earning item binding: it holds four view references and the
 * PointEarningViewModel. The subclass finds the views and implements the setter.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class PointEarningItemBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final TextView actionView;
    /**
     * The bound page view model; the subclass reads its LiveData fields during binding.
     */
    protected app.lifestyle.viewmodel2.PointEarningViewModel mPageViewModel;
    protected PointEarningItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
        , ImageView iconView
        , TextView actionView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.actionView = actionView;
    }
    /**
     * Stores the view model and schedules a rebind of the icon, title and offers container.
     */
    public abstract void setPageViewModel(app.lifestyle.viewmodel2.PointEarningViewModel pageViewModel);
}
