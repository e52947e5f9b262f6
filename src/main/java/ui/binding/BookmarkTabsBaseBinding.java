/*
 * Holds the typed view references for the tabbed bookmark layout: two tab labels, a divider, two
 * ad containers, a RecyclerView list, two empty-state labels, a scroll view and top containers,
 * plus a slot for the bookmark view model. It matches the drag-list base binding except that the
 * list is a RecyclerView; a subclass supplies the found views through the protected constructor
 * and implements setViewModel.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.BookmarkViewModel;

public abstract class BookmarkTabsBaseBinding extends ViewDataBinding {
    public final TextView bookmarkTab;
    public final TextView historyTab;
    public final View divider;
    public final LinearLayout llAdsContainer;
    public final LinearLayout llAdsContainerEmpty;
    public final RecyclerView listView;
    public final TextView noBookmarkView;
    public final TextView noHistoryView;
    public final ScrollView scrollView;
    public final LinearLayout switchContainer;
    public final FrameLayout topContainer;
    /**
     * Set only through the subclass's setViewModel; the constructor leaves it null.
     */
    protected BookmarkViewModel viewModel;

    protected BookmarkTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bookmarkTab
        , TextView historyTab
        , View divider
        , LinearLayout llAdsContainer
        , LinearLayout llAdsContainerEmpty
        , RecyclerView listView
        , TextView noBookmarkView
        , TextView noHistoryView
        , ScrollView scrollView
        , LinearLayout switchContainer
        , FrameLayout topContainer
    ) {
        // The superclass is set up first with the observed-field count, which the shown subclass
        // passes as 0, before the view fields are filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkTab = bookmarkTab;
        this.historyTab = historyTab;
        this.divider = divider;
        this.llAdsContainer = llAdsContainer;
        this.llAdsContainerEmpty = llAdsContainerEmpty;
        this.listView = listView;
        this.noBookmarkView = noBookmarkView;
        this.noHistoryView = noHistoryView;
        this.scrollView = scrollView;
        this.switchContainer = switchContainer;
        this.topContainer = topContainer;
    }

    public abstract void setViewModel(BookmarkViewModel viewModel);

}
