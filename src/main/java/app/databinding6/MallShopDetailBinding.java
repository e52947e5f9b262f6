/*
 * Binds a mall shop model to a shop detail layout. setShop or invalidateAll marks dirty bits and
 * asks for a rebind. executeBindings later turns the shop's name, images, address, opening hours,
 * contact number, points bonus and voucher flags into text and visibility on the views.
 * mDirtyFlags is the shared state: bit 0x1 means the shop changed, and bit 0x2 means everything
 * must be rebound, including one-time setup of insets and drawables. Each row hides when its value
 * is empty or its flag is false, and a null shop hides them all.
 */
package app.databinding6;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common.time.ViewBindings;
import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShopCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2.PinView;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

/**
 * Concrete binding for the shop layout; the superclass owns the public view fields and mShop, and
 * this class fills them from the mapped view array.
 */
public class MallShopDetailBinding extends MallShopBinding {
    /**
     * No included layouts, so mapBindings has nothing nested to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBrandImageContainer, 17);
        sViewsWithIds.put(R.id.locationImageContainer, 18);
        sViewsWithIds.put(R.id.locationImage, 19);
        sViewsWithIds.put(R.id.locationImageClick, 20);
    }
    // views
    @NonNull
    private final android.view.View mboundView10;
    /**
     * This view and the other plain views declared here have no superclass field. View 10 follows
     * contact visibility, and this one follows the points visibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * Shown or hidden together with the address text.
     */
    @NonNull
    private final android.view.View mboundView6;
    /**
     * Shown or hidden together with the opening hours text.
     */
    @NonNull
    private final android.view.View mboundView8;
    // status bits
    private long mDirtyFlags = -1;

