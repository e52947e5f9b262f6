/*
 * Base binding for a layout whose only exposed view is a frame container; a subclass constructor
 * passes it in together with the local field count.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameOnlyBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameContainer;

  protected FrameOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
  }

}
