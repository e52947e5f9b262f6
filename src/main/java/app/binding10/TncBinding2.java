/*
 * Declares the view references for a terms screen: app bar, bottom bar, image, next button, root
 * layout, acceptance text and a web view, plus an AccountCancellationViewModel field. It declares
 * no abstract setViewModel; TncBindingImpl adds the setter.
 */
package app.binding10;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.profile.viewmodel.AccountCancellationViewModel;

public abstract class TncBinding2 extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView acceptTncText;

  @NonNull
  public final WebView webView;

  /**
   * Written by TncBindingImpl.setViewModel; nothing in this class reads it.
   */
  protected AccountCancellationViewModel viewModel;

  /**
   * Each view is stored once in a final field; rootLayout is also the root view that
   * TncBindingImpl passes from slot 0.
   */
  protected TncBinding2(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar,
      LinearLayout bottomBar, ImageView image, Button nextButton, LinearLayout rootLayout,
      TextView acceptTncText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.image = image;
    this.nextButton = nextButton;
    this.rootLayout = rootLayout;
    this.acceptTncText = acceptTncText;
    this.webView = webView;
  }
}
