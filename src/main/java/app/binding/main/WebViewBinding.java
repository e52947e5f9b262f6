/*
 * Abstract binding for a layout with an action bar, an image, a container, a divider, a progress
 * bar, a content layout and a WebView, plus a MallFacilityViewModel. The constructor only stores
 * the seven view references it receives as final fields, in parameter order. The view model field
 * starts null and is assigned only through setViewModel, which a concrete subclass must implement.
 */
package app.binding.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.mall.MallFacilityViewModel;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class WebViewBinding extends ViewDataBinding {
    protected MallFacilityViewModel viewModel;
    public final MTRActionBar actionBar;
    public final ImageView imageView;
    public final FrameLayout container;
    public final View divider;
    public final ProgressBar progressBar;
    public final LinearLayout contentLayout;
    public final WebView webView;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, MTRActionBar actionBar, ImageView imageView, FrameLayout container, View divider, ProgressBar progressBar, LinearLayout contentLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.imageView = imageView;
        this.container = container;
        this.divider = divider;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

    public abstract void setViewModel(MallFacilityViewModel viewModel);
}
