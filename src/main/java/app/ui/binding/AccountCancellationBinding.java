package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the account cancellation layout (v3_activity_account_cancellation): the
 * banner, the terms page, the agreement box and the confirm button. No variables.
 */
public abstract class AccountCancellationBinding extends ViewDataBinding {

  public final ImageView bannerImage;
  public final WebView webView;
  public final TextView agreeCheck;
  public final Button confirmButton;

  protected AccountCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreeCheck, ImageView bannerImage, Button confirmButton, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheck = agreeCheck;
    this.bannerImage = bannerImage;
    this.confirmButton = confirmButton;
    this.webView = webView;
  }
}
