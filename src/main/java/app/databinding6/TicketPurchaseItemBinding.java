/*
 * Base binding for a ticket purchase list item: a shadow card with two icons, a content layout and
 * a title text, plus static inflate methods for its layout resource. The short inflate adds the
 * default binding component, and the long one inflates and casts. No variables are bound.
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

public abstract class TicketPurchaseItemBinding extends ViewDataBinding {

  @NonNull
  public final ShadowLayout shadowCard;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  protected TicketPurchaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout shadowCard, ImageView iconFirst, ImageView iconSecond,
      LinearLayout contentLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowCard = shadowCard;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static TicketPurchaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static TicketPurchaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters. The cast throws if the resource is bound to another type.
    return (TicketPurchaseItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_item_ticket_purchase, root, attachToRoot, bindingComponent);
  }
}
