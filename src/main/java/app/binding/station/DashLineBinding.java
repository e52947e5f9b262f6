/*
 * Holds the views of a dashed-line row for Android Data Binding: a container, a DashLine kept
 * under two field names, and an icon view looked up by id, which is null when no view with that id
 * sits under the root.
 */
package app.binding.station;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.DashLine;

public abstract class DashLineBinding extends ViewDataBinding {
    public final android.widget.LinearLayout walkIconV;
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DashLine dashLine;
  /** The same view, read under this name too. */
  public final DashLine dashLineV;

  protected DashLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DashLine dashLine, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
        this.walkIconV = (android.widget.LinearLayout) _root.findViewById(com.fenbetec.mtrmobile.R.id.walkIconV);
    this.dashLine = dashLine;
    this.dashLineV = this.dashLine;
    this.container = container;
  }
}
