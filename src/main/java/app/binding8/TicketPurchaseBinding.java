/*
 * Inflates a ticket purchase item layout made of a shadow card, an icon, an arrow, a container and
 * a title, exposing each view as a public final field. The shorter inflate passes a null component
 * to the longer one. The longer one hands the layout resource to inflateInternal and returns the
 * binding typed as this class.
 */
package app.binding8;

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

public abstract class TicketPurchaseBinding extends ViewDataBinding {

  @NonNull public final ShadowLayout card;

  @NonNull public final ImageView icon;

  @NonNull public final ImageView arrow;

  @NonNull public final LinearLayout container;

  @NonNull public final TextView title;

  protected TicketPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout card, ImageView icon, ImageView arrow, LinearLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon = icon;
    this.arrow = arrow;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public static TicketPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static TicketPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated view gets no parent layout parameters, and attachToRoot has no
    // effect; with a root and attachToRoot true, the view is added to that root.
    return ViewDataBinding.<TicketPurchaseBinding>inflateInternal(inflater, R.layout.v3_item_ticket_purchase, root, attachToRoot, component);
  }
}
