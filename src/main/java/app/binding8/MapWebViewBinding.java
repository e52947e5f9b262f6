/*
 * Exposes a map screen layout: a ConstraintLayout root, a container and an ads container, two
 * fields of the same custom map web view class, plus a title, subtitle, footer, icon and overlay.
 * No variables are declared, so the class carries only view references fixed at construction.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1;

public abstract class MapWebViewBinding extends ViewDataBinding {
  public final FrameLayout mapContainer;

  public final LinearLayout llAdsContainer;

  public final ConstraintLayout mapRoot;

  /**
   * The primary and secondary fields share one custom web view type; each is assigned from its own
   * constructor argument.
   */
  public final SystemMapWebView1 webViewPrimary;

  public final SystemMapWebView1 webViewSecondary;

  public final TextView mapTitle;

  public final ImageView mapIcon;

  public final RelativeLayout mapOverlay;

  public final TextView mapSubtitle;

  public final TextView mapFooter;

  protected MapWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mapContainer, LinearLayout llAdsContainer, ConstraintLayout mapRoot,
      SystemMapWebView1 webViewPrimary, SystemMapWebView1 webViewSecondary, TextView mapTitle,
      ImageView mapIcon, RelativeLayout mapOverlay, TextView mapSubtitle, TextView mapFooter) {
    // All ten views are assigned right after the base constructor runs, in the order of the
    // parameter list, and become immutable references.
    super(_bindingComponent, _root, _localFieldCount);
    this.mapContainer = mapContainer;
    this.llAdsContainer = llAdsContainer;
    this.mapRoot = mapRoot;
    this.webViewPrimary = webViewPrimary;
    this.webViewSecondary = webViewSecondary;
    this.mapTitle = mapTitle;
    this.mapIcon = mapIcon;
    this.mapOverlay = mapOverlay;
    this.mapSubtitle = mapSubtitle;
    this.mapFooter = mapFooter;
  }

}
