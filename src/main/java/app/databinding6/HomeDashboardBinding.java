/*
 * Keeps typed references to the views of a dashboard screen, from a coordinator layout and header
 * through groups of icons, sections and cards to a list and a row of value labels. It also holds
 * one view model. A subclass hands all views to the protected constructor in declared order and
 * implements setHomeModel, which is the only way the model field is set. No view field changes
 * after construction, so code holding a view reference can rely on it for the binding's life.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.minolix.MinoLixRouteViewModel;

import com.lihang.ShadowLayout;

public abstract class HomeDashboardBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final ImageView icon5;
    @NonNull
    public final ImageView icon6;
    @NonNull
    public final ImageView icon7;
    @NonNull
    public final ImageView icon8;
    @NonNull
    public final LinearLayout section1;
    @NonNull
    public final LinearLayout section2;
    @NonNull
    public final LinearLayout section3;
    @NonNull
    public final LinearLayout section4;
    @NonNull
    public final LinearLayout section5;
    @NonNull
    public final LinearLayout section6;
    @NonNull
    public final LinearLayout section7;
    /**
     * This class holds no adapter for the list, so whatever fills it must be set on the
     * RecyclerView by other code.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * This is the only ImageButton in the layout; every other image field is a plain ImageView.
     */
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageView banner;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RelativeLayout panelLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final RelativeLayout card1;
    @NonNull
    public final RelativeLayout card2;
    @NonNull
    public final RelativeLayout card3;
    @NonNull
    public final RelativeLayout card4;
    @NonNull
    public final RelativeLayout card5;
    @NonNull
    public final RelativeLayout card6;
    /**
     * Uses the same shadow-card widget type as AccordionDetailBinding and
     * ShadowCardRecyclerBinding.
     */
    @NonNull
    public final ShadowLayout shadowCard;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView value1;
    @NonNull
    public final TextView value2;
    @NonNull
    public final TextView value3;
    @NonNull
    public final TextView value4;
    @NonNull
    public final TextView value5;
    @NonNull
    public final TextView value6;
    /**
     * Null until setHomeModel runs; it is the only data variable this binding declares.
     */
    protected MinoLixRouteViewModel mHomeModel;

    /**
     * Forty-three views arrive by position. The icon, section, card and value groups, and others
     * beside them, share the types ImageView, LinearLayout, RelativeLayout and TextView, so the
     * compiler cannot catch a reordered argument within a type.
     */
    protected HomeDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, CoordinatorLayout coordinatorLayout, RelativeLayout headerLayout,
        ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4,
        ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8,
        LinearLayout section1, LinearLayout section2, LinearLayout section3,
        LinearLayout section4, LinearLayout section5, LinearLayout section6,
        LinearLayout section7, RecyclerView recyclerView, FrameLayout frameContainer,
        ImageButton closeButton, ImageView banner, LinearLayout bottomBar, TextView subtitleText,
        RelativeLayout panelLayout, LinearLayout footerLayout, ImageView badgeImage,
        RelativeLayout card1, RelativeLayout card2, RelativeLayout card3, RelativeLayout card4,
        RelativeLayout card5, RelativeLayout card6, ShadowLayout shadowCard, TextView label1,
        TextView label2, ImageView logoImage, TextView value1, TextView value2, TextView value3,
        TextView value4, TextView value5, TextView value6) {
        // _localFieldCount is handed to the base class unchanged; it sizes the observable slots a
        // subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.coordinatorLayout = coordinatorLayout;
        this.headerLayout = headerLayout;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.section6 = section6;
        this.section7 = section7;
        this.recyclerView = recyclerView;
        this.frameContainer = frameContainer;
        this.closeButton = closeButton;
        this.banner = banner;
        this.bottomBar = bottomBar;
        this.subtitleText = subtitleText;
        this.panelLayout = panelLayout;
        this.footerLayout = footerLayout;
        this.badgeImage = badgeImage;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.card5 = card5;
        this.card6 = card6;
        this.shadowCard = shadowCard;
        this.label1 = label1;
        this.label2 = label2;
        this.logoImage = logoImage;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
    }

    /**
     * Accepts null per the annotation; how the model reaches the views is decided by the
     * implementing subclass.
     */
    public abstract void setHomeModel(@Nullable MinoLixRouteViewModel homeModel);
}
