/*
 * Lists bookmarked news items and removes each one as soon as its bookmark is cleared. setItems
 * hands the list to the base adapter, then subscribes once to a live bookmark status for each news
 * item, tied to the fragment's lifecycle. When a status turns NOT_BOOKMARKED, that item is removed
 * from the base's items and the whole list redraws.
 */
package app.bookmark.history;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.bookmarks.view.ui.LSBookmarkFeedsFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.NewsFeedViewHolder;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;

import java.util.List;
import java.util.WeakHashMap;

public class BookmarkNewsAdapter extends MultiBindingAdapter<MemberNews> {

    private LSBookmarkFeedsFragment fragment;
    /**
     * Keyed by the status LiveData, so each status stream gets at most one observer. Weak keys let
     * an entry drop out once nothing else holds that LiveData.
     */
    private final WeakHashMap<LiveData<LSCMSContentTypeManager.BookmarkStatus>, Observer<LSCMSContentTypeManager.BookmarkStatus>> liveStatusObservers = new WeakHashMap<>();

    public BookmarkNewsAdapter(LSBookmarkFeedsFragment fragment) {
        this.fragment = fragment;
        addItemBinder(new NewsFeedViewHolder(false, true));
    }

    @Override
    protected void setItems(List<? extends MemberNews> newItems) {
        // The base list is set first because LiveData.observe can deliver the current status
        // straight away while the fragment is active, and the removal must find the item in items.
        super.setItems(newItems);
        if (newItems != null) {
            for (MemberNews newsFeed : newItems) {
                if (newsFeed != null) {
                    observeBookmarkStatus(newsFeed);
                }
            }
        }
    }

    private void observeBookmarkStatus(final MemberNews newsFeed) {
        News newsContent = newsFeed.getNewsContent();
        if (newsContent != null) {
            LiveData<LSCMSContentTypeManager.BookmarkStatus> liveBookmarkStatus = LSCMSContentTypeManager.getLiveBookmarkStatus(newsContent);
            // A second setItems with the same news reuses the existing observer. That observer
            // still refers to the MemberNews object it was created with.
            if (liveStatusObservers.get(liveBookmarkStatus) == null) {
                Observer<LSCMSContentTypeManager.BookmarkStatus> observer = status -> onBookmarkStatusChanged(newsFeed, status);
                liveBookmarkStatus.observe(fragment, observer);
                liveStatusObservers.put(liveBookmarkStatus, observer);
            }
        }
    }

    private void onBookmarkStatusChanged(MemberNews newsFeed, LSCMSContentTypeManager.BookmarkStatus status) {
        if (status == LSCMSContentTypeManager.BookmarkStatus.NOT_BOOKMARKED) {
            // Removal uses equals against the captured MemberNews object.
            items.remove(newsFeed);
            notifyDataSetChanged();
        }
    }
}
