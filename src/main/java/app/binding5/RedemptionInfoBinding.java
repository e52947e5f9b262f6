/*
 * Abstract binding for the gift redemption screen. It exposes the app bar, footer button, image,
 * the info and container layouts and the terms text. It holds a GiftRedeemViewModel whose setter
 * the concrete class implements.
 */
package app.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.reward.GiftRedeemViewModel;

public abstract class RedemptionInfoBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LSFooterActionButton footerButton;

  public final ImageView image;

  public final LinearLayout redemptionInfo;

  public final LinearLayout container;

  public final TextView termsText;

  /**
   * The screen's single bound variable. Its LiveData fields and gift object feed every view the
   * concrete binding updates.
   */
  protected GiftRedeemViewModel item;

  protected RedemptionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSFooterActionButton footerButton, ImageView image,
      LinearLayout redemptionInfo, LinearLayout container, TextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.footerButton = footerButton;
    this.image = image;
    this.redemptionInfo = redemptionInfo;
    this.container = container;
    this.termsText = termsText;
  }

  public abstract void setItem(GiftRedeemViewModel item);
}
