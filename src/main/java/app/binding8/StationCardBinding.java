/*
 * Holds a message text between two included bindings, a SearchResultsBinding header and a
 * VisibilityIconBinding action view, with no variables. The constructor only stores them in the
 * order header, message, action.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StationCardBinding extends ViewDataBinding {
  // views
  @NonNull
  public final app.binding.station.VisibilityIconBinding actionView;
  @NonNull
  public final app.binding.station.SearchResultsBinding headerView;
  @NonNull
  public final android.widget.TextView messageText;

  protected StationCardBinding(Object bindingComponent, View root_, int localFieldCount
    , app.binding.station.SearchResultsBinding headerView
    , android.widget.TextView messageText
    , app.binding.station.VisibilityIconBinding actionView
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.actionView = actionView;
    this.headerView = headerView;
    this.messageText = messageText;
  }

}
