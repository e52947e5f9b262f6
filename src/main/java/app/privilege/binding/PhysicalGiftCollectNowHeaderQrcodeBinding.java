/*
 * Abstract base for the QR-code header cell of the collect-now screen. It holds the QR image, the
 * root container and the status, action and timer labels, and it keeps the view model for a
 * subclass to read. The inflate helpers inflate the cell layout through the data-binding framework
 * and cast the result to this type.
 */
package app.privilege.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;

public abstract class PhysicalGiftCollectNowHeaderQrcodeBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionLabel;
    @NonNull
    public final ImageView qrcodeImage;
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final TextView statusLabel;
    @NonNull
    public final TextView timerLabel;
    @Nullable
    protected LSPhysicalGiftCollectNowViewModel viewModel;

    /**
     * Only stores the view references; the subclass passes them from its mapped array.
     */
    protected PhysicalGiftCollectNowHeaderQrcodeBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final ImageView qrcodeImage, final LinearLayout rootContainer, final TextView statusLabel, final TextView actionLabel, final TextView timerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrcodeImage = qrcodeImage;
        this.rootContainer = rootContainer;
        this.statusLabel = statusLabel;
        this.actionLabel = actionLabel;
        this.timerLabel = timerLabel;
    }

    @NonNull
    public static PhysicalGiftCollectNowHeaderQrcodeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the component set as default through DataBindingUtil, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhysicalGiftCollectNowHeaderQrcodeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast holds only if the framework maps this layout to this type or a subclass;
        // attachToRoot decides whether the inflated view is added to root.
        return (PhysicalGiftCollectNowHeaderQrcodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_cell_physical_gift_collect_now_header_qrcode, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable final LSPhysicalGiftCollectNowViewModel p0);
}
