/*
 * Holds public final references to a payment result layout's bottom bar, confirm button and
 * success and fail content areas, so callers can reach them directly. Subclasses supply these
 * views already located in the inflated layout.
 */
package app.zalvelor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class PaymentResultBindingBase extends ViewDataBinding {
  @NonNull
  public final ShadowLayout bottomBar;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout failContent;

  @NonNull
  public final LinearLayout successContent;

  protected PaymentResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout bottomBar, TextView confirmButton, LinearLayout failContent,
      LinearLayout successContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.confirmButton = confirmButton;
    this.failContent = failContent;
    this.successContent = successContent;
  }
}
