/*
 * Abstract data binding base that holds an app bar and a content layout as final public view
 * references, set once by the constructor for a concrete binding to use.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AppBarContentBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LinearLayout contentLayout;

  protected AppBarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LinearLayout contentLayout) {
    // The base class has to be built first; _localFieldCount is how many observable fields the
    // concrete binding will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentLayout = contentLayout;
  }
}
