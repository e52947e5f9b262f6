/*
 * Declares the view fields for a screen with an app bar, a toolbar, a footer action button, a
 * content footer and two containers, plus a view model slot for subclasses to fill. The
 * constructor passes the binding component, the root and the local field count to ViewDataBinding,
 * then stores each view exactly as given. Subclasses must therefore supply the views in this
 * parameter order.
 */
package app.binding10;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.profile.viewmodel.EditMobileViewModel;

public abstract class FooterScreenBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LSAppBar toolbar;
    @NonNull
    public final LSFooterActionButton footerButton;
    @NonNull
    public final Analytics2 contentFooter;
    @NonNull
    public final WindowInsetsFrameLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * Holds no view model until one is assigned; code reading it must handle null.
     */
    @Nullable
    protected EditMobileViewModel viewModel;
    
    protected FooterScreenBinding(@Nullable final Object o, @NonNull final View view, final int n, final LSAppBar appBar, final LSAppBar toolbar, final LSFooterActionButton footerButton, final Analytics2 contentFooter, final WindowInsetsFrameLayout rootLayout, final LinearLayout contentLayout, final FrameLayout frameContainer) {
        super(o, view, n);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.footerButton = footerButton;
        this.contentFooter = contentFooter;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
    }
}
