/*
 * Declares the view references for a web page screen and a MallFacilityViewModel variable. The
 * views are an action bar and its container, a logo, a loading overlay, a progress bar, a
 * navigation bar view, a content layout and a WebView. Subclasses pass in the views already
 * located in the layout and must implement setViewModel.
 */
package app.binding.mall;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding  {


    // views
    @NonNull
    public final com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar actionBar;
    @NonNull
    public final android.widget.FrameLayout actionBarContainer;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.FrameLayout loadingView;
    @NonNull
    public final android.view.View navBar;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.webkit.WebView webView;
    // variables
    @Nullable
    protected app.mall.MallFacilityViewModel viewModel;

    protected WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar actionBar
        , android.widget.FrameLayout actionBarContainer
        , android.widget.ImageView logoImage
        , android.widget.FrameLayout loadingView
        , android.view.View navBar
        , android.widget.ProgressBar progressBar
        , android.widget.LinearLayout contentLayout
        , android.webkit.WebView webView
    ) {
        // Each argument is stored once in a final field; the annotations require every view to be
        // non-null.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.actionBarContainer = actionBarContainer;
        this.logoImage = logoImage;
        this.loadingView = loadingView;
        this.navBar = navBar;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable app.mall.MallFacilityViewModel ViewModel);

}
