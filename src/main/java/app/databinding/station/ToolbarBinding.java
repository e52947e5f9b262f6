/*
 * Holds the views of a toolbar layout: its root row, back button, home and info images, and title
 * text. A concrete subclass locates them and passes them in by position.
 */
package app.databinding.station;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
  public final LinearLayout root;

  public final ImageButton btnBack;

  public final ImageView btnHome;

  public final ImageView btnInfo;

  public final TextView title;

  /**
   * Views are assigned positionally, in the order root, back, home, info, title.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, ImageButton btnBack, ImageView btnHome, ImageView btnInfo,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnInfo = btnInfo;
    this.title = title;
  }
}
