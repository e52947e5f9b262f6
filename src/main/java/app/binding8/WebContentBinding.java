/*
 * Holds a single WebView, assigned once by the constructor, for a layout with no bound variables.
 */
package app.binding8;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding extends ViewDataBinding {
    public final WebView webView;

  protected WebContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
