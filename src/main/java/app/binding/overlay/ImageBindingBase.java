/*
 * Exposes the single blur-backed image view of an image layout, set once by the concrete
 * subclass's constructor.
 */
package app.binding.overlay;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.BlurBackgroundImageView;

public abstract class ImageBindingBase extends ViewDataBinding {
  public final BlurBackgroundImageView imageV;

  protected ImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BlurBackgroundImageView imageV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageV = imageV;
  }
}
