/*
 * Base binding that exposes one RecyclerView as a public final field. A subclass constructor finds
 * the view and hands it in together with the component, root and observable field count for
 * ViewDataBinding.
 */
package app.binding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractLoyaltyListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLoyaltyHomeItem;

  protected AbstractLoyaltyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLoyaltyHomeItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLoyaltyHomeItem = rvLoyaltyHomeItem;
  }
}
