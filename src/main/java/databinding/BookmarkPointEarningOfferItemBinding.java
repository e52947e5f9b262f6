/*
 * Holds direct references to the views of the bookmarked point-earning offer row and the offer
 * variable that a subclass binds to them. A caller gets an instance through one of the inflate
 * overloads and then hands it an offer through setPointEarningOffer. The view fields are set once
 * at construction and never reassigned. The swipe layout, delete background and content layout are
 * exposed, so list code can work the swipe-to-reveal row directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public abstract class BookmarkPointEarningOfferItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView pointsText;

  @NonNull
  public final FrameLayout deleteBackground;

  @NonNull
  public final LSImageViewWithBorder offerImage;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Protected so that subclasses can read the current offer while binding; this class neither
   * assigns it nor offers a getter.
   */
  protected PointEarningOffer mPointEarningOffer;

  /**
   * The views arrive already located, so each final field is set exactly once here, and the
   * subclass decides which inflated view fills which slot.
   */
  protected BookmarkPointEarningOfferItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView pointsText, FrameLayout deleteBackground,
      LSImageViewWithBorder offerImage, ImageView bookmarkIcon, LinearLayout contentLayout,
      SwipeRevealLayout swipeLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointsText = pointsText;
    this.deleteBackground = deleteBackground;
    this.offerImage = offerImage;
    this.bookmarkIcon = bookmarkIcon;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
    this.titleText = titleText;
  }

  public abstract void setPointEarningOffer(@Nullable PointEarningOffer pointEarningOffer);

  @NonNull
  public static BookmarkPointEarningOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component, so most callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookmarkPointEarningOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the bookmark offer row layout; with attachToRoot false, the parent only supplies
    // layout params and the row is returned unattached.
    return ViewDataBinding.<BookmarkPointEarningOfferItemBinding>inflateInternal(inflater, R.layout.cell_ls_bookmark_point_earning_offer_list_item, root, attachToRoot, component);
  }

}
