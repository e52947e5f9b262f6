/*
 * Base binding for a terms screen, holding an app bar, a container, a scroll view with a text
 * view, and a web view. It has no view model slot, and TncBinding fills every field from its
 * mapped layout.
 */
package app.binding10;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AbstractTncBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LinearLayout container;

  public final ScrollView scrollView;

  public final TextView tncText;

  public final WebView webView;

  protected AbstractTncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LinearLayout container, ScrollView scrollView, TextView tncText,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.scrollView = scrollView;
    this.tncText = tncText;
    this.webView = webView;
  }
}
