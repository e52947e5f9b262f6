/*
 * Declares the view holder for the rttp_view_traffic_news1 layout. It keeps final references to
 * two ImageViews, a LinearLayout and a TextView. Subclasses pass these views, already found,
 * through the protected constructor, so each field is set once and callers read it directly.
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

public abstract class OblaLioBinding extends ViewDataBinding {
  public final ImageView btnImage;

  public final LinearLayout container;

  public final ImageView leftIcon;

  public final TextView msgText;

  protected OblaLioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, LinearLayout container, ImageView btnImage, TextView msgText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.container = container;
    this.btnImage = btnImage;
    this.msgText = msgText;
  }

  public static OblaLioBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The three-argument form uses the default DataBindingComponent; passing a different component
    // needs the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OblaLioBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((OblaLioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rttp_view_traffic_news1, root, attachToRoot, component));
  }
}
