/*
 * Abstract binding for the app bar layout. It exposes the info button and the title label, and
 * holds the bindable title that implementations store through setTitle and then write to the
 * label.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView titleLabel;

  @Bindable
  protected String mTitle;

  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView infoButton, TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoButton = infoButton;
    this.titleLabel = titleLabel;
  }

  public abstract void setTitle(@Nullable String title);
}
