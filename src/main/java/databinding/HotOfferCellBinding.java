package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

/**
 * No setter for the hot offer is declared here. Only the implementation has setHotOffer, so code
 * holding this type sets it through setVariable.
 */
public abstract class HotOfferCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailsText;

  @NonNull
  public final LSImageViewWithBorder bannerImage;

  @NonNull
  public final TextView offerTypeText;

  protected LSCMSHotOfferResponse.HotOffer mHotOffer;

  protected HotOfferCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailsText, LSImageViewWithBorder bannerImage, TextView offerTypeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsText = detailsText;
    this.bannerImage = bannerImage;
    this.offerTypeText = offerTypeText;
  }
}
