/*
 * Shows a ride offer as a promotion row. bind hands the offer to the binding and stores it in the
 * root tag. The binder is every row's click listener, so onClick reads the tag back, logs the tap
 * as a promotion click keyed by the offer uid, and opens the offer's detail screen.
 */
package app.ride.binders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.BindingItemBinder;
import com.fenbetec.mtrmobile.lifestyle.menu.ride.view.ui.LSRideOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import app.databinding.rideoffer.RidePromotionListItemBinding;

import java.util.HashMap;
import java.util.Map;

import viewutil.ViewUtils;

public class RideOfferPromotionBinder
    extends BindingItemBinder<RidePromotionListItemBinding, RideOffer>
    implements View.OnClickListener {

  @Override
  protected void bind(RidePromotionListItemBinding binding, RideOffer rideOffer) {
    binding.setOffer(rideOffer);
    binding.getRoot().setTag(rideOffer);
    ViewUtils.setClickListener(binding.getRoot(), this);
  }

  @Override
  public void onClick(View v) {
    RideOffer rideOffer = (RideOffer) v.getTag();
    Map map = new HashMap<>();
    // The uid is turned into text by concatenation, so a null uid is logged as "null" instead of
    // failing.
    map.put("Promotion ID", "" + rideOffer.uid);
    AnalyticsTracker.getInstance().logEvent("Ride > Click Promotion", map);
    Context context = v.getContext();
    Intent intent = new Intent(context, LSRideOfferDetailActivity.class);
    // Uses the simple name of RideOffer as the extra key, the same key RideOfferBinder uses when
    // it opens this screen.
    intent.putExtra(RideOffer.class.getSimpleName(), (RideOffer) v.getTag());
    context.startActivity(intent);
  }

  @Override
  protected RidePromotionListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
    return RidePromotionListItemBinding.inflate(inflater, parent, false);
  }

  @Override
  protected int getItemId(RideOffer item) {
    // Equal uids share an id, and a null uid throws a NullPointerException.
    return item.uid.hashCode();
  }

  @Override
  protected boolean isBindable(Object item) {
    return item instanceof RideOffer;
  }
}
