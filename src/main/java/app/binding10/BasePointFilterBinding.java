/*
 * Abstract binding for a filter screen that holds an app bar, a content layout, a scroll view and
 * two text views as public final fields, and keeps a FilterViewModel in a protected field.
 * Subclasses supply the views in the constructor and decide in setViewModel what assigning a model
 * triggers.
 */
package app.binding10;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.FilterViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class BasePointFilterBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    public final TextView subtitleText;
    public final TextView titleText;
    protected FilterViewModel mViewModel;

    protected BasePointFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LinearLayout contentLayout
        , ScrollView scrollView
        , TextView subtitleText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Implementations store the model in mViewModel; whether they also mark themselves dirty or
     * request a rebind is up to each subclass.
     */
    public abstract void setViewModel(FilterViewModel ViewModel);
}
