/*
 * Holds the views of a search screen as final fields set once in the constructor: header bar,
 * search box, result and suggestion lists, and empty, loading and error containers. It also has a
 * view-model variable that a concrete subclass binds through setViewModel. The class does no
 * binding work itself. ViewDataBinding receives the binding component, root view and count of
 * observed fields, and every other constructor argument is stored in the field of the same name.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TicketHeaderView;
import app.ticketpurchase.SearchViewModel;

import com.fenbetec.mtrmobile.common.widget.SearchBox;

public abstract class SearchResultsBinding extends ViewDataBinding {

    @NonNull
    public final TicketHeaderView appBar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final SearchBox searchBox;

    @NonNull
    public final FrameLayout resultsContainer;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final FrameLayout errorContainer;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView noResultsText;

    /**
     * Field for the view-model variable; as an object field it is null until assigned.
     */
    protected SearchViewModel mViewModel;

    protected SearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TicketHeaderView appBar, FrameLayout container, ImageView icon, LinearLayout contentLayout,
        ImageView closeIcon, RelativeLayout headerLayout, TextView titleText,
        RelativeLayout searchLayout, SearchBox searchBox, FrameLayout resultsContainer,
        RecyclerView resultsList, RecyclerView suggestionList, LinearLayout emptyLayout,
        FrameLayout loadingContainer, FrameLayout errorContainer, TextView subtitleText,
        TextView footerText, TextView noResultsText) {
        // The superclass is initialised first. The local field count passed here fixes how many
        // observable fields can be registered later.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.closeIcon = closeIcon;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.searchLayout = searchLayout;
        this.searchBox = searchBox;
        this.resultsContainer = resultsContainer;
        this.resultsList = resultsList;
        this.suggestionList = suggestionList;
        this.emptyLayout = emptyLayout;
        this.loadingContainer = loadingContainer;
        this.errorContainer = errorContainer;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.noResultsText = noResultsText;
    }

    /**
     * Abstract, so each layout variant supplies its own handling of the view model; the annotation
     * allows null.
     */
    public abstract void setViewModel(@Nullable SearchViewModel viewModel);
}
