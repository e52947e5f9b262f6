package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the copies page (activity_ls_copies1): its app bar (title, left and right icons, back area), the banner image and the web view that shows the page.
 */
public abstract class LsCopiesBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView bannerImage;

    @NonNull
    public final android.webkit.WebView webView;

    @NonNull
    public final AppBar appBar;

    /** The views of the appBar part of the layout. */
    public static class AppBar {
        @NonNull
        public final android.widget.TextView titleView;
        @NonNull
        public final android.widget.ImageView leftIcon;
        @NonNull
        public final android.widget.ImageView rightIcon;
        @NonNull
        public final android.view.View backLayout;

        public AppBar(android.widget.TextView titleView, android.widget.ImageView leftIcon, android.widget.ImageView rightIcon, android.view.View backLayout) {
            this.titleView = titleView;
            this.leftIcon = leftIcon;
            this.rightIcon = rightIcon;
            this.backLayout = backLayout;
        }
    }

    protected LsCopiesBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView bannerImage,
            android.webkit.WebView webView,
            AppBar appBar) {
        super(bindingComponent, root, localFieldCount);
        this.bannerImage = bannerImage;
        this.webView = webView;
        this.appBar = appBar;
    }

    @NonNull
    public static LsCopiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LsCopiesBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_copies1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LsCopiesBinding inflate(@NonNull LayoutInflater inflater) {
        return (LsCopiesBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_copies1, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LsCopiesBinding bind(@NonNull View view) {
        return (LsCopiesBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.activity_ls_copies1);
    }
}
