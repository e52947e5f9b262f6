/*
 * Shows the earn-point onboarding screen from a PointsSummaryViewModel's shopping LiveData and
 * turns taps on four rows into calls on an EarnPointActions listener. The setters and the LiveData
 * observer record what changed as bits in mDirtyFlags, always under synchronized(this), and then
 * request a rebind. executeBindings later takes and clears those bits in one step, walks the
 * Shopping value down through station_shop, malls and their sub-sections, and writes texts and
 * visibilities onto views that the constructor pulled out of the mapped layout. Click listeners
 * built with this binding as their callback carry a fixed source id, which
 * _internalCallbackOnClick switches on, reading mListener only at tap time.
 */
package app.earnpoint.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Conversion;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Mall;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MallSectionDetail;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.SelfRedemptionDetail;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Shopping;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.WelraRia;
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.PointsSummaryViewModel;

import adapters.TextBindingAdapter;
import callback.OnboardClickListener;

import java.util.List;

/**
 * The parent ShopOnboardBinding receives the views that become the inherited fields used below
 * (mallSpendingText, stationConversionLayout and so on) and also holds mListener and mViewModel,
 * which the setters here assign.
 */
public class EarnPointOnboardBinding extends ShopOnboardBinding implements OnboardClickListener.ClickCallback  {

