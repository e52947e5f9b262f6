/*
 * Exposes the fifteen views of a train information panel as final fields. These are a close
 * control, a name label, a tab bar with two tabs each holding a label and an underline, two scroll
 * areas with content layouts, and a tip box. The subclass resolves each view and hands it to the
 * constructor, which only assigns them.
 */
package app.databinding.traininfo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TrainInfoBinding extends ViewDataBinding {
    /**
     * Comes from the view with id close.
     */
    @NonNull
    public final android.widget.LinearLayout closeLayout;
    /**
     * Comes from the view with id hr_content_root_view; lrContentLayout likewise comes from
     * lr_content_root_view.
     */
    @NonNull
    public final android.widget.LinearLayout hrContentLayout;
    @NonNull
    public final android.view.View hrLine;
    @NonNull
    public final android.widget.ScrollView hrScroll;
    @NonNull
    public final android.widget.LinearLayout lrContentLayout;
    @NonNull
    public final android.view.View lrLine;
    @NonNull
    public final android.widget.ScrollView lrScroll;
    @NonNull
    public final android.widget.TextView nameInfo;
    /**
     * Comes from id tabLr; tabMtrLayout comes from tabMtr.
     */
    @NonNull
    public final android.widget.RelativeLayout tabLrLayout;
    @NonNull
    public final android.widget.RelativeLayout tabMtrLayout;
    @NonNull
    public final android.widget.LinearLayout tabbarContainer;
    @NonNull
    public final android.widget.TextView tipContent;
    @NonNull
    public final android.widget.LinearLayout trainInfoTip;
    @NonNull
    public final android.widget.TextView tvLr;
    @NonNull
    public final android.widget.TextView tvMtr;
  /**
   * Parameters follow the field order, which is sorted by name, not the slot order of the
   * subclass's bindings array.
   */
  protected TrainInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout closeLayout, android.widget.LinearLayout hrContentLayout
      , android.view.View hrLine, android.widget.ScrollView hrScroll
      , android.widget.LinearLayout lrContentLayout, android.view.View lrLine
      , android.widget.ScrollView lrScroll, android.widget.TextView nameInfo
      , android.widget.RelativeLayout tabLrLayout, android.widget.RelativeLayout tabMtrLayout
      , android.widget.LinearLayout tabbarContainer, android.widget.TextView tipContent
      , android.widget.LinearLayout trainInfoTip, android.widget.TextView tvLr
      , android.widget.TextView tvMtr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeLayout = closeLayout;
    this.hrContentLayout = hrContentLayout;
    this.hrLine = hrLine;
    this.hrScroll = hrScroll;
    this.lrContentLayout = lrContentLayout;
    this.lrLine = lrLine;
    this.lrScroll = lrScroll;
    this.nameInfo = nameInfo;
    this.tabLrLayout = tabLrLayout;
    this.tabMtrLayout = tabMtrLayout;
    this.tabbarContainer = tabbarContainer;
    this.tipContent = tipContent;
    this.trainInfoTip = trainInfoTip;
    this.tvLr = tvLr;
    this.tvMtr = tvMtr;
  }
}
