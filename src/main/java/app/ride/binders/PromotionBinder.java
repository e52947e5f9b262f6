/*
 * Shows a promotion as a list row and handles its tap. bind fills the row and stores the Promotion
 * in the root view's tag. The binder itself is the click listener for every row, so onClick reads
 * the row's Promotion back from that tag, logs the tap to two trackers and then opens the
 * promotion's detail page.
 */
package app.ride.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.BindingItemBinder;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;

import java.util.HashMap;
import java.util.Map;

import app.promotion.Promotion;

import app.databinding6.PromotionListItemBinding;

import utilV2.EventTracker;

import viewutil.ViewUtils;

public class PromotionBinder extends BindingItemBinder<PromotionListItemBinding, Promotion>
    implements View.OnClickListener {

  @Override
  protected void bind(PromotionListItemBinding binding, Promotion promotion) {
    ImageLoader2.createRequest(promotion.getCoverUrl()).into(binding.image);
    binding.subtitle.setText(promotion.getTitle());
    // The tag is how onClick, which every row shares, finds the promotion that was tapped; a
    // rebind replaces it with the new item.
    binding.getRoot().setTag(promotion);
    ViewUtils.setClickListener(binding.getRoot(), this);
  }

  @Override
  public void onClick(View v) {
    Promotion promotion = (Promotion) v.getTag();
    Map map = new HashMap<>();
    // Concatenating with an empty string turns the uid into a String, so a null uid is logged as
    // the text "null".
    map.put("Promotion ID", "" + promotion.getUid());
    AnalyticsTracker.getInstance().logEvent("Ride > Click Promotion", map);
    EventTracker.logPromotionDetail("latest_promotion", promotion.getUid());
    promotion.tryToDetailPage(v.getContext());
  }

  @Override
  protected PromotionListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
    return PromotionListItemBinding.inflate(inflater, parent, false);
  }

  @Override
  protected int getItemId(Promotion item) {
    // Rows whose uids are equal get equal ids.
    return item.getUid().hashCode();
  }

  @Override
  protected boolean isBindable(Object item) {
    return item instanceof Promotion;
  }
}