    /**
     * Collects 21 views from root into an array indexed by binding slot, then hands off to the
     * private constructor.
     */
    public MallShopDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private MallShopDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots are cast to the superclass's view fields in its parameter order. Slot 0 is the
        // root LinearLayout, slot 1 the app bar, and slots 17 to 20 the id-only views. A slot
        // holding another type throws ClassCastException, and a wrong slot of the same type binds
        // the wrong view.
        super(bindingComponent, root, 0, (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1], (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder) bindings[3], (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[17]
                , (android.widget.ImageView) bindings[2], (com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2.PinView) bindings[19], (android.view.View) bindings[20], (android.widget.FrameLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[13], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[4]
        );
        // Clears the binding tags that let mapBindings find these views; the id-only views at
        // slots 17 to 20 are left untouched.
        this.appBar.setTag(null);
        this.brandImage.setTag(null);
        this.shopImage.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.rootLayout.setTag(null);
        this.addressText.setTag(null);
        this.contactText.setTag(null);
        this.eVoucherText.setTag(null);
        this.pointsText.setTag(null);
        this.pointsRow.setTag(null);
        this.openingHoursText.setTag(null);
        this.voucherText.setTag(null);
        this.voucherRow.setTag(null);
        this.nameText.setTag(null);
        // Links the binding to its root view so it can be looked up from that view. invalidateAll
        // then replaces the initial -1 in mDirtyFlags with bit 0x2 and schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setShop(@Nullable MTRMallShop Shop) {
        // Stores the shop before setting the dirty bit, so the pass that bit triggers reads the
        // new shop.
        this.mShop = Shop;
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same monitor.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under id 116, the id setVariable routes to this setter, then
        // schedules executeBindings.
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the superclass was given zero observed local fields, so there is no field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags in one locked step. A setShop that lands mid-pass sets a
        // fresh bit and earns another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MTRMallShop shop = this.mShop;
        // Nonzero when the shop changed (0x1) or everything was invalidated (0x2); every
        // shop-derived value below is computed only then.
        long shopDirtyFlags = dirtyFlags & 0x3L;
        boolean needDisplayPrivilege;
        String shopOpeningHours;
        String shopName;
        String shopContactNo;
        boolean needDisplayShopPoint;
        boolean shopAcceptVoucher;
        int eVoucherVisibility;
        Integer shopCategoryExtraPointsBonus;
        String extraPointsText;
        int addressVisibility;
        String shopAddress;
        String shopShopBrandImageURL;
        String shopImageURL;
        int voucherVisibility;
        boolean shopAcceptEvoucher;
        int contactVisibility;
        int pointsVisibility;
        int openingHoursVisibility;
        if (shopDirtyFlags != 0) {
            // Each read below falls back when shop is null, strings to null and flags to false. A
            // null shop therefore hides every optional row and clears the name.
            MTRMallShopCategory shopMTRMallShopCategory;
            // read shop.accept_evoucher
            shopAcceptEvoucher = (shop != null) ? shop.accept_evoucher : false;
            // read shop.address
            shopAddress = (shop != null) ? shop.getAddress() : null;
            // read shop.needDisplayPrivilege()
            needDisplayPrivilege = (shop != null) ? shop.needDisplayPrivilege() : false;
            // read shop.opening_hours
            shopOpeningHours = (shop != null) ? shop.opening_hours : null;
            // read shop.getShopBrandImageURL()
            shopShopBrandImageURL = (shop != null) ? shop.getShopBrandImageURL() : null;
            // read shop.name
            shopName = (shop != null) ? shop.name : null;
            // read shop.contact_no
            shopContactNo = (shop != null) ? shop.contact_no : null;
            // read shop.needDisplayPoint()
            needDisplayShopPoint = (shop != null) ? shop.needDisplayPoint() : false;
            // read shop.accept_voucher
            shopAcceptVoucher = (shop != null) ? shop.accept_voucher : false;
            // read shop.getImageURL()
            shopImageURL = (shop != null) ? shop.getImageURL() : null;
            // read shop.getMTRMallShopCategory()
            shopMTRMallShopCategory = (shop != null) ? shop.getMTRMallShopCategory() : null;
            // Higher bits record which branch each condition took; within this method, only 0x80,
            // set when points are displayed, is read back.
            if (shopDirtyFlags != 0) {
                if(shopAcceptEvoucher) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(needDisplayPrivilege) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(needDisplayShopPoint) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(shopAcceptVoucher) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // Taken from the raw e-voucher flag before the overrides further down, so eVoucherText
            // ignores vouchers and privileges.
            eVoucherVisibility = shopAcceptEvoucher ? View.VISIBLE : View.GONE;
            // TextUtils.isEmpty is true for null or zero-length text, so a blank address hides
            // both its text and its surrounding view.
            boolean addressIsEmpty = TextUtils.isEmpty(shopAddress);
            boolean openingHoursTextIsEmpty = TextUtils.isEmpty(shopOpeningHours);
            boolean contactIsEmpty = TextUtils.isEmpty(shopContactNo);
            pointsVisibility = needDisplayShopPoint ? View.VISIBLE : View.GONE;
            // Raw voucher flag for voucherText alone, read before privileges are folded into
            // shopAcceptVoucher.
            voucherVisibility = shopAcceptVoucher ? View.VISIBLE : View.GONE;
            // A shop without a category leaves the bonus null.
            if(shopMTRMallShopCategory != null) {
                // read shop.getMTRMallShopCategory().extra_points_bonus
                shopCategoryExtraPointsBonus = shopMTRMallShopCategory.extra_points_bonus;
            }
            else {
                shopCategoryExtraPointsBonus = null;
            }
            boolean hasAddress = !addressIsEmpty;
            boolean hasOpeningHours = !openingHoursTextIsEmpty;
            boolean hasContact = !contactIsEmpty;
            // read "x" + shop.getMTRMallShopCategory().extra_points_bonus
            extraPointsText = "x" + shopCategoryExtraPointsBonus;
            if ((dirtyFlags & 0x3L) != 0) {
                if(hasAddress) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(hasOpeningHours) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(hasContact) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            addressVisibility = hasAddress ? View.VISIBLE : View.GONE;
            openingHoursVisibility = hasOpeningHours ? View.VISIBLE : View.GONE;
            contactVisibility = hasContact ? View.VISIBLE : View.GONE;
        }
        else {
            // Defaults for when neither bit 0x1 nor 0x2 is set; none of them reach the views,
            // because the view updates are guarded by the same mask.
            shopCategoryExtraPointsBonus = null;
            eVoucherVisibility = 0;
            extraPointsText = null;
            addressVisibility = 0;
            shopAcceptVoucher = false;
            shopOpeningHours = null;
            shopContactNo = null;
            shopName = null;
            shopAcceptEvoucher = false;
            needDisplayPrivilege = false;
            needDisplayShopPoint = false;
            shopAddress = null;
            shopShopBrandImageURL = null;
            shopImageURL = null;
            openingHoursVisibility = 0;
            contactVisibility = 0;
            pointsVisibility = 0;
            voucherVisibility = 0;
        }
        // the bonus label is only shown for a bonus above 1
        boolean showExtraPoints;
        // Bit 0x80 is set in this pass only when the shop was read and needDisplayPoint was true.
        // safeUnbox turns a null bonus into 0, so a bonus of 3 shows while 1 or null stays hidden.
        if ((dirtyFlags & 0x80L) != 0 && androidx.databinding.ViewDataBinding.safeUnbox(shopCategoryExtraPointsBonus) > 1) {
            showExtraPoints = true;
        }
        else {
            showExtraPoints = false;
        }
        // from here on shopAcceptVoucher also covers privileges
        long voucherDirtyFlags = dirtyFlags & 0x3L;
        if (voucherDirtyFlags != 0) {
            if (needDisplayPrivilege) {
                shopAcceptVoucher = true;
            }
            if (voucherDirtyFlags != 0) {
                if(shopAcceptVoucher) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        else {
            shopAcceptVoucher = false;
        }
        long pointsDirtyFlags = dirtyFlags & 0x3L;
        int pointsTextVisibility;
        if (pointsDirtyFlags != 0) {
            // Ties the bonus label to the points row: with points hidden, the label stays hidden
            // whatever the bonus.
            if (!needDisplayShopPoint) {
                showExtraPoints = false;
            }
            if (pointsDirtyFlags != 0) {
                if(showExtraPoints) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Example: needDisplayPoint true with a bonus of 2 gives VISIBLE; needDisplayPoint
            // false gives GONE for any bonus.
            pointsTextVisibility = showExtraPoints ? View.VISIBLE : View.GONE;
        }
        else {
            pointsTextVisibility = 0;
        }
        // the voucher row shows for e-vouchers, vouchers or privileges
        long voucherRowDirtyFlags = dirtyFlags & 0x3L;
        int voucherRowVisibility;
        if (voucherRowDirtyFlags != 0) {
            // Overwrites shopAcceptEvoucher only after eVoucherVisibility was taken, so only the
            // row widens. Example: a shop with a privilege but neither voucher flag shows the row
            // while both labels stay GONE.
            if (shopAcceptVoucher) {
                shopAcceptEvoucher = true;
            }
            if (voucherRowDirtyFlags != 0) {
                if(shopAcceptEvoucher) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            voucherRowVisibility = shopAcceptEvoucher ? View.VISIBLE : View.GONE;
        }
        else {
            voucherRowVisibility = 0;
        }
        // Shop-dependent updates run on either bit. mboundView12 and pointsRow share one
        // visibility, as does each text with its surrounding view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.appBar.setText(shopName);
            ViewBindings.loadImageSimple(this.brandImage, shopShopBrandImageURL);
            ViewBindings.loadImageFit(this.shopImage, shopImageURL, Boolean.TRUE);
            this.mboundView10.setVisibility(contactVisibility);
            this.mboundView12.setVisibility(pointsVisibility);
            this.mboundView6.setVisibility(addressVisibility);
            this.mboundView8.setVisibility(openingHoursVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, shopAddress);
            this.addressText.setVisibility(addressVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactText, shopContactNo);
            this.contactText.setVisibility(contactVisibility);
            this.eVoucherText.setVisibility(eVoucherVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsText, extraPointsText);
            this.pointsText.setVisibility(pointsTextVisibility);
            this.pointsRow.setVisibility(pointsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openingHoursText, shopOpeningHours);
            this.openingHoursText.setVisibility(openingHoursVisibility);
            this.voucherText.setVisibility(voucherVisibility);
            this.voucherRow.setVisibility(voucherRowVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, shopName);
        }
        // Setup that does not depend on the shop runs only on a full invalidate, so setShop, which
        // sets just 0x1, skips it. The padding of 10 and the drawable size of 20 go to
        // TextBindingAdapter unchanged.
        if ((dirtyFlags & 0x2L) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
            TextBindingAdapter.setDrawablePadding(this.addressText, 10);
            TextView eVoucherText = this.eVoucherText;
            TextBindingAdapter.setDrawableStart(eVoucherText, AppCompatResources.getDrawable(eVoucherText.getContext(), R.drawable.v3_icon_shop_evoucher), 20);
            TextView voucherText = this.voucherText;
            TextBindingAdapter.setDrawableStart(voucherText, AppCompatResources.getDrawable(voucherText.getContext(), R.drawable.v3_icon_shop_voucher), 20);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the 0x2 left by the constructor before
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 116, the shop, is accepted; the cast throws ClassCastException for any other
        // non-null type.
        if (116 == variableId) {
            setShop((MTRMallShop) variable);
        }
        else {
            // Any other id returns false and leaves all state untouched.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone already selects every shop-derived update and
                // the one-time setup, so a pending 0x1 need not be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
