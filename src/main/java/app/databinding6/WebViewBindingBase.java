package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that WebViewBinding5 binds; WebViewBinding5 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class WebViewBindingBase extends ViewDataBinding {

    @NonNull
    public final MTRActionBar actionBar;

    @NonNull
    public final ImageView imgViewMtrLogo;

    @NonNull
    public final FrameLayout loadingView;

    @NonNull
    public final BrowserToolbarBindingBase toolbarContainer;

    @NonNull
    public final ProgressBar pbWaitting;

    @NonNull
    public final LinearLayout toolbarBinding;

    @NonNull
    public final WebView wvMainView;

    protected WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , MTRActionBar actionBar
        , ImageView imgViewMtrLogo
        , FrameLayout loadingView
        , BrowserToolbarBindingBase toolbarContainer
        , ProgressBar pbWaitting
        , LinearLayout toolbarBinding
        , WebView wvMainView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.imgViewMtrLogo = imgViewMtrLogo;
        this.loadingView = loadingView;
        this.toolbarContainer = toolbarContainer;
        this.pbWaitting = pbWaitting;
        this.toolbarBinding = toolbarBinding;
        this.wvMainView = wvMainView;
    }

}
