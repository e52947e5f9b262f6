/*
 * Declares the toolbar layout's binding. It exposes the action bar and its container frame and
 * holds a nullable Boolean visibility value that subclasses set and getVisible returns.
 */
package app.binding.toolbar;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class ToolbarBinding extends ViewDataBinding {
  public final MTRActionBar actionBar;

  public final FrameLayout container;

  /**
   * Boxed Boolean, so null is a possible value distinct from false.
   */
  protected Boolean mVisible;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.container = container;
  }

  public abstract void setVisible(Boolean visible);

    public Boolean getVisible() {
        return mVisible;
    }
}
