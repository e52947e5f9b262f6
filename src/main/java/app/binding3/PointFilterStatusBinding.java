/*
 * Abstract binding for the v3_profile_point_filter_status layout. It exposes six of the layout's
 * views as final fields: two ShadowLayout buttons, a close image and three LinearLayout sections.
 * Both static inflate overloads end in ViewDataBinding.inflateInternal, which inflates the layout
 * and returns the generated subclass that fills these fields through the protected constructor.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public abstract class PointFilterStatusBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout btnApply;

  @NonNull
  public final ShadowLayout btnReset;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Stores the views in the order given, so a subclass must pass them in exactly this parameter
   * order.
   */
  protected PointFilterStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout btnApply, ShadowLayout btnReset, ImageView ivCloseButton,
      LinearLayout llContent, LinearLayout llFooter, LinearLayout llHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.ivCloseButton = ivCloseButton;
    this.llContent = llContent;
    this.llFooter = llFooter;
    this.llHeader = llHeader;
  }

  @NonNull
  public static PointFilterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component, so the three-argument form never supplies a binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static PointFilterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PointFilterStatusBinding>inflateInternal(inflater, R.layout.v3_profile_point_filter_status, root, attachToRoot, component);
  }
}
