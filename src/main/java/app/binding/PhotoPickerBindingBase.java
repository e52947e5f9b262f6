/*
 * Holds the photo picker layout's two TextViews as public final fields, each set once by the
 * subclass after it finds them in the view tree. The observable field count goes straight to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoPickerBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView selectPhotoView;

  @NonNull
  public final TextView takePhotoView;

  protected PhotoPickerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView selectPhotoView, TextView takePhotoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectPhotoView = selectPhotoView;
    this.takePhotoView = takePhotoView;
  }
}
