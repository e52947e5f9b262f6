/*
 * Binds the earn-point onboarding screen's views to a Shopping value read from the view model's
 * getTelneRa() LiveData, and routes four card clicks to an OnboardListener. Setters for the view
 * model and listener, plus LiveData change callbacks, OR bits into dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, derives text and visibility for the
 * station and mall sections, and pushes them to the views. Click listeners are attached only on a
 * full rebind; the listener itself is read at click time, so swapping it needs no view update.
 */
package earnpoint.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointOnboardViewModel;

import instrumentation.ClickInstrumentation;
import listeners.ClickListener;

import java.util.List;

import app.promotion.Conversion;
import app.promotion.Mall;
import app.promotion.MallSectionDetail;
import app.promotion.SelfRedemptionDetail;
import app.promotion.Shopping;
import app.promotion.WelraRia;

public class EarnPointOnboardBinding extends BaseBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings resolves only views from this layout itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids of views that carry no binding expression to their slot in the array
     * mapBindings fills; filled once by the static block below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: point conversion data, bit 1: listener, bit 2: view model, bit 3: full rebind
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final TextView tvDescription;
    private final LinearLayout llMall;
    private final RelativeLayout rlMallHeader;
    private final LinearLayout llMallMellaVia;
    private final ShadowLayout slMallMellaVia;
    private final LinearLayout llStation;
    private final ShadowLayout slMemberQr;
    private final ShadowLayout slSelfRedemption;
    private final RelativeLayout rlStationHeader;
    private final LinearLayout llStationMellaVia;
    private final View.OnClickListener stationMellaViaCallback;
    private final View.OnClickListener mallMellaViaCallback;
    private final View.OnClickListener memberQrCallback;
    private final View.OnClickListener selfRedemptionCallback;

    static {
        // Slots 29 to 43 sit above every slot used by a bound view, so the two sets of indices
        // never collide inside the 44-entry array.
        sViewsWithIds.put(R.id.welraRiaIcon, 29);
        sViewsWithIds.put(R.id.welraRiaTitle, 30);
        sViewsWithIds.put(R.id.coinIcon, 31);
        sViewsWithIds.put(R.id.ivWelraRia, 32);
        sViewsWithIds.put(R.id.ivWelraRiaReceiptArrow, 33);
        sViewsWithIds.put(R.id.mallShopIcon, 34);
        sViewsWithIds.put(R.id.mallShopTitle, 35);
        sViewsWithIds.put(R.id.mallCoinIcon, 36);
        sViewsWithIds.put(R.id.ivMallShop, 37);
        sViewsWithIds.put(R.id.ivMallShopReceiptArrow, 38);
        sViewsWithIds.put(R.id.ivQRCode, 39);
        sViewsWithIds.put(R.id.ivQRCodeArrow, 40);
        sViewsWithIds.put(R.id.ivMellaVia, 41);
        sViewsWithIds.put(R.id.ivSelfRedemptionArrow, 42);
        sViewsWithIds.put(R.id.llAdsContainer, 43);
    }

    public EarnPointOnboardBinding(DataBindingComponent dataBindingComponent, View view) {
        // Finds every view in the inflated tree and stores it in a 44-slot array, which the
        // private constructor then unpacks by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 44, sIncludes, sViewsWithIds));
    }

    private EarnPointOnboardBinding(DataBindingComponent dataBindingComponent, View view, Object[] array) {
        // Each cast pulls a view out of the array by slot number; the order of these arguments
        // must match the superclass constructor, and a slot holding a different view type fails
        // here with a ClassCastException.
        super(dataBindingComponent, view, 1, (ImageView) array[31], (ImageView) array[37], (ImageView) array[38], (ImageView) array[39], (ImageView) array[40], (ImageView) array[41], (ImageView) array[42], (ImageView) array[32], (ImageView) array[33], (LinearLayout) array[43], (LinearLayout) array[13], (LinearLayout) array[4], (TextView) array[14], (ImageView) array[36], (ImageView) array[34], (TextView) array[15], (TextView) array[35], (RelativeLayout) array[18], (RelativeLayout) array[22], (RelativeLayout) array[26], (RelativeLayout) array[8], (TextView) array[5], (ImageView) array[29], (TextView) array[6], (TextView) array[30], (TextView) array[20], (TextView) array[19], (TextView) array[24], (TextView) array[23], (TextView) array[28], (TextView) array[27], (TextView) array[10], (TextView) array[9]);
        // mapBindings locates bound views through their tags, so each is reset to null once found
        // and the views keep no binding marker.
        this.llMallConversion.setTag(null);
        this.llStationConversion.setTag(null);
        this.tvMallSpending.setTag(null);
        this.tvMallConversion.setTag(null);
        this.rootLayout = (RelativeLayout) array[0];
        this.rootLayout.setTag(null);
        this.tvDescription = (TextView) array[1];
        this.tvDescription.setTag(null);
        this.llMall = (LinearLayout) array[11];
        this.llMall.setTag(null);
        this.rlMallHeader = (RelativeLayout) array[12];
        this.rlMallHeader.setTag(null);
        this.llMallMellaVia = (LinearLayout) array[16];
        this.llMallMellaVia.setTag(null);
        this.slMallMellaVia = (ShadowLayout) array[17];
        this.slMallMellaVia.setTag(null);
        this.llStation = (LinearLayout) array[2];
        this.llStation.setTag(null);
        this.slMemberQr = (ShadowLayout) array[21];
        this.slMemberQr.setTag(null);
        this.slSelfRedemption = (ShadowLayout) array[25];
        this.slSelfRedemption.setTag(null);
        this.rlStationHeader = (RelativeLayout) array[3];
        this.rlStationHeader.setTag(null);
        this.llStationMellaVia = (LinearLayout) array[7];
        this.llStationMellaVia.setTag(null);
        this.rlMallMellaVia.setTag(null);
        this.rlMemberQr.setTag(null);
        this.rlSelfRedemption.setTag(null);
        this.rlStationMellaVia.setTag(null);
        this.tvStationSpending.setTag(null);
        this.tvStationConversion.setTag(null);
        this.tvMallMellaViaSubtitle.setTag(null);
        this.tvMallMellaViaTitle.setTag(null);
        this.tvMemberQrSubtitle.setTag(null);
        this.tvMemberQrTitle.setTag(null);
        this.tvSelfRedemptionSubtitle.setTag(null);
        this.tvSelfRedemptionTitle.setTag(null);
        this.tvStationMellaViaSubtitle.setTag(null);
        this.tvStationMellaViaTitle.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        this.setRootTag(view);
        // Each ClickListener carries a distinct id from 1 to 4, and onItemClick switches on that
        // id to tell the four cards apart.
        this.stationMellaViaCallback = new ClickListener(this, 1);
        this.mallMellaViaCallback = new ClickListener(this, 2);
        this.memberQrCallback = new ClickListener(this, 3);
        this.selfRedemptionCallback = new ClickListener(this, 4);
        // Called last, after every final field is assigned, so the first pass sees a fully built
        // object; it forces a full rebind, which also attaches the click listeners.
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 marks bit 0 and reports the change so a rebind follows; any other id is
     * ignored and returns false.
     */
    private boolean onChangeTelneRa(MutableLiveData<Shopping> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int i, View view) {
        V3EarnPointOnboardActivity.OnboardListener listener;
        switch (i) {
            // Id 0 and unknown ids are ignored.
            default: case 0: break;
            case 1:
                // Copied to a local before the null check; with no listener set, a click does
                // nothing and throws nothing.
                listener = this.listener;
                if (listener != null)
                    listener.onShopClicked("station_shop");
                break;
            case 2:
                listener = this.listener;
                if (listener != null)
                    listener.onShopClicked("mtr_mall");
                break;
            case 3:
                listener = this.listener;
                if (listener != null)
                    listener.onQrCodeClicked();
                break;
            case 4:
                listener = this.listener;
                if (listener != null)
                    listener.onMellaViaClicked();
                break;
        }
    }

    @Override
    public void setViewModel(EarnPointOnboardViewModel viewModel) {
        // The field is assigned before the dirty bit is set, so the rebind it triggers reads the
        // new view model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // 220 is the same id that setVariable routes to setViewModel.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change arriving while this
            // method runs sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EarnPointOnboardViewModel viewModel = this.viewModel;
        // 0xD keeps bits 0, 2 and 3 (1 + 4 + 8 = 13); a listener change alone leaves 2 & 13 = 0,
        // so no view text or visibility is recomputed for it.
        long viewModelDirty = dirtyFlags & 0xDL;
        int stationAmount = 0;
        String description;
        String stationSpendingText;
        String mallConversionText;
        String mallSpendingText;
        int stationSpendingVisibility;
        int stationMellaViaVisibility;
        int mallMellaViaVisibility;
        String memberQrTitle;
        int descriptionVisibility;
        int memberQrVisibility;
        int stationConversionVisibility;
        int mallConversionVisibility;
        int mallVisibility;
        int stationVisibility;
        String selfRedemptionTitle;
        int mallSpendingVisibility;
        String stationMellaViaTitle;
        String selfRedemptionSubtitle;
        String memberQrSubtitle;
        String stationConversionText;
        int selfRedemptionVisibility;
        String stationMellaViaSubtitle;
        String mallMellaViaSubtitle;
        String mallMellaViaTitle;
        if (viewModelDirty != 0L) {
            LiveData liveData;
            if (viewModel != null) {
                // A null view model gives a null LiveData, and every value derived below falls
                // back to null, false or 0.
                liveData = viewModel.getTelneRa();
            } else {
                liveData = null;
            }
            // Observes the LiveData in local slot 0, dropping any earlier registration there, so a
            // new value arrives through onFieldChange and marks bit 0.
            this.updateLiveDataRegistration(0, liveData);
            Shopping shopping;
            if (liveData != null) {
                // The LiveData may hold no value yet; then shopping is null, both sections get
                // GONE and every text is null.
                shopping = (Shopping) liveData.getValue();
            } else {
                shopping = null;
            }
            WelraRia welraRia;
            Mall malls;
            if (shopping != null) {
                welraRia = shopping.getStation_shop();
                malls = shopping.getMalls();
                description = shopping.getDescription();
            } else {
                description = null;
                welraRia = null;
                malls = null;
            }
            boolean stationEnable;
            List<Conversion> stationConversions;
            MallSectionDetail stationMellaViaData;
            if (welraRia != null) {
                stationEnable = welraRia.getEnable();
                stationConversions = welraRia.getConversion();
                stationMellaViaData = welraRia.getMellaViaData();
            } else {
                stationEnable = false;
                stationMellaViaData = null;
                stationConversions = null;
            }
            if (viewModelDirty != 0L) {
                dirtyFlags |= stationEnable ? 8192L : 4096L;
            }
            boolean mallEnable;
            List<Conversion> mallConversions;
            SelfRedemptionDetail selfRedemptionData;
            MallSectionDetail mallMellaViaData;
            MallSectionDetail memberQrData;
            if (malls != null) {
                mallEnable = malls.getEnable();
                mallConversions = malls.getConversion();
                selfRedemptionData = malls.getSelfRedemptionData();
                mallMellaViaData = malls.getMellaViaData();
                memberQrData = malls.getMemberQrData();
            } else {
                mallEnable = false;
                memberQrData = null;
                mallConversions = null;
                selfRedemptionData = null;
                mallMellaViaData = null;
            }
            if ((dirtyFlags & 0xDL) != 0L) {
                dirtyFlags |= mallEnable ? 512L : 256L;
            }
            boolean descriptionEmpty = TextUtils.isEmpty(description);
            // 0 and 8 are View.VISIBLE and View.GONE, so a disabled or missing station section
            // takes no space.
            stationVisibility = stationEnable ? 0 : 8;
            mallVisibility = mallEnable ? 0 : 8;
            boolean hasDescription = !descriptionEmpty;
            if ((dirtyFlags & 0xDL) != 0L) {
                dirtyFlags |= hasDescription ? 524288L : 262144L;
            }
            Conversion stationConversion;
            if (stationConversions != null) {
                // Only the first conversion entry in each list is shown; later entries are
                // ignored.
                stationConversion = stationConversions.get(0);
            } else {
                stationConversion = null;
            }
            boolean stationMellaViaEnable;
            if (stationMellaViaData != null) {
                stationMellaViaTitle = stationMellaViaData.getTitle();
                stationMellaViaSubtitle = stationMellaViaData.getSubtitle();
                stationMellaViaEnable = stationMellaViaData.getEnable();
            } else {
                stationMellaViaEnable = false;
                stationMellaViaTitle = null;
                stationMellaViaSubtitle = null;
            }
            if ((dirtyFlags & 0xDL) != 0L) {
                dirtyFlags |= stationMellaViaEnable ? 131072L : 65536L;
            }
            Conversion mallConversion;
            if (mallConversions != null) {
                mallConversion = mallConversions.get(0);
            } else {
                mallConversion = null;
            }
            boolean selfRedemptionEnable;
            if (selfRedemptionData != null) {
                selfRedemptionEnable = selfRedemptionData.getEnable();
                selfRedemptionSubtitle = selfRedemptionData.getSubtitle();
                selfRedemptionTitle = selfRedemptionData.getTitle();
            } else {
                selfRedemptionEnable = false;
                selfRedemptionTitle = null;
                selfRedemptionSubtitle = null;
            }
            if ((dirtyFlags & 0xDL) != 0L) {
                dirtyFlags |= selfRedemptionEnable ? 128L : 64L;
            }
            if (mallMellaViaData != null) {
                mallMellaViaTitle = mallMellaViaData.getTitle();
                mallMellaViaSubtitle = mallMellaViaData.getSubtitle();
            } else {
                mallMellaViaSubtitle = null;
                mallMellaViaTitle = null;
            }
            boolean memberQrEnable;
            if (memberQrData != null) {
                memberQrSubtitle = memberQrData.getSubtitle();
                memberQrEnable = memberQrData.getEnable();
                memberQrTitle = memberQrData.getTitle();
            } else {
                memberQrEnable = false;
                memberQrTitle = null;
                memberQrSubtitle = null;
            }
            if ((dirtyFlags & 0xDL) != 0L) {
                dirtyFlags |= memberQrEnable ? 32L : 16L;
            }
            // Blank or null description hides the text view, as TextUtils.isEmpty treats null and
            // "" alike.
            descriptionVisibility = hasDescription ? 0 : 8;
            stationMellaViaVisibility = stationMellaViaEnable ? 0 : 8;
            // Both the data and its enable flag must be present for the mall card to show; null
            // data gives GONE.
            mallMellaViaVisibility = mallMellaViaData != null && mallMellaViaData.getEnable() ? 0 : 8;
            selfRedemptionVisibility = selfRedemptionEnable ? 0 : 8;
            memberQrVisibility = memberQrEnable ? 0 : 8;
            Float stationSpendingEach;
            boolean stationConversionEnable;
            int stationSpendingEachInt;
            int stationEarnPoint;
            if (stationConversion != null) {
                stationSpendingEach = stationConversion.getSpendingEach();
                stationConversionEnable = stationConversion.getEnable();
                stationAmount = stationConversion.getAmount();
                stationSpendingEachInt = stationConversion.getSpendingEachInt();
                stationEarnPoint = stationConversion.getEarnPointInt();
            } else {
                stationEarnPoint = 0;
                stationConversionEnable = false;
                stationSpendingEachInt = 0;
                stationSpendingEach = null;
            }
            if ((dirtyFlags & 0xDL) != 0L) {
                dirtyFlags |= stationConversionEnable ? 2048L : 1024L;
            }
            int mallSpendingEachInt;
            boolean mallConversionEnable;
            Float mallSpendingEach;
            int mallEarnPoint;
            int mallAmount;
            if (mallConversion != null) {
                mallEarnPoint = mallConversion.getEarnPointInt();
                mallAmount = mallConversion.getAmount();
                mallSpendingEachInt = mallConversion.getSpendingEachInt();
                mallConversionEnable = mallConversion.getEnable();
                mallSpendingEach = mallConversion.getSpendingEach();
            } else {
                mallSpendingEach = null;
                mallSpendingEachInt = 0;
                mallConversionEnable = false;
                mallEarnPoint = 0;
                mallAmount = 0;
            }
            if ((dirtyFlags & 0xDL) != 0L) {
                dirtyFlags |= mallConversionEnable ? 8388608L : 4194304L;
            }
            String stationSpendingEachText = stationSpendingEach != null ? stationSpendingEach.toString() : null;
            // Starts as 4 (View.INVISIBLE) and turns 0 only when the mall conversion is enabled,
            // so a disabled row keeps its space; the station row uses the same 0/4 rule.
            mallConversionVisibility = 4;
            stationConversionVisibility = stationConversionEnable ? 0 : 4;
            // Conversion text is "$" + amount + " = " + earn points, so amount 100 and 5 points
            // give "$100 = 5"; with no conversion both are 0, giving "$0 = 0".
            String stationAmountText = "$" + stationAmount;
            // Formats the shared spending string resource with the integer spending value, for
            // example 50; the station and mall rows use the same resource.
            stationSpendingText = this.tvStationSpending.getResources().getString(R.string.v3_earn_point_spending, Integer.valueOf(stationSpendingEachInt));
            String mallAmountText = "$" + mallAmount;
            mallSpendingText = this.tvMallSpending.getResources().getString(R.string.v3_earn_point_spending, Integer.valueOf(mallSpendingEachInt));
            if (mallConversionEnable) {
                mallConversionVisibility = 0;
            }
            String mallSpendingEachText = mallSpendingEach != null ? mallSpendingEach.toString() : null;
            // The Float spending value decides visibility: 2.0f becomes "2.0", non-empty, so the
            // row is VISIBLE; null stays null and the row is GONE.
            boolean stationSpendingEachEmpty = TextUtils.isEmpty(stationSpendingEachText);
            String stationAmountPrefix = stationAmountText + " = ";
            String mallAmountPrefix = mallAmountText + " = ";
            boolean mallSpendingEachEmpty = TextUtils.isEmpty(mallSpendingEachText);
            boolean hasStationSpendingEach = !stationSpendingEachEmpty;
            stationConversionText = stationAmountPrefix + stationEarnPoint;
            mallConversionText = mallAmountPrefix + mallEarnPoint;
            boolean hasMallSpendingEach = !mallSpendingEachEmpty;
            if ((dirtyFlags & 0xDL) != 0L) {
                dirtyFlags |= hasStationSpendingEach ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0xDL) != 0L) {
                dirtyFlags |= hasMallSpendingEach ? 2097152L : 1048576L;
            }
            stationSpendingVisibility = hasStationSpendingEach ? 0 : 8;
            mallSpendingVisibility = hasMallSpendingEach ? 0 : 8;
        } else {
            // These defaults only satisfy definite assignment; the block below is guarded by the
            // same 0xD mask, so they are never applied to views.
            selfRedemptionVisibility = 0;
            memberQrVisibility = 0;
            stationVisibility = 0;
            stationMellaViaVisibility = 0;
            mallMellaViaVisibility = 0;
            descriptionVisibility = 0;
            mallVisibility = 0;
            mallSpendingVisibility = 0;
            stationConversionVisibility = 0;
            mallConversionVisibility = 0;
            stationSpendingVisibility = 0;
            description = null;
            stationSpendingText = null;
            mallConversionText = null;
            mallSpendingText = null;
            stationMellaViaTitle = null;
            stationMellaViaSubtitle = null;
            selfRedemptionTitle = null;
            selfRedemptionSubtitle = null;
            memberQrTitle = null;
            memberQrSubtitle = null;
            mallMellaViaTitle = null;
            mallMellaViaSubtitle = null;
            stationConversionText = null;
        }
        // All text and visibility updates happen together in one place, and only when the data,
        // view model or full-rebind bit was set.
        if ((dirtyFlags & 0xDL) != 0L) {
            this.llMallConversion.setVisibility(mallConversionVisibility);
            this.llStationConversion.setVisibility(stationConversionVisibility);
            TextViewBindingAdapter.setText(this.tvMallSpending, mallSpendingText);
            this.tvMallSpending.setVisibility(mallSpendingVisibility);
            TextViewBindingAdapter.setText(this.tvMallConversion, mallConversionText);
            this.tvDescription.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.tvDescription, description);
            // The mall list, header and mall-via container all follow the single mall enable flag.
            this.llMall.setVisibility(mallVisibility);
            this.rlMallHeader.setVisibility(mallVisibility);
            this.llMallMellaVia.setVisibility(mallVisibility);
            // The mall-via card uses its own flag, so it can be hidden while the rest of the mall
            // section shows.
            this.slMallMellaVia.setVisibility(mallMellaViaVisibility);
            this.llStation.setVisibility(stationVisibility);
            this.slMemberQr.setVisibility(memberQrVisibility);
            this.slSelfRedemption.setVisibility(selfRedemptionVisibility);
            this.rlStationHeader.setVisibility(stationVisibility);
            this.llStationMellaVia.setVisibility(stationMellaViaVisibility);
            TextViewBindingAdapter.setText(this.tvStationSpending, stationSpendingText);
            this.tvStationSpending.setVisibility(stationSpendingVisibility);
            TextViewBindingAdapter.setText(this.tvStationConversion, stationConversionText);
            TextViewBindingAdapter.setText(this.tvMallMellaViaSubtitle, mallMellaViaSubtitle);
            TextViewBindingAdapter.setText(this.tvMallMellaViaTitle, mallMellaViaTitle);
            TextViewBindingAdapter.setText(this.tvMemberQrSubtitle, memberQrSubtitle);
            TextViewBindingAdapter.setText(this.tvMemberQrTitle, memberQrTitle);
            TextViewBindingAdapter.setText(this.tvSelfRedemptionSubtitle, selfRedemptionSubtitle);
            TextViewBindingAdapter.setText(this.tvSelfRedemptionTitle, selfRedemptionTitle);
            TextViewBindingAdapter.setText(this.tvStationMellaViaSubtitle, stationMellaViaSubtitle);
            TextViewBindingAdapter.setText(this.tvStationMellaViaTitle, stationMellaViaTitle);
        }
        // Click listeners are set only on a full rebind (bit 3); the callbacks are final fields,
        // so attaching them once from invalidateAll is enough.
        if ((dirtyFlags & 8L) != 0L) {
            ClickInstrumentation.setOnClickListener(this.rlMallMellaVia, this.mallMellaViaCallback);
            ClickInstrumentation.setOnClickListener(this.rlMemberQr, this.memberQrCallback);
            ClickInstrumentation.setOnClickListener(this.rlSelfRedemption, this.selfRedemptionCallback);
            ClickInstrumentation.setOnClickListener(this.rlStationMellaVia, this.stationMellaViaCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including ones added after the last pass, means a rebind is still owed.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, leaving only bit 3; since 8 is inside the 0xD mask this
            // also recomputes all data.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public void setListener(V3EarnPointOnboardActivity.OnboardListener listener) {
        // Bit 2 (value 2) is outside both masks read in executeBindings, so the rebind changes no
        // view; clicks pick up the new listener through onItemClick.
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int n, Object o) {
        // Routes by variable id: 102 sets the listener, 220 the view model; any other id returns
        // false so the caller knows this layout has no such variable.
        if (102 == n) {
            this.setListener((V3EarnPointOnboardActivity.OnboardListener) o);
        } else {
            if (220 != n) {
                return false;
            }
            this.setViewModel((EarnPointOnboardViewModel) o);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, by updateLiveDataRegistration in executeBindings;
        // other slots report no change.
        if (localFieldId != 0) {
            return false;
        }
        // The cast assumes slot 0 always holds the MutableLiveData from getTelneRa().
        return onChangeTelneRa((MutableLiveData) object, fieldId);
    }
}