    /**
     * There are no included layouts, so mapBindings resolves only views that sit directly in this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array; they
     * fill slots 29 to 43, and the array size passed to mapBindings (44) must cover the highest
     * slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coinIcon, 31);
        sViewsWithIds.put(R.id.ivWelraRia, 32);
        sViewsWithIds.put(R.id.ivWelraRiaReceiptArrow, 33);
        sViewsWithIds.put(R.id.mallCoinIcon, 36);
        sViewsWithIds.put(R.id.ivMallShop, 37);
        sViewsWithIds.put(R.id.ivMallShopReceiptArrow, 38);
        sViewsWithIds.put(R.id.ivQRCode, 39);
        sViewsWithIds.put(R.id.ivQRCodeArrow, 40);
        sViewsWithIds.put(R.id.ivMellaVia, 41);
        sViewsWithIds.put(R.id.ivSelfRedemptionArrow, 42);
        sViewsWithIds.put(R.id.llAdsContainer, 43);
        sViewsWithIds.put(R.id.welraRiaIcon, 29);
        sViewsWithIds.put(R.id.welraRiaTitle, 30);
        sViewsWithIds.put(R.id.mallShopIcon, 34);
        sViewsWithIds.put(R.id.mallShopTitle, 35);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final TextView mDescriptionView;
    @NonNull
    private final LinearLayout mEarnPointLayout;
    /**
     * These listeners are final and are created once in the constructor, so all four are non-null
     * after construction despite the annotation.
     */
    @Nullable
    private final OnClickListener mMallShopClickListener;
    @NonNull
    private final LinearLayout mMemberQrLayout;
    @NonNull
    private final RelativeLayout mMallSectionLayout;
    @NonNull
    private final ShadowLayout mWelraRiaShadow;
    @Nullable
    private final OnClickListener mMellaViaClickListener;
    @Nullable
    private final OnClickListener mWelraRiaClickListener;
    @NonNull
    private final LinearLayout mMellaViaLayout;
    @NonNull
    private final LinearLayout mQrCodeLayout;
    @Nullable
    private final OnClickListener mSelfRedemptionClickListener;
    @NonNull
    private final ShadowLayout mSelfRedemptionShadow;
    @NonNull
    private final ShadowLayout mMallShopShadow;
    @NonNull
    private final RelativeLayout mSelfRedemptionLayout;
    /**
     * Bit 1 means the shopping LiveData changed, 2 the listener was set, 4 the view model was set
     * and 8 a full invalidate; the start value -1 sets every bit, so hasPendingBindings is true
     * before the constructor's invalidateAll narrows the flags to 8.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 44-slot array with the views it finds, which the private
     * constructor then casts into fields.
     */
    public EarnPointOnboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private EarnPointOnboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to keep one observable slot, used as local field id 0 for the
        // shopping LiveData; each cast must match the view type at its slot or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 1
            , (ImageView) bindings[31]
            , (ImageView) bindings[37]
            , (ImageView) bindings[38]
            , (ImageView) bindings[39]
            , (ImageView) bindings[40]
            , (ImageView) bindings[41]
            , (ImageView) bindings[42]
            , (ImageView) bindings[32]
            , (ImageView) bindings[33]
            , (LinearLayout) bindings[43]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[14]
            , (ImageView) bindings[36]
            , (ImageView) bindings[34]
            , (TextView) bindings[15]
            , (TextView) bindings[35]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[5]
            , (ImageView) bindings[29]
            , (TextView) bindings[6]
            , (TextView) bindings[30]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (TextView) bindings[28]
            , (TextView) bindings[27]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
        );
        // Each tagged view has its tag reset to null once mapped, so the binding markers that
        // mapBindings used to find it do not remain as view tags.
        this.mallConversionLayout.setTag(null);
        this.stationConversionLayout.setTag(null);
        this.mallSpendingText.setTag(null);
        this.mallEarnPointText.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDescriptionView = (TextView) bindings[1];
        this.mDescriptionView.setTag(null);
        this.mEarnPointLayout = (LinearLayout) bindings[11];
        this.mEarnPointLayout.setTag(null);
        this.mMallSectionLayout = (RelativeLayout) bindings[3];
        this.mMallSectionLayout.setTag(null);
        this.mMemberQrLayout = (LinearLayout) bindings[16];
        this.mMemberQrLayout.setTag(null);
        this.mMellaViaLayout = (LinearLayout) bindings[2];
        this.mMellaViaLayout.setTag(null);
        this.mSelfRedemptionLayout = (RelativeLayout) bindings[12];
        this.mSelfRedemptionLayout.setTag(null);
        this.mSelfRedemptionShadow = (ShadowLayout) bindings[25];
        this.mSelfRedemptionShadow.setTag(null);
        this.mMallShopShadow = (ShadowLayout) bindings[21];
        this.mMallShopShadow.setTag(null);
        this.mWelraRiaShadow = (ShadowLayout) bindings[17];
        this.mWelraRiaShadow.setTag(null);
        this.mQrCodeLayout = (LinearLayout) bindings[7];
        this.mQrCodeLayout.setTag(null);
        this.mallShopView.setTag(null);
        this.memberQrView.setTag(null);
        this.selfRedemptionView.setTag(null);
        this.welraRiaView.setTag(null);
        this.stationSpendingText.setTag(null);
        this.stationEarnPointText.setTag(null);
        this.mallMellaViaSubtitle.setTag(null);
        this.mallMellaViaTitle.setTag(null);
        this.memberQrSubtitle.setTag(null);
        this.memberQrTitle.setTag(null);
        this.selfRedemptionSubtitle.setTag(null);
        this.selfRedemptionTitle.setTag(null);
        this.stationMellaViaSubtitle.setTag(null);
        this.stationMellaViaTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mMallShopClickListener = new OnboardClickListener(this, 4);
        mWelraRiaClickListener = new OnboardClickListener(this, 3);
        mMellaViaClickListener = new OnboardClickListener(this, 2);
        mSelfRedemptionClickListener = new OnboardClickListener(this, 1);
        // Sets bit 8 and requests a rebind, so the first executeBindings fills every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the flags with 8 rather than ORing it in; because 8 lies inside the
            // mask 13 that guards the data pass, a full refresh of texts, visibilities and
            // listeners still follows.
            mDirtyFlags = 8L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit, including the initial -1, counts as pending; only executeBindings
        // resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The data binding framework calls this with generated variable ids: 93 routes to setListener,
     * 205 to setViewModel, and any other id returns false so the caller knows this binding has no
     * such variable. A value of the wrong type for a known id fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (93 == variableId) {
                setListener((V3EarnPointOnboardActivity.EarnPointActions) variable);
            }
            else if (205 == variableId) {
                setViewModel((PointsSummaryViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only bit 2 is marked, and executeBindings never tests that bit, so a new listener changes no
     * view; the listener takes effect the next time _internalCallbackOnClick reads mListener.
     */
    @Override
    public void setListener(@Nullable V3EarnPointOnboardActivity.EarnPointActions Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    /**
     * Bit 4 falls inside mask 13, so the next executeBindings rereads the shopping LiveData from
     * the new view model; a null view model leaves every value at its default and hides the
     * enabled sections.
     */
    @Override
    public void setViewModel(@Nullable PointsSummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        // notifyPropertyChanged informs observers of this binding's own properties, and
        // requestRebind then schedules the pass that reads the new model.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    /**
     * Only local field 0, the shopping LiveData registered in executeBindings, is observed;
     * returning true tells the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 reports a whole-value change and sets bit 1, so the next pass rereads getValue();
     * any other field id is ignored and returns false.
     */
    private boolean onLiveDataChanged(MutableLiveData LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Every derived value starts at a default (null, false or 0), so a missing view model,
     * LiveData value or sub-object falls through to empty text, hidden sections and zero amounts
     * instead of throwing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside one lock means a change that arrives during this
        // pass sets a fresh bit that is kept for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works on one view model even
        // if setViewModel runs in the meantime.
        PointsSummaryViewModel viewModel = mViewModel;
        LiveData<Shopping> viewModelMoreData = null;
        Shopping dataMoreData = null;
        WelraRia dataWelraRia = null;
        Mall dataMallShop = null;
        String description = null;
        boolean welraRiaEnable = false;
        List<Conversion> welraRiaConversion = null;
        MallSectionDetail welraRiaMellaViaData = null;
        boolean mallShopEnable = false;
        List<Conversion> mallShopConversion = null;
        SelfRedemptionDetail mallShopSelfRedemptionData = null;
        MallSectionDetail mallShopMellaViaData = null;
        MallSectionDetail mallShopMemberQrData = null;
        boolean descriptionNotEmpty = false;
        Conversion welraRiaConversion0 = null;
        boolean welraRiaMellaViaDataEnable = false;
        String welraRiaMellaViaDataTitle = null;
        String welraRiaMellaViaDataSubtitle = null;
        Conversion mallShopConversion0 = null;
        boolean mallShopSelfRedemptionDataEnable = false;
        String mallShopSelfRedemptionDataTitle = null;
        String mallShopSelfRedemptionDataSubtitle = null;
        String mallShopMellaViaDataTitle = null;
        String mallShopMellaViaDataSubtitle = null;
        boolean mallShopMemberQrDataEnable = false;
        String mallShopMemberQrDataTitle = null;
        String mallShopMemberQrDataSubtitle = null;
        Float welraRiaSpendingEach = null;
        boolean welraRiaConversionEnable = false;
        int welraRiaAmount = 0;
        int welraRiaSpendingEachInt = 0;
        int welraRiaEarnPointInt = 0;
        Float mallShopSpendingEach = null;
        boolean mallShopConversionEnable = false;
        int mallShopAmount = 0;
        int mallShopSpendingEachInt = 0;
        int mallShopEarnPointInt = 0;
        String welraRiaSpendingEachString = null;
        String mallShopSpendingEachString = null;
        boolean welraRiaSpendingEachNotEmpty = false;
        boolean mallShopSpendingEachNotEmpty = false;
        String welraRiaSpendingLabel = null;
        String mallShopSpendingLabel = null;
        String welraRiaEarnPointLabel = null;
        String mallShopEarnPointLabel = null;
        int welraRiaVisibility = 0;
        int mallShopVisibility = 0;
        int descriptionVisibility = 0;
        int welraRiaMellaViaVisibility = 0;
        int mallShopMellaViaVisibility = 0;
        int selfRedemptionVisibility = 0;
        int memberQrVisibility = 0;
        int welraRiaConversionVisibility = 0;
        int mallShopConversionVisibility = 0;
        int welraRiaSpendingVisibility = 0;
        int mallShopSpendingVisibility = 0;

        // Mask 13 combines bits 1, 4 and 8: a LiveData change, a new view model or a full
        // invalidate each needs the data to be reread, while a listener change alone (bit 2) skips
        // this block.
        if ((dirtyFlags & 13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.moreData
                    viewModelMoreData = viewModel.getShoppingData();
                }
                // Slot 0 is re-registered on every pass, so switching view models moves the
                // observer to the new LiveData; a null LiveData leaves the slot with nothing to
                // observe.
                updateLiveDataRegistration(0, viewModelMoreData);

                if (viewModelMoreData != null) {
                    // read viewModel.moreData.getValue()
                    dataMoreData = viewModelMoreData.getValue();
                }

                // station_shop feeds every welraRia local and malls feeds every mallShop local,
                // while description comes from the top level.
                if (dataMoreData != null) {
                    // read viewModel.moreData.getValue().station_shop
                    dataWelraRia = dataMoreData.getStation_shop();
                    // read viewModel.moreData.getValue().malls
                    dataMallShop = dataMoreData.getMalls();
                    // read viewModel.moreData.getValue().description
                    description = dataMoreData.getDescription();
                }

                // A missing station_shop leaves enable false and conversion and mellaViaData null,
                // and each station value below then keeps its default.
                if (dataWelraRia != null) {
                    // read viewModel.moreData.getValue().station_shop.enable
                    welraRiaEnable = dataWelraRia.getEnable();
                    // read viewModel.moreData.getValue().station_shop.conversion
                    welraRiaConversion = dataWelraRia.getConversion();
                    // read viewModel.moreData.getValue().station_shop.mellaViaData
                    welraRiaMellaViaData = dataWelraRia.getMellaViaData();
                }

                if((dirtyFlags & 13L) != 0) {
                    if(welraRiaEnable) {
                            dirtyFlags |= 8192L;
                    }
                    else {
                            dirtyFlags |= 4096L;
                    }
                }

                // A missing malls object likewise leaves every mall sub-section disabled with null
                // texts.
                if (dataMallShop != null) {
                    // read viewModel.moreData.getValue().malls.enable
                    mallShopEnable = dataMallShop.getEnable();
                    // read viewModel.moreData.getValue().malls.conversion
                    mallShopConversion = dataMallShop.getConversion();
                    // read viewModel.moreData.getValue().malls.selfRedemptionData
                    mallShopSelfRedemptionData = dataMallShop.getSelfRedemptionData();
                    // read viewModel.moreData.getValue().malls.mellaViaData
                    mallShopMellaViaData = dataMallShop.getMellaViaData();
                    // read viewModel.moreData.getValue().malls.memberQrData
                    mallShopMemberQrData = dataMallShop.getMemberQrData();
                }

                if((dirtyFlags & 13L) != 0) {
                    if(mallShopEnable) {
                            dirtyFlags |= 512L;
                    }
                    else {
                            dirtyFlags |= 256L;
                    }
                }

            // A false enable, or a missing section, gives GONE rather than INVISIBLE, so the
            // section takes up no space.
            welraRiaVisibility = ((welraRiaEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            mallShopVisibility = ((mallShopEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // TextUtils.isEmpty treats null and "" alike, so the description view is hidden in
            // both cases.
            descriptionNotEmpty = !TextUtils.isEmpty(description);

                if((dirtyFlags & 13L) != 0) {
                    if(descriptionNotEmpty) {
                            dirtyFlags |= 524288L;
                    }
                    else {
                            dirtyFlags |= 262144L;
                    }
                }

                // Only element 0 of the conversion list is read, so a non-null list needs at least
                // one element; get(0) on an empty list throws IndexOutOfBoundsException.
                if (welraRiaConversion != null) {
                    // read viewModel.moreData.getValue().station_shop.conversion.get(0)
                    welraRiaConversion0 = welraRiaConversion.get(0);
                }

                if (welraRiaMellaViaData != null) {
                    // read viewModel.moreData.getValue().station_shop.mellaViaData.title
                    welraRiaMellaViaDataTitle = welraRiaMellaViaData.getTitle();
                    // read viewModel.moreData.getValue().station_shop.mellaViaData.subtitle
                    welraRiaMellaViaDataSubtitle = welraRiaMellaViaData.getSubtitle();
                    // read viewModel.moreData.getValue().station_shop.mellaViaData.enable
                    welraRiaMellaViaDataEnable = welraRiaMellaViaData.getEnable();
                }

                if((dirtyFlags & 13L) != 0) {
                    if(welraRiaMellaViaDataEnable) {
                            dirtyFlags |= 131072L;
                    }
                    else {
                            dirtyFlags |= 65536L;
                    }
                }

                if (mallShopConversion != null) {
                    // read viewModel.moreData.getValue().malls.conversion.get(0)
                    mallShopConversion0 = mallShopConversion.get(0);
                }

                if (mallShopSelfRedemptionData != null) {
                    // read viewModel.moreData.getValue().malls.selfRedemptionData.enable
                    mallShopSelfRedemptionDataEnable = mallShopSelfRedemptionData.getEnable();
                    // read viewModel.moreData.getValue().malls.selfRedemptionData.subtitle
                    mallShopSelfRedemptionDataSubtitle = mallShopSelfRedemptionData.getSubtitle();
                    // read viewModel.moreData.getValue().malls.selfRedemptionData.title
                    mallShopSelfRedemptionDataTitle = mallShopSelfRedemptionData.getTitle();
                }

                if((dirtyFlags & 13L) != 0) {
                    if(mallShopSelfRedemptionDataEnable) {
                            dirtyFlags |= 128L;
                    }
                    else {
                            dirtyFlags |= 64L;
                    }
                }

                if (mallShopMellaViaData != null) {
                    // read viewModel.moreData.getValue().malls.mellaViaData.title
                    mallShopMellaViaDataTitle = mallShopMellaViaData.getTitle();
                    // read viewModel.moreData.getValue().malls.mellaViaData.subtitle
                    mallShopMellaViaDataSubtitle = mallShopMellaViaData.getSubtitle();
                }

                if (mallShopMemberQrData != null) {
                    // read viewModel.moreData.getValue().malls.memberQrData.subtitle
                    mallShopMemberQrDataSubtitle = mallShopMemberQrData.getSubtitle();
                    // read viewModel.moreData.getValue().malls.memberQrData.enable
                    mallShopMemberQrDataEnable = mallShopMemberQrData.getEnable();
                    // read viewModel.moreData.getValue().malls.memberQrData.title
                    mallShopMemberQrDataTitle = mallShopMemberQrData.getTitle();
                }

                if((dirtyFlags & 13L) != 0) {
                    if(mallShopMemberQrDataEnable) {
                            dirtyFlags |= 32L;
                    }
                    else {
                            dirtyFlags |= 16L;
                    }
                }

            descriptionVisibility = ((descriptionNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            welraRiaMellaViaVisibility = ((welraRiaMellaViaDataEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // Unlike the other sub-sections, the enable flag of malls mellaViaData is tested
            // inline next to its null check, which gives GONE when the object is absent.
            mallShopMellaViaVisibility = ((mallShopMellaViaData != null && mallShopMellaViaData.getEnable()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            selfRedemptionVisibility = ((mallShopSelfRedemptionDataEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            memberQrVisibility = ((mallShopMemberQrDataEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // When conversion element 0 is absent, the amount and both int values stay 0 and
                // spendingEach stays null, which later hides the spending text.
                if (welraRiaConversion0 != null) {
                    // read viewModel.moreData.getValue().station_shop.conversion.get(0).spendingEach
                    welraRiaSpendingEach = welraRiaConversion0.getSpendingEach();
                    // read viewModel.moreData.getValue().station_shop.conversion.get(0).enable
                    welraRiaConversionEnable = welraRiaConversion0.getEnable();
                    // read viewModel.moreData.getValue().station_shop.conversion.get(0).amount
                    welraRiaAmount = welraRiaConversion0.getAmount();
                    // read viewModel.moreData.getValue().station_shop.conversion.get(0).spendingEachInt
                    welraRiaSpendingEachInt = welraRiaConversion0.getSpendingEachInt();
                    // read viewModel.moreData.getValue().station_shop.conversion.get(0).earnPointInt
                    welraRiaEarnPointInt = welraRiaConversion0.getEarnPointInt();
                }

                if((dirtyFlags & 13L) != 0) {
                    if(welraRiaConversionEnable) {
                            dirtyFlags |= 2048L;
                    }
                    else {
                            dirtyFlags |= 1024L;
                    }
                }

                if (mallShopConversion0 != null) {
                    // read viewModel.moreData.getValue().malls.conversion.get(0).earnPointInt
                    mallShopEarnPointInt = mallShopConversion0.getEarnPointInt();
                    // read viewModel.moreData.getValue().malls.conversion.get(0).amount
                    mallShopAmount = mallShopConversion0.getAmount();
                    // read viewModel.moreData.getValue().malls.conversion.get(0).spendingEachInt
                    mallShopSpendingEachInt = mallShopConversion0.getSpendingEachInt();
                    // read viewModel.moreData.getValue().malls.conversion.get(0).enable
                    mallShopConversionEnable = mallShopConversion0.getEnable();
                    // read viewModel.moreData.getValue().malls.conversion.get(0).spendingEach
                    mallShopSpendingEach = mallShopConversion0.getSpendingEach();
                }

                if((dirtyFlags & 13L) != 0) {
                    if(mallShopConversionEnable) {
                            dirtyFlags |= 8388608L;
                    }
                    else {
                            dirtyFlags |= 4194304L;
                    }
                }

            // The Float becomes text only for the emptiness test: for example, 0.5f gives "0.5"
            // and the spending text is shown, while null gives null and hides it. The displayed
            // label uses spendingEachInt instead.
            welraRiaSpendingEachString = ((welraRiaSpendingEach != null) ? (welraRiaSpendingEach.toString()) : (null));

            // the conversion rows stay in the layout when disabled
            welraRiaConversionVisibility = ((welraRiaConversionEnable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

            // Formats R.string.v3_earn_point_spending with the whole-number spending value, which
            // is 0 when there is no data; the Resources come from the target view itself.
            welraRiaSpendingLabel = stationSpendingText.getResources().getString(R.string.v3_earn_point_spending, Integer.valueOf(welraRiaSpendingEachInt));

            mallShopSpendingLabel = mallSpendingText.getResources().getString(R.string.v3_earn_point_spending, Integer.valueOf(mallShopSpendingEachInt));

            mallShopConversionVisibility = ((mallShopConversionEnable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

            mallShopSpendingEachString = ((mallShopSpendingEach != null) ? (mallShopSpendingEach.toString()) : (null));

            welraRiaSpendingEachNotEmpty = !TextUtils.isEmpty(welraRiaSpendingEachString);

            mallShopSpendingEachNotEmpty = !TextUtils.isEmpty(mallShopSpendingEachString);

            // The label is built by plain concatenation rather than from a resource: amount 10 and
            // earnPointInt 2 give "$10 = 2", and missing data gives "$0 = 0".
            welraRiaEarnPointLabel = "$" + welraRiaAmount + " = " + welraRiaEarnPointInt;

            mallShopEarnPointLabel = "$" + mallShopAmount + " = " + mallShopEarnPointInt;

                if((dirtyFlags & 13L) != 0) {
                    if(welraRiaSpendingEachNotEmpty) {
                            dirtyFlags |= 32768L;
                    }
                    else {
                            dirtyFlags |= 16384L;
                    }
                }
                if((dirtyFlags & 13L) != 0) {
                    if(mallShopSpendingEachNotEmpty) {
                            dirtyFlags |= 2097152L;
                    }
                    else {
                            dirtyFlags |= 1048576L;
                    }
                }

            // Each spending text is VISIBLE only when its spendingEach string is non-empty, and
            // GONE otherwise.
            mallShopSpendingVisibility = ((mallShopSpendingEachNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            welraRiaSpendingVisibility = ((welraRiaSpendingEachNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The guard uses the same mask as the read block, so views are written only when the
        // locals above were actually computed and never receive bare defaults from a skipped read.
        if ((dirtyFlags & 13L) != 0) {
            mallConversionLayout.setVisibility(mallShopConversionVisibility);
            stationConversionLayout.setVisibility(welraRiaConversionVisibility);
            TextBindingAdapter.setText(mallSpendingText, mallShopSpendingLabel);
            mallSpendingText.setVisibility(mallShopSpendingVisibility);
            TextBindingAdapter.setText(mallEarnPointText, mallShopEarnPointLabel);
            mDescriptionView.setVisibility(descriptionVisibility);
            TextBindingAdapter.setText(mDescriptionView, description);
            // The earn-point, self-redemption and member QR layouts all follow malls.enable.
            mEarnPointLayout.setVisibility(mallShopVisibility);
            mSelfRedemptionLayout.setVisibility(mallShopVisibility);
            mMemberQrLayout.setVisibility(mallShopVisibility);
            // mWelraRiaShadow follows the malls mellaViaData enable, mMallShopShadow follows the
            // malls memberQrData enable, and mSelfRedemptionShadow follows the malls
            // selfRedemptionData enable.
            mWelraRiaShadow.setVisibility(mallShopMellaViaVisibility);
            // mMellaViaLayout and mMallSectionLayout both follow station_shop enable, and
            // mQrCodeLayout follows the station_shop mellaViaData enable.
            mMellaViaLayout.setVisibility(welraRiaVisibility);
            mMallShopShadow.setVisibility(memberQrVisibility);
            mSelfRedemptionShadow.setVisibility(selfRedemptionVisibility);
            mMallSectionLayout.setVisibility(welraRiaVisibility);
            mQrCodeLayout.setVisibility(welraRiaMellaViaVisibility);
            // Each spending text receives its formatted label even while hidden, so the text is
            // already current when the view becomes visible.
            TextBindingAdapter.setText(stationSpendingText, welraRiaSpendingLabel);
            stationSpendingText.setVisibility(welraRiaSpendingVisibility);
            TextBindingAdapter.setText(stationEarnPointText, welraRiaEarnPointLabel);
            TextBindingAdapter.setText(mallMellaViaSubtitle, mallShopMellaViaDataSubtitle);
            TextBindingAdapter.setText(mallMellaViaTitle, mallShopMellaViaDataTitle);
            TextBindingAdapter.setText(memberQrSubtitle, mallShopMemberQrDataSubtitle);
            TextBindingAdapter.setText(memberQrTitle, mallShopMemberQrDataTitle);
            TextBindingAdapter.setText(selfRedemptionSubtitle, mallShopSelfRedemptionDataSubtitle);
            TextBindingAdapter.setText(selfRedemptionTitle, mallShopSelfRedemptionDataTitle);
            TextBindingAdapter.setText(stationMellaViaSubtitle, welraRiaMellaViaDataSubtitle);
            TextBindingAdapter.setText(stationMellaViaTitle, welraRiaMellaViaDataTitle);
        }
        // Only invalidateAll sets bit 8, so listeners are attached on the first pass and after a
        // full invalidate but not on data changes; the listener objects themselves never change.
        if ((dirtyFlags & 8L) != 0) {
            // The resulting taps are: mallShopView uses source 2 (mtr_mall form), memberQrView
            // uses 3 (member QR), selfRedemptionView uses 4 (kiosk browser), and welraRiaView uses
            // 1 (station_shop form).
            this.mallShopView.setOnClickListener(mMellaViaClickListener);
            this.memberQrView.setOnClickListener(mWelraRiaClickListener);
            this.selfRedemptionView.setOnClickListener(mMallShopClickListener);
            this.welraRiaView.setOnClickListener(mSelfRedemptionClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each case copies mListener into a local before the null check, so a concurrent
        // setListener cannot clear it between the check and the call; with no listener set a tap
        // does nothing, and an unknown sourceId matches no case.
        switch(sourceId) {
            case 1: {
                final V3EarnPointOnboardActivity.EarnPointActions listener = mListener;
                if (listener != null) {
                        // Cases 1 and 2 call the same method and differ only in the banner key
                        // they pass.
                        listener.openMellaViaFormFromBanner("station_shop");
                }
                break;
            }
            case 2: {
                final V3EarnPointOnboardActivity.EarnPointActions listener = mListener;
                if (listener != null) {
                        listener.openMellaViaFormFromBanner("mtr_mall");
                }
                break;
            }
            case 3: {
                final V3EarnPointOnboardActivity.EarnPointActions listener = mListener;
                if (listener != null) {
                        listener.showMemberQrCode();
                }
                break;
            }
            case 4: {
                final V3EarnPointOnboardActivity.EarnPointActions listener = mListener;
                if (listener != null) {
                        listener.openKioskBrowser();
                }
                break;
            }
        }
    }
}
