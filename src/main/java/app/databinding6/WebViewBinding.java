/*
 * Base binding for a layout whose one exposed view is a web view, stored once by the subclass
 * constructor; no variables are bound.
 */
package app.databinding6;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

  @NonNull
  public final WebView webView;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

}
