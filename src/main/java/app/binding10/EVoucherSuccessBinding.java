/*
 * Binds the e-voucher success page. The base type holds the app bar, the QR and animation image
 * views and the receipt text views, while this class keeps the container and one text view that
 * shows a description built from the product name. Setting productName marks dirty bit 0x1 and
 * requests a rebind. executeBindings then formats evoucher_success_desc with that name and writes
 * the result through TextBindingAdapter. Window insets are applied only on a full invalidation
 * (bit 0x2), which the constructor triggers once, and the footer's return button is found by id
 * rather than through the binding array.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class EVoucherSuccessBinding extends EVoucherSuccessBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView shopNameText;
    /** The footer of the page (its return button). */
    @NonNull
    public final Footer layoutFooter;

    /** Views of the page's footer. */
    public static class Footer {
        @NonNull
        public final Button btnReturn;

        /**
         * findViewById returns null when no view under root has that id, so the layout must
         * contain btn_return.
         */
        Footer(View root) {
            this.btnReturn = root.findViewById(R.id.btn_return);
        }
    }
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        EVoucherSuccessBinding.sViewsWithIds.put(R.id.appBar, 2);
        EVoucherSuccessBinding.sViewsWithIds.put(R.id.lottie_view, 3);
        EVoucherSuccessBinding.sViewsWithIds.put(R.id.iv_qrcode, 4);
        EVoucherSuccessBinding.sViewsWithIds.put(R.id.txt_referenceNo, 5);
        EVoucherSuccessBinding.sViewsWithIds.put(R.id.txt_date, 6);
        EVoucherSuccessBinding.sViewsWithIds.put(R.id.txt_shopName, 7);
        EVoucherSuccessBinding.sViewsWithIds.put(R.id.txt_location, 8);
        EVoucherSuccessBinding.sViewsWithIds.put(R.id.txt_eVocherUsed, 9);
        EVoucherSuccessBinding.sViewsWithIds.put(R.id.txt_totalAmount, 10);
    }
    
    /**
     * Bit 0x1 means productName changed and bit 0x2 means a full rebind. Starting at all ones
     * makes hasPendingBindings true before the first pass.
     */
    private long mDirtyFlags = -1L;
    
    public EVoucherSuccessBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, EVoucherSuccessBinding.sIncludes, EVoucherSuccessBinding.sViewsWithIds));
    }
    
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String productName = this.productName;
        String description = null;
        // Mask 0x3 covers both bits, so the text is rebuilt on a name change or a full rebind. For
        // example, after only setProductName the flags are 0x1: the text is updated and the insets
        // are skipped.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // The string is resolved through shopNameText's resources, with productName as the
            // single format argument.
            description = this.shopNameText.getResources().getString(R.string.evoucher_success_desc, new Object[] { productName });
        }
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            WindowInsetsFrameLayout.applyWindowInsets(this.containerLayout, this.appBar, null);
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            TextBindingAdapter.setText(this.shopNameText, description);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public void setProductName(@Nullable final String productName) {
        this.productName = productName;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 142 is the same id that setVariable accepts, so property observers are told of the
        // change before the rebind is queued.
        this.notifyPropertyChanged(142);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any other id is refused with false. The value is cast to String, so a non-String value
        // for id 142 throws ClassCastException.
        if (142 == variableId) {
            this.setProductName((String)variable);
            return true;
        }
        return false;
    }
    
    private EVoucherSuccessBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, final Object[] array) {
        // Slots 2 to 10 come from the id table and are handed to the base in its parameter order.
        // Slots 0 and 1 are kept in this class instead.
        super(bindingComponent, view, 0, (LSAppBar)array[2], (ImageView)array[4], (ImageView)array[3], (TextView)array[6], (TextView)array[9], (TextView)array[8], (TextView)array[5], (TextView)array[7], (TextView)array[10]);
        this.containerLayout = (LinearLayout)array[0];
        this.containerLayout.setTag((Object)null);
        this.shopNameText = (TextView)array[1];
        this.shopNameText.setTag((Object)null);
        // Searches the whole page root, so the button is found even though it has no slot in the
        // binding array.
        this.layoutFooter = new Footer(view);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
