/*
 * Declares an abstract binding for a profile home layout. It keeps final references to eight views
 * supplied by a subclass and holds three @Bindable variables whose setters a subclass must
 * implement.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbetec.mtrmobile.alightingReminderV2.AlightingReminderWidget;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardViewNestedScrollView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar;

import lifestyle.ride.menu.RideMenuAdapter;

import viewmodel2.DigitalRewardViewModel;

public abstract class ProfileHomeBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LSCardView bottomCardView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final AlightingReminderWidget alightingReminderWidget;

    @NonNull
    public final LSMembershipTopBar membershipTopBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LSCardViewNestedScrollView nestedScrollView;

    @NonNull
    public final LSCardView topCardView;

    @Bindable
    protected DigitalRewardViewModel mMemberHeader;

    @Bindable
    protected RideMenuAdapter mHeaderItem;

    @Bindable
    protected HomeViewModel mProfileViewModel;

    /**
     * Arguments are assigned by name, not in parameter order, so a subclass must pass them in this
     * parameter order; the reminder widget arrives as alwt. _localFieldCount sizes the observable
     * slots the subclass may register.
     */
    protected ProfileHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppBarLayout appBarLayout, LSCardView bottomCardView, LSMembershipTopBar membershipTopBar,
                                 LSCardViewNestedScrollView nestedScrollView, CoordinatorLayout coordinatorLayout,
                                 RecyclerView recyclerView, LSCardView topCardView, AlightingReminderWidget alwt) {
        super(_bindingComponent, _root, _localFieldCount);

        this.appBarLayout = appBarLayout;
        this.bottomCardView = bottomCardView;
        this.coordinatorLayout = coordinatorLayout;
        this.alightingReminderWidget = alwt;
        this.membershipTopBar = membershipTopBar;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.topCardView = topCardView;
    }

    /**
     * Each setter accepts null, so an implementation must handle a missing value.
     */
    public abstract void setMemberHeader(@Nullable DigitalRewardViewModel memberHeader);

    public abstract void setHeaderItem(@Nullable RideMenuAdapter headerItem);

    public abstract void setProfileViewModel(@Nullable HomeViewModel viewModel);
}
