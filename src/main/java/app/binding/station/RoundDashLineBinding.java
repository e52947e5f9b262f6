/*
 * Holds the views of a dashed-line row with a rounded wrapper for Android Data Binding: a
 * container, a DashLine and a RoundWrapperView. The subclass constructor hands each one in, and
 * each is kept as a final field.
 */
package app.binding.station;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.DashLine;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class RoundDashLineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DashLine dashLine;

  @NonNull
  public final RoundWrapperView roundWrapper;

  protected RoundDashLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DashLine dashLine, LinearLayout container, RoundWrapperView roundWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashLine = dashLine;
    this.container = container;
    this.roundWrapper = roundWrapper;
  }
}
