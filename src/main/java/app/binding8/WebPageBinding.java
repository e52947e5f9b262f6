package app.binding8;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only bound view is pageWebView. It holds no variables.
 */
public abstract class WebPageBinding extends ViewDataBinding {
    public final WebView pageWebView;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WebView pageWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageWebView = pageWebView;
  }
    }
