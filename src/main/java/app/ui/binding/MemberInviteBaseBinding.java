/*
 * Declares the typed view references and the view model slot for the member invite screen's
 * binding. A subclass resolves the views and passes them to the constructor. It also implements
 * setViewModel, so that assigning a MemberGetMemberViewModel schedules the view updates driven by
 * that model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.viewmodel4.MemberGetMemberViewModel;

public abstract class MemberInviteBaseBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final RoundWrapperView inviteCardView;
    @NonNull
    public final ImageView copyIcon;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final LinearLayout adsContainer;
    @NonNull
    public final LinearLayout redemptionDetailContainer;
    @NonNull
    public final LSCollapsibleSection collapsibleSection;
    @NonNull
    public final LinearLayout inviteCodeContainer;
    @NonNull
    public final FrameLayout inviteCodeWrapper;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView btnPrefixLabel;
    @NonNull
    public final TextView inviteCodeLabel;
    @NonNull
    public final TextView descriptionLabel;
    @NonNull
    public final TextView termsLabel;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TextView yourInviteCodeLabel;

    /**
     * Protected so the subclass can read it while binding; it stays null until setViewModel is
     * called, so code reading it must handle null.
     */
    protected MemberGetMemberViewModel viewModel;

    /**
     * Stores the views after forwarding the binding component, root view and number of observed
     * fields to ViewDataBinding. Several parameters share the LinearLayout, ImageView or TextView
     * type, so passing views out of order still compiles but mislabels them.
     */
    protected MemberInviteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, RoundWrapperView inviteCardView, ImageView copyIcon, ImageView bannerImage, LinearLayout adsContainer, LinearLayout redemptionDetailContainer, LSCollapsibleSection collapsibleSection, LinearLayout inviteCodeContainer, FrameLayout inviteCodeWrapper, LinearLayout rootLayout, TextView btnPrefixLabel, TextView inviteCodeLabel, TextView descriptionLabel, TextView termsLabel, TextView titleLabel, TextView yourInviteCodeLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.inviteCardView = inviteCardView;
        this.copyIcon = copyIcon;
        this.bannerImage = bannerImage;
        this.adsContainer = adsContainer;
        this.redemptionDetailContainer = redemptionDetailContainer;
        this.collapsibleSection = collapsibleSection;
        this.inviteCodeContainer = inviteCodeContainer;
        this.inviteCodeWrapper = inviteCodeWrapper;
        this.rootLayout = rootLayout;
        this.btnPrefixLabel = btnPrefixLabel;
        this.inviteCodeLabel = inviteCodeLabel;
        this.descriptionLabel = descriptionLabel;
        this.termsLabel = termsLabel;
        this.titleLabel = titleLabel;
        this.yourInviteCodeLabel = yourInviteCodeLabel;

    }

    /**
     * Lets callers that hold only this base type assign the model without knowing the concrete
     * binding; implementations store the model and request a rebind.
     */
    public abstract void setViewModel(MemberGetMemberViewModel viewModel);
}
