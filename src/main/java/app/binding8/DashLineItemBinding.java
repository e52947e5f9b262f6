/*
 * Abstract view binding that exposes a dashed-line widget and an icon image from its root; it
 * declares no data variable, so it only supplies view references.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSDashLine;

public abstract class DashLineItemBinding extends ViewDataBinding {
  public final LSDashLine dashLine;

  public final ImageView iconImage;

  protected DashLineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSDashLine dashLine, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashLine = dashLine;
    this.iconImage = iconImage;
  }
}
