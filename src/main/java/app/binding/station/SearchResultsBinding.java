package app.binding.station;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed references to the search results views, so callers need no view lookups. Each field is
 * final and is set once in the constructor.
 */
public abstract class SearchResultsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noResultLayout;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Parameters are not in field order. Subclasses pass views by position, so two swapped
   * LinearLayouts would still compile.
   */
  protected SearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, LinearLayout noResultLayout, TextView tipText,
      LinearLayout titleLayout, RecyclerView searchRecyclerView, TextView noItemsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.noResultLayout = noResultLayout;
    this.tipText = tipText;
    this.titleLayout = titleLayout;
    this.searchRecyclerView = searchRecyclerView;
    this.noItemsText = noItemsText;
  }
}
