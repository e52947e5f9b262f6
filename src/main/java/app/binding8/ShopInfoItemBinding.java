/*
 * Binds one shop row. Each setter for position, selected and shop records a dirty bit, notifies
 * its property id and requests a rebind. executeBindings then reads the three values once, derives
 * texts, icons, a colour and visibilities, and writes only the views whose inputs changed. The row
 * embeds an included header binding: its pending state, invalidation and lifecycle owner follow
 * this row, and its own binding pass runs at the end of every pass here.
 */
package app.binding8;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding7.GroupHeaderBinding;
import barcode.ViewBindings;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import app.ui.view.ViewExtensionsKt;
import app.binding.checkbox.DrawableUtils;
import adapters.ColorBindingAdapter;
import bindingadapter.TextBindingAdapter;
import adapters.ViewBackgroundAdapter;
import shop.ShopViewModel;

/**
 * Binds one WelraRia row. Dirty bits: 0x1 header object replaced, 0x2 position, 0x4 selected,
 * 0x10 shop, 0x20 full refresh. Bits from 0x40 up are set only inside executeBindings, from the
 * shop's is_new, selected and position == 0.
 */
public class ShopInfoItemBinding extends ShoppingListItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        // The list header is included once, under the root (index 0), and placed at slot 11. The
        // 14 slots cover the root, tagged views 1 to 10, the include, and two views found only by
        // id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(0, new String[] {"cell_list_header"}, new int[] {11}, new int[] {R.layout.cell_list_header});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.infoContainer, 12);
        viewIdMap.put(R.id.lineV, 13);
    }

    /**
     * Slot 2; its background tint follows whether the shop is new.
     */
    private final FrameLayout frameContainer;
    private long dirtyFlags;
    public ShopInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private final LinearLayout rootLayout;

    private final TextView newLabel;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only the full-refresh bit and drops any partial bits; 0x20 sits inside every
            // mask tested in executeBindings, so the next pass rewrites every view, including the
            // fixed drawable and tint.
            dirtyFlags = 32;
        }
        shopInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while the included header has work of its own.
        if (shopInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included header; any other id is ignored.
        switch (localFieldId) {
        case 0 :
            return onCellHeaderChanged((GroupHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCellHeaderChanged(GroupHeaderBinding ShopInfo, int fieldId) {
        // Only a change to the header's field 0 sets bit 0x1 and returns true; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPosition(int Position) {
        // The value is stored before the bit is set under the lock; bits from several setters
        // accumulate until the next pass reads them all.
        this.position = Position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    public void setShop(WelraRia Shop) {
        this.shop = Shop;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included header on the same lifecycle owner as this row.
        shopInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a setter called during the pass marks
        // bits for the following pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are also read once, and the whole pass uses these snapshots.
        int position = this.position;
        boolean selected = this.selected;
        WelraRia shop = this.shop;

        String shopBrandImageURL = null;
        String welraRiaCategoryTitle = null;
        String shopName = null;
        String shopPointMultipleTxt = null;
        String shopStationAndExit = null;
        boolean shopAcceptEvoucher = false;
        boolean shopAcceptCashCoupon = false;
        boolean shopNeedDisplayPoint = false;
        boolean hasPointMultipleTxt = false;
        boolean shopIsNew = false;
        int shopDetailVisibility = 0;
        int frameContainerColor = 0;

        // 0x36 covers full refresh, shop, selected and position; all of them need shopIsNew, which
        // is read only inside this block.
        if ((dirtyFlags & 0x36L) != 0) {
            // Shop-derived values are recomputed only when the shop changed or on a full refresh;
            // a null shop leaves the defaults above, null strings and false flags.
            if ((dirtyFlags & 0x30L) != 0) {
                String shopNearestMtrExit = null;
                Station shopStation = null;
                WelraRiaCategory welraRiaCategory = null;
                String stationName = null;
                if (shop != null) {
                    shopBrandImageURL = shop.getShopBrandImageURL();
                    shopAcceptCashCoupon = shop.accept_cash_coupon;
                    shopNearestMtrExit = shop.getNearest_mtr_exit();
                    shopStation = shop.getStation();
                    shopNeedDisplayPoint = shop.needDisplayPoint();
                    shopAcceptEvoucher = shop.accept_evoucher;
                    shopName = shop.name;
                    welraRiaCategory = shop.getWelraRiaCategory();
                    shopPointMultipleTxt = shop.getPointMultipleTxt();
                }
                if (shopStation != null) {
                    stationName = shopStation.stationName;
                }
                if (welraRiaCategory != null) {
                    welraRiaCategoryTitle = welraRiaCategory.title;
                }
                // TextUtils.isEmpty treats null and empty alike, so either one hides the status
                // view.
                hasPointMultipleTxt = !TextUtils.isEmpty(shopPointMultipleTxt);
                shopStationAndExit = stationName + ", " + shopNearestMtrExit;
                boolean hasStationName = !TextUtils.isEmpty(stationName);
                if ((dirtyFlags & 0x30L) != 0) {
                        if(hasStationName) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                }
                // INVISIBLE rather than GONE, so the detail line keeps its space when there is no
                // station name.
                shopDetailVisibility = hasStationName ? View.VISIBLE : View.INVISIBLE;
            }
            if (shop != null) {
                // A null shop counts as not new.
                shopIsNew = shop.is_new;
            }
            if ((dirtyFlags & 0x36L) != 0) {
                    // Bit 0x40 (not new) gates the selected and position checks that decide the
                    // header; 0x80 marks a new shop.
                    if(shopIsNew) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
            // Bit 0x800 (new, with shop, position or full refresh dirty) gates the position check
            // for the new label.
            if ((dirtyFlags & 0x32L) != 0) {
                    if(shopIsNew) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                    if(shopIsNew) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                // One of two colour resources, chosen by new state; the resolved int is tinted
                // onto frameContainer below.
                frameContainerColor = getColorFromResource(frameContainer, shopIsNew ? R.color.v3_color_DBF4FF : R.color.white);
            }
        }

        int positionVisibility = 0;
        if ((dirtyFlags & 0x800L) != 0) {
            // For a new shop the label follows position: position 0 gives VISIBLE, any other
            // position gives GONE.
            boolean isFirstPosition = position == 0;
            if ((dirtyFlags & 0x2800L) != 0) {
                    if(isFirstPosition) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }
            positionVisibility = isFirstPosition ? View.VISIBLE : View.GONE;
        }
        // Only for a shop that is not new: selected sets 0x2000, which enables the position check
        // below.
        if ((dirtyFlags & 0x40L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }
        }
        // the "new" label only shows for a new shop at the first position
        int newLabelVisibility = (dirtyFlags & 0x32L) != 0 ? (shopIsNew ? positionVisibility : View.GONE) : 0;
        // newLabelVisibility has already taken positionVisibility, so from here the variable is
        // reused for the header; computing the label after this point would mix the two rules.
        if ((dirtyFlags & 0x2000L) != 0) {
            boolean isFirstPosition = position == 0;
            if ((dirtyFlags & 0x2800L) != 0) {
                    if(isFirstPosition) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }
            positionVisibility = isFirstPosition ? View.VISIBLE : View.GONE;
        }
        // Example: a shop that is not new, selected, at position 0 sets 0x40 and 0x2000, gets
        // VISIBLE, keeps it here, and the header shows; the same shop at position 3 gets GONE.
        // When 0x40 is clear the value resets to 0 (VISIBLE), and the new-shop case is turned to
        // GONE just below.
        if ((dirtyFlags & 0x40L) != 0) {
            if (!selected) {
                positionVisibility = View.GONE;
            }
        }
        else {
            positionVisibility = 0;
        }
        // the header only shows for a selected shop that is not new, at the first position
        int shopInfoVisibility = (dirtyFlags & 0x36L) != 0 ? (shopIsNew ? View.GONE : positionVisibility) : 0;

        // A shop change or full refresh rewrites every shop-derived view.
        if ((dirtyFlags & 0x30L) != 0) {
            TextBindingAdapter.setText(this.nameText, welraRiaCategoryTitle);
            ViewBindings.loadImage(this.firstIcon, shopBrandImageURL);
            ViewExtensionsKt.setViewVisible(this.secondIcon, shopAcceptEvoucher);
            TextBindingAdapter.setText(this.shopDetail, shopStationAndExit);
            this.shopDetail.setVisibility(shopDetailVisibility);
            ViewBackgroundAdapter.setBackgroundTint(this.frameContainer, ColorBindingAdapter.toColorStateList(frameContainerColor));
            TextBindingAdapter.setText(this.shopStatus, shopPointMultipleTxt);
            ViewExtensionsKt.setViewVisible(this.shopStatus, hasPointMultipleTxt);
            ViewExtensionsKt.setViewVisible(this.shopBadge, shopNeedDisplayPoint);
            TextBindingAdapter.setText(this.shopPrice, shopName);
            ViewExtensionsKt.setViewVisible(this.shopArrow, shopAcceptCashCoupon);
        }
        // Header visibility depends on position, selection and shop, so it is reapplied when any
        // of them changes.
        if ((dirtyFlags & 0x36L) != 0) {
            this.shopInfo.getRoot().setVisibility(shopInfoVisibility);
        }
        // Only on a full refresh: the location start drawable and the root tint depend on no
        // variable.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewExtensionsKt.setStartDrawable(this.shopDetail, DrawableUtils.getDrawable(shopDetail.getContext(), R.drawable.v3_icon_shop_location), 16);
            ViewBackgroundAdapter.setBackgroundTint(this.rootLayout, ColorBindingAdapter.toColorStateList(16777215));
        }
        // Position changes can flip the label too, hence 0x32 rather than 0x30.
        if ((dirtyFlags & 0x32L) != 0) {
            this.newLabel.setVisibility(newLabelVisibility);
        }
        // Runs the included header's own pending bindings on every pass, whatever the flags.
        executeBindingsOn(shopInfo);
    }

    private ShopInfoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field, the included header at slot 11; views are passed in the base
        // constructor's order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (app.binding7.GroupHeaderBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            );
        // Replaced by the full-refresh bit when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = 0xffffffffffffffffL;
        this.nameText.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        // Links the included header to this binding, so its rebind requests go through this row.
        setContainedBinding(this.shopInfo);
        this.shopDetail.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newLabel = (android.widget.TextView) bindings[1];
        this.newLabel.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[2];
        this.frameContainer.setTag(null);
        this.shopStatus.setTag(null);
        this.shopBadge.setTag(null);
        this.shopPrice.setTag(null);
        this.shopArrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes the four known ids to their setters and returns false for any other id; the casts
        // unbox, so a null position or selected throws NullPointerException.
        if (130 == variableId) {
            setPosition((Integer) variable);
        }
        else if (158 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (11 == variableId) {
            setHandler((ShopViewModel) variable);
        }
        else if (181 == variableId) {
            setShop((WelraRia) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler only: it sets no dirty bit and requests no rebind.
     */
    public void setHandler(ShopViewModel Handler) {
        this.shopViewModel = Handler;
    }

}
