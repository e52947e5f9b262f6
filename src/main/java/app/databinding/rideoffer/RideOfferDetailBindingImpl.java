/*
 * Fills the ride offer detail screen from a RideOfferDetailViewModel, watching three of its
 * LiveData fields: loaded, bookmarkStatus and rideOfferData. setViewModel, the onFieldChange
 * handlers and invalidateAll each set bits in mDirtyFlags. executeBindings takes and clears those
 * bits under a lock, re-reads and re-registers only the LiveData whose bits are set, and writes
 * only the affected views. The login check through SessionManager runs only on a full rebind, so
 * later LiveData changes leave the bookmark button's visibility as it was.
 */
package app.databinding.rideoffer;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import java.util.List;

import app.cms.link.CallToActionLink;
import app.common.time.ViewBindings;
import binding.TextBindingAdapter;
import viewmodel2.RideOfferDetailViewModel;

public class RideOfferDetailBindingImpl extends RideOfferDetailBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 10 to 13 hold views reached only by id; slots 0 to 9 hold the views that bindings write
   * to, and the private constructor casts each slot to its field's type.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appBar, 10);
    sViewsWithIds.put(R.id.rideOfferContent, 11);
    sViewsWithIds.put(R.id.footer, 12);
    sViewsWithIds.put(R.id.shareBtn, 13);
  }

  /**
   * The base class exposes no field for this prompt, so only this class changes it; it comes from
   * slot 6.
   */
  private final TextView loginPrompt;

  /**
   * Bits: 0x1 loaded changed, 0x2 bookmarkStatus changed, 0x4 rideOfferData changed, 0x8 view
   * model replaced, 0x10 full rebind. The initial -1 is overwritten with 0x10 when the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public RideOfferDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 14 slots cover indices 0 to 13 used by the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private RideOfferDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the number of observed local fields, matching ids 0 to 2 handled in onFieldChange.
    super(bindingComponent, root, 3
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[10]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2) bindings[9]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[0]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags the layout used to mark bound views, once those views are mapped.
    this.bookmarkButton.setTag(null);
    this.footerButton.setTag(null);
    this.details.setTag(null);
    this.image.setTag(null);
    this.loginPrompt = (TextView) bindings[6];
    this.loginPrompt.setTag(null);
    this.contentLayout.setTag(null);
    this.title.setTag(null);
    this.termsAndConditions.setTag(null);
    this.validDate.setTag(null);
    this.validDateLabel.setTag(null);
    setRootTag(root);
    // Schedules the first full pass, which evaluates every expression.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting only 0x10 is enough because each mask in executeBindings (0x19, 0x1a, 0x1c, 0x1f)
      // includes 0x10, so every section runs.
      mDirtyFlags = 0x10L;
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
    // 220 is the id this binding uses for the viewModel variable, the same id setViewModel passes
    // to notifyPropertyChanged; any other id returns false so the caller knows the layout lacks
    // that variable.
    if (220 == variableId) {
      setViewModel((RideOfferDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(RideOfferDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 falls inside all three masks 0x19, 0x1a and 0x1c, so a new model makes the next pass
      // re-read every LiveData and re-register observer slots 0 to 2 against the new model's
      // fields.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the updateLiveDataRegistration calls in executeBindings: 0 is loaded,
    // 1 bookmarkStatus, 2 rideOfferData. Each handler marks its bit and returns true only for
    // fieldId 0; any other fieldId leaves the flags unchanged and returns false.
    switch (localFieldId) {
      case 0 :
        return onLoggedInChanged((LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onBookmarkStatusChanged((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager.BookmarkStatus>) object, fieldId);
      case 2 :
        return onRideOfferChanged((LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer>) object, fieldId);
    }
    return false;
  }
  private boolean onLoggedInChanged(LiveData<Boolean> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onBookmarkStatusChanged(LiveData<LSCMSContentTypeManager.BookmarkStatus> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onRideOfferChanged(LiveData<RideOffer> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so changes arriving during this pass set fresh
    // bits that are kept for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads mViewModel once into a local; every section below checks it for null and leaves its
    // values null when there is no model.
    RideOfferDetailViewModel viewModel = mViewModel;
    int bookmarkButtonVisibility = 0;
    LiveData<Boolean> viewModelLoaded = null;
    Boolean viewModelLoadedGetValue = null;
    int loginPromptVisibility = 0;
    LiveData<LSCMSContentTypeManager.BookmarkStatus> viewModelBookmarkStatus = null;
    LSCMSContentTypeManager.BookmarkStatus viewModelBookmarkStatusGetValue = null;
    LiveData<RideOffer> viewModelRideOfferData = null;
    RideOffer viewModelRideOffer = null;
    String viewModelRideOfferTitle = null;
    String viewModelRideOfferImageURL = null;
    String viewModelRideOfferDetails = null;
    List<LinkConfig> viewModelRideOfferLinkConfigs = null;
    String viewModelRideOfferTermsAndConditions = null;
    CallToActionLink viewModelRideOfferCallToActionConfig = null;
    String viewModelRideOfferValidDate = null;
    int termsAndConditionsVisibility = 0;
    int validDateVisibility = 0;

    if ((dirtyFlags & 0x10L) != 0) {
        // the bookmark button is shown only to a logged-in user
        boolean loggedIn = SessionManager.getInstance().isLoggedIn();
        if ((dirtyFlags & 0x10L) != 0) {
            dirtyFlags |= loggedIn ? 0x40L : 0x20L;
        }
        bookmarkButtonVisibility = loggedIn ? View.VISIBLE : View.GONE;
    }

    // 0x1f covers all five input bits, so this block is skipped only when nothing the model feeds
    // has changed.
    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x19 joins full rebind, model replaced and loaded changed; any one of them re-reads
        // loaded.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loaded
                    viewModelLoaded = viewModel.loaded;
                }
                // Registering id 0 here routes later changes of loaded to onLoggedInChanged.
                updateLiveDataRegistration(0, viewModelLoaded);

                if (viewModelLoaded != null) {
                    // read viewModel.loaded.getValue()
                    viewModelLoadedGetValue = viewModelLoaded.getValue();
                }

                // read Boolean.TRUE.equals(viewModel.loaded.getValue())
                boolean loaded = Boolean.TRUE.equals(viewModelLoadedGetValue);
            if((dirtyFlags & 0x19L) != 0) {
                if(loaded) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // A missing value counts as not loaded: with no model or an unset LiveData the
                // value is null, Boolean.TRUE.equals(null) is false, and the prompt gets GONE;
                // only true gives VISIBLE.
                loginPromptVisibility = loaded ? View.VISIBLE : View.GONE;
        }
        // 0x1a joins full rebind, model replaced and bookmarkStatus changed.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.bookmarkStatus
                    viewModelBookmarkStatus = viewModel.bookmarkStatus;
                }
                // Id 1 routes later status changes to onBookmarkStatusChanged; a LiveData with no
                // value yet yields null, which is passed on unchanged.
                updateLiveDataRegistration(1, viewModelBookmarkStatus);

                if (viewModelBookmarkStatus != null) {
                    // read viewModel.bookmarkStatus.getValue()
                    viewModelBookmarkStatusGetValue = viewModelBookmarkStatus.getValue();
                }
        }
        // 0x1c joins full rebind, model replaced and rideOfferData changed.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.rideOfferData
                    viewModelRideOfferData = viewModel.rideOfferData;
                }
                updateLiveDataRegistration(2, viewModelRideOfferData);

                if (viewModelRideOfferData != null) {
                    // read viewModel.rideOfferData.getValue()
                    viewModelRideOffer = viewModelRideOfferData.getValue();
                }

                // With no offer every field stays null, so the setters below are called with nulls
                // rather than skipped.
                if (viewModelRideOffer != null) {
                    viewModelRideOfferTitle = viewModelRideOffer.title;
                    viewModelRideOfferImageURL = viewModelRideOffer.getImageURL();
                    viewModelRideOfferDetails = viewModelRideOffer.details;
                    viewModelRideOfferLinkConfigs = viewModelRideOffer.linkConfigs;
                    viewModelRideOfferTermsAndConditions = viewModelRideOffer.termsAndConditions;
                    viewModelRideOfferCallToActionConfig = viewModelRideOffer.getCallToActionConfig();
                    viewModelRideOfferValidDate = viewModelRideOffer.getValidDate();
                }

                // TextUtils.isEmpty treats null and "" alike, so a missing offer hides both
                // sections; for example "" for termsAndConditions gives GONE, while a single space
                // is not empty and gives VISIBLE.
                boolean termsAndConditionsEmpty = TextUtils.isEmpty(viewModelRideOfferTermsAndConditions);
                boolean validDateEmpty = TextUtils.isEmpty(viewModelRideOfferValidDate);
            if((dirtyFlags & 0x1cL) != 0) {
                if(termsAndConditionsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(validDateEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                termsAndConditionsVisibility = termsAndConditionsEmpty ? View.GONE : View.VISIBLE;
                validDateVisibility = validDateEmpty ? View.GONE : View.VISIBLE;
        }
    }
    // Runs only on a full rebind, so the bookmark visibility reflects the login state at that
    // moment and the app bar insets are bound just then.
    if ((dirtyFlags & 0x10L) != 0) {

      this.bookmarkButton.setVisibility(bookmarkButtonVisibility);
      WindowInsetsFrameLayout.bindAppBarInsets(this.contentLayout, this.appBar, null);
    }
    // All offer-derived views are rewritten together whenever the offer or the model changes, even
    // if only one field of the offer differs.
    if ((dirtyFlags & 0x1cL) != 0) {

      LSBookmarkButton2.bindBookmarkItem(this.bookmarkButton, viewModelRideOffer);
      LSFooterActionButton.bindAction(this.footerButton, viewModelRideOfferCallToActionConfig);
      LSSpannableStringGenerator.bindLinkConfig(this.details, viewModelRideOfferDetails, viewModelRideOfferLinkConfigs);
      ViewBindings.loadImageSimple(this.image, viewModelRideOfferImageURL);
      TextBindingAdapter.setText(this.title, viewModelRideOfferTitle);
      this.termsAndConditions.setVisibility(termsAndConditionsVisibility);
      // details and termsAndConditions share the same linkConfigs list from the offer.
      LSSpannableStringGenerator.bindLinkConfig(this.termsAndConditions, viewModelRideOfferTermsAndConditions, viewModelRideOfferLinkConfigs);
      this.validDate.setText(viewModelRideOfferValidDate);
      this.validDate.setVisibility(validDateVisibility);
      // The label shares the date's visibility, so both hide together when the date is empty.
      this.validDateLabel.setVisibility(validDateVisibility);
    }
    // Bookmark status has its own mask, so a status change rebinds the button alone and leaves the
    // offer views untouched.
    if ((dirtyFlags & 0x1aL) != 0) {

      LSBookmarkButton2.bindBookmarkStatus(this.bookmarkButton, viewModelBookmarkStatusGetValue);
    }
    // Only a loaded change, a new model or a full rebind touches the prompt.
    if ((dirtyFlags & 0x19L) != 0) {

      this.loginPrompt.setVisibility(loginPromptVisibility);
    }
  }
}
