/*
 * Declares the two typed views, an app bar and a linear container, that a layout binding exposes;
 * a subclass finds the views and hands them to this constructor.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AppBarContainerBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LinearLayout containerLayout;

  protected AppBarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LinearLayout containerLayout) {
    // _localFieldCount is the number of observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.containerLayout = containerLayout;
  }
}
