package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import app.ticketpurchase.ZalveLorViewModel;

/**
 * Binds the layout v3_city_saver_detail_right: the right page of the ride saver ticket detail (the ticket's QR code,
 * the inactive overlay, the PTFSS refund section and notice bar, the link-card button); ZalveLorDetailRightPresenter
 * sets its view model and drives the views.
 */
public class ZalveLorDetailRightBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qr_code_layout, 1);
        sViewsWithIds.put(R.id.qr_code_image, 2);
        sViewsWithIds.put(R.id.qr_code_hint, 3);
        sViewsWithIds.put(R.id.inactive_overlay, 4);
        sViewsWithIds.put(R.id.inactive_label, 5);
        sViewsWithIds.put(R.id.ptfss_layout, 6);
        sViewsWithIds.put(R.id.ptfss_notice_bar, 7);
        sViewsWithIds.put(R.id.ptfss_refund_scanner, 8);
        sViewsWithIds.put(R.id.ptfss_status_layout, 9);
        sViewsWithIds.put(R.id.ptfss_status_text, 10);
        sViewsWithIds.put(R.id.link_oct_button, 11);
        sViewsWithIds.put(R.id.busy_toggle, 12);
        sViewsWithIds.put(R.id.dialog_toggle, 13);
    }

    @NonNull
    public final android.widget.LinearLayout qrCodeLayout;
    @NonNull
    public final android.widget.ImageView qrCodeImage;
    @NonNull
    public final android.widget.TextView qrCodeHint;
    @NonNull
    public final android.view.View inactiveOverlay;
    @NonNull
    public final android.widget.TextView inactiveLabel;
    @NonNull
    public final android.widget.LinearLayout ptfssLayout;
    @NonNull
    public final android.widget.LinearLayout ptfssNoticeBar;
    @NonNull
    public final android.widget.LinearLayout ptfssRefundScanner;
    @NonNull
    public final android.widget.LinearLayout ptfssStatusLayout;
    @NonNull
    public final android.widget.TextView ptfssStatusText;
    @NonNull
    public final android.widget.TextView linkOctButton;
    @NonNull
    public final android.view.View busyToggle;
    @NonNull
    public final android.view.View dialogToggle;

    @Nullable
    protected ZalveLorViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public ZalveLorDetailRightBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ZalveLorDetailRightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.qrCodeLayout = (android.widget.LinearLayout) bindings[1];
        this.qrCodeImage = (android.widget.ImageView) bindings[2];
        this.qrCodeHint = (android.widget.TextView) bindings[3];
        this.inactiveOverlay = (android.view.View) bindings[4];
        this.inactiveLabel = (android.widget.TextView) bindings[5];
        this.ptfssLayout = (android.widget.LinearLayout) bindings[6];
        this.ptfssNoticeBar = (android.widget.LinearLayout) bindings[7];
        this.ptfssRefundScanner = (android.widget.LinearLayout) bindings[8];
        this.ptfssStatusLayout = (android.widget.LinearLayout) bindings[9];
        this.ptfssStatusText = (android.widget.TextView) bindings[10];
        this.linkOctButton = (android.widget.TextView) bindings[11];
        this.busyToggle = (android.view.View) bindings[12];
        this.dialogToggle = (android.view.View) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ZalveLorDetailRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZalveLorDetailRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.v3_city_saver_detail_right, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZalveLorDetailRightBinding bind(@NonNull View view) {
        return new ZalveLorDetailRightBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable ZalveLorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public ZalveLorViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
