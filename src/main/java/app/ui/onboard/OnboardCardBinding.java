/*
 * Abstract binding base for the onboarding login card layout. It holds the back button, the root
 * container and the login WebView, which a subclass passes in once, and it keeps the
 * LoginViewModel that the subclass binds.
 */
package app.ui.onboard;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.login.viewmodel.LoginViewModel;

public abstract class OnboardCardBinding extends ViewDataBinding {


    public final ImageView backButton;

    public final LinearLayout rootContainer;

    public final WebView loginWebView;

    /**
     * Set through the subclass's setViewModel; may be null, in which case all bound visibilities
     * fall back to INVISIBLE.
     */
    protected LoginViewModel viewModel;

    protected OnboardCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , LinearLayout rootContainer
        , WebView loginWebView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootContainer = rootContainer;
        this.loginWebView = loginWebView;
    }

}
