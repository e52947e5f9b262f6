/*
 * Typed view holder for the traffic news layout. It keeps final references to the left icon, the
 * container, the button image and the message text view. Its static inflate methods pass the
 * layout resource to the data binding library, which returns a concrete subclass with those fields
 * already filled.
 */
package app.databinding2;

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

import com.fenbetec.mtrmobile.R;

public abstract class OblaLio1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView messageText;

  /**
   * Protected, so only a subclass that has already found all four views can build one;
   * _localFieldCount goes to the base class unchanged.
   */
  protected OblaLio1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, LinearLayout container, ImageView buttonImage, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.container = container;
    this.buttonImage = buttonImage;
    this.messageText = messageText;
  }

  @NonNull
  public static OblaLio1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so this form behaves like the four-argument one with no
    // binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static OblaLio1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OblaLio1Binding>inflateInternal(inflater, R.layout.rttp_view_traffic_news1, root, attachToRoot, component);
  }
}
