/*
 * Fills one list cell from a RideOffer: its short description, image URL and title. The offer is a
 * plain variable, not an observed one. The cell therefore updates only after setRideOffer or
 * invalidateAll marks mDirtyFlags; executeBindings then copies and clears the flags and writes all
 * three views. Showing a different offer, or a changed field of the same offer, needs another
 * setRideOffer call.
 */
package app.databinding.rideoffer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;

import binding.TextBindingAdapter;
import app.common.time.ViewBindings;

public class RideOfferItemBindingImpl extends RideOfferItemBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * row_delete, img_delete and fl_item carry no bindings and take slots 4 to 6; slots 0 to 3 are
   * the swipe layout root, image, title and description.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.row_delete, 4);
    sViewsWithIds.put(R.id.img_delete, 5);
    sViewsWithIds.put(R.id.fl_item, 6);
  }

  /**
   * Bit 0x1 means the offer was set and 0x2 a full rebind; the initial -1 is overwritten with 0x2
   * when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public RideOfferItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 7 slots cover indices 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RideOfferItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields: nothing inside the offer is watched for changes.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[6]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.description.setTag(null);
    this.image.setTag(null);
    this.swipeLayout.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 155 is the id this binding uses for the rideOffer variable, also passed to
    // notifyPropertyChanged; any other id returns false.
    if (155 == variableId) {
      setRideOffer((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRideOffer(RideOffer RideOffer) {
    this.mRideOffer = RideOffer;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(155);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields no case exists, so every call returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a setRideOffer call arriving mid-pass sets a
    // fresh bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer rideOffer = mRideOffer;
    java.lang.String rideOfferShortDescription = null;
    java.lang.String rideOfferImageURL = null;
    java.lang.String rideOfferTitle = null;

    // 0x3 covers both bits, so a new offer and a full rebind read the same three values.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null offer all three values stay null, and the setters below are still called
        // with them.
        if (rideOffer != null) {
          // read rideOffer.shortDescription
          rideOfferShortDescription = rideOffer.shortDescription;
          // read rideOffer.getImageURL()
          rideOfferImageURL = rideOffer.getImageURL();
          // read rideOffer.title
          rideOfferTitle = rideOffer.title;
        }
    }
    // The same mask guards both blocks, so all three views are written together even when one
    // value is unchanged.
    if ((dirtyFlags & 0x3L) != 0) {

      TextBindingAdapter.setText(this.description, rideOfferShortDescription);
      ViewBindings.loadImageSimple(this.image, rideOfferImageURL);
      TextBindingAdapter.setText(this.title, rideOfferTitle);
    }
  }
}
