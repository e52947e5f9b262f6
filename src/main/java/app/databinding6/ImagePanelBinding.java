/*
 * Holds typed references to a layout with front and back images, a LinearLayout container, and
 * left and right RelativeLayout panels. No variables are declared, so callers work with these
 * views directly, and ViewDataBinding handles the rest of the binding cycle.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePanelBinding extends ViewDataBinding {
  public final ImageView imageFront;

  public final ImageView imageBack;

  public final LinearLayout container;

  public final RelativeLayout leftPanel;

  public final RelativeLayout rightPanel;

  protected ImagePanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFront, ImageView imageBack, LinearLayout container, RelativeLayout leftPanel,
      RelativeLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFront = imageFront;
    this.imageBack = imageBack;
    this.container = container;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }
}
