/*
 * Base binding exposing a single RecyclerView as a public final field. ListBindingImpl hands in
 * that view, which is also the layout root, with the component and root for ViewDataBinding.
 */
package app.home2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRecyclerView;

  protected AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
  }
}
