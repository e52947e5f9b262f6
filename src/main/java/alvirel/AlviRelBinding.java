package alvirel;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.badge.view.ui.LSBadgeWebView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

/**
 * Holds the views of the badge layout. The fields are set once, in the constructor, from the slots
 * that AlviRelBindingImpl maps.
 */
public abstract class AlviRelBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LSBadgeWebView webView;

    protected AlviRelBinding(Object bindingComponent, View root, int localFieldCount,
                                    LSAppBar appBar,
                                    ProgressBar progressBar,
                                    LSBadgeWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
