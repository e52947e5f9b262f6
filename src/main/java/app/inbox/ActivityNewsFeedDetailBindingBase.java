/*
 * Holds the views of the news feed detail layout for data binding: one public final field per view
 * plus a protected view model slot, all on top of ViewDataBinding. The abstract constructor passes
 * the binding component, root view and observable field count up to ViewDataBinding. It then
 * copies each view argument into its field in one pass, so the fields are fixed from construction
 * on and a concrete subclass does the actual binding.
 */
package app.inbox;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.newsfeed.viewmodel.NewsDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2;

public abstract class ActivityNewsFeedDetailBindingBase extends ViewDataBinding {
    /**
     * The constructor does not set this, so it stays null until a subclass assigns it; being
     * protected, only subclasses and classes in app.inbox can reach it.
     */
    protected NewsDetailViewModel viewModel;
    /**
     * Each view field is assigned exactly once in the constructor and never reassigned; nothing
     * checks for null, so a null argument leaves its field null for the binding's whole life.
     */
    public final LSAppBar appBar;
    public final View spaceView;
    public final LinearLayout contentLayout;
    public final LSFooterActionButton loginButton;
    public final TextView categoryText;
    public final LinearLayout actionButtonWrapper;
    public final TextView alsoLikeTitle;
    public final RecyclerView alsoLikeList;
    public final Group suggestionGroup;
    public final LinearLayout contentContainer;
    public final TextView headlineText;
    public final LinearLayout langNotMatchContainer;
    public final FrameLayout frameLayout;
    public final FrameLayout loginContainer;
    public final LSFooterActionButton joinButton;
    public final LinearLayout operateContainer;
    public final LinearLayout rootLayout;
    public final LinearLayout infoLayout;
    public final TextView langNotMatchText;
    public final ImageView coverImage;
    public final ScrollView scrollView;
    public final RelativeTimeTextView publishTimeText;
    public final TextView titleText;
    public final LinearLayout footerLayout;
    public final LSShareButton2 shareButton;
    public final TextView timeText;

    /**
     * The 26 view arguments are matched to fields purely by position, so callers must pass them in
     * this exact order; two arguments of the same type, such as the LinearLayouts, would be
     * swapped without any error.
     */
    protected ActivityNewsFeedDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar, View spaceView, LinearLayout contentLayout, LSFooterActionButton loginButton,
            TextView categoryText, LinearLayout actionButtonWrapper, TextView alsoLikeTitle, RecyclerView alsoLikeList,
                Group suggestionGroup, LinearLayout contentContainer, TextView headlineText, LinearLayout langNotMatchContainer,
                FrameLayout frameLayout, FrameLayout loginContainer, LSFooterActionButton joinButton, LinearLayout operateContainer,
                    LinearLayout rootLayout, LinearLayout infoLayout, TextView langNotMatchText, ImageView coverImage,
                    ScrollView scrollView, RelativeTimeTextView publishTimeText, TextView titleText, LinearLayout footerLayout,
                    LSShareButton2 shareButton, TextView timeText) {
        // Must come first, as Java requires; _localFieldCount tells ViewDataBinding how many
        // observable slots to keep for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.spaceView = spaceView;
        this.contentLayout = contentLayout;
        this.loginButton = loginButton;
        this.categoryText = categoryText;
        this.actionButtonWrapper = actionButtonWrapper;
        this.alsoLikeTitle = alsoLikeTitle;
        this.alsoLikeList = alsoLikeList;
        this.suggestionGroup = suggestionGroup;
        this.contentContainer = contentContainer;
        this.headlineText = headlineText;
        this.langNotMatchContainer = langNotMatchContainer;
        this.frameLayout = frameLayout;
        this.loginContainer = loginContainer;
        this.joinButton = joinButton;
        this.operateContainer = operateContainer;
        this.rootLayout = rootLayout;
        this.infoLayout = infoLayout;
        this.langNotMatchText = langNotMatchText;
        this.coverImage = coverImage;
        this.scrollView = scrollView;
        this.publishTimeText = publishTimeText;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.shareButton = shareButton;
        this.timeText = timeText;
    }
}
