/*
 * Holds typed references to the two identified views of an app-bar layout, an LSAppBar and a
 * FrameLayout, which a concrete binding subclass supplies through the constructor.
 */
package app.databinding.layouts;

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

  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.rootLayout = rootLayout;
  }
}
