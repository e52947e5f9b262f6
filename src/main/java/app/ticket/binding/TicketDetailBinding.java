/*
 * Keeps a ticket detail screen's views in step with a TicketDetailViewModel through Android data
 * binding. The constructor collects the views from the layout, clears their binding tags and marks
 * everything dirty. Two kinds of change each set a bit in mDirtyFlags and ask for a rebind:
 * setViewModel, and a change in any of sixteen observed LiveData slots. executeBindings takes and
 * clears those bits under the lock, reads only the LiveData whose bits or the view-model bit are
 * set, re-registers each slot it reads, and writes only the views whose inputs changed. Payment
 * button styling combines two LiveData, and the octopus view's visibility combines the session's
 * login state with two status LiveData.
 */
package app.ticket.binding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.TextBindingAdapter;
import binding.ViewBindingAdapters;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketDetailActivity;
import resources.DrawableUtils;
import ticket4.TicketDetailViewModel;

/**
 * Dirty bits 0x1 through 0x8000 belong to LiveData slots 0 to 15 in the order of onFieldChange.
 * Bit 0x10000 is the view model variable and 0x20000 a full invalidate. Higher bits are only set
 * on the local copy inside executeBindings, to record which branch a condition took.
 */
public class TicketDetailBinding extends TicketDetailBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id get fixed binding array indices 15 to 27. The private constructor
     * casts these same indices, so an index changed here must change there too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 15);
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 16);
        sViewsWithIds.put(R.id.ticket_detail_webview_vi, 17);
        sViewsWithIds.put(R.id.layout_valid_date, 18);
        sViewsWithIds.put(R.id.text_valid_date_title, 19);
        sViewsWithIds.put(R.id.layout_station, 20);
        sViewsWithIds.put(R.id.text_station_title, 21);
        sViewsWithIds.put(R.id.layout_notice, 22);
        sViewsWithIds.put(R.id.text_notice_title, 23);
        sViewsWithIds.put(R.id.lay_price, 24);
        sViewsWithIds.put(R.id.text_price_title, 25);
        sViewsWithIds.put(R.id.text_price_left, 26);
        sViewsWithIds.put(R.id.text_old_price, 27);
    }
    // views
    @NonNull
    private final RelativeLayout ticketRoot;
    @NonNull
    private final TextView payLabel;

    /**
     * The 28 given to mapBindings is the size of the view array (indices 0 to 27). It must cover
     * every index used by sViewsWithIds and by the private constructor.
     */
    public TicketDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings entry is cast to the view type the superclass constructor expects in that
     * position, so the argument order must match that constructor exactly. The 16 is the number of
     * LiveData slots, matching cases 0 to 15 in onFieldChange.
     */
    private TicketDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (LSAppBar) bindings[15]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[24]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[20]
            , (ConstraintLayout) bindings[18]
            , (ScrollView) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[23]
            , (TextView) bindings[27]
            , (TextView) bindings[12]
            , (TextView) bindings[26]
            , (TextView) bindings[25]
            , (ImageView) bindings[9]
            , (TextView) bindings[21]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[19]
            , (WebView) bindings[17]
            );
        // Tags on the bound views are cleared after mapping so they no longer carry the layout's
        // binding markers; the root gets its own tag through setRootTag.
        this.payButton.setTag(null);
        this.ticketView.setTag(null);
        this.disclaimerArrow.setTag(null);
        this.ticketDetailArrow.setTag(null);
        this.ticketImage.setTag(null);
        this.octopusView.setTag(null);
        // The root layout and payLabel are held here rather than in the superclass. ticketRoot
        // receives window insets; payLabel receives the purchase text and the payment styling.
        this.ticketRoot = (RelativeLayout) bindings[0];
        this.ticketRoot.setTag(null);
        this.payLabel = (TextView) bindings[14];
        this.payLabel.setTag(null);
        this.bannerText.setTag(null);
        this.noticeText.setTag(null);
        this.priceText.setTag(null);
        this.stationImage.setTag(null);
        this.passDetailsText.setTag(null);
        this.productNameText.setTag(null);
        this.validDateText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit and schedules the first executeBindings, which is the pass
        // that applies window insets to ticketRoot.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits collapse into 0x20000. That bit is
                // part of every field mask in executeBindings, so every view is still rewritten.
                mDirtyFlags = 0x20000L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 220 is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout; a value that is not a TicketDetailViewModel
        // fails at the cast.
        boolean variableSet = true;
        // 220 is the binding id of the view model variable
        if (220 == variableId) {
            setViewModel((TicketDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TicketDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeValidDate((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeFlag((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeStationText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeArrowState((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeLabel((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeNoticeText((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeNoticeTitle((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeStation((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeStatus((MutableLiveData<Integer>) object, fieldId);
            case 10 :
                return onChangeEnabledState((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangePrice((MutableLiveData<String>) object, fieldId);
            case 12 :
                return onChangeNotice((MutableLiveData<String>) object, fieldId);
            case 13 :
                return onChangeLoginState((MutableLiveData<Integer>) object, fieldId);
            case 14 :
                return onChangeOctopusState((MutableLiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeCardText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 (showPurchaseLoading) sets 0x1. Every handler only marks its bit; LiveData changes
     * arrive with fieldId 0, and any other id returns false so nothing is rebound.
     */
    private boolean onChangeValidDate(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (salesEnabled) sets 0x2, which is part of the payment mask 0x30402.
     */
    private boolean onChangeFlag(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (relatedStationListUrl) sets 0x4, which reloads stationImage.
     */
    private boolean onChangeStationText(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (showTicketDetail) sets 0x8, which drives ticketDetailArrow and validDateText
     * visibility.
     */
    private boolean onChangeArrowState(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (price) sets 0x10, which rewrites priceText.
     */
    private boolean onChangeLabel(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 (purchaseButtonText) sets 0x20, which rewrites payLabel's text.
     */
    private boolean onChangeTitle(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 (specialNotice) sets 0x40, which rewrites noticeText.
     */
    private boolean onChangeNoticeText(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 (ticketImageUrl) sets 0x100, which reloads ticketImage.
     */
    private boolean onChangeStation(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 (validDate) sets 0x80, which rewrites validDateText.
     */
    private boolean onChangeNoticeTitle(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 (mobileRevokeStatus) sets 0x200, which is part of the octopus mask 0x32200.
     */
    private boolean onChangeStatus(MutableLiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 (validForDate) sets 0x400, which is part of the payment mask.
     */
    private boolean onChangeEnabledState(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 (passDetails) sets 0x800, which re-parses the HTML for passDetailsText.
     */
    private boolean onChangePrice(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 (bannerDescription) sets 0x1000, which rewrites bannerText.
     */
    private boolean onChangeNotice(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 (octopusStatus) sets 0x2000, which is part of the octopus mask.
     */
    private boolean onChangeLoginState(MutableLiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 (showDisclaimer) sets 0x4000, which drives disclaimerArrow and stationImage
     * visibility.
     */
    private boolean onChangeOctopusState(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 (productName) sets 0x8000, which rewrites productNameText.
     */
    private boolean onChangeCardText(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A LiveData change during this pass then
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        TicketDetailViewModel viewModel = this.viewModel;

        boolean loggedIn;
        // Mask 0x32200 covers a full invalidate, the view model, mobileRevokeStatus and
        // octopusStatus. Login state itself is not observed; it is read only when one of those
        // changed. The branch bit it records (0x80000000000 when logged in) decides below whether
        // mobileRevokeStatus is read at all.
        if ((dirtyFlags & 0x32200L) != 0) {
            // read SessionManager.getInstance().isLoggedIn()
            loggedIn = SessionManager.getInstance().isLoggedIn();
            if (loggedIn) {
                    dirtyFlags |= 0x80000000000L;
            }
            else {
                    dirtyFlags |= 0x40000000000L;
            }
        }
        else {
            loggedIn = false;
        }

        boolean validForDate;
        String passDetails;
        boolean hasPassDetails;
        Drawable ticketDetailArrowDrawable;
        String productName;
        String validDate;
        String specialNotice;
        Drawable ticketViewArrowDrawable;
        String ticketImageUrl;
        int disclaimerVisibility;
        int ticketDetailVisibility;
        int noticeVisibility;
        Drawable disclaimerArrowDrawable;
        String price;
        String relatedStationListUrl;
        String bannerDescription;
        String purchaseButtonText;
        // Mask 0x3ddff is the union of every single-slot mask in this block: all slots except 9
        // and 13, which go with the login check. If none is set, every value takes a default, and
        // the guarded setters below never write it.
        if ((dirtyFlags & 0x3ddffL) != 0) {
            if ((dirtyFlags & 0x30001L) != 0) {
                LiveData<Boolean> viewModelShowPurchaseLoading = null;
                if (viewModel != null) {
                    // read viewModel.showPurchaseLoading
                    viewModelShowPurchaseLoading = viewModel.getShowPurchaseLoading();
                }
                // Registering the slot on every read keeps the observer on the view model's
                // current LiveData; with a null view model the slot is cleared.
                updateLiveDataRegistration(0, viewModelShowPurchaseLoading);
                // safeUnbox turns a null value into false, so an unset LiveData reads as not
                // loading.
                boolean showPurchaseLoading = ViewDataBinding.safeUnbox(viewModelShowPurchaseLoading != null ? viewModelShowPurchaseLoading.getValue() : null);
                if (showPurchaseLoading) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000000L;
                }
                // Example: true gives noticeText VISIBLE and an up arrow as ticketView's
                // background. False or null gives GONE and the dark grey down arrow.
                noticeVisibility = showPurchaseLoading ? View.VISIBLE : View.GONE;
                ticketViewArrowDrawable = showPurchaseLoading
                        ? DrawableUtils.getDrawable(this.ticketView.getContext(), R.drawable.icon_arrow_up)
                        : DrawableUtils.getDrawable(this.ticketView.getContext(), R.drawable.icon_arrow_down_dark_grey);
            }
            else {
                // These defaults stand for no change. The 0 equals View.VISIBLE but is never
                // applied, because the setter at the end checks the same mask.
                noticeVisibility = 0;
                ticketViewArrowDrawable = null;
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                LiveData<String> viewModelRelatedStationListUrl = null;
                if (viewModel != null) {
                    // read viewModel.relatedStationListUrl
                    viewModelRelatedStationListUrl = viewModel.getRelatedStationListUrl();
                }
                updateLiveDataRegistration(2, viewModelRelatedStationListUrl);
                relatedStationListUrl = viewModelRelatedStationListUrl != null ? viewModelRelatedStationListUrl.getValue() : null;
            }
            else {
                relatedStationListUrl = null;
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                LiveData<Boolean> viewModelShowTicketDetail = null;
                if (viewModel != null) {
                    // read viewModel.showTicketDetail
                    viewModelShowTicketDetail = viewModel.getShowTicketDetail();
                }
                updateLiveDataRegistration(3, viewModelShowTicketDetail);
                // Same pattern as the loading flag: true shows validDateText with an up arrow on
                // ticketDetailArrow; false hides it and uses the down arrow.
                boolean showTicketDetail = ViewDataBinding.safeUnbox(viewModelShowTicketDetail != null ? viewModelShowTicketDetail.getValue() : null);
                if (showTicketDetail) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000000L;
                }
                ticketDetailVisibility = showTicketDetail ? View.VISIBLE : View.GONE;
                ticketDetailArrowDrawable = showTicketDetail
                        ? DrawableUtils.getDrawable(this.ticketDetailArrow.getContext(), R.drawable.icon_arrow_up)
                        : DrawableUtils.getDrawable(this.ticketDetailArrow.getContext(), R.drawable.icon_arrow_down_dark_grey);
            }
            else {
                ticketDetailArrowDrawable = null;
                ticketDetailVisibility = 0;
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                LiveData<String> viewModelPrice = null;
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }
                updateLiveDataRegistration(4, viewModelPrice);
                price = viewModelPrice != null ? viewModelPrice.getValue() : null;
            }
            else {
                price = null;
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                LiveData<String> viewModelPurchaseButtonText = null;
                if (viewModel != null) {
                    // read viewModel.purchaseButtonText
                    viewModelPurchaseButtonText = viewModel.getPurchaseButtonText();
                }
                updateLiveDataRegistration(5, viewModelPurchaseButtonText);
                purchaseButtonText = viewModelPurchaseButtonText != null ? viewModelPurchaseButtonText.getValue() : null;
            }
            else {
                purchaseButtonText = null;
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                LiveData<String> viewModelSpecialNotice = null;
                if (viewModel != null) {
                    // read viewModel.specialNotice
                    viewModelSpecialNotice = viewModel.getSpecialNotice();
                }
                updateLiveDataRegistration(6, viewModelSpecialNotice);
                specialNotice = viewModelSpecialNotice != null ? viewModelSpecialNotice.getValue() : null;
            }
            else {
                specialNotice = null;
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                LiveData<String> viewModelValidDate = null;
                if (viewModel != null) {
                    // read viewModel.validDate
                    viewModelValidDate = viewModel.getValidDate();
                }
                updateLiveDataRegistration(7, viewModelValidDate);
                validDate = viewModelValidDate != null ? viewModelValidDate.getValue() : null;
            }
            else {
                validDate = null;
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                LiveData<String> viewModelTicketImageUrl = null;
                if (viewModel != null) {
                    // read viewModel.ticketImageUrl
                    viewModelTicketImageUrl = viewModel.getTicketImageUrl();
                }
                updateLiveDataRegistration(8, viewModelTicketImageUrl);
                ticketImageUrl = viewModelTicketImageUrl != null ? viewModelTicketImageUrl.getValue() : null;
            }
            else {
                ticketImageUrl = null;
            }
            if ((dirtyFlags & 0x30402L) != 0) {
                LiveData<Boolean> viewModelValidForDate = null;
                if (viewModel != null) {
                    // read viewModel.validForDate
                    viewModelValidForDate = viewModel.getValidForDate();
                }
                updateLiveDataRegistration(10, viewModelValidForDate);
                // Branch bit 0x2000000 is set only when validForDate is true, and salesEnabled is
                // read further down only under that bit. While the date is not valid,
                // salesEnabled's value is never looked at.
                validForDate = ViewDataBinding.safeUnbox(viewModelValidForDate != null ? viewModelValidForDate.getValue() : null);
                if (validForDate) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            else {
                validForDate = false;
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                LiveData<String> viewModelPassDetails = null;
                if (viewModel != null) {
                    // read viewModel.passDetails
                    viewModelPassDetails = viewModel.getPassDetails();
                }
                updateLiveDataRegistration(11, viewModelPassDetails);
                passDetails = viewModelPassDetails != null ? viewModelPassDetails.getValue() : null;
                // Only null counts as missing; an empty string still counts as present.
                hasPassDetails = passDetails != null;
                if (hasPassDetails) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            else {
                passDetails = null;
                hasPassDetails = false;
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                LiveData<String> viewModelBannerDescription = null;
                if (viewModel != null) {
                    // read viewModel.bannerDescription
                    viewModelBannerDescription = viewModel.getBannerDescription();
                }
                updateLiveDataRegistration(12, viewModelBannerDescription);
                bannerDescription = viewModelBannerDescription != null ? viewModelBannerDescription.getValue() : null;
            }
            else {
                bannerDescription = null;
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                LiveData<Boolean> viewModelShowDisclaimer = null;
                if (viewModel != null) {
                    // read viewModel.showDisclaimer
                    viewModelShowDisclaimer = viewModel.getShowDisclaimer();
                }
                updateLiveDataRegistration(14, viewModelShowDisclaimer);
                boolean showDisclaimer = ViewDataBinding.safeUnbox(viewModelShowDisclaimer != null ? viewModelShowDisclaimer.getValue() : null);
                if (showDisclaimer) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x100000000L;
                }
                disclaimerArrowDrawable = DrawableUtils.getDrawable(this.disclaimerArrow.getContext(),
                        showDisclaimer ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down_dark_grey);
                disclaimerVisibility = showDisclaimer ? View.VISIBLE : View.GONE;
            }
            else {
                disclaimerVisibility = 0;
                disclaimerArrowDrawable = null;
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                LiveData<String> viewModelProductNameLiveData = null;
                if (viewModel != null) {
                    // read viewModel.productNameLiveData
                    viewModelProductNameLiveData = viewModel.getProductNameLiveData();
                }
                updateLiveDataRegistration(15, viewModelProductNameLiveData);
                productName = viewModelProductNameLiveData != null ? viewModelProductNameLiveData.getValue() : null;
            }
            else {
                productName = null;
            }
        }
        else {
            ticketDetailVisibility = 0;
            disclaimerVisibility = 0;
            bannerDescription = null;
            specialNotice = null;
            disclaimerArrowDrawable = null;
            ticketImageUrl = null;
            ticketDetailArrowDrawable = null;
            ticketViewArrowDrawable = null;
            noticeVisibility = 0;
            price = null;
            purchaseButtonText = null;
            validForDate = false;
            validDate = null;
            productName = null;
            relatedStationListUrl = null;
            passDetails = null;
            hasPassDetails = false;
        }
        // Runs only when slot 11, the view model or a full invalidate changed. A null passDetails
        // becomes an empty string first, so fromHtml gets non-null input and returns an empty
        // Spanned.
        Spanned passDetailsSpanned = (dirtyFlags & 0x30800L) != 0 ? Html.fromHtml(hasPassDetails ? passDetails : "") : null;

        boolean paymentEnabled;
        boolean mobileRevoked;
        // Mask 0x80002000000L is the union of two recorded branch bits: validForDate true
        // (0x2000000) and logged in (0x80000000000). Each LiveData below is read only under its
        // own bit, which gives the short-circuits of validForDate && salesEnabled and loggedIn &&
        // mobile status.
        if ((dirtyFlags & 0x80002000000L) != 0) {
            if ((dirtyFlags & 0x2000000L) != 0) {
                LiveData<Boolean> viewModelSalesEnabled = null;
                if (viewModel != null) {
                    // read viewModel.salesEnabled
                    viewModelSalesEnabled = viewModel.getSalesEnabled();
                }
                updateLiveDataRegistration(1, viewModelSalesEnabled);
                paymentEnabled = ViewDataBinding.safeUnbox(viewModelSalesEnabled != null ? viewModelSalesEnabled.getValue() : null);
            }
            else {
                paymentEnabled = false;
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                LiveData<Integer> viewModelMobileRevokeStatus = null;
                if (viewModel != null) {
                    // read viewModel.mobileRevokeStatus
                    viewModelMobileRevokeStatus = viewModel.getMobileRevokeStatus();
                }
                updateLiveDataRegistration(9, viewModelMobileRevokeStatus);
                // Example: a status of 1 gives true. A status of 0, any other number, or a null
                // value (unboxed to 0) gives false.
                mobileRevoked = ViewDataBinding.safeUnbox(viewModelMobileRevokeStatus != null ? viewModelMobileRevokeStatus.getValue() : null) == 1;
            }
            else {
                mobileRevoked = false;
            }
        }
        else {
            paymentEnabled = false;
            mobileRevoked = false;
        }

        Drawable payButtonBackground;
        int payLabelTextColor;
        Drawable payLabelDrawable;
        // Pay styling is recomputed when validForDate, salesEnabled, the view model or a full
        // invalidate changed. Example: validForDate and salesEnabled both true give an enabled
        // button with the ls_button_payment background, icon_octopus at the start of payLabel and
        // octopus_text colour. If either is false, the button is disabled, with the disabled
        // background, no icon and white text.
        if ((dirtyFlags & 0x30402L) != 0) {
            // payment is only possible when the ticket is valid for the date and sales are enabled
            if (!validForDate) {
                paymentEnabled = false;
            }
            if (paymentEnabled) {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x800000000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x400000000L;
            }
            payLabelDrawable = paymentEnabled ? DrawableUtils.getDrawable(this.payLabel.getContext(), R.drawable.icon_octopus) : null;
            payLabelTextColor = paymentEnabled
                    ? ViewDataBinding.getColorFromResource(this.payLabel, R.color.octopus_text)
                    : ViewDataBinding.getColorFromResource(this.payLabel, R.color.white);
            payButtonBackground = paymentEnabled
                    ? DrawableUtils.getDrawable(this.payButton.getContext(), R.drawable.ls_button_payment)
                    : DrawableUtils.getDrawable(this.payButton.getContext(), R.drawable.ls_disable_button_payment);
        }
        else {
            payLabelTextColor = 0;
            payLabelDrawable = null;
            payButtonBackground = null;
            paymentEnabled = false;
        }

        // the octopus view is hidden only for a logged-in user whose mobile and octopus statuses are both 1
        if ((dirtyFlags & 0x32200L) != 0) {
            // Logged out: mobileRevoked is forced false and 0x10000000000 is recorded instead of
            // 0x20000000000, so octopusStatus is never read and the view stays VISIBLE.
            if (!loggedIn) {
                mobileRevoked = false;
            }
            if (mobileRevoked) {
                    dirtyFlags |= 0x20000000000L;
            }
            else {
                    dirtyFlags |= 0x10000000000L;
            }
        }
        else {
            mobileRevoked = false;
        }
        boolean octopusRevoked;
        // octopusStatus is read and its slot registered only when a logged-in user's mobile status
        // is 1 (bit 0x20000000000); otherwise slot 13's registration is left as it was.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            LiveData<Integer> viewModelOctopusStatus = null;
            if (viewModel != null) {
                // read viewModel.octopusStatus
                viewModelOctopusStatus = viewModel.getOctopusStatus();
            }
            updateLiveDataRegistration(13, viewModelOctopusStatus);
            octopusRevoked = ViewDataBinding.safeUnbox(viewModelOctopusStatus != null ? viewModelOctopusStatus.getValue() : null) == 1;
        }
        else {
            octopusRevoked = false;
        }
        int octopusVisibility;
        // Example: logged in with mobile status 1 but octopus status 0 leaves octopusRevoked
        // false, so the view is VISIBLE.
        if ((dirtyFlags & 0x32200L) != 0) {
            if (!mobileRevoked) {
                octopusRevoked = false;
            }
            if (octopusRevoked) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
            octopusVisibility = octopusRevoked ? View.GONE : View.VISIBLE;
        }
        else {
            octopusVisibility = 0;
        }

        // Writes start only after every value is computed. Each write is guarded by the same mask
        // that computed its value, so a view is touched only when one of its inputs, the view
        // model or a full invalidate changed.
        if ((dirtyFlags & 0x30402L) != 0) {
            ViewBindingAdapters.setBackground(this.payButton, payButtonBackground);
            this.payButton.setEnabled(paymentEnabled);
            TextBindingAdapter.setDrawableStart(this.payLabel, payLabelDrawable);
            this.payLabel.setTextColor(payLabelTextColor);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            // ticketView's background is the arrow drawable chosen from the loading flag, not a
            // separate image.
            ViewBindingAdapters.setBackground(this.ticketView, ticketViewArrowDrawable);
            this.noticeText.setVisibility(noticeVisibility);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            ViewBindingAdapters.setBackground(this.disclaimerArrow, disclaimerArrowDrawable);
            // stationImage's visibility follows showDisclaimer, while its image comes from
            // relatedStationListUrl further down.
            this.stationImage.setVisibility(disclaimerVisibility);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            ViewBindingAdapters.setBackground(this.ticketDetailArrow, ticketDetailArrowDrawable);
            this.validDateText.setVisibility(ticketDetailVisibility);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            // The URL is null when the LiveData, its value or the view model is null;
            // LSTicketDetailActivity.loadImage receives it as is.
            LSTicketDetailActivity.loadImage(this.ticketImage, ticketImageUrl);
        }
        if ((dirtyFlags & 0x32200L) != 0) {
            this.octopusView.setVisibility(octopusVisibility);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            // Guarded by 0x20000 alone, so insets are applied on the first bind and after
            // invalidateAll, but not when only the view model or a LiveData changes.
            WindowInsetsFrameLayout.applyWindowInsets(this.ticketRoot, this.appBar, null);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            // payLabel's text and its payment styling use separate masks, so either can change
            // without rewriting the other.
            TextBindingAdapter.setText(this.payLabel, purchaseButtonText);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            TextBindingAdapter.setText(this.bannerText, bannerDescription);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            TextBindingAdapter.setText(this.noticeText, specialNotice);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            TextBindingAdapter.setText(this.priceText, price);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            LSTicketDetailActivity.loadImage(this.stationImage, relatedStationListUrl);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            // Passing the Spanned rather than a String keeps the formatting parsed from the HTML.
            TextBindingAdapter.setText(this.passDetailsText, passDetailsSpanned);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            TextBindingAdapter.setText(this.productNameText, productName);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            TextBindingAdapter.setText(this.validDateText, validDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
