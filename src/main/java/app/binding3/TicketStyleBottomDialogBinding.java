/*
 * Abstract binding for the v3_ticket_style_bottom_dialog_fragment layout. It exposes the layout's
 * close image, content and header sections, title text and ShadowLayout root as final fields. Both
 * inflate overloads end in ViewDataBinding.inflateInternal, whose result is the generated subclass
 * that sets these fields.
 */
package app.binding3;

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

public abstract class TicketStyleBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Unlike the other bindings here, the root view itself is a public field.
   */
  @NonNull
  public final ShadowLayout shadowRoot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is the contract with the subclass, which passes shadowRoot from slot 0 of its
   * bindings array.
   */
  protected TicketStyleBottomDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCloseButton, LinearLayout llContent, LinearLayout llHeader,
      ShadowLayout shadowRoot, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseButton = ivCloseButton;
    this.llContent = llContent;
    this.llHeader = llHeader;
    this.shadowRoot = shadowRoot;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TicketStyleBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static TicketStyleBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only matters when root is non-null; with a null root the layout is inflated
    // detached.
    return ViewDataBinding.<TicketStyleBottomDialogBinding>inflateInternal(inflater, R.layout.v3_ticket_style_bottom_dialog_fragment, root, attachToRoot, component);
  }
}
