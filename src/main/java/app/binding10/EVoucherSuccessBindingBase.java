package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that EVoucherSuccessBinding binds; EVoucherSuccessBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class EVoucherSuccessBindingBase extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final ImageView lottieView;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtEVocherUsed;

    @NonNull
    public final TextView txtLocation;

    @NonNull
    public final TextView txtReferenceNo;

    @NonNull
    public final TextView txtShopName;

    @NonNull
    public final TextView txtTotalAmount;

    @Nullable
    protected String productName;

    protected EVoucherSuccessBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , ImageView ivQrcode
        , ImageView lottieView
        , TextView txtDate
        , TextView txtEVocherUsed
        , TextView txtLocation
        , TextView txtReferenceNo
        , TextView txtShopName
        , TextView txtTotalAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.ivQrcode = ivQrcode;
        this.lottieView = lottieView;
        this.txtDate = txtDate;
        this.txtEVocherUsed = txtEVocherUsed;
        this.txtLocation = txtLocation;
        this.txtReferenceNo = txtReferenceNo;
        this.txtShopName = txtShopName;
        this.txtTotalAmount = txtTotalAmount;
    }

    public abstract void setProductName(@Nullable String productName);

    @Nullable
    public String getProductName() {
        return productName;
    }

}
