/*
 * Abstract base for a mall list-item binding that holds the item's five views and a selected flag.
 * Subclasses pass in views taken from the inflated layout and implement setSelected to store the
 * flag and schedule a rebind.
 */
package app.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MallItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView mallNameText;

  @NonNull
  public final View highlightView;

  @NonNull
  public final TextView stationNameText;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Written by the subclass's setSelected and read when bindings execute.
   */
  protected boolean mSelected;

  protected MallItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView mallNameText, View highlightView, TextView stationNameText,
      ImageView checkIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.mallNameText = mallNameText;
    this.highlightView = highlightView;
    this.stationNameText = stationNameText;
    this.checkIcon = checkIcon;
  }

  public abstract void setSelected(boolean selected);
}
