/*
 * Holds the app bar widget and its frame container as final fields for a layout, passing
 * construction arguments on to the data-binding base class.
 */
package binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AppBarBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * The subclass supplies views it has already found in the inflated tree.
   */
  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.rootLayout = rootLayout;
  }
}
