/*
 * Abstract binding for a panel with a container, a header, a close button, a title, an empty-state
 * area and a recycler view. It also has a route view model field.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.minolix.MinoLixRouteViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageButton closeButton;
    public final LinearLayout header;
    public final TextView titleText;
    public final RelativeLayout emptyState;
    public final RecyclerView recyclerView;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , ImageButton closeButton
        , LinearLayout header
        , TextView titleText
        , RelativeLayout emptyState
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.closeButton = closeButton;
        this.header = header;
        this.titleText = titleText;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
    }
    /**
     * No setter is declared here. The field is protected so that subclasses decide how it is set
     * and read; it is null until then.
     */
    protected MinoLixRouteViewModel viewModel;

}
