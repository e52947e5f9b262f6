/*
 * Binds a PointEarningOfferViewModel to an offer detail screen: image, title, valid date, details
 * and terms text with links, a footer action, and a bookmark button. Two LiveData slots are
 * observed: bookmark status in slot 0 and the offer in slot 1. Their changes, a new view model and
 * a full rebind set the bits 0x1, 0x2, 0x4 and 0x8. executeBindings reads the login state only on
 * a full rebind and otherwise reads only the LiveData values whose masks match, then pushes the
 * values into the views.
 */
package databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2;

import java.util.List;

import binding.TextBindingAdapter;
import app.cms.link.CallToActionLink;
import app.common.time.ViewBindings;
import app.lifestyle.viewmodel2.PointEarningOfferViewModel;

public class OfferDetailBinding extends ToolDetailsFullBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The app bar, footer and share button are found by id in slots 9, 10 and 11 and have no
     * binding tags, so the constructor does not clear their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(R.id.footer, 10);
        sViewsWithIds.put(R.id.shareBtn, 11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public OfferDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills twelve slots; the constructor casts each slot to the view type its
        // base constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private OfferDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[6]
            , (LSAppBar) bindings[9]
            , (LSBookmarkButton2) bindings[8]
            , (LSFooterActionButton) bindings[7]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (LSShareButton2) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Only tag-located views are cleared here; the three id-only views are left as they are.
        this.headerView.setTag(null);
        this.bookmarkButton.setTag(null);
        this.footerActionButton.setTag(null);
        this.detailsView.setTag(null);
        this.imageView.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.tvDescription1.setTag(null);
        this.tvDescription2.setTag(null);
        setRootTag(root);
        // The all-ones initial flags become 0x8, the full-rebind bit, which starts the login check
        // and binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only variable id 220 is accepted; any other id returns false.
        if (220 == variableId) {
            setViewModel((PointEarningOfferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PointEarningOfferViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new model makes both LiveData values be read
            // again, but it does not check the login state again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is bookmarkStatus and slot 1 is offerLiveData, matching the
        // updateLiveDataRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBookmarkStatus((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelOfferLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBookmarkStatus(LiveData<LSCMSContentTypeManager.BookmarkStatus> ViewModelBookmarkStatus, int fieldId) {
        // Only fieldId 0, a whole-value change, sets 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOfferLiveData(LiveData<PointEarningOffer> ViewModelOfferLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change during the pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointEarningOfferViewModel viewModel = this.viewModel;
        // The login state is read only when 0x8 is set, so the bookmark button's visibility
        // changes only on construction or after invalidateAll; logging in later does not show it
        // until then.
        long sessionDirtyFlags = dirtyFlags & 0x8L;
        int bookmarkButtonVisibility = 0;
        if (sessionDirtyFlags != 0) {
                // read SessionManager.getInstance().isLoggedIn()
                boolean sessionManagerGetInstanceIsLoggedIn = SessionManager.getInstance().isLoggedIn();
            if (sessionDirtyFlags != 0) {
                if (sessionManagerGetInstanceIsLoggedIn) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // A logged-in user sees the button; otherwise it is GONE and takes no layout
                // space.
                bookmarkButtonVisibility = sessionManagerGetInstanceIsLoggedIn ? View.VISIBLE : View.GONE;
        }
        PointEarningOffer viewModelOffer = null;
        String viewModelOfferTermsAndConditions = null;
        String viewModelOfferUid = null;
        String viewModelOfferTitle = null;
        List<LinkConfig> viewModelOfferLinkConfigs = null;
        String viewModelOfferValidDate = null;
        String viewModelOfferImageURL = null;
        LSCMSContentTypeManager.BookmarkStatus viewModelBookmarkStatusValue = null;
        int validDateVisibility = 0;
        String viewModelOfferDetails = null;
        CallToActionLink viewModelOfferCallToActionConfig = null;

        // 0xf covers the four bits 0x1, 0x2, 0x4 and 0x8. 0xd is 0x1, 0x4 and 0x8 together, for
        // bookmark status.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<LSCMSContentTypeManager.BookmarkStatus> viewModelBookmarkStatus = null;
                if (viewModel != null) {
                    viewModelBookmarkStatus = viewModel.bookmarkStatus;
                }
                // Registering slot 0 with the current LiveData keeps observation on the current
                // model. With no model, null is registered and the status stays null.
                updateLiveDataRegistration(0, viewModelBookmarkStatus);
                if (viewModelBookmarkStatus != null) {
                    viewModelBookmarkStatusValue = viewModelBookmarkStatus.getValue();
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 together. For example, a bookmark-status change alone gives
            // dirty 0x1, and 0x1 & 0xe is 0, so the offer fields are not read and their views are
            // not rebound.
            long offerDirtyFlags = dirtyFlags & 0xeL;
            if (offerDirtyFlags != 0) {
                LiveData<PointEarningOffer> viewModelOfferLiveData = null;
                if (viewModel != null) {
                    viewModelOfferLiveData = viewModel.offerLiveData;
                }
                updateLiveDataRegistration(1, viewModelOfferLiveData);
                if (viewModelOfferLiveData != null) {
                    viewModelOffer = viewModelOfferLiveData.getValue();
                }
                // A null offer leaves every string, the link list and the action config null, and
                // those nulls are what get bound.
                if (viewModelOffer != null) {
                    viewModelOfferTermsAndConditions = viewModelOffer.termsAndConditions;
                    viewModelOfferDetails = viewModelOffer.details;
                    viewModelOfferCallToActionConfig = viewModelOffer.getCallToActionConfig();
                    viewModelOfferValidDate = viewModelOffer.getValidDate();
                    viewModelOfferImageURL = viewModelOffer.getImageURL();
                    viewModelOfferUid = viewModelOffer.uid;
                    viewModelOfferTitle = viewModelOffer.title;
                    viewModelOfferLinkConfigs = viewModelOffer.linkConfigs;
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing offer and an empty date
                // both hide the date views.
                boolean viewModelOfferValidDateIsEmpty = TextUtils.isEmpty(viewModelOfferValidDate);
                if (offerDirtyFlags != 0) {
                    if (viewModelOfferValidDateIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // For example, validDate "" gives GONE for both description views, while a
                // non-empty date gives VISIBLE and its text is shown in tvDescription1.
                validDateVisibility = viewModelOfferValidDateIsEmpty ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The terms text and the details text both use the same linkConfigs list to build
            // their link spans.
            LSSpannableStringGenerator.bindLinkConfig(this.headerView, viewModelOfferTermsAndConditions, viewModelOfferLinkConfigs);
            // The bookmark item is bound before bindBookmarkStatus runs later in the same pass, so
            // on a full rebind the status is applied to the new item.
            LSBookmarkButton2.bindBookmarkItem(this.bookmarkButton, viewModelOffer);
            // The footer receives both the call-to-action config and the offer uid.
            this.footerActionButton.setActionWithTitle(viewModelOfferCallToActionConfig, viewModelOfferUid);
            LSSpannableStringGenerator.bindLinkConfig(this.detailsView, viewModelOfferDetails, viewModelOfferLinkConfigs);
            ViewBindings.loadImageWhenLaidOut(this.imageView, viewModelOfferImageURL);
            TextBindingAdapter.setText(this.titleView, viewModelOfferTitle);
            this.tvDescription1.setVisibility(validDateVisibility);
            this.tvDescription1.setText(viewModelOfferValidDate);
            // tvDescription2 shares the date's visibility but its text is not set here.
            this.tvDescription2.setVisibility(validDateVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.bookmarkButton.setVisibility(bookmarkButtonVisibility);
            // The insets and the bookmark visibility are applied only on a full rebind.
            WindowInsetsFrameLayout.applyInsets(this.contentLayout, this.appBar, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for a status change, a new model or a full rebind; a null status is passed as
            // is.
            LSBookmarkButton2.bindBookmarkStatus(this.bookmarkButton, viewModelBookmarkStatusValue);
        }
    }
}
