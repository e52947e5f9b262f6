/*
 * Holds the views of a map search results screen, including a toolbar binding, a search box, a
 * RecyclerView, header and footer layouts and a progress container. Ten views and the toolbar
 * binding come in as constructor arguments. Two more, noResultOverlayLayout and searchEmpty, are
 * looked up by id under the root after the base constructor runs. This class declares no setter
 * for the MapSearchViewModel slot.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.MapSearchViewModel;
import app.databinding.ActionBarBinding;

public abstract class SearchResultsBinding extends ViewDataBinding {
    /**
     * Typed as a plain View because it is found by id rather than passed in.
     */
    public final android.view.View noResultOverlayLayout;
    public final android.view.View searchEmpty;
    public final TextView titleText;

    public final ActionBarBinding toolbar;

    public final LinearLayout headerLayout;

    public final FrameLayout contentContainer;

    public final RelativeLayout rootLayout;

    public final ImageView imageView;

    public final SearchBox searchBox;

    public final RecyclerView recyclerView;

    public final FrameLayout progressContainer;

    public final LinearLayout footerLayout;

    protected MapSearchViewModel mViewModel;

    protected SearchResultsBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount,
                                   ActionBarBinding toolbar,
                                   FrameLayout progressContainer,
                                   ImageView imageView,
                                   RelativeLayout rootLayout,
                                   SearchBox searchBox,
                                   LinearLayout headerLayout,
                                   FrameLayout contentContainer,
                                   RecyclerView recyclerView,
                                   LinearLayout footerLayout,
                                   TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById searches the tree under _root, so these two fields depend on the layout
        // containing those ids. When a view with that id is absent the field is null, and code
        // that uses it needs a null check.
        this.noResultOverlayLayout = _root.findViewById(com.fenbetec.mtrmobile.R.id.noResultOverlayLayout);
        this.searchEmpty = _root.findViewById(com.fenbetec.mtrmobile.R.id.searchEmpty);
        // The remaining views are stored from the arguments, whose order differs from the field
        // order.
        this.toolbar = toolbar;
        this.progressContainer = progressContainer;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.searchBox = searchBox;
        this.headerLayout = headerLayout;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
    }
}
