/*
 * Generic snapshot of a paged list, with the same five statuses and factory rules as the news
 * pager resource, but results are stored without filtering. success appends to the previous
 * results once past INITIAL_LOADING, and loading keeps results as LOADING_MORE. error returns a
 * failed further page to CAN_LOAD_MORE so paging can resume.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;

import java.util.ArrayList;
import java.util.List;

public class LSCMSPagedResource<T> {
  public final Status status;

  public enum Status {
    INITIAL_LOADING,
    INITIAL_ERROR,
    CAN_LOAD_MORE,
    LOADING_MORE,
    ALL_PAGES_LOADED
  }

  public final List<T> results;
  public Resource2 lastError;

  public boolean hasMoreResults() {
    return status == Status.CAN_LOAD_MORE;
  }

  public boolean isLoadingMore() {
    return status == Status.LOADING_MORE;
  }

  public void consumeError() {
    lastError = null;
  }

  /**
   * E.g. a previous CAN_LOAD_MORE value with 20 items plus a 10-item page with hasMore gives 30
   * items as CAN_LOAD_MORE; after INITIAL_LOADING the 10 items stand alone.
   */
  public static <T> LSCMSPagedResource<T> success(
      LSCMSPagedResource<T> previous, List<T> newPage, boolean hasMore) {
    Status status = hasMore ? Status.CAN_LOAD_MORE : Status.ALL_PAGES_LOADED;
    if (previous != null && previous.status != Status.INITIAL_LOADING) {
      List<T> results = new ArrayList<>(previous.results.size() + newPage.size());
      results.addAll(previous.results);
      results.addAll(newPage);

      return new LSCMSPagedResource<>(status, results, null);
    } else {
      return new LSCMSPagedResource<>(status, newPage, null);
    }
  }

  /**
   * A previous INITIAL_ERROR restarts from an empty INITIAL_LOADING instead of keeping results.
   */
  public static <T> LSCMSPagedResource<T> loading(LSCMSPagedResource<T> previous) {
    if (previous != null && previous.status != Status.INITIAL_ERROR) {
      return new LSCMSPagedResource<>(Status.LOADING_MORE, previous.results, null);
    } else {
      return new LSCMSPagedResource<>(Status.INITIAL_LOADING);
    }
  }

  /**
   * lastError holds the whole failed Resource2 until consumeError clears it.
   */
  public static <T> LSCMSPagedResource<T> error(LSCMSPagedResource<T> previous, Resource2 error) {
    if (previous != null && previous.status == Status.LOADING_MORE) {
      return new LSCMSPagedResource<>(Status.CAN_LOAD_MORE, previous.results, error);
    } else {
      return new LSCMSPagedResource<>(Status.INITIAL_ERROR, error);
    }
  }

  private LSCMSPagedResource(Status status) {
    this(status, new ArrayList<T>(0), null);
  }

  private LSCMSPagedResource(Status status, Resource2 lastError) {
    this(status, new ArrayList<T>(0), lastError);
  }

  /**
   * The list is stored without copying, so in the first-page case of success newPage itself
   * becomes results.
   */
  private LSCMSPagedResource(Status status, List<T> results, Resource2 lastError) {
    this.status = status;
    this.results = results;
    this.lastError = lastError;
  }
}
