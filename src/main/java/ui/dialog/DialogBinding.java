package ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.station.VisibilityIconBinding;

/**
 * Binding for v3_dialog_hr_station_filter (HrStationFilterDialog): close button, the search bar,
 * the transport selector (included sort widget), the station list and the search result panel.
 */
public abstract class DialogBinding extends ViewDataBinding {

    /** The search bar: its frame and its text field. */
    public static class SearchBar {
        public final View root;
        public final EditText searchEditText;

        public SearchBar(View root, EditText searchEditText) {
            this.root = root;
            this.searchEditText = searchEditText;
        }

        public View getRoot() {
            return root;
        }
    }

    /** The result panel shown while searching: its list, the no-result text and the progress. */
    public static class ResultLayout {
        public final View root;
        public final RecyclerView poiRecyclerView;
        public final View noResultView;
        public final View progressView;

        public ResultLayout(View root, RecyclerView poiRecyclerView, View noResultView, View progressView) {
            this.root = root;
            this.poiRecyclerView = poiRecyclerView;
            this.noResultView = noResultView;
            this.progressView = progressView;
        }

        public View getRoot() {
            return root;
        }
    }

    public final ImageView closeButton;
    public final SearchBar searchBar;
    public final VisibilityIconBinding transportSelector;
    public final RecyclerView hrRecyclerView;
    public final ResultLayout resultLayout;

    protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeButton, SearchBar searchBar, VisibilityIconBinding transportSelector,
            RecyclerView hrRecyclerView, ResultLayout resultLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.searchBar = searchBar;
        this.transportSelector = transportSelector;
        this.hrRecyclerView = hrRecyclerView;
        this.resultLayout = resultLayout;
    }
}
