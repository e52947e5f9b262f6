package app.binding.cell;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that NearbyStationBindingImpl binds; NearbyStationBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class NearbyStationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout buttonsWrapper;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNearbyStationUser;

    @NonNull
    public final android.view.View developmentGuideline1;

    @NonNull
    public final android.widget.ImageView etSearch;

    @NonNull
    public final android.widget.FrameLayout flMemberRow;

    @NonNull
    public final android.widget.ImageView ivChatBot;

    @NonNull
    public final android.widget.ImageView ivMessageNews;

    @NonNull
    public final android.widget.ImageView unreadDot;

    @NonNull
    public final android.widget.ImageView ivProfile;

    @NonNull
    public final android.widget.ImageView ivProfileWarning;

    @NonNull
    public final android.widget.LinearLayout textDrawableContainer;

    @NonNull
    public final app.databinding6.LinearTextBinding textDrawableDown;

    @NonNull
    public final android.widget.LinearLayout memberLayout;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.LinearLayout guestLayout;

    @NonNull
    public final app.databinding6.ShopInfoBinding textDrawableDown4;

    @NonNull
    public final app.databinding6.EarnPointsBindingBase tvExpiry;

    @NonNull
    public final app.databinding6.SimpleLabelBinding textDrawableDown2;

    @NonNull
    public final android.widget.LinearLayout llSearchBar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout memberInfoLayout;

    @NonNull
    public final android.widget.TextView tvGreeting;

    @NonNull
    public final android.widget.TextView tvPoints;

    @NonNull
    public final android.widget.TextView tvJoinNowTitle;

    @NonNull
    public final android.widget.TextView textDrawableDown3;

    @NonNull
    public final android.widget.TextView tvPointUnit;

    @NonNull
    public final android.view.View viewUserTag;

    @Nullable
    protected com.cp.mtrapi.object.HRStation station;

    @Nullable
    protected app.home.MemberHeaderViewModel.MemberHeaderState userState;

    protected NearbyStationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout buttonsWrapper
        , androidx.constraintlayout.widget.ConstraintLayout clNearbyStationUser
        , android.view.View developmentGuideline1
        , android.widget.ImageView etSearch
        , android.widget.FrameLayout flMemberRow
        , android.widget.ImageView ivChatBot
        , android.widget.ImageView ivMessageNews
        , android.widget.ImageView unreadDot
        , android.widget.ImageView ivProfile
        , android.widget.ImageView ivProfileWarning
        , android.widget.LinearLayout textDrawableContainer
        , app.databinding6.LinearTextBinding textDrawableDown
        , android.widget.LinearLayout memberLayout
        , android.widget.LinearLayout rootLayout
        , android.widget.LinearLayout guestLayout
        , app.databinding6.ShopInfoBinding textDrawableDown4
        , app.databinding6.EarnPointsBindingBase tvExpiry
        , app.databinding6.SimpleLabelBinding textDrawableDown2
        , android.widget.LinearLayout llSearchBar
        , androidx.constraintlayout.widget.ConstraintLayout memberInfoLayout
        , android.widget.TextView tvGreeting
        , android.widget.TextView tvPoints
        , android.widget.TextView tvJoinNowTitle
        , android.widget.TextView textDrawableDown3
        , android.widget.TextView tvPointUnit
        , android.view.View viewUserTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsWrapper = buttonsWrapper;
        this.clNearbyStationUser = clNearbyStationUser;
        this.developmentGuideline1 = developmentGuideline1;
        this.etSearch = etSearch;
        this.flMemberRow = flMemberRow;
        this.ivChatBot = ivChatBot;
        this.ivMessageNews = ivMessageNews;
        this.unreadDot = unreadDot;
        this.ivProfile = ivProfile;
        this.ivProfileWarning = ivProfileWarning;
        this.textDrawableContainer = textDrawableContainer;
        this.textDrawableDown = textDrawableDown;
        this.memberLayout = memberLayout;
        this.rootLayout = rootLayout;
        this.guestLayout = guestLayout;
        this.textDrawableDown4 = textDrawableDown4;
        this.tvExpiry = tvExpiry;
        this.textDrawableDown2 = textDrawableDown2;
        this.llSearchBar = llSearchBar;
        this.memberInfoLayout = memberInfoLayout;
        this.tvGreeting = tvGreeting;
        this.tvPoints = tvPoints;
        this.tvJoinNowTitle = tvJoinNowTitle;
        this.textDrawableDown3 = textDrawableDown3;
        this.tvPointUnit = tvPointUnit;
        this.viewUserTag = viewUserTag;
    }

    public abstract void setStation(@Nullable com.cp.mtrapi.object.HRStation station);

    @Nullable
    public com.cp.mtrapi.object.HRStation getStation() {
        return station;
    }

    public abstract void setUserState(@Nullable app.home.MemberHeaderViewModel.MemberHeaderState userState);

    @Nullable
    public app.home.MemberHeaderViewModel.MemberHeaderState getUserState() {
        return userState;
    }

}
