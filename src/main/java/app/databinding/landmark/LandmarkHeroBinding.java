/*
 * Holds the views of a landmark hero section: two buttons, the landmark image, the row containing
 * the buttons, and the name text. A concrete subclass locates them and passes them in by position.
 */
package app.databinding.landmark;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LandmarkHeroBinding extends ViewDataBinding {
  public final Button btnSetFrom;

  public final Button btnSetTo;

  public final ImageView ivLandmarkImage;

  public final LinearLayout llSetFromTo;

  public final TextView tvLandmarkName;

  /**
   * Arguments are assigned by position. The subclass passes slots 4, 5, 1, 3 and 2 in this order.
   */
  protected LandmarkHeroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSetFrom, Button btnSetTo, ImageView ivLandmarkImage, LinearLayout llSetFromTo,
      TextView tvLandmarkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetFrom = btnSetFrom;
    this.btnSetTo = btnSetTo;
    this.ivLandmarkImage = ivLandmarkImage;
    this.llSetFromTo = llSetFromTo;
    this.tvLandmarkName = tvLandmarkName;
  }
}
