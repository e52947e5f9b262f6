/*
 * Abstract base for the offer detail screen binding: it holds final references to the screen's
 * views and the JetsoOffer being shown. The concrete subclass finds the views, passes them to this
 * constructor and implements setJetsoOffer.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class JetsoOfferDetailBinding extends ViewDataBinding {
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton footerButton;
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final TextView headlineView;
    public final com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView headerImage;
    public final com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView headerImageLarge;
    public final com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardViewNestedScrollView nestedScrollView;
    public final de.hdodenhof.circleimageview.CircleImageView merchantIcon;
    public final LinearLayout windowInsetsLayout;
    public final androidx.recyclerview.widget.RecyclerView rvDescription;
    public final TextView shopNameView;
    public final com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView theCard;
    /**
     * The offer currently bound. It is written by the subclass setter and read at the start of
     * each binding pass.
     */
    protected com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer mJetsoOffer;
    /**
     * Takes the views already found by the subclass, in this parameter order, and stores them
     * once. The fields are final, so a binding is tied to one view tree for its life.
     */
    protected JetsoOfferDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton footerButton
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , TextView headlineView
        , com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView headerImage
        , com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView headerImageLarge
        , com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardViewNestedScrollView nestedScrollView
        , de.hdodenhof.circleimageview.CircleImageView merchantIcon
        , LinearLayout windowInsetsLayout
        , androidx.recyclerview.widget.RecyclerView rvDescription
        , TextView shopNameView
        , com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView theCard
        ) {
        // _localFieldCount is the number of observable slots the binding may track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.footerButton = footerButton;
        this.appBar = appBar;
        this.appBarLayout = appBarLayout;
        this.headlineView = headlineView;
        this.headerImage = headerImage;
        this.headerImageLarge = headerImageLarge;
        this.nestedScrollView = nestedScrollView;
        this.merchantIcon = merchantIcon;
        this.windowInsetsLayout = windowInsetsLayout;
        this.rvDescription = rvDescription;
        this.shopNameView = shopNameView;
        this.theCard = theCard;
    }
    /**
     * Stores the offer and schedules a rebind of the headline, shop name, images and footer
     * action.
     */
    public abstract void setJetsoOffer(com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer jetsoOffer);
}
