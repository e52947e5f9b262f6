package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import utilV2.CustomToggleButtonV2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that AccountSettingsBinding binds; AccountSettingsBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class AccountSettingsBindingBase extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LinearLayout llAccountCancellation;

    @NonNull
    public final LinearLayout llChangePw;

    @NonNull
    public final LinearLayout llConfigureTouchId;

    @NonNull
    public final LinearLayout llEditMobile;

    @NonNull
    public final LinearLayout llEditOctopus;

    @NonNull
    public final LinearLayout llEditProfile;

    @NonNull
    public final LinearLayout llSavedPaymentToken;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CustomToggleButtonV2 switchConfigureTouchId;

    @NonNull
    public final TextView tvAccountCancellation;

    @NonNull
    public final TextView tvChangePw;

    @NonNull
    public final TextView tvEditMobile;

    @NonNull
    public final TextView tvEditOctopus;

    @NonNull
    public final TextView tvEditProfile;

    @NonNull
    public final TextView tvSavedPaymentToken;

    protected AccountSettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LinearLayout llAccountCancellation
        , LinearLayout llChangePw
        , LinearLayout llConfigureTouchId
        , LinearLayout llEditMobile
        , LinearLayout llEditOctopus
        , LinearLayout llEditProfile
        , LinearLayout llSavedPaymentToken
        , LinearLayout rootLayout
        , CustomToggleButtonV2 switchConfigureTouchId
        , TextView tvAccountCancellation
        , TextView tvChangePw
        , TextView tvEditMobile
        , TextView tvEditOctopus
        , TextView tvEditProfile
        , TextView tvSavedPaymentToken) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.llAccountCancellation = llAccountCancellation;
        this.llChangePw = llChangePw;
        this.llConfigureTouchId = llConfigureTouchId;
        this.llEditMobile = llEditMobile;
        this.llEditOctopus = llEditOctopus;
        this.llEditProfile = llEditProfile;
        this.llSavedPaymentToken = llSavedPaymentToken;
        this.rootLayout = rootLayout;
        this.switchConfigureTouchId = switchConfigureTouchId;
        this.tvAccountCancellation = tvAccountCancellation;
        this.tvChangePw = tvChangePw;
        this.tvEditMobile = tvEditMobile;
        this.tvEditOctopus = tvEditOctopus;
        this.tvEditProfile = tvEditProfile;
        this.tvSavedPaymentToken = tvSavedPaymentToken;
    }

}
