/*
 * Binds one coupon list item's views to a campaign and a coupon. Each setter stores its value,
 * sets a dirty bit (1 for the campaign, 2 for the coupon), announces the property and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock and reads the campaign's
 * code type and the coupon's code. It redraws both code images on any change and sets the four
 * text views from the coupon code when bit 2 or 4 is set. invalidateAll sets bit 4 so that the
 * next pass redraws everything.
 */
package app.databinding.coupon;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.TextBindingAdapter;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.CouponCollectView;

public class CouponItemBinding extends CouponCollectViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 7 to 21 of the bindings array; slots 0 to 6 are not listed
     * here and are filled by mapBindings from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ShadowLayout shadowRoot;
    private final TextView statusText;
    private final TextView descriptionText;
    private final TextView timeText;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * bind runs.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvStatus, 7);
        sViewsWithIds.put(R.id.llActiveView, 8);
        sViewsWithIds.put(R.id.tvDescription, 9);
        sViewsWithIds.put(R.id.onClickArea, 10);
        sViewsWithIds.put(R.id.rlPromoCodeView, 11);
        sViewsWithIds.put(R.id.slCopyPromoCodeContainer, 12);
        sViewsWithIds.put(R.id.rlPromoCodeAction, 13);
        sViewsWithIds.put(R.id.tv_promo_code_action, 14);
        sViewsWithIds.put(R.id.llScanView, 15);
        sViewsWithIds.put(R.id.llRedeemedView, 16);
        sViewsWithIds.put(R.id.tv_time, 17);
        sViewsWithIds.put(R.id.llQRCodeView, 18);
        sViewsWithIds.put(R.id.llReferenceView, 19);
        sViewsWithIds.put(R.id.llReferenceQRCodeView, 20);
        sViewsWithIds.put(R.id.llProcessingView, 21);
    }

    public CouponItemBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the size of the bindings array, covering slots 0 to 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the base class by slot number, so this argument order must match the base
        // constructor's parameters; a slot holding a different view type fails the cast with
        // ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[5], (LinearLayout) bindings[8], (LinearLayout) bindings[21], (LinearLayout) bindings[18], (LinearLayout) bindings[16], (LinearLayout) bindings[20], (LinearLayout) bindings[19], (LinearLayout) bindings[15], (LinearLayout) bindings[10], (RelativeLayout) bindings[13], (LinearLayout) bindings[11], (ShadowLayout) bindings[12], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[17]);
        // Clears the binding tags the layout left on the views this class sets, so that they are
        // not treated as binding markers later.
        this.firstCodeImage.setTag(null);
        this.secondCodeImage.setTag(null);
        this.shadowRoot = (ShadowLayout) bindings[0];
        this.shadowRoot.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.timeText = (TextView) bindings[6];
        this.timeText.setTag(null);
        this.codeText.setTag(null);
        // Links the root view to this binding, and invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCampaign(DigitalCouponCampaign campaign) {
        this.campaign = campaign;
        // The bit is set under the same lock that executeBindings uses to take and clear the
        // flags, so a change made during a bind stays pending.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 15 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setCoupon(DigitalCouponCoupon coupon) {
        this.coupon = coupon;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        DigitalCouponCampaign digitalCouponCampaign;
        DigitalCouponCoupon digitalCouponCoupon;
        synchronized (this) {
            // Snapshots the flags and zeroes them in one locked step; changes that arrive after
            // this point start a new pending bind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        digitalCouponCampaign = this.campaign;
        digitalCouponCoupon = this.coupon;
        int codeType;
        // 7 is 1|2|4, so any campaign change, coupon change or full invalidation enters the read
        // and render path.
        long j = dirtyFlags & 7L;
        String couponCode = null;
        if (j != 0) {
            // A null campaign falls back to code type 0.
            if (digitalCouponCampaign != null) {
                codeType = digitalCouponCampaign.couponCodeType;
            } else {
                codeType = 0;
            }
            // A null coupon leaves couponCode null, and that null is passed on to the renderers
            // and text setters.
            if (digitalCouponCoupon != null) {
                couponCode = digitalCouponCoupon.couponCode;
            }
        } else {
            codeType = 0;
        }
        if (j != 0) {
            // Example: setCampaign alone sets flags to 1, so j is 1 and both images are redrawn
            // with the new code type.
            CouponCollectView.renderCodeByType(this.firstCodeImage, codeType, couponCode);
            CouponCollectView.renderCodeByType(this.secondCodeImage, codeType, couponCode);
        }
        // 6 is bit 2 or 4, so a campaign-only change leaves the text views alone. Mask 6 lies
        // within 7, so couponCode has already been read whenever this runs.
        if ((dirtyFlags & 6L) != 0) {
            TextBindingAdapter.setText(this.statusText, couponCode);
            TextBindingAdapter.setText(this.descriptionText, couponCode);
            TextBindingAdapter.setText(this.timeText, couponCode);
            TextBindingAdapter.setText(this.codeText, couponCode);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 4 from invalidateAll, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 4 instead of 7 because the mask 7 and the mask 6 in executeBindings both
            // contain 4, so one bit forces every view to update.
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean bindingVariable = true;
        // 15 selects the campaign and 30 the coupon; any other id returns false to show this
        // layout has no such variable. A value of the wrong type throws ClassCastException in the
        // cast.
        if (15 == variableId) {
            setCampaign((DigitalCouponCampaign) variable);
        } else if (30 != variableId) {
            bindingVariable = false;
        } else {
            setCoupon((DigitalCouponCoupon) variable);
        }
        return bindingVariable;
    }

}
