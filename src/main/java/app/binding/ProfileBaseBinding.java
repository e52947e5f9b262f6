/*
 * Declares the base binding for a profile screen: final references to its views and to the
 * bindings of its included layouts, plus two bound variables, handler and viewModel. A concrete
 * subclass locates every view, passes them to the constructor in the declared order, implements
 * the two setters and performs the updates. No binding logic lives here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import profile.ProfileViewModel;

import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.LSProfilePageCell;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar;

import app.databinding6.SimpleItemBinding;
import app.databinding6.AppSettingBinding;
import app.databinding6.FilterBarBinding;
import app.databinding6.RewardItemBinding;
import databinding.SectionItemBinding;
import app.databinding6.ThreeViewBinding;
import app.databinding6.ShadowPanelBinding;

import home.HomeViewModel;

/**
 * Views are public and final, so callers can reach them directly but cannot replace them after
 * construction.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final ImageView backImage;

    public final ImageView editImage;

    public final ImageView settingsImage;

    public final ImageView cameraImage;

    public final ImageView badgeImage;

    public final ImageView closeImage;

    public final LSProfilePageCell accountCell;

    public final LinearLayout buttonContainer;

    public final LSFooterActionButton loginButton;

    public final LSFooterActionButton logoutButton;

    /**
     * Fields typed as a ...Binding, such as bannerView, headerView, cardView and the footer ones,
     * hold bindings of included layouts rather than views. Their views are reached through each
     * binding, including its getRoot().
     */
    public final SimpleItemBinding bannerView;

    public final AppSettingBinding headerView;

    public final LSProfilePageCell nameCell;

    public final LSProfilePageCell phoneCell;

    public final LSProfilePageCell emailCell;

    public final LSProfilePageCell addressCell;

    public final FilterBarBinding cardView;

    public final RewardItemBinding cardInfoView;

    public final SectionItemBinding footerView;

    public final ThreeViewBinding footerInfoView;

    public final ShadowPanelBinding footerDetailView;

    public final LSProfilePageCell passwordCell;

    public final LinearLayout contentLayout;

    public final FrameLayout progressLayout;

    public final LinearLayout infoLayout;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final FrameLayout frameContainer;

    public final ScrollView scrollView;

    public final LSSnackBar snackBar;

    public final TextView titleText;

    public final TextView messageText;

    /**
     * Bound variables, protected so the subclass can read them while binding. The abstract setters
     * below take the same types.
     */
    protected ProfileViewModel handler;

    protected HomeViewModel viewModel;

    /**
     * _localFieldCount sizes the observer slots in ViewDataBinding and must cover every local
     * field id the subclass observes. The other arguments are stored positionally, so swapping two
     * arguments of the same type, such as two ImageViews or two LSProfilePageCells, binds the
     * wrong view with no error.
     */
    protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, ImageView backImage, ImageView editImage, ImageView settingsImage, ImageView cameraImage, ImageView badgeImage, ImageView closeImage, LSProfilePageCell accountCell, LinearLayout buttonContainer, LSFooterActionButton loginButton, LSFooterActionButton logoutButton, SimpleItemBinding bannerView, AppSettingBinding headerView, LSProfilePageCell nameCell, LSProfilePageCell phoneCell, LSProfilePageCell emailCell, LSProfilePageCell addressCell, FilterBarBinding cardView, RewardItemBinding cardInfoView, SectionItemBinding footerView, ThreeViewBinding footerInfoView, ShadowPanelBinding footerDetailView, LSProfilePageCell passwordCell, LinearLayout contentLayout, FrameLayout progressLayout, LinearLayout infoLayout, LinearLayout leftLayout, LinearLayout rightLayout, FrameLayout frameContainer, ScrollView scrollView, LSSnackBar snackBar, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.backImage = backImage;
        this.editImage = editImage;
        this.settingsImage = settingsImage;
        this.cameraImage = cameraImage;
        this.badgeImage = badgeImage;
        this.closeImage = closeImage;
        this.accountCell = accountCell;
        this.buttonContainer = buttonContainer;
        this.loginButton = loginButton;
        this.logoutButton = logoutButton;
        this.bannerView = bannerView;
        this.headerView = headerView;
        this.nameCell = nameCell;
        this.phoneCell = phoneCell;
        this.emailCell = emailCell;
        this.addressCell = addressCell;
        this.cardView = cardView;
        this.cardInfoView = cardInfoView;
        this.footerView = footerView;
        this.footerInfoView = footerInfoView;
        this.footerDetailView = footerDetailView;
        this.passwordCell = passwordCell;
        this.contentLayout = contentLayout;
        this.progressLayout = progressLayout;
        this.infoLayout = infoLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.frameContainer = frameContainer;
        this.scrollView = scrollView;
        this.snackBar = snackBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * Typed setters for the two bound variables, implemented by the concrete subclass.
     */
    public abstract void setHandler(ProfileViewModel handler);

    public abstract void setViewModel(HomeViewModel viewModel);
}
