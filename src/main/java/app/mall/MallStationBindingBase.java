/*
 * Holds the views of a mall-and-station card and the bookmark flag that a subclass turns into the
 * bookmark icon when its bindings run.
 */
package app.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MallStationBindingBase extends ViewDataBinding {
  public final ImageView covert;

  public final ImageView bookmarkIcon;

  public final TextView mallName;

  public final TextView stationName;

  /**
   * Current bookmark state; it stays false until setBookmarked is called, because a boolean field
   * starts false.
   */
  protected boolean mBookmarked;

  protected MallStationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView covert, ImageView bookmarkIcon, TextView mallName, TextView stationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.covert = covert;
    this.bookmarkIcon = bookmarkIcon;
    this.mallName = mallName;
    this.stationName = stationName;
  }

  public abstract void setBookmarked(boolean bookmarked);
}
