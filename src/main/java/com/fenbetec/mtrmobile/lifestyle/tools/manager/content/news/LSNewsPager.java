/*
 * Pages member news into a LiveData of LSNewsPagerResource snapshots. A factory either wraps a
 * fixed list, copies a LiveData of CMS news once it succeeds, or keeps a GetPageFunction and
 * starts the first load. load and loadNearby ask fetchPage for the page at cursor and add the
 * result as a mediator source, which is removed when it answers. On success cursor advances and
 * the page is appended through LSNewsPagerResource.success; on failure the value goes through
 * LSNewsPagerResource.error. isLoading blocks overlapping loads and a cursor of NO_MORE_RESULTS
 * stops paging; load also saves the pager to NewsPagerCache under state, while loadNearby updates
 * each item's news status instead.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.cache2.NewsPagerCache;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;

import java.util.ArrayList;
import java.util.List;

public class LSNewsPager extends MediatorLiveData<LSNewsPagerResource> {

  public interface GetPageFunction {
    ResourceLiveData2<List<MemberNews>> getPage(MemberContentApi manager, int page);
  }

  private final MemberContentApi manager = MemberContentApi.getInstance();

  /**
   * Page number handed to the fetcher; it starts at 1 and becomes NO_MORE_RESULTS (-1) after a
   * short page.
   */
  public int cursor = 1;
  public boolean isLoading = false;

  private final GetPageFunction fetcher;

  private final String state;

  /**
   * nextSkip holds the next page number, or NO_MORE_RESULTS when the fetched page was the last.
   */
  public static class FetchPageResult<T> {
    public static final int NO_MORE_RESULTS = -1;
    public final List<T> results;
    public final int nextSkip;

    FetchPageResult(List<T> results, int nextSkip) {
      this.results = results;
      this.nextSkip = nextSkip;
    }
  }

  /**
   * Wraps a page request so its list becomes a FetchPageResult; e.g. at offset 3, a page of 10
   * items gives nextSkip 4, while a page of 7 gives NO_MORE_RESULTS.
   */
  private ResourceLiveData2<FetchPageResult<MemberNews>> fetchPage(
      GetPageFunction fetcher, int offset) {
    ResourceLiveData2<FetchPageResult<MemberNews>> liveResources =
        new ResourceLiveData2<FetchPageResult<MemberNews>>();
    liveResources.observeData(
        fetcher.getPage(manager, offset),
        r -> {
          // Unchecked cast of the callback value to the page list.
          List<MemberNews> result = (List<MemberNews>) r;
          // A page shorter than 10 items is treated as the last page.
          if (result.size() < 10) {
            liveResources.setResource(
                Resource2.success(
                    new FetchPageResult<>(result, FetchPageResult.NO_MORE_RESULTS)));
          } else {
            liveResources.setResource(
                Resource2.success(new FetchPageResult<>(result, offset + 1)));
          }
        });
    return liveResources;
  }

  /**
   * False while a request is in flight or after the last page has arrived.
   */
  public boolean canLoad() {
    return !isLoading && cursor != FetchPageResult.NO_MORE_RESULTS;
  }

  public void load() {
    // A pager built from a fixed list has a null fetcher, so load does nothing for it.
    if (!canLoad() || fetcher == null) return;

    // loading keeps the shown results as LOADING_MORE, unless the previous value is null or
    // INITIAL_ERROR, in which case the value restarts empty as INITIAL_LOADING.
    setValue(LSNewsPagerResource.loading(getValue()));

    isLoading = true;

    ResourceLiveData2<FetchPageResult<MemberNews>> liveResources =
        fetchPage(fetcher, cursor);

    // Only the first non-null value from the request is handled; removing the source right away
    // means later emissions from it are ignored.
    addSource(liveResources, res -> {
      Resource2<FetchPageResult<MemberNews>> result = res;
      if (result == null) return;

      removeSource(liveResources);

      isLoading = false;

      if (result.status == Resource2.Status.SUCCESS
          && result.data != null) {
        // isLoading and cursor are updated before setValue, so an observer that reacts to the new
        // value by calling load again sees canLoad in its final state.
        cursor = result.data.nextSkip;
        setValue(
            LSNewsPagerResource.success(
                getValue(),
                result.data.results,
                result.data.nextSkip != FetchPageResult.NO_MORE_RESULTS));

        // Saves this pager, keyed by state, after each successful page.
        NewsPagerCache.getInstance().saveCache(state, this);
      } else {
        setValue(LSNewsPagerResource.error(getValue(), result));
      }
    });
  }

  /**
   * Same flow as load, but without caching; each news item of a successful page is passed to
   * LSCMSContentTypeManager.updateNewsStatusFromNews.
   */
  public void loadNearby() {
    if (!canLoad() || fetcher == null) return;

    setValue(LSNewsPagerResource.loading(getValue()));

    isLoading = true;

    ResourceLiveData2<FetchPageResult<MemberNews>> liveResources =
        fetchPage(fetcher, cursor);

    addSource(liveResources, res -> {
      Resource2<FetchPageResult<MemberNews>> result = res;
      if (result == null) return;

      removeSource(liveResources);

      isLoading = false;

      if (result.status == Resource2.Status.SUCCESS
          && result.data != null) {
        cursor = result.data.nextSkip;
        setValue(
            LSNewsPagerResource.success(
                getValue(),
                result.data.results,
                result.data.nextSkip != FetchPageResult.NO_MORE_RESULTS));
                for (MemberNews news : result.data.results) {
                  LSCMSContentTypeManager.getInstance().updateNewsStatusFromNews(news);
                }
      } else {
        setValue(LSNewsPagerResource.error(getValue(), result));
      }
    });
  }

  /**
   * Builds a fetcher-less pager whose empty value is replaced once newsList emits a SUCCESS with
   * data; each News becomes a MemberNews keyed by its uid with the content attached. The observer
   * removes itself after that first success, so null, loading and error values keep it waiting and
   * later values are ignored.
   */
  public static LSNewsPager createPager(String state, LiveData newsList) {
    LSNewsPager pager = new LSNewsPager(state, new ArrayList<>());
    newsList.observeForever(new Observer() {
      @Override
      public void onChanged(Object data) {
        Resource2<List<News>> result = (Resource2<List<News>>) data;
        if (result != null &&
          result.status != Resource2.Status.LOADING &&
          result.status == Resource2.Status.SUCCESS &&
          result.data != null) {
            List<MemberNews> results = new ArrayList<>();
            for (News news : result.data) {
              MemberNews memNews = new MemberNews(news.uid);
              memNews.setNewsContent(news);
              results.add(memNews);
            }

            pager.setValue(LSNewsPagerResource.successFromCache(results));
            newsList.removeObserver(this);
        }
      }
    });
    return pager;
  }

  /**
   * Shows newsList as ALL_PAGES_LOADED; with no fetcher, load is a no-op.
   */
  public static LSNewsPager createPager(String state, List<MemberNews> newsList) {
    return new LSNewsPager(state, newsList);
  }

  /**
   * Starts paging right away from cursor 1.
   */
  public static LSNewsPager createPager(String state, List<MemberNews> newsList, GetPageFunction fetcher) {
    LSNewsPager pager = new LSNewsPager(state, newsList, fetcher);
    pager.load();
    return pager;
  }

  public static LSNewsPager createPagerNearby(String state, List<MemberNews> newsList, GetPageFunction fetcher) {
    LSNewsPager pager = new LSNewsPager(state, newsList, fetcher);
    pager.loadNearby();
    return pager;
  }

  public static LSNewsPager getPager(String state, GetPageFunction fetcher) {
    LSNewsPager pager = new LSNewsPager(state, fetcher);
    pager.load();
    return pager;
  }

  public boolean checkFetcherIsNull() {
    return fetcher == null;
  }

  /**
   * Sets an ALL_PAGES_LOADED value at once, so the pager has data before any observer attaches.
   */
  private LSNewsPager(String state, List<MemberNews> results) {
    this.state = state;
    this.fetcher = null;
    this.setValue(LSNewsPagerResource.successFromCache(results));
  }

  private LSNewsPager(String state, List<MemberNews> results, GetPageFunction fetcher) {
    this.state = state;
    this.fetcher = fetcher;
  }

  private LSNewsPager(String state, GetPageFunction fetcher) {
    this.state = state;
    this.fetcher = fetcher;
  }
}
