/*
 * Keeps direct references to the views of a campaign reward layout: an LSImageViewWithBorder, a
 * FrameLayout, two LinearLayouts and four TextViews. Callers can reach these views without a
 * lookup. The CampaignReward being shown is held in a protected field, and the constructor hands
 * the binding component, root view and local field count to ViewDataBinding before it stores each
 * view.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public abstract class CampaignRewardBinding extends ViewDataBinding {
  public final LSImageViewWithBorder imageView;

  public final FrameLayout frameLayout;

  public final LinearLayout infoLayout;

  public final LinearLayout detailLayout;

  public final TextView nameText;

  public final TextView pointsText;

  public final TextView dateText;

  public final TextView statusText;

  /**
   * This class declares no setter, so subclasses or same-package code assign this field directly.
   */
  protected CampaignReward reward;

  protected CampaignRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSImageViewWithBorder imageView, FrameLayout frameLayout, LinearLayout infoLayout,
      LinearLayout detailLayout, TextView nameText, TextView pointsText, TextView dateText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.infoLayout = infoLayout;
    this.detailLayout = detailLayout;
    this.nameText = nameText;
    this.pointsText = pointsText;
    this.dateText = dateText;
    this.statusText = statusText;
  }
}
