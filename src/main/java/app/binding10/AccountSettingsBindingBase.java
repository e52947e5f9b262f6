package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that AccountSettingsBinding binds; AccountSettingsBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class AccountSettingsBindingBase extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final View lineBeforeAccountCancellation;

    @NonNull
    public final View lineBeforeConfigureTouchId;

    @NonNull
    public final View lineBeforeSavedPaymentToken;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SwitchCompat switchConfigureTouchId;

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
        , View lineBeforeAccountCancellation
        , View lineBeforeConfigureTouchId
        , View lineBeforeSavedPaymentToken
        , LinearLayout rootLayout
        , SwitchCompat switchConfigureTouchId
        , TextView tvAccountCancellation
        , TextView tvChangePw
        , TextView tvEditMobile
        , TextView tvEditOctopus
        , TextView tvEditProfile
        , TextView tvSavedPaymentToken) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.lineBeforeAccountCancellation = lineBeforeAccountCancellation;
        this.lineBeforeConfigureTouchId = lineBeforeConfigureTouchId;
        this.lineBeforeSavedPaymentToken = lineBeforeSavedPaymentToken;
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
