/*
 * Binds one WelraRiaViewModel3 to the shop detail screen. setShop stores the model and marks bit
 * 0x1, while invalidateAll, called by the constructor, marks bit 0x2. executeBindings takes those
 * bits, reads the fields of the shop's welraRia record, and turns present texts and accept flags
 * into VISIBLE or GONE. It then writes all texts, images and visibilities in one block. Bit 0x2
 * also runs view setup such as click areas, start drawables and window insets. No LiveData is
 * observed, so later changes inside the model show only after setShop or invalidateAll is called
 * again.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common.WelraRiaViewModel3;
import app.common.time.ViewBindings;
import app.common.view.ViewExtensionsKt;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class ShopDetailBinding extends BaseShopDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 16);
        // Two views are found by view id, the app bar in slot 16 and the brand image wrapper in
        // slot 17; the other slots come from layout tags.
        sViewsWithIds.put(R.id.ivBrandImageContainer, 17);
    }
    // views
    private final LinearLayout shopHeader;
    private final LinearLayout pointsContainer;
    private final View mtrExitDivider;
    private final View locationDivider;
    private final View phoneDivider;

    public ShopDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots: 0 to 15 for tagged views, 16 and 17 for the views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ShopDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (LSAppBar) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (LSImageViewWithBorder) bindings[2]
            , (RoundWrapperView) bindings[17]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (ImageView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            );
        // Clears the tags that let mapBindings identify each view; the app bar and brand image
        // wrapper, found by id, are not cleared.
        this.locationText.setTag(null);
        this.phoneText.setTag(null);
        this.brandImage.setTag(null);
        this.ivShopImage.setTag(null);
        this.shopHeader = (LinearLayout) bindings[0];
        this.shopHeader.setTag(null);
        this.pointsContainer = (LinearLayout) bindings[11];
        this.pointsContainer.setTag(null);
        this.mtrExitDivider = (View) bindings[5];
        this.mtrExitDivider.setTag(null);
        this.locationDivider = (View) bindings[7];
        this.locationDivider.setTag(null);
        this.phoneDivider = (View) bindings[9];
        this.phoneDivider.setTag(null);
        this.mtrExitText.setTag(null);
        this.evoucherText.setTag(null);
        this.pointsDescText.setTag(null);
        this.pointsIcon.setTag(null);
        this.couponText.setTag(null);
        this.paymentOptionsText.setTag(null);
        this.shopText.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2, which both the data block (mask 0x3) and the setup
        // block test, so it binds whatever shop is set by then, null included, and runs the setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the pending bits; a pending 0x1 is not lost because 0x2 selects the
                // same data block.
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
        // Only id 220 is accepted and routed to setShop; the cast fails if the value is not a
        // WelraRiaViewModel3.
        if (220 == variableId) {
            setShop((WelraRiaViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShop(WelraRiaViewModel3 Shop) {
        this.mShop = Shop;
        synchronized(this) {
            // Bit 0x1 reruns the data block but not the setup block, which needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits under the lock, so a setShop call during this pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelraRiaViewModel3 shop = mShop;
        // 0x3 combines the two input bits: 0x1 from setShop and 0x2 from invalidateAll.
        long shopDirty = dirtyFlags & 0x3L;
        WelraRia shop2;
        boolean shopNeedDisplayPoint;
        String shopLocationCode;
        boolean shopAcceptCashCoupon;
        String shopContactNo;
        WelraRiaCategory shopWelraRiaCategory;
        int shopNeedDisplayPointViewVISIBLEViewGONE;
        int shopMTRExitVisibility;
        int shopLocationCodeVisibility;
        int shopContactNoVisibility;
        String stringValueOfShopWelraRiaCategoryExtraPointsBonus;
        String shopBrandImageURL;
        int shopAcceptEvoucherViewVISIBLEViewGONE;
        int shopAcceptCashCouponViewVISIBLEViewGONE;
        String shopName;
        String shopImageURL;
        boolean shopAcceptEvoucher;
        String shopMTRExit;

        if (shopDirty != 0) {
                // A null shop or welraRia leaves every value null or false. The texts are then
                // set to null and every optional row, divider and icon goes GONE.
                if(shop != null) {
                        // read shop.welraRia
                        shop2 = shop.welraRia;
                } else {
                        shop2 = null;
                }
                // All bound fields are read here in one place; needDisplayPoint() is called once
                // more later, for the payment options text.
                if(shop2 != null) {
                        // read shop.welraRia.needDisplayPoint()
                        shopNeedDisplayPoint = shop2.needDisplayPoint();
                        // read shop.welraRia.MTRExit
                        shopMTRExit = shop2.getMTRExit();
                        // read shop.welraRia.name
                        shopName = shop2.name;
                        // read shop.welraRia.accept_evoucher
                        shopAcceptEvoucher = shop2.accept_evoucher;
                        // read shop.welraRia.location_code
                        shopLocationCode = shop2.location_code;
                        // read shop.welraRia.accept_cash_coupon
                        shopAcceptCashCoupon = shop2.accept_cash_coupon;
                        // read shop.welraRia.getImageURL()
                        shopImageURL = shop2.getImageURL();
                        // read shop.welraRia.welraRiaCategory
                        shopWelraRiaCategory = shop2.getWelraRiaCategory();
                        // read shop.welraRia.getShopBrandImageURL()
                        shopBrandImageURL = shop2.getShopBrandImageURL();
                        // read shop.welraRia.contact_no
                        shopContactNo = shop2.contact_no;
                } else {
                        shopContactNo = null;
                        shopWelraRiaCategory = null;
                        shopName = null;
                        shopAcceptCashCoupon = false;
                        shopLocationCode = null;
                        shopAcceptEvoucher = false;
                        shopNeedDisplayPoint = false;
                        shopMTRExit = null;
                        shopImageURL = null;
                        shopBrandImageURL = null;
                }
                if(shopDirty != 0) {
                    // From here on, the bits set only record branches in the local copy of the
                    // flags; of these, only 0x40 and 0x200000 are tested again below.
                    if(shopNeedDisplayPoint) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(shopAcceptEvoucher) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(shopAcceptCashCoupon) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x40000L;
                    }
                }

                // read shopNeedDisplayPoint ? View.VISIBLE : View.GONE
                shopNeedDisplayPointViewVISIBLEViewGONE = ((shopNeedDisplayPoint) ? (View.VISIBLE) : (View.GONE));

                // read TextUtils.isEmpty(shopMTRExit)
                boolean shopMTRExitIsEmpty = TextUtils.isEmpty(shopMTRExit);
                // read shopAcceptEvoucher ? View.VISIBLE : View.GONE
                shopAcceptEvoucherViewVISIBLEViewGONE = ((shopAcceptEvoucher) ? (View.VISIBLE) : (View.GONE));

                // read TextUtils.isEmpty(shopLocationCode)
                boolean shopLocationCodeIsEmpty = TextUtils.isEmpty(shopLocationCode);
                // read shopAcceptCashCoupon ? View.VISIBLE : View.GONE
                shopAcceptCashCouponViewVISIBLEViewGONE = ((shopAcceptCashCoupon) ? (View.VISIBLE) : (View.GONE));

                // read TextUtils.isEmpty(shopContactNo)
                boolean shopContactNoIsEmpty = TextUtils.isEmpty(shopContactNo);
                // The points label is "x" followed by the bonus string; for example a bonus of "3"
                // gives x3.
                String shopWelraRiaCategoryExtraPointsBonus;
                // The bonus string is read only from a non-null category; the integer used for the
                // comparison comes later from getIntExtraPointsBonus.
                if(shopWelraRiaCategory != null) {
                    // read shop.welraRia.welraRiaCategory.extra_points_bonus
                    shopWelraRiaCategoryExtraPointsBonus = shopWelraRiaCategory.extra_points_bonus;
                } else {
                    shopWelraRiaCategoryExtraPointsBonus = null;
                }
                // isEmpty treats null and zero-length strings alike, so a missing exit, location
                // code or contact number hides both its text view and its divider.
                boolean hasMTRExit = !shopMTRExitIsEmpty;
                boolean hasLocationCode = !shopLocationCodeIsEmpty;
                boolean hasContactNo = !shopContactNoIsEmpty;

                // read "x"+shop.welraRia.welraRiaCategory.extra_points_bonus
                stringValueOfShopWelraRiaCategoryExtraPointsBonus = ("x") + (shopWelraRiaCategoryExtraPointsBonus);
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasMTRExit) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasLocationCode) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasContactNo) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // Each of these three values drives two views in the bind block, the text and its
                // divider.
                shopMTRExitVisibility = ((hasMTRExit) ? (View.VISIBLE) : (View.GONE));
                shopLocationCodeVisibility = ((hasLocationCode) ? (View.VISIBLE) : (View.GONE));
                shopContactNoVisibility = ((hasContactNo) ? (View.VISIBLE) : (View.GONE));
        } else {
                // With neither input bit set, no view is written below, so these defaults are not
                // applied.
                shop2 = null;
                shopContactNo = null;
                shopWelraRiaCategory = null;
                shopBrandImageURL = null;
                shopMTRExitVisibility = 0;
                shopNeedDisplayPointViewVISIBLEViewGONE = 0;
                shopLocationCodeVisibility = 0;
                shopContactNoVisibility = 0;
                shopImageURL = null;
                shopAcceptCashCoupon = false;
                shopLocationCode = null;
                shopMTRExit = null;
                shopNeedDisplayPoint = false;
                shopAcceptEvoucher = false;
                shopName = null;
                stringValueOfShopWelraRiaCategoryExtraPointsBonus = null;
                shopAcceptEvoucherViewVISIBLEViewGONE = 0;
                shopAcceptCashCouponViewVISIBLEViewGONE = 0;
        }

        // true when either kind of voucher is accepted
        boolean shopAcceptsVoucher;
        // Example: accept_evoucher false and accept_cash_coupon true gives shopAcceptsVoucher true
        // and branch bit 0x80; both false gives 0x40, which the payment options rule below reads.
        long voucherDirty = dirtyFlags & 0x3L;
        if (voucherDirty != 0) {
                shopAcceptsVoucher = shopAcceptEvoucher;
                if(shopAcceptCashCoupon) {
                        shopAcceptsVoucher = true;
                }
                if(voucherDirty != 0) {
                    if(shopAcceptsVoucher) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        } else {
                shopAcceptsVoucher = false;
        }

        boolean paymentOptionsVisible;
        boolean shopIsExtraPointsBonusGT1;
        // Bit 0x200000 was set above only when needDisplayPoint() is true, so the bonus is fetched
        // only for shops that display points; a null category counts as a bonus of 0.
        if ((dirtyFlags & 0x200000L) != 0) {
                // read shop.welraRia.welraRiaCategory.getIntExtraPointsBonus()
                int extraPointsBonus = shopWelraRiaCategory != null ? shopWelraRiaCategory.getIntExtraPointsBonus() : 0;
                // paymentOptionsVisible starts true on both paths and is lowered later only for
                // shops that accept no voucher.
                paymentOptionsVisible = true;
                // read extraPointsBonus > 1
                shopIsExtraPointsBonusGT1 = extraPointsBonus > 1;
        } else {
                paymentOptionsVisible = true;
                shopIsExtraPointsBonusGT1 = false;
        }

        int shopIsExtraPointsBonusGT1ViewVISIBLEViewGONE;
        long pointsDirty = dirtyFlags & 0x3L;
        if (pointsDirty != 0) {
                // The bonus label is shown only when points are displayed and the integer bonus is
                // above 1. Example: bonus 2 with points shown gives VISIBLE; bonus 1, or points
                // not shown, gives GONE.
                if(!shopNeedDisplayPoint) {
                        shopIsExtraPointsBonusGT1 = false;
                }
                if(pointsDirty != 0) {
                    if(shopIsExtraPointsBonusGT1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read shopNeedDisplayPoint && extraPointsBonus > 1 ? View.VISIBLE : View.GONE
                shopIsExtraPointsBonusGT1ViewVISIBLEViewGONE = ((shopIsExtraPointsBonusGT1) ? (View.VISIBLE) : (View.GONE));
        } else {
                shopIsExtraPointsBonusGT1ViewVISIBLEViewGONE = 0;
        }

        // Bit 0x40 marks a shop that takes neither voucher kind; only then is needDisplayPoint()
        // read again, and a null welraRia gives false.
        boolean shopNeedDisplayPointNoVoucher = (dirtyFlags & 0x40L) != 0 && shop2 != null ? shop2.needDisplayPoint() : false;
        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0) {
                // The payment options text is shown when the shop takes an e-voucher or a cash
                // coupon, or else when it displays points. Example: no vouchers and
                // needDisplayPoint() false hides it.
                if(!shopAcceptsVoucher) {
                        paymentOptionsVisible = shopNeedDisplayPointNoVoucher;
                }
        } else {
                paymentOptionsVisible = false;
        }

        if (bindDirty != 0) {
                // Every data-driven view is written in this one block, so a new shop or an
                // invalidation refreshes them together.
                TextViewBindingAdapter.setText(this.locationText, shopLocationCode);
                this.locationText.setVisibility(shopLocationCodeVisibility);
                TextViewBindingAdapter.setText(this.phoneText, shopContactNo);
                this.phoneText.setVisibility(shopContactNoVisibility);
                ViewBindings.loadImageSimple(this.brandImage, shopBrandImageURL);
                // The shop image and the brand image are loaded from the URLs read above; with no
                // welraRia both URLs are null.
                ViewBindings.loadImageFit(this.ivShopImage, shopImageURL, Boolean.TRUE);
                // The points container and the points icon share one visibility, taken from
                // needDisplayPoint().
                this.pointsContainer.setVisibility(shopNeedDisplayPointViewVISIBLEViewGONE);
                this.mtrExitDivider.setVisibility(shopMTRExitVisibility);
                this.locationDivider.setVisibility(shopLocationCodeVisibility);
                this.phoneDivider.setVisibility(shopContactNoVisibility);
                TextViewBindingAdapter.setText(this.mtrExitText, shopMTRExit);
                this.mtrExitText.setVisibility(shopMTRExitVisibility);
                this.evoucherText.setVisibility(shopAcceptEvoucherViewVISIBLEViewGONE);
                // The label text is set even when hidden; its visibility comes from the bonus rule
                // above.
                TextViewBindingAdapter.setText(this.pointsDescText, stringValueOfShopWelraRiaCategoryExtraPointsBonus);
                this.pointsDescText.setVisibility(shopIsExtraPointsBonusGT1ViewVISIBLEViewGONE);
                this.pointsIcon.setVisibility(shopNeedDisplayPointViewVISIBLEViewGONE);
                this.couponText.setVisibility(shopAcceptCashCouponViewVISIBLEViewGONE);
                ViewExtensionsKt.setVisible(this.paymentOptionsText, paymentOptionsVisible);
                TextViewBindingAdapter.setText(this.shopText, shopName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Runs only for bit 0x2, so this setup happens on the first pass and after
                // invalidateAll, not on each setShop; each icon is loaded from drawable resources
                // using the context of the view it decorates.
                ViewExtensionsKt.setIncreasedClickArea(this.locationText, 10);
                ViewExtensionsKt.setDrawableStart(this.phoneText, AppCompatResources.getDrawable(this.phoneText.getContext(), R.drawable.v3_icon_phone), 20);
                WindowInsetsFrameLayout.applyInsets(this.shopHeader, this.appBar, null);
                ViewExtensionsKt.setIncreasedClickArea(this.mtrExitText, 10);
                ViewExtensionsKt.setDrawableStart(this.evoucherText, AppCompatResources.getDrawable(this.evoucherText.getContext(), R.drawable.v3_icon_shop_evoucher), 20);
                ViewExtensionsKt.setDrawableStart(this.couponText, AppCompatResources.getDrawable(this.couponText.getContext(), R.drawable.v3_icon_shop_voucher), 20);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
