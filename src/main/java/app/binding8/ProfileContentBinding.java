/*
 * Abstract view binding for a profile screen whose views mostly come from a subclass: an included
 * action bar binding, two nested image-card bindings, several layouts, two scroll views and three
 * text views. Two more views, the lift and quickest indicators, are not constructor arguments. The
 * constructor looks them up itself from the root view by resource id.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.databinding.ActionBarBinding;

public abstract class ProfileContentBinding extends ViewDataBinding {
    /**
     * Both indicator fields come from findViewById on the root, so each is null if the inflated
     * layout has no view with that id.
     */
    public final android.view.View liftIndicator;
    public final android.view.View quickestIndicator;
  /**
   * This is the binding of an included action bar layout, not a plain view, so its own views are
   * reached through it.
   */
  public final ActionBarBinding appBar;

  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  /**
   * This is a nested binding; summaryCard uses the same binding type for a second copy of that
   * layout.
   */
  public final ThreeImageBinding headerCard;

  public final ImageView avatarImage;

  public final ImageView badgeImage;

  public final ImageView coverImage;

  public final ThreeImageBinding summaryCard;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final LinearLayout listLayout;

  public final LinearLayout sectionLayout;

  public final RelativeLayout infoLayout;

  public final LinearLayout bottomLayout;

  public final RelativeLayout actionLayout;

  public final LinearLayout extraLayout;

  public final RelativeLayout footerRelative;

  public final ScrollView mainScroll;

  public final ScrollView secondaryScroll;

  public final TextView captionText;

  public final TextView valueText;

  public final TextView hintText;

  protected ProfileContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarBinding appBar, LinearLayout contentLayout, LinearLayout footerLayout,
      ThreeImageBinding headerCard, ImageView avatarImage, ImageView badgeImage, ImageView coverImage,
      ThreeImageBinding summaryCard, ImageView iconLeft, ImageView iconRight,
      LinearLayout listLayout, LinearLayout sectionLayout, RelativeLayout infoLayout,
      LinearLayout bottomLayout, RelativeLayout actionLayout, LinearLayout extraLayout,
      RelativeLayout footerRelative, ScrollView mainScroll, ScrollView secondaryScroll,
      TextView captionText, TextView valueText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
        // The lookups use the root passed to the constructor. They run after the base class is set
        // up and before any of the passed views are stored.
        this.liftIndicator = _root.findViewById(com.fenbetec.mtrmobile.R.id.liftIndicator);
        this.quickestIndicator = _root.findViewById(com.fenbetec.mtrmobile.R.id.quickestIndicator);
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerCard = headerCard;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.coverImage = coverImage;
    this.summaryCard = summaryCard;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.listLayout = listLayout;
    this.sectionLayout = sectionLayout;
    this.infoLayout = infoLayout;
    this.bottomLayout = bottomLayout;
    this.actionLayout = actionLayout;
    this.extraLayout = extraLayout;
    this.footerRelative = footerRelative;
    this.mainScroll = mainScroll;
    this.secondaryScroll = secondaryScroll;
    this.captionText = captionText;
    this.valueText = valueText;
    this.hintText = hintText;
  }
}
