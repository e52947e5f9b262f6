package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hero offer cell binding (HeroOfferBindingImpl): image, title, subtitle, merchant avatar and footer
 * text; variable offer.
 */
public abstract class HeroJetsoCellBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView heroOfferImage;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;

    @NonNull
    public final android.widget.TextView footerText;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer mOffer;

    protected HeroJetsoCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleText,
            android.widget.TextView subtitleText,
            com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView heroOfferImage,
            de.hdodenhof.circleimageview.CircleImageView avatarImage,
            android.widget.TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.heroOfferImage = heroOfferImage;
        this.avatarImage = avatarImage;
        this.footerText = footerText;
    }

    public abstract void setOffer(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer mOffer);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer getOffer() {
        return mOffer;
    }

    public static HeroJetsoCellBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_hero_jetso_offer, root, attachToRoot, null);
    }
}
