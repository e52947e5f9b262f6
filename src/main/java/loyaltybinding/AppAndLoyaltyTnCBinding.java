package loyaltybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the app and loyalty terms step (fragment_ls_app_and_loyalty_tnc): the terms link text and the agree and decline buttons.
 */
public abstract class AppAndLoyaltyTnCBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tncLinkText;

    @NonNull
    public final android.widget.Button agreeButton;

    @NonNull
    public final android.widget.Button declineButton;

    protected AppAndLoyaltyTnCBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView tncLinkText,
            android.widget.Button agreeButton,
            android.widget.Button declineButton) {
        super(bindingComponent, root, localFieldCount);
        this.tncLinkText = tncLinkText;
        this.agreeButton = agreeButton;
        this.declineButton = declineButton;
    }

    @NonNull
    public static AppAndLoyaltyTnCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (AppAndLoyaltyTnCBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.fragment_ls_app_and_loyalty_tnc, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppAndLoyaltyTnCBinding inflate(@NonNull LayoutInflater inflater) {
        return (AppAndLoyaltyTnCBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.fragment_ls_app_and_loyalty_tnc, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppAndLoyaltyTnCBinding bind(@NonNull View view) {
        return (AppAndLoyaltyTnCBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.fragment_ls_app_and_loyalty_tnc);
    }
}
