/*
 * Declares the views and the hot offer variable of the hot offer cell, plus one inflate entry that
 * creates the binding for that layout. Data flows one way: a caller sets the offer, and the
 * subclass writes its texts and banner URL into these views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

/**
 * Base of the hot offer cell (cell_hot_offer_list_item): banner, offer type and details; variable hotOffer.
 */
public abstract class HotOfferCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailsText;

  @NonNull
  public final LSImageViewWithBorder bannerImage;

  @NonNull
  public final TextView offerTypeText;

  /**
   * getHotOffer returns the last value set here, which may be null.
   */
  protected LSCMSHotOfferResponse.HotOffer mHotOffer;

  protected HotOfferCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailsText, LSImageViewWithBorder bannerImage, TextView offerTypeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsText = detailsText;
    this.bannerImage = bannerImage;
    this.offerTypeText = offerTypeText;
  }

  public abstract void setHotOffer(LSCMSHotOfferResponse.HotOffer hotOffer);

  public LSCMSHotOfferResponse.HotOffer getHotOffer() {
    return mHotOffer;
  }

  public static HotOfferCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes no binding component to the inflater, unlike inflate overloads that fall back to the
    // default component.
    return ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_hot_offer_list_item, root, attachToRoot, null);
  }
}
