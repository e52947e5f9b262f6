/*
 * Holds a route search screen's container, a search box, and the bindings of included toolbar and
 * header layouts, plus a protected route search view model with no setter declared here.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.RouteSearchViewModel;

import app.databinding.landmark.HeaderBinding;

public abstract class SearchBoxBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final SearchBox searchBox;
    protected RouteSearchViewModel viewModel;
    /**
     * Nested binding of an included toolbar layout, not a view.
     */
    @NonNull
    public final ImageButtonBarBinding toolbar;


    /**
     * The header binding is the last argument, although its field is declared after the
     * constructor.
     */
    protected SearchBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButtonBarBinding toolbar, FrameLayout container, SearchBox searchBox, HeaderBinding header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.container = container;
        this.searchBox = searchBox;
        this.header = header;
    }

    /**
     * Final field declared after the constructor; the constructor still assigns it.
     */
    @NonNull
    public final HeaderBinding header;

}
