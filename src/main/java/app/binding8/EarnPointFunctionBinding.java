/*
 * Exposes six views of one layout along with the static inflate entry points that build the
 * binding. The three-argument inflate fills in the library's default binding component and
 * forwards to the four-argument form. That form hands the fixed layout resource to
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the bound instance.
 * Callers therefore never name the layout resource themselves.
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

import com.fenbetec.mtrmobile.R;

/**
 * Abstract, so instances come from inflateInternal or a subclass rather than from a direct
 * constructor call.
 */
public abstract class EarnPointFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView actionText;

  /**
   * Receives views that are already resolved and only stores them.
   */
  protected EarnPointFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayout leftLayout, LinearLayout rightLayout, TextView titleText,
      TextView descriptionText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
  }

  /**
   * Passes the default binding component. With attachToRoot false,
   * root only supplies layout parameters; with true, the view is also added to root.
   */
  @NonNull
  public static EarnPointFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null. It is passed through unchanged together with the layout id, the
   * parent and the attach flag.
   */
  @NonNull
  public static EarnPointFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarnPointFunctionBinding>inflateInternal(inflater, R.layout.v3_item_earn_point_function, root, attachToRoot, component);
  }
}
