/*
 * Binds one mall shop cell: setShop stores an MTRMallShop and marks it dirty, and executeBindings
 * later copies its name, category, address, point text, image URL and flags into the views, with
 * an included header layout held as a child binding. mDirtyFlags records why a pass is due: 0x1
 * for a header change, 0x2 for a new shop, 0x4 for a full invalidation. The constructor maps the
 * view tree through the static tables, clears the binding tags and calls invalidateAll, so the
 * first pass sets every view, the location drawable included.
 */
package app.binding8;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapters.TextBindingAdapter;
import app.binding7.GroupHeaderBinding;
import app.ui.view.ViewExtensionsKt;
import barcode.ViewBindings;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import app.binding.checkbox.DrawableUtils;

public class MallShopBinding2 extends MallShopBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    private final LinearLayout rootLayout;
    /**
     * The -1 start value is overwritten by invalidateAll at the end of the constructor, before any
     * binding pass reads it.
     */
    private long mDirtyFlags = -1L;

    /** The voucher-accepted icon (binding_13), shown when the shop takes vouchers. */
    private final ImageView voucherIcon;

    static {
        // Fourteen slots: 0 is the root LinearLayout, 9 the included cell_list_header, 10 to 12
        // the views found by id, and the remaining indexes the views the constructor casts and
        // untags.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(0, new String[]{"cell_list_header"}, new int[]{9}, new int[]{R.layout.cell_list_header});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.contentRoot, 10);
        VIEWS_WITH_IDS.put(R.id.infoContainer, 11);
        VIEWS_WITH_IDS.put(R.id.lineV, 12);
    }

    public MallShopBinding2(final DataBindingComponent bindingComponent, final View root) {
        // The 14 must cover every slot index used in INCLUDES, VIEWS_WITH_IDS and the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    private MallShopBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 1, (TextView)array[3], (FrameLayout)array[10], (ImageView)array[1], (ImageView)array[6], (GroupHeaderBinding)array[9], (LinearLayout)array[11], (View)array[12], (TextView) array[8], (TextView)array[5], (ImageView)array[4], (TextView)array[2], (ImageView)array[7]);
        // Clearing these tags removes the markers that mapBindings used to locate each bound view.
        this.arrowIcon.setTag((Object)null);
        this.bannerImage.setTag((Object)null);
        this.logoImage.setTag((Object)null);
        // mapView is the contained binding that hasPendingBindings, invalidateAll,
        // setLifecycleOwner and executeBindings all forward to.
        this.setContainedBinding(this.mapView);
        this.openingText.setTag((Object)null);
        this.rootLayout = (LinearLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.addressText.setTag((Object)null);
        this.favoriteIcon.setTag((Object)null);
        this.nameText.setTag((Object)null);
        // Index 13 is read here instead of being passed to the superclass, so this view is held
        // only by this subclass.
        this.voucherIcon = (ImageView) array[13];
        this.voucherIcon.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        boolean accept_evoucher = false;
        boolean pointVisible = false;
        boolean acceptVoucher = false;
        boolean addressEmpty = false;
        boolean needDisplayPoint = false;
        boolean pointEmpty = false;
        int addressVisibility = 0;
        String shopCategoryText = null;
        String pointMultipleTxt = null;
        String address = null;
        String shopBrandImageURL = null;
        String name = null;
        // Copying and clearing the flags under the lock means a setShop call during the pass sets
        // a new bit and triggers another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MTRMallShop shop = this.mShop;
        // Runs for a new shop (0x2) or a full invalidation (0x4); with a null shop every value
        // read from the shop stays null or false.
        if ((mDirtyFlags & 0x6L) != 0L) {
            if (shop != null) {
                accept_evoucher = shop.accept_evoucher;
                shopCategoryText = shop.getShopCategoryText();
                acceptVoucher = shop.accept_voucher;
                shopBrandImageURL = shop.getShopBrandImageURL();
                needDisplayPoint = shop.needDisplayPoint();
                address = shop.getAddress();
                pointMultipleTxt = shop.getPointMultipleTxt();
                name = shop.name;
            }
            // TextUtils.isEmpty is true for null as well as zero length, so a null shop makes
            // addressEmpty and pointEmpty true, the address view invisible and the point text
            // hidden.
            addressEmpty = TextUtils.isEmpty(address);
            pointEmpty = TextUtils.isEmpty(pointMultipleTxt);
            if ((mDirtyFlags & 0x6L) != 0x0L) {
                if (addressEmpty) {
                    mDirtyFlags |= 0x8L;
                }
                else {
                    mDirtyFlags |= 0x10L;
                }
            }
            // 4 is View.INVISIBLE
            int visibility;
            // With a non-empty address the view keeps addressVisibility's initial 0, which is
            // View.VISIBLE.
            if (addressEmpty) {
                visibility = 4;
            }
            else {
                visibility = addressVisibility;
            }
            addressVisibility = visibility;
            pointVisible = !pointEmpty;
        }
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            // Each call receives the values gathered above, so a null shop passes null texts and
            // false visibility flags.
            TextBindingAdapter.setText(this.arrowIcon, shopCategoryText);
            ViewBindings.loadImage(this.bannerImage, shopBrandImageURL);
            ViewExtensionsKt.setViewVisible(this.logoImage, accept_evoucher);
            TextBindingAdapter.setText(this.openingText, address);
            this.openingText.setVisibility(addressVisibility);
            TextBindingAdapter.setText(this.addressText, pointMultipleTxt);
            ViewExtensionsKt.setViewVisible(this.addressText, pointVisible);
            ViewExtensionsKt.setViewVisible(this.favoriteIcon, needDisplayPoint);
            TextBindingAdapter.setText(this.nameText, name);
            ViewExtensionsKt.setViewVisible(this.voucherIcon, acceptVoucher);
        }
        // Only a full invalidation re-applies the location drawable: after setShop the flags are
        // 0x2, and 0x2 & 0x4 is 0, so the drawable set by an earlier pass stays.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            ViewExtensionsKt.setStartDrawable(this.openingText, DrawableUtils.getDrawable(this.openingText.getContext(), R.drawable.v3_icon_shop_location), 16);
        }
        // Lets the included header run its own pending bindings after this binding's views are
        // set.
        executeBindingsOn(this.mapView);
    }

    @Override
    public boolean hasPendingBindings() {
    	// True while either this binding's flags or the header binding still have work.
    	synchronized (this) {
            if (this.mDirtyFlags != 0L) {
              return true;
            }
          } 
          if (this.mapView.hasPendingBindings())
            return true; 
          return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so bits 0x1 and 0x2 from earlier calls are dropped; 0x4
            // alone still passes both the 0x6 and the 0x4 checks in executeBindings.
            this.mDirtyFlags = 0x4L;
        }
        this.mapView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setShop(final MTRMallShop shop) {
        // The field is written before the flag is set, and executeBindings reads mShop only after
        // taking the flags, so the pass sees the new shop.
        this.mShop = shop;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // 204 is the id setVariable routes to setShop; the notification tells listeners of this
        // binding that the property changed.
        this.notifyPropertyChanged(204);
        super.requestRebind();
    }

    private boolean onChangeHeaderModel(final GroupHeaderBinding groupHeaderBinding, final int n) {
        // fieldId 0 means the header binding as a whole changed; any other id is reported as not
        // handled.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the included header, the single local field the constructor declares to
        // the superclass.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeHeaderModel((GroupHeaderBinding)object, fieldId);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes lifecycle-aware data with the same owner.
        this.mapView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (204 == variableId) {
            this.setShop((MTRMallShop) variable);
            return true;
        }
        return false;
    }
}
