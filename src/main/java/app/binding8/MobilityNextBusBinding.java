/*
 * Holds the icons, info and time layouts and two value texts of a next-bus list item, and inflates
 * the v3_item_mobility_next_bus layout into this binding. The three-argument inflate forwards to
 * the four-argument one with a null component, which calls inflateInternal and casts the result.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class MobilityNextBusBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.LinearLayout infoLayout;
  @NonNull
  public final android.widget.ImageView centerIcon;
  @NonNull
  public final android.widget.ImageView leftIcon;
  @NonNull
  public final android.widget.TextView otherValueText;
  @NonNull
  public final android.widget.TextView timeValueText;
  @NonNull
  public final android.widget.LinearLayout timeLayout;
  @NonNull
  public final android.widget.ImageView rightIcon;

  /**
   * Three ImageViews lead the list, then two LinearLayouts, then two TextViews, so within each
   * group only argument order decides which field each view fills.
   */
  protected MobilityNextBusBinding(Object bindingComponent, View root_, int localFieldCount
    , android.widget.ImageView centerIcon
    , android.widget.ImageView leftIcon
    , android.widget.ImageView rightIcon
    , android.widget.LinearLayout infoLayout
    , android.widget.LinearLayout timeLayout
    , android.widget.TextView timeValueText
    , android.widget.TextView otherValueText
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.centerIcon = centerIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.infoLayout = infoLayout;
    this.timeLayout = timeLayout;
    this.timeValueText = timeValueText;
    this.otherValueText = otherValueText;
  }

  @NonNull
  public static MobilityNextBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }
  /**
   * When attachToRoot is true and root is non-null, the inflated view is added to root. The cast
   * throws ClassCastException if the layout generates a binding class other than this one.
   */
  @NonNull
  public static MobilityNextBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MobilityNextBusBinding)inflateInternal(inflater, R.layout.v3_item_mobility_next_bus, root, attachToRoot, component);
  }
}
