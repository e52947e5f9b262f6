/*
 * Shows a ride offer row with a bookmark toggle, and taps on it open the offer's detail screen.
 * bind puts the offer in the binding and in the root tag, and wires the root to onClick. It also
 * wires the delete view to toggleBookmark through the offer's bookmark-status LiveData, and wires
 * the item frame straight to the detail screen. Both detail paths build the same Intent, with the
 * offer stored under the RideOffer class's simple name.
 */
package app.ride.binders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.BindingItemBinder;
import com.fenbetec.mtrmobile.lifestyle.menu.ride.view.ui.LSRideOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;

import app.databinding.rideoffer.RideOfferItemBinding;

import viewutil.ViewUtils;

public class RideOfferBinder extends BindingItemBinder<RideOfferItemBinding, RideOffer>
    implements View.OnClickListener {
  /**
   * Acts on the status held in the LiveData at tap time. A revoked member mobile shows an error
   * dialog and changes nothing; otherwise NOT_BOOKMARKED adds the bookmark and BOOKMARKED removes
   * it.
   */
  private static void toggleBookmark(LiveData data, RideOffer rideOffer, View view) {
    if (MemberRepository.isMemberMobileRevoked()) {
      ErrorDialogs.showError(
          view.getContext(),
          com.fenbetec.mtrmobile.common.network.resource.Resource.error(
              new ErrorDialogs.MobileRevokedException()));
    } else {
      final LSCMSContentTypeManager.BookmarkStatus status =
          (LSCMSContentTypeManager.BookmarkStatus) data.getValue();
      // With no status yet, the tap is ignored instead of guessing which way to toggle.
      if (status == null) {
        return;
      }

      switch (status) {
        case NOT_BOOKMARKED:
          // Add bookmark
          LSCMSContentTypeManager.getInstance().addBookmark(rideOffer);
          break;
        case BOOKMARKED:
          // Remove bookmark
          LSCMSContentTypeManager.getInstance().removeBookmark(rideOffer);
          break;
        // Any other status value leaves the bookmark unchanged.
        default:
          {
            break;
          }
      }
    }
  }

  private static void openRideOfferDetail(RideOffer rideOffer, View view) {
    Context context = view.getContext();
    Intent intent = new Intent(context, LSRideOfferDetailActivity.class);
    // The detail screen must read this extra with the same key, the simple name of RideOffer.
    intent.putExtra(RideOffer.class.getSimpleName(), rideOffer);
    context.startActivity(intent);
  }

  @Override
  protected void bind(RideOfferItemBinding binding, RideOffer item) {
    binding.setRideOffer(item);
    binding.getRoot().setTag(item);
    ViewUtils.setClickListener(binding.getRoot(), this);
    // Fetched once per bind. The lambda below keeps this LiveData, so a recycled row toggles the
    // offer from its latest bind.
    final LiveData bookmarkStatus = LSCMSContentTypeManager.getLiveBookmarkStatus(item);
    ViewUtils.setClickListener(
        binding.rowDelete, view -> RideOfferBinder.toggleBookmark(bookmarkStatus, item, view));
    ViewUtils.setClickListener(binding.itemFrame, view -> openRideOfferDetail(item, view));
  }

  @Override
  public void onClick(View v) {
    Context context = v.getContext();
    Intent intent = new Intent(context, LSRideOfferDetailActivity.class);
    intent.putExtra(RideOffer.class.getSimpleName(), (RideOffer) v.getTag());
    context.startActivity(intent);
  }

  @Override
  protected RideOfferItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
    return RideOfferItemBinding.inflate(inflater, parent, false);
  }

  @Override
  protected int getItemId(RideOffer item) {
    // A null uid throws a NullPointerException here, and equal uids share an id.
    return item.uid.hashCode();
  }

  @Override
  protected boolean isBindable(Object item) {
    return item instanceof RideOffer;
  }
}
