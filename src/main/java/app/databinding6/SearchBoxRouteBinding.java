/*
 * Abstract binding base for a route search screen that keeps ten references given by its subclass:
 * a nested action bar binding plus the search box, the leading icon, the result list and several
 * containers. The route search view model sits in a protected field with no setter here, so a
 * subclass owns how it is assigned and bound.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.RouteSearchViewModel3;

public abstract class SearchBoxRouteBinding extends ViewDataBinding {
    /**
     * This is a nested binding rather than a view. It has the same type that ExitInfoBinding nests
     * and forwards invalidation, pending checks and binding passes to.
     */
    public final ImageButtonBarBinding actionBarBinding;
    public final FrameLayout contentContainer;
    public final ImageView leadingIcon;
    public final RelativeLayout searchBarContainer;
    public final SearchBox searchBox;
    public final LinearLayout filterContainer;
    public final FrameLayout mapContainer;
    public final RecyclerView resultsList;
    public final LinearLayout footerContainer;
    public final TextView emptyText;

    protected RouteSearchViewModel3 viewModel;

    /**
     * Parameter order must match the concrete subclass's super call.
     */
    protected SearchBoxRouteBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButtonBarBinding actionBarBinding, FrameLayout contentContainer, ImageView leadingIcon, RelativeLayout searchBarContainer, SearchBox searchBox, LinearLayout filterContainer, FrameLayout mapContainer, RecyclerView resultsList, LinearLayout footerContainer, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarBinding = actionBarBinding;
        this.contentContainer = contentContainer;
        this.leadingIcon = leadingIcon;
        this.searchBarContainer = searchBarContainer;
        this.searchBox = searchBox;
        this.filterContainer = filterContainer;
        this.mapContainer = mapContainer;
        this.resultsList = resultsList;
        this.footerContainer = footerContainer;
        this.emptyText = emptyText;
    }

}
