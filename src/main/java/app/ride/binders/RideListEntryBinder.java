/*
 * Shows a header row keyed by a marker object and opens the ride offer list when the row's title
 * is tapped. RideListKey carries no data; in this code its only role is to be matched by
 * isBindable.
 */
package app.ride.binders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.BindingItemBinder;
import com.fenbetec.mtrmobile.lifestyle.menu.ride.view.ui.LSRideOfferListActivity;

import app.databinding.rideoffer.RideSpecialPromotionHeaderBinding;

import viewutil.ViewUtils;

public class RideListEntryBinder
        extends BindingItemBinder<RideSpecialPromotionHeaderBinding, RideListEntryBinder.RideListKey> {

  private static void openRideOfferList(View view) {
    Context context = view.getContext();
    context.startActivity(new Intent(context, LSRideOfferListActivity.class));
  }

  @Override
  protected void bind(RideSpecialPromotionHeaderBinding binding, RideListKey item) {
    // The listener is set on the title view only, not on the row root, so taps elsewhere on the
    // row are not handled here.
    ViewUtils.setClickListener(binding.headerTitle, view -> openRideOfferList(view));
  }

  @Override
  protected RideSpecialPromotionHeaderBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
    return RideSpecialPromotionHeaderBinding.inflate(inflater, parent, false);
  }

  @Override
  protected int getItemId(RideListKey item) {
    // RideListKey does not override hashCode, so this is the identity hash: each new key instance
    // gets its own id even though all keys are empty.
    return item.hashCode();
  }

  @Override
  protected boolean isBindable(Object item) {
    return item instanceof RideListKey;
  }

  public static class RideListKey {

  }
}
