/*
 * Inflates a layout holding an icon and a label and returns it as this binding type, with both
 * views exposed as public final fields. Both inflate overloads end in inflateInternal with the
 * same layout resource; the shorter one passes a null component.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class MobilityNoCollectionBinding extends ViewDataBinding {

  @NonNull public final ImageView icon;

  @NonNull public final TextView label;

  protected MobilityNoCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static MobilityNoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static MobilityNoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<MobilityNoCollectionBinding>inflateInternal(inflater, R.layout.v3_item_mobility_no_collection, root, attachToRoot, component);
  }
}
