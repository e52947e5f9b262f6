/*
 * Exposes the cover image view and title text view of a cover layout to callers; a concrete
 * subclass fills them in from the inflated tree.
 */
package app.binding.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CoverBindingBase extends ViewDataBinding {
  public final ImageView coverV;

  public final TextView titleV;

  protected CoverBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverV, TextView titleV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverV = coverV;
    this.titleV = titleV;
  }
}
