/*
 * Wraps the single header TextView of one cell layout and provides inflate entry points. The
 * three-argument inflate forwards to the four-argument one with a null component. That overload
 * passes the layout resource, the parent and the attach flag to ViewDataBinding.inflateInternal.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class ProfileListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  protected ProfileListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  /**
   * root may be null, in which case nothing is attached whatever attachToRoot says.
   */
  @NonNull
  public static ProfileListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The component is forwarded unchanged, including when it is null.
   */
  @NonNull
  public static ProfileListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileListHeaderBinding>inflateInternal(inflater, R.layout.v3_cell_profile_list_header, root, attachToRoot, component);
  }
}
