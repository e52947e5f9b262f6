/*
 * Holds the views of a search-results screen for Android Data Binding: a title row, a tip text,
 * the result RecyclerView, a no-result panel with its text, and the root LinearLayout. The result
 * list, the no-result panel and the progress view are also stored under extra field names.
 */
package app.binding.station;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchResultsBinding extends ViewDataBinding {
    /**
     * Looked up by id after the super call, like progressView; either one is null when the layout
     * has no view with that id.
     */
    public final android.view.View searchContainer;
  @NonNull
  public final LinearLayout noResultView;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final LinearLayout searchResultTitleV;

  @NonNull
  public final LinearLayout rootLayout;

  /** The same views under the names other readers use. */
  @NonNull
  public final RecyclerView rvPoi;
  @NonNull
  public final RecyclerView poiRecyclerView;
  @NonNull
  public final LinearLayout viewNoResult;
  /** Shown while a search runs (id progressView); viewProgress is the same view. */
  public final android.view.View progressView;
  public final android.view.View viewProgress;

  protected SearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, LinearLayout noResultView, TextView tipView,
      LinearLayout searchResultTitleV, RecyclerView resultList, TextView noItemsText) {
    super(_bindingComponent, _root, _localFieldCount);
        this.searchContainer = _root.findViewById(com.fenbetec.mtrmobile.R.id.searchContainer);
    this.rootLayout = rootLayout;
    this.noResultView = noResultView;
    this.tipView = tipView;
    this.searchResultTitleV = searchResultTitleV;
    this.resultList = resultList;
    this.noItemsText = noItemsText;
    // The aliases hold the same references, so a change made through any one name shows under all
    // of them.
    this.rvPoi = resultList;
    this.poiRecyclerView = resultList;
    this.viewNoResult = noResultView;
    this.progressView = _root.findViewById(com.fenbetec.mtrmobile.R.id.progressView);
    this.viewProgress = this.progressView;
  }
}
