/*
 * Inflates a bottom dialog layout with an icon, header and body containers, a shadow card, a title
 * and a message, and exposes each as a public final field. The three-argument inflate delegates to
 * the four-argument one with a null component. The four-argument form passes the layout resource
 * to inflateInternal.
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

public abstract class NextBusMsgBottomDialogBinding2 extends ViewDataBinding {

  @NonNull public final ImageView icon;

  @NonNull public final LinearLayout headerContainer;

  @NonNull public final LinearLayout bodyContainer;

  @NonNull public final ShadowLayout card;

  @NonNull public final TextView title;

  @NonNull public final TextView message;

  protected NextBusMsgBottomDialogBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, LinearLayout headerContainer,
      LinearLayout bodyContainer, ShadowLayout card, TextView title, TextView message) {
    // The constructor only stores the views it receives and does no lookup of its own, so each
    // field is whatever the caller passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.headerContainer = headerContainer;
    this.bodyContainer = bodyContainer;
    this.card = card;
    this.title = title;
    this.message = message;
  }

  @NonNull
  public static NextBusMsgBottomDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static NextBusMsgBottomDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding typed as this class. root and attachToRoot follow the usual
    // LayoutInflater rules: a null root gives no parent layout parameters, and attachToRoot then
    // has no effect.
    return ViewDataBinding.<NextBusMsgBottomDialogBinding2>inflateInternal(inflater, R.layout.v3_next_bus_msg_bottom_web_dialog, root, attachToRoot, component);
  }
}
