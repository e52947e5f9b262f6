/*
 * Binds an inbox list cell: two icons, a content area, a swipe action container inside a
 * SwipeRevealLayout, a relative-time text and a title. A message model is supplied through
 * setMessage and kept in a protected field. Cells are created with the static inflate overloads,
 * which inflate a fixed item layout and return the binding for it.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;

public abstract class ProfileInboxItemBinding extends ViewDataBinding {
  public final ImageView leadingIcon;

  public final ImageView trailingIcon;

  public final LinearLayout contentContainer;

  public final LinearLayout swipeActionContainer;

  public final SwipeRevealLayout swipeLayout;

  public final RelativeTimeTextView relativeTime;

  public final TextView titleText;

  /**
   * Protected with no getter here; setMessage is the only declared way to fill it.
   */
  protected LSCRMGetInboxListResponse.MessageList message;

  protected ProfileInboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leadingIcon, ImageView trailingIcon, LinearLayout contentContainer,
      LinearLayout swipeActionContainer, SwipeRevealLayout swipeLayout,
      RelativeTimeTextView relativeTime, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.contentContainer = contentContainer;
    this.swipeActionContainer = swipeActionContainer;
    this.swipeLayout = swipeLayout;
    this.relativeTime = relativeTime;
    this.titleText = titleText;
  }

  /**
   * Abstract, so a subclass decides how the message reaches the views; callers set it per cell
   * after inflating.
   */
  public abstract void setMessage(LSCRMGetInboxListResponse.MessageList message);

  public static ProfileInboxItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument overload, passing null as the component.
    return inflate(inflater, parent, attachToParent, null);
  }

  public static ProfileInboxItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal inflates the fixed inbox item layout with the given inflater; when
    // attachToParent is false the parent only supplies layout parameters, and the returned binding
    // is typed by the explicit type argument.
    return ViewDataBinding.<ProfileInboxItemBinding>inflateInternal(inflater, R.layout.v3_cell_profile_inbox_list_item, parent, attachToParent, component);
  }
}
