/*
 * Snapshot of a news pager: its status, its accumulated results and the last error. The static
 * factories derive each snapshot from the previous one, keeping results through LOADING_MORE and
 * appending each new page. Every constructor except the list-only one keeps just ad entries and
 * news entries that have content.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;

import java.util.ArrayList;
import java.util.List;

public class LSNewsPagerResource {
  public final Status status;

  public enum Status {
    INITIAL_LOADING,
    INITIAL_ERROR,
    CAN_LOAD_MORE,
    LOADING_MORE,
    ALL_PAGES_LOADED
  }

  public final List<MemberNews> results;
  public Resource2 lastError;

  /**
   * True for states that carry results from a finished page, including LOADING_MORE, which keeps
   * them during a further load.
   */
  public boolean hadData() {
    return status == Status.CAN_LOAD_MORE ||
      status == Status.LOADING_MORE ||
      status == Status.ALL_PAGES_LOADED;
  }

  /**
   * True once a request has finished; INITIAL_LOADING and LOADING_MORE give false.
   */
  public boolean hadLoaded() {
    return status == Status.INITIAL_ERROR ||
      status == Status.CAN_LOAD_MORE ||
      status == Status.ALL_PAGES_LOADED;
  }

  public boolean hasMoreResults() {
    return status == Status.CAN_LOAD_MORE;
  }

  public boolean isLoadingMore() {
    return status == Status.LOADING_MORE;
  }

  /**
   * Clears the error so it is handled only once; the status is left unchanged.
   */
  public void consumeError() {
    lastError = null;
  }

  public static LSNewsPagerResource successFromCache(List<MemberNews> results) {
    return new LSNewsPagerResource(results);
  }

  /**
   * Past the first page, results are the previous list plus newPage; with no previous value or
   * INITIAL_LOADING, newPage alone. E.g. 10 shown items and a 7-item last page give 17 items with
   * ALL_PAGES_LOADED, before filtering.
   */
  public static LSNewsPagerResource success(
      LSNewsPagerResource previous, List<MemberNews> newPage, boolean hasMore) {
    Status status = hasMore ? Status.CAN_LOAD_MORE : Status.ALL_PAGES_LOADED;
    if (previous != null && previous.status != Status.INITIAL_LOADING) {
      List<MemberNews> results = new ArrayList<>(previous.results.size() + newPage.size());
      results.addAll(previous.results);
      results.addAll(newPage);

      return new LSNewsPagerResource(status, results, null);
    } else {
      return new LSNewsPagerResource(status, newPage, null);
    }
  }

  /**
   * A null or INITIAL_ERROR previous value restarts empty as INITIAL_LOADING; otherwise the shown
   * results stay, marked LOADING_MORE.
   */
  public static LSNewsPagerResource loading(LSNewsPagerResource previous) {
    if (previous != null && previous.status != Status.INITIAL_ERROR) {
      return new LSNewsPagerResource(Status.LOADING_MORE, previous.results, null);
    } else {
      return new LSNewsPagerResource(Status.INITIAL_LOADING);
    }
  }

  /**
   * A failed further page drops back to CAN_LOAD_MORE with its results kept, so paging can be
   * retried; any other failure becomes INITIAL_ERROR with no results.
   */
  public static LSNewsPagerResource error(LSNewsPagerResource previous, Resource2 error) {
    if (previous != null && previous.status == Status.LOADING_MORE) {
      return new LSNewsPagerResource(Status.CAN_LOAD_MORE, previous.results, error);
    } else {
      return new LSNewsPagerResource(Status.INITIAL_ERROR, error);
    }
  }

  private LSNewsPagerResource(Status status) {
    this(status, new ArrayList<MemberNews>(0), null);
  }

  /**
   * Used for cached or fixed lists: the status is always ALL_PAGES_LOADED and the list is stored
   * as given, without filtering.
   */
  private LSNewsPagerResource(List<MemberNews> results) {
    this.status = Status.ALL_PAGES_LOADED;
    this.results = results;
    lastError = null;
  }

  private LSNewsPagerResource(Status status, Resource2 lastError) {
    this(status, new ArrayList<MemberNews>(0), lastError);
  }

  /**
   * Copies into a new list, so later changes to the caller's list do not show here; a "googlead"
   * entry is kept even without news content.
   */
  private LSNewsPagerResource(Status status, List<MemberNews> results, Resource2 lastError) {
    this.status = status;
    // Keep ad entries and news entries that have content.
    this.results = new ArrayList<>(results.size());
    for (MemberNews memNews : results) {
      if ("googlead".equals(memNews.contentTypeUID)) {
        this.results.add(memNews);
      } else if (memNews.getNewsContent() != null) {
        this.results.add(memNews);
      }
    }
    this.lastError = lastError;
  }
}
