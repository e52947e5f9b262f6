/*
 * Declares the binding for a page made of an app bar, a progress bar and a badge web view,
 * exposing each view as a final field set once in the constructor.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.badge.view.ui.LSBadgeWebView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class WebPageBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final ProgressBar progressBar;

  public final LSBadgeWebView webView;

  protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ProgressBar progressBar, LSBadgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
