/*
 * Binds the offer detail screen to a WelraRiaOfferViewModel whose three LiveData fields, loggedIn,
 * bookmarkStatus and offerLiveData, are observed under local ids 0, 1 and 2. setViewModel or a
 * LiveData change sets a dirty bit and requests a rebind. executeBindings then snapshots and
 * clears the bits under the lock and reruns only the groups whose mask overlaps them. The offer
 * group fills texts, image, bookmark item and footer action; the bookmark group sets the button
 * state; the loggedIn group toggles mboundView4. The session-based bookmark button visibility and
 * the window insets are applied only on a full rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import java.util.List;

import binding.TextBindingAdapter;
import app.cms.link.CallToActionLink;
import app.common.WelraRiaOfferViewModel;
import imaging.ImageBindingAdapter;

public class ContentWelraRiaOfferBindingImpl extends ContentWelraRiaOfferBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Id-only views; each number is the bindings slot mapBindings fills for that id.
    sViewsWithIds.put(R.id.appBar, 8);
    sViewsWithIds.put(R.id.footer, 9);
    sViewsWithIds.put(R.id.shareBtn, 10);
  }

  private final TextView mboundView4;

  /**
   * Bits: 0x1 loggedIn, 0x2 bookmarkStatus, 0x4 offerLiveData, 0x8 view model, 0x10 full rebind;
   * starting at -1 sets them all before invalidateAll narrows it.
   */
  private long mDirtyFlags = -1;

  public ContentWelraRiaOfferBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ContentWelraRiaOfferBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the number of LiveData slots observed. The slots are cast in the order the base
    // constructor expects, so slot 5 becomes titleView, slot 2 subtitleView and slot 0, the root,
    // actionContainer.
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[5]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[8]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2) bindings[7]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2) bindings[10]
        , (android.widget.TextView) bindings[2]
        );
    this.titleView.setTag(null);
    this.bookmarkButton.setTag(null);
    this.footerButton.setTag(null);
    this.detailsView.setTag(null);
    this.imageView.setTag(null);
    // mboundView4 has no public field; it is kept only so executeBindings can toggle its
    // visibility.
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.actionContainer.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-rebind bit is set; because every group mask includes 0x10, this still reruns
      // all groups, the session check and the insets.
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
    // Any other variable id is rejected with false.
    if (220 == variableId) {
      setViewModel((WelraRiaOfferViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(WelraRiaOfferViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Each group mask includes 0x8, so a new view model re-reads and re-registers all three
      // LiveData fields in one pass.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the slots given to updateLiveDataRegistration in executeBindings; each
    // handler sets its group bit and returns true so the runtime requests a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoggedIn((LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelBookmarkStatus((LiveData<LSCMSContentTypeManager.BookmarkStatus>) object, fieldId);
      case 2 :
        return onChangeViewModelOfferLiveData((LiveData<WelraRiaOffer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoggedIn(LiveData<java.lang.Boolean> ViewModelLoggedIn, int fieldId) {
    // Only fieldId 0 is acted on; any other id returns false without dirtying anything.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBookmarkStatus(LiveData<LSCMSContentTypeManager.BookmarkStatus> ViewModelBookmarkStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelOfferLiveData(LiveData<WelraRiaOffer> ViewModelOfferLiveData, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String aImageURLOfferL = null;
    java.lang.String offerDetails = null;
    java.lang.Boolean viewModelLoggedInGetValue = null;
    WelraRiaOfferViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelLoggedInGetValueBoolean_False = false;
    WelraRiaOffer offerLiveDataGetValue = null;
    LiveData<java.lang.Boolean> viewModelLoggedIn = null;
    int viewModelLoggedInGetValueViewVISIBLEViewGONE = 0;
    boolean sessionLoggedIn = false;
    int sessionLoggedInViewVISIBLEViewGONE = 0;
    LiveData<LSCMSContentTypeManager.BookmarkStatus> viewModelBookmarkStatus = null;
    java.lang.String offerTitle = null;
    LiveData<WelraRiaOffer> viewModelOfferLiveData = null;
    LSCMSContentTypeManager.BookmarkStatus viewModelBookmarkStatusGetValue = null;
    List<LinkConfig> offerLinkConfigs = null;
    CallToActionLink offerCallToActionConfig = null;
    java.lang.String termsAndConditionsOffer = null;

    // Evaluated only on a full rebind, so a later login or logout does not change the bookmark
    // button visibility until invalidateAll runs again.
    if ((dirtyFlags & 0x10L) != 0) {

        // read SessionManager.getInstance().isLoggedIn()
      sessionLoggedIn = SessionManager.getInstance().isLoggedIn();
        if((dirtyFlags & 0x10L) != 0) {
          dirtyFlags |= sessionLoggedIn ? 0x40L : 0x20L;
        }

        // read SessionManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE
      sessionLoggedInViewVISIBLEViewGONE = ((sessionLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // 0x19 is 0x10, 0x8 and 0x1: the group runs on a full rebind, a new view model or a loggedIn
    // emission.
    if ((dirtyFlags & 0x19L) != 0) {



        if (viewModel != null) {
          // read viewModel.loggedIn
          viewModelLoggedIn = viewModel.loggedIn;
        }
        // Registering before reading moves the observer to the current model's LiveData; with no
        // view model, null is registered and slot 0 watches nothing.
        updateLiveDataRegistration(0, viewModelLoggedIn);


        // A null LiveData, a null value and false all count as logged out, because
        // Boolean.TRUE.equals is false for null, so mboundView4 is GONE unless the value is
        // exactly TRUE.
        if (viewModelLoggedIn != null) {
          // read viewModel.loggedIn.getValue()
          viewModelLoggedInGetValue = viewModelLoggedIn.getValue();
        }

                // read Boolean.TRUE.equals(viewModel.loggedIn.getValue())
      viewModelLoggedInGetValueBoolean_False = java.lang.Boolean.TRUE.equals(viewModelLoggedInGetValue);
        if((dirtyFlags & 0x19L) != 0) {
          if(viewModelLoggedInGetValueBoolean_False) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }

        // read Boolean.TRUE.equals(viewModel.loggedIn.getValue()) ? View.VISIBLE : View.GONE
      viewModelLoggedInGetValueViewVISIBLEViewGONE = ((viewModelLoggedInGetValueBoolean_False) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // 0x1a is 0x10, 0x8 and 0x2: full rebind, new view model or a bookmarkStatus emission.
    if ((dirtyFlags & 0x1aL) != 0) {



        if (viewModel != null) {
          // read viewModel.bookmarkStatus
          viewModelBookmarkStatus = viewModel.bookmarkStatus;
        }
        // LiveData updates only arrive while a lifecycle owner is set on this binding, as with any
        // LiveData-backed binding.
        updateLiveDataRegistration(1, viewModelBookmarkStatus);


        if (viewModelBookmarkStatus != null) {
          // read viewModel.bookmarkStatus.getValue()
          viewModelBookmarkStatusGetValue = viewModelBookmarkStatus.getValue();
        }
    }
    // 0x1c is 0x10, 0x8 and 0x4. For example, if only the offer LiveData emits, dirty is 0x4; 0x4
    // & 0x19 and 0x4 & 0x1a are both 0, so only this group and its view updates run.
    if ((dirtyFlags & 0x1cL) != 0) {



        if (viewModel != null) {
          // read viewModel.offerLiveData
          viewModelOfferLiveData = viewModel.offerLiveData;
        }
        updateLiveDataRegistration(2, viewModelOfferLiveData);


        if (viewModelOfferLiveData != null) {
          // read viewModel.offerLiveData.getValue()
          offerLiveDataGetValue = viewModelOfferLiveData.getValue();
        }


        // Until the offer LiveData holds a value, every derived field stays null, and those nulls
        // are still handed to the adapters below.
        if (offerLiveDataGetValue != null) {
          // read viewModel.offerLiveData.getValue().title
          offerTitle = offerLiveDataGetValue.title;
          // read viewModel.offerLiveData.getValue().getImageURL()
          aImageURLOfferL = offerLiveDataGetValue.getImageURL();
          // read viewModel.offerLiveData.getValue().details
          offerDetails = offerLiveDataGetValue.details;
          // read viewModel.offerLiveData.getValue().linkConfigs
          offerLinkConfigs = offerLiveDataGetValue.linkConfigs;
          // read viewModel.offerLiveData.getValue().getCallToActionConfig()
          offerCallToActionConfig = offerLiveDataGetValue.getCallToActionConfig();
          // read viewModel.offerLiveData.getValue().termsAndConditions
          termsAndConditionsOffer = offerLiveDataGetValue.termsAndConditions;
        }
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // titleView gets the terms and conditions text and detailsView the details; both calls share
      // the same linkConfigs list, and subtitleView gets the offer title.
      LSSpannableStringGenerator.bindLinkConfig(this.titleView, termsAndConditionsOffer, offerLinkConfigs);
      // Receives the whole offer object, null included.
      LSBookmarkButton2.bindBookmarkItem(this.bookmarkButton, offerLiveDataGetValue);
      LSFooterActionButton.bindAction(this.footerButton, offerCallToActionConfig);
      LSSpannableStringGenerator.bindLinkConfig(this.detailsView, offerDetails, offerLinkConfigs);
      ImageBindingAdapter.loadImageSimple(this.imageView, aImageURLOfferL);
      TextBindingAdapter.setText(this.subtitleView, offerTitle);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      this.bookmarkButton.setVisibility(sessionLoggedInViewVISIBLEViewGONE);
      // Insets are applied to actionContainer relative to appBar once per full rebind, never on
      // data changes.
      WindowInsetsFrameLayout.applyInsets(this.actionContainer, this.appBar, null);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // Receives null when there is no view model, no bookmarkStatus LiveData or no value yet.
      LSBookmarkButton2.bindBookmarkStatus(this.bookmarkButton, viewModelBookmarkStatusGetValue);
    }
    // Shares the 0x19 mask with the loggedIn read, so the visibility is always computed in the
    // same pass that applies it.
    if ((dirtyFlags & 0x19L) != 0) {

      this.mboundView4.setVisibility(viewModelLoggedInGetValueViewVISIBLEViewGONE);
    }
  }
}
