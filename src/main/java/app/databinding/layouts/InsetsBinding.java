/*
 * Exposes a layout whose root is a WindowInsetsFrameLayout through one typed field, with no
 * binding variables.
 */
package app.databinding.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public abstract class InsetsBinding extends ViewDataBinding {
  @NonNull
  public final WindowInsetsFrameLayout root;

  protected InsetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WindowInsetsFrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
