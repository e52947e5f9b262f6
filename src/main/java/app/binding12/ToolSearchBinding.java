/*
 * Declares the view references of a tool search screen, plus a SearchViewModel slot. The views are
 * an app bar, a container, a custom text input framed by start and end slots, a loading animation,
 * a results list, clear and search icons, and separate no-results and empty-state layouts. A
 * subclass supplies the views in constructor order and implements setViewModel; this class only
 * stores them.
 */
package app.binding12;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.widget.CustomEditText;

public abstract class ToolSearchBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomEditText searchInput;
    @NonNull
    public final FrameLayout startFrame;
    @NonNull
    public final FrameLayout endFrame;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final LinearLayout noResultsLayout;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final LinearLayout emptyStateLayout;
    @NonNull
    public final TextView emptyStateText;

    /**
     * Null until setViewModel runs. It is protected, so subclasses and classes in this package can
     * read it.
     */
    protected app.station2.SearchViewModel mViewModel;

    /**
     * Unlike the other bindings here, the root parameter is marked non-null. Each view is stored
     * exactly as passed, in parameter order, so callers must follow the parameter list.
     */
    protected ToolSearchBinding(Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        LSAppBar appBar, LinearLayout container, CustomEditText searchInput, FrameLayout startFrame,
        FrameLayout endFrame, LottieAnimationView loadingAnimation, RecyclerView resultsList,
        ImageView clearIcon, LinearLayout noResultsLayout, ImageView searchIcon,
        LinearLayout emptyStateLayout, TextView emptyStateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.searchInput = searchInput;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.loadingAnimation = loadingAnimation;
        this.resultsList = resultsList;
        this.clearIcon = clearIcon;
        this.noResultsLayout = noResultsLayout;
        this.searchIcon = searchIcon;
        this.emptyStateLayout = emptyStateLayout;
        this.emptyStateText = emptyStateText;
    }

    /**
     * Abstract, so how a new view model reaches the views is decided entirely by a subclass.
     */
    public abstract void setViewModel(@Nullable app.station2.SearchViewModel viewModel);
}
