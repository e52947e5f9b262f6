/*
 * Concrete data binding for a taxi offer detail screen that fills the view fields of the shop
 * detail action binding it extends. Its one variable, the TaxiOfferViewModel, is set through
 * setModel, and three of its LiveData values (login state, bookmark status and the offer) are
 * observed in slots 0 to 2. Setters and callbacks only set bits in mDirtyFlags. executeBindings
 * snapshots the bits, re-reads what is dirty, and maps the offer's fields onto the views, hiding
 * text whose source is empty. The session check and bookmark visibility run on the first pass
 * only.
 */
package app.binding8;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import app.cms.link.CallToActionLink;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2;

import java.util.List;

import imagebinding.CommonBindingKt;
import taxi.TaxiOfferViewModel;
import textbinding.CommonBinding;

public class TaxiOfferDetailBindingImpl extends ShopDetailActionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Places the four listed views at slots 10 to 13 of the fourteen-slot bindings array;
    // mapBindings fills slots 0 to 9 from the layout's other views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 10);
    sViewsWithIds.put(R.id.taxiOfferContent, 11);
    sViewsWithIds.put(R.id.footer, 12);
    sViewsWithIds.put(R.id.shareBtn, 13);
  }

  // views
  private final TextView loginHintText;

  // dirty bits: 0x1 isLoggedIn, 0x2 bookmarkStatus, 0x4 taxiOfferLiveData, 0x8 model,
  // 0x10 first binding
  private long mDirtyFlags = -1L;

  public TaxiOfferDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private TaxiOfferDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Declares three local fields for LiveData slots 0 to 2 and hands the base class thirteen of
    // the mapped views. Only slot 6, the login hint text, is kept in this class.
    super(bindingComponent, root, 3
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[10]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2) bindings[9]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2) bindings[13]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Tags are cleared on the ten views from slots 0 to 9. The four views placed through
    // sViewsWithIds are left as they are.
    this.bookmarkButton.setTag(null);
    this.footerButton.setTag(null);
    this.title.setTag(null);
    this.thumbnail.setTag(null);
    this.loginHintText = (TextView) bindings[6];
    this.loginHintText.setTag(null);
    this.actionsContainer.setTag(null);
    this.subtitle.setTag(null);
    this.priceText.setTag(null);
    this.noteText.setTag(null);
    this.descriptionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The first-binding bit 0x10 is in every mask executeBindings tests (0x10, 0x19, 0x1a, 0x1c,
      // 0x1f), so the next pass binds everything.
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
    // Only id 205 is known, and it goes to setModel. Any other id returns false and leaves state
    // unchanged.
    if (205 == variableId) {
      setModel((TaxiOfferViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setModel(TaxiOfferViewModel Model) {
    this.model = Model;
    synchronized(this) {
      // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new model re-reads all three LiveData
      // values. It is not in the session check, which is guarded by 0x10 alone.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow the updateLiveDataRegistration calls: 0 is isLoggedIn, 1 is bookmarkStatus, 2
    // is taxiOfferLiveData.
    switch (localFieldId) {
      case 0 :
        return onLoggedInChanged((LiveData) object, fieldId);
      case 1 :
        return onBookmarkStatusChanged((LiveData) object, fieldId);
      case 2 :
        return onTaxiOfferChanged((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onLoggedInChanged(LiveData Model0IsLoggedIn, int fieldId) {
    // Only a whole-value change (fieldId 0) sets the bit and returns true to request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }
  private boolean onBookmarkStatusChanged(LiveData Model0BookmarkStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }
  private boolean onTaxiOfferChanged(LiveData Model0TaxiOfferLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking and zeroing the bits in one locked step keeps any change that arrives during the
      // pass for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    TaxiOfferViewModel model = this.model;
    long sessionDirty = dirtyFlags & 0x10L;
    int bookmarkButtonVisibility;
    // The session singleton is queried only when bit 0x10 is set, so the bookmark button's
    // visibility follows login changes only after another invalidateAll.
    if (sessionDirty != 0L) {
      boolean loggedIn = AuthSession.getInstance().isLoggedIn();
      if (sessionDirty != 0L) {
        dirtyFlags |= loggedIn ? 1024L : 512L;
      }
      // Not logged in gives 8 (View.GONE); logged in gives 0 (View.VISIBLE).
      if (!loggedIn) {
        bookmarkButtonVisibility = 8;
      } else {
        bookmarkButtonVisibility = 0;
      }
    } else {
      bookmarkButtonVisibility = 0;
    }
    // Set to null here because the null-offer branch below does not assign it, so the empty check
    // then sees null and hides the date views.
    String validDate = null;
    TaxiOffer taxiOffer;
    String termsAndConditions;
    String imageURL;
    String offerTitle;
    List<LinkConfig> linkConfigs;
    int validDateVisibility;
    String details;
    LSCMSContentTypeManager.BookmarkStatus bookmarkStatus;
    int termsVisibility;
    CallToActionLink callToActionConfig;
    int loginHintVisibility;

    if ((0x1fL & dirtyFlags) != 0L) {
      // 0x19 is the first-binding, model or isLoggedIn bit.
      long loggedInDirty = dirtyFlags & 0x19L;
      if (loggedInDirty != 0L) {
        LiveData isLoggedInLiveData;
        if (model != null) {
          isLoggedInLiveData = model.isLoggedIn;
        } else {
          isLoggedInLiveData = null;
        }
        updateLiveDataRegistration(0, isLoggedInLiveData);
        // Boolean.TRUE.equals treats a missing LiveData, a null value and FALSE alike, so the hint
        // shows only for TRUE. For example, before any value is posted it is GONE.
        Boolean isLoggedIn = isLoggedInLiveData != null ? (Boolean) isLoggedInLiveData.getValue() : null;
        boolean showLoginHint = Boolean.TRUE.equals(isLoggedIn);
        if (loggedInDirty != 0L) {
          dirtyFlags |= showLoginHint ? 4096L : 2048L;
        }
        if (!showLoginHint) {
          loginHintVisibility = 8;
        } else {
          loginHintVisibility = 0;
        }
      } else {
        loginHintVisibility = 0;
      }
      // 0x1a is the first-binding, model or bookmarkStatus bit.
      if ((dirtyFlags & 0x1aL) != 0L) {
        LiveData bookmarkStatusLiveData;
        if (model != null) {
          bookmarkStatusLiveData = model.bookmarkStatus;
        } else {
          bookmarkStatusLiveData = null;
        }
        updateLiveDataRegistration(1, bookmarkStatusLiveData);
        if (bookmarkStatusLiveData != null) {
          bookmarkStatus = (LSCMSContentTypeManager.BookmarkStatus) bookmarkStatusLiveData.getValue();
        } else {
          bookmarkStatus = null;
        }
      } else {
        bookmarkStatus = null;
      }
      // 0x1c is the first-binding, model or offer LiveData bit; the same mask guards every
      // offer-driven view update below.
      long taxiOfferDirty = dirtyFlags & 0x1cL;
      if (taxiOfferDirty != 0L) {
        LiveData taxiOfferLiveData;
        if (model != null) {
          taxiOfferLiveData = model.taxiOfferLiveData;
        } else {
          taxiOfferLiveData = null;
        }
        updateLiveDataRegistration(2, taxiOfferLiveData);
        if (taxiOfferLiveData != null) {
          taxiOffer = (TaxiOffer) taxiOfferLiveData.getValue();
        } else {
          taxiOffer = null;
        }
        if (taxiOffer != null) {
          validDate = taxiOffer.getValidDate();
          termsAndConditions = taxiOffer.termsAndConditions;
          imageURL = taxiOffer.getImageURL();
          offerTitle = taxiOffer.title;
          linkConfigs = taxiOffer.linkConfigs;
          callToActionConfig = taxiOffer.getCallToActionConfig();
          details = taxiOffer.details;
        } else {
          details = null;
          offerTitle = null;
          linkConfigs = null;
          termsAndConditions = null;
          imageURL = null;
          callToActionConfig = null;
        }
        // TextUtils.isEmpty is true for null and for zero length, so an absent offer and a blank
        // field both hide their views.
        boolean validDateEmpty = TextUtils.isEmpty(validDate);
        boolean termsEmpty = TextUtils.isEmpty(termsAndConditions);
        if (taxiOfferDirty != 0L) {
          dirtyFlags |= validDateEmpty ? 64L : 32L;
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
          dirtyFlags |= termsEmpty ? 256L : 128L;
        }
        if (validDateEmpty) {
          validDateVisibility = 8;
        } else {
          validDateVisibility = 0;
        }
        // For example, a null termsAndConditions gives View.GONE for priceText, and text of length
        // one or more gives View.VISIBLE.
        termsVisibility = termsEmpty ? View.GONE : View.VISIBLE;
      } else {
        // These defaults never reach the views, because the same 0x1c mask guards the writes.
        taxiOffer = null;
        callToActionConfig = null;
        details = null;
        offerTitle = null;
        linkConfigs = null;
        termsAndConditions = null;
        imageURL = null;
        validDateVisibility = 0;
        termsVisibility = 0;
        validDate = null;
      }
    } else {
      taxiOffer = null;
      callToActionConfig = null;
      validDate = null;
      details = null;
      offerTitle = null;
      linkConfigs = null;
      termsAndConditions = null;
      imageURL = null;
      bookmarkStatus = null;
      validDateVisibility = 0;
      termsVisibility = 0;
      loginHintVisibility = 0;
    }
    // Bookmark visibility is written only on the first pass, from the session result computed
    // above.
    if ((dirtyFlags & 0x10L) != 0L) {
        this.bookmarkButton.setVisibility(bookmarkButtonVisibility);
    }
    if ((dirtyFlags & 0x1cL) != 0L) {
        // The helpers can receive null values when no offer is present; the bookmark button is
        // bound to the whole offer object.
        LSBookmarkButton2.bindBookmarkItem(this.bookmarkButton, taxiOffer);
        LSFooterActionButton.bindAction(this.footerButton, callToActionConfig);
        // title shows the offer details and priceText shows the terms, both rendered with the
        // offer's link configs.
        LSSpannableStringGenerator.bindLinkConfig(this.title, details, linkConfigs);
        CommonBindingKt.loadImageScaled(this.thumbnail, imageURL, Boolean.TRUE);
        CommonBinding.setText(this.subtitle, offerTitle);
        this.priceText.setVisibility(termsVisibility);
        LSSpannableStringGenerator.bindLinkConfig(this.priceText, termsAndConditions, linkConfigs);
        // descriptionText shares the valid date's visibility, so both hide together when the date
        // is empty.
        this.noteText.setText(validDate);
        this.noteText.setVisibility(validDateVisibility);
        this.descriptionText.setVisibility(validDateVisibility);
    }
    // Bookmark status can change without the offer changing, so it has its own mask, 0x1a.
    if ((0x1aL & dirtyFlags) != 0L) {
        LSBookmarkButton2.bindBookmarkStatus(this.bookmarkButton, bookmarkStatus);
    }
    if ((dirtyFlags & 0x19L) != 0L) {
        // Applied when the first-binding, model or isLoggedIn bit is set.
        this.loginHintText.setVisibility(loginHintVisibility);
    }
  }
}
