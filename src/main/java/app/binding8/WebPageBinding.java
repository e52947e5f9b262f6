package app.binding8;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only bound view is webView. It holds no variables.
 */
public abstract class WebPageBinding extends ViewDataBinding {
    public final WebView webView;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
    }
