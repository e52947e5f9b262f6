/*
 * Base binding for a bottom dialog layout with an icon, content and button layouts, a shadow card
 * and title and message texts. It also has static factories that inflate that layout. The
 * three-argument inflate fills in the default binding component and delegates to the four-argument
 * one, which inflates the layout resource and casts the resulting binding to this type.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public abstract class NextBusBottomDialogBinding extends ViewDataBinding {

  // sub views
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ShadowLayout shadowCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  protected NextBusBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayout contentLayout, LinearLayout buttonLayout,
      ShadowLayout shadowCard, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.shadowCard = shadowCard;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  public static NextBusBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NextBusBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the layout resource is bound to another binding type.
    return (NextBusBottomDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_next_bus_msg_bottom_web_dialog, root, attachToRoot, bindingComponent);
  }
}
