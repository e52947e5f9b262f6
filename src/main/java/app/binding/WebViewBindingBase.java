/*
 * Holds the app bar and WebView as public final fields, each assigned once by the subclass after
 * it finds them in the view tree. The observable field count is forwarded to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class WebViewBindingBase extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final WebView webView;

  protected WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.webView = webView;
  }
}
