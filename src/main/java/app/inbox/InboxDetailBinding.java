/*
 * Declares an abstract data-binding class for an inbox detail screen. It keeps final references to
 * the screen's views and three bindable variables: a loading flag, an expanded flag and a
 * NewsDetailViewModel. The constructor hands the binding component, root view and local field
 * count to ViewDataBinding and then stores each view. The setters for the three variables are
 * abstract, so a concrete subclass decides how each value reaches the views.
 */
package app.inbox;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.newsfeed.viewmodel.NewsDetailViewModel;

public abstract class InboxDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final FrameLayout bodyContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout footerContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LSFooterActionButton footerButton;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final LinearLayout attachmentLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so toggling
     * this one field shows or hides several detail views at once.
     */
    @NonNull
    public final Group detailGroup;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final FrameLayout errorContainer;
    @NonNull
    public final LSFooterActionButton secondaryButton;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final RelativeTimeTextView relativeTimeText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView countText;
    /**
     * Backing values for loading(), expand() and setViewModel(); being protected, they are
     * reachable from subclasses and the package but not from other callers.
     */
    protected boolean loading;
    protected boolean expanded;
    protected NewsDetailViewModel viewModel;

    /**
     * Arguments are stored strictly by position, so swapping two views of the same type, such as
     * two TextViews or two LinearLayouts, still compiles but binds the wrong view to the field.
     */
    protected InboxDetailBinding(
            Object dataBindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull FrameLayout rootContainer,
            @NonNull LSAppBar appBar,
            @NonNull FrameLayout bodyContainer,
            @NonNull TextView titleText,
            @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout footerContainer,
            @NonNull TextView subtitleText,
            @NonNull LSFooterActionButton footerButton,
            @NonNull TextView dateText,
            @NonNull LinearLayout attachmentLayout,
            @NonNull TextView emptyText,
            @NonNull RecyclerView recyclerView,
            @NonNull Group detailGroup,
            @NonNull TextView timeText,
            @NonNull LinearLayout infoLayout,
            @NonNull FrameLayout progressContainer,
            @NonNull FrameLayout errorContainer,
            @NonNull LSFooterActionButton secondaryButton,
            @NonNull LinearLayout buttonLayout,
            @NonNull ScrollView scrollView,
            @NonNull RelativeTimeTextView relativeTimeText,
            @NonNull TextView messageText,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull FrameLayout overlayContainer,
            @NonNull TextView labelText,
            @NonNull View divider,
            @NonNull TextView countText) {
        // The superclass receives the root view and localFieldCount, the number of observable
        // fields the subclass tracks, before any view field is assigned.
        super(dataBindingComponent, root, localFieldCount);
        this.rootContainer = rootContainer;
        this.appBar = appBar;
        this.bodyContainer = bodyContainer;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.footerContainer = footerContainer;
        this.subtitleText = subtitleText;
        this.footerButton = footerButton;
        this.dateText = dateText;
        this.attachmentLayout = attachmentLayout;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.detailGroup = detailGroup;
        this.timeText = timeText;
        this.infoLayout = infoLayout;
        this.progressContainer = progressContainer;
        this.errorContainer = errorContainer;
        this.secondaryButton = secondaryButton;
        this.buttonLayout = buttonLayout;
        this.scrollView = scrollView;
        this.relativeTimeText = relativeTimeText;
        this.messageText = messageText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.constraintLayout = constraintLayout;
        this.overlayContainer = overlayContainer;
        this.labelText = labelText;
        this.divider = divider;
        this.countText = countText;
    }

    /**
     * Sets the expanded variable; what the views do with it is left to the implementing subclass.
     */
    public abstract void expand(boolean expanded);

    public abstract void setViewModel(@Nullable NewsDetailViewModel viewModel);

    /**
     * Sets the loading variable; how it is shown, for example through the progress container, is
     * decided by the implementation.
     */
    public abstract void loading(boolean loading);
}
