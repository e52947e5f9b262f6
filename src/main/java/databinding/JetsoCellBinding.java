/*
 * Abstract binding for a cell with a container, a pager, a title and a subtitle, fed by a
 * JetsoOfferSection. The static inflate methods inflate R.layout.view_ls_jetso_cell and return its
 * binding, while the subclass defines how setViewModel refreshes the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;

import app.model.loyalty.JetsoOfferSection;

public abstract class JetsoCellBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ViewPager pager;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * The subclass reads this field when binding; setViewModel assigns it.
     */
    protected JetsoOfferSection viewModel;

    protected JetsoCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , ViewPager pager
        , TextView titleView
        , TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.pager = pager;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setViewModel(JetsoOfferSection viewModel);

    /**
     * Uses the default binding component, so callers that do not supply one get the global
     * default.
     */
    public static JetsoCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static JetsoCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes that the binding created for view_ls_jetso_cell is a JetsoCellBinding;
        // the views are attached to root only when attachToRoot is true.
        return (JetsoCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ls_jetso_cell, root, attachToRoot, bindingComponent);
    }
}
