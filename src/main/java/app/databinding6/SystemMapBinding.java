/*
 * Base binding for a map screen with a frame, a linear layout, an icon, an overlay layout, a
 * custom web view for the map and a title text. It binds no variables; the subclass constructor
 * supplies each view once, and the fields stay fixed.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1;

public abstract class SystemMapBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final ImageView mapIcon;

  @NonNull
  public final RelativeLayout mapOverlay;

  /**
   * A custom web view type that callers reach directly through this field rather than through a
   * bound variable.
   */
  @NonNull
  public final SystemMapWebView1 mapWebView;

  @NonNull
  public final TextView mapTitle;

  protected SystemMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mapFrame, LinearLayout mapLayout, ImageView mapIcon, RelativeLayout mapOverlay,
      SystemMapWebView1 mapWebView, TextView mapTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapFrame = mapFrame;
    this.mapLayout = mapLayout;
    this.mapIcon = mapIcon;
    this.mapOverlay = mapOverlay;
    this.mapWebView = mapWebView;
    this.mapTitle = mapTitle;
  }

}
