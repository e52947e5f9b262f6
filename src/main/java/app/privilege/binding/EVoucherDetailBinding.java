/*
 * Binds the e-voucher detail layout: it fills the description text with a resource string
 * formatted around the product name, and it fits the content layout to window insets against the
 * app bar. setProductName stores the name, sets a dirty bit under the object's lock and requests a
 * rebind. executeBindings later takes a snapshot of the bits, clears them and updates only the
 * views whose bits are set. mapBindings supplies a 22-slot view array: slots 0 and 1 hold the two
 * views bound here, and slots 2 to 21 come from the static id table.
 */
package app.privilege.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import binding.TextBindingAdapter;

public class EVoucherDetailBinding extends EVoucherDetailBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps layout view ids to slots in the array that mapBindings fills; slots 0 and 1 are absent
     * because those views are found through the tags that the constructor then clears.
     */
    @Nullable
    private static final SparseIntArray viewIdIndexes;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView descriptionText;
    // Dirty bits: 0x1 productName changed, 0x2 full rebind
    private long pendingFlags;

    /**
     * Reads the bits under the same lock the setters use, so a bit set on another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long l;
        // Snapshot and clear happen in one locked step, so a setter that runs during the bind sets
        // a fresh bit and triggers another pass instead of being wiped out.
        synchronized (this) {
            l = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        final String productName = this.productName;
        String string = null;
        // Mask 0x3 rebuilds the text on either a name change or a full rebind; for example, after
        // setProductName the flags are 0x1, so 0x1 & 0x3 is non-zero and the text is formatted,
        // while the insets below are left alone.
        if ((l & 0x3L) != 0x0L) {
            // A null productName is passed to the format string unchanged.
            string = this.descriptionText.getResources().getString(R.string.evoucher_success_desc, productName);
        }
        // Insets depend on no variable, so only the full-rebind bit 0x2 reapplies them.
        if ((l & 0x2L) != 0x0L) {
            WindowInsetsFrameLayout.applyInsets(this.contentLayout, this.appBar, null);
        }
        if ((l & 0x3L) != 0x0L) {
            TextBindingAdapter.setText(this.descriptionText, (CharSequence)string);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because bit 0x2 is inside every mask executeBindings tests,
            // so it alone forces every update.
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    private EVoucherDetailBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (LSAppBar)array[2], (ImageView)array[8], (LinearLayout)array[7], (LottieAnimationView)array[4], (RelativeLayout)array[15], (LinearLayout)array[5], (CoordinatorLayout)array[3], (TextView)array[11], (TextView)array[18], (TextView)array[16], (TextView)array[9], (TextView)array[13], (TextView)array[20], (TextView)array[12], (TextView)array[19], (TextView)array[17], (TextView)array[10], (TextView)array[14], (TextView)array[21], (View)array[6]);
        // Starts with every bit set; invalidateAll just below narrows this to the full-rebind bit,
        // which still covers the description text.
        this.pendingFlags = -1L;
        (this.contentLayout = (LinearLayout)array[0]).setTag((Object)null);
        (this.descriptionText = (TextView)array[1]).setTag((Object)null);
        // Ties this binding to the root view so the framework can find it from that view.
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * No observable fields are registered (the local field count passed up is 0), so there is
     * never a change to report.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // 142 is the id that setProductName also notifies with; any other id returns false to say
        // this layout has no such variable.
        if (142 == n) {
            this.setProductName((String)o);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setProductName(@Nullable final String productName) {
        // Only the dirty bit is guarded by the lock; the field itself is written outside it.
        this.productName = productName;
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }
        // Notifies property listeners first, then schedules executeBindings to apply the new name.
        this.notifyPropertyChanged(142);
        super.requestRebind();
    }

    static {
        // This layout pulls in no included layouts.
        includedLayouts = null;
        (viewIdIndexes = new SparseIntArray()).put(R.id.appBar, 2);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.topSectionContainer, 3);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.lottie_view, 4);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.slideContainer, 5);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.vDragBar, 6);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.ll_content, 7);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.iv_qrcode, 8);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.tv_referenceNo, 9);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.txt_referenceNo, 10);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.tv_date, 11);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.txt_date, 12);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.tv_shopName, 13);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.txt_shopName, 14);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.rl_location, 15);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.tv_location, 16);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.txt_location, 17);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.tv_eVocherUsed, 18);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.txt_eVocherUsed, 19);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.tv_totalAmount, 20);
        EVoucherDetailBinding.viewIdIndexes.put(R.id.txt_totalAmount, 21);
    }

    /**
     * mapBindings walks the view tree into 22 slots (indexes 0 to 21), which the private
     * constructor then casts to their view types.
     */
    public EVoucherDetailBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 22, EVoucherDetailBinding.includedLayouts, EVoucherDetailBinding.viewIdIndexes));
    }
}
