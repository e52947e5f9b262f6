/*
 * Abstract binding for the welcome tutorial item layout, holding its image, title and description
 * views. Its static inflate helpers create the concrete binding through the data binding library.
 */
package lorvetix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class LorveTixBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView description;

  public final TextView title;

  protected LorveTixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.description = description;
    this.title = title;
  }

  public static LorveTixBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LorveTixBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id decides which binding class inflateInternal returns, and the result is typed
    // as this class.
    return ViewDataBinding.<LorveTixBinding>inflateInternal(inflater, R.layout.v3_item_welcome_tutorial, root, attachToRoot, component);
  }
}
