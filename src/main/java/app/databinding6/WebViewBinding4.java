/*
 * Abstract binding holder that exposes one web view, passed in by a subclass constructor.
 */
package app.databinding6;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

/**
 * Declares no variables; it only carries the view reference.
 */
public abstract class WebViewBinding4 extends ViewDataBinding {

    public final WebView webView;

    protected WebViewBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

}
