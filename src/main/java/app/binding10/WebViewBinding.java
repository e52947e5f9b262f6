/*
 * Declares the view references for a screen with an app bar, an image, a root layout, a scroll
 * view, a web view and a title text. It holds no view model and no binding variables; a subclass
 * passes the views through the protected constructor, and the final fields keep them for the
 * binding's lifetime.
 */
package app.binding10;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView titleText;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar,
      ImageView image, LinearLayout rootLayout, ScrollView scrollView, WebView webView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.image = image;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.webView = webView;
    this.titleText = titleText;
  }
}
