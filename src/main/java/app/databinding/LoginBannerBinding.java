/*
 * Base binding for a login banner layout that exposes its title, banner image, Lottie animation
 * view, login button and root FrameLayout as final fields, and holds a LandmarkSearchViewModel for
 * the generated subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.exitinfo.viewmodel.LandmarkSearchViewModel;

public abstract class LoginBannerBinding extends ViewDataBinding {

    public final TextView btnLogin;
    public final ImageView ivBanner;
    public final LottieAnimationView lottieView;
    public final FrameLayout rootLayout;
    public final TextView tvTitle;

    /**
     * Written by the subclass's setViewModel; nothing in this class reads it.
     */
    protected LandmarkSearchViewModel viewModel;

    protected LoginBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView btnLogin, ImageView ivBanner, LottieAnimationView lottieView, FrameLayout rootLayout, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.ivBanner = ivBanner;
        this.lottieView = lottieView;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(LandmarkSearchViewModel vm);
}
