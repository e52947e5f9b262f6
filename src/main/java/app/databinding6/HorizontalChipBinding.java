/*
 * Base binding for a chip row: it holds an outer container, a horizontal scroll view, an icon and
 * an inner content layout. A subclass constructor supplies all four, and they stay fixed for the
 * life of the binding.
 */
package app.databinding6;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HorizontalChipBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout chipContainer;

  @NonNull
  public final HorizontalScrollView chipScroll;

  @NonNull
  public final ImageView chipIcon;

  @NonNull
  public final LinearLayout chipContent;

  protected HorizontalChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chipContainer, HorizontalScrollView chipScroll, ImageView chipIcon,
      LinearLayout chipContent) {
    // The view fields are final, so this constructor is the only place they are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.chipContainer = chipContainer;
    this.chipScroll = chipScroll;
    this.chipIcon = chipIcon;
    this.chipContent = chipContent;
  }

}
