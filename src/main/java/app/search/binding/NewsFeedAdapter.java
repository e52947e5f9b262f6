/*
 * Builds a news feed list with OblaLio messages first, one row per message, then the paged news
 * results, then a load-more row while more pages exist or are loading. The static bind methods
 * attach the adapter to a RecyclerView and record new pager and OblaLio data. Items are rebuilt
 * only when a stored reference actually changed, and the new list goes to the base adapter with a
 * diff callback that matches rows by message or content ids. The last built list is kept so that
 * tracking info can be read by adapter position.
 */
package app.search.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.NewsFeedAdViewHolder;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.NewsFeedViewHolder;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.OblaLioViewHolder;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPagerResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSOblaLioResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;

import app.ads.AdLoaderHelper;
import app.databinding6.LoadMoreBinding;
import java.util.Objects;
import ui.ViewUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsFeedAdapter extends MultiBindingAdapter<Object> {
    /**
     * The last accepted OblaLio list, compared by reference in updateOblaLio.
     */
    private List<LSCMSOblaLioResponse.OblaLio> oblaLio;
    private File file;
    /**
     * The flat list built by regenerateItems and read by getItemTrackInfo, so adapter positions
     * index straight into it.
     */
    private List<Object> items;
    /**
     * A sentinel whose identity marks the load-more row. The load-more binder matches it with ==,
     * and its hash code serves as that row's id.
     */
    private Object loadingMarker = new Object();
    /**
     * hasMoreResults and loadingMore are snapshots of the pager state taken in regenerateItems and
     * read when the load-more row binds.
     */
    private boolean hasMoreResults;
    private boolean loadingMore;
    private LSNewsPagerResource pagerResource = null;
    private LSHomeMenuFragment menuFragment;
    private final int layoutType;

    public NewsFeedAdapter(View.OnClickListener listener, LSHomeMenuFragment menuFragment, int layoutType) {
        this.layoutType = layoutType;
        this.menuFragment = menuFragment;
        addItemBinder(new OblaLioViewHolder());
        addItemBinder(new NewsFeedViewHolder(true, layoutType));
        addItemBinder(new NewsFeedAdViewHolder(layoutType));
        // This binder reads hasMoreResults and loadingMore at bind time, so regenerateItems must
        // update them before the new list is set.
        addItemBinder(new BindingItemBinder<LoadMoreBinding, Object>() {
            @Override
            protected void bind(LoadMoreBinding binding, Object item) {
                binding.setHasMore(hasMoreResults);
                binding.setLoading(loadingMore);
                ViewUtils.setClickListener(binding.loadMoreText, listener);
            }

            @Override
            protected boolean isBindable(Object item) {
                return loadingMarker == item;
            }

            @Override
            protected int getItemId(Object item) {
                return loadingMarker.hashCode();
            }

            @Override
            protected LoadMoreBinding getBinding(LayoutInflater layoutInflater, ViewGroup parent) {
                return LoadMoreBinding.inflate(layoutInflater, parent, false);
            }
        });
    }

    /**
     * Attaches the adapter if the RecyclerView holds a different one, including setting null when
     * a null adapter is passed. It rebuilds items only when the pager resource reference changed.
     */
    public static void bindPagerResource(RecyclerView recyclerView, NewsFeedAdapter newsFeedAdapter, LSNewsPagerResource pagerResource) {
        if (recyclerView.getAdapter() != newsFeedAdapter) {
            recyclerView.setAdapter(newsFeedAdapter);
        }
        if (newsFeedAdapter != null) {
            if (newsFeedAdapter.updatePagerResource(pagerResource)) {
                newsFeedAdapter.regenerateItems();
            }
        }
    }

    /**
     * Does the same attach step as bindPagerResource, and also records the OblaLio list and the
     * file.
     */
    public static void bindOblaLio(RecyclerView recyclerView
            , NewsFeedAdapter newsFeedAdapter
            , LSNewsPagerResource pagerResource
            , List<LSCMSOblaLioResponse.OblaLio> oblaLio
            , File file) {

        if (recyclerView.getAdapter() != newsFeedAdapter) {
            recyclerView.setAdapter(newsFeedAdapter);
        }
        if (newsFeedAdapter != null) {
            // Read before updateOblaLio replaces the list, so this reflects the previous
            // state.
            boolean hasOldOblaLio = newsFeedAdapter.oblaLio != null && newsFeedAdapter.oblaLio.size() > 0;
            // Each update is stored in its own variable, so all three run; an OR in one expression
            // would skip the later updates once one returned true.
            boolean pagerChanged = newsFeedAdapter.updatePagerResource(pagerResource);
            boolean trafficChanged = newsFeedAdapter.updateOblaLio(oblaLio);
            // A file change alone never triggers regeneration. A new file reaches OblaLio rows
            // only the next time the pager or the OblaLio list changes.
            newsFeedAdapter.updateFile(file);
            if (pagerChanged || trafficChanged) {
                newsFeedAdapter.regenerateItems();
            }

            // Traffic news appeared for the first time: bring it into view
            if (!hasOldOblaLio && trafficChanged) {
                // The scroll is posted to run 10 ms later on the view's message queue, not during
                // this call.
                recyclerView.postDelayed(() -> scrollToTop(recyclerView), 10);
            }
        }
    }

    /**
     * Compares by reference, so a different object with equal content still counts as a change,
     * and so does null replacing a non-null value.
     */
    private boolean updatePagerResource(LSNewsPagerResource pagerResource) {
        if (this.pagerResource == pagerResource) {
            return false;
        }
        this.pagerResource = pagerResource;
        return true;
    }

    private boolean updateFile(File file) {
        if (this.file == file) {
            return false;
        }
        this.file = file;
        return true;
    }

    /**
     * Returns false for the same reference or for null, so null never clears the stored list. A
     * non-null list is accepted unless both the old and new lists are empty. For example, old null
     * and new empty is accepted, while old empty and new empty is rejected.
     */
    private boolean updateOblaLio(List<LSCMSOblaLioResponse.OblaLio> oblaLio) {
        if (this.oblaLio == oblaLio) {
            return false;
        }

        if (oblaLio != null) {
            if (this.oblaLio == null || this.oblaLio.size() != 0 || oblaLio.size() != 0) {
                this.oblaLio = oblaLio;
                return true;
            }
        }
        return false;
    }

    private void regenerateItems() {
        // Capacity is sized per OblaLio entry, plus one for the marker, plus the results. For
        // example, 2 entries and 10 results give 13. Entries with several messages can grow the
        // list past this.
        List<Object> items = new ArrayList<>((oblaLio != null ? oblaLio.size() : 0) + 1 + (pagerResource != null ? pagerResource.results.size() : 0));
        if (oblaLio != null) {
            for (LSCMSOblaLioResponse.OblaLio tn : oblaLio) {
                // Each message of each entry becomes its own row, carrying the current file and
                // its parent entry.
                for (LSCMSOblaLioResponse.OblaLio.Message m : tn.messages) {
                    items.add(new OblaLioViewHolder.OblaLioItem(file, tn, m));
                }
            }
        }
        if (this.pagerResource != null) {
            items.addAll(pagerResource.results);
            // The marker row is appended only when the pager reports more results or a load in
            // progress.
            if (pagerResource.hasMoreResults() || pagerResource.isLoadingMore()) {
                items.add(loadingMarker);
            }
            // With no pager resource these flags keep their previous values, but no marker row is
            // added.
            hasMoreResults = pagerResource.hasMoreResults();
            loadingMore = pagerResource.isLoadingMore();
        }
        this.items = items;
        // The base adapter receives the new list plus a factory that builds a NewsDiffCallback
        // from the old and new lists.
        super.setItems(items, this::createDiffCallback);
    }

    /**
     * For an ad row, returns the cached native ad's call-to-action text paired with "googlead";
     * for any other news row, returns the content UID paired with "news". Returns null for
     * out-of-range positions, for OblaLio rows and the load-more marker, and for ads not found in
     * the cache.
     */
    public AbstractMap.SimpleEntry<String, String> getItemTrackInfo(int adapterPos) {
        AbstractMap.SimpleEntry<String, String> info = null;
        Object viewingItem = null;
        if (adapterPos >= 0 && adapterPos < items.size()) {
            viewingItem = items.get(adapterPos);
            if (viewingItem instanceof MemberNews) {
                MemberNews item = (MemberNews) viewingItem;
                if ("googlead".equals(item.contentTypeUID)) {
                    //Handle google ad tracking info
                    NativeAd nativeAd = AdLoaderHelper.getCachedAd(item.adKey);
                    if (nativeAd != null) {
                        info = new AbstractMap.SimpleEntry<>(nativeAd.getCallToAction(), "googlead");
                    }
                } else {
                    info = new AbstractMap.SimpleEntry<>(item.contentUID, "news");
                }
            }
        }

        return info;

    }

    private DiffUtil.Callback createDiffCallback(List oldItems, List newItems) {
        return new NewsDiffCallback(this, oldItems, newItems);
    }

    private static void scrollToTop(RecyclerView recyclerView) {
        recyclerView.scrollToPosition(0);
    }

    class NewsDiffCallback extends DiffUtil.Callback {
        final NewsFeedAdapter adapter;
        final List oldItems;
        final List newItems;

        NewsDiffCallback(NewsFeedAdapter adapter, List oldItems, List newItems) {
            this.adapter = adapter;
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();

        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // OblaLio rows match on message UID, and news rows match on both content type and
            // content UID. Map rows are never the same item, so they are always replaced. Anything
            // else, such as the shared load-more marker, falls back to equals.
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);
            if (oldItem instanceof OblaLioViewHolder.OblaLioItem
                    && newItem instanceof OblaLioViewHolder.OblaLioItem) {
                OblaLioViewHolder.OblaLioItem oldOblaLio = (OblaLioViewHolder.OblaLioItem) oldItem;
                OblaLioViewHolder.OblaLioItem newOblaLio = (OblaLioViewHolder.OblaLioItem) newItem;
                return Objects.equals(oldOblaLio.getMessageUid(), newOblaLio.getMessageUid());
            } else if (oldItem instanceof MemberNews && newItem instanceof MemberNews) {
                MemberNews oldNews = (MemberNews) oldItem;
                MemberNews newNews = (MemberNews) newItem;

                return Objects.equals(oldNews.contentTypeUID, newNews.contentTypeUID)
                        && Objects.equals(oldNews.contentUID, newNews.contentUID);
            } else if (oldItem instanceof Map && newItem instanceof Map) {
                return false;
            }

            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents use full equals, so an item that matches by id but differs under equals is
            // rebound in place rather than replaced.
            return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
        }
    }
}
