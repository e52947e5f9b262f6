/*
 * Fills the shop detail screen from a WelraRiaDetailViewModel: setShop or invalidateAll set a
 * dirty bit and request a rebind, and executeBindings later snapshots and clears those bits, reads
 * the view model's welraRia, derives text, image URLs and visibilities, and pushes them to the
 * views. Most view fields live in ViewBindingBase and are handed to it by the constructor from the
 * slots that mapBindings fills. The dirty word is the only state shared between the setters and
 * the binding pass, and it is guarded by synchronizing on this.
 */
package app.shop.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import adapters.TextBindingAdapter;
import resources.DrawableUtils;
import app.common.time.ViewBindings;
import app.priredor.WelraRiaDetailViewModel;
import app.ui.view.ViewExtensionsKt;

/**
 * Binds one WelraRiaDetailViewModel to the shop detail layout. Bit 1 of mDirtyFlags marks a new
 * shop and bit 2 a full invalidation. Higher bits only record which branch each condition took
 * during a single executeBindings pass.
 */
public class ShopDetailBinding extends ViewBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no bound expression to their slot in the bindings array; the
     * static block fills slots 16 and 17, which the constructor hands to the superclass as the app
     * bar and the brand image container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with bit 2 before
     * the first pass.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mRootContainer;
    @NonNull
    private final LinearLayout mRootRoot;
    @NonNull
    private final View mRootPadding;
    @NonNull
    private final View mRootPadding1;
    @NonNull
    private final View mRootPadding2;

    static {
        sViewsWithIds.put(R.id.appBar, 16);
        sViewsWithIds.put(R.id.ivBrandImageContainer, 17);
    }

    public ShopDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an 18-slot array, one slot for each view the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ShopDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view passed to the superclass is cast from a fixed slot, so a slot holding a view
        // of another type throws ClassCastException here.
        super(bindingComponent, root, 0, (LSAppBar) bindings[16], (TextView) bindings[6], (TextView) bindings[8], (LSImageViewWithBorder) bindings[2], (RoundWrapperView) bindings[17], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[15], (TextView) bindings[13], (ImageView) bindings[12], (TextView) bindings[14], (TextView) bindings[10], (TextView) bindings[3]);
        // Every view that executeBindings writes to gets its tag reset to null once mapBindings
        // has placed it in the array.
        this.tvLocation.setTag((Object) null);
        this.tvPhone.setTag((Object) null);
        this.ivBrandImage.setTag((Object) null);
        this.ivShopImage.setTag((Object) null);
        // The root and the four plain views below are kept only in this class, and the three
        // padding views follow the MTR exit, location and phone rows.
        this.mRootContainer = (LinearLayout) bindings[0];
        this.mRootContainer.setTag((Object) null);
        this.mRootRoot = (LinearLayout) bindings[11];
        this.mRootRoot.setTag((Object) null);
        this.mRootPadding = (View) bindings[5];
        this.mRootPadding.setTag((Object) null);
        this.mRootPadding1 = (View) bindings[7];
        this.mRootPadding1.setTag((Object) null);
        this.mRootPadding2 = (View) bindings[9];
        this.mRootPadding2.setTag((Object) null);
        this.tvMtrExit.setTag((Object) null);
        this.tvUseEVoucher.setTag((Object) null);
        this.tvBonusPoints.setTag((Object) null);
        this.ivPoints.setTag((Object) null);
        this.tvVoucher.setTag((Object) null);
        this.tvAcceptTitle.setTag((Object) null);
        this.tvShopName.setTag((Object) null);
        setRootTag(root);
        // Called last, so the first pass runs with bit 2 and also applies the one-time padding and
        // drawables at the end of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: dropping a pending bit 1 loses nothing, since bit 2 also
            // recomputes every shop value and additionally runs the one-time setup.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has taken and cleared the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the id that setShop also passes to notifyPropertyChanged is handled; any other id
        // returns false and changes nothing, and a value that is not a WelraRiaDetailViewModel
        // throws ClassCastException at the cast.
        if (205 != variableId) {
            return false;
        }
        setShop((WelraRiaDetailViewModel) variable);
        return true;
    }

    @Override
    public void setShop(WelraRiaDetailViewModel shop) {
        // The view model is stored outside the lock; only the dirty word is synchronized, and
        // executeBindings reads this field after taking the flags.
        this.viewModel = shop;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners hear of the change at once, while the views update only when the requested
        // rebind runs executeBindings.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the view model is observed. Changes to its welraRia show only after
        // setShop or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under one lock means a setShop that arrives during this
            // pass sets bit 1 afresh and gets its own rebind instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WelraRiaDetailViewModel viewModel2 = this.viewModel;
        // Both bits select the same recomputation, so one mask of 3 gates all shop work below.
        long dirtyFlagsShop = dirtyFlags & 3;
        String data_MTRExit;
        String data_contact_no;
        int pointsVisibility;
        int mtrExitVisibility;
        int locationVisibility;
        boolean data_accept_evoucher;
        int phoneVisibility;
        int voucherVisibility;
        WelraRia data;
        String data_getShopBrandImageURL;
        String data_name;
        int evoucherVisibility;
        WelraRiaCategory data_welraRiaCategory;
        String data_location_code;
        String bonusPointsText;
        String data_getImageURL;
        boolean data_needDisplayPoint;
        boolean data_accept_cash_coupon;
        // Either bit 1 or bit 2 recomputes every shop value. A null view model or null welraRia
        // gives null text, false flags and hidden rows.
        if (dirtyFlagsShop != 0) {
            if (viewModel2 != null) {
                data = viewModel2.welraRia;
            } else {
                data = null;
            }
            if (data != null) {
                data_needDisplayPoint = data.needDisplayPoint();
                data_MTRExit = data.getMTRExit();
                data_name = data.name;
                data_accept_evoucher = data.accept_evoucher;
                data_location_code = data.location_code;
                data_accept_cash_coupon = data.accept_cash_coupon;
                data_getImageURL = data.getImageURL();
                data_welraRiaCategory = data.getWelraRiaCategory();
                data_getShopBrandImageURL = data.getShopBrandImageURL();
                data_contact_no = data.contact_no;
            } else {
                data_contact_no = null;
                data_accept_evoucher = false;
                data_location_code = null;
                data_accept_cash_coupon = false;
                data_needDisplayPoint = false;
                data_MTRExit = null;
                data_name = null;
                data_getImageURL = null;
                data_getShopBrandImageURL = null;
                data_welraRiaCategory = null;
            }
            if (dirtyFlagsShop != 0) {
                dirtyFlags |= data_needDisplayPoint ? 2097184L : 1048592L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= data_accept_evoucher ? 131072L : 65536L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= data_accept_cash_coupon ? 524296L : 262148L;
            }
            // pointsVisibility drives both the points container mRootRoot and ivPoints; 0 and 8
            // are View.VISIBLE and View.GONE.
            if (data_needDisplayPoint) {
                pointsVisibility = 0;
            } else {
                pointsVisibility = 8;
            }
            // TextUtils.isEmpty treats null and an empty string alike, so a missing MTR exit,
            // location code or contact number hides its row the same way.
            boolean data_MTRExitEmpty = TextUtils.isEmpty(data_MTRExit);
            evoucherVisibility = data_accept_evoucher ? View.VISIBLE : View.GONE;
            boolean data_location_codeEmpty = TextUtils.isEmpty(data_location_code);
            voucherVisibility = data_accept_cash_coupon ? View.VISIBLE : View.GONE;
            boolean data_contact_noEmpty = TextUtils.isEmpty(data_contact_no);
            String data_extra_points_bonus = data_welraRiaCategory != null ? data_welraRiaCategory.extra_points_bonus : null;
            boolean hasMTRExit = !data_MTRExitEmpty;
            boolean hasLocation = !data_location_codeEmpty;
            boolean hasContact = !data_contact_noEmpty;
            // String concatenation turns a null bonus into the text xnull; with a null category
            // the row still stays hidden, because the bonus count then reads as 0 and fails the
            // test against 1 below. A bonus of 3 gives the text x3.
            bonusPointsText = "x" + data_extra_points_bonus;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasMTRExit ? 8192L : 4096L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasLocation ? 32768L : 16384L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasContact ? 512L : 256L;
            }
            if (hasMTRExit) {
                mtrExitVisibility = 0;
            } else {
                mtrExitVisibility = 8;
            }
            if (hasLocation) {
                locationVisibility = 0;
            } else {
                locationVisibility = 8;
            }
            // Each of the three row visibilities is reused for its padding view below, so a hidden
            // row takes its spacer with it.
            phoneVisibility = hasContact ? View.VISIBLE : View.GONE;
        } else {
            // Reached only when neither bit is set; these defaults are never shown, because every
            // view write below is gated on the same mask.
            data_getShopBrandImageURL = null;
            data_location_code = null;
            data_getImageURL = null;
            mtrExitVisibility = 0;
            locationVisibility = 0;
            pointsVisibility = 0;
            data_contact_no = null;
            phoneVisibility = 0;
            data_welraRiaCategory = null;
            bonusPointsText = null;
            data_accept_cash_coupon = false;
            data_MTRExit = null;
            evoucherVisibility = 0;
            data = null;
            data_needDisplayPoint = false;
            data_accept_evoucher = false;
            data_name = null;
            voucherVisibility = 0;
        }
        // data_accept_evoucher now holds whether any voucher payment is accepted
        long dirtyFlagsPayment = dirtyFlags & 3;
        if (dirtyFlagsPayment != 0) {
            // evoucherVisibility was already computed from the unmerged flag, so folding cash
            // coupons in here changes the accept title but not the e-voucher row.
            if (data_accept_cash_coupon) {
                data_accept_evoucher = true;
            }
            if (dirtyFlagsPayment != 0) {
                if (data_accept_evoucher) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            data_accept_evoucher = false;
        }
        boolean showBonusPoints;
        // Example: a category whose getIntExtraPointsBonus returns 3 passes this test, while a
        // return of 1 or a null category does not.
        if ((dirtyFlags & 0x200000L) != 0
                && (data_welraRiaCategory != null ? data_welraRiaCategory.getIntExtraPointsBonus() : 0) > 1) {
            showBonusPoints = true;
        } else {
            showBonusPoints = false;
        }
        long dirtyFlagsBonus = dirtyFlags & 3;
        int bonusPointsVisibility;
        if (dirtyFlagsBonus != 0) {
            // When points are not displayed the bonus row is hidden whatever the bonus, so it
            // shows only when points are displayed and the bonus exceeds 1.
            if (!data_needDisplayPoint) {
                showBonusPoints = false;
            }
            if (dirtyFlagsBonus != 0) {
                dirtyFlags |= showBonusPoints ? 2048L : 1024L;
            }
            bonusPointsVisibility = showBonusPoints ? View.VISIBLE : View.GONE;
        } else {
            bonusPointsVisibility = 0;
        }
        // Bit 0x40 was set above only when no voucher of either kind is accepted, so
        // needDisplayPoint is asked again just in that case.
        boolean data_needDisplayPoint2 = (dirtyFlags & 0x40L) != 0 && data != null ? data.needDisplayPoint() : false;
        long dirtyFlagsApply = dirtyFlags & 3;
        // The accept title shows when any voucher is accepted or points are displayed: a shop with
        // cash coupons only shows it, one with neither vouchers nor points hides it.
        boolean showAcceptTitle = dirtyFlagsApply != 0 ? data_accept_evoucher ? true : data_needDisplayPoint2 : false;
        if (dirtyFlagsApply != 0) {
            // All shop-derived values are written together, so with no view model the views get
            // null text and URLs and every optional row is set to GONE.
            TextBindingAdapter.setText(this.tvLocation, data_location_code);
            this.tvLocation.setVisibility(locationVisibility);
            TextBindingAdapter.setText(this.tvPhone, data_contact_no);
            this.tvPhone.setVisibility(phoneVisibility);
            ViewBindings.loadImageSimple(this.ivBrandImage, data_getShopBrandImageURL);
            ViewBindings.loadImageFit(this.ivShopImage, data_getImageURL, Boolean.TRUE);
            this.mRootRoot.setVisibility(pointsVisibility);
            this.mRootPadding.setVisibility(mtrExitVisibility);
            this.mRootPadding1.setVisibility(locationVisibility);
            this.mRootPadding2.setVisibility(phoneVisibility);
            TextBindingAdapter.setText(this.tvMtrExit, data_MTRExit);
            this.tvMtrExit.setVisibility(mtrExitVisibility);
            this.tvUseEVoucher.setVisibility(evoucherVisibility);
            TextBindingAdapter.setText(this.tvBonusPoints, bonusPointsText);
            this.tvBonusPoints.setVisibility(bonusPointsVisibility);
            this.ivPoints.setVisibility(pointsVisibility);
            this.tvVoucher.setVisibility(voucherVisibility);
            ViewExtensionsKt.setViewVisible(this.tvAcceptTitle, showAcceptTitle);
            TextBindingAdapter.setText(this.tvShopName, data_name);
        }
        // Only bit 2, set by invalidateAll and so by the constructor, runs this setup; setShop
        // alone never reapplies the padding or start drawables.
        if ((dirtyFlags & 2) != 0) {
            ViewExtensionsKt.setPaddingResource(this.tvLocation, 10);
            ViewExtensionsKt.setStartDrawable(this.tvPhone, DrawableUtils.getDrawable(this.tvPhone.getContext(), R.drawable.v3_icon_phone), 20);
            ViewExtensionsKt.setPaddingResource(this.tvMtrExit, 10);
            ViewExtensionsKt.setStartDrawable(this.tvUseEVoucher, DrawableUtils.getDrawable(this.tvUseEVoucher.getContext(), R.drawable.v3_icon_shop_evoucher), 20);
            ViewExtensionsKt.setStartDrawable(this.tvVoucher, DrawableUtils.getDrawable(this.tvVoucher.getContext(), R.drawable.v3_icon_shop_voucher), 20);
        }
    }
}
