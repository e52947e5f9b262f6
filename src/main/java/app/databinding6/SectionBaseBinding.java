/*
 * Abstract holder for a layout with an included action bar binding, an icon, a container relative
 * layout and a recycler view, which a subclass supplies once through the constructor.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButtonBarBinding actionBarBinding;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
   * tracks; the four views are stored as given.
   */
  protected SectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButtonBarBinding actionBarBinding, ImageView iconView, RelativeLayout containerLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarBinding = actionBarBinding;
    this.iconView = iconView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
  }
}
